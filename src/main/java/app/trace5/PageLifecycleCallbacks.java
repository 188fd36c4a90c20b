/*
 * Copies activity lifecycle events into the static fields of PageTraceFlags, which
 * PageTraceUpdater later reads. Creation records whether saved state was present and marks a cold
 * launch. Start stores the activity's short component name as the current page. Resume marks a
 * resume as pending, clears the cold-launch flag and stores that same name as the last page, so
 * the two names match when no other activity started in between.
 */
package app.trace5;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lifecycle.LifecycleListener;

public class PageLifecycleCallbacks implements LifecycleListener {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        PageTraceFlags.setRestoredFromState(savedInstanceState != null);
        // 当前页面是冷启动
        PageTraceFlags.setPageLaunchFlag(true);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        PageTraceFlags.currentPageName = activity.getComponentName().toShortString();
    }

    @Override
    public void onFragmentAttached(Activity activity, Fragment fragment) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PageTraceFlags.setResumePending(true);
        // 下的onResume都不是冷启动
        PageTraceFlags.setPageLaunchFlag(false);
        // 上一次返回的页面
        PageTraceFlags.lastPageName = activity.getComponentName().toShortString();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }
    @Override
    public void onActivityStopped(Activity activity) {
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
