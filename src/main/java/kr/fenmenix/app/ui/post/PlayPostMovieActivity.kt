/*
 * Plays a post as a full-screen movie. It reads a Post from the launching intent and has
 * PostPlayerService prepare the author's nickname, profile URL and bio, the title and one frame
 * per cut on a PaiEngine obtained from Koin. Once preparation succeeds, it adds the engine's
 * canvas view to the screen and starts playback. A loading dialog is shown while preparing: while
 * it is visible the close button is hidden, and cancelling it finishes the activity. Any
 * preparation or playback error shows a toast and finishes the activity. The engine is started
 * before super.onCreate and terminated in onDestroy.
 */
package kr.fenmenix.app.ui.post

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.orhanobut.logger.Logger
import com.bumptech.glide.Glide
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.di.showToast
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.core.ui.BaseActivity
import org.koin.core.KoinComponent
import org.koin.core.qualifier.named
import app.engine.PaiEngine
import app.postplayer.PostPlayerService

class PlayPostMovieActivity
    : BaseActivity() , KoinComponent {

    private lateinit var paiEngine : PaiEngine
    // Assigned in onCreate before player.prepare runs, so showProgress and hideProgressDialog must
    // not be reached earlier.
    private lateinit var progressDialog: AppCompatDialog

    companion object {

        /**
         * These dialog listener helpers receive the activity explicitly, and they toggle the same
         * btn_close that also finishes the activity on click.
         */
        private fun hideCloseButtonOnShow(activity: PlayPostMovieActivity, di: DialogInterface) {
            activity.findViewById<Button>(ViewIds.btn_close).setVisible(false)
        }

        private fun showCloseButtonOnDismiss(activity: PlayPostMovieActivity, di: DialogInterface) {
            activity.findViewById<Button>(ViewIds.btn_close).setVisible(true)
        }

        /**
         * The dialog is cancelable, so cancelling the loading dialog, for example with back,
         * leaves the player screen instead of only the dialog.
         */
        private fun finishOnCancel(activity: PlayPostMovieActivity, di: DialogInterface) {
            activity.finish()
        }

        fun start(activity: Activity, post: Post) {
            val intent = Intent(activity, PlayPostMovieActivity::class.java)
            // The key "extra_post" must match the one read in getPostFromIntent.
            intent.putExtra("extra_post", post)
            activity.startActivity(intent)
        }
    }

    private fun hideProgressDialog() {
        if (progressDialog.isShowing)
            // Dismissing triggers the dismiss listener, which makes the close button visible
            // again.
            progressDialog.dismiss()
    }

    private fun getPostFromIntent(): Post {
        // A missing extra, or one that is not a Post, falls back to Post.empty(), so preparation
        // still runs with empty data.
        return intent.getParcelableExtra<Parcelable>("extra_post") as? Post
            ?: Post.empty()
    }

    private fun hideSystemUi() {
        // These flags hide the status and navigation bars and lay the content out behind them, so
        // the video area does not resize when the bars appear.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    private fun showProgress(message: String) {
        // Skips showing a dialog on an activity that is already closing.
        if (isFinishing) return
        // A second call while the dialog is visible does not update its message.
        if (!progressDialog.isShowing) {
            // The loading animation is loaded from a raw resource with Glide into the dialog's own
            // layout, which is set in onCreate.
            progressDialog.findViewById<ImageView>(R.id.iv_loading)?.also {
                Glide.with(it).load(R.raw.loading).into(it)
            }

            progressDialog.findViewById<TextView>(R.id.tv_loading_message)?.apply {
                text = message
            }
            progressDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The engine is fetched and started before super.onCreate and before the layout is set.
        val qualifier = named("pai_single")
        paiEngine = getKoin().get<PaiEngine>(qualifier)
        paiEngine.start()
        super.onCreate(savedInstanceState)
        // Keeps the display awake during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        hideSystemUi()
        setContentView(R.layout.activity_play_post_movie)

        progressDialog = AppCompatDialog(this, R.style.DialogTheme).also {
            it.setCancelable(true)
            it.setContentView(R.layout.dialog_loading)
            val activity = this
            it.setOnShowListener { dialog ->
                hideCloseButtonOnShow(activity, dialog)

            }
            it.setOnDismissListener {
                showCloseButtonOnDismiss(activity, it)
            }
            it.setOnCancelListener { dialog ->
                finishOnCancel(activity, dialog)
            }
        }

        // Load errors only close the loading view and log, while script errors also show a toast
        // saying the device cannot play the video.
        paiEngine.setPAIEngineStatusListener(object : PaiEngine.PaiEngineListener {
            override fun onLoadException(e: Exception) {
                dismissLoadingView()
                Logger.e(e, "엔진 오류 발생")
            }

            override fun onScriptException(e: Exception) {
                Logger.e(e, "엔진 오류 발생")
                dismissLoadingView()
                toast(getString(R.string.unsupport_device_play_video))
            }

        })

        findViewById<Button>(ViewIds.btn_close).setOnSingleClickListener(action = {
            finish()
        })

        val post: Post = getPostFromIntent()

        // The frames follow the order of post.cuts.
        val imageArray = post.cuts.map { it.frame }.toTypedArray()

        val player = PostPlayerService (paiEngine)
        player.prepare(
            post.user.nickname,
            post.user.profileUrl,
            post.user.bio,
            post.title,
            imageArray,
            object : PostPlayerService.PrepareCallback {
                override fun prepareStart() {
                    showProgress(getString(R.string.msg_wait_for_load_movie))
                }

                // A null e means preparation succeeded; p is not used here.
                override fun complete(p: Float, e: Exception?) {
                    if (e == null) {
                        hideProgressDialog()
                        Logger.d("동영상 준비가 완료되었습니다.")
                        // The view insertion is posted to the UI thread, or run at once if already
                        // on it, and play is called right after, without waiting for it.
                        runOnUiThread {
                            addCanvasView(this@PlayPostMovieActivity)
                        }
                        player.play { showPlayError(this@PlayPostMovieActivity, it) }
                    } else {
                        hideProgressDialog()
                        Logger.e(e, "error: ")
                        showToast(R.string.message_failed_play_movie)
                        finish()
                    }
                }
            })
    }

    private fun addCanvasView(activity: PlayPostMovieActivity) {
        // The engine's canvas view fills fl_screen in both directions.
        activity
            .findViewById<FrameLayout>(ViewIds.fl_screen)
            .addView(
                activity.paiEngine.canvasView,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
    }

    private fun showPlayError(activity: PlayPostMovieActivity, e: Exception?) {
        // A null exception is ignored, so only real errors end the activity.
        e?.run {
            Logger.e(e, "error on play: ")
            activity.showToast(R.string.message_failed_play_movie)
            activity.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is terminated after super.onDestroy, matching its start in onCreate.
        paiEngine.terminate()
    }
}
