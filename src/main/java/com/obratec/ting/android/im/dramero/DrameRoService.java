/*
 * Acts as the client-side facade of an instant-messaging connection. init builds the connection
 * and the sender, sync, push, system and unread helpers around one shared MessageHub. The public
 * methods mostly check that a user is logged in and then delegate to those helpers. Login state
 * lives in loginInfo, loginInProgress, ready and reloginCount. Failed logins and connection breaks
 * schedule relogin runs on a main-looper Handler, using delays from computeRetryDelay, until a
 * non-retryable error is passed to connect listeners. Callbacks from the connection, hub, network
 * monitor and push channel land on this object and are fanned out to the registered listener
 * lists, and init must run before any other method.
 */
package com.obratec.ting.android.im.dramero;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.im.dramero.model.IMLoginInfo;
import com.obratec.ting.android.im.dramero.model.IMMessage;

import im.message.convert.AdapterRegistrar;
import im.message.convert.ConfigRegistrar;
import im.message.convert.JoinResultConverter;

import listener.ErrorListener;
import renvera.MessageStatusListener;
import listener.ImCallback;
import renvera.ConnectListener;
import renvera.MessageListener;
import listener.GroupMessageListener;
import renvera.SessionListener;
import renvera.GroupInfoCallback;
import renvera.SendCallback;
import renvera.MessageSendListener;
import renvera.NetStateListener;
import renvera.SimpleCallback;
import renvera.HistoryCallback;
import renvera.SessionListCallback;
import renvera.SimpleResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import app.imdb.ImMessageDao;
import app.imdb.ImSharedPrefs;
import app.imdb.ImDatabaseHelper;

import app.im.ImLoginManager;
import app.im.service.ImLoginService;
import app.im.config.ImConnection;
import app.im.config.ImConnectionImpl;

import app.log4.ImLogger;
import app.message3.MessageHub;
import app.message3.MessageHubImpl;

import app.chat6.ChatMessageManager;
import app.netstate.NetworkStateManager;
import app.netstate.NetworkListener;
import app.sync.SingleChatSyncManager;
import notifysync.NotifySyncManager;
import notifysync.SyncEventListener;

import service.ChatService;
import app.callback6.ResponseCallback;

import im.listener.PushEventListener;
import im.listener.ImEventListener;
import im.state.ConnectionState;
import imconfig.PushConfig;
import imconfig.NotifyConfig;
import policy.PrivateGroupPolicy;
import logtag.LogTag;
import request.ChatMessageService;
import request.PushService;
import system.SystemService;
import systemimpl.SystemServiceImpl;
import unread.UnreadService;
import errreport.ErrorReporter;
import app.http2.ResultCallback;
import envswitch.EnvSwitchReceiver;

/**
 * One instance implements the public interface and also registers itself as the connection
 * listener and as the hub's hook, filter, state, APM and group-message listener, so callbacks from
 * all of them arrive here.
 */
