/*
 * Receives the raw connection state as an int code with a description.
 */
package im.listener;

/**
 * 底层连接状态变化的监听。
 */
public interface ConnStateListener {
    void onConnStateChanged(int connState, String desc);
}
