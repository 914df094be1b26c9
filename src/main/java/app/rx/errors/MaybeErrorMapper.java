/*
 * SingleTransformer that resumes a failed Single with an error converted by
 * BaseThrowableKt.toBaseThrowable and leaves successful values unchanged; composeDomain(Single)
 * applies it.
 */
package app.rx.errors;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.di.BaseThrowableKt;

public final class MaybeErrorMapper<T> implements SingleTransformer<T, T> {
   @Override
   public SingleSource<T> apply(Single<T> upstream) {
      Intrinsics.checkNotNullParameter(upstream, "upstream");
      Single<T> single = upstream.onErrorResumeNext(it -> maybeError(it));
      Intrinsics.checkNotNullExpressionValue(single, "upstream.onErrorResumeNe…aseThrowable())\n        }");
      return single;
   }

   /**
    * Generic over U so the same helper fits whatever element type the Single carries; the returned
    * source only ever signals an error.
    */
   private static final <U> SingleSource<U> maybeError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Single.error(BaseThrowableKt.toBaseThrowable(it));
   }
}
