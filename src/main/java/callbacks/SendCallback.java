package callbacks;

/**
 * 发送事件的监听, ListenerHubImpl 中保存。
 */
public interface SendCallback {
}
