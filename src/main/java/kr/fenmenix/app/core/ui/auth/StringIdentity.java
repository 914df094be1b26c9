/*
 * A singleton Kotlin function that returns its String argument unchanged. LoginViewModel passes it
 * to RxUtils.handleError alongside the error subject.
 */
package kr.fenmenix.app.core.ui.auth;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringIdentity extends Lambda<String> implements Function1<String, String> {
    public static final StringIdentity INSTANCE = new StringIdentity();

    StringIdentity() {
        super(1);
    }

    @Override
    @NonNull
    public final String invoke(@NonNull String v) {
        return v;
    }
}
