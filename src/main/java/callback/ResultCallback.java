package callback;

import androidx.annotation.Nullable;

/**
 * Callback for an asynchronous request: onSuccess carries the (possibly null) result, onError a
 * code and a message.
 */
public interface ResultCallback<T> {

    void onSuccess(@Nullable T object);

    void onError(int code, String message);
}
