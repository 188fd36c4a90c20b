package com.igexin.sdk;

import android.app.Activity;

/** Stand-in for Getui's guard-activity hook, which no registry serves: there is no service to wake. */
public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreate(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
