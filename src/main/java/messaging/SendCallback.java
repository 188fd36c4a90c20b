package messaging;

import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;

/**
 * Progress of a picture resend (ChatMessageManager.sendPicture): the message is created with its
 * unique id, then either ready (sent, with server id and content) or failed.
 */
public interface SendCallback {
    void onSendStarted(long uniqueId, int code, String message);

    void onSendFailed(int code, String message);

    void onSendProgress(long uniqueId);

    void onMessageCreated(SingleChatMessage message);

    void onMessageReady(SingleChatMessage message);

    void onMessageRefreshed(SingleChatMessage message);
}
