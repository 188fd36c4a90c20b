/*
 * Turns Activity lifecycle callbacks into app-wide foreground and background events for
 * ForegroundListener instances. Activities are kept in most-recent-last order, and startedCount
 * rises on start and falls on stop. A second counter absorbs the stop and start caused by a
 * configuration change. The inForeground flag is true before the first resume and again after the
 * app goes to the background; a resume while it is true fires one foreground event.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * 该类描述了应用的切换【前台--后台】的监听：
 * 在Application的ActivityLifecycleCallbacks中注册监听；
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * The most recent activity is last; entries leave for good only in onActivityDestroyed.
     */
    final LinkedList<Activity> activities = new LinkedList();
    /**
     * Iteration runs over a snapshot, so a listener added during dispatchEvent does not disturb
     * the loop.
     */
    final List<ForegroundListener> listeners = new CopyOnWriteArrayList();

    private int startedCount = 0;
    private boolean inForeground = true;
    /**
     * Drops by one on each configuration-change stop and comes back up on the following start, so
     * that start does not raise startedCount.
     */
    private int configChangeCount = 0;

    public ForegroundTracker() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        trackActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!this.inForeground) {
            trackActivity(activity);
        }

        // Example, rotation: the stop sets configChangeCount to -1 and leaves startedCount alone,
        // and the recreated activity's start brings it back to 0, again without touching
        // startedCount.
        if (this.configChangeCount >= 0) {
            ++this.startedCount;
        } else {
            ++this.configChangeCount;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        trackActivity(activity);

        if (this.inForeground) {
            this.inForeground = false;
            this.dispatchEvent(true, activity.getIntent(), false);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!activity.isChangingConfigurations()) {
            // Only tracked activities count; the count itself drops in onActivityStopped.
            int remaining = activities.contains(activity) ? this.startedCount - 1 : this.startedCount;
            // Example: one tracked started activity gives startedCount 1 and remaining 0, so the
            // background event fires here with true, and onActivityStopped fires it again with
            // false.
            if (remaining <= 0) {
                this.inForeground = true;
                this.dispatchEvent(false, activity.getIntent(), true);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            --this.configChangeCount;
        } else {
            if (activities.contains(activity))
                --this.startedCount;
            if (this.startedCount <= 0) {
                this.inForeground = true;
                this.dispatchEvent(false, activity.getIntent(), false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    private void dispatchEvent(boolean isForeground, Intent intent, boolean fromPause) {
        if (!this.listeners.isEmpty()) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                ForegroundListener listener = (ForegroundListener) iterator.next();
                // A null entry ends the dispatch, so listeners after it are not called.
                if (null == listener) {
                    return;
                }

                if (isForeground) {
                    listener.onForeground(intent);
                } else {
                    listener.onBackgroundChange(intent, fromPause);
                }
            }

        }
    }

    /**
     * 跟踪正在运行的activity
     */
    private void trackActivity(Activity activity) {
        // 如果包含了当前的activity对象将当前对象移至栈顶
        // 若集合中不包含此activity ，说明当前的activity是首次进入，将其添加至集合栈顶
        if (activities.contains(activity)) {
            // An activity that is already last stays in place; any other is moved to the end.
            if (!activities.getLast().equals(activity)) {
                this.activities.remove(activity);
                this.activities.addLast(activity);
            }
        } else {
            this.activities.addLast(activity);
        }
    }

    public void addListener(ForegroundListener listener) {
        this.listeners.add(listener);
    }

}
