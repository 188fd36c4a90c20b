/*
 * Wires one DefaultImListenerRegistry to a send queue, ack tracker, receiver and timeout monitor,
 * then registers itself on that registry for timeout, receive, write and APM events. Outgoing
 * messages enter through sendMessage: the BaseRegistrar turns each one into an ImSendMsgTask,
 * which is submitted to the ImSendQueue. Raw incoming data goes to MsgReceiver.dispatch. Events
 * the registry raises (received messages, writes, timeouts, APM and error reports) are forwarded
 * to every ImListener added with addListener. stop shuts down the queue, the tracker and the
 * monitor.
 */
package im.channel;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.base.model.ImSendMsgTask;
import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;
import com.obratec.ting.android.im.base.sendrecmanage.timeoutmonitor.ImTimeOutMonitor;

import java.util.ArrayList;
import java.util.List;

import im.callback.ResultCallback;
import im.setting.ImConfig;
import im.core.MsgReceiver;
import im.listener.ImEventListener;
import im.listener.ImListener;
import app.log4.ImLogger;
import im.registrar.BaseRegistrar;
import app.im.client.DefaultImListenerRegistry;
import app.im.client.ImListenerRegistry;
import im.send.ImSendQueue;
import app.im.send.ImSendTaskTracker;

/**
 * im channel的实现类 负责收发消息
 * <p>
 * 收到了就分发出去
 */
public class ImChannelImpl implements ImChannel, ImListenerRegistry.TimeoutListener,
        ImListenerRegistry.ReceiveListener, ImListenerRegistry.WriteListener, ImEventListener {
    private String tag;
    private Context context;
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that calls create,
     * and that thread must have a Looper.
     */
    private Handler handler;

    private ImListenerRegistry connection;
    private ImSendTaskTracker ackTracker;

    private ImConfig config;
    private BaseRegistrar taskFactory;
    private ImSendQueue msgSender;
    private MsgReceiver msgReceiver;
    private ImTimeOutMonitor timeoutMonitor;

    private List<ImListener> listeners = new ArrayList<>();
    /**
     * Starts at 0, so a first onConnStateChanged with errType 0 counts as unchanged and is not
     * forwarded.
     */
    private int connState = 0;


    private ImChannelImpl(@NonNull Context context,
                          @NonNull ImConfig config,
                          @NonNull BaseRegistrar taskFactory,
                          @NonNull String tag) {
        this.tag = tag;
        this.context = context;
        this.handler = new Handler();
        this.config = config;
        this.taskFactory = taskFactory;

        initModules();
    }

    /**
     * 内部组件初始化
     */
    private void initModules() {
        // The same registry instance is the connection field and is also handed to each module, so
        // all modules share one event hub.
        DefaultImListenerRegistry registry = new DefaultImListenerRegistry();
        connection = registry;
        msgSender = new ImSendQueue(registry, handler, tag);
        ackTracker = new ImSendTaskTracker(connection, tag);
        msgReceiver = new MsgReceiver(connection, config, handler, tag);
        timeoutMonitor = new ImTimeOutMonitor(connection, handler, tag);

        // Registration comes after every module exists, so callbacks never reach a half-built
        // channel.
        connection.addTimeoutListener(this);
        connection.addReceiveListener(this);
        connection.addWriteListener(this);
        connection.addNetApmListener(this);

    }

    /**
     * The constructor is private, so this is the only way to build a channel. Each call creates a
     * new, independent registry and module set.
     */
    public static ImChannel create(@NonNull Context context,
                                   @NonNull ImConfig config,
                                   @NonNull BaseRegistrar taskFactory,
                                   @NonNull String tag) {
        ImChannelImpl channel = new ImChannelImpl(context, config, taskFactory, tag);
        return channel;
    }

    /**
     * 外部监听im消息
     */
    @Override
    public void addListener(ImListener listener) {
        // contains uses equals, so adding the same listener twice is ignored. Null is dropped.
        if (null != listener && !listeners.contains(listener))
            listeners.add(listener);
    }

    /**
     * The messageId is not used here. Every timeout asks each listener to check its connection.
     */
    @Override
    public void onTimeout(long messageId) {
        for (ImListener listener : listeners) {
            listener.checkConnection();
        }
    }

    /**
     * 底层连接状态改变
     */
    @Override
    public void onConnStateChanged(int errType, String detail) {
        // Repeated states are filtered out. For example, two calls in a row with errType 3 produce
        // one notifyConnState.
        if (connState == errType) return;

        connState = errType;

        connection.notifyConnState(errType, detail);
    }

    /**
     * 收到注册的原始消息
     */
    @Override
    public void onReceiveByteMsg(ByteDataMessage data) {
        //分发
        msgReceiver.dispatch(data);
    }

    /**
     * Each listener receives both the message and the write callback. With no listeners, nothing
     * is written from here.
     */
    @Override
    public void onWrite(Message message, SendDataMsgWrapper.IWriteByteMsgCallback callback) {
        for (ImListener listener : listeners) {
            listener.sendMessage(message, callback);
        }
    }

    @Override
    public void onApmInfo(ImNetApmInfo apmInfo) {
        for (ImListener listener : listeners) {
            listener.reportApmInfo(apmInfo);
        }
    }

    @Override
    public void onErrorInfo(IMErrUploadInfo errUploadInfo) {
        for (ImListener listener : listeners) {
            listener.reportErrInfo(errUploadInfo);
        }
    }

    /**
     * 发送客户端消息
     */
    @Override
    public <T extends Message, K extends Message> void sendMessage(long messageId, T message, boolean requireAck, ResultCallback<K> payloadResultCallback) {
        // Calls message.toString(), so message must be non-null before the task is created.
        ImLogger.logSendMsg(tag, "s1. Convert Sendmsg To Task !MsgUniqueId=" + messageId + ", PbMsg Detail:" + message.toString());
        ImSendMsgTask task = taskFactory.createTask(messageId, message, requireAck, message.getClass().getName(), payloadResultCallback);
        // If the factory cannot produce a task, the caller's callback fails with code 10013 and
        // nothing is queued.
        if (null == task) {
            if (null != payloadResultCallback) {
                payloadResultCallback.onFail(messageId, 10013, "Can't Product SendTask!");
            }
            ImLogger.logSendMsg(tag, "s1. Convert Sendmsg To Task Failed!MsgUniqueId=" + messageId);
            return;
        }

        msgSender.submit(task);
    }

    @Override
    public void onReceive(Message message, String desc) {
        for (ImListener listener : listeners) {
            listener.notifyMessage(message, desc);
        }
    }

    /**
     * Listeners and the registry stay in place after stop; only the three modules are shut down.
     */
    @Override
    public void stop() {
        if (null != msgSender)
            msgSender.close();

        if (null != ackTracker)
            ackTracker.shutdown();

        if (null != timeoutMonitor)
            timeoutMonitor.clearAll();
    }
}
