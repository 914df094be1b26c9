/*
 * Base activity tying a BaseViewModel to the Android lifecycle. It logs each callback under the
 * subclass name and locks portrait orientation where allowed. Subclasses set viewModel and their
 * own bindings in doBind, which runs at the end of onCreate. On every onStart, onBind subscribes
 * to the model's shared outputs (failures, alerts, loading state) and turns them into dialogs,
 * toasts and a loading fragment. Each subscription made through observe or bind joins
 * compositeDisposable, which onStop clears, so bindings live from start to stop and are rebuilt on
 * the next start. onDestroy disposes the view model if one was set.
 */
package kr.fenmenix.app.core.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.appsync.AppConfig
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kr.fenmenix.app.di.DEFAULT_T3_CONFIG
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.showToast
import org.koin.core.KoinComponent

abstract class BaseViewModelActivity<VM : BaseViewModel> : AppCompatActivity(), KoinComponent,
    StatusBarChangeable {

    enum class TransitionType { Slide, Fade }

    /**
     * Created once and reused, so the message from the first showLoadingView call stays for every
     * later show.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    fun showLoadingView(message: String) {
        if (isFinishing) return
        // Later calls with another message do not replace the existing dialog's text.
        if (loadingDialog == null) loadingDialog = LoadingDialogFragment.newInstance(message)
        if (loadingDialog != null && loadingDialog?.isAdded == false)
            loadingDialog?.showNow(supportFragmentManager, "loading_dialog") // added at once: a second call sees it
    }

    fun dismissLoadingView() {
        if (isFinishing) return
        // Allowing state loss lets the dismiss go through even after the activity has saved its
        // state, for example when a debounced false arrives late.
        loadingDialog?.dismissAllowingStateLoss()
    }

    /**
     * Hot subject with no replay: only subscribers present when a result arrives receive the
     * (requestCode, resultCode, data) triple.
     */
    val onActivityResult = PublishSubject.create<Triple<Int, Int, Intent?>>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.v("${javaClass.simpleName}::onActivityResult\n\trequestCode: $requestCode\n\tresultCode: $resultCode")
        onActivityResult.onNext(Triple(requestCode, resultCode, data))
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        Logger.v("${javaClass.simpleName}::onAttachFragment")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Logger.v("${javaClass.simpleName}::onBackPressed")
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.v("${javaClass.simpleName}::onCreate")

        supportActionBar?.elevation = 0f
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: IllegalStateException) {
            // the orientation cannot be locked for some activities; keep the default
        }

        setStatusBarColor()
        // Runs after the status bar is set, so subclass bindings made here see the final window
        // setup; viewModel should be assigned by now, because onStart reads it.
        doBind()
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        Logger.v("${javaClass.simpleName}::onCreate")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        Logger.v("${javaClass.simpleName}::onCreateOptionsMenu")
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.v("${javaClass.simpleName}::onDestroy")
        // The check lets an activity that never assigned a model be destroyed without an
        // UninitializedPropertyAccessException.
        if (::viewModel.isInitialized) viewModel.dispose()
        dismissLoadingView()
    }

    override fun onPause() {
        super.onPause()
        Logger.v("${javaClass.simpleName}::onPause")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        Logger.v("${javaClass.simpleName}::onPostCreate")
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
        Logger.v("${javaClass.simpleName}::onPostCreate")
    }

    override fun onPostResume() {
        super.onPostResume()
        Logger.v("${javaClass.simpleName}::onPostResume")
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        Logger.v("${javaClass.simpleName}::onPrepareOptionsMenu")
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        Logger.v("${javaClass.simpleName}::onResume")
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        Logger.v("${javaClass.simpleName}::onResumeFragments")
    }

    /**
     * Holds every subscription made through observe or bind; cleared in onStop and refilled by
     * onBind in the next onStart.
     */
    internal val compositeDisposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        Logger.v("${javaClass.simpleName}::onStart")
        // Reads viewModel, so a subclass must have set it during onCreate, or this throws
        // UninitializedPropertyAccessException.
        onBind()
    }

    override fun onStop() {
        super.onStop()
        Logger.v("${javaClass.simpleName}::onStop")
        // Drops all bindings made since onStart so that nothing reacts while the activity is
        // stopped.
        compositeDisposable.clear()
    }

    override fun finish() {
        super.finish()
        Logger.v("${javaClass.simpleName}::finish")
    }

    fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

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
     * Slide moves the new screen in from the right; Fade uses the same fade pair in both
     * directions.
     */
    open fun overridePendingTransitionEnter(transition: TransitionType = TransitionType.Slide) =
        when (transition) {
            TransitionType.Slide -> overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
            TransitionType.Fade -> overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

    /**
     * Reverse slide for leaving a screen; Fade is the same as on enter.
     */
    open fun overridePendingTransitionExit(transition: TransitionType = TransitionType.Slide) =
        when (transition) {
            TransitionType.Slide -> overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
            TransitionType.Fade -> overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

    /**
     * Overrides should call super, or failure alerts and the loading indicator stop working for
     * that screen.
     */
    protected open fun onBind() {
        Logger.v("${javaClass.simpleName}::onBind")
        viewModel.baseOutput().run {
            // Failures are logged as they arrive, but debounce passes only the last one after a
            // second of quiet: three failures 200 ms apart give one alert about 1 s after the
            // third.
            this.failure()
                .doOnNext(Logger::d)
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()) // the alert is a window: built on the main thread
                .observe {
                    // A failure first stops the loading indicator, then sends its alert data, if
                    // any, back to the model's input.
                    viewModel.baseInput().stopLoadingView()
                    it.alertData?.let { alertData ->
                        viewModel.baseInput().alertData(alertData)
                    }
                }
            // A dialog adds only the parts whose data is non-null: with no positiveButton text, no
            // positive button or callback is shown.
            this.showAlert().observe { alertData ->
                when (alertData) {
                    is AlertData.AlertDialogData -> {
                        AlertDialog.Builder(this@BaseViewModelActivity)
                            .setMessage(alertData.message)
                            .apply {
                                alertData.title?.let { setTitle(it) }
                                alertData.icon?.let { setIcon(it) }
                                alertData.positiveButton?.let { setPositiveButton(it) { _, _ -> alertData.onPositiveButtonClick?.invoke() } }
                                alertData.negativeButton?.let { setNegativeButton(it) { _, _ -> alertData.onNegativeButtonClick?.invoke() } }
                            }.show()
                    }
                    is AlertData.AlertToast -> {
                        // The onError callback runs right after the toast is shown, without
                        // waiting for it to close.
                        this@BaseViewModelActivity.showToast(alertData.message)
                        alertData.onError?.invoke()
                    }
                }
            }
            // Only a state that stays for a full second is applied: true followed by false 500 ms
            // later shows nothing, and each true shows the dialog with an empty message.
            this.showLoadingView().debounce(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).observe {
                if (it) showLoadingView("") else dismissLoadingView()
            }
        }
    }

    protected open fun doBind() {
        Logger.v(javaClass.simpleName + ":doBind")
    }

    /**
     * Errors go to Logger.d instead of reaching the Rx global error handler, so a failing stream
     * ends its subscription without crashing.
     */
    protected fun <T> Observable<T>.observe(observable: (T) -> Unit) {
        this.subscribe(observable, Logger::d).addTo(compositeDisposable)
    }

    /**
     * Renamed on the JVM because this and the extension above would both compile to
     * observe(Observable, Function1).
     */
    @JvmName("observeIt")
    protected fun <T> observe(observable: Observable<T>, onNext: (T) -> Unit) = observable.observe(onNext)

    /**
     * Same behaviour as observe, under a second name.
     */
    protected fun <T> bind(observable: Observable<T>, onNext: (T) -> Unit) = observable.observe(onNext)

    /**
     * Resolved from Koin's root scope during construction, before onCreate, and visible to
     * subclasses.
     */
    protected val configRepository: AppConfig = getKoin()._scopeRegistry.rootScope.get()

    /**
     * For a config whose name is not DEFAULT_T3_CONFIG, grapefruit is always used. Otherwise the
     * argument is resolved as a colour and applied, unless it equals Color.WHITE, which leaves the
     * bar unchanged.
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

    /**
     * The setter is renamed on the JVM so it does not clash with the explicit setViewModel method
     * below.
     */
    @set:JvmName("assignViewModel")
    lateinit var viewModel: VM
        protected set

    /**
     * Gives subclasses an explicit method for assigning the model, which must happen before
     * onStart.
     */
    protected fun setViewModel(viewModel: VM) {
        this.viewModel = viewModel
    }
}
