/*
 * Success or failure callback; the two-argument onSuccess does nothing by default.
 */
package upload2;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {


    void onSuccess(@Nullable T data);

    default void onSuccess(@Nullable T data, boolean parsed) {}

    void onError(int code, String errorMsg);
}
