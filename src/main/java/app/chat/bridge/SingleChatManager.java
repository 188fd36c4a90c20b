/*
 * Connects an IM chat service and a push service to the app's chat screens. One process-wide
 * instance registers itself as a listener on both services, converts their sessions and messages
 * with SessionConverter, and passes them to per-screen ChatMessageListener callbacks and to
 * ChatGroupInfoListener session listeners. Screens obtain ChatMessageClient objects from a small
 * recycled pool; each client gets a fresh id that keys both its callback and its foreground flag,
 * and recycling removes both. Query, send, delete and read-state calls pass their results back
 * through caller callbacks, and most of them first check that the service exists and that the
 * stored IM user matches the logged-in uid. Session 5 data is read and written through
 * ChatSubsDbUtils in background database tasks, and the push connection logs in as a visitor and
 * retries after a random delay when that login fails.
 */
package app.chat.bridge;

import IMC.Base.SystemMessage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.squareup.wire.Message;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.imchat.database.BaseChatDbAsyncTask;
import com.obratec.ting.android.host.imchat.database.ChatSubsDbUtils;
import com.obratec.ting.android.host.imchat.model.imchat.SingleTalkModel;
import com.obratec.ting.android.host.imchat.model.subs.NoticeAndSubscribleMsgModel;
import com.obratec.ting.android.host.imchat.dramero.IMApmUploadModel;
import com.obratec.ting.android.host.manager.apppush.PushManager2;
import com.obratec.ting.android.host.manager.apppush.PushTask;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.im.dramero.IXChatService;
import com.obratec.ting.android.im.dramero.db.model.IMDBMessage;
import com.obratec.ting.android.im.dramero.model.IMLoginInfo;
import com.obratec.ting.android.im.dramero.model.IMMessage;
import com.obratec.ting.android.im.dramero.model.IMSession;
import com.obratec.ting.android.im.galroren.IXPushService;
import com.obratec.ting.android.im.galroren.model.VisitorLoginInfo;
import com.obratec.ting.android.xmutil.Logger;

import renvera.ConnectListener;
import renvera.GroupInfoCallback;
import listener.GroupMessageListener;
import renvera.HistoryCallback;
import listener.ImCallback;
import renvera.MessageListener;
import renvera.MessageSendListener;
import renvera.MessageStatusListener;
import renvera.NetStateListener;
import renvera.SendCallback;
import renvera.SessionListCallback;
import renvera.SessionListener;
import renvera.SimpleCallback;
import renvera.SimpleResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import chatlistener.ChatGroupInfoListener;
import chatlistener.ChatMessageListener;
import chatlistener.ChatSendListener;
import chatlistener.ChatSingleSendCallback;

import app.callback6.ResponseCallback;
import app.chat.util.SessionConverter;
import app.config3.SchemeConfig;
import app.im.apm.NetApmChecker;
import app.imdb.ImDatabaseHelper;
import app.imdb.ImMessageDao;
import app.imdb.ImSharedPrefs;
import app.net.http.ConcurrentSet;
import app.net.message.SystemMessageHandler;
import app.stats2.ToastUtil;
import app.sync.SingleChatSyncManager;
import app.upload2.FileUploader;
import app.upload2.ImageUploadHelper;

import app.abtest.ConfigCenterImpl;
import executor.IdGenerator;
import executor.TaskExecutor;
import im.ImManager;
import imcore.ServiceRegistry;
import imcore.WorkMode;
import msgfactory.MessageFactory;
import app.network.HttpDnsInterceptor;
import callback.ResultCallback;
import imlogin.LoginResultCallback;
import org.json.JSONObject;
import chatclient.ChatMessageClient;
import chatclient.ChatMessageManager;
import im.state.ConnectionState;
import im.listener.ImEventListener;

/**
 * The interface methods implemented below are the entry points for events from the services that
 * init registers this object with and that destroy detaches it from.
 */
public class SingleChatManager implements SessionListener, ConnectListener, MessageStatusListener, NetStateListener, MessageListener, ImEventListener, app.net.message.ResultCallback, SystemMessageHandler, GroupMessageListener {

    private static final String TAG = "a";

    /**
     * The JVM creates INSTANCE only when get() first touches this holder class, and class
     * initialization makes that creation happen once even when callers run concurrently.
     */
    private static class SingletonHolder {

        @SuppressLint("StaticFieldLeak")
        private static final SingleChatManager INSTANCE = new SingleChatManager();
    }

    private static SingleChatManager get() {

        return SingletonHolder.INSTANCE;
    }

    /**
     * Every call runs init, which returns at once after the first successful setup, so callers may
     * use this repeatedly; after release the next call sets everything up again because destroy
     * clears the initialized flag.
     */
    public static SingleChatManager getInstance(Context context) {
        get().init(context);
        return get();
    }

    /**
     * Always an application context, because init converts whatever it is given, so the long-lived
     * singleton does not hold an Activity.
     */
    private Context context;
    /**
     * Created on the first push-login failure and reused for every later retry; because it is
     * removed before each repost, at most one retry is queued on mainHandler.
     */
    private RetryLoginTask retryLoginTask;
    /**
     * Head of a singly linked stack of idle clients, chained through getPoolNext and setPoolNext;
     * it is read and changed only under clientPoolLock, together with clientPoolSize.
     */
    private ChatMessageClient clientPool;
    private IXChatService chatService;
    private IXPushService pushService;
    private boolean initialized = false;
    /**
     * Set by destroy and never cleared, so from then on recycled clients are dropped instead of
     * pooled, even after a later init.
     */
    private boolean destroyed = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps each live client's id to the listener given when the client was obtained; all event
     * delivery iterates its values, and a client obtained with a null listener has no entry.
     */
    private ConcurrentHashMap<Long, ChatMessageListener> clientCallbacks = new ConcurrentHashMap<>();
    /**
     * Number of idle pooled clients; recycleClient pools a client only while this is under 4, so
     * it never exceeds 4.
     */
    private volatile int clientPoolSize = 0;
    private final Object clientPoolLock = new Object[0];
    /**
     * Copy-on-write, so listeners can be added or removed while an event is being delivered
     * without breaking the loops that iterate it.
     */
    private List<ChatGroupInfoListener> sessionListeners = new CopyOnWriteArrayList<>();

    /**
     * True while at least one id is in foregroundSessionIds; it mirrors the last value sent to
     * chatService.setForeground.
     */
    private volatile boolean inForeground = false;
    /**
     * Ids of clients obtained with the foreground flag set; only the set's changes between empty
     * and non-empty reach chatService.setForeground.
     */
    private ConcurrentSet<Long> foregroundSessionIds = new ConcurrentSet<>();

