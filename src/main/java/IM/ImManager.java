/*
 * Keeps one process-wide IM connection in step with the user's login state, the app lifecycle and
 * the network. init stores the context, gets a chat client from SingleChatManager with this object
 * as its listener, and then either logs in to IM when a user is signed in or connects the push
 * service instead. A successful IM login registers for network changes. Network changes and
 * returns to the foreground both go through reconnectIfNeeded, which logs in again when the client
 * has no live connection. The login listener tears the session down when the account changes, and
 * after a newly loaded login it logs in again two seconds later on the main-thread handler.
 */
package im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import login.UserInfoManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.imchat.database.ChatIMDbHelper;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver;
import com.obratec.ting.android.host.dramero.model.message.ImBroadcastMessage;
import com.obratec.ting.android.host.dramero.model.message.SingleChatMessage;

import app.chat.callback.ChatContactManager;
import appstate.ActivityManagerDetacher;
import app.stats2.ToastUtil;
import app.playback.NetworkUtils2;
import app.chat.bridge.SingleChatManager;
import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;
import app.chat.unread.UnreadMessageManager;
import app.chat.message.LoginCallback;
import chatlistener.ChatMessageListener;
import chatclient.ChatMessageManager;
import imlogin.LoginResultCallback;

import java.util.List;

public class ImManager implements ImService, NetWorkChangeReceiver.OnNetworkChangeListener, ChatMessageListener, ActivityManagerDetacher.AppStatusListener {
    /**
     * Set only by the first init call, so every method that reaches SingleChatManager or
     * ChatContactManager assumes init has already run.
     */
    private Context context;
    /**
     * Created lazily by init or reconnectIfNeeded; login silently does nothing while this is still
     * null.
     */
    private ChatMessageManager imClient;

    /**
     * Built once and kept, so removeLoginListener can hand UserInfoManager the same object that
     * addLoginListener registered.
     */
    private LoginCallback loginListener;

    private boolean initialized = false;

    /**
     * Bound to the main looper and created in init; onLoginInfoLoaded posts to it, so init must
     * run before any login info arrives.
     */
    private Handler handler;

    private int retryCount = 0;

    // 记录上一次的登录id
    private long lastUserId = -1;
    // 记录上次登录时间，超过12小时需要重新刷新本地联系人列表
    private long lastLoginTime = -1;

    /**
     * The holder class is initialized on the first provide call, and JVM class initialization
     * guarantees that exactly one ImManager is built, even across threads.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static ImManager instance = new ImManager();

        static ImManager provide() {
            return instance;
        }
    }

    public static ImService getInstance() {
        return SingletonHolder.provide();
    }

    /**
     * Status 0 resets retryCount to zero; every other status is ignored.
     */
    @Override
    public void onImStatusChanged(int status) {
        if (status == 0) {
            retryCount = 0;
            if (null != handler) {
                handler.removeCallbacks(null);
            }
        }
    }

