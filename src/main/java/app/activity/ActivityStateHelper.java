package app.activity;

import android.app.Activity;

import com.obratec.ting.android.framework.BaseApplication;

import app.util3.AppForegroundUtil;

/**
 * Tells whether one activity is the one the user sees: the app is in the foreground and this
 * activity is on top.
 */
public class ActivityStateHelper {

    public static boolean isForeground(Activity activity) {
        return activity != null && AppForegroundUtil.isForeground(activity)
                && BaseApplication.getTopActivity() == activity;
    }
}
