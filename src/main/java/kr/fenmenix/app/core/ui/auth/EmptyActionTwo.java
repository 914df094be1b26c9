package kr.fenmenix.app.core.ui.auth;

import kotlin.h0;
import kotlin.q0.c.a_2;
import kotlin.q0.d.w;

/**
 * Same as EmptyActionOne: invoke does nothing and returns h0.INSTANCE.
 */
final class EmptyActionTwo extends w implements
    a_2 {
    public static final EmptyActionTwo INSTANCE = new EmptyActionTwo();

    EmptyActionTwo() {
        super(0);
    }

    public final void doNothing() {}

    public Object invoke() {
        doNothing();
        return h0.INSTANCE;
    }
}
