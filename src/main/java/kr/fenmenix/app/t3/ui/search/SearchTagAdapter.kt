/*
 * Shows a list of tag strings in a RecyclerView and turns each row into a link to that tag's
 * detail screen. Each item is passed through removeHashTag before it is displayed, reported to
 * analytics and opened. The TagSource given to the constructor decides which analytics event a
 * click sends. Items are compared by plain string equality through the diff passed to DiffAdapter.
 */
package kr.fenmenix.app.t3.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.removeHashTag
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.post.ui.tag.TagDetailActivity

/**
 * from is fixed for the adapter's lifetime, so every row in one list reports the same kind of
 * click event.
 */
class SearchTagAdapter(val from: TagSource) :
    DiffAdapter<String>(diff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TagViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_search_recomm_tag, parent, false
            ) as SubscriptionViewGroup
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The stripped tag is the single value used for the label, the analytics event and the
        // detail screen.
        val tag = getItem(position).removeHashTag()
        // onCreateViewHolder only ever creates TagViewHolder, so this check always passes for
        // holders this adapter made.
        if (holder is TagViewHolder) holder.bind(tag)
    }

    companion object {
        /**
         * Two entries count as the same item, and as unchanged content, when their strings are
         * equal.
         */
        val diff = { old: String, new: String -> old == new }
    }

    private inner class TagViewHolder(subsView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(subsView) {
        fun bind(tag: String) {
            // The listener is set again on every bind, so a recycled row reports and opens its
            // current tag rather than the one it showed before.
            itemView.setOnSingleClickListener {
                // Report the click according to where the tag list is shown
                when (from) {
                    TagSource.Recommend -> Analytics.Event.SearchRecommendTag(tag).send()
                    TagSource.SearchResult -> Analytics.Event.SearchTag(tag).send()
                }
                TagDetailActivity.start(itemView.context, tag, false, null)
            }
            itemView.findViewById<TextView>(R.id.tv_search_result_tag).text = tag
        }
    }

    enum class TagSource {
        Recommend,
        SearchResult
    }
}
