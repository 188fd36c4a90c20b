/*
 * Result callback in which onFail carries a code and reason, and onSuccess carries a value that
 * may be null.
 */
package im.callback;

import androidx.annotation.Nullable;

public interface GenericCallback<T> {

    void onFail(int code, String reason);

    void onSuccess(@Nullable T user);

}