    /**
     * Exceptions from the client are printed and swallowed, so callers never see a failed
     * disconnect; this does nothing when no client exists.
     */
    @Override
    public void disconnect() {
        if (null != imClient) {
            try {
                imClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reconnectIfNeeded() {

        if (this.imClient == null) {
            this.imClient = SingleChatManager.getInstance(context).obtainClient(this);
        }
        // Logs in again only if all of these hold: the connection state is not 0, the client is
        // either not connected or has no connection object, and the network is up. For example, a
        // client in state 2 with isConnected() false on an online device, with a signed-in user,
        // triggers login.
        if (this.imClient != null &&
                this.imClient.getConnectionState() != 0 && (!this.imClient.isConnected() ||
                this.imClient.getConnection() == null) &&
                NetworkUtils2.isNetworkConnected(context)) {
            if (UserInfoManager.isLoggedIn()) {
                login(UserInfoManager.getUid2());
            }
        }
    }

    /**
     * Uses the context stored at init rather than the one passed in, and reacts only to
     * CONNECTIVITY_ACTION broadcasts.
     */
    @Override
    public void onNetworkChanged(Context context, Intent intent) {
        SingleChatManager instance = SingleChatManager.getInstance(this.context);

        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        if (instance != null) {
            reconnectIfNeeded();
        }
    }

    /**
     * The IM login itself always uses the uid and token from UserInfoManager; userId only feeds
     * the contact-refresh check in onSuccess. Exceptions thrown before the callback runs are
     * printed and dropped.
     */
    @Override
    public void login(long userId) {
        try {
            if (UserInfoManager.isLoggedIn()) {
                if (null != this.imClient) {
                    this.imClient.login(UserInfoManager.getUid2(),
                            UserInfoManager.getToken2(), new LoginResultCallback() {
                                @Override
                                public void onFailure(int errorCode, String errMsg) {
                                    // Failure toasts appear unless configVersion is 1; the error
                                    // is not retried here.
                                    if (ConfigDefaults.configVersion != 1) {
                                        ToastUtil.showFailToast("IM 登录失败！ errMsg = " + errMsg);
                                    }

                                }

                                @Override
                                public void onSuccess(long uid) {
                                    if (SchemeConfig.debugMode) {
                                        ToastUtil.showSuccessToast("IM 登录成功");
                                    }

                                    // The returned instance is not used; only the call itself
                                    // matters here.
                                    UnreadMessageManager.getInstance(context);

                                    // 监听网络变化
                                    NetWorkChangeReceiver.Companion.addListener(ImManager.this);


// 根据时间间隔来判断是否需要刷新本地联系人列表
                                    if (lastUserId <= 0 || lastLoginTime <= 0 || lastUserId != userId) {
                                        // A first login (no recorded user or time) or a switch to
                                        // a different user always forces a contact refresh.
                                        ChatContactManager.getInstance(context).setNeedsRefresh(true);
                                    } else {
                                        // The limit is 12 h = 43,200,000 ms. For the same user, a
                                        // login 13 h after the last one sets refresh to true,
                                        // while a login 1 h later sets it to false.
                                        if ((System.currentTimeMillis() - lastLoginTime) > 12 * 60 * 60 * 1000) {
                                            ChatContactManager.getInstance(context).setNeedsRefresh(true);
                                        } else {
                                            ChatContactManager.getInstance(context).setNeedsRefresh(false);
                                        }
                                    }

                                    // Recorded only on success and after the decision above, so
                                    // the next login compares against this one.
                                    lastUserId = userId;
                                    lastLoginTime = System.currentTimeMillis();
                                }
                            });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void removeLoginListener() {
        // Does nothing if addLoginListener was never called.
        if (loginListener != null) {
            UserInfoManager.getCurrentInstance().removeListener(loginListener);
        }
    }

    @Override
    public void addLoginListener() {
        if (loginListener == null) {
            loginListener = new LoginCallback() {
                // Cleanup errors are only printed, so the delayed re-login is scheduled even if
                // the disconnect or cache clearing fails.
                @Override
                public void onLoginInfoLoaded(final LoginInfoModelNew loginInfo) {
                    //断开连接，延迟两秒钟再重连
                    try {
                        if (null != imClient) {
                            imClient.disconnect();
                        }
                        ChatIMDbHelper.release();
                        ChatContactManager.getInstance(context).clearUserCaches();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Throws if init has not created the handler yet. Because login receives the
                    // loaded uid, a different account than lastUserId forces a contact refresh
                    // once the login succeeds.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            login(loginInfo.getUid());
                            SingleChatManager.getInstance(context).unregisterAndClose(); //注销并关闭链接
                        }
                    }, 2000L);
                }

                // Unlike onLoginInfoLoaded, this does not log in again. It drops to the push
                // service and stops listening for network changes, so connectivity changes no
                // longer call reconnectIfNeeded.
                @Override
                public void onLoginInfoUpdated(LoginInfoModelNew loginInfo) {
                    if (null != imClient) {
                        try {
                            imClient.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // 连接Push
                    SingleChatManager.getInstance(context).connectPushService();
                    NetWorkChangeReceiver.Companion.removeListener(ImManager.this);
                    ChatIMDbHelper.release();
                    ChatContactManager.getInstance(context).clearUserCaches();
                }
            };
        }

        UserInfoManager.getCurrentInstance().addListener(loginListener);
    }

    /**
     * Calls after the first are ignored. initialized is set only at the end, so an exception
     * partway through leaves it false and a later call runs the setup again.
     */
    @Override
    public void init(Context context) {
        if (initialized) {
            return;
        }

        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        if (imClient == null) {
            imClient = SingleChatManager.getInstance(this.context).obtainClient(this);
        }

        // Mirrors the listener logic: a signed-in user gets an IM login followed by
        // unregisterAndClose, and anyone else gets the push service.
        if (UserInfoManager.isLoggedIn()) {
            login(UserInfoManager.getUid2());
            SingleChatManager.getInstance(this.context).unregisterAndClose(); //注销并关闭链接
        } else {
            SingleChatManager.getInstance(this.context).connectPushService(); //连接Push服务
        }
        BaseApplication.sInstance.addAppStatusListener(this);

        initialized = true;
    }

    /*-------------------------------------------------
     *
     * Implementation of ChatMessageListener
     *
     * ----------------------------------------------------*/
    @Override
    public void onBroadcastMessage(ImBroadcastMessage msg, boolean isAutoPlay) {

    }

    @Override
    public void onOfflineMessages(List<SingleChatMessage> messageList) {

    }

    @Override
    public void onChatStatusChanged(int status, boolean isCompressed) {

    }

    /**
     * Broadcasts, offline messages, chat status changes and kick-outs are all received but
     * ignored.
     */
    @Override
    public void onKickOut() {

    }

    /**
     * Each return to the foreground re-checks the connection, which covers disconnects that
     * happened while the app was in the background.
     */
    @Override
    public void onAppGoToForeground(Activity activity) {
        reconnectIfNeeded();
    }

    /**
     * Going to the background leaves the connection as it is.
     */
    @Override
    public void onAppGoToBackground(Activity activity) {

    }
}
