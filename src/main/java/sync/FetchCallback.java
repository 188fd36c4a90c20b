package sync;

/**
 * Result of pulling a session's missing history from the server into the local store.
 */
public interface FetchCallback {
    void onPulled(long sessionId);

    void onFail(int statusCode, String resultMessage);
}
