package app.mmkv2;

/**
 * Thrown when a store is used before it is set up.
 */
public class MmkvException extends RuntimeException {
    public MmkvException(String message) {
        super(message);
    }
}
