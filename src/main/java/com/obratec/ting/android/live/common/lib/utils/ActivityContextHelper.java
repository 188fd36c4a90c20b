package com.obratec.ting.android.live.common.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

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

    /**
     * Unwraps ContextWrappers (such as a ContextThemeWrapper around a view's context) down to the
     * Activity behind them; a context with no Activity behind it is returned as given.
     */
    public static Context getRealContext(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return context;
    }

    /**
     * Told when a page shown over the activity (a user card, a panel) closes.
     */
    public interface CloseListener {
        void onClose();
    }
}
