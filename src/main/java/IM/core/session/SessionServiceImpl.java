/*
 * Builds one session per account around a single ListenerHubImpl. The constructor creates the send
 * queue, retry, ack and routing components on that hub, then registers itself with the hub as a
 * time, response, send and data listener. Hub events are passed on to every registered
 * ImUploadCallback. Outgoing messages become SendTaskInfo tasks on the send queue, and incoming
 * ErrorInfo goes to the router. stop halts the queue, retry and ack components; release also
 * unhooks the listeners from the hub and closes the router.
 */
package im.core.session;

import android.content.Context;

import androidx.annotation.NonNull;

import app.im.listener.ListenerHub;
import app.im.listener.ListenerHubImpl;

import app.renvera.ImErrorSubscriber;
import app.renvera.ImUploadCallback;

import heartbeat.HeartbeatConfig;
import sending.WriteTask;

import factory.HeartbeatFactory;

import valtalio.ValtaLio;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

import message.ByteMessage;

import protocol.ErrorInfo;

import net.torbeto.RetryPolicy;
import net.torbeto.SendTaskInfo;

import im.connection2.ConnectionCallback;
import im.dispatch.MessageRouter;
import im.send2.ImSendQueue;

import java.util.ArrayList;
import java.util.List;

import retry.RetryManager;
import ack.AckManager;

import status.ConnStatus;

import clock.Clock2;

import logging.Logger2;

public class SessionServiceImpl implements SessionService, ListenerHub.TimeListener, ListenerHub.ResponseListener,
        ListenerHub.SendListener, ImErrorSubscriber {

    /**
     * Holds no null and no duplicates, because addListener checks both. The list must not change
     * while a fan-out loop is running, since the for-each iterator would then throw
     * ConcurrentModificationException.
     */
    private List<ImUploadCallback> listeners = new ArrayList<>();
    private ListenerHub engine;
    private ImSendQueue sender;
    private RetryManager retryManager;
    private AckManager ackManager;
    private MessageRouter uploader;
    /**
     * Starts at IM_IDLE, so the first setState(IM_IDLE, ...) dispatches nothing.
     */
    private ConnStatus state = ConnStatus.IM_IDLE;
    private String account;
    private Context context;
    private HeartbeatConfig config;

    /**
     * Private, so instances come only from create, and every component is ready as soon as
     * construction finishes.
     */
    private SessionServiceImpl(@NonNull Context context, @NonNull String account, HeartbeatConfig config) {
        this.account = account;
        this.context = context;
        this.config = config;
        initComponents();
    }

    /**
     * The hub is created first because every component takes it; the cast is needed because
     * ImSendQueue accepts only the concrete ListenerHubImpl. This object registers itself as a
     * listener only after all the components exist.
     */
    private void initComponents() {
        engine = new ListenerHubImpl();
        sender = new ImSendQueue((ListenerHubImpl) engine, account);
        retryManager = new RetryManager(engine, account, this.config);
        uploader = new MessageRouter(engine, account);
        ackManager = new AckManager(engine, account);

        engine.addTimeListener(this);
        engine.addResponseListener(this);
        engine.addSendListener(this);
        engine.addDataListener(this);
    }

    public static SessionService create(@NonNull Context context, @NonNull String account, HeartbeatConfig hconfig) {
        return new SessionServiceImpl(context, account, hconfig);
    }

    /**
     * The tick time is ignored; every tick calls onReset on each listener.
     */
    @Override
    public void onTime(long millisecond) {
        for (ImUploadCallback callback : listeners) {
            callback.onReset();
        }
    }

    /**
     * The same write callback is given to every listener, so with two listeners it may be invoked
     * twice.
     */
    @Override
    public void onSend(SendTaskInfo sendTaskInfo, WriteTask.WriteCallback callback) {
        for (ImUploadCallback callback1 : listeners) {
            callback1.onDispatch(sendTaskInfo, callback);
        }
    }

    @Override
    public void onErrorUpload(IMErrUploadInfo errInfo) {
        for (ImUploadCallback callback1 : listeners) {
            callback1.onErrorUpload(errInfo);
        }
    }

    /**
     * Incoming responses skip the listeners and go straight to the router.
     */
    @Override
    public void sendMessage(ErrorInfo response) {
        uploader.onMessageReceived(response);
    }

    @Override
    public void onReport(ValtaLio report) {
        for (ImUploadCallback callback1 : listeners) {
            callback1.onReport(report);
        }
    }

    /**
     * Each hub response reaches the listeners as onStatus.
     */
    @Override
    public void onResponse(ErrorInfo errorInfo) {
        for (ImUploadCallback callback : listeners) {
            callback.onStatus(errorInfo);
        }
    }

    /**
     * Only builds and queues the task; the actual writing happens in ImSendQueue. For example,
     * requestId 42 is kept as the id, while a requestId of 0 becomes Clock2.nextUniqueId().
     */
    @Override
    public void sendMessage(ByteMessage message, RetryPolicy policy, ConnectionCallback callback) {
        // a zero id means the message has none yet
        long unionId = message.requestId != 0 ? message.requestId : Clock2.nextUniqueId();
        Logger2.info(account, "s1. Convert Sendmsg To Task !" +
                "MsgUniqueId=" + unionId + ", Msg Name=" + message.messageName);

        SendTaskInfo taskinfo = HeartbeatFactory.createTask(message, policy, unionId, callback);

        sender.addTask(taskinfo);
    }

    @Override
    public void addListener(ImUploadCallback callback) {
        if (null != callback && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    /**
     * Dispatches only on a real change. For example, IM_IDLE followed by IM_IDLE is ignored, and
     * the description of an ignored call is dropped.
     */
    @Override
    public void setState(ConnStatus connStatus, String description) {
        if (this.state == connStatus) return;
        this.state = connStatus;
        engine.dispatchError(connStatus, description);
    }

    @Override
    public void removeListener(ImUploadCallback callback) {
        // Removing a callback that was never added does nothing.
        listeners.remove(callback);
    }

    /**
     * The listeners are unhooked first, so the hub stops calling this object before its components
     * are torn down. The null checks let release run safely even if it is called more than once.
     */
    @Override
    public void release() {
        if (null != engine) {
            engine.removeTimeListener(this);
            engine.removeResponseListener(this);
            engine.removeSendListener(this);
            engine.removeDataListener(this);
        }
        if (null != sender) sender.release();
        if (null != retryManager) retryManager.release();
        if (null != ackManager) ackManager.release();
        if (null != uploader) uploader.close();
    }

    /**
     * The hub registrations and the router are left in place, so listener fan-out continues after
     * stop.
     */
    @Override
    public void stop() {
        if (null != sender) {
            sender.stop();
        }
        if (null != retryManager) retryManager.stop();
        if (null != ackManager) ackManager.stop();
    }
}
