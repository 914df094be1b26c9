/*
 * Runs one AppSync query as an RxJava Single. Each subscription builds a new call with the chosen
 * fetcher, which is network-only by default. The response is mapped with the caller's function,
 * and the Single succeeds with that value or fails. Disposing the Single cancels the in-flight
 * call through the emitter's cancellable.
 */
package app.appsync

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.fetcher.ResponseFetcher
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kr.fenmenix.app.di.toError
import kr.fenmenix.app.di.toBaseThrowable

class AppSyncSingleQuery(private val client: AWSAppSyncClient) {

    /**
     * Sends one request per subscriber and reports the outcome to the emitter. Only the first
     * terminal signal reaches the subscriber.
     */
    private fun <D : Operation.Data, R, V : Operation.Variables> executeQuery(
        query: Query<D, D, V>,
        responseFetchers: ResponseFetcher,
        fetchData: (D) -> R?,
        emitter: SingleEmitter<R>
    ) {
        val call = client.query(query)
            .responseFetcher(responseFetchers)
        // This is registered before enqueue so that a dispose arriving while the request is
        // pending cancels the call.
        emitter.setCancellable { call.cancel() }
        // Errors go through tryOnError, so an answer that arrives after disposal is dropped
        // instead of reaching the global RxJava error handler.
        call.enqueue(object : GraphQLCall.Callback<D>() {
                override fun onResponse(response: Response<D>) {
                    // Null data, or a null fetchData result, ends in the response's GraphQL error,
                    // or in AppError.CancelledError when it has none.
                    response.data()?.let { data ->
                        fetchData(data)?.let(emitter::onSuccess)
                            ?: emitter.tryOnError(response.toError())
                    } ?: emitter.tryOnError(response.toError())
                }

                override fun onFailure(e: ApolloException) {
                    emitter.tryOnError(e.toBaseThrowable())
                }
            })
    }

    /**
     * Nothing happens until subscription: Single.create runs executeQuery for each subscriber, so
     * subscribing twice sends two requests.
     */
    @Suppress("unused")
    fun <D : Operation.Data, R, V : Operation.Variables> mapToSingle(
        query: Query<D, D, V>,
        responseFetchers: ResponseFetcher = AppSyncResponseFetchers.NETWORK_ONLY,
        mapper: (D) -> R?
    ): Single<R> = Single.create { emitter -> executeQuery(query, responseFetchers, mapper, emitter) }
}
