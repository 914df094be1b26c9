package kr.fenmenix.app.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * This extends Exception, so Java treats this class and all its subclasses as checked exceptions.
 */
public abstract class AppError extends Exception {
    private AppError() {
    }

    // Sealed-class style entry point: subclasses pass a null marker to reach the private constructor.
    public AppError(DefaultConstructorMarker marker) {
        this();
    }

    public abstract String getErrorText();
}
