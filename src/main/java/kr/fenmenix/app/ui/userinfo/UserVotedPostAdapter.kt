/*
 * Shows the posts a user has voted on in a RecyclerView, using two kinds of row: a post row with a
 * read-only vote display, and an empty placeholder. getItemViewType picks the kind from
 * Post.isValid(). onCreateViewHolder inflates the layout, and for the placeholder it also swaps in
 * the no-voted-post message. A post row gets a UserPostViewModel from Koin and links title,
 * thumbnail, navigation, vote score and vote state to its views before it calls subscribe(itemId).
 * The diff lambda compares id, title, voteScore and thumbnailUrl; tags are neither shown nor
 * compared here.
 */
package kr.fenmenix.app.ui.userinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.ui.post.PostDetailActivity

class UserVotedPostAdapter : DiffAdapter<Post>(diff) {
    inner class PostViewHolder constructor(subscriptionView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(subscriptionView) {
        fun bind(itemId: Int) {
            Logger.v("Adapter::bind(itemId: $itemId)")

            // Uses the same view model type as UserPostAdapter and fetches a new lookup from Koin
            // on every bind.
            val vm = getKoin().get<UserPostViewModel>()

            itemView.setViewModel(vm, itemId)

            itemView.setOnSingleClickListener {
                vm.input().clickItem()
            }

            // 투표 버튼 비활성화
            itemView.findViewById<CheckBox>(R.id.btn_vote_up).isEnabled = false
            // With both checkboxes disabled, a tap cannot toggle them, so their checked state
            // changes only through the voteState() subscription below.
            itemView.findViewById<CheckBox>(R.id.btn_vote_down).isEnabled = false

            with(vm.output()) {
                subscribeTo(title(), itemView.findViewById<TextView>(R.id.tv_user_post_title)::setText)
                subscribeTo(postThumbnail()) {
                    itemView.findViewById<S3ImageView>(R.id.iv_user_post_thumbnail)
                        .setImageUrl(it, R.drawable.ic_app_logo)
                }
                subscribeTo(goDetailActivity()) {
                    PostDetailActivity.start(itemView.context, itemId)
                }
                // The vote score is bound straight to the count TextView that the voteState
                // branches also recolor.
                subscribeTo(voteScore(), itemView.findViewById<TextView>(R.id.tv_vote_count)::setText)
                // Each case sets both checkboxes at once, so one or neither is checked. It also
                // recolors the count: grapefruit for LIKE, blue_purple for UNLIKE and bluey_grey
                // for UNKNOWN.
                subscribeTo(voteState()) {
                    when (it) {
                        VoteState.LIKE -> {
                            itemView.findViewById<CheckBox>(R.id.btn_vote_up).isChecked = true
                            itemView.findViewById<CheckBox>(R.id.btn_vote_down).isChecked = false
                            itemView.findViewById<TextView>(R.id.tv_vote_count)
                                .setTextColor(itemView.context.getColor(R.color.grapefruit))
                        }
                        VoteState.UNLIKE -> {
                            itemView.findViewById<CheckBox>(R.id.btn_vote_up).isChecked = false
                            itemView.findViewById<CheckBox>(R.id.btn_vote_down).isChecked = true
                            itemView.findViewById<TextView>(R.id.tv_vote_count)
                                .setTextColor(itemView.context.getColor(R.color.blue_purple))
                        }
                        // UNKNOWN clears both checkboxes, so a reused row does not keep a check
                        // mark from an earlier item.
                        VoteState.UNKNOWN -> {
                            itemView.findViewById<CheckBox>(R.id.btn_vote_up).isChecked = false
                            itemView.findViewById<CheckBox>(R.id.btn_vote_down).isChecked = false
                            itemView.findViewById<TextView>(R.id.tv_vote_count)
                                .setTextColor(itemView.context.getColor(R.color.bluey_grey))
                        }
                    }

                }
            }

            // subscribe(itemId) runs only after all output subscriptions in this bind are
            // registered.
            vm.input().subscribe(itemId)
        }
    }

    /**
     * Has no bind method; its only setup is the message text set in onCreateViewHolder.
     */
    private inner class EmptyVotedViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    override fun getItemViewType(position: Int): Int {
        // Example: an item for which isValid() is false returns 1 and gets the empty layout; any
        // valid item returns 0.
        return if (getItem(position).isValid()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                val view =
                    inflater.inflate(R.layout.adapter_user_voted_post_list, parent, false)
                // The root view of adapter_user_voted_post_list must be a SubscriptionViewGroup,
                // or this cast throws ClassCastException.
                PostViewHolder(view as SubscriptionViewGroup)
            }
            else -> {
                val view = inflater.inflate(R.layout.adapter_user_post_empty, parent, false)
                // Swaps the bottom text of the shared empty layout for the voted-post message.
                // This is done once at creation because this holder is never bound.
                view.findViewById<TextView>(R.id.tv_empty_bottom)
                    .setText(R.string.empty_msg_no_voted_post)
                EmptyVotedViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only PostViewHolder is bound; placeholder rows are skipped.
        when (holder) {
            is PostViewHolder -> holder.bind(getItem(position).id)
        }
    }

    companion object {
        /**
         * Returns true only when id, title, voteScore and thumbnailUrl are all equal. A change in
         * tags alone counts as equal.
         */
        val diff = { oldItem: Post, newItem: Post ->
            oldItem.id == newItem.id &&
                    oldItem.title == newItem.title &&
                    oldItem.voteScore == newItem.voteScore &&
                    oldItem.thumbnailUrl == newItem.thumbnailUrl
        }
    }
}
