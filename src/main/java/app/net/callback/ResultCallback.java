/*
 * Reports an async outcome: a nullable result, or an error code and message.
 */
package app.net.callback;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onSuccess(@Nullable T t);
    void onError(int code, String msg);
}
