/*
 * Sets the given activity's window background to a fixed drawable resource. It logs an error and
 * returns early when the activity or its window is null.
 */
package app.splash;

import android.app.Activity;
import android.view.Window;

import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.xmutil.Logger;

public class SplashScreens {

    public static void setSplashBackground(Activity activity) {
        if (activity == null) {
            Logger.e("SplashScreenManager", "showSplashScreen: activity is null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e("SplashScreenManager", "showSplashScreen: window is null");
            return;
        }
        window.setBackgroundDrawableResource(DrawableIds.host_window_bg_01);
    }
}
