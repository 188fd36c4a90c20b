/*
 * Holds the code and message of a failed play-info request, plus a flag saying whether the error
 * came from the service and a separate request error message. It is a plain mutable holder with no
 * parceling or JSON support.
 */
package com.obratec.ting.android.opensdk.model.track;

public class PlayInfoErrorResponseInfo {

    private int code;
    private String message;
    private boolean isFromServiceError;
    private String requestErrorMessage;

    /**
     * Only code and message are required. The service flag starts false and requestErrorMessage
     * starts null until their setters run.
     */
    public PlayInfoErrorResponseInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFromServiceError() {
        return isFromServiceError;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFromServiceError(boolean fromServiceError) {
        isFromServiceError = fromServiceError;
    }

    public String getRequestErrorMessage() {
        return requestErrorMessage;
    }

    public void setRequestErrorMessage(String requestErrorMessage) {
        this.requestErrorMessage = requestErrorMessage;
    }

    /**
     * Builds a one-line debug string of all four fields. A null message or requestErrorMessage
     * prints as the text null.
     */
    @Override
    public String toString() {
        return "PlayInfoErrorResponseInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", isFromServiceError=" + isFromServiceError +
                "', requestErrorMessage=" + requestErrorMessage +
                '}';
    }
}
