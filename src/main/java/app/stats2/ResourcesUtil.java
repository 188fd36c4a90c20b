package app.stats2;

import android.content.res.Resources;

import androidx.annotation.Nullable;

/**
 * Keeps the resources of the page that set up last, for code that has no context at hand.
 */
public class ResourcesUtil {
    @Nullable
    private static Resources resources;

    public static void initResources(@Nullable Resources res) {
        if (res != null) {
            resources = res;
        }
    }

    @Nullable
    public static Resources getResources() {
        return resources;
    }
}
