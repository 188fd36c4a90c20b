/*
 * Records the most recent activity on each lifecycle callback and notifies the listener when an
 * activity is created or started. When AutoSizeManager is enabled, it also registers fragment
 * lifecycle callbacks on each created FragmentActivity, and unregisterFragmentCallbacks removes
 * them under the same condition.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * 跟踪界面的切换
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

  /**
   * Set by every callback except onActivityDestroyed, which clears it to null whichever activity
   * was destroyed.
   */
  private Activity currentActivity;
  private ActivityListener listener;
  private FragmentCallbacks fragmentCallbacks;

  public ActivityTracker(ActivityListener listener) {
    this.fragmentCallbacks = new FragmentCallbacks(listener);
    this.listener = listener;
  }

  /**
   * 取消FragmentCallbacks监听
   */
  public void unregisterFragmentCallbacks(Activity activity) {
    // Uses the same three checks as registration in onActivityCreated.
    if (AutoSizeManager.getInstance().isEnabled() && fragmentCallbacks != null && activity instanceof FragmentActivity) {
      ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    currentActivity = activity;
    // The true flag registers the callbacks recursively, so nested child fragments are reported
    // too.
    if (AutoSizeManager.getInstance().isEnabled() && fragmentCallbacks != null && activity instanceof FragmentActivity) {
      ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
    }
    if (listener != null) {
      // The same activity is passed as both source and from.
      listener.onActivityChanged(activity, activity);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
    if (listener != null) {
      listener.onActivityChanged(activity, activity);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityPaused(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    currentActivity = activity;
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    currentActivity = null;
  }

}
