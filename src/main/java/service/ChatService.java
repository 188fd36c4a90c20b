/*
 * Declares operations only. Results come back through the renvera callbacks, or through an http
 * ResultCallback of Integer for updateMessageContent. markSessionRead, clearCache,
 * clearAllMessages and updateMessage take no callback. Most calls name a session by its id
 * together with a sessionType.
 */
package service;

import com.obratec.ting.android.im.dramero.model.IMMessage;

import java.util.List;

import app.http2.ResultCallback;
import renvera.HistoryCallback;
import renvera.SendCallback;
import renvera.SimpleCallback;

/**
 * The private chat message store and sender behind the chat service: send, load, mark read,
 * update and delete messages and sessions.
 */
public interface ChatService {
    void sendMessage(IMMessage message, long selfId, SendCallback callback);

    void markSessionRead(long peerId, int sessionType, long selfId);

    void clearCache();

    void clearAllMessages();

    void deleteSession(long sessionId, int sessionType, long ownerId, SimpleCallback callback);

    void loadMessagesInRange(long sessionId, int sessionType, int lowerType, int upperType, int directions, int ids, HistoryCallback callback);

    void loadMessagesByIds(List<Long> ids, int sessionType, int offset, int limit, HistoryCallback callback);

    /**
     * deleteMessages differs from removeMessages below only in that it also takes the owner id;
     * the list, session and callback are the same.
     */
    void deleteMessages(List<IMMessage> messages, long sessionId, int sessionType, long ownerId, SimpleCallback callback);

    void removeMessages(List<IMMessage> messages, long sessionId, int sessionType, SimpleCallback callback);

    void updateMessage(IMMessage message);

    void loadMessages(long sessionId, int page, int pageSize, long ownerId, HistoryCallback callback);

    void loadMessagesAfter(long sessionId, int sessionType, long messageId, HistoryCallback callback);

    void loadMessagesBefore(long sessionId, int sessionType, long messageId, int limit, HistoryCallback callback);

    void updateMessageContent(long messageId, int sessionType, long receiverId, String content, ResultCallback<Integer> callback);
}
