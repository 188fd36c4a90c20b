/*
 * Serves the private chat page through two routes: markRead and unregister go through the pooled
 * client, and every other call goes straight to SingleChatManager, looked up from the stored
 * context on each call. Sends build a SingleChatMessage locally in the sending state and report it
 * to the caller before the send starts. On success, sent() fills in the server message id and
 * content on that same instance and hands it back. Several public names map onto one manager call;
 * deleteLocalMessages, deleteMessagesBefore and deleteConversation all end in deleteSession with
 * the same arguments.
 */
package chatdata;

import android.content.Context;

import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import com.obratec.ting.android.im.dramero.model.msgcontent.PicMsgContent;
import com.obratec.ting.android.im.dramero.model.msgcontent.VoiceMsgContent;

import java.util.List;

import app.chat.bridge.SingleChatManager;
import app.id.UuidGenerator;
import callback.ResultCallback;
import chatlistener.ChatSendCallback;
import chatlistener.ChatSingleSendCallback;
import chatsend.ChatSendEventListener;
import chatsend.ChatSendResultCallback;
import login.UserInfoManager;

/**
 * The private chat page's handle on the IM client: one pooled client of SingleChatManager (which
 * carries the page's listener) and the page's calls for its single-chat session (session type 1,
 * keyed by the peer's uid): paging, deletes, read marks and sends.
 */
public class ChatMessageManager {

    private final Context context;
    /**
     * The pooled client; only markRead and unregister use it.
     */
    private final chatclient.ChatMessageManager client;

    public ChatMessageManager(Context context, chatclient.ChatMessageManager client) {
        this.context = context;
        this.client = client;
    }

    private SingleChatManager manager() {
        return SingleChatManager.getInstance(context);
    }

    public void markRead(long sessionId, int sessionType, ResultCallback<Boolean> callback) {
        client.markRead(sessionId, sessionType, callback);
    }

    // A page of the session's stored messages, newest first: seq rows skipped, count rows given.
    // (SingleChatManager.loadMessagesAfter takes the offset and count in its last two ints;
    // loadMessagesByRange gives the messages one member sent.)
    public void loadHistoryMessages(long sessionId, int seq, int count, ResultCallback<List<SingleChatMessage>> callback) {
        manager().loadMessagesAfter(sessionId, seq, count, callback);
    }

    /**
     * The constant 1 fills the offset slot and seq fills the count slot: with seq 20 the manager
     * skips one row and returns up to 20.
     */
    public void loadMessages(long sessionId, int seq, int count, ResultCallback<List<SingleChatMessage>> callback) {
        manager().loadMessagesAfter(sessionId, 1, seq, callback);
    }

    public void getHistoryMessages(long sessionId, int seq, int count, ResultCallback<List<SingleChatMessage>> callback) {
        // Same call and arguments as loadHistoryMessages.
        manager().loadMessagesAfter(sessionId, seq, count, callback);
    }

    public void getNewerMessages(long sessionId, int seq, int count, ResultCallback<List<SingleChatMessage>> callback) {
        // Same argument shape as loadMessages.
        manager().loadMessagesAfter(sessionId, 1, seq, callback);
    }

    public void queryMessages(long sessionId, int sessionType, int start, int end, int msgType, int flag, ResultCallback<List<SingleChatMessage>> callback) {
        // All six values are forwarded unchanged to the paging query.
        manager().loadMessagesByPage(sessionId, sessionType, start, end, msgType, flag, callback);
    }

    public void querySessions(long sessionId, int sessionType, ResultCallback<List<IMChatSession>> callback) {
        manager().loadSessionsFrom(sessionId, sessionType, callback);
    }

    public void deleteMessage(long msgId, long uniqueId, long sessionId, ResultCallback<Void> callback) {
        manager().deleteMessage(msgId, uniqueId, sessionId, callback);
    }

    public void deleteLocalMessage(long msgId, long uniqueId, long sessionId, ResultCallback<Void> callback) {
        // Uses the manager's plural deleteMessages with one message's ids; deleteMessage and
        // sendAck use the singular call.
        manager().deleteMessages(msgId, uniqueId, sessionId, callback);
    }

