/*
 * Carries an error code and message that PlayErrorStatistic reports for a cached play URL.
 */
package video.playerror;

public class CachedPlayError {
    private int errorCode;
    private String message;


    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

}
