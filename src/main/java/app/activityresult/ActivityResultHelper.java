/*
 * Starts an activity for a result by one of two routes. When the config flag
 * android/android_use_new_launch is on and the activity implements ActivityResultHost, the host's
 * launchStartActivityForResult is used; otherwise the platform startActivityForResult is used.
 * Fragments go through their activity.
 */
package app.activityresult;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.abtest.ConfigCenterImpl;

public class ActivityResultHelper {

    public static void startForResult(@NonNull Activity activity, @NonNull Intent intent, int requestCode) {
        if (!isNewLaunchEnabled() || !(activity instanceof ActivityResultHost)) {
            activity.startActivityForResult(intent, requestCode);
            return;
        }
        ActivityResultHost activityResultHost = (ActivityResultHost) activity;
        activityResultHost.launchStartActivityForResult(intent, requestCode);
    }

    public static void startFragmentForResult(@NonNull Fragment fragment, @NonNull Intent intent, int requestCode) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is not attached has no activity, so the launch is dropped with no
        // callback and no error.
        if (activity == null) {
            return;
        }
        startForResult(activity, intent, requestCode);
    }

    /**
     * 是否启用新的startForResult流程
     */
    public static boolean isNewLaunchEnabled() {
        ConfigCenterImpl configCenter = ConfigCenterImpl.getInstance();
        // true is passed as the fallback value, so the new route is chosen unless the config says
        // otherwise.
        return configCenter.getBoolOrDefault("android", "android_use_new_launch", true);
    }
}
