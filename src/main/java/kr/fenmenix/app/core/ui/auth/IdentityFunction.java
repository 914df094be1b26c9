/*
 * One-argument function that returns its String unchanged, null included; TermAgreeViewModel
 * passes it to RxUtils.handleError as the mapping.
 */
package kr.fenmenix.app.core.ui.auth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IdentityFunction extends Lambda<String> implements
    Function1<String, String> {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    IdentityFunction() {
        super(1);
    }

    public final String invoke(String v) {
        return v;
    }
}
