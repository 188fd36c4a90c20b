/*
 * Tracks the activities that are alive in a list ordered by most recent create or resume, and
 * counts activities between start and stop. A start that takes the count from 0 to 1 fires
 * onForeground. A stop that leaves the count at 0 fires onBackground. Both callbacks pass the
 * intent of the activity whose event caused them. The list and the counter are plain fields,
 * updated only from the lifecycle callbacks.
 */
package com.obratec.ting.android.xmutil.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the created activities (top last) and counts started ones, so XmAppHelper can tell the
 * top activity and whether the app is in the foreground, and tells the listeners when that flips.
 */
class XmActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Last element is the most recently created or resumed activity that has not been destroyed;
     * each activity appears at most once because of moveToTop.
     */
    final LinkedList<Activity> mActivityList = new LinkedList<>();
    /**
     * Copy-on-write lets callbacks iterate while listeners are added or removed.
     */
    private final List<IOnAppStatusChangedListener> mStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * Number of activities started and not yet stopped; greater than zero means the app is in the
     * foreground.
     */
    private int mStartedCount = 0;

    Activity getTopActivity() {
        return mActivityList.isEmpty() ? null : mActivityList.getLast();
    }

    boolean isAppForeground() {
        return mStartedCount > 0;
    }

    void addOnAppStatusChangedListener(IOnAppStatusChangedListener listener) {
        if (listener != null && !mStatusListeners.contains(listener)) {
            mStatusListeners.add(listener);
        }
    }

    void removeOnAppStatusChangedListener(IOnAppStatusChangedListener listener) {
        mStatusListeners.remove(listener);
    }

    private void moveToTop(Activity activity) {
        // Removing first keeps the list free of duplicates when a resumed activity is already in
        // the list.
        mActivityList.remove(activity);
        mActivityList.addLast(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        // Only the transition from 0 to 1 notifies, so switching between two of the app's
        // activities does not fire onForeground again.
        if (mStartedCount == 1) {
            for (IOnAppStatusChangedListener listener : mStatusListeners) {
                listener.onForeground(activity.getIntent());
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is clamped at zero, for example when a stop arrives for an activity whose
        // start happened before these callbacks were registered.
        if (mStartedCount > 0) {
            mStartedCount--;
        }
        // Example: A starts (1), B starts (2), A stops (1, no callback), B stops (0), and
        // onBackground receives B's intent. A clamped stop at zero also fires here.
        if (mStartedCount == 0) {
            for (IOnAppStatusChangedListener listener : mStatusListeners) {
                listener.onBackground(activity.getIntent());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroyed activities leave the list, so getTopActivity falls back to the previous one,
        // or null once the list is empty.
        mActivityList.remove(activity);
    }
}
