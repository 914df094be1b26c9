package kr.fenmenix.app.core.ui.auth;

import kotlin.q0.c.l_2;
import kotlin.q0.d.w;

/**
 * Returns its argument unchanged, so error messages are shown as given.
 */
final class IdentityFunction extends w<String> implements
    l_2<String, String> {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    IdentityFunction() {
        super(1);
    }

    public final String invoke(String v) {
        return v;
    }
}