    // A closed reminder is acknowledged by removing the stored reminder message.
    public void sendAck(long msgId, long uniqueId, long sessionId, ResultCallback<Void> callback) {
        manager().deleteMessage(msgId, uniqueId, sessionId, callback);
    }

    public void deleteLocalMessages(long sessionId, int sessionType, ResultCallback<Boolean> callback) {
        manager().deleteSession(sessionId, sessionType, callback);
    }

    // The service deletes a conversation as a whole; it takes no time cut, so the time is not sent.
    public void deleteMessagesBefore(long sessionId, int sessionType, long time, ResultCallback<Boolean> callback) {
        manager().deleteSession(sessionId, sessionType, callback);
    }

    // Clearing a session's state marks it read.
    public void clearSession(long sessionId, int sessionType, ResultCallback<Boolean> callback) {
        manager().markSessionRead(sessionId, sessionType, callback);
    }

    public void deleteSubsSession(long sessionId, ResultCallback<Boolean> callback) {
        // The manager's deleteSubsSession takes only the id, so no session type is given.
        manager().deleteSubsSession(sessionId, callback);
    }

    public void deleteConversation(long sessionId, int sessionType, ResultCallback<Boolean> callback) {
        manager().deleteSession(sessionId, sessionType, callback);
    }

    public void markAllRead(long sessionId, ResultCallback<Boolean> callback) {
        // Only the session id goes to markSubsSessionRead; no session type is involved.
        manager().markSubsSessionRead(sessionId, callback);
    }

    // A played voice or an opened notice is stored with attachment process status 1.
    public void markVoiceRead(long sessionId, int sessionType, long msgId) {
        manager().resetAttachmentStatus(sessionId, sessionType, msgId);
    }

    public void openNoticeMessage(long msgId, long sessionId) {
        // Fixes session type 1 (single chat); markVoiceRead takes the type from its caller.
        manager().resetAttachmentStatus(sessionId, 1, msgId);
    }

    public void updateMessageContent(long sessionId, int sessionType, long msgId, String content, ResultCallback<Integer> callback) {
        manager().updateMessageContent(sessionId, sessionType, msgId, content, callback);
    }

    /**
     * The caller builds the message itself. Success maps to onStatusUpdated with both ids and the
     * server content, errors to onResult with the unique id, code and text. No start callback
     * fires, and the message object is not passed through sent().
     */
    public void sendMessage(SingleChatMessage message, ChatSendResultCallback callback) {
        manager().sendSingleMessage(message, new ChatSingleSendCallback() {
            @Override
            public void onSendSuccess(long uniqueId, long messageId, String content) {
                if (callback != null) {
                    callback.onStatusUpdated(uniqueId, messageId, content);
                }
            }

            @Override
            public void onSendError(long uniqueId, int code, String msg) {
                if (callback != null) {
                    callback.onResult(uniqueId, code, msg);
                }
            }
        });
    }

    /**
     * Message type 2 carries the picture JSON. onSendStart fires before the send is issued, so the
     * caller gets the message while it still has send status 2.
     */
    public void sendImage(String picPath, long sessionId, ChatSendEventListener callback) {
        final SingleChatMessage message = newMessage(sessionId, 2, pictureContent(picPath));
        if (callback != null) {
            callback.onSendStart(message);
        }
        manager().sendSingleMessage(message, new ChatSingleSendCallback() {
            @Override
            public void onSendSuccess(long uniqueId, long messageId, String content) {
                if (callback != null) {
                    callback.onSendComplete(sent(message, messageId, content));
                }
            }

            @Override
            public void onSendError(long uniqueId, int code, String msg) {
                if (callback != null) {
                    // Reports the message's own unique id, not the uniqueId argument of this
                    // callback; the error code and text are dropped.
                    callback.onSendFailed(message.mUniqueId);
                }
            }
        });
    }

