package chatclient;

import android.content.Context;

import com.obratec.ting.android.im.dramero.model.IMLoginInfo;

import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;

import java.util.List;

import callback.ResultCallback;
import chatlistener.ChatGroupInfoListener;
import imlogin.LoginResultCallback;

/**
 * A page's handle on the private chat, obtained from SingleChatManager.obtainClient; release
 * hands it back to the manager's pool.
 */
public interface ChatMessageManager {

    void login(long uid, String token, LoginResultCallback callback);

    void disconnect();

    /**
     * The connection state code of SessionConverter.toConnectionCode: 0 connected, -2 unknown.
     */
    int getConnectionState();

    boolean isConnected();

    /**
     * The login info of the current connection, null when there is none.
     */
    IMLoginInfo getConnection();

    /**
     * Removes the single chat session with the given user and its messages.
     */
    void removeMessages(long uid, ResultCallback<Boolean> callback);

    /**
     * Session list changes go to the listener until the manager drops it; a listener is added once.
     */
    void addSessionListener(ChatGroupInfoListener listener);

    /**
     * One page of the locally stored sessions, from offset, at most limit of them.
     */
    void getSessionsByPage(int offset, int limit, ResultCallback<List<IMChatSession>> callback);

    /**
     * Marks the session read; only session types 1 (single) and 2 (group) are accepted.
     */
    void markRead(long sessionId, int sessionType, ResultCallback<Boolean> callback);

    void deleteSession(long sessionId, int sessionType, ResultCallback<Boolean> callback);

    /**
     * One page of the messages of the given notice sessions, from offset, at most pageSize of them.
     */
    void queryMessages(List<Long> sessionIds, int offset, int pageSize, ResultCallback<List<SingleChatMessage>> callback);

    /**
     * At most count messages of the session from seq on.
     */
    void fetchMessages(long sessionId, int sessionType, long seq, int count, ResultCallback<List<SingleChatMessage>> callback);

    void release(Context context);
}
