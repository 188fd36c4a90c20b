/*
 * Tracks the app's activities as its Application.ActivityLifecycleCallbacks. Each callback first
 * updates shared state, either the top activity in BaseApplication or the started count. It then
 * passes the same callback to every registered life listener, in the order they were added. A
 * start that takes the count from 0 to 1 tells the status listeners about the foreground, and a
 * stop that takes it from 1 to 0 tells them about the background.
 */
package appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obratec.ting.android.framework.BaseApplication;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the activities of the main process: keeps the top activity in BaseApplication, counts
 * the started activities, tells status listeners when the app goes to the background (the last
 * activity stops) or comes back to the foreground (the first one starts), and passes every
 * lifecycle callback on to the registered life listeners.
 */
public class ActivityManagerDetacher implements Application.ActivityLifecycleCallbacks {

    /** App-level foreground / background changes. */
    public interface AppStatusListener {
        void onAppGoToBackground(Activity stoppedActivity);

        void onAppGoToForeground(Activity startedActivity);
    }

    /**
     * Copy-on-write lists: each loop walks a snapshot, so a listener added or removed during a
     * callback counts from the next callback on.
     */
    private final CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks> lifeListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AppStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    /**
     * Started minus stopped activities, kept at zero or above; 0 means no activity is visible.
     */
    private int startedCount;

    public void registerLifeListener(Application.ActivityLifecycleCallbacks listener) {
        // Null and a listener already in the list are ignored, so no listener hears the same event
        // twice.
        if (listener != null && !lifeListeners.contains(listener)) {
            lifeListeners.add(listener);
        }
    }

    public void removeLifeListener(Application.ActivityLifecycleCallbacks listener) {
        lifeListeners.remove(listener);
    }

    public void addStatusListener(AppStatusListener listener) {
        // Same rule as for life listeners: null and duplicates are skipped.
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeStatusListener(AppStatusListener listener) {
        statusListeners.remove(listener);
    }

    /** Number of activities currently started (visible). */
    public int getAppCount() {
        return startedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BaseApplication.setTopActivity(activity);
        for (Application.ActivityLifecycleCallbacks listener : lifeListeners) {
            listener.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count rises before the check, so only the start that lifts it from 0 to 1 counts as
        // coming to the foreground. Status listeners hear it before life listeners get
        // onActivityStarted.
        startedCount++;
        if (startedCount == 1) {
            for (AppStatusListener listener : statusListeners) {
                listener.onAppGoToForeground(activity);
            }
        }
        for (Application.ActivityLifecycleCallbacks listener : lifeListeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume sets the top activity again, so an activity lower in the stack becomes the top
        // one again once the one above it finishes.
        BaseApplication.setTopActivity(activity);
        for (Application.ActivityLifecycleCallbacks listener : lifeListeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks listener : lifeListeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps a stop with no counted start from taking the count below zero.
        if (startedCount > 0) {
            startedCount--;
            // Only the stop that takes the count from 1 to 0 reports the background, passing the
            // activity that stopped last. With two started activities, the first stop leaves 1 and
            // reports nothing.
            if (startedCount == 0) {
                for (AppStatusListener listener : statusListeners) {
                    listener.onAppGoToBackground(activity);
                }
            }
        }
        for (Application.ActivityLifecycleCallbacks listener : lifeListeners) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks listener : lifeListeners) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks listener : lifeListeners) {
            listener.onActivityDestroyed(activity);
        }
    }
}
