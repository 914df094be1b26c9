package kr.fenmenix.app.core.ui.auth;

import kotlin.h0;
import kotlin.q0.c.a_2;
import kotlin.q0.d.w;

/**
 * Zero-argument callback with no effect. invoke always returns h0.INSTANCE.
 */
final class EmptyActionOne extends w implements
    a_2 {
    public static final EmptyActionOne INSTANCE = new EmptyActionOne();

    EmptyActionOne() {
        super(0);
    }

    public final void doNothing() {}

    public Object invoke() {
        doNothing();
        return h0.INSTANCE;
    }
}
