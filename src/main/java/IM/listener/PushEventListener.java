/*
 * Callbacks for a long connection: each pushed pb message with its trace id, each state change as
 * a ConnectionState with a description, and connection errors.
 */
package im.listener;

import com.squareup.wire.Message;

import im.state.ConnectionState;

/**
 * 长链出消息、状态变化与连接错误的监听, 由 ImConnection.addConnectionListener 登记。
 */
public interface PushEventListener {
    void onPushMessage(Message message, String traceId);

    void onStateChanged(ConnectionState connectionState, String desc);

    /**
     * 连接错误: errCode, 是否需要上层处理(enableEvent), 错误描述。
     */
    void onConnectionBreak(int errCode, boolean enableEvent, String errMsg);
}
