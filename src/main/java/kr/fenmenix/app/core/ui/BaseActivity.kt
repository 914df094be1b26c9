/*
 * Provides a base activity that logs each lifecycle callback, locks the screen to portrait and
 * sets the status bar colour in onCreate, and offers toolbar and slide-transition helpers to
 * subclasses. Activity results are republished through a PublishSubject, so subclasses can
 * subscribe instead of overriding onActivityResult. An AppConfig taken from Koin's root scope when
 * the object is built decides whether the status bar colour is forced.
 */
package kr.fenmenix.app.core.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.appsync.AppConfig
import com.orhanobut.logger.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kr.fenmenix.app.di.DEFAULT_T3_CONFIG
import kr.fenmenix.app.di.R
import org.koin.core.KoinComponent

abstract class BaseActivity : AppCompatActivity(), KoinComponent, StatusBarChangeable {

    private var loadingDialog: LoadingDialogFragment? = null

    protected fun dismissLoadingView() {
        if (isFinishing) return
        loadingDialog?.dismiss()
    }

    /**
     * Hot subject with no replay: only subscribers present when a result arrives receive it,
     * packed as a (requestCode, resultCode, data) triple.
     */
    val onActivityResult = PublishSubject.create<Triple<Int, Int, Intent?>>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Emitted before the base implementation runs, so subscribers see the result before the
        // superclass handles it.
        onActivityResult.onNext(Triple(requestCode, resultCode, data))
        super.onActivityResult(requestCode, resultCode, data)
    }

    private val compositeDisposable = CompositeDisposable()

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        Logger.v("Activity::onAttachFragment")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Logger.v("Activity::onBackPressed")
    }

    /**
     * The lint check is suppressed because the portrait lock is set in code below rather than in
     * the manifest.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.v("Activity::onCreate")

        // Only affects an action bar that already exists here; a toolbar installed later through
        // actionbarInit keeps its own elevation.
        supportActionBar?.elevation = 0f
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Called with no argument, so the colour comes from the default declared in
        // StatusBarChangeable.
        setStatusBarColor()
    }

    /**
     * This overload only logs: it neither locks the orientation nor colours the status bar.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        Logger.v("Activity::onCreate")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        Logger.v("Activity::onCreateOptionsMenu")
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.v("Activity::onDestroy")
        dismissLoadingView()
    }

    override fun onPause() {
        super.onPause()
        Logger.v("Activity::onPause")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        Logger.v("Activity::onPostCreate")
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
        Logger.v("Activity::onPostCreate")
    }

    override fun onPostResume() {
        super.onPostResume()
        Logger.v("Activity::onPostResume")
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        Logger.v("Activity::onPrepareOptionsMenu")
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        Logger.v("Activity::onResume")
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        Logger.v("Activity::onResumeFragments")
    }

    override fun onStart() {
        super.onStart()
        Logger.v("Activity::onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger.v("Activity::onStop")
        // clear() rather than dispose() keeps the container usable after the activity starts
        // again.
        compositeDisposable.clear()
    }

    fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

    /**
     * The toolbar becomes the support action bar. When hasHomeButton is true, the navigation click
     * runs only onClickHomeButton, whose default does nothing, so Up navigates nowhere unless a
     * callback is passed.
     */
    protected fun actionbarInit(
        toolbar: Toolbar,
        titleTextColor: Int = Color.WHITE,
        hasHomeButton: Boolean = true,
        onClickHomeButton: () -> Unit = {}
    ) {
        toolbar.setTitleTextColor(titleTextColor)
        setSupportActionBar(toolbar)
        if (hasHomeButton) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener { onClickHomeButton() }
        }
    }

    /**
     * The incoming screen slides in from the right while the current one slides out to the left;
     * call it right after startActivity.
     */
    open fun overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    /**
     * Mirror of the enter transition, for use right after finish or back navigation.
     */
    open fun overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    /**
     * Resolved from Koin's root scope while the activity object is constructed, before any
     * lifecycle callback, so an AppConfig must already be registered then.
     */
    private val configRepository: AppConfig = getKoin()._scopeRegistry.rootScope.get()

    /**
     * For a config whose name is not DEFAULT_T3_CONFIG, grapefruit always wins and the argument is
     * ignored. Otherwise the argument is resolved with ContextCompat.getColor, unless it equals
     * Color.WHITE, in which case the status bar is left unchanged.
     */
    override fun setStatusBarColor(color: Int) {
        when {
            configRepository.configureName != DEFAULT_T3_CONFIG -> {
                window.statusBarColor = ContextCompat.getColor(
                    this,
                    R.color.grapefruit
                )
            }

            color != Color.WHITE -> {
                window.statusBarColor = ContextCompat.getColor(
                    this,
                    color
                )
            }
        }
    }
}
