/*
 * Tracks the one FloatingToast currently shown, through a weak reference, together with the class
 * name of its Activity, and hides it when an Activity of that class pauses. It registers itself
 * for lifecycle callbacks on the first attach that finds the real Application, then works through
 * onActivityPaused. FloatingToast calls attach before showing and detach after hiding.
 */
package app.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;

import java.lang.ref.WeakReference;

public class ToastLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    private static volatile ToastLifecycleObserver instance;
    public static ToastLifecycleObserver getInstance() {
        if (instance == null) {
            synchronized (ToastLifecycleObserver.class) {
                if (instance == null) instance = new ToastLifecycleObserver();
            }
        }
        return instance;
    }

    private WeakReference<FloatingToast> toast;
    private String activityName = "";
    private boolean registered = false;

    public void attach(Activity activity, FloatingToast toast){
        if (activity == null) {
            return;
        }
        // If the application is not available yet, registration is tried again on the next attach.
        if(!registered){
            // attach时检查一次，后续自动触发
            if (BaseApplication.sInstance != null && BaseApplication.sInstance.realApplication != null) {
                BaseApplication.sInstance.realApplication.registerActivityLifecycleCallbacks(this);
                registered = true;
            }
        }
        // A toast still owned by the same activity class is hidden first; its hide calls detach,
        // which clears these fields just before they are set for the new toast.
        dismissIfOwner(activity);
        activityName = activity.getClass().getName();
        this.toast = new WeakReference<>(toast);
    }
    public void detach(Activity activity){
        // Matching is by class name, so any instance of the owner's class clears the record; an
        // empty name means nothing is tracked.
        if (activity == null || TextUtils.isEmpty(activityName)) {
            return;
        }
        String act2 = activity.getClass().getName();
        if(activityName.equals(act2)){
            activityName = "";
            toast.clear();
            toast = null;
        }
    }

    private void dismissIfOwner(Activity activity) {
        if (activity == null || TextUtils.isEmpty(activityName)) {
            return;
        }
        String activityClassName = activity.getClass().getName();
        if (activityName.equals(activityClassName) && toast != null && toast.get() != null) {
            FloatingToast toast = this.toast.get();
            if (toast != null) {
                toast.hide();
            }
        }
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
        // Pausing is the only lifecycle event that hides the toast; the other callbacks do
        // nothing.
        dismissIfOwner(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
