/*
 * Generic result callback with a success value that may be null, or an error code and message.
 */
package app.login3;

import androidx.annotation.Nullable;

public interface LoginCallback<T> {
    void onSuccess(@Nullable T t);

    void onError(int errorCode, String message);
}
