package app.download3;

import java.io.IOException;

/**
 * Failure that carries a custom error message.
 */
public final class ErrorMessageException extends IOException {
    /**
     * Wraps a caller-supplied message as an IOException.
     */
    public ErrorMessageException(String message) {
        super(message);
    }
}
