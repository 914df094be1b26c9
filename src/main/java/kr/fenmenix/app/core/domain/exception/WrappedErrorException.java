/*
 * Final RuntimeException subtype of WrappedException that keeps the given Throwable as its cause.
 */
package kr.fenmenix.app.core.domain.exception;

public final class WrappedErrorException extends WrappedException {
    public WrappedErrorException(Throwable error) {
        super(error);
    }
}
