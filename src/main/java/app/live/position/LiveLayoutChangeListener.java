/*
 * Relays Android layout-change events for one view to a ViewLayoutCallback, tagging each event
 * with the string key the listener was built with and logging the new bounds on the way.
 */
package app.live.position;

import android.view.View;

public class LiveLayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * Passed unchanged to the callback so one callback can tell several views apart.
     */
    private final String key;
    private final ViewLayoutCallback callback;

    public LiveLayoutChangeListener(String key, ViewLayoutCallback callback) {
        AVPlayBizConfig.INSTANCE.logWithModule("LiveOnLayoutChangeListener() " + key, "LiveOnLayoutChangeListener");

        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AVPlayBizConfig.INSTANCE.logWithModule("onLayoutChange() " + key + " left: " + left + " top: " + top + " right: " + right
                + " bottom: " + bottom, "LiveOnLayoutChangeListener");
        // With a null callback the listener only logs.
        if (this.callback != null) {
            AVPlayBizConfig.INSTANCE.logWithModule("onLayoutChange1() " + key + " left: " + left + " top: " + top + " right: " + right
                    + " bottom: " + bottom, "LiveOnLayoutChangeListener");
            this.callback.onViewLayout(key, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }
}
