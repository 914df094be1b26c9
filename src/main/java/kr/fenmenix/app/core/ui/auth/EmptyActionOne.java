/*
 * Shared no-op callback for Kotlin code that takes a zero-argument function. Use INSTANCE rather
 * than new objects; super(0) gives the Lambda arity zero.
 */
package kr.fenmenix.app.core.ui.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback with no effect. invoke always returns Unit.INSTANCE.
 */
final class EmptyActionOne extends Lambda implements
    Function0 {
    public static final EmptyActionOne INSTANCE = new EmptyActionOne();

    EmptyActionOne() {
        super(0);
    }

    public final void doNothing() {}

    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
