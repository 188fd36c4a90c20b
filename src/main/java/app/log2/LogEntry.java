/*
 * One collected log message with its tag, level, color (-1 until assigned) and creation time in
 * epoch milliseconds.
 */
package app.log2;

public class LogEntry {
    public int color = -1;
    public String tag;
    public String message;
    public long timestamp;
    public int level;

    public LogEntry(String message, int level) {
        this.message = message;
        this.level = level;
        this.timestamp = System.currentTimeMillis();
    }
}
