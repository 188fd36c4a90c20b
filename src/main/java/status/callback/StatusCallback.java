package status.callback;

/**
 * Listener for status changes; the default method does nothing, so implementers override only what
 * they need.
 */
public interface StatusCallback {
    /**
     * 状态发生了变化
     * @param status 状态的id
     * @param key 状态的key
     * @param value 状态的value
     */
    default void onStatusChanged(int status, String key, String value){

    }
}
