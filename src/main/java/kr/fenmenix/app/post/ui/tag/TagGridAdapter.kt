/*
 * Shows a grid that mixes String section headers and Post tiles in one list. The item's runtime
 * type chooses the view type, onCreateViewHolder inflates either a header TextView or a post tile,
 * and onBindViewHolder casts the item back to String or Post for its holder. Each tile binds a
 * TagPostViewModel2 from Koin in the same way as a row in PostListAdapter, showing the nickname
 * output and opening PostDetailActivity when the view model emits goPostDetail.
 */
package kr.fenmenix.app.post.ui.tag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger

import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.ui.post.PostDetailActivity
import kr.fenmenix.app.recycler.setOnSingleClickListener

class TagGridAdapter : DiffAdapter<Any>(diff) {
    companion object {
        const val view_type_header = 0
        const val view_type_post = 1
        const val view_type_unknown = -1

        /**
         * Items match by equals, so a header matches another String with the same text, and two
         * posts match only as far as Post's equals allows.
         */
        val diff: (old: Any, new: Any) -> Boolean = { old, new -> old == new }
    }

    /**
     * Any item that is neither a String nor a Post maps to view_type_unknown.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is String -> view_type_header
        is Post -> view_type_post
        else -> view_type_unknown
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is GridPostViewHolder -> holder.bind(getItem(position) as Post)
        is GridHeaderViewHolder -> holder.bind(getItem(position) as String)
        else -> Unit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the header type gets the header layout; every other viewType, view_type_unknown
        // included, gets the post tile layout.
        return if (viewType == view_type_header) {
            GridHeaderViewHolder(inflater.inflate(R.layout.adapter_tag_grid_header, parent, false))
        } else {
            val view = inflater.inflate(R.layout.adapter_tag_grid_post_list, parent, false) as SubscriptionViewGroup
            GridPostViewHolder(view)
        }
    }

    private inner class GridHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The header layout's root view must be a TextView for this cast to succeed.
         */
        fun bind(header: String) {
            (itemView as TextView).text = header
        }
    }

    inner class GridPostViewHolder(subscriptionView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(subscriptionView) {
        fun bind(post: Post) {
            Logger.v("Adapter::bind(itemId: ${post.id})")

            val vm: TagPostViewModel2 = getKoin().get()
            itemView.setViewModel(vm, post.id)

            // A click here goes only to the view model, with no onSendEvent callback or analytics
            // event as in PostListAdapter.
            itemView.setOnSingleClickListener {
                vm.input().clickItem()
            }

            itemView.findViewById<S3ImageView>(R.id.iv_tag_grid_post_image).setImageUrl(post.thumbnailUrl, R.drawable.img_post_placeholder)

            with(vm.output()) {
                subscribeTo(nickName(), itemView.findViewById<TextView>(R.id.tv_tag_grid_post_title)::setText)

                subscribeTo(goPostDetail()) { PostDetailActivity.start(itemView.context, post.id) }
            }

            // Called after the subscriptions above, so they are already in place when the post is
            // handed to the view model.
            vm.input().subscribePost(post)
        }
    }
}
