/*
 * Declares one callback that reports a failure as an integer code plus message.
 */
package app.livecall;

public interface FailureCallback {
    void onFailed(int errorCode, String errorMsg);
}
