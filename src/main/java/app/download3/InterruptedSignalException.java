package app.download3;

import java.io.IOException;

/**
 * Signal exception for an interrupted task; its stack trace is not printed.
 */
public final class InterruptedSignalException extends IOException {
    /**
     * Shared instance, so signalling costs no allocation.
     */
    public static final InterruptedSignalException instance = new InterruptedSignalException();

    public InterruptedSignalException() {
        super("Interrupted");
    }

    @Override
    public void printStackTrace() {
        // Printing the stack throws IllegalAccessError, so this signal must never be printed.
        throw new IllegalAccessError("Stack is ignored for signal");
    }
}
