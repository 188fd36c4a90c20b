package com.tencent.rfix.loader.log;

import android.util.Log;

/**
 * Stand-in for the log of Tencent's RFix hot-fix SDK, which no registry serves: it writes to
 * android.util.Log. {@code c} is the info level under the name the callers use.
 */
public final class RFixLog {
    private static volatile IRFixLog logImpl;

    private RFixLog() {
    }

    /** Routes the SDK's log to the given log; null goes back to android.util.Log. */
    public static void setLogImpl(IRFixLog impl) {
        logImpl = impl;
    }

    public static void c(String tag, String msg) {
        IRFixLog impl = logImpl;
        if (impl != null) {
            impl.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        IRFixLog impl = logImpl;
        if (impl != null) {
            impl.e(tag, msg, throwable);
        } else {
            Log.e(tag, msg, throwable);
        }
    }
}
