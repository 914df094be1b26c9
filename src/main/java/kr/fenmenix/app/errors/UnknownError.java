/*
 * One shared AppError INSTANCE with a fixed Korean error text. Inside this package its simple name
 * hides java.lang.UnknownError, so code here needs the full name for the JDK class.
 */
package kr.fenmenix.app.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnknownError extends AppError {
    public static final UnknownError INSTANCE;
    private static final String message = "알 수 없는 에러.";

    private UnknownError() {
        super((DefaultConstructorMarker) null);
    }

    @Override
    public String getErrorText() {
        return message;
    }

    static {
        UnknownError instance = new UnknownError();
        INSTANCE = instance;
    }
}
