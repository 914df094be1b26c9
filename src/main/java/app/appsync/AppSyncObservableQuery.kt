/*
 * Wraps a watched AppSync query as an RxJava Observable. mapToObservable starts the watch at once
 * with the chosen fetcher, which is cache-only by default. WatchCallback maps each response with
 * the caller's function and pushes the result into a BehaviorSubject. Disposing the returned
 * stream cancels the watcher. Any failure, or a response that maps to nothing, terminates the
 * subject, and later updates from the watcher are no longer delivered.
 */
package app.appsync

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.AppSyncQueryWatcher
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.fetcher.ResponseFetcher
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observable
import kr.fenmenix.app.di.toError
import kr.fenmenix.app.di.toBaseThrowable

class AppSyncObservableQuery(private val client: AWSAppSyncClient) {

    /**
     * Bridges watcher callbacks into the subject. fetchData picks the value of type R out of the
     * query data, and a null result ends the stream with an error instead of emitting.
     */
    class WatchCallback<D : Operation.Data, R>(
        private val subject: Subject<R>,
        private val fetchData: (D) -> R?
    ) : GraphQLCall.Callback<D>() {

        override fun onResponse(response: Response<D>) {
            // Both null data and a null fetchData result are passed to subject.onError as the
            // response's GraphQL error, or as AppError.CancelledError when it has none.
            response.data()?.let(fetchData)?.run(subject::onNext)
                ?: subject.onError(response.toError())
        }

        /**
         * A transport or parse failure is converted by toBaseThrowable and ends the subject, so no
         * later cache update can reach subscribers.
         */
        override fun onFailure(e: ApolloException) {
            subject.onError(e.toBaseThrowable())
        }
    }

    private fun cancelWatcher(watcher: AppSyncQueryWatcher<out Any?>) = watcher.cancel()

    fun <D : Operation.Data, R, V : Operation.Variables> mapToObservable(
        query: Query<D, D, V>,
        responseFetchers: ResponseFetcher = AppSyncResponseFetchers.CACHE_ONLY,
        fetchData: (D) -> R?
    ): Observable<R> {
        val subject = BehaviorSubject.create<R>() // keeps an answer that comes before the subscription
        // The watch is enqueued here, before anyone subscribes. With CACHE_ONLY the first answer
        // comes from the normalized cache, and later answers arrive as the cached records for this
        // query change.
        val watcher = client.query(query)
            .responseFetcher(responseFetchers)
            .watcher()
            .enqueueAndWatch(WatchCallback(subject, fetchData))

        // All subscribers of the returned Observable share one watcher, so disposing any one
        // subscription cancels updates for every subscriber.
        return subject.doOnDispose { cancelWatcher(watcher) }
    }
}
