package com.obratec.ting.android.live.lifecycle;

import android.util.Log;

/**
 * Debug log of the live room components' life cycle (creation, state changes, inflation).
 */
public final class LifecycleLog {

    private static final String TAG = "Live_Component";

    private LifecycleLog() {
    }

    /** Logs under the component tag. */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /** Logs an inflation-time message under the component tag. */
    public static void a(String msg) {
        Log.d(TAG, msg);
    }

    /** Logs under the given tag. */
    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Logs under the given tag. */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }
}
