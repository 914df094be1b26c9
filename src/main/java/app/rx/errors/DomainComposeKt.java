package app.rx.errors;

import e.a.Completable;
import e.a.Observable;
import e.a.Single;

import kotlin.q0.d.Intrinsics;

/**
 * Attaches error conversion to an Observable, Completable or Single. Every call creates a new
 * mapper, and the mappers hold no state.
 */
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
      return single.compose(new MaybeErrorMapper<>());
   }
}