    /**
     * Session 5 entries with unread messages are removed from the batch and sent through
     * handleSubsSession, which notifies listeners itself; every other changed session goes to each
     * listener in one list. Example: changes for session 5 with 2 unread and session 9 give
     * listeners [9] here and [5] later from handleSubsSession, while a session 5 entry with 0
     * unread stays in the batch. Nothing is converted while no listener is registered.
     */
    @Override
    public void onSessionsChanged(List<IMSession> changedSessions) {
        if (!sessionListeners.isEmpty() && changedSessions != null && !changedSessions.isEmpty()) {
            List<IMChatSession> usessionList = SessionConverter.toChatSessions(changedSessions);
            List<IMChatSession> subsession = new ArrayList<>();
            for (IMChatSession usession : usessionList) {
                if (usession.getSessionId() == 5L && usession.getUnreadCount() > 0) {
                    subsession.add(usession);
                    handleSubsSession(usession);
                }
            }
            if (!subsession.isEmpty()) {
                usessionList.removeAll(subsession);
            }
            // An empty remainder causes no call, so listeners never receive an empty list from
            // this path.
            if (!usessionList.isEmpty()) {
                for (ChatGroupInfoListener listener : sessionListeners) {
                    listener.onSessionsUpdated(usessionList);
                }
            }
        }

    }

    @Override
    public void onResult(ConnectionState status) {
        Logger.d(TAG, "onPushConnectionStatusChanged：" + status);
    }

    /**
     * Passes the event code, session id and count unchanged to every session listener;
     * markSubsSessionRead calls it with event 6 and count -1.
     */
    public void notifySessionChanged(int event, long sid, int count) {
        if (!sessionListeners.isEmpty()) {
            for (ChatGroupInfoListener listener : sessionListeners) {
                listener.onSessionEvent(event, sid, count);
            }
        }
    }

    @Override
    public void onConnectionError(int code, String msg) {
        // Only error code 11002 while some client is in the foreground asks ImManager to
        // reconnect; any other code, or the background state, is ignored.
        if (inForeground && 11002 == code) {
            ImManager.getInstance().reconnectIfNeeded();
        }
    }

    @Override
    public void onConnectionStateChanged(ConnectionState status) {
        // Converted once and given to each listener; on KICK_OUT each listener first receives the
        // status change and then onKickOut.
        int convertedStatus = SessionConverter.toConnectionCode(status);
        if (clientCallbacks.size() > 0) {
            for (ChatMessageListener listener : clientCallbacks.values()) {
                listener.onImStatusChanged(convertedStatus);
                if (status == ConnectionState.KICK_OUT) {
                    listener.onKickOut();
                }
            }
        }
    }

    @Override
    public void onNewMessages(List<IMMessage> msgArrayList) {
        if (clientCallbacks.size() > 0 && msgArrayList != null && !msgArrayList.isEmpty()) {
            // The session type of the first message decides for the whole batch: a list whose
            // first entry has type 1 is converted and delivered as offline messages, and any other
            // list is dropped even if later entries have type 1.
            if (msgArrayList.get(0).getSessionType() == 1) {
                List<SingleChatMessage> singleMessages = SessionConverter.fromIMMessages(msgArrayList);
                if (singleMessages != null) {
                    for (ChatMessageListener listener : clientCallbacks.values()) {
                        listener.onOfflineMessages(singleMessages);
                    }
                }
            }
        }
    }

    /**
     * Unlike onNewMessages, these messages are passed on as raw IMMessage objects, with no
     * conversion and no session-type filter.
     */
    @Override
    public void onMySelfMessages(List<IMMessage> msgArrayList) {
        if (clientCallbacks.size() > 0 && msgArrayList != null && !msgArrayList.isEmpty()) {
            Logger.d(TAG, "onReceiveMySelfMessage size:" + msgArrayList.size());
            for (ChatMessageListener listener : clientCallbacks.values()) {
                listener.onMySelfMessages(msgArrayList);
            }
        }
    }

    @Override
    public void onSystemMessage(SystemMessage msg) {
        // Only type 4 system messages become broadcasts; each listener also receives the current
        // login state read from UserInfoManager at delivery time.
        if (msg.type == 4) {
            Logger.d(TAG, "ReceiveSystemMessage:" + msg.attachment);
            ImBroadcastMessage message = toBroadcastMessage(msg);
            for (ChatMessageListener listener : clientCallbacks.values()) {
                listener.onBroadcastMessage(message, UserInfoManager.isLoggedIn());
            }
        }
    }

    @Override
    public void onSystemBroadcast(SystemMessage msg) {
        // Same type filter and conversion as onSystemMessage, so listeners receive identical
        // broadcast objects from either callback.
        if (msg.type == 4) {
            Logger.d(TAG, "ReceiveSystemMessage:" + msg.attachment);
            ImBroadcastMessage message = toBroadcastMessage(msg);
            for (ChatMessageListener listener : clientCallbacks.values()) {
                listener.onBroadcastMessage(message, UserInfoManager.isLoggedIn());
            }
        }
    }

    @Override
    public void onSingleMsgSyncUpdate(boolean syncFinished) {
        // Reported to every chat listener as chat status 1, together with the sync-finished flag.
        if (clientCallbacks.size() > 0) {
            Logger.d(TAG, "onIMSingleMsgSyncUpdate:" + syncFinished);
            for (ChatMessageListener listener : clientCallbacks.values()) {
                listener.onChatStatusChanged(1, syncFinished);
            }
        }
    }

    /**
     * Chat listeners are not notified here. The single freshest message that is still valid
     * becomes a system notification through PushManager2, and a message that buildPushTask cannot
     * map produces none.
     */
    @Override
    public void onGroupMessages(List<IMMessage> msgArrayList) {
        if (msgArrayList == null || msgArrayList.isEmpty()) {
            return;
        }
        IMMessage msg = pickLatestNotifyMessage(msgArrayList);
        if (msg != null) {
            SingleChatMessage single = SessionConverter.fromIMMessage(msg);
            PushTask task = buildPushTask(new SingleTalkModel(single));
            if (task != null) {
                task.defaultImageSrc = R.drawable.host_notification_default;
                // Default icon, plus a fixed fallback subtitle when the task has none.
                task.subTitle = TextUtils.isEmpty(task.subTitle) ? "点击查看详情" : task.subTitle;
                PushManager2.getInstance().receivePushTask(task);
            }
        }
    }

