/*
 * Builds one connection from a shared callback hub, a config, a connection manager, a message
 * writer and reader, and a heartbeat module, then relays hub events to registered ImErrorCallback
 * listeners. The constructor creates these parts around a single RenveRaHub, registers this object
 * on that hub and subscribes to network state. login checks connectivity and gives the store to
 * the config. It then drives the manager's connect and, when a ConnectListener is given, a join
 * step before reporting to the LoginCallback. Network changes can trigger a reconnect check,
 * heartbeat messages go to the writer, and release tears everything down and drops the network
 * subscription.
 */
package app.conn;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import app.im.connect.ImConnectionManager;

import app.im2.RenveRaHub;
import app.im2.ImCallbacks;

import app.im3.MessageReader;
import app.im3.MessageWriter;

import app.renvera.ImErrorCallback;
import app.renvera.ImErrorSubscriber;

import heartbeat.HeartbeatConfig;
import com.obratec.ting.android.im.base.model.HostAddress;
import sending.WriteTask;

import model.SpanList;

import protocol.ErrorInfo;

import app.netstate.NetworkListener;
import app.netstate.NetworkStateManager;

import heartbeat.HeartBeatModule;

import net.torbeto.SendTaskInfo;

import valtalio.ValtaLio;

import app.config.ImConfig;

import status.ConnStatus;

import net2.NamedThreadFactory;
import net2.NetworkUtil;

import listener.BalanceListener;
import app.renvera.ConnectListener;
import listener.DialogBase;
import listener.InitListener;
import app.renvera.JoinCallback;
import app.renvera.LoginCallback;

import logging.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implements several listener interfaces so the shared hub can call back into this object. Each
 * callback below copies its arguments to the ImErrorCallback listeners, sometimes under another
 * name; for example, onConnStatusChanged reaches listeners as onSend and onAck as onStatusUpdate.
 */
