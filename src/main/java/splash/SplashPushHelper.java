package splash;

import android.content.Intent;

import app.abtest.ConfigCenterImpl;

/**
 * Tells MainActivity whether a launch came through the splash screen and whether the pending
 * push may then skip the home page.
 */
public class SplashPushHelper {

    public static final String EXTRA_FROM_SPLASH = "from_splash";

    public static boolean isFromSplash(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_FROM_SPLASH, false);
    }

    public static boolean isSkipPushEnabled() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("android", "splash_skip_push", false);
    }
}
