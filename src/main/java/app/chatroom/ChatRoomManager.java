/*
 * Runs one chat-room session over two RpcConnection links: a control link that carries requests
 * and notifies, and a push link that receives server pushes. Each link is built once and rebuilt
 * after closeConnection nulls it. joinChatRoom stores the join data, login stamps a new joinTime,
 * requestLoginInfo fetches user ids and server lists through ChatRoomLogin, and loginBothLinks
 * then connects both links in parallel, reporting success only when both succeed. Each
 * asynchronous login callback captures joinTime and checks isStale, so results from a superseded
 * login or from after a close are dropped. Incoming bytes are decoded in a background task by
 * decodeAndDispatch and fanned out through ListenerSet, while the two link states are merged into
 * one reported status.
 */
package app.chatroom;

import RM.DrameRo.RoomLeaveReq;

import XMC.Base.KickOut;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import apm.ApmLogger;
import apm.ApmRecord;
import im.callback.GenericCallback;
import im.callback.IMessageMarker;
import im.callback.MessageCallback;
import im.callback.SimpleCallback;
import im.roomconnection.ChatRoomClient;
import app.codec.CompressionUtils;
import model.SpanList;
import app.renvera.ConnectListener;
import app.renvera.JoinCallback;
import app.renvera.LoginCallback;
import connection.RpcConnection;
import connection.RpcConnectionBuilder;
import net.torbeto.RetryPolicy;
import app.http2.ResultCallback;
import app.renvera.ImErrorSubscriber;
import app.renvera.ImStateListener;
import logging.LogListener;
import app.chatroom.login.ChatRoomLogin;
import message.ByteMessage;
import app.chat.proto.MessageEncoder;
import app.chat.proto.ProtoRegistry;
import app.connectlog.ConnectEventLog;
import app.connectlog.ConnectLogManager;
import im.connection2.ConnectionCallback;
import com.obratec.ting.android.im.base.model.HostAddress;
import status.ConnStatus;
import app.im4.ImStatus;
import app.thread.AsyncTask2;
import clock.Clock2;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.liveim.lib.model.ChatRoomLoginInfo;
import com.obratec.ting.android.liveim.lib.model.ImJoinChatRoomData;
import com.obratec.ting.android.xmutil.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The fields below hold the session state that all listeners and callbacks share. Only
 * closeConnection is synchronized, so every other method reads and writes these fields without a
 * lock.
 */
public class ChatRoomManager implements ImConnectionManager {

    /**
     * Tag for this class's Logger calls, except the start-of-login line in login, which uses its
     * own tag.
     */
    public static final String TAG = "b";
    /**
     * Current join request. Null means no room is joined: the login paths fail early and isStale
     * treats every pending callback as stale. Login responses overwrite its userId, chatId and
     * timestamp, and closeConnection and release set it back to null.
     */
    protected ImJoinChatRoomData joinData;
    /**
     * Server list for the control link, taken from the last login response. When it is null or
     * empty, loginControlLink requests fresh login info before connecting.
     */
    protected List<ChatRoomLoginInfo.ConnectCsInfo> controlCsInfos;
    /**
     * Server list for the push link. When it is null or empty, loginPushLink requests fresh login
     * info before connecting.
     */
    protected List<ChatRoomLoginInfo.ConnectCsInfo> pushCsInfos;
    protected Context context;
    /**
     * Millisecond timestamp of the login in progress. Callbacks compare their captured copy with
     * it in isStale, so resetting it to 0 or stamping a new login invalidates every older
     * callback.
     */
    protected long joinTime;
    /**
     * A HashSet, so registering the same listener object twice still delivers each event to it
     * once.
     */
    protected ListenerSet listeners = new ListenerSet();
    /**
     * Last response from requestLoginInfo, stored before validation, so it can hold a response
     * that failed isLoginInfoValid.
     */
    private ChatRoomLoginInfo loginInfo;
    /**
     * True from login until loginBothLinks or fetchLoginInfoAndLogin settles the outcome;
     * isJoinProcessing exposes it.
     */
    private boolean joinProcessing;
    private RpcConnection controlConnection;
    private RpcConnection pushConnection;
    private ChatRoomClient connConfig;
    /**
     * Last state reported by the control link, merged with pushState by
     * ChatRoomUtils.selectStatus.
     */
    private ConnStatus controlState = ConnStatus.IM_IDLE;
    /**
     * Last state reported by the push link; control-link events read it when computing the merged
     * state.
     */
    private ConnStatus pushState = ConnStatus.IM_IDLE;
    /**
     * Merged state last dispatched to listeners. Each link's onResult compares against it, so an
     * unchanged merged state produces no event.
     */
    private ConnStatus lastState = ConnStatus.IM_IDLE;
    private ImStateListener controlListener;
    private ImStateListener pushListener;
    private ImErrorSubscriber apmListener;
    private LogListener connectionLogger;

    /**
     * Handed to controlConnection.connect so the link can run connConfig.reloginAndJoin with the
     * current join data. Branch order matters: a missing link gives 1004 even when joinData is
     * also null, and 1002 comes only when the link exists but joinData is null.
     */
    private final ConnectListener controlConnectAction = new ConnectListener() {
        @Override
        public void connect(@NonNull JoinCallback callBack) {
            if (controlConnection != null && joinData != null) {
                connConfig.reloginAndJoin(controlConnection, true, joinData, callBack);
            } else if (controlConnection == null) {
                callBack.onFail(1004, "长连接资源缺失，请稍后再试");
            } else {
                callBack.onFail(1002, "登录聊天室参数错误");
            }
        }
    };

    /**
     * Push-link counterpart of controlConnectAction. It passes false where the control action
     * passes true to reloginAndJoin, and reports 1005 rather than 1004 when the link is missing.
     */
    private final ConnectListener pushConnectAction = new ConnectListener() {
        @Override
        public void connect(@NonNull JoinCallback callBack) {
            if (pushConnection != null && joinData != null) {
                connConfig.reloginAndJoin(pushConnection, false, joinData, callBack);
            } else if (pushConnection == null) {
                callBack.onFail(1005, "长连接资源缺失，请稍后再试");
            } else {
                callBack.onFail(1002, "登录聊天室参数错误");
            }
        }
    };

    /**
     * Proto adapters are registered first so decodeAndDispatch can find them.
     * ConnectLogManager.init casts the context to Application, so a non-Application context throws
     * here. initListeners must run before initConnections, because the links take the listener
     * fields at build time and would otherwise receive nulls.
     */
    protected ChatRoomManager(Context mContext, ChatRoomClient connClient) {
        context = mContext;
        connConfig = connClient;
        ProtoRegistry.registerAll();
        ConnectLogManager.init((Application) context);
        initListeners();
        initConnections(mContext);
    }

