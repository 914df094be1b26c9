/*
 * Helpers that attach the matching error mapper to an Observable, a Completable or a Single, so
 * each error that reaches a subscriber has first passed through BaseThrowableKt.toBaseThrowable.
 */
package app.rx.errors;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class DomainComposeKt {
   public static final <T> Observable<T> composeDomain(Observable<T> observable) {
      Intrinsics.checkNotNullParameter(observable, "<this>");
      return observable.compose(new SingleErrorMapper<>());
   }

   public static final Completable composeDomain(Completable completable) {
      Intrinsics.checkNotNullParameter(completable, "<this>");
      return completable.compose(new CompletableErrorMapper());
   }

   public static final <T> Single<T> composeDomain(Single<T> single) {
      Intrinsics.checkNotNullParameter(single, "<this>");
      // Singles use MaybeErrorMapper because it is the SingleTransformer; SingleErrorMapper
      // handles Observables.
      return single.compose(new MaybeErrorMapper<>());
   }
}
