package kr.fenmenix.app.core.ui

import app.core.threading.SchedulerProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.InteractionFailure
import kr.fenmenix.app.ui.events.neverError

/**
 * Base of the view models: loading and alert streams for the screen (baseInput/baseOutput), and
 * use cases that run on io, deliver on ui and turn a failure into an error stream or an alert.
 */
abstract class BaseViewModel(protected val schedulersProvider: SchedulerProvider) {

    val compositeDisposable = CompositeDisposable()
    val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    val progressLoadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    protected val showAlertSubject: PublishSubject<AlertData> = PublishSubject.create()
    @JvmField
    protected val failureSubject: PublishSubject<InteractionFailure> = PublishSubject.create()

    fun getFailureSubject(): PublishSubject<InteractionFailure> = failureSubject

    fun baseInput(): LoadingView = object : LoadingView {
        override fun alertData(data: AlertData) = showAlertSubject.onNext(data)
        override fun stopLoadingView() {
            loadingSubject.onNext(false)
            progressLoadingSubject.onNext(false)
        }
    }

    fun baseOutput(): AlertView = object : AlertView {
        override fun showLoadingView(): Observable<Boolean> = loadingSubject
        override fun showProgressLoadingView(): Observable<Boolean> = progressLoadingSubject
        override fun showAlert(): Observable<AlertData> = showAlertSubject
        override fun failure(): Observable<InteractionFailure> = failureSubject
    }

    /** onError runs when the user confirms the alert the failure shows. */
    @JvmOverloads
    fun errorOccurred(t: Throwable, type: EventType, onError: (() -> Unit)? = null) {
        failureSubject.onNext(InteractionFailure(t, type, onError))
    }

    /** The loading stream is true while the request runs. */
    fun <T> singleUseCase(single: () -> Single<T>): Single<T> =
        Single.defer(single)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .doOnSubscribe { loadingSubject.onNext(true) }
            .doFinally { loadingSubject.onNext(false) }

    /** A failure goes to error and ends the Maybe empty. */
    fun <T> singleUseCase(single: () -> Single<T>, error: Observer<Throwable>): Maybe<T> =
        singleUseCase(single).neverError(error)

    /** A failure goes to the failure stream as an alert for type, and ends the Maybe empty. */
    @JvmOverloads
    fun <T> singleUseCase(single: () -> Single<T>, type: EventType, onInvalid: (() -> Unit)? = null): Maybe<T> =
        singleUseCase(single).toMaybe().onErrorResumeNext { t: Throwable ->
            errorOccurred(t, type, onInvalid)
            Maybe.empty<T>()
        }

    fun <T> observableUseCase(observable: () -> Observable<T>, error: Observer<Throwable>): Observable<T> =
        Observable.defer(observable)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .onErrorResumeNext { t: Throwable ->
                error.onNext(t)
                Observable.empty<T>()
            }

    fun <T> observableUseCase(observable: () -> Observable<T>, type: EventType): Observable<T> =
        Observable.defer(observable)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .onErrorResumeNext { t: Throwable ->
                errorOccurred(t, type)
                Observable.empty<T>()
            }

    /** The screen's input and output; each view model overrides them with its own types. */
    open fun input(): Any = Unit

    open fun output(): Any = Unit

    open fun dispose() {
        compositeDisposable.dispose()
    }
}
