/*
 * ForegroundTracker calls these on foreground entry and on each background transition.
 */
package app.startup;

import android.content.Intent;

public interface ForegroundListener {
    void onForeground(Intent intent);

    /**
     * ForegroundTracker passes true when firing from onActivityPaused and false from
     * onActivityStopped.
     */
    void onBackgroundChange(Intent intent, boolean longAway);
}