    /**
     * Example: a login at joinTime 1000 hands 1000 to its callbacks. After resetJoinState sets
     * joinTime to 0, or a new login stamps 2000, or closeConnection clears joinData, those
     * callbacks see true and return without acting.
     */
    protected boolean isStale(long joinTime) {
        return this.joinTime <= 0 || this.joinTime != joinTime || joinData == null;
    }

    /**
     * Connects the control link to the servers in the given list. The four outcomes collapse into
     * the MessageCallback: success becomes onMessage(null) and the rest become onFail. Each
     * outcome is dropped when the join it belongs to is stale.
     */
    private void connectControlLink(final long joinTime, final ImJoinChatRoomData use, List<ChatRoomLoginInfo.ConnectCsInfo> controlInfoCopy, final MessageCallback loginListener) {
        // The server list is turned into the connection's request config with the application
        // context.
        final SpanList controlRequest = ChatRoomUtils.buildCsConfig(context, controlInfoCopy);
        controlConnection.connect(controlRequest, controlConnectAction, new LoginCallback() {
            @Override
            public void onSuccess(HostAddress serverAddress) {
                if (isStale(joinTime)) {
                    return;
                }
                if (loginListener != null) {
                    // A null message is the success signal that loginBothLinks and the send paths
                    // count; no login response body is passed on.
                    loginListener.onMessage(null);
                }
                logInfo("mControlConnection.connect onSuccess " + serverAddress);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (isStale(joinTime)) {
                    return;
                }
                if (loginListener != null) {
                    loginListener.onFail(errorCode, errorMessage);
                }
                logInfo("mControlConnection.connect onFail " + errorCode + errorMessage);
            }

            @Override
            public void onTimeout(String errorMessage) {
                if (isStale(joinTime)) {
                    return;
                }
                if (loginListener != null) {
                    // A timeout carries no code of its own, so it is reported as 1006.
                    loginListener.onFail(1006, errorMessage);
                }
                logInfo("mControlConnection.connect onFail TimeOut:" + -1 + errorMessage);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (isStale(joinTime)) {
                    return;
                }
                if (loginListener != null) {
                    loginListener.onFail(errorCode, errorMessage);
                }
                logInfo("mControlConnection.connect onFail " + errorCode + errorMessage);
            }
        });
    }

    /**
     * Same flow as connectControlLink, but on the push link and with pushConnectAction as the
     * relogin step.
     */
    private void connectPushLink(final long joinTime, final ImJoinChatRoomData use, List<ChatRoomLoginInfo.ConnectCsInfo> pushInfoCopy, final MessageCallback loginListener) {
        final SpanList pushRequest = ChatRoomUtils.buildCsConfig(context, pushInfoCopy);
        pushConnection.connect(pushRequest, pushConnectAction, new LoginCallback() {
            @Override
            public void onSuccess(HostAddress serverAddress) {
                if (isStale(joinTime)) {
                    return;
                }
                if (loginListener != null) {
                    loginListener.onMessage(null);
                }
                logInfo("mPushConnection.connect onSuccess " + serverAddress);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (isStale(joinTime)) {
                    return;
                }
                if (loginListener != null) {
                    loginListener.onFail(errorCode, errorMessage);
                }
                logInfo("mPushConnection.connect onFail " + errorCode + errorMessage);
            }

            @Override
            public void onTimeout(String errorMessage) {
                if (isStale(joinTime)) {
                    return;
                }
                if (loginListener != null) {
                    // Push timeouts use the same 1006 code as control timeouts.
                    loginListener.onFail(1006, errorMessage);
                }
                logInfo("mPushConnection.connect onFail TimeOut:" + -1 + errorMessage);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (isStale(joinTime)) {
                    return;
                }
                if (loginListener != null) {
                    loginListener.onFail(errorCode, errorMessage);
                }
                logInfo("mPushConnection.connect onFail " + errorCode + errorMessage);
            }
        });
    }

    /**
     * Builds only the links that are currently null, so calling it after closeConnection recreates
     * them while a live link is kept. Timeouts are read from connConfig when a link is built, and
     * the retry interval is 3000. Only the control link gets the APM error subscriber, so APM
     * reports come from that link alone.
     */
    private void initConnections(Context mContext) {
        if (controlConnection == null) {
            controlConnection = new RpcConnectionBuilder(mContext.getApplicationContext(), "IM_ChatRoom_Control_Connection", "XmLive")
                    .setRetryInterval(3000)
                    .setRequestTimeout(connConfig.getRequestTimeout())
                    .setConnectTimeout(connConfig.getConnectTimeout())
                    .build();
            // These listener objects come from initListeners and must already exist at this point.
            controlConnection.setStateListener(controlListener);
            controlConnection.setLogListener(connectionLogger);
            controlConnection.setErrorSubscriber(apmListener);
        }
        if (pushConnection == null) {
            pushConnection = new RpcConnectionBuilder(mContext.getApplicationContext(), "IM_ChatRoom_Push_Connection", "XmLive")
                    .setRetryInterval(3000)
                    .setRequestTimeout(connConfig.getRequestTimeout())
                    .setConnectTimeout(connConfig.getConnectTimeout())
                    .build();
            pushConnection.setStateListener(pushListener);
            pushConnection.setLogListener(connectionLogger);
        }
    }

