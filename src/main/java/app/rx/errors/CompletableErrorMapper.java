/*
 * Completable transformer that replaces any upstream error with the result of
 * BaseThrowableKt.toBaseThrowable and lets completion pass through untouched;
 * composeDomain(Completable) applies it.
 */
package app.rx.errors;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;

import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.di.BaseThrowableKt;

public final class CompletableErrorMapper implements CompletableTransformer {
   @Override
   public CompletableSource apply(Completable upstream) {
      Intrinsics.checkNotNullParameter(upstream, "upstream");
      // The original error only goes into toBaseThrowable and is never rethrown as it was, so
      // subscribers see only the converted one.
      Completable completable = upstream.onErrorResumeNext(it -> completableError(it));
      Intrinsics.checkNotNullExpressionValue(completable, "upstream.onErrorResumeNe….toBaseThrowable())\n    }");
      return completable;
   }

   private static final CompletableSource completableError(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Completable.error(BaseThrowableKt.toBaseThrowable(it));
   }
}
