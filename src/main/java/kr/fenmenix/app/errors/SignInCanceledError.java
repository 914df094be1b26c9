/*
 * Single shared AppError for a cancelled social sign-in. The private constructor and static block
 * create the one INSTANCE, and getErrorText returns a fixed Korean message.
 */
package kr.fenmenix.app.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SignInCanceledError extends AppError {
    public static final SignInCanceledError INSTANCE;
    private static final String message = "사용자가 소셜 로그인을 취소하였습니다.";

    private SignInCanceledError() {
        super((DefaultConstructorMarker) null);
    }

    @Override
    public String getErrorText() {
        return message;
    }

    static {
        SignInCanceledError instance = new SignInCanceledError();
        INSTANCE = instance;
    }
}
