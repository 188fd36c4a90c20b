/*
 * Drives socket login and moves the connection status, which is stored in the shared ImConfig,
 * through a state machine. connect checks the current status, validates parameters and filters the
 * login addresses, then hands off to a SocketConnector. Its callbacks accept only the attempt
 * whose token is still current: success passes the socket streams to the ImCallbacks client and
 * waits for a join, and failure is mapped to a status and an error code. Status, error and receive
 * events from the client move the status further; these listeners are registered in the
 * constructor and removed by destroy. setConnStatus and setConnStatusWithReason both go through
 * updateConnStatus, where DISCONNECTED posts reconnectTask 1500 ms later and IM_IDLE, NO_NETWORK,
 * CONNECTED and KICK_OUT reset the retry count.
 */
package app.im.connect;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.List;

import app.im2.ImCallbacks;
import app.lifecycle3.AppThreadManager;

import model.ConnectResult;
import status.ConnStatus;
import protocol.ErrorInfo;
import app.renvera.ConnectListener;
import app.renvera.JoinCallback;
import app.renvera.LoginCallback;
import app.config.ImConfig;
import app.log4.ImLogger;
import net2.NetworkUtil;
import heartbeat.HeartbeatConfig;
import com.obratec.ting.android.im.base.model.HostAddress;

