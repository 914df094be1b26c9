/*
 * Shows posts in a recycler list and picks a binding for each item. Posts whose isValid() is true
 * get a thumbnail, a title and a click handler. Other posts get a blank placeholder painted with
 * the empty-space color. getItemViewType decides the kind, onCreateViewHolder builds the matching
 * holder from one shared layout, and onBindViewHolder fills it. The companion's diff lambda is
 * handed to DiffAdapter to compare list items.
 */
package kr.fenmenix.app.ui.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.t3.ui.component.S3ImageView
import org.koin.core.KoinComponent

class PostAdapter : DiffAdapter<Post>(diff), KoinComponent {

    /**
     * Optional hook run just before the detail screen opens; when it is null, taps still open the
     * detail screen.
     */
    var onPostClick: ((post: Post) -> Unit)? = null

    private inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            itemView.apply {
                findViewById<TextView>(ViewIds.tv_post_grid_title).apply {
                    // Only the title view's background is changed, so the placeholder keeps
                    // whatever else the inflated layout shows.
                    setBackgroundColor(itemView.context.getColor(R.color.empty_space))
                }
            }
        }
    }

    inner class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(post: Post) {
            itemView.apply {
                // The listener is set on every bind so it captures the post now at this position,
                // since holders are reused across positions.
                setOnSingleClickListener {
                    onPostClick?.invoke(post)
                    PostDetailActivity.start(context, post.id)
                }
                // second argument is a drawable resource id
                findViewById<S3ImageView>(ViewIds.iv_post_grid_image).setImageUrl(
                    post.thumbnailUrl,
                    2131231000
                )
                findViewById<TextView>(ViewIds.tv_post_grid_title).text = post.title
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_post_recommend,
            parent,
            false
        )
        // Both kinds share one inflated layout; any type other than view_type_post, including 0,
        // yields the placeholder holder.
        return when(viewType) {
            view_type_post -> PostViewHolder(view)
            else -> EmptyViewHolder(view)
        }
    }

    /**
     * Example: a post whose isValid() returns false maps to 0 and is bound as a placeholder with
     * no click listener.
     */
    override fun getItemViewType(position: Int): Int = when(getItem(position).isValid()) {
        true -> view_type_post
        else -> view_type_empty_post
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of neither kind is left unbound.
        when(holder) {
            is PostViewHolder -> holder.bind(getItem(position))
            is EmptyViewHolder -> holder.bind()
        }
    }

    companion object {
        const val view_type_post = 1
        const val view_type_empty_post = 0

        /**
         * Two posts count as the same when their thumbnail URLs are equal; id and title are not
         * compared.
         */
        private val diffCallback: (old: Post, new: Post) -> Boolean = { old, new ->
            old.thumbnailUrl == new.thumbnailUrl
        }

        val diff get() = diffCallback
    }
}