    /**
     * Builds the same picture message as sendImage but reports through messaging.SendCallback.
     * Unlike sendImage, the failure path passes on the error code and text.
     */
    public void sendPicture(String picPath, long sessionId, messaging.SendCallback callback) {
        final SingleChatMessage message = newMessage(sessionId, 2, pictureContent(picPath));
        if (callback != null) {
            callback.onMessageCreated(message);
        }
        manager().sendSingleMessage(message, new ChatSingleSendCallback() {
            @Override
            public void onSendSuccess(long uniqueId, long messageId, String content) {
                if (callback != null) {
                    callback.onMessageReady(sent(message, messageId, content));
                }
            }

            @Override
            public void onSendError(long uniqueId, int code, String msg) {
                if (callback != null) {
                    callback.onSendFailed(code, msg);
                }
            }
        });
    }

    /**
     * Message type 3 carries the voice JSON; the callbacks follow the same order as sendImage.
     */
    public void sendVoice(String voicePath, long sessionId, long duration, ChatSendCallback callback) {
        final SingleChatMessage message = newMessage(sessionId, 3, voiceContent(voicePath, duration));
        if (callback != null) {
            callback.onSendStart(message);
        }
        manager().sendSingleMessage(message, new ChatSingleSendCallback() {
            @Override
            public void onSendSuccess(long uniqueId, long messageId, String content) {
                if (callback != null) {
                    callback.onSendComplete(sent(message, messageId, content));
                }
            }

            @Override
            public void onSendError(long uniqueId, int code, String msg) {
                if (callback != null) {
                    callback.onSendFailed(message.mUniqueId);
                }
            }
        });
    }

    /**
     * Same message as sendVoice, reported through the other callback group: onMessageCreated,
     * onSendSuccess(message) and the three-argument onSendFailed.
     */
    public void sendVoiceMessage(String voicePath, long sessionId, long duration, ChatSendCallback callback) {
        final SingleChatMessage message = newMessage(sessionId, 3, voiceContent(voicePath, duration));
        if (callback != null) {
            callback.onMessageCreated(message);
        }
        manager().sendSingleMessage(message, new ChatSingleSendCallback() {
            @Override
            public void onSendSuccess(long uniqueId, long messageId, String content) {
                if (callback != null) {
                    callback.onSendSuccess(sent(message, messageId, content));
                }
            }

            @Override
            public void onSendError(long uniqueId, int code, String msg) {
                if (callback != null) {
                    // Passes send status 1 and the locally stored JSON content, while the message
                    // object itself still holds status 2.
                    callback.onSendFailed(message.mUniqueId, 1, message.mMsgContent);
                }
            }
        });
    }

    // The client goes back to SingleChatManager's pool, which drops the page's listener.
    public void unregister(Context context) {
        client.release(context);
    }

    // A new outgoing message of this user in the sending state (2), as the page builds its own.
    private static SingleChatMessage newMessage(long sessionId, int msgType, String content) {
        SingleChatMessage message = new SingleChatMessage();
        // The sender is the current user from UserInfoManager.getUid2, and the time is the local
        // clock in milliseconds.
        message.mSenderUid = UserInfoManager.getUid2();
        message.mSessionId = sessionId;
        message.mMsgType = msgType;
        message.mMsgContent = content;
        message.mTime = System.currentTimeMillis();
        message.mIsReaded = true;
        message.mSendStatus = 2;
        // Until the server assigns a message id, this fresh id is the only key the failure
        // callbacks can report.
        message.mUniqueId = UuidGenerator.newId();
        return message;
    }

    /**
     * Mutates and returns the very instance the start callback already received, so callers
     * holding it see the update. A null server content keeps the local JSON; status 0 marks the
     * message sent.
     */
    private static SingleChatMessage sent(SingleChatMessage message, long messageId, String content) {
        message.mMsgId = messageId;
        if (content != null) {
            message.mMsgContent = content;
        }
        message.mSendStatus = 0;
        return message;
    }

    private static String pictureContent(String picPath) {
        PicMsgContent content = new PicMsgContent();
        content.localPicPath = picPath;
        // Only the local path is set; the server content can replace this JSON in sent().
        return PicMsgContent.toJsonString(content);
    }

    private static String voiceContent(String voicePath, long duration) {
        VoiceMsgContent content = new VoiceMsgContent();
        content.localPath = voicePath;
        // Narrowed to int, so a duration above Integer.MAX_VALUE wraps around.
        content.duration = (int) duration;
        return VoiceMsgContent.toJsonString(content);
    }
}
