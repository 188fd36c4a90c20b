package app.lifecycle2;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.dalvaren.DalvaRenConfig;

/**
 * Screen adaptation: scales the activity's display metrics so that the design size in dp (of
 * the page's DalvaRenConfig, else the activity's) fills the screen width or height.
 */
public final class AdaptHelper {
    // Off while the player page is shown
    public static volatile boolean enabled = true;
    // The next adaptation is skipped once
    public static volatile boolean ignoreNext = false;

    private static final float DEFAULT_SIZE_IN_DP = 360f;

    private AdaptHelper() {
    }

    public static void adapt(Activity activity, Object target) {
        if (activity == null || !enabled) {
            return;
        }
        if (ignoreNext) {
            ignoreNext = false;
            return;
        }
        DalvaRenConfig config = null;
        if (target instanceof DalvaRenConfig) {
            config = (DalvaRenConfig) target;
        } else if (activity instanceof DalvaRenConfig) {
            config = (DalvaRenConfig) activity;
        }
        if (config == null || !config.enableAdapt()) {
            return;
        }
        float sizeInDp = config.useCustom() ? config.getSizeInDp() : DEFAULT_SIZE_IN_DP;
        boolean baseOnWidth = !config.useCustom() || config.isBaseOnWidth();
        if (sizeInDp <= 0) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int sizeInPx = baseOnWidth ? system.widthPixels : system.heightPixels;
        float density = sizeInPx / sizeInDp;
        float scaledDensity = density * (system.scaledDensity / system.density);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = scaledDensity;
    }

    public static void apply(Activity activity, Object target) {
        adapt(activity, target);
    }
}
