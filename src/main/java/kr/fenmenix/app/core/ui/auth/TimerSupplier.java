/*
 * Supplies a Single that emits 0L once, 10 milliseconds after subscription; RedirectViewModel uses
 * it to delay the home-page request after a login check.
 */
package kr.fenmenix.app.core.ui.auth;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TimerSupplier extends Lambda<Single<Long>> implements Function0<Single<Long>> {
    public static final TimerSupplier INSTANCE = new TimerSupplier();

    TimerSupplier() {
        super(0);
    }

    public final Single<Long> invoke() {
        Single<Long> timer = Single.timer(10, TimeUnit.MILLISECONDS);
        return timer;
    }
}
