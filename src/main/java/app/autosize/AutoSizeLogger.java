/*
 * Writes debug logs under a fixed tag, but only after setEnabled(true) turns the static flag on.
 */
package app.autosize;

import com.obratec.ting.android.xmutil.Logger;

public class AutoSizeLogger {
    private static boolean enabled = false;
    public static void log(String log) {
        if (enabled) Logger.d("AndroidAutoSize", log);
    }
    public static void setEnabled(boolean isDebug) {
        enabled = isDebug;
    }
}
