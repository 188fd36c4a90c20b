package lifecycle;

import android.app.Activity;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Records the creation of activities that run their own start-up (e.g. the privacy-policy
 * activities), for the start-up log.
 */
public class LifecycleTracker {

    private static final LifecycleTracker INSTANCE = new LifecycleTracker();

    public static LifecycleTracker getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
        if (activity != null) {
            Logger.i("LifecycleTracker", "activity created: " + activity.getClass().getName());
        }
    }
}
