/*
 * Runs the post-creation flow. Callers pack a post, a mode and a post type into the intent, and
 * the activity fetches and starts a shared drawing engine from Koin. The presenter then decides
 * which page to show: its two outputs swap fragments into fl_main, and before each swap the
 * activity writes a rebuilt post under extra_post into its own intent. The engine is started
 * before the presenter is bound and is terminated in onDestroy. Back presses go to the fragments
 * instead of closing the activity.
 */
package kr.fenmenix.app.ui.createpost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.orhanobut.logger.Logger
import app.engine.PaiEngine
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.BaseViewModelFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class CreatePostActivity : BaseViewModelActivity<CreatePostPresenter>() {
    enum class CreateMode { New, EditTempSaved, EditUploaded }

    companion object {
        const val extra_original_post = "original_post"
        const val extra_create_mode = "create_mode"
        const val extra_post = "post"
        const val extra_post_type = "post_type"

        /**
         * With the defaults this opens a New, empty, NORMAL post; extra_post is not set here but
         * written later by the presenter observers in onCreate.
         */
        fun start(
            context: Context,
            post: Post = Post.empty(),
            createMode: CreateMode = CreateMode.New,
            postType: PostType = PostType.NORMAL
        ) {
            val intent = Intent(context, CreatePostActivity::class.java).apply {
                putExtra(extra_original_post, post)
                putExtra(extra_create_mode, createMode)
                putExtra(extra_post_type, postType)
            }
            context.startActivity(intent)
        }

        /**
         * Puts the same extras as start; the outcome comes back to the caller's onActivityResult
         * under requestCode.
         */
        fun startForResult(
            activity: Activity, requestCode: Int,
            post: Post = Post.empty(),
            createMode: CreateMode = CreateMode.New,
            postType: PostType = PostType.NORMAL
        ) {
            val intent = Intent(activity, CreatePostActivity::class.java).apply {
                putExtra(extra_original_post, post)
                putExtra(extra_create_mode, createMode)
                putExtra(extra_post_type, postType)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var paiEngine: PaiEngine

    /**
     * Missing or wrong-typed extras fall back to New, an empty post and NORMAL, so a bare intent
     * still gives a working screen.
     */
    private fun getCreateMode() = intent.getSerializableExtra(extra_create_mode) as? CreateMode ?: CreateMode.New
    private fun getOriginalPost() = intent.getParcelableExtra<Post>(extra_original_post) ?: Post.empty()
    private fun getPostType() =
        intent.getSerializableExtra(extra_post_type) as? PostType ?: PostType.NORMAL

    /**
     * super.onBackPressed is not called, so back neither finishes the activity nor pops the back
     * stack here; only fragments that are BaseViewModelFragment receive the event.
     */
    override fun onBackPressed() {
        supportFragmentManager.fragments.forEach { fragment ->
            (fragment as? BaseViewModelFragment<*>)?.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resolved by the "pai_single" qualifier and started before anything else in onCreate.
        paiEngine = getKoin().get(named("pai_single"))
        paiEngine.start()

        // Assigned before super.onCreate so the field is already set while the base class's
        // onCreate runs.
        viewModel = getKoin().get()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_frame)

        // 스타일
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            elevation = 0f

            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.action_bar_draw_cut)
            setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.white, null)))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window?.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    this@CreatePostActivity.setStatusBarColor(R.color.white)
                }
            }
        }

        // Load failures are only logged, while script failures also show a toast saying the device
        // cannot create cuts.
        paiEngine.setPAIEngineStatusListener(object : PaiEngine.PaiEngineListener {
            override fun onLoadException(e: Exception) {
                Logger.e(e, "엔진 오류 발생")
            }

            override fun onScriptException(e: Exception) {
                Logger.e(e, "엔진 오류 발생")
                toast(getString(R.string.unsupport_device_create_cut))
            }
        })

        viewModel.output().let {
            // Two separate commits: EditCutsFragment is added first as the base page, then
            // replaced by DrawCutFragment on the back stack, so popping returns to the cut list.
            observe(it.goDrawCutPage()) { (post, cut) ->
                intent.putExtra(extra_post, Post.empty(post, getOriginalPost().tags, getPostType()))
                val editCutsFragment = EditCutsFragment.newInstance()
                val drawCutFragment = DrawCutFragment.newInstance(post, cut)
                // Request code 123 links the draw page to the edit page it returns to.
                drawCutFragment.setTargetFragment(editCutsFragment, 123)

                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_main, editCutsFragment)
                    .commit()
                supportFragmentManager.beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.fl_main, drawCutFragment)
                    .commit()
            }
            // Unlike the draw page, this replace adds no back-stack entry.
            observe(it.goEditCutPage()) { post ->
                intent.putExtra(extra_post, Post.empty(post, getOriginalPost().tags, getPostType()))
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_main, EditCutsFragment.newInstance())
                    .commit()
            }
        }

        // Runs last, after both observers are registered.
        viewModel.input().bindPost(getCreateMode(), getOriginalPost(), getPostType())
    }

    override fun onDestroy() {
        super.onDestroy()

        // Called after super.onDestroy, so the engine outlives the base class teardown.
        paiEngine.terminate()
    }
}
