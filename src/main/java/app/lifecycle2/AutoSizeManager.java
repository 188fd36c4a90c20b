/*
 * Scales the display metrics of activities so that a design size in dp spans the screen's pixel
 * width, or its height when baseOnWidth is off. The single instance is configured through chained
 * setters, then init stores the application and registers an ActivityTracker built on a listener,
 * which by default calls adapt for each activity it reports. Every adapt call reads the current
 * settings, so later setter calls affect only later adaptations. It shares the AdaptHelper.enabled
 * switch, so turning that off stops both helpers.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.autosize.AutoSizeLogger;

/**
 * Screen adaptation set up by MainApplication: scales each activity's display metrics so that the
 * design size in dp fills the screen width (or height), with the width capped at maxDp pixels.
 */
public final class AutoSizeManager {

    private static final AutoSizeManager INSTANCE = new AutoSizeManager();

    /**
     * Chooses whose metrics give the pixel size and the font-scale ratio: the whole device's
     * system metrics, or the activity's own.
     */
    private boolean useDeviceSize;
    private int designWidth = 360;
    private int designHeight = 640;
    private boolean supportRotation = true;
    private boolean baseOnWidth = true;
    /**
     * A value of zero or below means no cap; the cap applies to width only, never to height.
     */
    private int maxDp;
    private volatile boolean hookResources;
    private boolean enabled;
    private Application application;

    private AutoSizeManager() {
    }

    public static AutoSizeManager getInstance() {
        return INSTANCE;
    }

    public AutoSizeManager setDebug(boolean debug) {
        AutoSizeLogger.setEnabled(debug);
        return this;
    }

    public AutoSizeManager setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    public AutoSizeManager setDesignWidth(int designWidth) {
        this.designWidth = designWidth;
        return this;
    }

    public AutoSizeManager setDesignHeight(int designHeight) {
        this.designHeight = designHeight;
        return this;
    }

    public AutoSizeManager setSupportRotation(boolean supportRotation) {
        this.supportRotation = supportRotation;
        return this;
    }

    public AutoSizeManager setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeManager setMaxDp(int maxDp) {
        this.maxDp = maxDp;
        return this;
    }

    /**
     * When set, the application's resources are scaled too, not only each activity's.
     */
    public void setHookResources(boolean hookResources) {
        this.hookResources = hookResources;
    }

    /**
     * Whether fragments are followed as well as activities.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Starts adapting every activity; a null listener adapts with this manager's sizes.
     */
    public void init(Application application, boolean enabled, ActivityListener listener, String configUrl) {
        this.application = application;
        this.enabled = enabled;
        AutoSizeLogger.log("init configUrl=" + configUrl);
        // The default listener ignores the source and adapts the activity it is handed, using this
        // manager's own sizes.
        ActivityListener adaptListener = listener != null ? listener : (source, from) -> adapt(from);
        application.registerActivityLifecycleCallbacks(new ActivityTracker(adaptListener));
    }

    public void adapt(Activity activity) {
        // Follows the same switch as AdaptHelper, so pages that turn it off are left unscaled here
        // as well.
        if (activity == null || !AdaptHelper.enabled) {
            return;
        }
        DisplayMetrics screen = useDeviceSize ? Resources.getSystem().getDisplayMetrics()
                : activity.getResources().getDisplayMetrics();
        int width = screen.widthPixels;
        int height = screen.heightPixels;
        // Without rotation support the short side always counts as the width.
        if (!supportRotation && width > height) {
            // Example: a landscape screen of 2340 by 1080 becomes width 1080 and height 2340.
            int t = width;
            width = height;
            height = t;
        }
        if (maxDp > 0 && width > maxDp) {
            width = maxDp;
        }
        int designSize = baseOnWidth ? designWidth : designHeight;
        // A non-positive design size would give an infinite or negative density, so scaling is
        // skipped and the metrics stay as they were.
        if (designSize <= 0) {
            return;
        }
        // Example: width 1080 and design width 360 give density 3.0, so 360 dp exactly spans the
        // screen.
        float density = (baseOnWidth ? width : height) / (float) designSize;
        // Keeps the user's font-size setting: with system scaledDensity 3.3 and density 3.0 the
        // ratio is 1.1, so the new scaledDensity is 3.0 × 1.1 = 3.3.
        float scaledDensity = density * (screen.scaledDensity / screen.density);
        apply(activity.getResources().getDisplayMetrics(), density, scaledDensity);
        // Without the application's metrics, views inflated with the application context would
        // keep the unscaled density.
        if (hookResources && application != null) {
            apply(application.getResources().getDisplayMetrics(), density, scaledDensity);
        }
        AutoSizeLogger.log(activity.getClass().getSimpleName() + " density=" + density);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        // The cast truncates: density 2.75 gives 440 dpi, while 2.756 also gives 440.
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = scaledDensity;
    }
}
