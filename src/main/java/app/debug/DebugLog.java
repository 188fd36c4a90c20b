package app.debug;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Debug log of tagged messages, through the app's Logger.
 */
public class DebugLog {

    public static void log(String tag, String msg) {
        Logger.d(tag, msg);
    }
}
