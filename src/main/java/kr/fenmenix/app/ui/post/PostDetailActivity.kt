/*
 * Shows one post as a single list whose rows and actions all come from PostDetailPresenter.
 * onCreate wires the list and asks the presenter for the post whose id came in the intent. onBind
 * then routes each presenter output either into the adapter or to a screen, a dialog or finish.
 * The comment input and reply screens are started for a result, and onActivityResult passes what
 * they return back to the presenter, chosen by request code.
 */
package kr.fenmenix.app.ui.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.activity_post_detail.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.core.ui.ShareDialogFragment
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.ui.userinfo.UserInfoActivity
import org.koin.android.ext.android.get

/**
 * One post: its cuts, author, tags, votes, comments and recommended posts, as rows of
 * PostDetailListAdapter driven by PostDetailPresenter.
 */
class PostDetailActivity : BaseViewModelActivity<PostDetailPresenter>() {

    companion object {

        fun getIntent(context: Context, postId: Int): Intent =
            Intent(context, PostDetailActivity::class.java).apply {
                // This is the only extra, and onCreate reads it back under the same key.
                putExtra("post_id", postId)
            }

        fun start(context: Context, postId: Int) {
            context.startActivity(getIntent(context, postId))
        }
    }

    private lateinit var postDetailListAdapter: PostDetailListAdapter

    fun goLoginPage() = LoginActivity.start(this)

    fun goUserPage(userId: Int) = UserInfoActivity.start(this, userId)

    fun showMoreMenu(dialog: BottomAlertDialog) = dialog.show(supportFragmentManager, "more dialog")

    /**
     * The comment gives the post and comment ids; the flag opens the reply input at once.
     */
    fun goReplyPage(reply: Pair<Comment, Boolean>) =
        CommentDetailActivity.start(this, 1004, reply.first.postId, reply.first.id, reply.second)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is taken from the Koin container before super.onCreate runs.
        viewModel = get()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_detail)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        postDetailListAdapter = PostDetailListAdapter(this, viewModel)

        val layoutManager = LinearLayoutManager(this)
        rv_post_detail.apply {
            setLayoutManager(layoutManager)
            adapter = postDetailListAdapter
            // The next comment page is asked for at the end of the list.
            addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                // page and totalItemsCount are ignored; each call only asks the presenter for the
                // next comment page.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    viewModel.input().requestNextComments()
                }
            })
        }

        // An intent without post_id passes -1.
        viewModel.input().subscribePost(intent.getIntExtra("post_id", -1))
    }

    override fun onBind() {
        super.onBind()

        viewModel.output().let { output ->
            output.items().observe { (items, type) -> postDetailListAdapter.setData(items, type) }
            output.nextCommentList().observe { postDetailListAdapter.addData(it) }

            output.showShareDialog().observe { ShareDialogFragment.newInstance(it).show(supportFragmentManager, "share dialog") }
            output.showPlayPostView().observe { PlayPostMovieActivity.start(this, it) }
            // Started with request code 1002, which onActivityResult answers by handing the text
            // back to the presenter.
            output.showCommentInputDialog().observe { CommentInputActivity.start(this, 1002, it, "") }
            output.showAlertDialog().observe { it.show() }
            output.showMoreMenu().observe { showMoreMenu(it) }

            output.goLoginPage().observe { goLoginPage() }
            output.goUserPage().observe { goUserPage(it) }
            // Going back and deleting the post both simply close this screen.
            output.goBackPage().observe { finish() }
            output.isDeletePost().observe { finish() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Without result data both values become empty strings, and they are set on the
            // presenter even then.
            1002 -> {
                val commentText = data?.getStringExtra(CommentInputActivity.extra_comment_text) ?: ""
                val thumbUrl = data?.getStringExtra(CommentInputActivity.extra_comment_thumbnail_url) ?: ""
                viewModel.input().run {
                    comment(commentText)
                    inputThumbnailUrl(thumbUrl)
                    // A cancelled input keeps the text as the draft of the comment row.
                    if (resultCode == RESULT_OK) clickSubmitComment()
                }
            }
            // Replies may have changed the comment rows.
            1004 -> viewModel.input().refreshComments()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_post_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes this screen directly rather than opening a parent screen.
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_more -> {
                // The presenter is handed this activity; no menu is built here.
                viewModel.input().clickMore(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
