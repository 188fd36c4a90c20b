package chatlistener;

/**
 * Result of SingleChatManager.sendSingleMessage, keyed by the message's unique id.
 */
public interface ChatSingleSendCallback {

    void onSendSuccess(long uniqueId, long messageId, String content);

    void onSendError(long uniqueId, int code, String msg);
}
