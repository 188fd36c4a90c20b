package com.obratec.ting.android.live.common.lib.utils;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Tagged log lines of the live pages, written through the app's Logger.
 */
public class LiveLogHelper {

    public static void log(String tag, String message) {
        Logger.i(tag, message);
    }

    public static void logError(String tag, String message) {
        Logger.e(tag, message);
    }
}
