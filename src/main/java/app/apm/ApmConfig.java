package app.apm;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Settings of the APM reporting; debug output follows the app's debug setting.
 */
public class ApmConfig {

    public static boolean isDebug() {
        return Logger.isDebug;
    }
}
