/*
 * Keeps a process-wide list of weak references to activities so they can be finished together.
 * addActivity appends an activity only if that same instance is not already referenced.
 * removeActivity drops every entry pointing at a given instance. finishAll removes and finishes
 * each live activity, sending a MainActivity through finishMy. All three methods are static
 * synchronized, so they share the class lock, but the list itself is public and can be reached
 * without it.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {

    /**
     * Weak references let an activity be collected even if it was never removed. Cleared entries
     * stay in the list, because no method here removes a reference whose referent is null.
     */
    public static List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static synchronized void addActivity(Activity newActivity) {
        boolean isContain = false;
        for (WeakReference<Activity> weakReference : activities) {
            if (weakReference != null) {
                Activity activity = weakReference.get();
                // Comparison is by identity, so two instances of the same activity class are both
                // kept.
                if (activity != null && activity == newActivity) {
                    isContain = true;
                }
            }
        }
        if (!isContain) {
            Logger.i("ActivityManagerStack", "add activity " + newActivity.getClass());
            activities.add(new WeakReference<Activity>(newActivity));
        }
    }

    public static synchronized void finishAll(Context myApplicationContext) {
        boolean hasFinishMy = false;
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> weakRef = iterator.next();
            if (weakRef != null) {
                Activity activity = weakRef.get();
                if (activity != null) {
                    // Removal goes through the iterator, because removing from the list directly
                    // while iterating would throw ConcurrentModificationException.
                    iterator.remove();

                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).finishMy();
                        hasFinishMy = true;
                    } else {
                        activity.finish();
                    }
                    Logger.i("ActivityManagerStack", "finish activity " + activity.getClass());
                }
            }
        }

        // Without a MainActivity to finish, the application exits itself
        if (!hasFinishMy) {
            BaseApplication.sInstance.exit();
        }
    }

    public static synchronized void removeActivity(Activity newActivity) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> weakRef = iterator.next();
            if (weakRef != null) {
                Activity activity = weakRef.get();
                // Iteration continues after a match, so every entry for the same instance is
                // removed. With no match the list is unchanged.
                if (activity != null && activity == newActivity) {
                    Logger.i("ActivityManagerStack", "remove activity " + newActivity.getClass());
                    iterator.remove();
                }
            }
        }
    }
}
