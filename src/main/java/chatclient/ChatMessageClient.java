/*
 * Adapts the chatclient.ChatMessageManager interface onto the SingleChatManager singleton. Each
 * call looks up the manager for the stored context and forwards to it, so the client keeps no chat
 * state beyond its id and its pool link. Idle clients are chained through poolNext inside
 * SingleChatManager's pool, and release hands this instance back to that pool through
 * recycleClient. Apart from the connection check in isConnected, the methods translate nothing:
 * names differ from the manager's, arguments pass through unchanged.
 */
package chatclient;

import android.content.Context;

import com.obratec.ting.android.im.dramero.model.IMLoginInfo;

import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;

import java.util.List;

import app.chat.bridge.SingleChatManager;
import callback.ResultCallback;
import chatlistener.ChatGroupInfoListener;
import imlogin.LoginResultCallback;

/**
 * The pooled ChatMessageManager that SingleChatManager hands out. Each client carries the id
 * under which the manager keeps its listener; calls go to the manager's chat service.
 */
public class ChatMessageClient implements ChatMessageManager {

    private final Context context;
    /**
     * Not final: setClientId can change it, while the context stays fixed for the instance's whole
     * life.
     */
    private long clientId;
    // Next idle client in SingleChatManager's pool.
    private ChatMessageClient poolNext;

    public ChatMessageClient(Context context, long clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    public ChatMessageClient getPoolNext() {
        return poolNext;
    }

    public void setPoolNext(ChatMessageClient poolNext) {
        this.poolNext = poolNext;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    /**
     * Looked up on every call rather than cached, always with the context the client was built
     * with.
     */
    private SingleChatManager manager() {
        return SingleChatManager.getInstance(context);
    }

    @Override
    public void login(long uid, String token, LoginResultCallback callback) {
        manager().loginIm(uid, token, callback);
    }

    @Override
    public void disconnect() {
        manager().disconnect();
    }

    @Override
    public int getConnectionState() {
        return manager().getConnectionState();
    }

    @Override
    public boolean isConnected() {
        // Connected means state code exactly 0; any other code, including -2 for unknown, gives
        // false.
        return getConnectionState() == 0;
    }

    @Override
    public IMLoginInfo getConnection() {
        return manager().getLoginInfo();
    }

    @Override
    public void removeMessages(long uid, ResultCallback<Boolean> callback) {
        // A single chat session is keyed by the peer's uid; session type 1 is the single chat.
        manager().deleteSession(uid, 1, callback);
    }

    @Override
    public void addSessionListener(ChatGroupInfoListener listener) {
        manager().addListener(listener);
    }

    @Override
    public void getSessionsByPage(int offset, int limit, ResultCallback<List<IMChatSession>> callback) {
        manager().loadSessions(offset, limit, callback);
    }

    @Override
    public void markRead(long sessionId, int sessionType, ResultCallback<Boolean> callback) {
        manager().markSessionRead(sessionId, sessionType, callback);
    }

    /**
     * Unlike removeMessages, which fixes type 1 and uses the peer uid, the caller supplies both
     * the session id and its type here.
     */
    @Override
    public void deleteSession(long sessionId, int sessionType, ResultCallback<Boolean> callback) {
        manager().deleteSession(sessionId, sessionType, callback);
    }

    @Override
    public void queryMessages(List<Long> sessionIds, int offset, int pageSize, ResultCallback<List<SingleChatMessage>> callback) {
        manager().loadSubsMessagesByIds(sessionIds, offset, pageSize, callback);
    }

    @Override
    public void fetchMessages(long sessionId, int sessionType, long seq, int count, ResultCallback<List<SingleChatMessage>> callback) {
        manager().loadMessagesByRange(sessionId, sessionType, seq, count, callback);
    }

    @Override
    public void release(Context context) {
        // The pool is found through the context passed to release, not the one stored at
        // construction.
        SingleChatManager.getInstance(context).recycleClient(this);
    }
}
