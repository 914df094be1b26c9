/*
 * Routes an app launch to the right screen. It hands the launching intent's extras to
 * RedirectViewModel and reacts to whichever navigation event the view model emits. Detail targets
 * (post, comment, user, inbox) are started with TaskStackBuilder so that NavigationActivity sits
 * beneath them and Back returns there. Every observer is registered before input.redirection runs,
 * so events emitted during redirection already have a listener.
 */
package kr.fenmenix.app.core.ui.auth

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import com.orhanobut.logger.Logger
import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.NavigationActivity
import kr.fenmenix.app.t3.ui.notification.InboxActivity
import kr.fenmenix.app.ui.post.CommentDetailActivity
import kr.fenmenix.app.ui.post.PostDetailActivity
import kr.fenmenix.app.t3.ui.store.StoreActivity
import kr.fenmenix.app.ui.userinfo.UserInfoActivity
import org.koin.core.get

class SplashActivity : BaseViewModelActivity<RedirectViewModel>() {

    init {
        // The view model is resolved through Koin at construction time, so it is already set when
        // onCreate reads it.
        viewModel = get()
    }

    override fun finish() {
        super.finish()
        // Every close of this screen, including the one triggered by output.finish(), gets the
        // fade exit transition.
        overridePendingTransitionExit(TransitionType.Fade)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Logger.d("Start default activity..")

        Logger.d(intent.extras)
        // Builds one "key : value" line per extra for logging; a launch without extras logs an
        // empty string.
        Logger.d(StringBuilder().apply {
            intent.extras?.keySet()?.forEach { key ->
                append("$key : ${intent.extras?.get(key)}\n")
            }
        })
        val output = viewModel.output()

        observe(output.finish()) { finish() }

        observe(output.goHomePage()) {
            NavigationActivity.start(this)
        }

        // The emitted value is the post id, which is passed to PostDetailActivity above a
        // NavigationActivity entry.
        observe(output.goPostDetailPage()) {
            TaskStackBuilder.create(this)
                    .addNextIntent(Intent(this, NavigationActivity::class.java))
                    .addNextIntent(PostDetailActivity.getIntent(this, it))
                    .startActivities()
        }

        // The event carries a pair destructured into post and comment ids. The stack is
        // NavigationActivity, then the post, then the comment with its input dialog suppressed.
        observe(output.goCommentDetailPage()) { (postId, commentId) ->
            TaskStackBuilder.create(this)
                    .addNextIntent(Intent(this, NavigationActivity::class.java))
                    .addNextIntent(PostDetailActivity.getIntent(this, postId))
                    .addNextIntent(CommentDetailActivity.getIntent(this, postId, commentId, showInputDialog = false))
                    .startActivities()
        }

        observe(output.goStorePage()) {
            // Unlike the other targets, the store is started alone, with no NavigationActivity
            // placed beneath it.
            StoreActivity.start(this)
        }

        observe(output.goUserPage()) {
            TaskStackBuilder.create(this)
                    .addNextIntent(Intent(this, NavigationActivity::class.java))
                    .addNextIntent(UserInfoActivity.getIntent(this, it))
                    .startActivities()
        }

        observe(output.goInboxPage()) {
            TaskStackBuilder.create(this)
                    .addNextIntent(Intent(this, NavigationActivity::class.java))
                    .addNextIntent(InboxActivity.getIntent(this, it))
                    .startActivities()
        }

        val input = viewModel.input()

        // A launch without extras becomes Bundle.EMPTY, so redirection always receives a non-null
        // bundle.
        val extra = intent.extras ?: Bundle.EMPTY

        input.redirection(extra)
    }
}
