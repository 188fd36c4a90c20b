package chatsend;

/** Result of sending a prepared message: onStatusUpdated when sent, onResult with the error otherwise. */
public interface ChatSendResultCallback {
    void onResult(long uniqueId, int code, String message);

    void onStatusUpdated(long uniqueId, long msgId, String content);
}
