/*
 * Forwards each log call to a replaceable delegate, one call at a time per instance; the delegate
 * starts as a sink that discards everything.
 */
package app.log7;

public class SyncLogger implements LogSink {

    public LogSink delegate = new NoOpLogger();

    @Override
    public void logDebug(String message) {
        synchronized (this) {
            delegate.logDebug(message);
        }
    }

    @Override
    public void logWarning(String message) {
        synchronized (this) {
            delegate.logWarning(message);
        }
    }
}
