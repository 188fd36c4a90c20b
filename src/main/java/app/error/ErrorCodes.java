package app.error;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages of the config center's error codes, by code.
 */
public final class ErrorCodes {
    public static final Map<Integer, String> messages = new HashMap<>();

    static {
        messages.put(1015, "config center is not initialized");
    }

    private ErrorCodes() {
    }
}
