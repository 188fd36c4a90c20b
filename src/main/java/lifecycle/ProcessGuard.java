package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by MainApplication once the main process has started up; until then initFinished is
 * false and MainActivity only runs the base onCreate. MainActivity reads and sets destroyGuard so
 * that the first onDestroy after the guard is armed only runs the super teardown.
 */
public class ProcessGuard implements Application.ActivityLifecycleCallbacks {

    public static volatile boolean destroyGuard;
    public static volatile boolean initFinished;

    public ProcessGuard() {
        initFinished = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
