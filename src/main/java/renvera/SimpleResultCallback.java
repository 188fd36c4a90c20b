package renvera;

/**
 * Result of a session operation that returns no data.
 */
public interface SimpleResultCallback {
    void onSuccess();

    void onError(int code, String msg);
}
