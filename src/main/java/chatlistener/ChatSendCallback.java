package chatlistener;

import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;

/**
 * Progress of a voice send. A new voice (ChatMessageManager.sendVoice) reports onSendStart /
 * onSendComplete / onSendFailed(uniqueId); a resent voice (sendVoiceMessage) reports
 * onMessageCreated / onSendSuccess(message) / onSendFailed(uniqueId, status, content). Callers
 * override the group they use.
 */
public interface ChatSendCallback {
    default void onSendSuccess(long msgId, int code, String message) {
    }

    default void onSendError(int code, String message) {
    }

    default void onSendFailed(long uniqueId) {
    }

    default void onSendStart(SingleChatMessage message) {
    }

    default void onSendComplete(SingleChatMessage message) {
    }

    default void onSendProgress(SingleChatMessage message) {
    }

    default void onSendFailed(long uniqueId, int sendStatus, String content) {
    }

    default void onUploadFailed(int code, String message) {
    }

    default void onSendError(long uniqueId) {
    }

    default void onMessageCreated(SingleChatMessage message) {
    }

    default void onSendSuccess(SingleChatMessage message) {
    }

    default void onUploadSuccess(SingleChatMessage message) {
    }
}
