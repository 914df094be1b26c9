/*
 * Implements a one-argument Kotlin function that returns its string unchanged, with one shared
 * instance that AccountPresenter passes to error handling.
 */
package kr.fenmenix.app.t3.ui.more.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringIdentityFunction extends Lambda<String> implements Function1<String, String> {
    public static final StringIdentityFunction INSTANCE = new StringIdentityFunction();

    StringIdentityFunction() {
        // The 1 is the function's arity, which Kotlin's Lambda base class records.
        super(1);
    }

    @Override
    public final String invoke(String v) {
        return v;
    }
}
