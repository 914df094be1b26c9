/*
 * Shows one comment with its vote and menu controls above a paged list of its replies, plus a
 * reply field. Two view models divide the work: commentItemViewModel feeds the comment header, and
 * the inherited viewModel (a ReplyPresenter) feeds the reply list and the reply input state.
 * onCreate fetches both view models, then wires the click listeners and the RecyclerView. onBind
 * observes every output and only then subscribes both view models with the post and comment ids
 * taken from the intent. Reply text is written in CommentInputActivity, launched with request code
 * 1002, and its result either submits the reply or restores the draft.
 */
package kr.fenmenix.app.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.activity_comment_detail.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.ui.userinfo.UserInfoActivity

class CommentDetailActivity :
    BaseViewModelActivity<ReplyPresenter>() {

    companion object {

        /**
         * The three extra keys must match the reads in onBind and onCreate. A key renamed on one
         * side only makes that read fall back to its default: -1 for the ids, false for the flag.
         */
        fun getIntent(context: Context, postId: Int, commentId: Int, showInputDialog: Boolean): Intent =
            Intent(context, CommentDetailActivity::class.java).apply {
                putExtra("post_id", postId)
                putExtra("comment_id", commentId)
                putExtra("show_input_dialog", showInputDialog)
            }

        fun start(context: Context, postId: Int, commentId: Int, showInputDialog: Boolean) {
            context.startActivity(getIntent(context,postId,commentId,showInputDialog))
        }

        fun start(activity: Activity, requestCode: Int, postId: Int, commentId: Int, showInputDialog: Boolean) {
            activity.startActivityForResult(getIntent(activity, postId, commentId, showInputDialog), requestCode)
        }

    }

    /**
     * These lateinit fields are assigned in onCreate. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var replyListAdapter: CommentAdapter
    private lateinit var scrollListener: EndlessScrollListener

    private lateinit var commentItemViewModel: CommentViewModel2

    /**
     * Prefills the input screen with the current draft in et_comment. Its result returns to
     * onActivityResult under the same code 1002, so both numbers must stay equal.
     */
    private fun openCommentInput() =
        CommentInputActivity.start(
            this, 1002,
            et_comment.text.toString(), ""
        )

    override fun onBind() {
        super.onBind()

        // observe comment item

        val commentItemOutput = commentItemViewModel.output()

        commentItemOutput.content()
            .observe {
                // Existing children are removed first so the frame holds one content view at a
                // time. The two -1 values are MATCH_PARENT for width and height.
                fl_comment.removeAllViews()
                fl_comment.addView(it, -1, -1)
            }

        commentItemOutput.nickName()
            .observe { tv_comment_nickname.text = it }

        commentItemOutput.voteScore()
            .observe { tv_vote_count.text = it }

        commentItemOutput.createAt()
            .observe { tv_comment_write_time_by.text = it }

        // One flag enables or disables both vote buttons together.
        commentItemOutput.enableVoteButtons()
            .observe {
                btn_vote_up.isEnabled = it
                btn_vote_down.isEnabled = it
            }

        commentItemOutput.enableMoreMenu()
            .observe {
                btn_more.setVisible(it)
            }

        commentItemOutput.commentCount()
            .observe {
                // The count string is parsed as HTML in legacy mode, so any markup in it is shown
                // as styled text.
                tv_comment_count.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

        // observe navigator

        commentItemOutput.showMoreMenu()
            .observe { it.show(supportFragmentManager, "more dialog") }

        commentItemOutput.showAlertDialog()
            .observe { it.show() }

        commentItemOutput.goLoginPage()
            .observe { LoginActivity.start(this) }

        // Each state sets both buttons and the score colour, which overrides the unchecking done
        // by the click handlers. For example, LIKE checks up, unchecks down and colours the score
        // grapefruit.
        commentItemOutput.voteState()
            .observe {
                when (it) {
                    VoteState.LIKE -> {
                        btn_vote_up.isChecked = true
                        btn_vote_down.isChecked = false
                        tv_vote_count.setTextColor(
                            getColor(
                                R.color.grapefruit
                            )
                        )
                    }
                    VoteState.UNLIKE -> {
                        btn_vote_up.isChecked = false
                        btn_vote_down.isChecked = true
                        tv_vote_count.setTextColor(
                            getColor(
                                R.color.blue_purple
                            )
                        )
                    }
                    VoteState.UNKNOWN -> {
                        btn_vote_up.isChecked = false
                        btn_vote_down.isChecked = false
                        tv_vote_count.setTextColor(
                            getColor(
                                R.color.bluey_grey
                            )
                        )
                    }
                }
            }
        commentItemOutput.goUserPage()
            .observe { UserInfoActivity.start(this, it) }

        val postReplyOutput = viewModel.output()

        // The send button's enabled state follows the presenter, not the text in et_comment.
        btn_send_comment.apply { postReplyOutput.enableReplyButton().observe { isEnabled = it } }

        // observe ui

        postReplyOutput.clearReply()
            .observe { et_comment.setText("") }

        postReplyOutput.replyList()
            .observe {
                // A full list replaces the adapter data and jumps back to the top. The scroll
                // listener is reset so its paging state starts over with the new list.
                replyListAdapter.setData(it)
                rv_reply_list.scrollToPosition(0)
                scrollListener.resetState()
            }

        // Later pages are appended rather than replacing the list.
        postReplyOutput.nextReplyList()
            .observe { replyListAdapter.addData(it) }

        // observe navigator

        postReplyOutput.showMoreMenu()
            .observe { it.show(supportFragmentManager, "more alert dialog") }

        postReplyOutput.showAlertDialog()
            .observe { it.show(supportFragmentManager, "delete post alert dialog") }

        postReplyOutput.goLoginPage()
            .observe {LoginActivity.start(this) }

        postReplyOutput.goBackPage()
            .observe { finish() }

        postReplyOutput.showCommentInputDialog()
            .observe { openCommentInput() }

        // A missing extra yields -1, and that value is passed unchanged to both subscribe calls.
        val postId = intent.getIntExtra("post_id", -1)
        val commentId = intent.getIntExtra("comment_id", -1)

        // Subscriptions start only after every observer above is registered.
        commentItemViewModel.input().subscribeCommentById(commentId)
        viewModel.input().subscribeReply(postId, commentId)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1002 is handled; any other result just goes to super.
        when (requestCode) {
            1002 -> {
                // A null intent or a missing extra becomes an empty string.
                val commentText = data?.getStringExtra("comment_text") ?: ""
                val thumbUrl = data?.getStringExtra("comment_thumbnail_url") ?: ""

                when (resultCode) {
                    // The text and thumbnail are pushed into the presenter before
                    // clickSubmitReply, so the submit sees them. For example, "hi" with an empty
                    // URL submits "hi" with no thumbnail.
                    RESULT_OK -> {
                        viewModel.input().run {
                            reply(commentText)
                            inputThumbnailUrl(thumbUrl)
                            clickSubmitReply()
                        }
                    }
                    // Cancelling keeps the draft by restoring it to et_comment and the presenter,
                    // without submitting. Any other result code is ignored.
                    RESULT_CANCELED -> {
                        et_comment.setText(commentText)
                        viewModel.input().reply(commentText)
                        viewModel.input().inputThumbnailUrl(thumbUrl)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Both view models come from the Koin root scope. They are assigned before super.onCreate,
        // so they are already set for anything that runs inside it.
        commentItemViewModel = getKoin()._scopeRegistry.rootScope.get<CommentViewModel2>()
        viewModel = getKoin()._scopeRegistry.rootScope.get<ReplyPresenter>()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_detail)

        supportActionBar?.apply {
            title = getString(R.string.title_activity_comment_detail)
            setDisplayHomeAsUpEnabled(true)
        }

        // Click listeners
        btn_vote_up.setOnSingleClickListener {
            // The opposite button is unchecked at once. The voteState observer later sets the
            // final state of both.
            btn_vote_down.isChecked = false
            commentItemViewModel.input().clickLikeComment()
        }

        btn_vote_down.setOnSingleClickListener {
            btn_vote_up.isChecked = false
            commentItemViewModel.input().clickUnlikeComment()
        }

        btn_more.setOnSingleClickListener {
            commentItemViewModel.input().clickMore(this)
        }

        tv_comment_nickname.setOnSingleClickListener {
            commentItemViewModel.input().clickUser()
        }

        // The adapter receives the fragment manager for dialogs opened from reply rows.
        replyListAdapter = CommentAdapter(this@CommentDetailActivity.supportFragmentManager)

        val layoutManager = LinearLayoutManager(this)
        scrollListener = object : EndlessScrollListener(layoutManager) {
            // The page and count arguments are ignored; the presenter decides which replies come
            // next.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.input().requestNextReplies()
            }
        }

        rv_reply_list.apply {
            setLayoutManager(layoutManager)
            setAdapter(replyListAdapter)
            addOnScrollListener(scrollListener)
        }

        btn_send_comment.setOnSingleClickListener {
            // Submits whatever reply text and thumbnail the presenter currently holds.
            viewModel.input().clickSubmitReply()
        }

        et_comment.setOnSingleClickListener {
            // Tapping the field only notifies the presenter. The input screen opens when
            // showCommentInputDialog emits.
            viewModel.input().clickReplyInput()
        }

        // When the launch flag is set, the input screen opens straight away, with the reply field
        // still empty.
        if (intent.getBooleanExtra("show_input_dialog", false)) {
            openCommentInput()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar's up arrow closes this screen instead of navigating to a parent
            // activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
