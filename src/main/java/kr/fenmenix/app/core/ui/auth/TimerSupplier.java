package kr.fenmenix.app.core.ui.auth;

import e.a.k0;

import java.util.concurrent.TimeUnit;

import kotlin.q0.c.a_2;
import kotlin.q0.d.w;

/**
 * Builds a new 10 ms timer on each invoke, used as the login check delay.
 */
final class TimerSupplier extends w<k0<Long>> implements a_2<k0<Long>> {
    public static final TimerSupplier INSTANCE = new TimerSupplier();

    TimerSupplier() {
        super(0);
    }

    public final k0<Long> invoke() {
        k0<Long> timer = k0.timer(10, TimeUnit.MILLISECONDS);
        return timer;
    }
}
