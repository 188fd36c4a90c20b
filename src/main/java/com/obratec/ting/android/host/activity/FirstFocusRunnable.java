/*
 * Deferred call into an activity's doOnFirstWindowFocusChanged, holding the activity weakly so a
 * pending post neither retains it nor calls into it after collection.
 */
package com.obratec.ting.android.host.activity;

import com.obratec.ting.android.framework.activity.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public class FirstFocusRunnable implements Runnable {
    WeakReference<BaseFragmentActivity> activityRef;

    public FirstFocusRunnable(BaseFragmentActivity activity){
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        if(null!=activityRef && null!=activityRef.get()){
            activityRef.get().doOnFirstWindowFocusChanged();
        }
    }
}
