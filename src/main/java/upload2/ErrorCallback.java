/*
 * Extends ResultCallback so errors can carry data parsed by parseResponse; the plain onError
 * becomes a no-op.
 */
package upload2;

import androidx.annotation.Nullable;

public interface ErrorCallback<T> extends ResultCallback<T> {

    @Nullable
    Object parseResponse(String rawResponse);

    void onErrorWithData(int code, String errorMsg, @Nullable Object errorData);

    @Override
    default void onError(int code, String errorMsg) {}
}