    @Override
    public void onApmInfo(ImNetApmInfo imNetApmInfo) {
        // Missing or invalid info, and message names ending in ".HB", are dropped before any model
        // is built.
        if (imNetApmInfo == null || !NetApmChecker.isApmInfoValid(imNetApmInfo)) {
            return;
        }
        if (imNetApmInfo.sendMsgTypeName != null && imNetApmInfo.sendMsgTypeName.endsWith(".HB")) {
            return;
        }
        Logger.d(TAG + "_APM", imNetApmInfo.toString());
        String keyName = null;
        IMApmUploadModel imApmUploadModel = new IMApmUploadModel();
        imApmUploadModel.dimensions.put("type", "IM");
        imApmUploadModel.dimensions.put("ip", imNetApmInfo.currentHost);
        imApmUploadModel.dimensions.put("port", imNetApmInfo.currentPort + "");
        imApmUploadModel.dataTime = System.currentTimeMillis();
        // Successful entries are classified by processTag: connect and join both use key
        // keepAliveConnect, with connectTime or joinTime; send uses keepAliveSend, with the
        // message name and its time. Any other tag leaves keyName null, and nothing is logged.
        if (imNetApmInfo.isSuccess) {
            if (TextUtils.equals(imNetApmInfo.processTag, "process_connect")) {
                keyName = "keepAliveConnect";
                imApmUploadModel.metrics.put("connectTime", imNetApmInfo.connectTime);
            } else if (TextUtils.equals(imNetApmInfo.processTag, "process_join")) {
                keyName = "keepAliveConnect";
                imApmUploadModel.metrics.put("joinTime", imNetApmInfo.sendProcessTime);
            } else if (TextUtils.equals(imNetApmInfo.processTag, "process_send")) {
                keyName = "keepAliveSend";
                imApmUploadModel.dimensions.put("msgName", imNetApmInfo.sendMsgTypeName);
                imApmUploadModel.metrics.put("sendProcessTime", imNetApmInfo.sendProcessTime);
                // Only times strictly above 700 count as slow: 701 gives isSlow 1, and exactly 700
                // gives 0.
                if (imNetApmInfo.sendProcessTime > 700) {
                    imApmUploadModel.metrics.put("isSlow", 1L);
                } else {
                    imApmUploadModel.metrics.put("isSlow", 0L);
                }
            }
            if (keyName != null) {
                Logger.d(TAG, "IM Get Upload ApmInfo: " + IMApmUploadModel.toJsonString(imApmUploadModel));
            }
        } else {
            // Failures always use key IM with the error code and are also passed to reportNetApm,
            // which returns early unless processTag is process_send.
            keyName = "IM";
            if (!TextUtils.isEmpty(imNetApmInfo.sendMsgTypeName)) {
                imApmUploadModel.dimensions.put("msgName", imNetApmInfo.sendMsgTypeName);
            }
            imApmUploadModel.metrics.put("errCode", (long) imNetApmInfo.errCode);
            reportNetApm(keyName, imNetApmInfo);
        }
    }

    @Override
    public void onErrorInfo(IMErrUploadInfo imErrUploadInfo) {
    }

    /**
     * Only a true flag records the id; setForeground(true) is sent once, on the change from no
     * foreground clients to one, not again for each later client.
     */
    private void addForegroundSession(long clientId, boolean inForeground) {
        if (inForeground) {
            foregroundSessionIds.add(clientId);
            if (!this.inForeground) {
                this.inForeground = true;
                chatService.setForeground(true);
                Logger.d(TAG, "IM Connection Switch To Front!");
            }
        }
    }

    private void removeForegroundSession(long clientId) {
        foregroundSessionIds.remove(clientId);
        // Switches back only when the last foreground id is gone. Example: with clients 7 and 8 in
        // the foreground, recycling 7 keeps foreground mode, and recycling 8 empties the set and
        // sends setForeground(false). Removing an id that was never added changes nothing while
        // other ids remain.
        if (inForeground && foregroundSessionIds.isEmpty()) {
            inForeground = false;
            chatService.setForeground(false);
            Logger.d(TAG, "IM Connection Switch To Back!");
        }
    }

    /**
     * Static entry point to destroy on the shared instance; the given context is passed to each
     * pooled client's release.
     */
    public static void release(Context context) {

        get().destroy(context);
    }

    private void reportNetApm(String type, ImNetApmInfo imNetApmInfo) {
        if (!TextUtils.equals(imNetApmInfo.processTag, "process_send")) {
            return;
        }
        IMApmUploadModel imApmUploadModel = new IMApmUploadModel();
        imApmUploadModel.dimensions.put("type", type);
        imApmUploadModel.dimensions.put("ip", imNetApmInfo.currentHost);
        imApmUploadModel.dimensions.put("port", imNetApmInfo.currentPort + "");
        imApmUploadModel.dataTime = System.currentTimeMillis();
        imApmUploadModel.dimensions.put("msgName", imNetApmInfo.sendMsgTypeName);
        imApmUploadModel.metrics.put("errCode", (long) imNetApmInfo.errCode);
    }

    /**
     * Same as obtainClientWithForeground with the flag off, so this client never counts toward
     * foreground mode.
     */
    public ChatMessageManager obtainClient(@Nullable ChatMessageListener listener) {
        return obtainClientWithForeground(listener, false);
    }

    /**
     * Pops an idle client if one exists and otherwise builds a new one; in both cases IdGenerator
     * supplies a new id that keys the listener and the foreground entry. The caller should return
     * the client through recycleClient so that both entries are removed.
     */
    public ChatMessageManager obtainClientWithForeground(@Nullable ChatMessageListener listener, boolean inForeground) {
        ChatMessageClient client = null;
        synchronized (clientPoolLock) {
            if (null != clientPool) {
                client = clientPool;
                clientPool = clientPool.getPoolNext();
                clientPoolSize--;

                // A reused client always gets a new id, because recycleClient reset its old one to
                // 0.
                long clientId = IdGenerator.nextId();
                client.setClientId(clientId);
                if (null != listener) {
                    clientCallbacks.put(clientId, listener);
                    Logger.d(TAG, "callback added, id : " + client.getClientId());
                }
                addForegroundSession(clientId, inForeground);
                return client;
            }
            long clientId = IdGenerator.nextId();
            client = new ChatMessageClient(context, clientId);
            if (null != listener) {
                clientCallbacks.put(clientId, listener);
                Logger.d(TAG, "obtainChatClient Callback added, Client Id : " + client.getClientId());
            }
            // A new client starts with no link into the pool stack.
            client.setPoolNext(null);
            addForegroundSession(clientId, inForeground);
        }
        return client;
    }

    /**
     * The listener and foreground entry are removed before pooling, so a recycled client gets no
     * further events. It is pooled only while fewer than 4 are idle and destroy has not run;
     * example: with 4 already pooled, a fifth recycled client is simply not linked in.
     */
    public void recycleClient(ChatMessageClient client) {
        clientCallbacks.remove(client.getClientId());
        removeForegroundSession(client.getClientId());
        Logger.d(TAG, "recycleClient Remove callback, Client Id : " + client.getClientId());
        synchronized (clientPoolLock) {
            if (!destroyed && clientPoolSize < 4) {
                client.setPoolNext(clientPool);
                // Cleared to 0 while pooled; obtainClientWithForeground assigns a new id on reuse.
                client.setClientId(0L);
                clientPool = client;
                clientPoolSize++;
            }
        }
    }

