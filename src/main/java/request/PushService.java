/*
 * Builds a text message for a session, overwrites its type and sender, and sends it through
 * ChatService, reporting to a GroupInfoCallback. When a callback is given, onSendProgress with the
 * message's unique id fires first. A successful send then gives onSendAck and onSendComplete with
 * the sender's message, an error gives onSendError and onSendFailed with the local message, and an
 * IllegalArgumentException from the sender is reported the same way with code 11007.
 */
package request;

import android.content.Context;

import com.obratec.ting.android.im.dramero.model.IMMessage;

import imconfig.PushConfig;
import msgfactory.MessageFactory;
import renvera.GroupInfoCallback;
import renvera.SendCallback;
import service.ChatService;

/**
 * Sends a new message of a given type and content through the chat message sender, reporting its
 * progress (the unique id once it is queued), the server ack, completion and failure.
 */
public class PushService {
    private final Context context;
    private final ChatService chatService;
    private PushConfig pushConfig;

    public PushService(Context context, ChatService chatService) {
        this.context = context;
        this.chatService = chatService;
    }

    public void setPushConfig(PushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public void queryGroupInfo(String content, int msgType, int sessionType, long sessionId, long selfUid, final GroupInfoCallback callback) {
        IMMessage message = MessageFactory.createTextMessage(sessionId, sessionType, content);
        // The factory creates a text message; setMessageType replaces that type with msgType, so
        // the content is sent as-is under any type.
        message.setMessageType(msgType);
        message.setSenderId(selfUid);
        send(chatService, message, selfUid, callback);
    }

    /**
     * Static and taking chatService as an argument, it reads no instance state.
     */
    private static void send(ChatService chatService, final IMMessage message, long selfUid, final GroupInfoCallback callback) {
        if (callback != null) {
            callback.onSendProgress(message.getUniqueId());
        }
        try {
            chatService.sendMessage(message, selfUid, new SendCallback() {
                @Override
                public void onMessageSent(IMMessage sent) {
                    if (callback != null) {
                        callback.onSendAck(sent);
                        callback.onSendComplete(sent);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onSendError(code, msg);
                        callback.onSendFailed(message);
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            // The sender rejects a message without session, receiver or unique id.
            if (callback != null) {
                callback.onSendError(11007, e.getMessage());
                callback.onSendFailed(message);
            }
        }
    }
}
