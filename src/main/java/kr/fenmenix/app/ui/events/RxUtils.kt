package kr.fenmenix.app.ui.events

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.InteractionFailure

/** A failure goes to error and ends the Maybe empty, so the stream it feeds never errors. */
fun <T> Single<T>.neverError(error: Observer<Throwable>): Maybe<T> =
    toMaybe().onErrorResumeNext { t: Throwable ->
        error.onNext(t)
        Maybe.empty<T>()
    }

/** As above, the failure becoming an alert for type. */
fun <T> Single<T>.neverError(failure: Observer<InteractionFailure>, type: EventType): Maybe<T> =
    toMaybe().onErrorResumeNext { t: Throwable ->
        failure.onNext(InteractionFailure(t, type))
        Maybe.empty<T>()
    }

/** The message of each error, through mapper. */
fun Observable<Throwable>.handleError(mapper: (String) -> String): Observable<String> =
    map { mapper(it.message.orEmpty()) }

object RxUtils {
    @JvmStatic
    fun <T> neverError(single: Single<T>, error: Observer<Throwable>): Maybe<T> = single.neverError(error)

    @JvmStatic
    fun handleError(errors: Observable<Throwable>, mapper: (String) -> String): Observable<String> =
        errors.handleError(mapper)
}
