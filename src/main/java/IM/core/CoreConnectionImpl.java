/*
 * Wires one named IM link together and fans its events out. The private constructor builds a
 * three-thread pool shared by the connect manager, reader and writer, plus a main-looper Handler
 * for the reader and writer, and passes this object to each part. Outgoing messages go to
 * registered writers; received bytes, state changes and connect errors go to the registered lists
 * and then to the single ChannelListener; kick-out, IO-error and heartbeat results go to listener
 * lists that only grow. The socket field is set when sub-modules start and cleared by stop.
 */
package im.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.base.model.IMCoreParams;
import com.obratec.ting.android.im.base.model.ImConnectionInputConfig;
import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.im.base.socketmanage.heartbeat.HeartBeatModule;
import com.squareup.wire.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.im.io.MessageReader;
import app.im.io.MessageWriter;
import im.callback.ConnectCallback;
import im.connect.ImConnectManager;
import im.connection.ConnectionStatus;
import im.converter.BaseConverter;
import im.listener.ChannelListener;
import im.listener.ConnStateListener;
import im.listener.ImConnStateListener;
import listener.ImConnInitListener;
import net2.NamedThreadFactory;

/**
 * The core of one IM connection. ImConnectManager joins and keeps the state in ConnectionStatus;
 * once joined, the reader, writer and heartbeat get the socket streams through the event bus
 * this class implements, and their results (kick-out, IO errors, heartbeat results) go back to
 * the manager's reconnect, network-error and server-busy listeners.
 */
public class CoreConnectionImpl implements CoreConnection, ConnectionListener, connection.ConnectionListener {

    private final String name;
    private final BaseConverter converter;
    private final ConnectionStatus status;
    private final ImConnectManager connectManager;
    private final MessageReader reader;
    private final MessageWriter writer;
    private final HeartBeatModule heartBeatModule;
    /**
     * Volatile so stop, on any thread, sees the socket initSubModules last stored.
     */
    private volatile Socket socket;
    private ChannelListener imListener;

    /**
     * Copy-on-write lists let dispatch loops iterate a snapshot, so a listener may add or remove
     * itself during a callback without breaking the loop.
     */
    private final List<ReconnectListener> reconnectListeners = new CopyOnWriteArrayList<>();
    private final List<NetworkErrorListener> networkErrorListeners = new CopyOnWriteArrayList<>();
    private final List<ServerBusyListener> serverBusyListeners = new CopyOnWriteArrayList<>();
    private final List<ImConnObserver> connObservers = new CopyOnWriteArrayList<>();
    private final List<WriterListener> writerListeners = new CopyOnWriteArrayList<>();
    private final List<ConnStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<ImConnStateListener> frontBackListeners = new CopyOnWriteArrayList<>();
    private final List<ImConnInitListener> receiveListeners = new CopyOnWriteArrayList<>();

    private CoreConnectionImpl(Context context, BaseConverter converter, String name, IMCoreParams params) {
        this.name = name;
        this.converter = converter;
        // Core and maximum are both 3 with an unbounded queue, so no more than 3 threads ever run
        // and extra tasks wait; the 60-second keep-alive has no effect while core equals maximum.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("IMCore-" + name));
        Handler handler = new Handler(Looper.getMainLooper());
        // status is built first because the manager takes it; it reports state changes back
        // through this object.
        status = new ConnectionStatus(this, name);
        connectManager = new ImConnectManager(context, status, this, executor, converter, name);
        reader = new MessageReader(executor, this, handler, name);
        writer = new MessageWriter(executor, this, handler, name);
        heartBeatModule = new HeartBeatModule(this, name, params);
    }

    /**
     * The only way to build an instance, since the constructor is private.
     */
    public static CoreConnection create(Context context, BaseConverter converter, String name, IMCoreParams params) {
        return new CoreConnectionImpl(context, converter, name, params);
    }

    @Override
    public void setImListener(ChannelListener listener) {
        imListener = listener;
    }

    @Override
    public ConnectionStatus getConnectionStatus() {
        return status;
    }

    /**
     * A connection kept always reports its join failures as connection events and retries; any
     * other gets them through the callback.
     */
    @Override
    public void connect(ImConnectionInputConfig config, boolean connectAlways, ConnectCallback callback) {
        // The config is applied before connecting so the manager sees the current join request
        // builder.
        updateConfig(config);
        connectManager.connect(!connectAlways, false, callback);
    }

    @Override
    public void updateConfig(ImConnectionInputConfig config) {
        // A null config is ignored and the previous config and join request builder stay in place.
        if (config == null) {
            return;
        }
        status.applyConfig(config);
        converter.setJoinRequestBuilder(config.mJoinRequestMsgBuilder);
    }

    @Override
    public void sendMessage(Message msg, SendDataMsgWrapper.IWriteByteMsgCallback callback) {
        // Empty means no writer has registered yet, so the send fails at once with 10001 and
        // nothing is queued.
        if (writerListeners.isEmpty()) {
            if (callback != null) {
                callback.onFail(10001, "IMMessageWrite Not Initied!");
            }
            return;
        }
        // Every registered writer gets the message and the same callback.
        for (WriterListener listener : writerListeners) {
            listener.writeHeartCheck(msg, callback);
        }
    }

    @Override
    public void checkConnection() {
        connectManager.suspend();
    }

    @Override
    public void setPaused(boolean paused) {
        // Pausing disables the manager and resuming enables it again.
        connectManager.setEnabled(!paused);
    }

    @Override
    public boolean isConnected() {
        // States 2 and 3 count as connected; 0, which stop sets, does not.
        return status.getState() == 2 || status.getState() == 3;
    }

