/*
 * Callback receiving log events, debug and event flag settings, and plain or flagged text
 * messages.
 */
package app.log.callback;

import logevent.LogEvent;

public interface LogCallback {
    void logEvent(LogEvent event);
    void logFlags(boolean enableDebug, boolean enableEvents);
    void logMessage(String message);
    void logMessageWithFlag(String message, boolean flagged);
}
