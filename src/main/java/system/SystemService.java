package system;

import app.callback6.ResponseCallback;
import renvera.SessionListCallback;
import renvera.SimpleResultCallback;

/**
 * Session bookkeeping of the private chat service on the local store: delete a session, mark one
 * read, and list sessions.
 */
public interface SystemService {
    void queryTopic(long sessionId, int sessionType, SimpleResultCallback callback);

    void markConversationRead(long sessionId, int sessionType, long messageId, ResponseCallback<Boolean> callback);

    void queryConversation(int offset, int limit, SessionListCallback callback);

    void queryMessageSet(long sessionId, int sessionType, SessionListCallback callback);
}
