package notifysync;

import com.squareup.wire.Message;

/**
 * Receives the sync notifications pushed on the chat connection, for the logged-in user.
 */
public interface SyncEventListener {
    void onMessageReceived(Message message, String msgName, long localUid);
}
