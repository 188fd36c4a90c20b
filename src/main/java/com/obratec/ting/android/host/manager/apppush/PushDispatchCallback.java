/*
 * Receives dispatch results for push tasks and changes in popup window visibility.
 */
package com.obratec.ting.android.host.manager.apppush;

import androidx.annotation.Nullable;

public interface PushDispatchCallback {

    void onDispatchResult(int state, PushTask task, @Nullable String message);

    void onPopupStateChanged(boolean popupWindowVisible);
}