    // Submits an empty task to the shared executor.
    public void submitEmptyTask(long sessionId, long messageId) {
        TaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Private, so the holder's INSTANCE is the only instance.
     */
    private SingleChatManager() {
    }

    /**
     * Synchronized and guarded by initialized, so concurrent or repeated calls set up the services
     * and listeners once per init/destroy cycle. A null context falls back to the application
     * context from BaseApplication.
     */
    public synchronized void init(Context context) {

        if (initialized) {
            return;
        }
        if (context != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = BaseApplication.getMyApplicationContext();
        }

        //私聊初始化
        ServiceRegistry.getInstance().init(this.context, WorkMode.PRIVATE_GROUP_PUSH_ALL);

        // Remote config is read before the services are configured: the WAL flag for the IM
        // database, the session cap (default 10000) and an optional JSON sync strategy.
        boolean enableWal = ConfigCenterImpl.getInstance().getBoolOrDefault("live", "imsdk_enable_wal", false);
        ImDatabaseHelper.setWalEnabled(enableWal);
        chatService = ServiceRegistry.getInstance().getService(IXChatService.class);
        pushService = ServiceRegistry.getInstance().getService(IXPushService.class);

        String strategy = ConfigCenterImpl.getInstance().getJsonOrDefault("live", "imsdk_sync_strategy", "");
        SingleChatSyncManager.MAX_SESSIONS = ConfigCenterImpl.getInstance().getIntOrDefault("live", "max_session_list_size", 10000);

        // An empty strategy leaves PAGE_SIZE and MSG_COUNT unchanged. A JSON object missing a key
        // falls back to 200 or 10, and text that fails to parse is printed and leaves both
        // unchanged. Example: {"batch_session_count":50} gives PAGE_SIZE 50 and MSG_COUNT 10.
        if (!TextUtils.isEmpty(strategy)) {
            try {
                JSONObject conf = new JSONObject(strategy);
                SingleChatSyncManager.PAGE_SIZE = conf.optInt("batch_session_count", 200);
                SingleChatSyncManager.MSG_COUNT = conf.optInt("max_sync_msg_count", 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d(TAG, "IMSingleChatSyncManager.PAGE_SIZE=" + SingleChatSyncManager.PAGE_SIZE + "  " +
                "MAX_MSGCNT_SYNC_ONELOAD=" + SingleChatSyncManager.MSG_COUNT
                + "   MAX_SYNC_SESSION_COUNT=" + SingleChatSyncManager.MAX_SESSIONS
                + "   ENABLE_WAL=" + enableWal);
        // The DAO's read-only retry flag stays off unless config enables it.
        ImMessageDao.retryOnReadOnly = ConfigCenterImpl.getInstance().getBoolOrDefault("live", "imsdk_retry", false);

        ServiceRegistry.getInstance().registerListener(new HttpDnsInterceptor(this.context));

        // Configuration and listener registration are skipped when the registry returns no chat
        // service; the push service is handled the same way on its own.
        if (chatService != null) {
            chatService.setLogTag("xmlymain-login-web/login");
            chatService.setNotifyConfig(new ImageUploadHelper());
            chatService.setPushConfig(new FileUploader(this.context));

            chatService.setDebugMode(true);

            chatService.addSyncListener(this);
            chatService.addConnectListener(this);
            chatService.addMessageStatusListener(this);
            chatService.addNetStateListener(this);
            chatService.addMessageListener(this);
            chatService.addApmListener(this);
            chatService.addMessageStoreListener(this);
        }

        if (pushService != null) {
            pushService.addStateListener(this);
            pushService.addMessageListener(this);
        }
        // Set before PrivateSessionManager is initialized, so any nested init call made during
        // that step returns at once.
        initialized = true;

        PrivateSessionManager.Companion.getInstance(BaseApplication.getMyApplicationContext()).init();
    }

    /**
     * Releases every idle pooled client, detaches this object from both services, drops the
     * session listeners, and then clears initialized so that a later init runs again. Clients
     * currently handed out are not released here, and their entries stay in clientCallbacks.
     */
    public synchronized void destroy(Context context) {
        // Set first, so that clients recycled from now on are not pooled.
        destroyed = true;
        while (null != clientPool) {
            ChatMessageClient client = clientPool;
            clientPool = clientPool.getPoolNext();
            client.release(context);
        }
        if (chatService != null) {
            chatService.removeSyncListener(this);
            chatService.removeConnectListener(this);
            chatService.removeMessageStatusListener(this);
            chatService.removeNetStateListener(this);
            chatService.removeMessageListener(this);
            chatService.removeApmListener(this);
            chatService.removeMessageStoreListener(this);
        }

        if (pushService != null) {
            pushService.removeStateListener(this);
            pushService.removeMessageListener(this);
        }
        sessionListeners.clear();
        initialized = false;
    }

    /**
     * Null when there is no chat service.
     */
    public IMLoginInfo getLoginInfo() {
        if (chatService == null) {
            return null;
        }
        return chatService.getLoginInfo();
    }

    /**
     * Returns -2 when there is no service or the service reports no state; otherwise returns the
     * code that SessionConverter maps the state to.
     */
    public int getConnectionState() {
        if (chatService == null) {
            return -2;
        }
        ConnectionState connectionState = chatService.getConnectionState();
        if (connectionState == null) {
            return -2;
        }
        return SessionConverter.toConnectionCode(connectionState);
    }

    /**
     * Passes the session and lastMessageId to chatService.updateMessage. A null or empty result
     * arrives as onSuccess(null), not as an empty list, and an unavailable service is reported as
     * error -1 with an empty message.
     */
    public void loadMessages(long sessionId, int sessionType, long lastMessageId, ResultCallback<List<SingleChatMessage>> callback) {
        if (isServiceUnavailable() && callback != null) {
            callback.onError(-1, "");
            return;
        }
        chatService.updateMessage(sessionId, sessionType, lastMessageId, new HistoryCallback() {
            @Override
            public void onHistoryLoaded(List<IMMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    callback.onSuccess(null);
                } else {
                    List<SingleChatMessage> singleMessages = SessionConverter.fromIMMessages(messages);
                    callback.onSuccess(singleMessages);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    /**
     * Same result handling as loadMessages, backed by chatService.queryMessageState with a
     * sequence number.
     */
    public void loadMessagesAfter(long sessionId, int sessionType, int seq, @NonNull ResultCallback<List<SingleChatMessage>> callback) {
        if (isServiceUnavailable() && callback != null) {
            callback.onError(-1, "");
            return;
        }
        chatService.queryMessageState(sessionId, sessionType, seq, new HistoryCallback() {
            @Override
            public void onHistoryLoaded(List<IMMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    callback.onSuccess(null);
                } else {
                    List<SingleChatMessage> singleMessages = SessionConverter.fromIMMessages(messages);
                    callback.onSuccess(singleMessages);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }


    /**
     * Range query through queryHistoryByRange with the same result conversion; unlike the other
     * loaders it has no availability guard, so chatService must already exist.
     */
    public void loadMessagesByPage(long sessionId, int sessionType, int start, int end, int msgType, int flag, @NonNull ResultCallback<List<SingleChatMessage>> callback) {

        chatService.queryHistoryByRange(sessionId, sessionType, start, end, msgType, flag, new HistoryCallback() {
            @Override
            public void onHistoryLoaded(List<IMMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    callback.onSuccess(null);
                } else {
                    List<SingleChatMessage> singleMessages = SessionConverter.fromIMMessages(messages);
                    callback.onSuccess(singleMessages);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }


    /**
     * Backed by chatService.deleteMessage with seq and msgCount; returned messages are converted
     * the same way as in the other loaders.
     */
    public void loadMessagesByRange(long sessionId, int sessionType, long seq, int msgCount, @NonNull ResultCallback<List<SingleChatMessage>> callback) {
        if (isServiceUnavailable() && callback != null) {
            callback.onError(-1, "");
            return;
        }
        chatService.deleteMessage(sessionId, sessionType, seq, msgCount, new HistoryCallback() {
            @Override
            public void onHistoryLoaded(List<IMMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    callback.onSuccess(null);
                } else {
                    List<SingleChatMessage> singleMessages = SessionConverter.fromIMMessages(messages);
                    callback.onSuccess(singleMessages);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    /**
     * The largest message id among the stored subscription messages (the point the next fetch of
     * session 5 starts after), read off the main thread; a null callback is allowed.
     */
    public void getLocalSubscribleMaxMsgId(final ResultCallback<Long> callback) {
        // The database read runs in doInBackground, and the callback, if any, receives the value
        // in onPostExecute.
        new BaseChatDbAsyncTask<Long>() {
            @Override
            protected Long doInBackground() {
                return ChatSubsDbUtils.getMaxMsgIdOfSubsMsgs(context);
            }

            @Override
            protected void onPostExecute(Long maxMsgId) {
                if (callback != null) {
                    callback.onSuccess(maxMsgId);
                }
            }
        }.execute();
    }

    /**
     * Reads stored messages for notifyWid from the local store, with the given backward flag and
     * count, and passes the result to the callback unchanged; this method has no error path.
     */
    public void loadSubsMessages(long notifyWid, int backward, int msgCount, ResultCallback<List<SingleChatMessage>> callback) {

        new BaseChatDbAsyncTask<List<SingleChatMessage>>() {
            @Override
            protected List<SingleChatMessage> doInBackground() {
                return
                        ChatSubsDbUtils.getSubsMsgOneSession(
                                context,
                                notifyWid,
                                backward,
                                msgCount);
            }

            @Override
            protected void onPostExecute(List<SingleChatMessage> sessions) {
                if (callback != null) {
                    callback.onSuccess(sessions);
                }
            }

        }.execute();
    }

    /**
     * Calls chatService.deleteMessages with session type 1 and converts the result like the
     * loaders; there is no availability guard, so chatService must exist.
     */
    public void loadSubsMessagesByIds(List<Long> msgIds, int backward, int msgCount, @NonNull ResultCallback<List<SingleChatMessage>> callback) {
        chatService.deleteMessages(msgIds, 1, backward, msgCount, new HistoryCallback() {
            @Override
            public void onHistoryLoaded(List<IMMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    callback.onSuccess(null);
                    return;
                }

                List<SingleChatMessage> singleMessages = SessionConverter.fromIMMessages(messages);
                callback.onSuccess(singleMessages);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    public void loadSessionsFrom(long lastMsgId, int sessionType, ResultCallback<List<IMChatSession>> callback) {
        // A null callback returns before any service call, because the results would have nowhere
        // to go.
        if (callback == null) {
            return;
        }
        if (isServiceUnavailable()) {
            callback.onError(-1, "");
            return;
        }
        chatService.queryMessageSet(lastMsgId, sessionType, new SessionListCallback() {

            @Override
            public void onFail(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSessionsLoaded(List<IMSession> list) {
                if (list != null && !list.isEmpty()) {
                    List<IMChatSession> sessions = SessionConverter.toChatSessions(list);
                    callback.onSuccess(sessions);
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }


    /**
     * The callback must be non-null; readStatus and sessionType go unchanged to queryConversation,
     * and an empty or null result arrives as onSuccess(null).
     */
    public void loadSessions(int readStatus, int sessionType, @NonNull ResultCallback<List<IMChatSession>> callback) {
        if (isServiceUnavailable()) {
            callback.onError(-1, "");
            return;
        }
        Logger.d(TAG, "getLocalIMSessions:offset=" + readStatus
                + ",limit="
                + sessionType);

        chatService.queryConversation(readStatus, sessionType, new SessionListCallback() {
            @Override
            public void onFail(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSessionsLoaded(List<IMSession> list) {
                if (list != null && !list.isEmpty()) {
                    Logger.d(TAG, "getLocalIMSessions:list.size=" + list.size());
                    List<IMChatSession> sessions = SessionConverter.toChatSessions(list);
                    callback.onSuccess(sessions);
                } else {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * The subscription sessions stored locally (one per subscribed account), newest first, read
     * off the main thread; an empty list when there are none.
     */
    public void loadSubsSessions(final ResultCallback<List<IMChatSession>> callback) {
        new BaseChatDbAsyncTask<List<IMChatSession>>() {
            @Override
            protected List<IMChatSession> doInBackground() {
                // The uid is read when the background task runs, not when the call is made.
                return ChatSubsDbUtils.getHistorySubsSessionList(context, UserInfoManager.getUid2());
            }

            @Override
            protected void onPostExecute(List<IMChatSession> sessions) {
                if (callback != null) {
                    callback.onSuccess(sessions);
                }
            }
        }.execute();
    }

    /**
     * A single background task marks this writer's session 5 messages read, deletes them, deletes
     * the writer's session row and refreshes session 5's last message. Afterwards the chat service
     * receives a read receipt for session 5 and the callback gets true. An exception while
     * creating or starting the task is only printed, and the callback then receives nothing.
     */
    public void deleteSubsSession(long notifySessionId, ResultCallback<Boolean> callback) {
        try {
            new BaseChatDbAsyncTask<Integer>() {
                @Override
                protected Integer doInBackground() {

                    ArrayList<Long> msgIdcursor = ChatSubsDbUtils.getAllSubsMsgIdsOfOneWriter(context, notifySessionId);
                    // With no stored ids, the read and delete steps are skipped, but the session
                    // row is still removed and the last message refreshed.
                    if (msgIdcursor != null && !msgIdcursor.isEmpty()) {

                        //标记已读所有信息,
                        ImMessageDao.markMessagesRead(context,
                                msgIdcursor,
                                5L,
                                1);

                        ImMessageDao.deleteMessagesByIds(context,
                                msgIdcursor,
                                5L,
                                1);
                    }
                    //删除单个公众号session
                    ChatSubsDbUtils.deleteSingleSubsSession(
                            context,
                            notifySessionId);

                    // Runs after the deletions, so session 5's last message is taken from the
                    // messages that remain.
                    ImMessageDao.updateSessionLastMessage(context, 5L, 1);
                    return 0;
                }

                @Override
                protected void onPostExecute(Integer msgCount) {
                    chatService.onReadReceipt(5L, 1);

                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In the background, marks this writer's unread session 5 messages read and sets its session
     * unread count to zero; afterwards it notifies session listeners with event 6 and count -1,
     * then reports true.
     */
    public void markSubsSessionRead(long notifySessionId, ResultCallback<Boolean> callback) {
        try {
            new BaseChatDbAsyncTask<Integer>() {
                @Override
                protected Integer doInBackground() {
                    //查询单个公众号所有未读消息id
                    ArrayList<Long> cursor = ChatSubsDbUtils.getAllUnreadSubsMsgIdsOfOneWriter(
                            context,
                            notifySessionId);
                    if (cursor != null && !cursor.isEmpty()) {
                        //标记这个公众号下所有消息为已读消息
                        ImMessageDao.markMessagesRead(
                                context,
                                cursor,
                                5L,
                                1);

                    }
                    //标记单个公众号session的未读数量为0
                    ChatSubsDbUtils.readOneSubsIMSession(
                            context,
                            notifySessionId);
                    return 0;
                }

                @Override
                protected void onPostExecute(Integer msgCount) {
                    notifySessionChanged(6, notifySessionId, -1);
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearUnreadSessions(ResultCallback<Boolean> callback) {
        if (isServiceUnavailable() && callback != null) {
            callback.onError(-1, "");
            return;
        }
        // clearCache returns no result here: once the guard passes, the callback gets true 1.5
        // seconds later through mainHandler, whatever the service did, and there is no failure
        // path.
        chatService.clearCache();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        }, 1500L);
    }

    public void markSessionRead(long lastMsgId, int sessionType, ResultCallback<Boolean> callback) {
        if (isServiceUnavailable() && callback != null) {
            callback.onError(-1, "");
            return;
        }
        // A negative normalized type rejects the call with "Unkown Session Type" before the
        // service is reached.
        int convertedType = SessionConverter.normalizeSessionType(sessionType);
        if (convertedType < 0) {
            callback.onError(-1, "Unkown Session Type");
            return;
        }
        // The same fixed 1500 ms delayed success follows as in clearUnreadSessions.
        chatService.markRead(lastMsgId, convertedType);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        }, 1500L);
    }

    /**
     * Normalizes the session type as markSessionRead does, then calls queryTopic; success reaches
     * the callback as true.
     */
    public void deleteSession(long lastMsgId, int sessionType, ResultCallback<Boolean> callback) {
        if (isServiceUnavailable() && callback != null) {
            callback.onError(-1, "");
            return;
        }
        int convertedType = SessionConverter.normalizeSessionType(sessionType);
        if (convertedType < 0) {
            callback.onError(-1, "Unkown Session Type");
            return;
        }
        chatService.queryTopic(lastMsgId, convertedType, new SimpleResultCallback() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }
        });
    }

    /**
     * Converts the message with toIMMessage and uploads it. Success reports the sent message's
     * unique id, message id and content; errors report the unique id copied from the caller's
     * message.
     */
    public void sendSingleMessage(SingleChatMessage message, ChatSingleSendCallback callback) {
        if (isServiceUnavailable() && callback != null) {
            callback.onSendError(message.mUniqueId, -1, "");
            return;
        }
        IMMessage msg = toIMMessage(message);
        chatService.uploadMessage(msg, new SendCallback() {
            @Override
            public void onMessageSent(IMMessage sentMsg) {
                if (callback != null) {
                    callback.onSendSuccess(sentMsg.getUniqueId(), sentMsg.getMessageId(), sentMsg.getContent());
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                if (callback != null) {
                    callback.onSendError(msg.getUniqueId(), code, errMsg);
                }
            }
        });
    }

    /**
     * Relays every stage of queryGroupInfo, which uses session type 1, to the listener and
     * converts message objects to SingleChatMessage; with a null listener the call still proceeds,
     * silently.
     */
    public void sendMessageByType(String content, int msgType, long sessionId, ChatSendListener callback) {
        if (isServiceUnavailable()) {
            if (callback != null) {
                callback.onSendError(-1, "");
            }
            return;
        }
        chatService.queryGroupInfo(content, msgType, 1, sessionId, new GroupInfoCallback() {
            @Override
            public void onSendResult(long plotId, int code, String message) {
                if (callback != null) {
                    callback.onSendResult(plotId, code, message);
                }
            }

            @Override
            public void onSendError(int code, String msg) {
                if (callback != null) {
                    callback.onSendError(code, msg);
                }
            }

            @Override
            public void onSendProgress(long uniqueId) {
                if (callback != null) {
                    callback.onSendProgress(uniqueId);
                }
            }

            @Override
            public void onSendAck(IMMessage message) {
                if (callback != null) {
                    SingleChatMessage chatMessage = SessionConverter.fromIMMessage(message);
                    callback.onSendComplete(chatMessage);
                }
            }

            @Override
            public void onSendComplete(IMMessage message) {
                if (callback != null) {
                    SingleChatMessage chatMessage = SessionConverter.fromIMMessage(message);
                    callback.onSendAck(chatMessage);
                }
            }

            @Override
            public void onSendFailed(IMMessage message) {
                if (callback != null) {
                    SingleChatMessage chatMessage = SessionConverter.fromIMMessage(message);
                    callback.onSendFailed(chatMessage);
                }
            }
        });
    }

    /**
     * The same relay as sendMessageByType for a message identified by msgKey and msgId; an empty
     * key is rejected with -1, like an unavailable service.
     */
    public void sendMessageByKey(String msgKey, long msgId, ChatSendListener callback) {
        if (isServiceUnavailable() || TextUtils.isEmpty(msgKey)) {
            if (callback != null) {
                callback.onSendError(-1, "");
            }
            return;
        }
        chatService.queryMessageList(msgKey, 1, msgId, new MessageSendListener() {
            @Override
            public void onSendResult(long plotId, int code, String message) {
                if (callback != null) {
                    callback.onSendResult(plotId, code, message);
                }
            }

            @Override
            public void onSendError(int code, String msg) {
                if (callback != null) {
                    callback.onSendError(code, msg);
                }
            }

            @Override
            public void onSendProgress(long uniqueId) {
                if (callback != null) {
                    callback.onSendProgress(uniqueId);
                }
            }

            @Override
            public void onSendAck(IMMessage message) {
                if (callback != null) {
                    SingleChatMessage chatMessage = SessionConverter.fromIMMessage(message);
                    callback.onSendComplete(chatMessage);
                }
            }

            @Override
            public void onSendComplete(IMMessage message) {
                if (callback != null) {
                    SingleChatMessage chatMessage = SessionConverter.fromIMMessage(message);
                    callback.onSendAck(chatMessage);
                }
            }

            @Override
            public void onSendFailed(IMMessage message) {
                if (callback != null) {
                    SingleChatMessage chatMessage = SessionConverter.fromIMMessage(message);
                    callback.onSendFailed(chatMessage);
                }
            }
        });
    }

    /**
     * Stores a partial IMDBMessage through storeMessage; it carries only the message id, session
     * id and type, and attachment status 1. Does nothing when the service is unavailable.
     */
    public void resetAttachmentStatus(long sessionId, int sessionType, long msgId) {
        if (isServiceUnavailable()) {
            return;
        }
        IMMessage imMessage = new IMDBMessage();
        imMessage.setMessageId(msgId);
        imMessage.setAttachmentProcessStatus(1);
        imMessage.setSessionId(sessionId);
        imMessage.setSessionType(sessionType);
        chatService.storeMessage(imMessage);
    }

    public void deleteMessage(long msgId, long uniqueId, long sessionId, ResultCallback<Void> callback) {
        if (isServiceUnavailable()) {
            if (callback != null) {
                callback.onError(-1, "");
            }
            return;
        }
        // A session-type-1 message built from the ids alone; success reaches the callback as null.
        IMMessage msg = MessageFactory.createMessage(sessionId, 1, msgId, uniqueId);
        chatService.sendMessageWithCallback(msg, sessionId, 1, new SimpleCallback() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public void deleteMessages(long msgId, long uniqueId, long sessionId, ResultCallback<Void> callback) {
        if (isServiceUnavailable()) {
            if (callback != null) {
                callback.onError(-1, "");
            }
            return;
        }
        IMMessage msg = MessageFactory.createMessage(sessionId, 1, msgId, uniqueId);
        // Same as deleteMessage, except that the built message is wrapped in a one-element list
        // for sendMessages.
        List<IMMessage> list = new ArrayList<IMMessage>();
        list.add(msg);
        chatService.sendMessages(list, sessionId, 1, new SimpleCallback() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public void updateMessageContent(long msgId, int msgType, long extra, String content, ResultCallback<Integer> callback) {
        if (isServiceUnavailable() && callback != null) {
            callback.onError(-1, "");
            return;
        }
        chatService.updateMessageContent(msgId, msgType, extra, content, new app.http2.ResultCallback<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer integer) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Content update for a session-type-1 message whose outcome is only logged; empty content is
     * skipped before the service is called.
     */
    public void updateSingleMsgContent(long uid, long msgId, String content) {
        if (isServiceUnavailable()) {
            Logger.d(TAG, "updateSingleMsgContent skipped, chat service unavailable, msgId=" + msgId);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        chatService.updateMessageContent(uid, 1, msgId, content, new app.http2.ResultCallback<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer integer) {
                Logger.d(TAG, "updateSingleMsgContent success msgId=" + msgId);
            }

            @Override
            public void onError(int i, String s) {
                Logger.d(TAG, "updateSingleMsgContent failed msgId=" + msgId + " code=" + i + " message=" + s);
            }
        });
    }

    /**
     * Calls markConversationRead and maps any success to true, ignoring the Boolean the service
     * returns.
     */
    public void setSessionPinned(long msgId, int msgType, long extra, ResultCallback<Boolean> callback) {
        if (isServiceUnavailable() && callback != null) {
            callback.onError(-1, "");
            return;
        }
        chatService.markConversationRead(msgId, msgType, extra, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean aBoolean) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }

    /**
     * Logs out of the chat service only; the push connection is left as it is.
     */
    public void disconnect() {
        if (chatService != null) {
            chatService.logout();
        }
    }

    /**
     * Closes the push connection and immediately starts a fresh login through connectPushService.
     */
    public void closeConnection() {
        if (pushService != null) {
            pushService.closeConnection();

            connectPushService();
        }
    }

    /**
     * Fetches the push service from the registry if init did not obtain one, registers this
     * object's listeners on it, then attempts the login.
     */
    public void connectPushService() {
        if (pushService == null) {
            pushService = ServiceRegistry.getInstance().getService(IXPushService.class);
        }

        if (pushService != null) {
            pushService.addStateListener(this);
            pushService.addMessageListener(this);
        }
        connectPush();
    }

    private void connectPush() {
        // Login is attempted only when the push state is neither connecting nor connected.
        if (pushService != null &&
                (pushService.getState() != ConnectionState.CONNECTING
                        && pushService.getState() != ConnectionState.CONNECTED
                        && pushService.getState() != ConnectionState.CONNECTING)) {
            pushService.login(new VisitorLoginInfo("app"), new app.net.message.MessageListener() {
                @Override
                public void onEvent(int errCode, String errMsg) {
                    Logger.d(TAG, "推送长连接登录失败：" + errCode + " " + errMsg);
                    // Random delay in seconds: for a non-negative draw, value % 1200 + 600 falls
                    // in 600..1799. Example: a draw of 2500 gives 100 + 600 = 700 seconds, posted
                    // as 700000 ms. Seeding from the current time gives each failure a new draw.
                    long delayTime = Math.abs(new Random(System.currentTimeMillis()).nextLong()) % 1200 + 600;
                    if (retryLoginTask == null) {
                        retryLoginTask = new RetryLoginTask();
                    }
                    retryLoginTask.delaySeconds = delayTime;
                    // Removing first replaces any pending retry, so after a run of failures only
                    // the latest delay is queued.
                    mainHandler.removeCallbacks(retryLoginTask);
                    mainHandler.postDelayed(retryLoginTask, delayTime * 1000);
                    // Error codes from 400 to 599 still schedule the retry but skip the event
                    // record below.
                    if (errCode >= 400 && errCode < 600) {
                        return;
                    }
                    XdcsLogger.recordEvent("IMPUSH", "errorCode:" + errCode + ", errorMsg:" + errMsg);
                }

                @Override
                public void onMessage(Message message) {
                    Logger.d(TAG, "推送长连接登录成功");
                }
            }, DeviceUtil.getDeviceId2(context));
        }
    }

    /**
     * IM_IDLE when there is no push service.
     */
    private ConnectionState getPushStatus() {
        if (pushService != null) {
            return pushService.getState();
        }
        return ConnectionState.IM_IDLE;
    }

    /**
     * Unlike closeConnection, this removes this object's listeners and starts no new login.
     */
    public void unregisterAndClose() {
        if (pushService != null) {
            pushService.removeStateListener(this);
            pushService.removeMessageListener(this);
            pushService.closeConnection();
        }
    }

    /**
     * True only when the chat service exists, is not CONNECTED, and isReady reports false.
     */
    public boolean isReconnectNeeded() {
        if (chatService != null && chatService.getConnectionState() != ConnectionState.CONNECTED) {
            return !chatService.isReady();
        }
        return false;
    }

    /**
     * Logs into the chat service with the current device id; chatService must exist. Failures also
     * show a toast when SchemeConfig.debugMode is on, and success passes 0 to the callback.
     */
    public void loginIm(long uid, String token, final LoginResultCallback callback) {
        IMLoginInfo loginInfo = new IMLoginInfo("mainApp", uid, token, 0L, DeviceUtil.getDeviceId2(context));
        chatService.login(loginInfo, new ImCallback() {
            @Override
            public void onError(int code, String msg) {
                if (SchemeConfig.debugMode) {
                    ToastUtil.showToast(msg);
                }
                if (callback != null)
                    callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess() {
                Logger.d(TAG, "IM 登录成功");
                if (callback != null)
                    callback.onSuccess(0L);
            }
        });
    }

    public void addListener(ChatGroupInfoListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener receives each
        // event once.
        if (listener != null && !sessionListeners.contains(listener)) {
            sessionListeners.add(listener);
        }
    }

    public void removeListener(ChatGroupInfoListener listener) {

        sessionListeners.remove(listener);
    }

    /**
     * One shared instance, reposted by connectPush; delaySeconds only feeds the log message,
     * because the actual wait is fixed when the task is posted.
     */
    private class RetryLoginTask implements Runnable {
        long delaySeconds;

        @Override
        public void run() {
            Logger.d(TAG, "retry login, delay : " + delaySeconds + "s");
            // Gives up when there is no push service, when a user is fully logged in, or when push
            // is already connected or connecting; otherwise it runs the whole connect path again,
            // and a new failure schedules another retry.
            if (pushService == null
                    || isUserLoggedIn()
                    || getPushStatus() == ConnectionState.CONNECTED
                    || getPushStatus() == ConnectionState.CONNECTING) {
                return;
            }
            connectPushService();
        }
    }

    /**
     * All three must hold: the logged-in flag, a positive uid and a non-empty token.
     */
    private boolean isUserLoggedIn() {
        return UserInfoManager.isLoggedIn()
                && UserInfoManager.getUid2() > 0
                && !TextUtils.isEmpty(UserInfoManager.getToken2());
    }

    /**
     * Also true when the IM store's current user id is not positive or differs from the logged-in
     * uid; for example, stored 42 with logged-in 57 makes every guarded call fail with -1.
     */
    private boolean isServiceUnavailable() {
        return chatService == null || !isCurrentUserValid();
    }

    private boolean isCurrentUserValid() {
        long cid = ImSharedPrefs.getCurrentUserId(BaseApplication.getMyApplicationContext());
        return cid > 0 && cid == UserInfoManager.getUid2();
    }

    /**
     * Among messages whose notify end time is still in the future, picks the one with the greatest
     * time; on equal times the earlier list entry is kept. Example at now 1000: (end 900, time 80)
     * has expired and is skipped; of (end 2000, time 60) and (end 1500, time 70), the time-70
     * message wins. Returns null when none is still valid.
     */
    private IMMessage pickLatestNotifyMessage(List<IMMessage> list) {
        long currentTime = System.currentTimeMillis();
        long latestTime = -1;
        IMMessage targetMsg = null;
        for (IMMessage item : list) {
            if (item.getNotifyMsgEndTime() > currentTime && item.getTime() > latestTime) {
                latestTime = item.getTime();
                targetMsg = item;
            }
        }
        return targetMsg;
    }


    /**
     * If the stored maximum message id already reaches the session's last message id, listeners
     * receive the session at once. Otherwise newer session 5 messages are fetched through
     * loadMessages, saved locally, and only then is the session delivered; a failed or empty fetch
     * delivers nothing. The max-id lookup runs on the calling thread.
     */
    private void handleSubsSession(IMChatSession session) {
        long maxMsgIdOfSubsMsgs = ChatSubsDbUtils.getMaxMsgIdOfSubsMsgs(context);
        if (maxMsgIdOfSubsMsgs >= session.getLastMsgMessageId()) {
            //just return session, update session.
            List<IMChatSession> sessions = new ArrayList<>(1);
            sessions.add(session);
            for (ChatGroupInfoListener listener : sessionListeners) {
                listener.onSessionsUpdated(sessions);
            }
            return;
        }
        loadMessages(5L, 1, maxMsgIdOfSubsMsgs, new ResultCallback<List<SingleChatMessage>>() {
            @Override
            public void onSuccess(@Nullable List<SingleChatMessage> value) {
                if (value != null && !value.isEmpty()) {
                    new BaseChatDbAsyncTask<Integer>() {
                        @Override
                        protected Integer doInBackground() {
                            // The save result is not inspected; listeners receive the session once
                            // the task finishes, whatever was saved.
                            int saveRes = ChatSubsDbUtils.saveSubsMessageList(context, value, UserInfoManager.getUid2());
                            return saveRes;
                        }

                        @Override
                        protected void onPostExecute(Integer integer) {
                            List<IMChatSession> sessions = new ArrayList<>(1);
                            sessions.add(session);
                            for (ChatGroupInfoListener listener : sessionListeners) {
                                listener.onSessionsUpdated(sessions);
                            }
                        }
                    }.execute();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Copies subType, attachment and token; a null subType or token leaves ImBroadcastMessage's
     * own default for that field.
     */
    private ImBroadcastMessage toBroadcastMessage(SystemMessage msg) {
        ImBroadcastMessage result;
        result = new ImBroadcastMessage();
        if (msg.subType != null) {
            result.msgType = msg.subType;
        }
        result.content = msg.attachment;
        if (msg.token != null) {
            result.token = msg.token;
        }
        return result;
    }

    /**
     * Only message type 7 yields a task. DIY type 1 copies the picture-and-text fields directly,
     * and DIY types 4, 5 and 6 use the first content item with fallbacks; any other combination
     * returns null, and no notification is shown.
     */
    private PushTask buildPushTask(SingleTalkModel talkModel) {
        PushTask pushTask = null;
        if (talkModel.mMsgType == 7) {
            pushTask = PushTask.create("strong_message").setFromSocket(true);
            if (talkModel.mDIYType == 1) {
                pushTask.msgId = talkModel.mMsgId;
                SingleTalkModel.ItingPicTxtInfo itingPicTxtInfo =
                        talkModel.mItingMsgInfo;
                pushTask.picUrl = itingPicTxtInfo.picUrl;
                pushTask.mainTitle = itingPicTxtInfo.mainTitle;
                pushTask.subTitle = itingPicTxtInfo.subTitle;
                pushTask.itingUrl = itingPicTxtInfo.itingUrl;
                return pushTask;
            } else if (talkModel.mDIYType == 5 ||
                    talkModel.mDIYType == 6 ||
                    talkModel.mDIYType == 4) {
                // Requires contents to hold at least one item.
                NoticeAndSubscribleMsgModel.NoticeAndSubscribleItem itemInfo =
                        talkModel.mNoticeSubsMsgInfo.contents.get(0);
                pushTask.msgId = talkModel.mMsgId;
                pushTask.mainTitle = itemInfo.title;
                // Subtitle priority: the summary, else fixed text when materialType is 3, else the
                // item's content; the checks below then fill an empty title or subtitle with fixed
                // text.
                if (TextUtils.isEmpty(itemInfo.summary)) {
                    if (talkModel.mNoticeSubsMsgInfo.materialType == 3) {
                        pushTask.subTitle = "点击查看详情";
                    } else {
                        pushTask.subTitle = itemInfo.content;
                    }
                } else {
                    pushTask.subTitle = itemInfo.summary;
                }
                pushTask.itingUrl = itemInfo.url;
                if (TextUtils.isEmpty(pushTask.mainTitle)) {
                    pushTask.mainTitle = "你收到一条提醒";
                }
                if (TextUtils.isEmpty(pushTask.subTitle)) {
                    pushTask.subTitle = "点击查看详情";
                }

                return pushTask;
            }
        }
        return null;
    }


    /**
     * Maps app message types to factory calls: 1 text, 2 image, 3 video, 7 DIY with its subtype, 5
     * audio; any other type is sent as text. All use session type 1, and image and video also pass
     * the current uid.
     */
    private IMMessage toIMMessage(SingleChatMessage talkModel) {
        IMMessage msg;
        if (talkModel.mMsgType == 1) {
            msg = MessageFactory.createTextMessage(
                    talkModel.mSessionId, 1,
                    talkModel.mMsgContent);

        } else if (talkModel.mMsgType == 2) {
            msg = MessageFactory.createImageMessage(
                    talkModel.mSessionId, UserInfoManager.getUid2(),
                    1, talkModel.mMsgContent);
        } else if (talkModel.mMsgType == 3) {
            msg = MessageFactory.createVideoMessage(
                    talkModel.mSessionId, UserInfoManager.getUid2(),
                    1, talkModel.mMsgContent);

        } else if (talkModel.mMsgType == 7) {
            msg = MessageFactory.createDiyMessage(
                    talkModel.mSessionId, 1,
                    talkModel.mDiyType, talkModel.mMsgContent);

        } else if (talkModel.mMsgType == 5) {
            msg = MessageFactory.createAudioMessage(
                    talkModel.mSessionId, 1,
                    talkModel.mMsgContent);

        } else {
            msg = MessageFactory.createTextMessage(
                    talkModel.mSessionId, 1,
                    talkModel.mMsgContent);
        }
        // The sender and unique id are copied from the caller's model after creation, so send
        // results carry the caller's unique id.
        msg.setSenderId(talkModel.mSenderUid);
        msg.setUniqueId(talkModel.mUniqueId);
        return msg;
    }
}
