/*
 * Completion callback with no payload: onFail gets a code and reason, and onSuccess gets nothing.
 */
package im.callback;

public interface SimpleCallback {

    void onFail(int code, String reason);

    void onSuccess();

}