public class DrameRoService implements IXChatService, PushEventListener, MessageHub.ApmHook, MessageHub.MessageFilter, MessageHub.StateListener, ImEventListener, NetworkListener, GroupMessageListener {
    /**
     * Static, so setDebugMode on any instance changes it for every instance.
     */
    public static boolean debugMode = false;
    /**
     * Gates the startSync call after a successful login or relogin and on each CONNECTED state.
     */
    private static boolean autoSyncEnabled = true;
    private static PrivateGroupPolicy privateGroupPolicy = PrivateGroupPolicy.PRIVATE_GROUP_BOTH;
    /**
     * Copy-on-write lists let callbacks iterate while listeners are added or removed from another
     * thread; each add method skips null and duplicates.
     */
    private List<ConnectListener> connectListeners = new CopyOnWriteArrayList();
    private Context context;
    private ImConnection connection;
    private AdapterRegistrar messageConfig;
    private List<ImEventListener> apmListeners = new CopyOnWriteArrayList();
    private IMLoginInfo loginInfo;
    private ImLoginService loginManager;
    private MessageHub listenerHub;
    private Handler mainHandler;
    private List<MessageListener> messageListeners = new CopyOnWriteArrayList();
    private ChatService messageSender;
    private List<GroupMessageListener> messageStoreListeners = new CopyOnWriteArrayList();
    private List<MessageStatusListener> messageStatusListeners = new CopyOnWriteArrayList();
    private ChatMessageService chatMessageService;
    private List<NetStateListener> netStateListeners = new CopyOnWriteArrayList();
    private SyncEventListener messageQuery;
    /**
     * Set on CONNECTED and cleared on logout.
     */
    private boolean hasConnected = false;
    /**
     * Guards against overlapping logins: while it is true, loginInternal ignores a call and
     * relogin returns at once.
     */
    private boolean loginInProgress = false;
    /**
     * Counts consecutive relogin failures and feeds computeRetryDelay. It is reset to 0 on
     * success, when the network becomes available, on a switch to the foreground and on a
     * non-retryable error.
     */
    private int reloginCount = 0;
    private PushService pushService;
    private SystemService systemService;
    /**
     * Set false when a login or relogin starts and stays false across scheduled retries. It
     * returns to true on success, on a non-retryable error, on logout and whenever a relogin is
     * skipped. Volatile so isReady sees writes made on other threads.
     */
    private volatile boolean ready = true;
    private SingleChatSyncManager syncService;
    private List<SessionListener> syncListeners = new CopyOnWriteArrayList();
    private UnreadService unreadService;

    @Override
    public void init(Context context2) {
        this.context = context2;
        this.connection = new ImConnectionImpl.Builder().setName("IM_DrameRo_Connection").build();
        this.messageConfig = new AdapterRegistrar();
        this.connection.init(context2, this.messageConfig, new ConfigRegistrar(), new JoinResultConverter());
        this.listenerHub = new MessageHubImpl();
        this.loginManager = new ImLoginManager(context2, this.connection);
        this.systemService = new SystemServiceImpl(context2);
        // The sender, the notify-sync manager and the unread service receive this object's
        // listener lists together with the shared hub.
        this.messageSender = new ChatMessageManager(context2, this.connection, this.messageListeners, this.syncListeners, this.messageConfig, this.listenerHub);
        this.messageQuery = new NotifySyncManager(context2, this.connection, this.messageListeners, this.messageStoreListeners, this.messageConfig, this.listenerHub);
        this.chatMessageService = new ChatMessageService(context2, this.messageSender);
        this.pushService = new PushService(context2, this.messageSender);
        // SingleChatSyncManager is held as a process-wide singleton: init configures it, and
        // getInstance returns that shared instance, which checkConnectionOnFront also calls
        // directly.
        SingleChatSyncManager.init(context2, this.connection, this.listenerHub);
        this.syncService = SingleChatSyncManager.getInstance();
        this.unreadService = new UnreadService(context2, this.listenerHub, this.syncListeners);
        // All relogin retries and connect-error notifications run through this main-looper
        // handler.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.messageSender.clearCache();
        // This object is registered only after every helper field above is assigned, so callbacks
        // delivered through these registrations find them set.
        this.connection.addConnectionListener(this);
        this.listenerHub.addHook(this);
        this.listenerHub.addFilter(this);
        this.listenerHub.addStateListener(this);
        this.listenerHub.addApmListener(this);
        this.listenerHub.addMessageListener(this);
        NetworkStateManager.getInstance(this.context).addListener(this);
        ErrorReporter.getInstance().init(this.connection, this.listenerHub);
        reportSendFailureApm();
    }

    /**
     * Installs a static error listener on ImMessageDao that turns each reported error into a
     * failed "process_send" APM record with code 100 and the current host and port, delivered
     * through onApmInfo. Nothing is reported while the connection has no current address.
     */
    private void reportSendFailureApm() {
        ImMessageDao.setErrorListener(new ErrorListener() {
            @Override
            public void onError(String error) {
                if (DrameRoService.this.connection != null && DrameRoService.this.connection.getCurrentAddress() != null) {
                    ImNetApmInfo info = new ImNetApmInfo("process_send");
                    info.isSuccess = false;
                    info.errCode = 100;
                    info.currentHost = DrameRoService.this.connection.getCurrentAddress().getHost();
                    info.currentPort = DrameRoService.this.connection.getCurrentAddress().getPort();
                    DrameRoService.this.onApmInfo(info);
                }
            }
        });
    }