public class ImConnectionManager implements ImCallbacks.OnStatusListener, ImCallbacks.OnErrorListener,
        ImCallbacks.OnRecvListener {
    private String tag;
    private Context context;
    private ImConfig config;
    private ImCallbacks client;
    private ConnectListener listener;
    private HeartbeatConfig serverSelector;

    /**
     * Registers this object as status, error and receive listener on the client, so its callbacks
     * can fire as soon as construction finishes; destroy undoes the three registrations.
     */
    public ImConnectionManager(@NonNull Context context,
                               @NonNull ImConfig config,
                               @NonNull ImCallbacks client,
                               @NonNull String tag,
                               HeartbeatConfig serverSelector) {
        this.tag = tag;
        this.context = context;
        this.config = config;
        this.client = client;
        this.serverSelector = serverSelector;
        //create socket login helper
        loginHelper = new TcpConnector(tag, client);
        // add listeners
        this.client.addStatusListener(this);
        this.client.addErrorListener(this);
        this.client.addRecvListener(this);
    }

    /**
     * Performs the socket work; set in the constructor to a TcpConnector bound to the same tag and
     * client.
     */
    private SocketConnector loginHelper;
    /**
     * Incremented once per connect call that gets past the status and parameter checks; read only
     * for the reconnect report.
     */
    private int connectCount = 0;
    /**
     * Time of the last reconnect report; 0 until a report is made.
     */
    private long lastConnectTime = 0;

    /**
     * Joins addresses as host:port; entries for the log, e.g. two addresses give "h1:80;h2:443;".
     * Any exception, such as one from a null list, yields null, which the caller's string
     * concatenation prints as "null".
     */
    private String serializeAddresses(List<HostAddress> clistOrgin) {
        try {
            StringBuilder sb = new StringBuilder();
            for (HostAddress address : clistOrgin) {
                sb.append(address.getHost()).append(":").append(address.getPort()).append(";");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    ///////////////[ Front Connect 前置发起连接模块 ] -start

    private volatile long connectToken = -1L;
    /**
     * Each call stamps a token from the current time. It is stored in connectToken only after the
     * status check passes, and the SocketConnector hands it back in its callbacks, so a result
     * from an older attempt can be recognised and dropped.
     */
    public void connect(boolean isLocalInvoke, boolean debug, LoginCallback callback) {
        long curConnectToken = System.currentTimeMillis();
        ImLogger.logLoginState(debug, tag, "S1-ImCore Connect: Check Connection Status Begin!");
        ConnStatus connStatus = getConnStatus();
        // An in-progress or live status rejects the call with 10003 and leaves both the status and
        // the token untouched.
        if (connStatus == ConnStatus.CONNECTED || connStatus == ConnStatus.CONNECTING
                || connStatus == ConnStatus.CONN_WAIT_JOIN || connStatus == ConnStatus.TESTING) {
            if (callback != null) {
                callback.onError(10003, "Connection Status Can't Allow Login! Now Status is " + connStatus.getCode() + ":" + connStatus.getDesc());
            }
            ImLogger.logLoginState(debug, tag, "S1-ImCore Connect.Current ConnStatus Is " + connStatus.getCode() + ":" + connStatus.getDesc() + " Can't Allow Login!");
            return;
        }
        ImLogger.logLoginState(debug, tag, "S1-ImCore Connect: Check Connection Status Done!");
        // Token and CONNECTING are set before the slower work starts, so a second connect arriving
        // meanwhile is rejected by the check above.
        connectToken = curConnectToken;
        setConnStatus(ConnStatus.CONNECTING);
        ImLogger.logLoginState(debug, tag, "S2-ImCore Connect: Check Login Input Params Begin!");
        // step1 : 登录基础判定
        boolean isCorrect = loginHelper.checkParams(config);
        // Invalid parameters put the status back to IM_IDLE through the config directly rather
        // than through updateConnStatus, and report 10004.
        if (!isCorrect) {
            config.changeConnStatus(ConnStatus.IM_IDLE, "Http Params Are Wrong!");
            if (callback != null) {
                callback.onError(10004, "Login Input Params Someting Wrong!");
            }
            ImLogger.logLoginState(debug, tag, "S2-ImCore Connect: Login Input Params Someting Wrong!");
            return;
        }
        ImLogger.logLoginState(debug, tag, "S2-ImCore Connect: Check Login Input Params Done!");
        // step2 : IP过滤DarkFilter
        ImLogger.logLoginState(debug, tag, "S3-ImCore Connect: Login IPs Process DarkRoom Filter!");
        // The filtered list replaces the config's login addresses, so later attempts start from
        // it.
        List<HostAddress> countrySortList = loginHelper.filterAddresses(config.getLoginAddresses());
        config.setLoginAddresses(countrySortList);
        ImLogger.logLoginState(debug, tag, "S3-ImCore Connect: Input Login IPs are " + serializeAddresses(countrySortList));
        // step3: 执行socket连接操作
        String traceInfo = Log.getStackTraceString(new Throwable());
        ImLogger.logLoginState(debug, tag, "S3-ImCore Connect: Start doSocketConnect:connectCount=" + connectCount + "  trace=" + traceInfo);
        long curTime = System.currentTimeMillis();
        // Reports this attempt when connectCount is at most 10 and no more than 2000 ms have
        // passed since lastConnectTime, which changes only when a report is made.
        if (connectCount <= 10 && curTime - lastConnectTime <= 2000) {
            reportErrorToXdcs("IM-reconnect","" + tag + "Start doSocketConnect:connectCount=" + connectCount+" trace=" + Log.getStackTraceString(new Throwable()));
            lastConnectTime = curTime;
        }
        connectCount ++;
        // isLocalInvoke is passed as the connector's asyncCallback argument; the anonymous
        // callback decides how each outcome is reported.
        loginHelper.connect(context, isLocalInvoke, debug, curConnectToken, config, serverSelector, new SocketConnector.ConnectCallback() {
            @Override
            public void onSocketConnected(Socket socket, InputStream is, OutputStream os, long connectToken) {
                // A result is ignored unless the status is still CONNECTING and the token matches.
                // For example, if attempt T1 was abandoned and attempt T2 is running, T1's socket
                // is closed here instead of being handed to the client.
                if (getConnStatus() != ConnStatus.CONNECTING
                        || ImConnectionManager.this.connectToken != connectToken) {
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                // step4: 通知其他各个模块存在链接
                ImLogger.logLoginState(debug, tag, "S6-ImCore Connect: Socket Begin To Init SubModules!");
                // The client gets the socket streams before the status moves to CONN_WAIT_JOIN, so
                // other modules are initialised by the time the success callback runs.
                client.dispatchConnInit(socket, is, os);
                setConnStatus(ConnStatus.CONN_WAIT_JOIN);
                if (callback != null) {
                    callback.onSuccess(config.getCurrentAddress());
                }
            }

            @Override
            public void onConnectFailed(long connectToken, ConnectResult result) {
                // Same staleness rule as the success path, but there is no socket to release.
                if (config.getConnStatus() != ConnStatus.CONNECTING
                        || ImConnectionManager.this.connectToken != connectToken) {
                    return;
                }
                // retry and errorCode are what the failure is reported with. For example, code 36
                // with a retry count of 2 after the increment and a maximum of 3 gives
                // TOKEN_INCORRECT, 10006 and retry true, while a count of 3 gives IM_IDLE and
                // 10005.
                boolean retry = false;
                int errorCode = 0;
                // For result codes other than 33 to 38, the status becomes IM_IDLE and errorCode
                // is 0 when it is reported.
                if (result.resultCode == 33) {
                    setConnStatusWithReason(ConnStatus.NO_NETWORK, result.message);
                    errorCode = 10002;
                } else if (result.resultCode == 38) {
                    setConnStatusWithReason(ConnStatus.IM_IDLE, result.message);
                    errorCode = 10005;
                } else if (result.resultCode == 34 || result.resultCode == 35) {
                    setConnStatusWithReason(ConnStatus.TOKEN_INCORRECT, result.message);
                    errorCode = 10007;
                    retry = true;
                } else if (result.resultCode == 36 || result.resultCode == 37) {
                    // Only codes 36 and 37 consume a retry; the IM_IDLE branch below resets the
                    // count at once through updateConnStatus.
                    config.increaseRetryCount();
                    if (config.getRetryCount() < config.getMaxRetryCount()) {
                        setConnStatusWithReason(ConnStatus.TOKEN_INCORRECT, result.message);
                        errorCode = 10006;
                        retry = true;
                    } else {
                        setConnStatusWithReason(ConnStatus.IM_IDLE, result.message);
                        errorCode = 10005;
                        retry = false;
                    }
                } else {
                    setConnStatusWithReason(ConnStatus.IM_IDLE, result.message);
                }
                // A local caller learns of the failure through its callback; otherwise the client
                // receives it as a session state carrying the retry flag.
                if (isLocalInvoke) {
                    if (callback != null) {
                        notifyLoginError(callback, errorCode, "");
                    }
                } else {
                    client.dispatchSessionState(errorCode, retry, "");
                }
                // An error-upload record is sent for every failure that passed the token check,
                // whichever path reported it.
                IMErrUploadInfo errUploadInfo = new IMErrUploadInfo.ErrUploadInfoBuilder()
                        .setModule("IMCore")
                        .setProcess("IM_Login")
                        .setCode(errorCode)
                        .setHasHttpError(false)
                        .setDescription("")
                        .build();
                client.notifyErrorUpload(errUploadInfo);
            }
        });
    }

    /**
     * Maps a failure code to a callback method: 10002 goes to onError, 10007 to onTimeout with
     * only the description, and every other code, including 0 from unmapped results, to onFail.
     */
    private void notifyLoginError(@NonNull LoginCallback callback, int statusCode, String desc) {
        if (statusCode == 10002) {
            callback.onError(statusCode, desc);
        } else if (statusCode == 10005
                || statusCode == 10006) {
            callback.onFail(statusCode, desc);
        } else if (statusCode == 10007) {
            callback.onTimeout(desc);
        } else {
            callback.onFail(statusCode, desc);
        }
    }

    /**
     * Looks up a static two-string method on a class named at run time and invokes it. If the
     * class or method is absent, or the call throws, the exception is only printed, so callers
     * never see a failure.
     */
    public static void reportErrorToXdcs(String event, String errorMsg) {
        try {
            Class<?> xdcsUtilsClazz = Class.forName("com.ximalaya.ting.android.framework.manager.XDCSCollectUtil");
            Method xdcsUtilsMethod = xdcsUtilsClazz.getDeclaredMethod("statErrorToXDCS", String.class, String.class);
            if (xdcsUtilsMethod != null) {
                xdcsUtilsMethod.invoke(null, event, errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the task before posting it makes repeated disconnects restart the 1500 ms delay
     * instead of queueing several reconnects. It takes the same object lock as updateConnStatus,
     * which calls it.
     */
    private synchronized void scheduleReconnect() {
        AppThreadManager.removeMainTask(reconnectTask);
        AppThreadManager.postMainDelayed(reconnectTask, 1500);
    }

    /**
     * Reconnects as a non-local caller, so failures after the parameter check are dispatched to
     * the client rather than to this callback. Its onError receives the 10003 and 10004
     * rejections.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            connect(false, false, new LoginCallback() {
                @Override
                public void onError(int errorCode, String msg) {
                    ImLogger.logLoginState(false, tag, "onGetLocalError Fail!");
                }

                @Override
                public void onSuccess(HostAddress serverAddress) {
                    // Without a ConnectListener the join step is skipped and the status goes
                    // straight to CONNECTED.
                    if (listener == null) {
                        setConnStatus(ConnStatus.CONNECTED);
                    } else {
                        listener.connect(new JoinCallback() {
                            @Override
                            public void onFail(int errorCode, String msg) {
                                // 10018 and 10019 set KICK_OUT, which tryReconnectIfNeeded does
                                // not reconnect from; any other failure sets IM_IDLE, which it
                                // does.
                                if (errorCode == 10018
                                        || errorCode == 10019) {
                                    setConnStatus(ConnStatus.KICK_OUT);
                                    ImLogger.logLoginState(false, tag, "Join AppBuz Fail! Forbid Relogin");
                                } else {
                                    setConnStatus(ConnStatus.IM_IDLE);
                                    ImLogger.logLoginState(false, tag, "Join AppBuz Fail!");
                                }
                            }

                            @Override
                            public void onSuccess() {
                                setConnStatus(ConnStatus.CONNECTED);
                                ImLogger.logLoginState(false, tag, "Join AppBuz Done!");
                            }
                        });
                    }
                }

                @Override
                public void onTimeout(String additionMsg) {
                    ImLogger.logLoginState(false, tag, "onGetLinkTimeOut Fail!" + additionMsg);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    ImLogger.logLoginState(false, tag, "onGetRemoteFail Fail!");
                }
            });
        }
    };


    ///////////////[ Front Connect 前置发起连接模块 ] -end

    ///////////////[ Conn Status 链接状态维护模块  ] -start
    @Override
    public void onStatus(boolean connectionLost, int seqID, String errMessage) {
        // A live report moves TESTING back to CONNECTED. A lost connection while CONNECTED or
        // TESTING becomes DISCONNECTED, which schedules a reconnect. Other statuses ignore the
        // event.
        if (!connectionLost) {
            if (getConnStatus() == ConnStatus.TESTING) {
                setConnStatusWithReason(ConnStatus.CONNECTED, errMessage);
            }
        }  else {
            if (getConnStatus() == ConnStatus.CONNECTED || getConnStatus() == ConnStatus.TESTING){
                setConnStatusWithReason(ConnStatus.DISCONNECTED, errMessage);
            }
        }
    }

    /**
     * Acts only while connected, testing or waiting to join. Without network the status becomes
     * NO_NETWORK, which schedules nothing and waits for tryReconnectIfNeeded; with network it
     * becomes DISCONNECTED and the reconnect task is posted.
     */
    @Override
    public void onError(int statusCode, String errMessage) {
        if (getConnStatus() == ConnStatus.CONNECTED || getConnStatus() == ConnStatus.TESTING
                || getConnStatus() == ConnStatus.CONN_WAIT_JOIN) {
            if (!NetworkUtil.isConnected(context.getApplicationContext())) {
                setConnStatusWithReason(ConnStatus.NO_NETWORK, errMessage);
                client.dispatchSessionState(10002, false, "");
            } else {
                setConnStatusWithReason(ConnStatus.DISCONNECTED, errMessage);
            }
        }
    }

    /**
     * Mask 10008 sets KICK_OUT. Mask 10009 sets IM_IDLE and passes the config's needNotifyIntent
     * as the retry flag of the session state. Other masks are ignored.
     */
    @Override
    public void onMessage(int mask, ErrorInfo errorInfo, String message) {
        if (mask == 10008) {
            updateConnStatus(ConnStatus.KICK_OUT, errorInfo, message);
        } else if (mask == 10009) { //服务器忙后出现，IM放弃重连
            updateConnStatus(ConnStatus.IM_IDLE, errorInfo, message);
            boolean needNotifyIntent = config.needNotifyIntent();
            client.dispatchSessionState(10009, needNotifyIntent, "IM Server Too Busy!");
        }
    }

    public synchronized void setConnStatus(ConnStatus status) {
        updateConnStatus(status, null, null);
    }

    /**
     * Setting the current status again does nothing, so side effects such as scheduling a
     * reconnect run once per change. The side effect runs before the config stores the new status.
     */
    public synchronized void updateConnStatus(ConnStatus status, ErrorInfo errorInfo, String message) {
        if (config.getConnStatus() == status) {
            return;
        }
        switch (status) {
            case IM_IDLE:
            case NO_NETWORK:
            case CONNECTED:
            case KICK_OUT:
                config.resetRetryCount();
                break;
            case DISCONNECTED:
                scheduleReconnect();
                break;
        }
        config.setConnStatus(status, errorInfo,  message);
        ImLogger.log(tag, "Conn Status Is " + status.getCode() + ":" + status.getDesc());
    }

    public synchronized void setConnStatusWithReason(ConnStatus status, String message) {
        updateConnStatus(status, null, message);
    }

    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    /**
     * Falls back to IM_IDLE when config is null.
     */
    public ConnStatus getConnStatus() {
        if (config != null) {
            return config.getConnStatus();
        } else {
            return ConnStatus.IM_IDLE;
        }
    }

    /**
     * Runs reconnectTask at once on the main thread, dropping any pending delayed run, when
     * parameters are valid, the network is up and the status is NO_NETWORK or IM_IDLE. It returns
     * true only for invalid parameters with network: for example, a user without valid parameters
     * who is online gets true and no reconnect.
     */
    public boolean tryReconnectIfNeeded() {
        boolean isValidUser = loginHelper.checkParams(config);
        boolean hasNetwork = NetworkUtil.isConnected(context.getApplicationContext());
        if (isValidUser && (getConnStatus() == ConnStatus.NO_NETWORK || getConnStatus() == ConnStatus.IM_IDLE)
                && hasNetwork) {
            AppThreadManager.removeMainTask(reconnectTask);
            AppThreadManager.runOnMainThread(reconnectTask);
        }
        return !isValidUser && hasNetwork;
    }

    /**
     * TESTING is entered only from CONNECTED and is left through onStatus or onError.
     */
    public void startTesting() {
        if (getConnStatus() == ConnStatus.CONNECTED) {
            setConnStatus(ConnStatus.TESTING);
        }
    }

    /**
     * Unregisters the three listeners added in the constructor; a null client skips this.
     */
    public void destroy() {
        if (client != null) {
            client.removeStatusListener(this);
            client.removeErrorListener(this);
            client.removeRecvListener(this);
        }
    }
}
