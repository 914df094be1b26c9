/*
 * Turns an AppSync GraphQL mutation into an RxJava Single that yields one value taken from the
 * response data. mapToSingle defers the work: each subscription runs enqueueMutation, which sends
 * the mutation through the AWSAppSyncClient and settles the emitter from the asynchronous
 * callback. The caller's fetchData function picks the result out of the data. A response that
 * yields no value ends as an error from BaseThrowableKt.toError, and a transport failure as one
 * from toBaseThrowable.
 */
package app.appsync;

import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.di.BaseThrowableKt;

public final class AppSyncQueryAdapter {
   private final AWSAppSyncClient appSyncClient;

   public AppSyncQueryAdapter(AWSAppSyncClient client) {
      Intrinsics.checkNotNullParameter(client, "client");
      this.appSyncClient = client;
   }

   public final <D extends Operation.Data, R, V extends Operation.Variables> Single<R> mapToSingle(Mutation<D, D, V> mutation, Function1<? super D, ? extends R> fetchData) {
      Intrinsics.checkNotNullParameter(mutation, "mutation");
      Intrinsics.checkNotNullParameter(fetchData, "fetchData");
      // Nothing is sent until subscription, and each subscriber enqueues its own mutation call.
      Single<R> single = Single.create(emitter -> enqueueMutation(this, mutation, fetchData, emitter));
      Intrinsics.checkNotNullExpressionValue(single, "create<R> { emitter ->\n …             })\n        }");
      return single;
   }

   private static final <D extends Operation.Data, R, V extends Operation.Variables> void enqueueMutation(AppSyncQueryAdapter adapter, Mutation<D, D, V> mutation, Function1<? super D, ? extends R> fetchData, SingleEmitter<R> emitter) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(mutation, "$mutation");
      Intrinsics.checkNotNullParameter(fetchData, "$fetchData");
      Intrinsics.checkNotNullParameter(emitter, "emitter");
      adapter.appSyncClient.mutate(mutation).enqueue(new GraphQLCall.Callback<D>() {
         @Override
         public void onResponse(Response<D> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            D data = response.data();
            // stays null when there is no data at all
            Unit result = null;
            // With data present, a non-null extracted value succeeds. A null one fails with the
            // response's GraphQL error, or CancelledError when it has none.
            if (data != null) {
               R value = fetchData.invoke(data);
               if (value != null) {
                  emitter.onSuccess(value);
                  result = Unit.INSTANCE;
               }

               if (result == null) {
                  // tryOnError is used so that an error arriving after the emitter is already
                  // disposed or settled is dropped instead of going to the global RxJava error
                  // handler.
                  emitter.tryOnError(BaseThrowableKt.toError(response));
               }

               // Marks the data-present branch as handled whatever fetchData returned, so the
               // no-data check below never emits a second error for the same response.
               result = Unit.INSTANCE;
            }

            // No data at all fails the same way.
            if (result == null) {
               emitter.tryOnError(BaseThrowableKt.toError(response));
            }

         }

         @Override
         public void onFailure(ApolloException e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // Failures reported by Apollo arrive here, not in onResponse, and are converted with
            // toBaseThrowable instead of toError.
            emitter.tryOnError(BaseThrowableKt.toBaseThrowable(e));
         }
      });
   }
}
