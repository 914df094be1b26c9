/*
 * A singleton Kotlin function of arity one that returns its String argument unchanged, for Kotlin
 * APIs that take a Function1.
 */
package kr.fenmenix.app.t3.ui.more.setpush;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringIdentity extends Lambda<String> implements Function1<String, String> {
    public static final StringIdentity INSTANCE = new StringIdentity();

    StringIdentity()  {
        super(1);
    }

    @Override
    public String invoke(String v) {
        return v;
    }

}
