package connection;

import androidx.annotation.NonNull;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.conn.ImConnection;
import app.conn.ImConnectionImpl;
import app.renvera.ConnectListener;
import app.renvera.ImErrorCallback;
import app.renvera.ImErrorSubscriber;
import app.renvera.ImStateListener;
import app.renvera.ImUploadCallback;
import app.renvera.LoginCallback;
import im.connection2.ConnectionCallback;
import im.core.session.SessionService;
import im.core.session.SessionServiceImpl;
import logging.LogListener;
import message.ByteMessage;
import model.SpanList;
import net.torbeto.RetryPolicy;
import net.torbeto.SendTaskInfo;
import protocol.ErrorInfo;
import sending.WriteTask;
import status.ConnStatus;
import valtalio.ValtaLio;

/**
 * One named IM long connection for byte messages: the socket side (login, reader, writer,
 * heartbeat) is an ImConnection, the message side (send queue, retries, replies, pushed messages)
 * a SessionService. This object joins the two: the session's send tasks are written through the
 * connection, packets the connection reads go to the session, and status changes reach both the
 * session and the state listeners.
 */
public class RpcConnection implements ImErrorCallback, ImUploadCallback {
    private final String name;
    private final ImConnection connection;
    private final SessionService session;
    private final long requestTimeout;
    private final long retryInterval;
    private final boolean sendFailWhenDisconnect;
    private final List<ImStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private final List<ImErrorSubscriber> errorSubscribers = new CopyOnWriteArrayList<>();

    RpcConnection(RpcConnectionBuilder builder) {
        this.name = builder.name;
        this.requestTimeout = builder.requestTimeout;
        this.retryInterval = builder.retryInterval;
        this.sendFailWhenDisconnect = builder.sendFailWhenDisconnect;
        this.connection = ImConnectionImpl.create(builder.context, builder.name, builder.heartbeatConfig);
        this.session = SessionServiceImpl.create(builder.context, builder.name, builder.heartbeatConfig);
        connection.addListener(this);
        session.addListener(this);
    }

    public String getName() {
        return name;
    }

    /**
     * Connects to the request's addresses in order; once a socket is up, connectListener joins
     * (logs in) and the callback hears the result.
     */
    public void connect(SpanList request, ConnectListener connectListener, LoginCallback callback) {
        connection.login(request, true, connectListener, callback);
    }

    public ConnStatus getStatus() {
        return connection.getConnState();
    }

    /** A message whose only answer is that it was written (notify): callback.onMessage(null). */
    public void sendNotify(ByteMessage message, ConnectionCallback callback) {
        sendWithRetry(message, new RetryPolicy(1, false, 3, retryInterval, requestTimeout), callback);
    }

    /** A message the server answers; the answer is handed to callback.onMessage. */
    public void send(ByteMessage message, ConnectionCallback callback) {
        request(message, callback);
    }

    /** A request that waits for the server's reply (callback.onMessage with the reply). */
    public void sendRequest(ByteMessage message, ConnectionCallback callback) {
        request(message, callback);
    }

    public void request(ByteMessage message, ConnectionCallback callback) {
        // While the link waits to join, a request is the join step's own (the chat room's
        // RoomJoinReq), which goes out ahead of the queue as sendLogin's does.
        sendWithRetry(message, new RetryPolicy(0, getStatus() == ConnStatus.CONN_WAIT_JOIN, 3, retryInterval, requestTimeout), callback);
    }

    /**
     * The login request of the join step: sent once, ahead of the queue, while the link waits to
     * join, and answered by the server like any request.
     */
    public void sendLogin(ByteMessage message, ConnectionCallback callback) {
        sendWithRetry(message, new RetryPolicy(0, true, 1, retryInterval, requestTimeout), callback);
    }

