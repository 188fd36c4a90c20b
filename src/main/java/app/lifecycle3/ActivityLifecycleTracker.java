/*
 * Tracks activities to tell registered listeners when the app moves between foreground and
 * background. Each resume moves the activity to the end of activityStack and fires the foreground
 * callback on the first resume after background. Stops that are not configuration changes lower
 * startedCount and fire the background callback once it reaches zero. configChangeCount lets a
 * start that follows a configuration-change stop cancel that stop instead of being counted.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private int startedCount = 0;
    private int configChangeCount = 0;
    private boolean isInBackground = true;
    final LinkedList<Activity> activityStack = new LinkedList<>();
    final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    private void dispatchForegroundChange(boolean foreground, Intent intent) {
        if (listeners.isEmpty()) {
            return;
        }
        for (LifecycleListener listener : listeners) {
            // A null listener ends the loop, so listeners after it are skipped.
            if (listener == null) {
                break;
            }
            if (foreground) {
                listener.onForeground(intent);
            } else {
                listener.onBackground(intent);
            }
        }
    }

    /**
     * Moves an activity to the end of the stack, or appends it, so the last entry is the most
     * recently tracked one and no activity appears twice.
     */
    private void trackActivity(Activity activity) {
        if (activityStack.contains(activity)) {
            if (!activityStack.getLast().equals(activity)) {
                activityStack.remove(activity);
                activityStack.addLast(activity);
            }
        } else {
            activityStack.addLast(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        trackActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (!isInBackground) {
            trackActivity(activity);
        }
        // After a configuration-change stop the count is -1, so the matching start brings it back
        // to 0 without raising startedCount.
        if (configChangeCount < 0) {
            ++configChangeCount;
        } else {
            ++startedCount;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        trackActivity(activity);
        if (isInBackground) {
            isInBackground = false;

            dispatchForegroundChange(true, activity.getIntent());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            --configChangeCount;
        } else {
            // Only activities still in the stack lower startedCount, so the stop of an untracked
            // activity is not counted.
            if (activityStack.contains(activity)) {

                --startedCount;
            }
            if (startedCount <= 0) {
                isInBackground = true;
                dispatchForegroundChange(false, activity.getIntent());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }
}
