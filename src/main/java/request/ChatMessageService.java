/*
 * Re-sends a stored chat message with new content. queryMessageList loads the message by id and
 * session type in a database task, swaps its content for msgKey, and hands it to send, which
 * passes it to ChatService. A missing message or a read exception gives onSendError with -1.
 * Otherwise onSendProgress comes first, then either onSendAck plus onSendComplete, or onSendError
 * plus onSendFailed.
 */
package request;

import android.content.Context;

import com.obratec.ting.android.im.dramero.model.IMMessage;

import app.imdb.AsyncDbTask;
import app.imdb.ImMessageDao;
import imconfig.NotifyConfig;
import renvera.MessageSendListener;
import renvera.SendCallback;
import service.ChatService;

/**
 * Sends a stored message again with the given key (the uploaded content) as its content: the
 * message is read from the local store by its id, then goes through the chat message sender,
 * reporting progress, the server ack, completion and failure.
 */
public class ChatMessageService {
    private final Context context;
    private final ChatService chatService;
    private NotifyConfig notifyConfig;

    public ChatMessageService(Context context, ChatService chatService) {
        this.context = context;
        this.chatService = chatService;
    }

    public void setNotifyConfig(NotifyConfig notifyConfig) {
        this.notifyConfig = notifyConfig;
    }

    public void queryMessageList(final String msgKey, final int sessionType, final long msgId, final long selfUid, final MessageSendListener callback) {
        new AsyncDbTask<IMMessage>() {
            @Override
            protected IMMessage doInBackground() {
                return ImMessageDao.queryMessageById(context, msgId, sessionType);
            }

            @Override
            protected void onResult(IMMessage message) {
                // A null result means no row for this id and session type; the listener gets -1
                // and nothing is sent.
                if (message == null) {
                    if (callback != null) {
                        callback.onSendError(-1, "No Such Message!");
                    }
                    return;
                }
                // The content is replaced on the loaded message before sending, so the sender sees
                // msgKey rather than the stored content.
                message.setContent(msgKey);
                send(message, selfUid, callback);
            }

            @Override
            protected void onError(Exception e) {
                if (callback != null) {
                    callback.onSendError(-1, e.getMessage());
                }
            }
        }.execute();
    }

    private void send(final IMMessage message, long selfUid, final MessageSendListener callback) {
        if (callback != null) {
            // Progress is reported with the unique id before the send is tried, so it fires even
            // when the sender throws below.
            callback.onSendProgress(message.getUniqueId());
        }
        try {
            chatService.sendMessage(message, selfUid, new SendCallback() {
                @Override
                public void onMessageSent(IMMessage sent) {
                    // Ack and completion both fire with the message the sender returned, ack
                    // first.
                    if (callback != null) {
                        callback.onSendAck(sent);
                        callback.onSendComplete(sent);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onSendError(code, msg);
                        // Failure reports the local message that was sent, since the error path
                        // returns no server message.
                        callback.onSendFailed(message);
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            // The sender rejects a message without session, receiver or unique id.
            if (callback != null) {
                // A synchronous rejection maps to code 11007 and is reported as error then
                // failure, the same order as the asynchronous error path.
                callback.onSendError(11007, e.getMessage());
                callback.onSendFailed(message);
            }
        }
    }
}
