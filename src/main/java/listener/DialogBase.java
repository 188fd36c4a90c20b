package listener;

/**
 * Told when the connection's session starts or is resumed.
 */
public interface DialogBase {
    void onSessionState(int sessionType, boolean isSessionOld, String sessionId);
}
