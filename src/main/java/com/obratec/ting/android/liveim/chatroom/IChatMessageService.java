/*
 * Chat-room service contract that merges the login, client and base chat-service interfaces with
 * chat operations: text, emoji, image, notification and raw proto sends, history queries, and
 * listener registration. The default methods make the generic addCommonMessageListener and
 * removeCommonMessageListener forward to the chat-specific register and unregister methods. An
 * implementer therefore needs to provide only the latter. Its register and unregister must not
 * call back into these defaults, or the two would call each other without end.
 */
package com.obratec.ting.android.liveim.chatroom;

import com.squareup.wire.Message;
import com.obratec.ting.android.liveim.base.IBaseChatService;
import com.obratec.ting.android.liveim.base.IClientService;
import com.obratec.ting.android.liveim.base.ILoginService;
import com.obratec.ting.android.liveim.chatroom.entity.chat.HistoryMsg;
import com.obratec.ting.android.liveim.chatroom.entity.chat.HistoryMsgQueryParams;
import com.obratec.ting.android.liveim.chatroom.message.SendMessageResult;

import app.toast2.ToastDuration;
import live.chat.callback.ChatMessageListener;
import live.chat.callback.ResultCallback;
import live.chat.callback.TimedCallback;

public interface IChatMessageService extends ILoginService, IClientService, IBaseChatService<ChatMessageListener> {
    /**
     * imageUrl must be non-empty, and width and height positive; ChatMessageService rejects
     * anything else with code -1.
     */
    void sendImage(String imageUrl, int width, int height, String extend, ToastDuration duration, long uniqueId, TimedCallback<SendMessageResult> callback);

    void sendNotifyMessage(Message message, ResultCallback<Boolean> callback);

    /**
     * In ChatMessageService, a uniqueId of 0 means one is generated and reported through onElapsed
     * before sending.
     */
    void sendText(String content, String extend, ToastDuration duration, long uniqueId, TimedCallback<SendMessageResult> callback);

    <T extends Message> void sendProtoMessage(long uniqueId, Message message, ResultCallback<T> callback);

    void queryHistoryMsg(HistoryMsgQueryParams params, ResultCallback<HistoryMsg> callback);

    void sendEmoji(String emojiContent, long uniqueId, TimedCallback<SendMessageResult> callback);

    void registerChatMessageListener(ChatMessageListener listener);

    void unregisterChatMessageListener(ChatMessageListener listener);

    /**
     * Lets generic callers of the base interface register chat listeners through the chat-specific
     * method.
     */
    @Override
    default void addCommonMessageListener(ChatMessageListener listener) {
        registerChatMessageListener(listener);
    }

    @Override
    default void removeCommonMessageListener(ChatMessageListener listener) {
        unregisterChatMessageListener(listener);
    }

}
