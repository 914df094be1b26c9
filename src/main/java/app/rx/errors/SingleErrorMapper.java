/*
 * ObservableTransformer that converts an upstream error with BaseThrowableKt.toBaseThrowable and
 * re-emits it as the terminal error, while items sent before the error pass through unchanged;
 * composeDomain(Observable) applies it.
 */
package app.rx.errors;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.di.BaseThrowableKt;

public final class SingleErrorMapper<T> implements ObservableTransformer<T, T> {
   @Override
   public ObservableSource<T> apply(Observable<T> upstream) {
      Intrinsics.checkNotNullParameter(upstream, "upstream");
      // block body keeps the lambda from also matching onErrorResumeNext(ObservableSource)
      Observable<T> observable = upstream.onErrorResumeNext(e -> {
         return singleError(e);
      });
      Intrinsics.checkNotNullExpressionValue(observable, "upstream.onErrorResumeNe…aseThrowable())\n        }");
      return observable;
   }

   /**
    * Returns a source that signals only the converted error, so the resumed Observable ends at
    * once without emitting further items.
    */
   private static final <U> ObservableSource<U> singleError(Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
      return Observable.error(BaseThrowableKt.toBaseThrowable(e));
   }
}
