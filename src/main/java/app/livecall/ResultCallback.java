/*
 * Generic callback that delivers either a typed success value or an error code with message.
 */
package app.livecall;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onError(int code, String msg);
}
