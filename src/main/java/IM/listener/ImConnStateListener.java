package im.listener;

/**
 * 连接状态监听, 由 DefaultImListenerRegistry 保存。
 */
public interface ImConnStateListener {
}
