package app.network;

/**
 * A failed request or request setup, with the error code and message that callers pass on to
 * their callbacks.
 */
public class ApiException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public ApiException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
