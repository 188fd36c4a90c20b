package chatsend;

import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;

/**
 * Progress of a picture send (ChatMessageManager.sendImage): onSendStart with the new local
 * message, then onSendComplete once sent, or onSendFailed with its unique id.
 */
public interface ChatSendEventListener {
    void onSendSuccess(long msgId, int code, String message);

    void onSendError(int code, String message);

    void onSendFailed(long uniqueId);

    void onSendStart(SingleChatMessage message);

    void onSendComplete(SingleChatMessage message);

    void onSendProgress(SingleChatMessage message);
}
