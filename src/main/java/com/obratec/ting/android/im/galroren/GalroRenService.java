/*
 * Runs a push connection with visitor login. init builds the connection, a message-type registry,
 * the visitor login manager and a message dispatcher, and registers the service as the
 * connection's listener; login, onPushMessage and closeConnection use those fields, so init must
 * come first. Login goes through the login manager, each pushed message is dispatched and answered
 * with a heartbeat, and state changes are stored and passed to registered callbacks.
 */
package com.obratec.ting.android.im.galroren;

import XMC.Base.HB;

import android.content.Context;

import app.id.UuidGenerator;
import app.im.config.ImConnectionImpl;
import app.message4.MessageTypeRegistry;
import app.message4.NonLoginJoinHandler;
import app.message4.NonLoginRequestPolicy;
import app.net.message.MessageListener;
import app.net.message.ResultCallback;
import app.net.message.SystemMessageHandler;
import app.galroren.VisitorLoginListener;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.galroren.model.VisitorLoginInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pushdispatch.MessageDispatcher;
import im.state.ConnectionState;
import im.login.VisitorLoginManager;
import im.listener.PushEventListener;

public class GalroRenService implements IXPushService, PushEventListener {
    private Context context;
    private ImConnectionImpl connection;
    private MessageListener loginCallback;
    private MessageTypeRegistry connectionHandler;
    private MessageDispatcher messageDispatcher;
    private VisitorLoginListener loginManager;
    private List<ResultCallback> stateListeners;
    private List<SystemMessageHandler> messageListeners;
    /**
     * True from the start of a login call until its callback fires or it throws; while true,
     * further login calls do nothing.
     */
    private boolean loggingIn;
    private VisitorLoginInfo loginInfo;
    private String loginToken;
    /**
     * Starts idle and is replaced only in onStateChanged.
     */
    private ConnectionState state = ConnectionState.IM_IDLE;

    public GalroRenService() {
        // Copy-on-write lists let iteration run over a snapshot, so a listener may add or remove
        // listeners while being notified without a ConcurrentModificationException.
        this.stateListeners = new CopyOnWriteArrayList();
        this.messageListeners = new CopyOnWriteArrayList();
    }

    @Override
    public ConnectionState getState() {
        return this.state;
    }

    @Override
    public void removeStateListener(ResultCallback callback) {
        if (callback != null) {
            this.stateListeners.remove(callback);
        }
    }

    @Override
    public void removeMessageListener(SystemMessageHandler handler) {
        if (handler != null) {
            this.messageListeners.remove(handler);
        }
    }

    @Override
    public void onStateChanged(ConnectionState state, String extra) {
        // The state is stored before listeners run, so a listener that calls getState sees the new
        // value.
        this.state = state;
        List<ResultCallback> listeners = this.stateListeners;
        if (listeners != null) {
            for (ResultCallback listener : listeners) {
                listener.onResult(state);
            }
        }

    }

    @Override
    public void login(VisitorLoginInfo loginInfo, MessageListener listener, String token) {
        // The token is saved even when loginInfo is null and the call fails at once with code -1.
        this.loginToken = token;
        if (loginInfo == null) {
            if (listener != null) {
                listener.onEvent(-1, "Can not find LoginInfo");
            }

        } else {
            try {
                // A call made while a login is in flight returns without notifying its listener.
                if (!this.loggingIn) {
                    this.loginInfo = loginInfo;
                    this.loggingIn = true;
                    this.loginCallback = listener;
                    this.loginManager.login(loginInfo, new MessageListener() {
                        @Override
                        public void onEvent(int code, String msg) {
                            // Either callback clears the flag before forwarding, so the next login
                            // can start.
                            GalroRenService.this.loggingIn = false;
                            // listener is null-checked here, as on the other paths.
                            if (listener != null) {
                                listener.onEvent(code, msg);
                            }
                        }

                        @Override
                        public void onMessage(Message message) {
                            GalroRenService.this.loggingIn = false;
                            if (listener != null) {
                                listener.onMessage(message);
                            }
                        }
                    }, token);
                }
            } catch (Exception e) {
                // A thrown exception also clears the flag and reports code 10000 with the
                // exception's message.
                this.loggingIn = false;
                if (listener != null) {
                    listener.onEvent(10000, e.getMessage());
                }
            }

        }
    }

    @Override
    public void addMessageListener(SystemMessageHandler handler) {
        if (handler != null && !this.messageListeners.contains(handler)) {
            this.messageListeners.add(handler);
        }

    }

    @Override
    public void onPushMessage(Message msg, String extra) {
        // Handlers get the message before the heartbeat reply goes out over the connection.
        this.messageDispatcher.dispatch(msg);
        // 分发消息后回复一个类型为2的心跳
        this.connection.sendMessage(this.createHeartbeatMessage(), null);
    }

    @Override
    public void onConnectionBreak(int code, boolean flag, String message) {
    }

    @Override
    public void closeConnection() {
        // Does nothing before init; otherwise the service unregisters itself first, so it stops
        // receiving this connection's callbacks before the close.
        if (this.connection != null) {
            this.connection.removeConnectionListener(this);
            this.connection.closeConnection();
        }

    }

    public Message createHeartbeatMessage() {
        // Builds the heartbeat with type 2 that onPushMessage sends after each pushed message.
        return new HB.Builder().hbType(2).build();
    }

    @Override
    public void addStateListener(ResultCallback listener) {
        // Null and duplicate listeners are ignored, so each callback is notified at most once per
        // state change.
        if (listener != null && !this.stateListeners.contains(listener)) {
            this.stateListeners.add(listener);
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
        this.connection = new ImConnectionImpl("PUSH_CONNECTION");
        this.connectionHandler = new MessageTypeRegistry();
        this.connection.init(context, this.connectionHandler, new NonLoginRequestPolicy(), new NonLoginJoinHandler());
        this.connection.addConnectionListener(this);
        this.loginManager = new VisitorLoginManager(context, this.connection);
        // The dispatcher is passed the same list object that addMessageListener and
        // removeMessageListener change.
        this.messageDispatcher = new MessageDispatcher(this.messageListeners);
    }
}
