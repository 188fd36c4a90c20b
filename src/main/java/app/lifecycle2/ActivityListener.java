package app.lifecycle2;

import android.app.Activity;

/**
 * Callback for Activity changes.
 */
public interface ActivityListener {

    /**
     * Activity切换监听
     *
     * @param source Activity
     * @param from   当前的Activity
     */
    void onActivityChanged(Object source, Activity from);
}
