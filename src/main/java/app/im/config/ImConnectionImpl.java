/*
 * Implements one named IM channel by joining two lower layers: a CoreConnection that owns the
 * long-lived link, and an ImChannel (dispatcher) that sends sequenced requests and receives the
 * raw bytes the link delivers. init must run first because it creates both layers and registers
 * this object as their listener. Until then, connect, sendRequest and sendMessageAck report error
 * 10001, and most other calls do nothing or return null, false or 0. Link events then flow up
 * through the listener methods here. State codes go to the channel and, when the mapped state
 * changes, to the PushEventListeners. Pushed messages go to the PushEventListeners, and APM and
 * error reports go to the ImEventListeners.
 */
package app.im.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.callback6.ResponseCallback;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.ByteDataMessage;
import com.obratec.ting.android.im.base.model.HostAddress;
import com.obratec.ting.android.im.base.model.IMCoreParams;
import com.obratec.ting.android.im.base.model.ImConnectionInputConfig;
import com.obratec.ting.android.im.base.model.JoinResultInfo;
import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;
import com.obratec.ting.android.im.base.model.apm.ImNetApmInfo;
import com.obratec.ting.android.im.base.model.errinfo.IMErrUploadInfo;

import im.apm.ImNetApmInfoValidator;
import im.callback.ConnectCallback;
import im.callback.ResultCallback;
import im.channel.ImChannel;
import im.channel.ImChannelImpl;
import im.connection.ConnectionStatus;
import im.converter.BaseConverter;
import im.core.CoreConnection;
import im.core.CoreConnectionImpl;
import im.listener.ChannelListener;
import im.listener.ImEventListener;
import im.listener.ImListener;
import im.listener.PushEventListener;
import im.registrar.BaseRegistrar;
import im.setting.ImConfig;
import im.state.ConnectionState;
import im.state.ConnectionStateMapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImConnectionImpl implements ImConnection, ChannelListener, ImListener {


    private String name;
    /**
     * Last state delivered by onConnectionStateChanged. It only decides whether listeners are told
     * of a change; getConnectionState asks the core connection directly instead.
     */
    private ConnectionState state = ConnectionState.IM_IDLE;

    /**
     * Copy-on-write lists let listeners be added or removed while a callback loop is running,
     * because each loop walks a snapshot.
     */
    private List<PushEventListener> listeners = new CopyOnWriteArrayList<>();
    private List<ImEventListener> netListeners = new CopyOnWriteArrayList<>();

    private ImChannel dispatcher;
    private CoreConnection connection;

    /**
     * Set while closeConnection runs, so a call that arrives while the stops are still running
     * returns at once. It is volatile so other threads see the change.
     */
    private volatile boolean closing = false;


    /**
     *  核心参数，由 Builder 设置
     */
    private IMCoreParams coreParams;


    /**
     * Leaves coreParams null, and init then passes null to CoreConnectionImpl.create.
     * Builder.build is the route that supplies heartbeat settings.
     */
    public ImConnectionImpl(String name) {
        this.name = name;
    }




    /**
     * Null before init, or when the core has no status yet.
     */
    private ConnectionStatus getConnectionInfo() {
        return connection != null ? connection.getConnectionStatus() : null;
    }


    /**
     * 注册相关回调
     */
    private void registerCallbacks() {

        // Makes this object the core's ImListener and adds it to the channel's listeners, so their
        // events arrive in the override methods of this class. Both objects must already exist,
        // which is why init calls this last.
        if (connection != null) {
            connection.setImListener(this);
        }

        if (dispatcher != null) {
            dispatcher.addListener(this);
        }
    }

    /**
     * 消息推送
     *
     * @param msgType   消息类型
     * @param needACK   是否需要回复ACK
     * @param streamObj 桥层数据对象
     */
    @Override
    public void onPushMessage(int msgType, boolean needACK, String streamObj) {

        // Every push is passed to each PushEventListener through its onConnectionBreak method,
        // with the type, ACK flag and bridge object unchanged.
        if (listeners != null && !listeners.isEmpty()) {
            for (PushEventListener listener : listeners) {
                listener.onConnectionBreak(msgType, needACK, streamObj);
            }
        }

    }

    @Override
    public void checkConnection() {
        if (connection != null) {
            connection.checkConnection();
        }
    }

    @Override
    public void reportApmInfo(ImNetApmInfo apmInfo) {

        // When no ImEventListener is registered, the report is dropped without being touched.
        if (!netListeners.isEmpty()) {
            // A report missing its port or host is completed in place from the current connection
            // status, but only when that status has a positive port. For example, port 0 in the
            // report and a status port of 443 copies the status host and 443 into apmInfo.
            if (apmInfo.currentPort <= 0 || TextUtils.isEmpty(apmInfo.currentHost)) {
                ConnectionStatus mLastConnInfo = getConnectionInfo();
                if (mLastConnInfo != null && mLastConnInfo.getPort() > 0) {
                    apmInfo.currentHost = mLastConnInfo.getHost();
                    apmInfo.currentPort = mLastConnInfo.getPort();
                }
            }
            // Only reports that ImNetApmInfoValidator accepts reach the listeners, and the
            // filled-in host and port count toward that check.
            if (ImNetApmInfoValidator.isValid(apmInfo)) {
                for (ImEventListener listener : netListeners) {
                    listener.onApmInfo(apmInfo);
                }
            }
        }
    }

    @Override
    public void closeConnection() {

        if (closing) {
            return;
        }

        closing = true;

        // The core link is stopped before the channel; the flag is then cleared so a later close
        // can run again.
        if (connection != null) {
            connection.stop();
        }

        if (dispatcher != null) {
            dispatcher.stop();
        }

        closing = false;
    }

    @Override
    public void reportErrInfo(IMErrUploadInfo errInfo) {
        // Error reports are forwarded unchanged to every ImEventListener, in registration order.
        if (!netListeners.isEmpty()) {
            for (ImEventListener listener : netListeners) {
                listener.onErrorInfo(errInfo);
            }
        }
    }

    @Override
    public ConnectionState getConnectionState() {
        // Maps the core's live state code, not the cached state field. Before init, getStateCode
        // gives 0, and that is the value that gets mapped.
        return ConnectionStateMapper.fromCode(getStateCode());
    }


    @Override
    public void notifyMessage(Message msg, String top) {

        // Decoded messages and their top value go to every PushEventListener's onPushMessage.
        if (listeners != null && !listeners.isEmpty()) {
            for (PushEventListener listener : listeners) {
                listener.onPushMessage(msg, top);
            }
        }

    }

    @Override
    public boolean isConnected() {

        // False before init; after that, the core connection decides.
        if(connection != null){
            return connection.isConnected();
        }

        return false;
    }


    @Override
    public void init(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull ImConfig imConfig, @androidx.annotation.NonNull BaseRegistrar registrar, @androidx.annotation.NonNull BaseConverter converter) {

        // The core is created from the Builder's coreParams and this channel name, then the
        // channel from the config, registrar and name. registerCallbacks needs both, so it runs
        // last. Calling init again replaces both objects and registers this object on the new
        // ones.
        connection = CoreConnectionImpl.create(context, converter, name, coreParams);

        dispatcher = ImChannelImpl.create(context, imConfig, registrar, name);

        registerCallbacks();
    }


    @Override
    public HostAddress getCurrentAddress() {

        if(connection != null){
            ConnectionStatus connectInfo = connection.getConnectionStatus();

            if (null != connectInfo) {
                // An address is built only when the status has a non-null host and a positive
                // port, with the third HostAddress argument left null. Otherwise, and before init,
                // the result is null.
                if (connectInfo.getHost() != null && connectInfo.getPort() > 0) {
                    return new HostAddress(connectInfo.getHost(),connectInfo.getPort(),null);
                }
            }
        }

        return null;
    }

    @Override
    public void sendMessage(Message msg, SendDataMsgWrapper.IWriteByteMsgCallback callback) {

        // Before init, the message is dropped and the callback is never called.
        if (connection != null) {
            connection.sendMessage(msg, callback);
        }
    }

    @Override
    public void connect(ImConnectionInputConfig baseConnectConfig, boolean connectAlways, ConnectCallback connectCallback) {
        // Code 10001 means init has not run. A null callback is allowed here and in the wrapper
        // below.
        if(connection == null){
            if(connectCallback !=  null){
                connectCallback.onFailure(10001, "IMConnection Init Fail!",null);
            }
            return;
        }

        // The caller's callback is wrapped so the core always has a non-null one to call; success
        // and failure pass through unchanged.
        connection.connect(baseConnectConfig, connectAlways, new ConnectCallback() {
            @Override
            public void onSuccess(Message msg) {
                if(connectCallback !=  null){
                    connectCallback.onSuccess(msg);
                }
            }

            @Override
            public void onFailure(int code, String desc,JoinResultInfo joinResultInfo) {
                if(connectCallback !=  null){
                    connectCallback.onFailure(code,desc,joinResultInfo);
                }
            }
        });
    }


    @Override
    public <T extends Message, K extends Message> void sendRequest(long seq, T msg, ResponseCallback<K> callback) {
        // Without a channel, the request fails at once with 10001.
        if (dispatcher == null) {
            if (callback != null) {
                callback.onFail(10001, "IMConnection Init Fail!");
            }
            return;
        }
        // Passes true as the third argument, where sendMessageAck passes false.
        dispatcher.sendMessage(seq, msg, true, new ResultCallback<K>() {
            @Override
            public void onSuccess(long respSeq, K res, int errx) {
                // A response counts only when its sequence number matches the request's. For
                // example, seq 42 answered with 42 yields onSuccess(res), while an answer with 43
                // yields onFail(10017, ...). The errx value is not passed on.
                if (respSeq == seq) {
                    if (callback != null) {
                        callback.onSuccess(res);
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(10017, "IMConnection Init Fail!");
                    }
                }
            }

            @Override
            public void onFail(long respSeq, int code, String errMsg) {
                // Channel failures keep their own code and message, and the response sequence is
                // not checked here.
                if (callback != null) {
                    callback.onFail(code, errMsg);
                }
            }
        });
    }

    @Override
    public <T extends Message> void sendMessageAck(long seq, T msg, ResponseCallback<Boolean> callback) {
        if (dispatcher == null) {
            if (callback != null) {
                callback.onFail(10001, "IMConnection Init Fail!");
            }
            return;
        }
        // Sends with false as the third argument. The response body is discarded and success is
        // reported as true.
        dispatcher.sendMessage(seq, msg, false, new ResultCallback<Message>() {
            @Override
            public void onSuccess(long respSeq, Message res, int errx) {
                // Same sequence check as sendRequest: a mismatch becomes failure 10017.
                if (respSeq == seq) {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(10017, "IMConnection Init Fail!");
                    }
                }
            }

            @Override
            public void onFail(long respSeq, int code, String errMsg) {
                if (callback != null) {
                    callback.onFail(code, errMsg);
                }
            }
        });
    }


    @Override
    public void setPaused(boolean paused) {

        // Only the core connection is paused; the channel is not told.
        if (connection != null) {
            connection.setPaused(paused);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, String msg) {
        // The channel sees every raw state code, repeats included, before the mapped state is
        // compared.
        if (dispatcher != null) {
            dispatcher.onConnStateChanged(state, msg);
        }
        ConnectionState tmpStatus = ConnectionStateMapper.fromCode(state);

        // Listeners hear only real transitions. Two codes in a row that map to the same
        // ConnectionState produce one onStateChanged call, carrying the first message.
        if (this.state != tmpStatus) {
            // update state
            this.state = tmpStatus;

            if (listeners != null && !listeners.isEmpty()) {
                for (PushEventListener listener : listeners) {
                    listener.onStateChanged(this.state, msg);
                }
            }
        }
    }



    @Override
    public void onReceiveByteMsg(ByteDataMessage msg) {
        // Incoming raw bytes are handed to the channel; before init they are dropped.
        if (dispatcher != null) {
            dispatcher.onReceiveByteMsg(msg);
        }
    }


    @Override
    public void addNetMonitorListener(ImEventListener listener) {

        // Null and already-registered listeners are ignored, so each listener gets each report
        // once.
        if(listener != null && !netListeners.contains(listener)){
            netListeners.add(listener);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addConnectionListener(PushEventListener connectionListener) {
        // A listener that is already present is not added twice.
        if(listeners != null && !listeners.contains(connectionListener) ){
            listeners.add(connectionListener);
        }
    }

    @Override
    public HostAddress getBackupAddress() {

        // Returns the address the connection status reports as current. This differs from
        // getCurrentAddress, which builds an address from host and port and checks them.
        if(connection != null){
            ConnectionStatus connectionStatus = connection.getConnectionStatus();
            if(connectionStatus != null ){
                return connectionStatus.getCurrentAddress();
            }
        }

        return null;
    }


    public int getStateCode() {
        // 0 is returned before init, and getConnectionState maps that same value.
        if (connection == null) {
            return 0;
        }

        return connection.getStateCode();
    }

    /**
     *  移除连接监听
     * @param connectionListener 回调监听器
     */
    public void removeConnectionListener(PushEventListener connectionListener) {

        // Removing a listener that was never added has no effect.
        if (listeners != null){
            listeners.remove(connectionListener);
        }
    }

    public void updateConfig(ImConnectionInputConfig connectionInfo) {

        // Passes the new input config to the core connection; ignored before init.
        if(connection != null){
            connection.updateConfig(connectionInfo);
        }
    }
    /**
     * Builds a connection whose coreParams come from a fresh IMCoreParams. The heartbeat intervals
     * override its defaults only when positive, so 0 keeps the defaults.
     */
    public static class Builder {
        private String name;

        private int backHeartbeatInterval;
        private int frontHeartbeatInterval;

        public Builder setName(@NonNull String name) {
            this.name = name;
            return this;
        }


        public ImConnectionImpl build() {
            ImConnectionImpl conn = new ImConnectionImpl(name);
            IMCoreParams params = new IMCoreParams();

            if (backHeartbeatInterval > 0) {
                params.mHbBackInterval = backHeartbeatInterval;
            }

            if (frontHeartbeatInterval > 0) {
                params.mHbFrontInterval = frontHeartbeatInterval;
            }

            // Set before returning so that init finds it; build itself does not call init.
            conn.coreParams = params;

            return conn;

        }


    }
}
