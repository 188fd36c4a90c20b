/*
 * Generic result callback: onSuccess gets the value, and onError gets a numeric code and a
 * message.
 */
package live.chat.callback;

public interface ResultCallback<T> {
    void onSuccess(T t);

    void onError(int code, String message);
}
