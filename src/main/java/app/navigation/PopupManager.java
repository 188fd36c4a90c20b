/*
 * Gives out an ActivityHolder for whatever activity the app's activity host reports as current.
 * Holders are kept in a static map keyed by the activity's hash code and reused while they still
 * point to that same activity. A shared unbound holder is returned when no activity is current.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

public class PopupManager {

    private static final ArrayMap<Integer, ActivityHolder> activityHelpers;
    private static final ActivityHolder fallbackHelper;


    static {
        activityHelpers = new ArrayMap<>();
        fallbackHelper = new ActivityHolder.UnboundHolder();

    }

    public static ActivityHolder getCurrentHelper() {

        Activity currentActivity = services.AppServices.getInstance().getActivityHost().getCurrentActivity();
        if (currentActivity == null) {
            return fallbackHelper;
        }

        ActivityHolder helper;

        // Hash codes can repeat across activities, so an entry is reused only if its holder still
        // refers to this exact instance; otherwise a new one replaces it.
        helper = activityHelpers.get(currentActivity.hashCode());
        if (helper == null || helper.getActivity() != currentActivity) {
            helper = new ActivityHolder.ActivityBoundHolder(currentActivity);
            activityHelpers.put(
                    currentActivity.hashCode(),
                    helper);
        }


        return helper;
    }


    public static Context getCurrentContext() {
        return services.AppServices.getInstance().getActivityHost().getAppContext();
    }



}
