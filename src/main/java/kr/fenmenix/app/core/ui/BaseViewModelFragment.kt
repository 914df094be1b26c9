/*
 * Lets a fragment show its view model's alerts, failures and loading state, and subscribe to
 * streams that end with the view. Subscriptions made through observe and its aliases go into one
 * CompositeDisposable. That container is cleared in onDestroyView and can take new subscriptions
 * if the view is created again, while the view model itself is disposed only in onDestroy.
 * Failures are debounced, stop both loading streams and pass on their alert data, which the
 * showAlert subscriber turns into a dialog or a toast.
 */
package kr.fenmenix.app.core.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * Fragment counterpart of BaseViewModelActivity. viewModel must be assigned by the end of
 * onViewCreated: in onActivityCreated the base output and observeOutput are subscribed, then
 * bindInput and onInitialize run. Subscriptions last until onDestroyView.
 */
abstract class BaseViewModelFragment<VM : BaseViewModel> : Fragment() {

    /**
     * Renaming the JVM setter keeps the property's own setter from clashing with setViewModel
     * below, which Java subclasses call.
     */
    @set:JvmName("assignViewModel")
    lateinit var viewModel: VM

    fun setViewModel(viewModel: VM) {
        this.viewModel = viewModel
    }

    private val compositeDisposable = CompositeDisposable()
    private var loadingDialog: LoadingDialogFragment? = null

    val supportActionBar: ActionBar?
        get() = (activity as? AppCompatActivity)?.supportActionBar

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.v("${javaClass.simpleName}::onActivityCreated")
        observeBaseOutput()
        observeOutput()
        bindInput()
        onInitialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the same container accepts new subscriptions when the view
        // is recreated.
        compositeDisposable.clear()
        // Dismisses any loading dialog so it does not outlive the view.
        setLoadingMessage("")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard keeps a fragment destroyed before viewModel was assigned from throwing on the
        // lateinit read.
        if (::viewModel.isInitialized) viewModel.dispose()
    }

    protected open fun observeOutput() {}

    protected open fun bindInput() {}

    protected open fun onInitialize() {}

    /** Called by the host activity when back is pressed while this fragment shows. */
    open fun onBackPressed() {}

    /** Shows the loading dialog with message; an empty message dismisses it. */
    fun setLoadingMessage(message: String) {
        if (message.isEmpty()) {
            // The isAdded check skips dialogs that are not attached. The reference is dropped
            // either way, so the next non-empty message creates a fresh dialog.
            loadingDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
            loadingDialog = null
        } else if (loadingDialog == null) {
            // The first non-empty message creates and shows the dialog, and later messages only
            // update its text.
            loadingDialog = LoadingDialogFragment.newInstance(message)
                .also { it.show(parentFragmentManager, "loading_dialog") }
        } else {
            loadingDialog?.setMessage(message)
        }
    }

    protected fun <T> observe(observable: Observable<T>, onNext: (T) -> Unit) {
        // Errors are logged, not rethrown; an error ends that subscription.
        observable.subscribe(onNext, Logger::d).addTo(compositeDisposable)
    }

    protected fun <T> subscribeTo(observable: Observable<T>, onNext: (T) -> Unit) = observe(observable, onNext)

    @JvmName("observeThis")
    protected fun <T> Observable<T>.observe(onNext: (T) -> Unit) = observe(this, onNext)

    protected fun <T> Observable<T>.subscribeNext(onNext: (T) -> Unit) = observe(this, onNext)

    private fun observeBaseOutput() {
        viewModel.baseOutput().run {
            // Each failure is logged, but debounce keeps only the last of a burst and emits it one
            // second after the burst ends, so several failures in a row show one alert. debounce
            // emits on a computation thread, so observeOn moves delivery back to the main thread.
            failure().doOnNext(Logger::d).debounce(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).observe {
                viewModel.baseInput().stopLoadingView()
                // A failure without alert data only stops the loading views.
                it.alertData?.let { alertData -> viewModel.baseInput().alertData(alertData) }
            }
            showAlert().observe { alertData ->
                val context = context ?: return@observe
                when (alertData) {
                    is AlertData.AlertDialogData -> AlertDialog.Builder(context)
                        .setMessage(alertData.message)
                        .apply {
                            alertData.title?.let { setTitle(it) }
                            alertData.icon?.let { setIcon(it) }
                            // Each button is added only when its label is set, and its click runs
                            // the matching optional callback.
                            alertData.positiveButton?.let { setPositiveButton(it) { _, _ -> alertData.onPositiveButtonClick?.invoke() } }
                            alertData.negativeButton?.let { setNegativeButton(it) { _, _ -> alertData.onNegativeButtonClick?.invoke() } }
                        }.show()
                    is AlertData.AlertToast -> {
                        Toast.makeText(context, alertData.message, Toast.LENGTH_SHORT).show()
                        // For a toast, onError runs right after it is shown, with no user action.
                        alertData.onError?.invoke()
                    }
                }
            }
        }
    }
}
