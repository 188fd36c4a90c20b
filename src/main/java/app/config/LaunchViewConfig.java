package app.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The view whose first visible layout marks an activity as launched, by the activity's
 * canonical name; activities not named here are not timed.
 */
public class LaunchViewConfig {
    private static final Map<String, Integer> VIEW_IDS = new HashMap<>();

    static {
        VIEW_IDS.put("com.obratec.ting.android.host.activity.MainActivity", android.R.id.content);
    }

    public static Integer getViewId(String activityName) {
        return activityName == null ? null : VIEW_IDS.get(activityName);
    }
}
