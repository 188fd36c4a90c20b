package im.listener;

/**
 * 连接前后台状态监听, 由 DefaultImListenerRegistry 保存。
 */
public interface ImConnStateListener {
    void onConnFrontOrBackChanged(boolean beFront, String des);
}