public class ImConnectionImpl implements ImConnection, InitListener, ImCallbacks.ConnInitListener, NetworkListener, BalanceListener, DialogBase, ImErrorSubscriber {
    private final String app_id;
    private final Context context;
    /**
     * Callbacks that receive relayed events; addListener keeps null and duplicate entries out of
     * this list.
     */
    private final List<ImErrorCallback> listeners = new ArrayList();
    private ImConnectionManager manager;
    private HeartBeatModule module;
    private ImConfig imConfig;
    private MessageReader reader;
    /**
     * Fixed pool of two threads with an unbounded queue; release calls shutdownNow, which drops
     * tasks still waiting in the queue.
     */
    private final ThreadPoolExecutor ridExecutor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("Connection IM"));
    /**
     * Set by onGetConnInitRequest when the hub reports a new socket; stop and release close it.
     */
    private Socket socket;
    private MessageWriter sameSendMsg;
    private final HeartbeatConfig heartbeatConfig;
    private ImCallbacks transport;

    /**
     * initComponents must run before registerListeners, because registration goes through the
     * transport that initComponents creates. With a null transport, registration would be skipped
     * without notice.
     */
    private ImConnectionImpl(@NonNull Context context, String appKey, HeartbeatConfig config2) {
        this.app_id = appKey;
        this.context = context;
        this.heartbeatConfig = config2;
        initComponents();
        registerListeners();
        NetworkStateManager.getInstance(context).addListener(this);
    }

    /**
     * Static accessor that the nested login callbacks use to reach the connection manager.
     */
    static ImConnectionManager getMessageSender(ImConnectionImpl iMConnectionImpl) {
        return iMConnectionImpl.manager;
    }

    private void registerListeners() {
        if (this.transport != null) {
            this.transport.addMessageListener(this);
            this.transport.addConnInitListener(this);
            this.transport.addGroupListener(this);
            this.transport.addSessionListener(this);
            this.transport.addErrorUploadListener(this);
        }
    }

    /**
     * All components share one RenveRaHub, so events from any of them reach this object once it
     * is registered.
     */
    private void initComponents() {
        RenveRaHub callbackHub = new RenveRaHub();
        this.transport = callbackHub;
        this.imConfig = new ImConfig(callbackHub, this.app_id);
        // imConfig is built before the manager because the manager receives it.
        this.manager = new ImConnectionManager(this.context, this.imConfig, this.transport, this.app_id, this.heartbeatConfig);
        this.sameSendMsg = new MessageWriter(this.app_id, this.transport, this.heartbeatConfig);
        this.reader = new MessageReader(this.app_id, this.transport);
        this.module = new HeartBeatModule(this.transport, this.app_id, this.heartbeatConfig);
    }

    public static ImConnection create(Context context, String str, HeartbeatConfig heartbeatConfig) {
        return new ImConnectionImpl(context, str, heartbeatConfig);
    }

    private void unregisterListeners() {
        if (this.transport != null) {
            this.transport.removeConnInitListener(this);
            this.transport.removeMessageListener(this);
            this.transport.removeGroupListener(this);
            this.transport.removeErrorUploadListener(this);
        }
    }

    @Override
    public void onSessionState(int i, boolean z, String str) {
        for (ImErrorCallback iMErrorCallback : this.listeners) {
            iMErrorCallback.onConnectState(i, z, str);
        }
    }

    @Override
    public void flushPending() {
        this.manager.startTesting();
    }

    @Override
    public void onErrorUpload(IMErrUploadInfo iMErrUploadInfo) {
        for (ImErrorCallback iMErrorCallback : this.listeners) {
            iMErrorCallback.onErrorUpload(iMErrUploadInfo);
        }
    }

    @Override
    public void onAck(ErrorInfo errorInfo) {
        for (ImErrorCallback iMErrorCallback : this.listeners) {
            iMErrorCallback.onStatusUpdate(errorInfo);
        }
    }

    @Override
    public void onConnStatusChanged(ConnStatus connStatus, ErrorInfo errorInfo, String str) {
        for (ImErrorCallback iMErrorCallback : this.listeners) {
            iMErrorCallback.onSend(connStatus, errorInfo, str);
        }
    }

    @Override
    public void onReport(ValtaLio valtaLio) {
        for (ImErrorCallback iMErrorCallback : this.listeners) {
            iMErrorCallback.onReport(valtaLio);
        }
    }

    @Override
    public void onNetworkAvailable(int networkType) {
        // When the manager's reconnect check returns true, a session state with code 10004 and a
        // false flag is dispatched through the hub.
        if (this.manager.tryReconnectIfNeeded()) {
            this.transport.dispatchSessionState(10004, false, "Input Login Params Wrong!");
        }
    }

    @Override
    public ImConfig getAuthHandler() {
        return this.imConfig;
    }

    @Override
    public void sendHeartCheck(SendTaskInfo sendTaskInfo, WriteTask.WriteCallback writeCallback) {
        // After release sets the writer to null, calls end here with code 10001 instead of
        // throwing.
        if (this.sameSendMsg != null) {
            try {
                this.sameSendMsg.enqueue(sendTaskInfo, writeCallback);
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
                if (writeCallback != null) {
                    writeCallback.onFail(10010, "Write HeartCheck Msg Failed, errInfo:" + e.getMessage());
                    return;
                }
                return;
            }
        } else if (writeCallback != null) {
            writeCallback.onFail(10001, "IMMessageWrite Not Initied!");
        }
    }

    @Override
    public ConnStatus getConnState() {
        return this.imConfig.getConnStatus();
    }

    @Override
    public void onNetworkChanged(int i, int i2) {
        // Runs the same reconnect check as onNetworkAvailable; the two network arguments are not
        // used.
        if (this.manager.tryReconnectIfNeeded()) {
            this.transport.dispatchSessionState(10004, false, "Input Login Params Wrong!");
        }
    }

    @Override
    public void onNetworkLost() {
    }

    @Override
    public void addListener(ImErrorCallback iMErrorCallback) {
        if (iMErrorCallback != null && !this.listeners.contains(iMErrorCallback)) {
            this.listeners.add(iMErrorCallback);
        }
    }

    @Override
    public void removeListener(ImErrorCallback iMErrorCallback) {
        // Removing an unknown or null callback leaves the list unchanged.
        this.listeners.remove(iMErrorCallback);
    }

    @Override
    public void onGetConnInitRequest(Socket socket, InputStream is, OutputStream os) {
        // Only the socket is kept; the two streams are not stored by this object.
        this.socket = socket;
        Logger2.info(this.app_id, "IMCore SocketConnManager Inited After IM Connect!");
    }

    @Override
    public void login(SpanList baseStore, boolean z, ConnectListener connectListener, LoginCallback loginCallback) {
        // Login fails fast with code 10002 when there is no connectivity, before the store or
        // listener are set. Without a LoginCallback, the call just returns.
        if (!NetworkUtil.isConnected(this.context.getApplicationContext())) {
            if (loginCallback != null) {
                loginCallback.onError(10002, "No Available NetWork Can't Start Login!");
            }
            return;
        }
        this.imConfig.setStore(baseStore);
        this.manager.setListener(connectListener);
        // The fixed true and the caller's flag are forwarded to the manager's connect, whose four
        // outcomes are mapped onto the caller's LoginCallback.
        this.manager.connect(true, z, new LoginCallback() {
            @Override
            public void onSuccess(HostAddress serverAddress) {
                // Without a ConnectListener, a successful connect counts as login success. With
                // one, the join result decides.
                if (connectListener == null) {
                    loginCallback.onSuccess(serverAddress);
                } else {
                    connectListener.connect(new JoinCallback() {
                        @Override
                        public void onFail(int i, String errorMsg) {
                            // Codes 10018 and 10019 set KICK_OUT with the message and pass the
                            // original code on. Any other join failure sets IM_IDLE and reports
                            // 10005, so a 10020 failure reaches the caller as 10005 "Join Fail!".
                            if (i == 10018 || i == 10019) {
                                ImConnectionImpl.getMessageSender(ImConnectionImpl.this).setConnStatusWithReason(ConnStatus.KICK_OUT, errorMsg);
                                loginCallback.onFail(i, errorMsg);
                                return;
                            }
                            ImConnectionImpl.getMessageSender(ImConnectionImpl.this).setConnStatus(ConnStatus.IM_IDLE);
                            loginCallback.onFail(10005, "Join Fail!");
                        }

                        @Override
                        public void onSuccess() {
                            // The status becomes CONNECTED only after the join succeeds, and
                            // before the caller is told.
                            ImConnectionImpl.getMessageSender(ImConnectionImpl.this).setConnStatus(ConnStatus.CONNECTED);
                            loginCallback.onSuccess(serverAddress);
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String errorMsg) {
                loginCallback.onError(i, errorMsg);
            }

            @Override
            public void onTimeout(String msg) {
                loginCallback.onTimeout(msg);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                loginCallback.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void release() {
        // Listeners are removed first, so the hub stops calling into this object while its parts
        // are destroyed.
        unregisterListeners();
        if (this.manager != null) {
            this.manager.destroy();
        }
        if (this.sameSendMsg != null) {
            this.sameSendMsg.destroy();
        }
        if (this.reader != null) {
            this.reader.destroy();
        }
        // reader, writer and module are nulled, so a later sendHeartCheck fails with 10001.
        // manager, imConfig and transport keep their references.
        this.reader = null;
        this.sameSendMsg = null;
        if (this.module != null) {
            this.module.release();
        }
        this.module = null;
        if (this.transport != null) {
            this.transport.release();
        }
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.socket = null;
        }
        // Drops the subscription added in the constructor, so the network state manager no longer
        // holds this object.
        NetworkStateManager.getInstance(this.context).removeListener(this);
        try {
            this.ridExecutor.shutdownNow();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // The status is set to IM_IDLE before the socket is closed. Unlike release, stop keeps the
        // socket field and leaves the components alive.
        this.imConfig.updateConnStatus(ConnStatus.IM_IDLE, "Stop the Connection!");
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
