/*
 * Forwards each ILog level straight to the matching android.util.Log call (d, e, i, w) with the
 * tag and message unchanged.
 */
package com.obratec.ting.android.xmutil.log;

import android.util.Log;

public class AndroidLog implements ILog {
    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
