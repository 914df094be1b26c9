/*
 * Single shared AppError for a failed sign-up. A static block creates the one INSTANCE through the
 * private constructor, and getErrorText always returns the same Korean message.
 */
package kr.fenmenix.app.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SignUpFailedError extends AppError {
    public static final SignUpFailedError INSTANCE;
    private static final String message = "회원가입에 실패하였습니다. 다시 시도해 주세요.";

    private SignUpFailedError() {
        super((DefaultConstructorMarker) null);
    }

    @Override
    public String getErrorText() {
        return message;
    }

    static {
        SignUpFailedError instance = new SignUpFailedError();
        INSTANCE = instance;
    }
}
