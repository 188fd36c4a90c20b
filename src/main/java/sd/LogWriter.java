package sd;

/**
 * A log sink that AppLogger writes through when one is injected (debug, info and error lines, the
 * last with an optional cause); without one it falls back to android.util.Log.
 */
public interface LogWriter {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
