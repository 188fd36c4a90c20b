/*
 * Receives the triggering activity's intent on foreground and background transitions.
 */
package app.lifecycle3;

import android.content.Intent;

public interface LifecycleListener {
    void onForeground(Intent intent);
    void onBackground(Intent intent);
}