    /**
     * Creates the two link state listeners, the APM subscriber and the shared log listener. The
     * constructor calls it once, before the links are built.
     */
    private void initListeners() {
        // On the control link, onFailure delivers incoming messages, which are decoded and
        // dispatched as chat-room messages. onResult delivers state changes.
        controlListener = new ImStateListener() {

            @Override
            public void onFailure(ByteMessage bypeMsg) {
                decodeAndDispatch(bypeMsg, new GenericCallback<Message>() {
                    @Override
                    public void onSuccess(@Nullable Message model) {
                        if (model != null) {
                            ConnectEventLog.logReceiveMessage(model.toString());
                        }
                        if (listeners != null) {
                            listeners.dispatchMessage(model, bypeMsg.messageName);
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        Logger.d(TAG, "Control onReceiveMessages Get Message Fail");
                    }
                });
            }

            @Override
            public void onResult(final ConnStatus status, ByteMessage bypeMsg, final String statusInfo) {
                Logger.i(TAG, "mControlConn state " + status);
                // State changes that arrive before any join are ignored without being recorded in
                // controlState.
                if (joinData == null) {
                    return;
                }
                controlState = status;

                // the reported state combines the push and control link states
                final ConnStatus newState = ChatRoomUtils.selectStatus(pushState, controlState);
                // If the other link's state still decides the merged result, a change on this link
                // produces no event.
                if (lastState == newState) {
                    return;
                }
                lastState = newState;
                // When the state change carries a named message, it is decoded first. A KickOut
                // supplies its own content as the status text, and any other message keeps
                // statusInfo.
                if (bypeMsg != null && bypeMsg.messageName != null) {
                    decodeAndDispatch(bypeMsg, new GenericCallback<Message>() {
                        @Override
                        public void onSuccess(@Nullable Message model) {
                            if (model != null) {
                                ConnectEventLog.logReceiveMessage(model.toString());
                            }
                            if (joinData != null) {
                                if (model instanceof KickOut) {
                                    KickOut kickout = (KickOut) model;
                                    if (listeners != null) {
                                        listeners.dispatchStatus(joinData, newState, kickout.content);
                                    }
                                } else {
                                    if (listeners != null) {
                                        listeners.dispatchStatus(joinData, newState, statusInfo);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(int status, String msg) {
                            Logger.d(TAG, "Control onReceiveMessages Get Message Fail");
                        }
                    });
                } else if (listeners != null) {
                    listeners.dispatchStatus(joinData, newState, statusInfo);
                }
            }

            @Override
            public void onConnectState(int state, boolean isConnect, String info) {
                // The integer state is passed as both connectType and status.
                onControlStatusChanged(state, isConnect, state);
            }
        };
        // Push-link listener. Unlike the control link, onResult decodes any non-null message even
        // without a name check, dispatches status on a successful decode only for a KickOut, and
        // dispatches with an empty text when decoding fails.
        pushListener = new ImStateListener() {
            /**
             * 推送消息
             *
             * @param bytesMsg 消息内容
             */
            @Override
            public void onFailure(ByteMessage bytesMsg) {
                decodeAndDispatch(bytesMsg, new GenericCallback<Message>() {
                    @Override
                    public void onSuccess(@Nullable Message model) {
                        if (model != null) {
                            ConnectEventLog.logReceiveMessage(model.toString());
                        }
                        if (listeners != null) {
                            listeners.dispatchMessage(model, bytesMsg.messageName);
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        Logger.d(TAG, "Push onReceiveMessages Get Message Fail");
                    }
                });
            }

            /**
             * 推送连接 状态回调
             * @param status 状态
             * @param statusInfo 状态信息
             */
            @Override
            public void onResult(final ConnStatus status, ByteMessage bytesMsg, final String statusInfo) {
                Logger.i(TAG, "mPushConn state " + status);
                if (joinData == null) {
                    return;
                }
                pushState = status;

                final ConnStatus newState = ChatRoomUtils.selectStatus(pushState, controlState);
                if (lastState == newState) {
                    return;
                }
                lastState = newState;
                if (bytesMsg == null) {
                    // No message: the merged state is dispatched directly with the link's status
                    // text.
                    listeners.dispatchStatus(joinData, newState, statusInfo);
                    return;
                }

                decodeAndDispatch(bytesMsg, new GenericCallback<Message>() {
                    @Override
                    public void onSuccess(@Nullable Message model) {
                        if (model != null) {
                            ConnectEventLog.logReceiveMessage(model.toString());
                        }
                        // A decoded message that is not a KickOut produces no status dispatch on
                        // this path.
                        if (model instanceof KickOut) {
                            KickOut kickout = (KickOut) model;
                            if (listeners != null) {
                                listeners.dispatchStatus(joinData, newState, kickout.content);
                            }
                        }
                    }

                    @Override
                    public void onFail(int status, String msg) {
                        if (listeners != null) {
                            listeners.dispatchStatus(joinData, newState, "");
                        }
                    }
                });
            }

            @Override
            public void onConnectState(int state, boolean isConnect, String info) {
                onPushStatusChanged(state, isConnect, state);
            }

        };

        // Wraps each connection report for listeners. Error-upload notices are ignored.
        apmListener = new ImErrorSubscriber() {
            @Override
            public void onReport(valtalio.ValtaLio report) {
                if (listeners != null) {
                    listeners.dispatchApmInfo(new ValtaLio(report));
                }
            }

            @Override
            public void onErrorUpload(IMErrUploadInfo info) {

            }
        };

        // Forwards connection log lines to ConnectLogManager only when a join with a positive
        // appId exists and that appId maps to a module name. The push link's received-message logs
        // are skipped.
        connectionLogger = new LogListener() {
            @Override
            public void onLog(String connString, String module, String subTitle, String key1, String key2, Throwable throwable) {
                if (joinData != null && joinData.appId > 0) {
                    if (TextUtils.equals("IM_ChatRoom_Push_Connection", connString)
                            && module != null && module.contains("im_receive_msg")) {
                        Logger.d(TAG, "PUSH Receive not Upload!");
                        return;
                    }
                    String moduleName = ConnectLogManager.getModuleName(joinData.appId);
                    if (moduleName != null) {
                        if (throwable != null) {
                            ConnectLogManager.logEventWithThrowable(connString, moduleName, module, subTitle, key1, key2, throwable);
                        } else {
                            ConnectLogManager.logEvent(connString, moduleName, module, subTitle, key1, key2);
                        }
                    }
                }
            }
        };
    }

    /**
     * Decoding needs a non-null model with a non-empty name, and either content or a registered
     * name. A registered name with null content decodes an empty byte array, which under protobuf
     * decoding yields a message with default field values. A missing adapter, a decode exception
     * and bad input all end in onFail with 2008.
     */
    private void decodeAndDispatch(ByteMessage byteModel, @NonNull final GenericCallback<Message> callback) {
        if (byteModel != null && !TextUtils.isEmpty(byteModel.messageName) && (byteModel.content != null || ProtoRegistry.isRegistered(byteModel.messageName))) {
            // The compression check runs on the calling thread before the task starts, using the
            // original model.
            final boolean isCompress = CompressionUtils.isCompressed(byteModel);
            new AsyncTask2<Message>() {
                @Override
                protected Message doInBackground() throws IOException {
                    byte[] out = byteModel.content;
                    if (out == null) {
                        out = new byte[0];
                    } else if (isCompress) {
                        out = CompressionUtils.gunzip(out);
                    }
                    ProtoAdapter adapter = ProtoRegistry.getAdapter(byteModel.messageName);
                    // A null result from a missing adapter is turned into the 2008 failure in
                    // onResult.
                    return adapter != null ? ProtoRegistry.decodeMessage(adapter, out) : null;

                }

                @Override
                protected void onError(Exception e) {
                    String error = (e != null ? e.getMessage() : "decode exception");
                    Logger.e(TAG, "decodeByteData, errMsg = " + error);
                    callback.onFail(2008, "解码消息异常，请稍后再试");
                }

                @Override
                protected void onResult(Message protoMessage) {
                    if (protoMessage != null) {
                        callback.onSuccess(protoMessage);
                    } else {
                        Logger.e(TAG, "decodeByteData, No Related Adapter!");
                        callback.onFail(2008, "解码消息异常，请稍后再试");
                    }
                }

            }.execute();
        } else {
            Logger.e(TAG, "decodeByteData, Params Wrong!");
            callback.onFail(2008, "解码消息异常，请稍后再试");
        }
    }

    /**
     * Tells every registered listener that login failed; the caller's own callback is notified
     * separately.
     */
    private void notifyLoginFail() {
        if (listeners != null) {
            listeners.dispatchLoginFail();
        }
    }

    /**
     * Opens an APM record for the message name and request id, then logs the request text under
     * the same key that logResponse uses later.
     */
    private void logRequest(@NonNull String key, @NonNull ByteMessage dataModel, @NonNull Message reqModel) {
        ApmLogger logger = ApmLogger.INSTANCE;
        logger.start(new ApmRecord(dataModel.messageName, dataModel.requestId));
        logger.logField(key, "reqMsg", reqModel.toString());
    }

    /**
     * A null response logs an empty entry. A response whose text exceeds 1000 characters is logged
     * as an empty string, so 1000 characters are logged in full while 1500 are not.
     */
    private void logResponse(@NonNull String key, @Nullable Message resModel) {

        if (resModel == null) {
            ApmLogger.INSTANCE.logEmpty(key);
        } else {
            String resStr = resModel.toString();
            if (resStr.length() > 1000) {
                ApmLogger.INSTANCE.logField(key, "rspMsg", "");
            } else {
                ApmLogger.INSTANCE.logField(key, "rspMsg", resStr);
            }
        }
    }

    /**
     * userId 0 passes while negative ids fail, and both server lists must be non-null and
     * non-empty.
     */
    private boolean isLoginInfoValid(ChatRoomLoginInfo loginInfoCopy) {
        return loginInfoCopy != null && loginInfoCopy.userId >= 0
                && loginInfoCopy.controlCsInfo != null && !loginInfoCopy.controlCsInfo.isEmpty()
                && loginInfoCopy.pushCsInfo != null && !loginInfoCopy.pushCsInfo.isEmpty();
    }

    private void logInfo(String info) {
        Logger.i(TAG, info);
    }

    /**
     * Reports only for a join with a positive appId whose module name is known.
     */
    private void reportRequestIps(String tag, String subtitle) {
        if (joinData != null && joinData.appId > 0) {
            String moduleName = ConnectLogManager.getModuleName(joinData.appId);
            if (moduleName != null) {
                ConnectLogManager.logEvent("Control_Push_Both", moduleName, "Request IM IPs", tag, "", subtitle);
            }
        }
    }

    /**
     * Needs only a join whose appId maps to a module name; unlike reportRequestIps, it does not
     * require a positive appId.
     */
    private void reportLinkClose(String connection, String subTitle) {
        if (joinData != null) {
            String moduleName = ConnectLogManager.getModuleName(joinData.appId);
            if (moduleName != null) {
                ConnectLogManager.logEvent(connection, moduleName, "Close IM Connection", "INFO", "", subTitle);
            }
        }
    }

    /**
     * Fire-and-forget send. An encode result of null fails with 2006, any reply counts as success
     * true, and a status callback is treated as a failure.
     */
    private <T extends Message> void sendNotify(@NonNull RpcConnection connection,
                                                @NonNull T model, @NonNull final GenericCallback<Boolean> callback) {
        ByteMessage dataModel = MessageEncoder.encode(model);
        if (dataModel == null) {
            Logger.e(TAG, "sendIMNotify, Unknow Reason Req Is NULL!");
            callback.onFail(2006, "发送消息异常，请稍后再试");
            return;
        }
        connection.sendNotify(dataModel, new ConnectionCallback() {

            @Override
            public void onFailure(int status, String msg) {
                callback.onFail(status, msg);
            }

            @Override
            public void onMessage(ByteMessage bytesMsg) {
                callback.onSuccess(true);
            }

            @Override
            public void onStatus(int status, String statusInfo) {
                callback.onFail(status, statusInfo);
            }

        });
    }

    /**
     * Stamps a fresh request id before building the key, so each request gets its own APM key; for
     * example, name Foo with id 42 gives Foo42. The policy's retry count is always overwritten: a
     * retryCount above 0 is used as is, and 0 or less becomes 3. The retry flag is copied into
     * requiresAck.
     */
    private <T extends Message, K extends Message> void sendRequest(@NonNull RpcConnection connection,
                                                                    @NonNull final T model, final int retryCount, boolean retry,
                                                                    @NonNull final GenericCallback<K> callback) {
        ByteMessage dataModel = MessageEncoder.encode(model);
        dataModel.requestId = Clock2.nextRequestId();
        // key that ties the request to its response in the APM log
        final String key = dataModel.messageName + dataModel.requestId;
        logRequest(key, dataModel, model);
        RetryPolicy policy = new RetryPolicy(0, false, 3, RetryPolicy.POLICY_DEFAULT.intervalMs, RetryPolicy.POLICY_DEFAULT.timeoutMs);
        if (retryCount > 0) {
            policy.maxRetries = retryCount;
        } else {
            policy.maxRetries = 3;
        }
        dataModel.requiresAck = retry;
        final String mesString = model.toString();
        ConnectEventLog.logSendMessage(mesString);
        // RequestCallback decodes the reply and closes the APM record opened by logRequest.
        connection.sendWithRetry(dataModel, policy, new RequestCallback(this, callback, key, mesString));
    }

    /**
     * Sends with retryCount 1 and requiresAck false.
     */
    private <T extends Message, K extends Message> void sendRequestDefault(@NonNull RpcConnection connection,
                                                                           @NonNull T model,
                                                                           @NonNull GenericCallback<K> callback) {
        sendRequest(connection, model, 1, false, callback);
    }

    /**
     * Sends the leave request over the control link through connConfig. Without join data or a
     * control link it does nothing, and neither callback method runs.
     */
    private void sendLeaveRoom(final GenericCallback callback) {
        if (joinData != null && controlConnection != null) {
            connConfig.leaveRoom(controlConnection, callback);
        }
    }

    /**
     * Sends a RoomLeaveReq with a fresh unique id over the push link. The outcome is only logged,
     * and nothing is sent without join data or a push link.
     */
    private void sendRoomLeave() {
        if (joinData != null && pushConnection != null) {
            long uniqueId = Clock2.nextUniqueId();
            RoomLeaveReq roomLeaveReq = new RoomLeaveReq.Builder()
                    .uniqueId(uniqueId)
                    .build();
            sendNotify(pushConnection, roomLeaveReq, new GenericCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean model) {
                    Logger.d(TAG, "mPushConnection RoomLeaveReq Send Done!");
                }

                @Override
                public void onFail(int status, String msg) {
                    Logger.d(TAG, "mPushConnection RoomLeaveReq Send Fail!");
                }
            });
        }
    }

    /**
     * initConnections runs before the stale check, so missing links are rebuilt even for a
     * superseded login. A current response copies ids and server lists into the session and starts
     * loginBothLinks.
     */
    private void fetchLoginInfoAndLogin(final long joinTime, final SimpleCallback listener) {
        requestLoginInfo(joinData, new GenericCallback<ChatRoomLoginInfo>() {
            @Override
            public void onSuccess(ChatRoomLoginInfo loginInfo) {
                initConnections(context);
                if (isStale(joinTime)) {
                    return;
                }
                if (loginInfo != null && joinData != null) {
                    joinData.userId = loginInfo.userId;
                    joinData.chatId = loginInfo.chatId;
                    joinData.timestamp = loginInfo.timeStamp;
                    controlCsInfos = loginInfo.controlCsInfo;
                    pushCsInfos = loginInfo.pushCsInfo;
                    loginBothLinks(joinTime, listener);
                } else {
                    // This branch clears the flag and calls the listener but does not call
                    // notifyLoginFail.
                    joinProcessing = false;
                    if (listener != null) {
                        Logger.e(TAG, "requestLoginInputParams, Get Wrong LoginParams From Server!");
                        listener.onFail(1003, "登录聊天室接口数据异常，请稍后再试");
                    }
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // joinProcessing is cleared before the stale check, so a stale failure also clears
                // it.
                joinProcessing = false;
                if (isStale(joinTime)) {
                    return;
                }
                if (listener != null) {
                    listener.onFail(status, msg);
                }
                notifyLoginFail();
            }
        });
    }

    /**
     * Starts both links at once and settles the outcome on whichever callback arrives second.
     * total counts finished links and failCount counts failed ones. Stale callbacks count nothing,
     * so when one arrives late no outcome is reported.
     */
    protected void loginBothLinks(final long joinTime, SimpleCallback listener) {
        final SimpleCallback callback = listener;
        final AtomicInteger total = new AtomicInteger(0);
        final AtomicInteger failCount = new AtomicInteger(0);
        // Example: push fails first (total 1, failCount 1), then control succeeds (total 2).
        // Control's onMessage closes only the control link and reports -1 with a null message.
        loginPushLink(joinTime, new MessageCallback() {
            @Override
            public void onMessage(Message model) {
                if (isStale(joinTime)) {
                    return;
                }
                total.incrementAndGet();
                // Second arrival with no failures: both links logged in.
                if (total.get() == 2) {
                    if (failCount.get() == 0) {
                        joinProcessing = false;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        // The control link failed first, and its onFail did nothing because total
                        // was then 1, so the push link is closed here.
                        if (pushConnection != null) {
                            pushConnection.closeConnection();
                        }
                        reportLinkClose("IM_ChatRoom_Push_Connection", "Control Link Login Fail, Then Close Push Link !");
                        joinProcessing = false;
                        if (callback != null) {
                            callback.onFail(-1, (String) null);
                        }
                        notifyLoginFail();
                    }
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (isStale(joinTime)) {
                    return;
                }
                total.incrementAndGet();
                failCount.incrementAndGet();
                // Example: control succeeds first (total 1), then push fails (total 2, failCount
                // 1). Both links are closed and the caller gets push's own code and message.
                if (total.get() == 2) {
                    if (pushConnection != null) {
                        pushConnection.closeConnection();
                    }
                    if (controlConnection != null) {
                        controlConnection.closeConnection();
                    }
                    reportLinkClose("IM_ChatRoom_Push_Connection", "Push Link Login Fail!");
                    reportLinkClose("IM_ChatRoom_Control_Connection", "Push Link Login Fail, ThenClose Control Link !");
                    joinProcessing = false;
                    if (callback != null) {
                        callback.onFail(status, msg);
                    }
                    notifyLoginFail();

                }
            }
        });
        loginControlLink(joinTime, new MessageCallback() {
            @Override
            public void onMessage(Message model) {
                if (isStale(joinTime)) {
                    return;
                }
                total.incrementAndGet();

                if (total.get() == 2) {
                    if (failCount.get() == 0) {
                        joinProcessing = false;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        // The push link failed first, so only this control link is left to close.
                        if (controlConnection != null) {
                            controlConnection.closeConnection();
                        }
                        reportLinkClose("IM_ChatRoom_Control_Connection", "Push Link Login Fail, Then Close Control Link !");
                        joinProcessing = false;
                        if (callback != null) {
                            callback.onFail(-1, (String) null);
                        }
                        notifyLoginFail();
                    }
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (isStale(joinTime)) {
                    return;
                }
                total.incrementAndGet();
                failCount.incrementAndGet();
                if (total.get() == 2) {
                    if (pushConnection != null) {
                        pushConnection.closeConnection();
                    }
                    if (controlConnection != null) {
                        controlConnection.closeConnection();
                    }
                    reportLinkClose("IM_ChatRoom_Control_Connection", "Control Link Login Fail!");
                    reportLinkClose("IM_ChatRoom_Push_Connection", "Control Link Login Fail, Then Close Push Link !");
                    joinProcessing = false;
                    if (callback != null) {
                        callback.onFail(status, msg);
                    }
                    notifyLoginFail();

                }
            }
        });
    }

    /**
     * Missing join data fails at once with 1002. A cached server list connects directly. Otherwise
     * login info is requested first, which refreshes the join ids and only the control list; a
     * null response fails with 1001.
     */
    protected void loginControlLink(final long joinTime, final MessageCallback listener) {
        if (joinData == null) {
            if (listener != null) {
                Logger.e(TAG, "loginControlConnection, No Logined UserInfo!");
                listener.onFail(1002, "登录聊天室参数错误");
            }
            return;
        }
        if (controlCsInfos == null || controlCsInfos.isEmpty()) {
            requestLoginInfo(joinData, new GenericCallback<ChatRoomLoginInfo>() {
                @Override
                public void onSuccess(ChatRoomLoginInfo loginInfo) {
                    if (isStale(joinTime)) {
                        return;
                    }
                    if (loginInfo != null && joinData != null) {
                        controlCsInfos = loginInfo.controlCsInfo;
                        joinData.timestamp = loginInfo.timeStamp;
                        joinData.chatId = loginInfo.chatId;
                        joinData.userId = loginInfo.userId;
                        List<ChatRoomLoginInfo.ConnectCsInfo> controlInfoCopy = controlCsInfos;
                        connectControlLink(joinTime, joinData, controlInfoCopy, listener);
                    } else if (listener != null) {
                        listener.onFail(1001, "登录聊天室参数缺失");
                    }
                }

                @Override
                public void onFail(int status, String msg) {
                    if (isStale(joinTime)) {
                        return;
                    }
                    if (listener != null) {
                        listener.onFail(status, msg);
                    }
                }
            });

        } else {
            List<ChatRoomLoginInfo.ConnectCsInfo> controlInfoCopy = controlCsInfos;
            connectControlLink(joinTime, joinData, controlInfoCopy, listener);
        }
    }

    /**
     * Push-link counterpart of loginControlLink. It fails with 1001 when join data is missing and
     * with 1003 when login info is null, and a refresh updates only the push list.
     */
    protected void loginPushLink(final long joinTime, final MessageCallback listener) {
        if (joinData == null) {
            if (listener != null) {
                Logger.e(TAG, "loginControlConnection, No Logined UserInfo!");
                listener.onFail(1001, "登录聊天室参数缺失");
            }
            return;
        }
        if (pushCsInfos == null || pushCsInfos.isEmpty()) {
            requestLoginInfo(joinData, new GenericCallback<ChatRoomLoginInfo>() {
                @Override
                public void onSuccess(ChatRoomLoginInfo loginInfo) {
                    if (isStale(joinTime)) {
                        return;
                    }
                    // joinData is non-null here because isStale returns true when it is null.
                    if (loginInfo != null) {
                        pushCsInfos = loginInfo.pushCsInfo;
                        joinData.timestamp = loginInfo.timeStamp;
                        joinData.chatId = loginInfo.chatId;
                        joinData.userId = loginInfo.userId;
                        List<ChatRoomLoginInfo.ConnectCsInfo> pushInfoCopy = pushCsInfos;
                        connectPushLink(joinTime, joinData, pushInfoCopy, listener);
                    } else if (listener != null) {
                        listener.onFail(1003, "登录聊天室接口数据异常，请稍后再试");
                    }
                }

                @Override
                public void onFail(int status, String msg) {
                    if (isStale(joinTime)) {
                        return;
                    }
                    if (listener != null) {
                        listener.onFail(status, msg);
                    }
                }
            });

        } else {
            List<ChatRoomLoginInfo.ConnectCsInfo> pushInfoCopy = pushCsInfos;
            connectPushLink(joinTime, joinData, pushInfoCopy, listener);
        }
    }


    /**
     * Hook called from the control link's onConnectState. It does nothing here, and being
     * protected it can be overridden.
     */
    protected void onControlStatusChanged(int connectType, boolean isConnected, int status) {
        return;
    }

    /**
     * Hook called from the push link's onConnectState. It does nothing here.
     */
    protected void onPushStatusChanged(int connectType, boolean isConnected, int status) {
        return;
    }

    /**
     * Numeric ids are sent as decimal strings; for example, appId 5 becomes "5". The cookie is
     * added only when non-empty. Only a response that passes isLoginInfoValid reaches onSuccess;
     * any other response becomes 1003.
     */
    protected void requestLoginInfo(final ImJoinChatRoomData use, final GenericCallback<ChatRoomLoginInfo> loginListener) {
        Map<String, String> userInfo = new HashMap<>(4);
        userInfo.put("appId", use.appId + "");
        userInfo.put("roomId", use.roomId + "");
        userInfo.put("userId", use.userId + "");
        userInfo.put("clientType", "android");
        if (!TextUtils.isEmpty(use.cookie)) {
            userInfo.put("cookies", use.cookie);
        }

        // the session cookie is kept out of logs and uploaded reports
        Map<String, String> loggedInfo = new HashMap<>(userInfo);
        loggedInfo.remove("cookies");
        reportRequestIps("INFO", "IM Request IPs, Input Params" + loggedInfo.toString());
        Logger.i(TAG, "requestLoginInputParams " + loggedInfo);
        ChatRoomLogin.requestLogin(userInfo, new ResultCallback<ChatRoomLoginInfo>() {
            @Override
            public void onSuccess(ChatRoomLoginInfo loginResult) {
                loginInfo = loginResult;
                logInfo("getChatRoomLoginInfo onSuccess " + loginResult);
                if (isLoginInfoValid(loginResult)) {
                    reportRequestIps("INFO", "IM Request IPs Success, Rsp:" + loginResult.toControlListString());
                    if (loginListener != null) {
                        loginListener.onSuccess(loginResult);
                    }
                } else {
                    if (loginListener != null) {
                        loginListener.onFail(1003, "登录聊天室接口数据异常，请稍后再试");
                    }
                    logInfo("getChatRoomLoginInfo onSuccess but Get Wrong LoginParams From Server!");
                    reportRequestIps("ERROR", "IM Request IPs Get Wrong Rsp! UnNormal Rsp:" + (loginResult != null ? loginResult.toControlListString() : "Null"));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                reportRequestIps("ERROR", "IM Request IPs Fail! code=" + errorCode + ", errmsg=" + errorMessage);
                if (loginListener != null) {
                    loginListener.onFail(errorCode, errorMessage);
                }
                logInfo("getChatRoomLoginInfo onError" + errorCode + errorMessage);
            }
        });


    }

    /**
     * Setting joinTime to 0 makes every pending login callback stale until the next login stamps a
     * new time.
     */
    protected void resetJoinState() {
        joinTime = 0L;
        joinProcessing = false;
    }

    /**
     * Adds the listener to the set rather than replacing earlier ones; no removal path appears in
     * this class.
     */
    @Override
    public void setChatRoomListener(ChatRoomListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    /**
     * Requires joinData from joinChatRoom. It does not check joinProcessing: a second call stamps
     * a new joinTime, and callbacks from the first login then become stale.
     */
    @Override
    public void login(final SimpleCallback listener) {

        if (joinData == null) {
            if (listener != null) {
                listener.onFail(1001, "登录聊天室参数缺失");
            }
            return;
        }
        Logger.i("xm_live", "startLogin " + joinData);
        resetJoinState();
        joinTime = System.currentTimeMillis();
        joinProcessing = true;
        fetchLoginInfoAndLogin(joinTime, new SimpleCallback() {
            @Override
            public void onSuccess() {
                Logger.d(TAG, "2 Connect Link Success!");
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(int status, String msg) {
                if (listener != null) {
                    listener.onFail(status, msg);
                }
                Logger.d(TAG, "2 Connect Link Fail!");
            }

        });
    }


    /**
     * Detaches listeners, closes and releases each link, then nulls it. Exceptions are caught, so
     * the close reports and the clearing of joinData and joinProcessing still happen. The log
     * listener is left attached, and joinTime is not reset; clearing joinData alone makes pending
     * callbacks stale.
     */
    @Override
    public synchronized void closeConnection() {
        try {
            if (controlConnection != null) {
                controlConnection.removeStateListener(controlListener);
                controlConnection.removeErrorSubscriber(apmListener);
                controlConnection.closeConnection();
                controlConnection.release();
                controlConnection = null;
            }
            if (pushConnection != null) {
                pushConnection.removeStateListener(pushListener);
                pushConnection.closeConnection();
                pushConnection.release();
                pushConnection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportLinkClose("IM_ChatRoom_Control_Connection", "Operate Close Control Link!");
        reportLinkClose("IM_ChatRoom_Push_Connection", "Operate Close Push Link!");
        joinData = null;
        joinProcessing = false;

    }

    /**
     * Gates the send on the control link's state: KICK_OUT fails with 2002 and NO_NETWORK with
     * 2004. IM_IDLE and TOKEN_INCORRECT log the control link in first and then send. Any other
     * state, CONNECTING included, sends at once.
     */
    @Override
    public <T extends Message, K extends Message> void sendIMRequest(long pageId, T model, final GenericCallback<K> listener) {
        if (controlConnection == null) {
            if (listener != null) {
                listener.onFail(1004, "长连接资源缺失，请稍后再试");
            }
            return;
        }
        ConnStatus connStatus = controlConnection.getStatus();
        if (connStatus == ConnStatus.KICK_OUT) {
            if (listener != null) {
                listener.onFail(2002, "账号在其他设备登录");
            }
        } else if (connStatus == ConnStatus.NO_NETWORK) {
            if (listener != null) {
                listener.onFail(2004, "网络不稳定");
            }
        } else if (connStatus == ConnStatus.IM_IDLE || connStatus == ConnStatus.TOKEN_INCORRECT) {
            loginControlLink(joinTime, new MessageCallback() {

                @Override
                public void onMessage(Message loginRsp) {
                    sendRequestDefault(controlConnection, model, new GenericCallback<K>() {
                        @Override
                        public void onSuccess(K model) {
                            if (listener != null) {
                                listener.onSuccess(model);
                            }
                        }

                        @Override
                        public void onFail(int status, String msg) {
                            if (listener != null) {
                                listener.onFail(status, msg);
                            }
                        }
                    });
                }

                @Override
                public void onFail(int status, String msg) {
                    if (listener != null) {
                        // The login failure's own code is replaced: 2005 if the link is still
                        // connecting, otherwise 2003.
                        if (controlConnection.getStatus() == ConnStatus.CONNECTING) {
                            listener.onFail(2005, "连接中");
                        } else {
                            listener.onFail(2003, "登录聊天室失败，请稍后再试");
                        }

                    }
                }
            });
        } else {
            sendRequestDefault(controlConnection, model, new GenericCallback<K>() {
                @Override
                public void onSuccess(K model) {
                    if (listener != null) {
                        listener.onSuccess(model);
                    }
                }

                @Override
                public void onFail(int status, String msg) {
                    if (listener != null) {
                        listener.onFail(status, msg);
                    }
                }
            });
        }
    }


    /**
     * The first join is stored as is. A later join whose chatId is 0 keeps the previous chatId:
     * with a stored chatId of 77, the new object is stored with chatId set to 77. A null argument
     * clears joinData.
     */
    @Override
    public void joinChatRoom(ImJoinChatRoomData use) {
        if (joinData == null) {
            joinData = use;
        } else {
            if (use != null && use.chatId == 0) {
                Logger.e(TAG, "joinData.chatId == 0");
                long chatId = joinData.chatId;
                joinData = use;
                joinData.chatId = chatId;
            } else {
                joinData = use;
            }
        }

    }

    @Override
    public ImJoinChatRoomData getIMJoinDataInUse() {
        return joinData;
    }

    /**
     * True only when both links exist and both report CONNECTED.
     */
    @Override
    public boolean isConnected() {
        if (pushConnection != null && pushConnection.getStatus() == ConnStatus.CONNECTED) {
            return controlConnection != null && controlConnection.getStatus() == ConnStatus.CONNECTED;
        }
        return false;
    }


    @Override
    public boolean isJoinProcessing() {
        return joinProcessing;
    }


    /**
     * If connConfig enables retry, both leave messages are sent without waiting, then the links
     * are closed at once. The sends must come first, because closeConnection nulls the links and
     * joinData, which would turn both sends into no-ops. Otherwise closing waits for the control
     * leave result.
     */
    @Override
    public void leaveChatRoom(IMessageMarker listener) {
        logInfo("leaveChatRoom() called");
        reportLinkClose("IM_ChatRoom_Control_Connection", "Leave Room Need Close Both Links!");
        if (connConfig.isRetryEnabled()) {
            sendRoomLeave();
            sendLeaveRoom(null);
            closeConnection();
            resetJoinState();
        } else {
            // A one-element array lets the anonymous callback flip the flag, so close and release
            // run at most once across both callback methods.
            final boolean[] isClose = {false};
            sendLeaveRoom(new GenericCallback() {
                @Override
                public void onSuccess(@Nullable Object model) {
                    if (isClose[0]) {
                        logInfo("onSuccess: 已经关闭，不再close");
                    } else {
                        isClose[0] = true;
                        ChatRoomManager.this.closeConnection();
                        ChatRoomManager.this.release();
                    }
                }

                @Override
                public void onFail(int status, String msg) {
                    if (isClose[0]) {
                        logInfo("onFail: 已经关闭，不再close");
                    } else {
                        isClose[0] = true;
                        ChatRoomManager.this.closeConnection();
                        ChatRoomManager.this.release();
                    }
                }
            });
        }
    }

    /**
     * Detaches every listener and releases the links, but neither closes nor nulls them. After
     * closeConnection has nulled the links, this only resets the join state and clears joinData.
     */
    @Override
    public void release() {
        if (controlConnection != null) {
            controlConnection.removeStateListener(controlListener);
            controlConnection.removeLogListener(connectionLogger);
            controlConnection.removeErrorSubscriber(apmListener);
            controlConnection.release();
        }
        if (pushConnection != null) {
            pushConnection.removeStateListener(pushListener);
            pushConnection.removeLogListener(connectionLogger);
            pushConnection.release();
        }
        resetJoinState();
        joinData = null;

    }

    /**
     * Same state gating as sendIMRequest, but delivered through sendNotify. A null success value
     * is passed on as false.
     */
    @Override
    public void sendIMNotify(long pageId, Message notifyModel, final GenericCallback<Boolean> callback) {
        if (controlConnection == null) {
            if (callback != null) {
                callback.onFail(1004, "长连接资源缺失，请稍后再试");
            }
            return;
        }
        ConnStatus connStatus = controlConnection.getStatus();
        if (connStatus == ConnStatus.KICK_OUT) {
            if (callback != null) {
                callback.onFail(2002, "账号在其他设备登录");
            }
        } else if (connStatus == ConnStatus.NO_NETWORK) {
            if (callback != null) {
                callback.onFail(2004, "网络不稳定");
            }
        } else if (connStatus == ConnStatus.IM_IDLE || connStatus == ConnStatus.TOKEN_INCORRECT) {
            loginControlLink(joinTime, new MessageCallback() {
                @Override
                public void onMessage(Message loginRsp) {
                    sendNotify(controlConnection, notifyModel, new GenericCallback<Boolean>() {

                        @Override
                        public void onSuccess(Boolean isSendSucc) {
                            if (callback != null) {
                                callback.onSuccess(isSendSucc == null ? false : isSendSucc);
                            }
                        }

                        @Override
                        public void onFail(int status, String msg) {
                            if (callback != null) {
                                callback.onFail(status, msg);
                            }

                        }
                    });
                }

                @Override
                public void onFail(int status, String msg) {
                    if (callback != null) {
                        if (controlConnection.getStatus() == ConnStatus.CONNECTING) {
                            callback.onFail(2005, "连接中");
                        } else {
                            callback.onFail(2003, "登录聊天室失败，请稍后再试");
                        }

                    }
                }
            });
        } else {
            sendNotify(controlConnection, notifyModel, new GenericCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean isSendSucc) {
                    if (callback != null) {
                        callback.onSuccess(isSendSucc == null ? false : isSendSucc);
                    }
                }

                @Override
                public void onFail(int status, String msg) {
                    if (callback != null) {
                        callback.onFail(status, msg);
                    }
                }
            });
        }
    }

    /**
     * Replaces the config used by the connect actions, leave requests and the retry check; links
     * that are already built keep their timeouts.
     */
    @Override
    public void setConnConfig(@NonNull ChatRoomClient connConfig) {
        this.connConfig = connConfig;
    }

    /**
     * Fans each event out to every registered listener, in the set's unspecified iteration order.
     */
    public static class ListenerSet extends HashSet<ChatRoomListener> {
        void dispatchMessage(Message model, String dataModelName) {
            for (ChatRoomListener listener : this) {
                listener.handleGetNewChatRoomMsg(model, dataModelName);
            }
        }

        void dispatchLoginFail() {
            for (ChatRoomListener listener : this) {
                listener.onLoginFail();
            }
        }

        /**
         * Nothing is dispatched without join data, or when ImStatus.fromState has no mapping for
         * the merged state.
         */
        void dispatchStatus(ImJoinChatRoomData joinData, ConnStatus newState, String statusInfo) {
            if (joinData != null) {
                ImStatus newStatus = ImStatus.fromState(newState);
                if (newStatus != null) {
                    for (ChatRoomListener listener : this) {
                        listener.onLoginStatusChanged(joinData.chatId, joinData.roomId, newStatus, statusInfo);
                    }
                }
            }
        }

        void dispatchApmInfo(ValtaLio info) {
            for (ChatRoomListener listener : this) {
                listener.onUploadIMNetApmInfo(info);
            }
        }
    }

    /**
     * Bridges a raw connection reply to the caller's callback. It decodes the reply through the
     * manager and closes the APM record under the stored key. The decoded message is handed on
     * unchecked as the caller's response type.
     */
    static class RequestCallback implements ConnectionCallback {

        final ChatRoomManager manager;
        final GenericCallback callback;
        final String key;
        final String requestText;

        RequestCallback(ChatRoomManager manager,
                        GenericCallback callback, String key, String requestText) {
            this.manager = manager;
            this.callback = callback;
            this.key = key;
            this.requestText = requestText;
        }

        @Override
        public void onMessage(ByteMessage response) {
            // A null reply fails with 2007, and no APM response is logged for it.
            if (response == null) {
                Logger.e(TAG, "sendIMRequest, response is null");
                callback.onFail(2007, "接收消息异常，请稍后再试");
                return;
            }
            manager.decodeAndDispatch(response, new ResponseCallback(this));
        }

        @Override
        public void onFailure(int status, String msg) {
            callback.onFail(status, msg);
            manager.logResponse(key, null);
        }

        @Override
        public void onStatus(int status, String statusInfo) {
            callback.onFail(status, statusInfo);
            manager.logResponse(key, null);
        }

        /**
         * Receives the decode result. On failure it logs the original request text with the error
         * before passing the failure on.
         */
        static class ResponseCallback implements GenericCallback<Message> {

            final RequestCallback owner;

            ResponseCallback(RequestCallback owner) {
                this.owner = owner;
            }

            @Override
            public void onSuccess(@Nullable Message model) {
                if (model != null) {
                    ConnectEventLog.logReceiveMessage(model.toString());
                }
                owner.manager.logResponse(owner.key, model);
                owner.callback.onSuccess(model);
            }

            @Override
            public void onFail(int status, String msg) {
                ConnectEventLog.logSendMessageAgain(owner.requestText + ", errorCode = " + status + ", errorMsg = " + msg);
                owner.callback.onFail(status, msg);
                owner.manager.logResponse(owner.key, null);
            }
        }
    }
}
