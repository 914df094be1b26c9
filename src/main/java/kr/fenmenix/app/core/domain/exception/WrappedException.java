/*
 * Unchecked wrapper whose message becomes cause.toString(), or null for a null cause.
 */
package kr.fenmenix.app.core.domain.exception;

public class WrappedException extends RuntimeException {
    public WrappedException(Throwable error) {
        super(error);
    }
}
