/*
 * Implements LogSink with both methods discarding the message, serving as a default sink.
 */
package app.log7;

public class NoOpLogger implements LogSink {

    @Override
    public void logDebug(String message) {
        // do nothing
    }

    @Override
    public void logWarning(String message) {
        // do nothing
    }
}
