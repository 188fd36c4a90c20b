package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Told of each activity's lifecycle steps, and of a fragment attached to an activity, by the
 * observer it is registered with.
 */
public interface LifecycleListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onFragmentAttached(Activity activity, Fragment fragment);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
