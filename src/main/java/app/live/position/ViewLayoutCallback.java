/*
 * Receives a view's new and old bounds together with its registration key.
 */
package app.live.position;

import android.view.View;

public interface ViewLayoutCallback {

    void onViewLayout(String key, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom);
}
