/*
 * Mutable holder for one cached playback error, filled by the cacheRecord methods and read back by
 * reportCachedOrFallback. The code and exception name are private with getters and setters. The
 * six text fields are public, so they can also be set directly. Any text field may be null;
 * sendErrorRecord turns null into "" when it builds the model.
 */
package play.stats;

public class PlayRecord{
    /**
     * Reused as netErrorCode when a cached record is reported, while the system code is then sent
     * as 0.
     */
    private int netErrorCode;
    private String netRequestException;
    private int from;
    /**
     * Cause, message and trace for the error itself, then the same three for its root cause.
     */
    public String cause;
    public String message;
    public String trace;
    public String rootCause;
    public String rootMessage;
    public String rootTrace;

    public String getCause() {
        return cause;
    }

    public int getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    public int getNetErrorCode() {
        return netErrorCode;
    }

    public String getNetRequestException() {
        return netRequestException;
    }

    public String getRootCause() {
        return rootCause;
    }

    public String getRootMessage() {
        return rootMessage;
    }

    public String getRootTrace() {
        return rootTrace;
    }

    public String getTrace() {
        return trace;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNetErrorCode(int netErrorCode) {
        this.netErrorCode = netErrorCode;
    }

    public void setNetRequestException(String netRequestException) {
        this.netRequestException = netRequestException;
    }

    public void setRootCause(String rootCause) {
        this.rootCause = rootCause;
    }

    public void setRootMessage(String rootMessage) {
        this.rootMessage = rootMessage;
    }

    public void setRootTrace(String rootTrace) {
        this.rootTrace = rootTrace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }
}
