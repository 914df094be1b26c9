package app.error;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 메시지와 에러 코드를 함께 담는 예외입니다.
 */
public final class ApiException extends Exception {
    /**
     * Code is stored as given.
     */
    private final int code;

    public ApiException(@NotNull String message, int code) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
