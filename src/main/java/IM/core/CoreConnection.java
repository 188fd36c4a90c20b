/*
 * Gives callers one IM link: connect with a config and callback, push config changes, send a Wire
 * message with a write callback, pause, check or stop it, and read its state code; setImListener
 * picks who receives its events.
 */
package im.core;

import com.obratec.ting.android.im.base.model.ImConnectionInputConfig;
import com.obratec.ting.android.im.base.model.SendDataMsgWrapper;
import com.squareup.wire.Message;

import im.callback.ConnectCallback;
import im.connection.ConnectionStatus;
import im.listener.ChannelListener;

/**
 * 一条 IM 长链的 core: 建连/加入, 收发字节消息, 心跳与重连, 状态维护。
 */
public interface CoreConnection {
    void setImListener(ChannelListener listener);

    ConnectionStatus getConnectionStatus();

    void connect(ImConnectionInputConfig config, boolean connectAlways, ConnectCallback callback);

    void updateConfig(ImConnectionInputConfig config);

    void sendMessage(Message msg, SendDataMsgWrapper.IWriteByteMsgCallback callback);

    void checkConnection();

    void setPaused(boolean paused);

    boolean isConnected();

    int getStateCode();

    void stop();
}