    public void sendWithRetry(ByteMessage message, RetryPolicy policy, ConnectionCallback callback) {
        if (sendFailWhenDisconnect && getStatus() != ConnStatus.CONNECTED
                && getStatus() != ConnStatus.CONN_WAIT_JOIN) {
            if (callback != null) {
                callback.onFailure(10001, "Connection Is Not Connected! MsgName: " + message.messageName);
            }
            return;
        }
        session.sendMessage(message, policy, callback);
    }

    public void setStateListener(ImStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(ImStateListener listener) {
        stateListeners.remove(listener);
    }

    public void setLogListener(LogListener listener) {
        if (listener != null && !logListeners.contains(listener)) {
            logListeners.add(listener);
        }
    }

    public void removeLogListener(LogListener listener) {
        logListeners.remove(listener);
    }

    public void setErrorSubscriber(ImErrorSubscriber subscriber) {
        if (subscriber != null && !errorSubscribers.contains(subscriber)) {
            errorSubscribers.add(subscriber);
        }
    }

    public void removeErrorSubscriber(ImErrorSubscriber subscriber) {
        errorSubscribers.remove(subscriber);
    }

    /** Stops sending and closes the socket; the connection can connect again. */
    public void closeConnection() {
        session.stop();
        connection.stop();
    }

    /** Final: nothing is sent or received afterwards. */
    public void release() {
        connection.removeListener(this);
        session.removeListener(this);
        session.release();
        connection.release();
        stateListeners.clear();
        logListeners.clear();
        errorSubscribers.clear();
    }

    private static ByteMessage toByteMessage(ErrorInfo packet) {
        if (packet == null || packet.uri == null) {
            return null;
        }
        ByteMessage message = new ByteMessage(packet.uri, packet.pbBytes);
        message.externInfo = packet.attrs;
        message.requestId = packet.msgId;
        return message;
    }

    private void log(String module, String subTitle) {
        for (LogListener listener : logListeners) {
            listener.onLog(name, module, subTitle, "", "", null);
        }
    }

    // ---- from the socket side (ImConnection) ----

    @Override
    public void onConnectState(int code, boolean retry, String errorMsg) {
        for (ImStateListener listener : stateListeners) {
            listener.onConnectState(code, retry, errorMsg);
        }
    }

    @Override
    public void onErrorUpload(IMErrUploadInfo uploadInfo) {
        for (ImErrorSubscriber subscriber : errorSubscribers) {
            subscriber.onErrorUpload(uploadInfo);
        }
    }

    /** A packet read from the socket: replies and pushed messages are sorted out by the session. */
    @Override
    public void onStatusUpdate(ErrorInfo errorInfo) {
        session.sendMessage(errorInfo);
    }

    @Override
    public void onReport(ValtaLio valtaLio) {
        for (ImErrorSubscriber subscriber : errorSubscribers) {
            subscriber.onReport(valtaLio);
        }
    }

    /** A status change of the socket side, with the packet that caused it (a kick-out) if any. */
    @Override
    public void onSend(ConnStatus status, ErrorInfo errorInfo, String operId) {
        session.setState(status, operId);
        log("im_conn_status", status.getCode() + ":" + status.getDesc() + " " + operId);
        ByteMessage message = toByteMessage(errorInfo);
        for (ImStateListener listener : stateListeners) {
            listener.onResult(status, message, operId);
        }
    }

    // ---- from the message side (SessionService) ----

    @Override
    public void onReset() {
    }

    /** A message the server pushed (not a reply to a request). */
    @Override
    public void onStatus(ErrorInfo info) {
        ByteMessage message = toByteMessage(info);
        if (message == null) {
            return;
        }
        log("im_receive_msg", message.messageName);
        for (ImStateListener listener : stateListeners) {
            listener.onFailure(message);
        }
    }

    /** A send task of the session, written by the socket side's writer. */
    @Override
    public void onDispatch(SendTaskInfo dispatchInfo, @NonNull WriteTask.WriteCallback writeCallback) {
        connection.sendHeartCheck(dispatchInfo, writeCallback);
    }
}
