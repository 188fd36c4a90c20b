package com.tencent.rfix.loader.log;

import android.util.Log;

/**
 * Stand-in for the log of Tencent's RFix hot-fix SDK, which no registry serves: it writes to
 * android.util.Log. {@code c} is the info level under the name the callers use.
 */
public final class RFixLog {
    private RFixLog() {
    }

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
