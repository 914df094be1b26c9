/*
 * Shows a list of comments, where each row inflates one layout and binds one comment to a
 * CommentViewModel obtained from Koin. A row sends button taps to the view model's input. It
 * registers observers on the view model's outputs that update text, button states, colors and
 * visibility, and that open dialogs or activities. Only after all observers are registered does it
 * subscribe the view model to the comment's id. The companion diff decides whether two Comment
 * values count as the same, based on id and vote score.
 */
package kr.fenmenix.app.ui.post

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_reply_list.view.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.di.showToast
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.ui.userinfo.UserInfoActivity
import org.koin.core.get

class CommentAdapter(private val fragmentManager: FragmentManager) : DiffAdapter<Comment>(diff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is CommentViewHolder) {
            holder.bind(item)
        } else if (holder is SpacerViewHolder) {
            holder.bind()
        }
    }

    /**
     * Every view type inflates the same reply layout and returns a CommentViewHolder. The root is
     * cast to SubscriptionViewGroup, so the layout's root must be that type or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_reply_list, parent, false) as SubscriptionViewGroup
        return CommentViewHolder(itemView)
    }

    private inner class SpacerViewHolder(private val subscriptionView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(subscriptionView) {

        fun bind() {
            subscriptionView.setBackgroundColor(Color.GRAY)
        }
    }

    inner class CommentViewHolder (subscriptionView: SubscriptionViewGroup):
            BaseSubscriptionViewHolder(subscriptionView) {

        /**
         * Each bind resolves a view model through Koin, wires the listeners, registers the
         * observers and then subscribes to the comment. The user id and the comment id used here
         * both come from the bound comment.
         */
        fun bind(comment: Comment) {
            val viewModel = get<CommentViewModel>()
            itemView.setViewModel(viewModel, comment.user.id)

            // Unchecking the opposite button right away keeps the two vote buttons from both
            // showing as checked before the view model's voteState arrives and sets both of them.
            itemView.btn_vote_up.setOnSingleClickListener {
                itemView.btn_vote_down.isChecked = false
                viewModel.input().clickLikeComment()
            }

            itemView.btn_vote_down.setOnSingleClickListener {
                itemView.btn_vote_up.isChecked = false
                viewModel.input().clickUnlikeComment()
            }

            itemView.btn_more.setOnSingleClickListener {
                viewModel.input().clickMore(itemView.context)
            }

            itemView.tv_comment_nickname.setOnSingleClickListener {
                viewModel.input().clickUser()
            }

            // Each block below is registered through observe before subscribeComment runs, so the
            // handlers are in place for values that the subscription produces.
            viewModel.output().let { output ->
                observe(output.content()) {
                    // All existing children are removed first, so the frame holds only the latest
                    // content view and it fills the frame.
                    itemView.fl_reply.removeAllViews()
                    itemView.fl_reply.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }

                observe(output.nickName()) {
                    itemView.tv_comment_nickname.text = it
                }

                observe(output.createAt()) {
                    itemView.tv_comment_write_time_by.text = it
                }

                observe(output.voteScore()) {
                    itemView.tv_vote_count.text = it
                }

                observe(output.enableVoteButtons()) {
                    itemView.btn_vote_up.isEnabled = it
                    itemView.btn_vote_down.isEnabled = it
                }

                observe(output.enableMoreMenu()) {
                    itemView.btn_more.setVisible(it)
                }

                observe(output.noSignInUser()) {
                    itemView.context.showToast(it)
                }

                // The more-menu dialog is shown through the adapter's FragmentManager under the
                // tag "more dialog".
                observe(output.showMoreMenu()) {
                    it.show(fragmentManager, "more dialog")
                }

                observe(output.showAlertDialog()) {
                    it.show()
                }

                observe(output.goLoginPage()) {
                    LoginActivity.start(itemView.context)
                }

                // The id passed here is the one captured from the comment given to this bind call.
                observe(output.goUserPage()) {
                    UserInfoActivity.start(itemView.context, comment.user.id)
                }

                // Each state sets both buttons and the count color, so a row that was bound
                // earlier cannot keep an old checked state. For example, UNLIKE checks down,
                // unchecks up and colors the count blue_purple.
                observe(output.voteState()) {
                    when (it) {
                        VoteState.LIKE -> {
                            itemView.btn_vote_up.isChecked = true
                            itemView.btn_vote_down.isChecked = false
                            itemView.tv_vote_count.setTextColor(itemView.context.getColor(R.color.grapefruit))
                        }
                        VoteState.UNLIKE -> {
                            itemView.btn_vote_up.isChecked = false
                            itemView.btn_vote_down.isChecked = true
                            itemView.tv_vote_count.setTextColor(itemView.context.getColor(R.color.blue_purple))
                        }
                        VoteState.UNKNOWN -> {
                            itemView.btn_vote_up.isChecked = false
                            itemView.btn_vote_down.isChecked = false
                            itemView.tv_vote_count.setTextColor(itemView.context.getColor(R.color.bluey_grey))
                        }
                    }
                }
            }

            // This runs last, after all listeners and observers are in place.
            viewModel.input().subscribeComment(comment.id)
        }
    }

    companion object {
        /**
         * Two comments count as equal only when both id and voteScore match. For example, id 7
         * with score 3 against id 7 with score 4 returns false.
         */
        val diff: (old: Comment, new: Comment) -> Boolean = { old, new ->
            old.id == new.id && old.voteScore == new.voteScore
        }
    }
}
