/*
 * Shows a user's posts in a RecyclerView as three kinds of row, chosen from each item's id: a post
 * row, a temp-save button row, and an empty placeholder. getItemViewType maps the id to a view
 * type, onCreateViewHolder inflates the layout for that type, and onBindViewHolder binds only the
 * post and temp-save rows. Each post row gets a UserPostViewModel from Koin, wires the view
 * model's outputs to its views, and then calls subscribe(itemId) on the input. The diff lambda in
 * the companion object is passed to DiffAdapter and compares id, title, tags and thumbnailUrl.
 */
package kr.fenmenix.app.ui.userinfo

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.ui.post.PostDetailActivity

class UserPostAdapter constructor(private val activity: Activity) :
    DiffAdapter<Post>(diff) {
    inner class PostViewHolder constructor(subscriptionView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(subscriptionView) {
        fun bind(itemId: Int) {
            Logger.v("Adapter::bind(itemId: $itemId)")

            // The view model is fetched from Koin on every bind, not stored in the holder.
            val vm = getKoin().get<UserPostViewModel>()

            // The view model and itemId are attached to the SubscriptionViewGroup before any
            // subscribeTo call in this bind.
            itemView.setViewModel(vm, itemId)

            // A click does not open the detail screen itself; it calls clickItem(), and navigation
            // happens in the goDetailActivity() subscription below.
            itemView.setOnSingleClickListener {
                vm.input().clickItem()
            }

            with(vm.output()) {
                subscribeTo(title(), itemView.findViewById<TextView>(R.id.tv_user_post_title)::setText)
                subscribeTo(tags(), itemView.findViewById<TextView>(R.id.tv_user_post_tags)::setText)
                subscribeTo(postThumbnail()) {
                    // ic_app_logo is passed as the second argument to setImageUrl alongside the
                    // thumbnail URL.
                    itemView.findViewById<S3ImageView>(R.id.iv_user_post_thumbnail)
                        .setImageUrl(it, R.drawable.ic_app_logo)
                }
                subscribeTo(goDetailActivity()) {
                    PostDetailActivity.start(itemView.context, itemId)
                }
            }

            // subscribe(itemId) runs only after every output subscription in this bind is
            // registered.
            vm.input().subscribe(itemId)
        }
    }

    inner class TempSaveViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind() {
            itemView.findViewById<Button>(R.id.btn_temp_save).setOnSingleClickListener {
                // Starts TempSaveActivity from the Activity given to the adapter's constructor,
                // which this inner class can reach, rather than from itemView.context.
                TempSaveActivity.start(activity)
            }
        }
    }

    /**
     * Has no bind method, so onBindViewHolder leaves rows of this type unchanged.
     */
    private inner class EmptyViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Example: an item with id -2 returns type 2 and gets the temp-save layout, while an item with
     * id 5 returns type 0 and gets a post row.
     */
    override fun getItemViewType(position: Int): Int {
        // id -1 marks the empty placeholder, id -2 the temp-save button
        return when (getItem(position).id) {
            -1 -> 1
            -2 -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                val view =
                    inflater.inflate(R.layout.adapter_user_post_list, parent, false)
                // The root view of adapter_user_post_list must be a SubscriptionViewGroup, or this
                // cast throws ClassCastException.
                PostViewHolder(view as SubscriptionViewGroup)
            }
            2 -> {
                val view =
                    inflater.inflate(
                        R.layout.adapter_user_post_temp_save_button,
                        parent,
                        false
                    )
                TempSaveViewHolder(view)
            }
            else -> {
                // Covers view type 1 and any other type that is not 0 or 2.
                val view = inflater.inflate(R.layout.adapter_user_post_empty, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An EmptyViewHolder matches neither branch, so nothing is bound for it.
        when (holder) {
            is PostViewHolder -> holder.bind(getItem(position).id)
            is TempSaveViewHolder -> holder.bind()
        }
    }

    companion object {
        /**
         * Returns true only when all four fields are equal.
         */
        val diff = { oldItem: Post, newItem: Post ->
            oldItem.id == newItem.id &&
                    oldItem.title == newItem.title &&
                    oldItem.tags == newItem.tags &&
                    oldItem.thumbnailUrl == newItem.thumbnailUrl
        }
    }
}
