package com.obratec.ting.android.live.lifecycle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obratec.ting.android.xmutil.app.XmAppHelper;

/**
 * Settings of the live component layer that the live bundle sets at start: the debug switch, and
 * whether components whose layout is a ViewStub may put off inflating it.
 */
public final class ComponentEnv {
    public static boolean isDebug;
    public static boolean supportLazyInflateLayout;
    public static boolean supportAsyncInflate;

    private ComponentEnv() {
    }

    /** The activity on top, for debug notices. */
    public static Activity getActivity() {
        return XmAppHelper.getTopActivity();
    }

    /** In debug builds, makes a broken invariant crash on the main thread; otherwise does nothing. */
    public static void postDebugCrash(final String message) {
        if (!isDebug) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException(message);
            }
        });
    }
}
