package app.trace.support;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Log of the trace SDK: tagged messages to the app's Logger.
 */
public class Log2 {

    public static void log(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.e(tag, msg);
    }
}