    // These error codes end the login attempts; 11006 is retried only while isNetworkOn() holds.
    private boolean shouldRetry(int errCode, boolean networkOnline) {
        if (errCode == 11004 || errCode == 10002 || errCode == 10003 || errCode == 10005) {
            return false;
        }
        // Example: 11006 with networkOnline false falls through to false, while 11006 online, or
        // any unlisted code such as 11001, returns true.
        if (errCode != 11006 || networkOnline) {
            return true;
        }
        return false;
    }

    /**
     * Static, so the policy is shared by all instances.
     */
    public static void setPrivateGroupPolicy(PrivateGroupPolicy policy) {
        privateGroupPolicy = policy;
    }

    private void checkConnectionOnFront() {
        // On return to the foreground, CONNECTED calls retryOnSwitchFront on the sync singleton
        // and KICK_OUT does nothing. Any other state restarts relogin from a zero count.
        ConnectionState state = this.connection.getConnectionState();
        if (state == ConnectionState.CONNECTED || state == ConnectionState.KICK_OUT) {
            if (state == ConnectionState.CONNECTED) {
                SingleChatSyncManager.getInstance().retryOnSwitchFront();
                return;
            }
            return;
        }
        this.reloginCount = 0;
        ImLogger.logEvent("IM Connection Change To Front! Begin New Relogin!");
        relogin();
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void addConnectListener(ConnectListener listener) {
        if (listener != null && !this.connectListeners.contains(listener)) {
            this.connectListeners.add(listener);
        }
    }

    @Override
    public void removeConnectListener(ConnectListener listener) {
        if (listener != null) {
            this.connectListeners.remove(listener);
        }
    }

    @Override
    public void login(IMLoginInfo loginInfo2, ImCallback callback) {
        // Passes firstLogin true, so a retryable failure of this login schedules relogin runs.
        loginInternal(loginInfo2, true, callback);
    }

    /**
     * Re-runs the login with the stored loginInfo and firstReq false. A retryable error increments
     * reloginCount before the delay is computed, so the first retry after a failed relogin uses
     * count 1, for example 4000 ms while the connection reports connected.
     */
    private void relogin() {
        if (this.loginInProgress || this.loginInfo == null) {
            this.ready = true;
            return;
        }
        this.ready = false;
        ImLogger.logLoginState(false, this.connection.getName(), "Relogin Count:" + this.reloginCount + "; IsFront:" + this.connection.isConnected());
        this.loginInProgress = true;
        // Drops any relogin still queued so that at most one is pending. Because both share
        // mainHandler, it also drops any notifyConnectError runnable that has not yet run.
        this.mainHandler.removeCallbacksAndMessages((Object) null);
        this.loginManager.login(this.loginInfo, false, new ImCallback() {
            @Override
            public void onSuccess() {
                DrameRoService.this.loginInProgress = false;
                DrameRoService.this.reloginCount = 0;
                DrameRoService.this.ready = true;
                if (DrameRoService.autoSyncEnabled && DrameRoService.this.syncService != null) {
                    DrameRoService.this.syncService.startSync(DrameRoService.this.loginInfo.getAppId(), DrameRoService.this.loginInfo.getUserId(), true);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                DrameRoService.this.loginInProgress = false;
                if (DrameRoService.this.shouldRetry(errCode, DrameRoService.this.isNetworkOn())) {
                    DrameRoService.this.reloginCount++;
                    DrameRoService.this.mainHandler.removeCallbacksAndMessages((Object) null);
                    DrameRoService.this.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DrameRoService.this.relogin();
                        }
                    }, (long) DrameRoService.this.computeRetryDelay(DrameRoService.this.reloginCount, DrameRoService.this.isNetworkOn()));
                    return;
                }
                // A non-retryable error stops the retries and reports onConnectionError to connect
                // listeners on the main thread.
                DrameRoService.this.reloginCount = 0;
                DrameRoService.this.ready = true;
                DrameRoService.this.notifyConnectError(errCode, errMsg);
                ImLogger.logEvent("DrameRo ReLogin Fail! ErrCode=" + errCode + ", Stop Retry Login!");
            }
        });
    }

    /**
     * Checks loginInfo2 in order: non-null, appId, positive userId, then token. Each failure
     * reports 11002 to callback without touching state. A call made while loginInProgress is true
     * returns without invoking callback. Otherwise the info is stored, the user id is saved to
     * shared prefs and the login starts.
     */
    public void loginInternal(final IMLoginInfo loginInfo2, final boolean firstLogin, final ImCallback callback) {
        if (loginInfo2 == null) {
            if (callback != null) {
                callback.onError(11002, "Can not find LoginInfo");
            }
        } else if (TextUtils.isEmpty(loginInfo2.getAppId())) {
            if (callback != null) {
                callback.onError(11002, "Can not find AppId");
            }
        } else if (loginInfo2.getUserId() <= 0) {
            if (callback != null) {
                callback.onError(11002, "Illegal UserId Parameter");
            }
        } else if (TextUtils.isEmpty(loginInfo2.getToken())) {
            if (callback != null) {
                callback.onError(11002, "Can not find Token");
            }
        } else if (!this.loginInProgress) {
            this.loginInProgress = true;
            this.ready = false;
            this.loginInfo = loginInfo2;
            ImSharedPrefs.setCurrentUserId(this.context, loginInfo2.getUserId());
            this.reloginCount = 0;
            this.mainHandler.removeCallbacksAndMessages((Object) null);
            // Whether this is the first request comes from the info itself, independent of
            // firstLogin.
            this.loginManager.login(loginInfo2, loginInfo2.isFirstReq(), new ImCallback() {
                @Override
                public void onSuccess() {
                    DrameRoService.this.loginInProgress = false;
                    DrameRoService.this.ready = true;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    if (DrameRoService.autoSyncEnabled && DrameRoService.this.syncService != null) {
                        DrameRoService.this.syncService.startSync(loginInfo2.getAppId(), loginInfo2.getUserId(), true);
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    DrameRoService.this.loginInProgress = false;
                    if (callback != null) {
                        callback.onError(errCode, errMsg);
                    }
                    // Only logins with firstLogin true go on to retries; the others just clear the
                    // busy state after the callback has received the error.
                    if (!firstLogin) {
                        DrameRoService.this.ready = true;
                        return;
                    }
                    if (DrameRoService.this.shouldRetry(errCode, DrameRoService.this.isNetworkOn())) {
                        // Starting from 0 makes the first retry wait the shortest delay, 2000 ms
                        // while the connection reports connected.
                        DrameRoService.this.reloginCount = 0;
                        DrameRoService.this.mainHandler.removeCallbacksAndMessages((Object) null);
                        ImLogger.logEvent("IM Connection Login Fail! Begin New Relogin!");
                        DrameRoService.this.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DrameRoService.this.relogin();
                            }
                        }, (long) DrameRoService.this.computeRetryDelay(DrameRoService.this.reloginCount, DrameRoService.this.isNetworkOn()));
                        return;
                    }
                    DrameRoService.this.reloginCount = 0;
                    DrameRoService.this.ready = true;
                    DrameRoService.this.notifyConnectError(errCode, errMsg);
                    ImLogger.logEvent("DrameRo Login Fail! ErrCode=" + errCode + ", Stop Retry Login!");
                }
            });
        }
    }

    // Delay in milliseconds before the next relogin attempt.
    private int computeRetryDelay(int retryCount, boolean networkOn) {
        int baseSec;
        // Connected: counts 0, 1 and 2 give 2000, 4000 and 5000 ms, and 3 or more give a random
        // 15–29 s; for example, nextInt returning 4 yields 19000 ms.
        if (networkOn) {
            if (retryCount == 0) {
                return 2000;
            }
            if (retryCount == 1) {
                return 4000;
            }
            if (retryCount == 2) {
                return 5000;
            }
            baseSec = 15 + new Random().nextInt(15);
        } else if (EnvSwitchReceiver.getEnvironment() != 1) {
            return retryCount == 0 ? 10000 : retryCount == 1 ? 20000 : 30000;
        } else if (retryCount == 1) {
            baseSec = new Random().nextInt(30) + 30;
        } else if (retryCount == 2) {
            baseSec = new Random().nextInt(420) + 180;
        } else {
            baseSec = new Random().nextInt(2400) + 1200;
        }
        // The largest possible result is 3599000 ms, well inside int range.
        return baseSec * 1000;
    }

    /**
     * Clears loginInfo so that any relogin still queued on mainHandler returns at its guard, then
     * closes the database and clears shared prefs.
     */
    @Override
    public void logout() {
        this.loginManager.logout();
        this.loginInProgress = false;
        this.hasConnected = false;
        this.loginInfo = null;
        this.ready = true;
        ImDatabaseHelper.closeDatabase();
        ImSharedPrefs.clear(this.context);
    }

    @Override
    public void clearCache() {
        this.messageSender.clearAllMessages();
    }

    @Override
    public ConnectionState getConnectionState() {
        return this.connection.getConnectionState();
    }

    @Override
    public IMLoginInfo getLoginInfo() {
        return this.loginInfo;
    }

    @Override
    public void addMessageStoreListener(GroupMessageListener listener) {
        if (listener != null && !this.messageStoreListeners.contains(listener)) {
            this.messageStoreListeners.add(listener);
        }
    }

    @Override
    public void removeMessageStoreListener(GroupMessageListener listener) {
        if (listener != null) {
            this.messageStoreListeners.remove(listener);
        }
    }

    /**
     * Hub callback for group messages, forwarded unchanged to each store listener.
     */
    @Override
    public void onGroupMessages(List<IMMessage> messages) {
        if (!this.messageStoreListeners.isEmpty()) {
            for (GroupMessageListener listener : this.messageStoreListeners) {
                listener.onGroupMessages(messages);
            }
        }
    }

    @Override
    public void queryHistoryByRange(long userId, int channelType, int msgId, int read, int count, int cmdType, HistoryCallback callback) {
        this.messageSender.loadMessagesInRange(userId, channelType, msgId, read, count, cmdType, callback);
    }

    @Override
    public void queryMessageState(long userId, int channelType, int messageState, HistoryCallback callback) {
        // Logged-out callers get DISCONNECTED's code and message; without a callback the call is a
        // no-op.
        if (this.loginInfo == null) {
            if (callback != null) {
                ConnectionState state = ConnectionState.DISCONNECTED;
                callback.onError(state.getCode(), state.getMessage());
                return;
            }
            return;
        }
        // The current user id is appended, and messageState comes before channelType, unlike this
        // method's parameter order.
        this.messageSender.loadMessages(userId, messageState, channelType, this.loginInfo.getUserId(), callback);
    }

    @Override
    public void queryMessageList(String userId, int channelType, long msgId, MessageSendListener callback) {
        if (this.loginInfo == null) {
            if (callback != null) {
                ConnectionState state = ConnectionState.DISCONNECTED;
                callback.onSendError(state.getCode(), state.getMessage());
                return;
            }
            return;
        }
        this.chatMessageService.queryMessageList(userId, channelType, msgId, this.loginInfo.getUserId(), callback);
    }

    @Override
    public void updateMessage(long userId, int channelType, long msgId, HistoryCallback callback) {
        if (this.loginInfo == null) {
            if (callback != null) {
                ConnectionState state = ConnectionState.DISCONNECTED;
                callback.onError(state.getCode(), state.getMessage());
                return;
            }
            return;
        }
        this.messageSender.loadMessagesAfter(userId, channelType, msgId, callback);
    }

    /**
     * Wraps the one message in a list and passes it to removeMessages with the caller's callback.
     * When logged in, it also passes the list to deleteMessages with the current user id and no
     * callback, so only the first call reports to callback.
     */
    @Override
    public void sendMessageWithCallback(IMMessage message, long userId, int channelType, SimpleCallback callback) {
        List<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        this.messageSender.removeMessages(messages, userId, channelType, callback);
        if (this.loginInfo != null) {
            this.messageSender.deleteMessages(messages, userId, channelType, this.loginInfo.getUserId(), null);
        }
    }

    @Override
    public void sendMessages(List<IMMessage> messages, long userId, int channelType, SimpleCallback callback) {
        // Same removeMessages call as above, without the logged-in deleteMessages step.
        this.messageSender.removeMessages(messages, userId, channelType, callback);
    }

    @Override
    public void updateMessageContent(long userId, int channelType, long msgId, String content, ResultCallback<Integer> callback) {
        // Non-positive ids fail at once with code -1 and never reach the sender.
        if (msgId <= 0) {
            if (callback != null) {
                callback.onError(-1, "消息ID为异常值!");
            }
        } else {
            this.messageSender.updateMessageContent(userId, channelType, msgId, content, new ResultCallback<Integer>() {
                @Override
                public void onSuccess(@Nullable Integer data) {
                    if (callback != null) {
                        callback.onSuccess(0);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onError(code, "未能完成数据更新，错误码：" + code);
                    }
                }
            });
        }
    }

    @Override
    public void deleteMessages(List<Long> msgNos, int channelType, int deleteType, int timeOut, HistoryCallback callback) {
        // timeOut and deleteType swap places on the way to loadMessagesByIds.
        this.messageSender.loadMessagesByIds(msgNos, channelType, timeOut, deleteType, callback);
    }

    @Override
    public void deleteMessage(long userId, int channelType, long timeOut, int msgLimit, HistoryCallback callback) {
        this.messageSender.loadMessagesBefore(userId, channelType, timeOut, msgLimit, callback);
    }

    @Override
    public void queryTopic(long userId, int channelType, SimpleResultCallback callback) {
        // The topic query always runs; the session delete afterwards runs only when logged in and
        // reports to no callback.
        this.systemService.queryTopic(userId, channelType, callback);
        if (this.loginInfo != null) {
            this.messageSender.deleteSession(userId, channelType, this.loginInfo.getUserId(), null);
        }
    }

    @Override
    public void markRead(long userId, int channelType) {
        // No-op when logged out.
        if (this.loginInfo != null) {
            this.messageSender.markSessionRead(userId, channelType, this.loginInfo.getUserId());
        }
    }

    @Override
    public void markConversationRead(final long userId, final int channelType, long timeOut, final ResponseCallback<Boolean> callback) {
        SystemService service = this.systemService;
        // A null system service fails with code -1 and an empty message.
        if (service == null) {
            if (callback != null) {
                callback.onFail(-1, "");
            }
            return;
        }
        service.markConversationRead(userId, channelType, timeOut, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean result) {
                if (callback != null) {
                    // Reports TRUE whatever result the service returned, then tells the hub to
                    // send a read ack, passing the type first and then the id.
                    callback.onSuccess(Boolean.TRUE);
                }
                DrameRoService.this.listenerHub.notifyAckOne(channelType, userId);
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    @Override
    public void queryGroupInfo(String imToken, int timeOut1, int timeOut, long userId, GroupInfoCallback callback) {
        if (this.loginInfo == null) {
            if (callback != null) {
                ConnectionState state = ConnectionState.DISCONNECTED;
                callback.onSendError(state.getCode(), state.getMessage());
                return;
            }
            return;
        }
        this.pushService.queryGroupInfo(imToken, timeOut1, timeOut, userId, this.loginInfo.getUserId(), callback);
    }

    @Override
    public void queryConversation(int timeOut, int timeOut2, SessionListCallback callback) {
        this.systemService.queryConversation(timeOut, timeOut2, callback);
    }

    @Override
    public void queryMessageSet(long userId, int channelType, SessionListCallback callback) {
        this.systemService.queryMessageSet(userId, channelType, callback);
    }

    @Override
    public void uploadMessage(IMMessage message, SendCallback callback) {
        // Logged-out calls fail with 11001. IllegalArgumentException and any other Exception
        // thrown by sendMessage both map to 11007 with the exception's message.
        try {
            if (this.loginInfo != null) {
                this.messageSender.sendMessage(message, this.loginInfo.getUserId(), callback);
            } else if (callback != null) {
                callback.onError(11001, "DrameRo Init Fail!");
            }
        } catch (IllegalArgumentException argException) {
            if (callback != null) {
                callback.onError(11007, argException.getMessage());
            }
        } catch (Exception ex) {
            if (callback != null) {
                callback.onError(11007, ex.getMessage());
            }
        }
    }

    @Override
    public void setPushConfig(@NonNull PushConfig pushConfig) {
        // The null check covers calls made before init.
        if (this.pushService != null) {
            this.pushService.setPushConfig(pushConfig);
        }
    }

    @Override
    public void setNotifyConfig(@NonNull NotifyConfig config) {
        if (this.chatMessageService != null) {
            this.chatMessageService.setNotifyConfig(config);
        }
    }

    @Override
    public void addNetStateListener(NetStateListener listener) {
        if (listener != null && !this.netStateListeners.contains(listener)) {
            this.netStateListeners.add(listener);
        }
    }

    @Override
    public void removeNetStateListener(NetStateListener listener) {
        this.netStateListeners.remove(listener);
    }

    @Override
    public void onNetworkAvailable(int netType) {
        // A regained network resets the count, so the next computeRetryDelay starts at its
        // shortest step.
        this.reloginCount = 0;
    }

    @Override
    public void onNetworkChanged(int from, int to) {
    }

    @Override
    public void onNetworkLost() {
    }

    @Override
    public void onOpened() {
        // Connection open and close are reported to net-state listeners as single-chat sync on and
        // off.
        for (NetStateListener listener : this.netStateListeners) {
            listener.onSingleMsgSyncUpdate(true);
        }
    }

    @Override
    public void onClosed() {
        for (NetStateListener listener : this.netStateListeners) {
            listener.onSingleMsgSyncUpdate(false);
        }
    }

    @Override
    public void addSyncListener(SessionListener listener) {
        if (listener != null && !this.syncListeners.contains(listener)) {
            this.syncListeners.add(listener);
        }
    }

    @Override
    public void removeSyncListener(SessionListener listener) {
        if (listener != null) {
            this.syncListeners.remove(listener);
        }
    }

    @Override
    public void onPushMessage(Message message, String traceId) {
        // Pushes are dropped unless a user with a positive id is logged in; otherwise they go to
        // the notify-sync manager with that id.
        if (this.loginInfo != null && this.loginInfo.getUserId() > 0) {
            SyncEventListener notifySyncManager = this.messageQuery;
            if (notifySyncManager != null) {
                notifySyncManager.onMessageReceived(message, traceId, this.loginInfo.getUserId());
            }
        }
    }

    @Override
    public void addMessageListener(MessageListener listener) {
        if (listener != null && !this.messageListeners.contains(listener)) {
            this.messageListeners.add(listener);
        }
    }

    @Override
    public void removeMessageListener(MessageListener listener) {
        if (listener != null) {
            this.messageListeners.remove(listener);
        }
    }

    @Override
    public void onReadReceipt(long sessionId, int sessionType) {
        // Forwards a read receipt to the hub as type first, then id.
        if (this.listenerHub != null) {
            this.listenerHub.notifyAckOne(sessionType, sessionId);
        }
    }

    @Override
    public void onStateChanged(ConnectionState connectionState, String serverHost) {
        // Ignored while logged out. Listeners are called on the thread that delivers the state,
        // not through mainHandler. CONNECTED also starts sync and sets hasConnected.
        if (this.loginInfo != null) {
            if (this.connectListeners != null && !this.connectListeners.isEmpty()) {
                for (ConnectListener listener : this.connectListeners) {
                    listener.onConnectionStateChanged(connectionState);
                }
            }
            if (connectionState == ConnectionState.CONNECTED) {
                if (autoSyncEnabled && this.syncService != null) {
                    this.syncService.startSync(this.loginInfo.getAppId(), this.loginInfo.getUserId(), true);
                }
                this.hasConnected = true;
            }
        }
    }

    @Override
    public void onConnectionBreak(int connectionId, boolean reconnect, String token) {
        // A break while logged out or mid-login only clears the busy flag. With reconnect true a
        // relogin starts, and only the first break in a series is logged. With reconnect false
        // retries stop, and connectionId and token reach connect listeners as the error code and
        // message.
        if (this.loginInfo == null || this.loginInProgress) {
            this.ready = true;
        } else if (reconnect) {
            if (this.reloginCount == 0) {
                ImLogger.logEvent("IM Connection Get Break! Begin New Relogin!");
            }
            relogin();
        } else {
            this.reloginCount = 0;
            this.ready = true;
            notifyConnectError(connectionId, token);
            ImLogger.logEvent("IM Connection Get Break! Don't New Relogin!");
        }
    }

    /**
     * Posts to mainHandler so connect listeners always get onConnectionError on the main thread;
     * before init there is no handler and nothing is reported.
     */
    private void notifyConnectError(int errCode, String errMsg) {
        if (this.mainHandler != null) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (DrameRoService.this.connectListeners != null && !DrameRoService.this.connectListeners.isEmpty()) {
                        for (ConnectListener listener : DrameRoService.this.connectListeners) {
                            listener.onConnectionError(errCode, errMsg);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void addApmListener(ImEventListener listener) {
        if (listener != null && !this.apmListeners.contains(listener)) {
            this.apmListeners.add(listener);
        }
    }

    @Override
    public void removeApmListener(ImEventListener listener) {
        this.apmListeners.remove(listener);
    }

    @Override
    public void onApmInfo(ImNetApmInfo imNetApmInfo) {
        // Every APM record is logged before it is forwarded to each APM listener.
        ImLogger.log("TestApm", imNetApmInfo.toString());
        if (!this.apmListeners.isEmpty()) {
            for (ImEventListener listener : this.apmListeners) {
                listener.onApmInfo(imNetApmInfo);
            }
        }
    }

    @Override
    public void onErrorInfo(IMErrUploadInfo imErrUploadInfo) {
        ImLogger.log("TestErr", imErrUploadInfo.toString());
        if (!this.apmListeners.isEmpty()) {
            for (ImEventListener listener : this.apmListeners) {
                listener.onErrorInfo(imErrUploadInfo);
            }
        }
    }

    @Override
    public void setForeground(boolean isForeground) {
        // Acts only when the connection's connected flag differs from isForeground. Foreground
        // while disconnected unpauses and runs checkConnectionOnFront, background while connected
        // pauses, and the other two combinations do nothing.
        if (isNetworkOn() != isForeground && this.connection != null) {
            this.connection.setPaused(!isForeground);
            if (isForeground) {
                checkConnectionOnFront();
            }
        }
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    @Override
    public void setLogTag(@NonNull String tag) {
        LogTag.setTag(tag);
    }

    /**
     * Reports the connection's own connected flag, or false before init; shouldRetry and
     * computeRetryDelay receive it as their network test.
     */
    public boolean isNetworkOn() {
        if (this.connection != null) {
            return this.connection.isConnected();
        }
        return false;
    }

    @Override
    public void addMessageStatusListener(MessageStatusListener listener) {
        if (listener != null && !this.messageStatusListeners.contains(listener)) {
            this.messageStatusListeners.add(listener);
        }
    }

    @Override
    public void removeMessageStatusListener(MessageStatusListener listener) {
        this.messageStatusListeners.remove(listener);
    }

    @Override
    public void storeMessage(IMMessage msg) {
        // Delegates to the sender's updateMessage.
        this.messageSender.updateMessage(msg);
    }
}
