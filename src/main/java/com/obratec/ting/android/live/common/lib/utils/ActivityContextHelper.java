package com.obratec.ting.android.live.common.lib.utils;

import android.content.Context;

import com.obratec.ting.android.framework.BaseApplication;

public class ActivityContextHelper {

    public static Context getAppContext(Context context) {
        if (context == null) {
            return BaseApplication.getMyApplicationContext();
        }

        // Always returns the application context for a non-null argument, never the caller's
        // Activity.
        return context.getApplicationContext();
    }


    public static Context getContextOrApp(Context context) {
        if (context == null) {
            return BaseApplication.getMyApplicationContext();
        }

        return context;
    }

    public static Context getContextOrTopActivity(Context context) {
        if (context == null) {
            // May return null when no activity is on top.
            return BaseApplication.getTopActivity();
        }

        return context;
    }
}
