/*
 * Provider of an Android view id resource.
 */
package app.chat.message;

import androidx.annotation.IdRes;

public interface ViewIdProvider {
    @IdRes
    int getViewId();
}
