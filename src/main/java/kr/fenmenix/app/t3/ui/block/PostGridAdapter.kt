/*
 * Shows posts in a grid, with a full cell for valid posts and a blank placeholder cell otherwise.
 * Both cell kinds inflate the same adapter_post_grid layout and differ only in how they are bound.
 * Tapping a valid post first calls the optional onPostClick hook, then opens PostDetailActivity
 * for that post's id.
 */
package kr.fenmenix.app.t3.ui.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.ui.post.PostDetailActivity

import org.koin.core.KoinComponent

class PostGridAdapter : DiffAdapter<Post>(diff), KoinComponent {
    /**
     * Optional hook run on a post tap before the detail screen starts; when null, only navigation
     * happens.
     */
    var onPostClick: ((Post) -> Unit)? = null

    companion object {
        const val view_type_empty_post = 0
        const val view_type_post = 1
        /**
         * Posts with an equal thumbnailUrl count as the same item, whatever their id or title.
         */
        val diff = { old: Post, new: Post -> old.thumbnailUrl == new.thumbnailUrl }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // isValid alone decides the cell: true gives 1, false gives 0.
        return if(item.isValid()) view_type_post else view_type_empty_post
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is PostViewHolder -> holder.bind(getItem(position))
            is EmptyPostViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.adapter_post_grid, parent, false)

        // Any type other than view_type_post, including 0, gets the placeholder holder.
        return when(viewType){
            view_type_post -> PostViewHolder(view)
            else -> EmptyPostViewHolder(view)
        }
    }

    inner class PostViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView){
        fun bind(post: Post){
            // The listener is replaced on every bind, so a click refers to the post shown now, not
            // to one from a recycled use.
            itemView.setOnSingleClickListener {
                onPostClick?.invoke(post)
                PostDetailActivity.start(itemView.context, post.id)
            }
            itemView.run {
                // Second argument is the placeholder drawable resource
                findViewById<S3ImageView>(R.id.iv_post_grid_image).setImageUrl(post.thumbnailUrl, 2131231000)
                findViewById<TextView>(R.id.tv_post_grid_title).text = post.title
            }
        }
    }

    private inner class EmptyPostViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder(itemView){
        fun bind(){
            itemView.run {
                // Holders are created per view type, so a placeholder view is never reused for a
                // real post and this tint never needs undoing. Only the title background is set;
                // the image and text stay as inflated.
                findViewById<TextView>(R.id.tv_post_grid_title).setBackgroundColor(context.getColor(R.color.empty_space))
            }
        }
    }

}
