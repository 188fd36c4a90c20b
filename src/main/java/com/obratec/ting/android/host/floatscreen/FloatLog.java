package com.obratec.ting.android.host.floatscreen;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Log of the floating live ball, under one tag.
 */
public class FloatLog {
    private static final String TAG = "FloatBall";

    public static void log(String message) {
        Logger.i(TAG, message);
    }
}
