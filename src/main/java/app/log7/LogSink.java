package app.log7;

/**
 * Where LogHolder's shared logger sends its debug and warning lines.
 */
public interface LogSink {

    void logDebug(String message);

    void logWarning(String message);
}
