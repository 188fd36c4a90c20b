/*
 * Abstract record of a captured throwable's thread, time, message, stack and extra JSON, plus a
 * stack formatter.
 */
package zenraren;

import org.json.JSONObject;

public abstract class ThrowableRecord {
    public long threadId;
    public long timestamp;
    public String message;
    public StackTraceElement[] stackTrace;
    public String threadName;
    public JSONObject extraJson;

    public String formatStackTrace() {
        StringBuilder sb = new StringBuilder();

        // the first nine frames are skipped
        for (int i = 9; i < this.stackTrace.length; i++) {
            // Each remaining frame becomes a tab-indented "at" line; with nine or fewer frames the
            // result is an empty string.
            sb.append("\tat ").append(this.stackTrace[i].toString()).append("\n");
        }

        return sb.toString();
    }
}
