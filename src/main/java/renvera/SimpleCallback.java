package renvera;

/**
 * Result of a chat operation that returns no data.
 */
public interface SimpleCallback {
    void onSuccess();

    void onError(int code, String msg);
}
