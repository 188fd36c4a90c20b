/*
 * Holds one process-wide SyncLogger that callers reach through a static field.
 */
package app.log7;

public class LogHolder {
    public static SyncLogger shared = new SyncLogger();
}