    @Override
    public int getStateCode() {
        return status.getState();
    }

    /**
     * State 0 stops the reader, writer and heartbeat; closing the socket ends the blocked read.
     */
    @Override
    public void stop() {
        // Setting the state first means the link is already marked closed by the time the socket
        // is closed.
        status.setState(0, "Connection Closed!");
        // The socket is read once into a local so the field is cleared before the close, and a
        // repeated stop finds null and closes nothing.
        Socket current = socket;
        socket = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                // A failing close is only printed; stop still completes with the state already 0.
                e.printStackTrace();
            }
        }
    }

    // im.core.ConnectionListener: ImConnectManager, SocketJoinConnector and ConnectionStatus

    @Override
    public void onConnectionChanged(boolean connected, String reason) {
        // Only front/back listeners hear link changes; the ChannelListener is not told.
        for (ImConnStateListener listener : frontBackListeners) {
            listener.onConnFrontOrBackChanged(connected, reason);
        }
    }

    @Override
    public void onStateChanged(int state, String reason) {
        // Registered state listeners are told before the ChannelListener.
        for (ConnStateListener listener : stateListeners) {
            listener.onConnStateChanged(state, reason);
        }
        if (imListener != null) {
            imListener.onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onConnectError(int errCode, boolean enableEvent, String errMsg) {
        if (imListener != null) {
            // Connect errors reach only the ChannelListener, as a push message carrying the code,
            // flag and text.
            imListener.onPushMessage(errCode, enableEvent, errMsg);
        }
    }

    @Override
    public void initSubModules(Socket socket, InputStream inputStream, OutputStream outputStream) {
        // The socket is stored before observers start, so a stop during their setup can still
        // close it.
        this.socket = socket;
        for (ImConnObserver observer : connObservers) {
            observer.onGetConnInitRequest(socket, inputStream, outputStream);
        }
    }

    @Override
    public void uploadErrInfo(IMErrUploadInfo errInfo) {
        // Error and APM reports are dropped when no ChannelListener is set.
        if (imListener != null) {
            imListener.reportErrInfo(errInfo);
        }
    }

    @Override
    public void uploadApmInfo(ImNetApmInfo apmInfo) {
        if (imListener != null) {
            imListener.reportApmInfo(apmInfo);
        }
    }

    @Override
    public void registerReconnectListener(ReconnectListener listener) {
        // These lists have no removal method, so listeners stay for the life of this object.
        reconnectListeners.add(listener);
    }

    @Override
    public void registerNetworkErrorListener(NetworkErrorListener listener) {
        networkErrorListeners.add(listener);
    }

    @Override
    public void registerServerBusyListener(ServerBusyListener listener) {
        serverBusyListeners.add(listener);
    }

    // connection.ConnectionListener: the event bus of the reader, writer and heartbeat

    @Override
    public void registerConnObserver(ImConnObserver observer) {
        connObservers.add(observer);
    }

    @Override
    public void registerWriterListener(WriterListener listener) {
        writerListeners.add(listener);
    }

    @Override
    public void registerStateListener(ConnStateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void addConnStateListener(ConnStateListener listener) {
        // Same list as registerStateListener with no duplicate check, so one listener added both
        // ways hears each change twice; removeConnStateListener removes one entry.
        stateListeners.add(listener);
    }

    @Override
    public void removeConnStateListener(ConnStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void addConnFrontBackListener(ImConnStateListener listener) {
        frontBackListeners.add(listener);
    }

    @Override
    public void removeConnFrontBackListener(ImConnStateListener listener) {
        frontBackListeners.remove(listener);
    }

    @Override
    public void addConnInitListener(ImConnObserver observer) {
        // Adds to the same list as registerConnObserver with no duplicate check, so an observer
        // added both ways is told twice.
        connObservers.add(observer);
    }

    @Override
    public void removeConnInitListener(ImConnObserver observer) {
        connObservers.remove(observer);
    }

    @Override
    public void addReceiveMsgListener(ImConnInitListener listener) {
        // Unlike the other lists this one skips a listener already present, so each receives a
        // message once.
        if (!receiveListeners.contains(listener)) {
            receiveListeners.add(listener);
        }
    }

    @Override
    public void dispatchReceivedMessage(ByteDataMessage msg) {
        // Registered receivers run first, then the ChannelListener.
        for (ImConnInitListener listener : receiveListeners) {
            listener.onReceiveByteMsg(msg);
        }
        if (imListener != null) {
            imListener.onReceiveByteMsg(msg);
        }
    }

    /**
     * Kick-out codes 10008 and 10009 are what the manager's server-busy handling acts on.
     */
    @Override
    public void notifyKickOut(int errCode, String errMsg) {
        // Each server-busy listener gets the kick-out code and message as its state code and text.
        for (ServerBusyListener listener : serverBusyListeners) {
            listener.onServerBusy(errCode, errMsg);
        }
    }

    @Override
    public void notifyConnError(int errCode, String errMsg) {
        // Goes only to network-error listeners; the ChannelListener is not told.
        for (NetworkErrorListener listener : networkErrorListeners) {
            listener.onNetworkError(errCode, errMsg);
        }
    }

    /**
     * A failed check makes the manager treat the link as lost; a passed one returns a checked
     * link (3) to connected (2).
     */
    @Override
    public void notifyHeartCheckResult(boolean fail, int errCode, String errMsg) {
        for (ReconnectListener listener : reconnectListeners) {
            listener.onReconnect(fail, errCode, errMsg);
        }
    }
}
