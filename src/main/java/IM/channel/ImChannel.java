package im.channel;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.ByteDataMessage;

import im.callback.ResultCallback;

import im.listener.ImListener;

/**
 * im内部通道 先分发消息到listener registry
 * <p>
 * 发送的消息会经由registrar转换成任务方便追踪
 */

public interface ImChannel {
    /**
     * 发送任务
     *
     * @param requireAck 是否需要ACK消息
     * @param <T>        发送的消息类型
     * @param <K>        期望收到的ACK消息类型
     */
    <T extends Message, K extends Message> void sendMessage(long messageId, T message, boolean requireAck, ResultCallback<K> clientCallback);

    /**
     * 外部监听im推送消息
     */
    void addListener(ImListener listener);

    /**
     * 连接状态变化
     */
    void onConnStateChanged(int errType, String desc);

    /**
     * 收到原始消息
     */
    void onReceiveByteMsg(ByteDataMessage data);

    /**
     * 关闭内部所有模块
     */
    void stop();

}
