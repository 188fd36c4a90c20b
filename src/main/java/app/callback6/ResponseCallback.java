/*
 * Delivers either a possibly null result or a failure code with message.
 */
package app.callback6;

import androidx.annotation.Nullable;

public interface ResponseCallback<T> {
    void onSuccess(@Nullable T data);

    void onFail(int code, String message);
}
