package logging;

/**
 * Receives the log lines of one named IM connection (connection name, module, sub title, two keys
 * and an optional error).
 */
public interface LogListener {
    void onLog(String connString, String module, String subTitle, String key1, String key2, Throwable throwable);
}
