package app.renvera;

/**
 * Result of the join step that follows a socket connect.
 */
public interface JoinCallback {
    void onFail(int errorCode, String errorMsg);

    void onSuccess();
}
