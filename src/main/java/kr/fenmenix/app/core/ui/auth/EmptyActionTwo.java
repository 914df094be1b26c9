/*
 * Second shared no-op callback, interchangeable with EmptyActionOne. INSTANCE avoids one
 * allocation per use, and super(0) gives the Lambda arity zero.
 */
package kr.fenmenix.app.core.ui.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same as EmptyActionOne: invoke does nothing and returns Unit.INSTANCE.
 */
final class EmptyActionTwo extends Lambda implements
    Function0 {
    public static final EmptyActionTwo INSTANCE = new EmptyActionTwo();

    EmptyActionTwo() {
        super(0);
    }

    public final void doNothing() {}

    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
