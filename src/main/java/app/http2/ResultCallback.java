/*
 * Delivers either a possibly null result or an error code.
 */
package app.http2;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onSuccess(@Nullable T data);

    void onError(int code, String message);
}
