/*
 * Logging front end that writes every message to the platform logger at info level, whichever
 * method is called. It also feeds the in-app LogCollector when both the scheme debug flag and
 * enabled are true.
 */
package app.log2;

import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;

public class Log2 {
    public static boolean enabled = false;

    public static void info(final String tag, final String msg) {
        Logger.i(tag, msg);
        if (SchemeConfig.debugMode && Log2.enabled) {
            LogCollector.getInstance().logInfo(tag, msg);
        }
    }

    public static void debug(final String tag, final String msg) {
        Logger.i(tag, msg);
        if (SchemeConfig.debugMode && Log2.enabled) {
            LogCollector.getInstance().logDebug(tag, msg);
        }
    }

    public static void warn(final String tag, final String msg) {
        Logger.i(tag, msg);
        if (SchemeConfig.debugMode && Log2.enabled) {
            LogCollector.getInstance().logWarn(tag, msg);
        }
    }


}
