package chatlistener;

import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;

/**
 * Progress and result of a message that SingleChatManager sends by type or by key.
 */
public interface ChatSendListener {

    void onSendResult(long plotId, int code, String message);

    void onSendError(int code, String msg);

    void onSendProgress(long uniqueId);

    void onSendComplete(SingleChatMessage message);

    void onSendAck(SingleChatMessage message);

    void onSendFailed(SingleChatMessage message);
}
