package com.obratec.ting.android.host.manager;

import android.os.Handler;

import app.async.TaskScheduler;

/**
 * The host's main-thread poster: work posted for a token (a view, a dialog...) is dropped again
 * with {@link #unregister(Object)} when its owner pauses or goes away. Runs on
 * {@link TaskScheduler}'s main handler.
 */
public class HandlerManager {

    public static Handler getMainHandler() {
        return TaskScheduler.mainHandler();
    }

    public static void post(Runnable runnable) {
        TaskScheduler.postMain(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        TaskScheduler.postMainDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        TaskScheduler.removeMain(runnable);
    }

    public static void postOnUiThread(Runnable runnable) {
        TaskScheduler.runOnMain(runnable);
    }

    /** Posts for {@code token}; {@link #unregister(Object)} with the same token cancels it. */
    public static void postOnUiThreadDelayed(Object token, Runnable runnable, long delayMillis) {
        TaskScheduler.postMainWithTagDelayed(token, runnable, delayMillis);
    }

    /** Drops what was posted for {@code token} and has not run yet. */
    public static void unregister(Object token) {
        TaskScheduler.removeCallbacksByTag(token);
    }

    /** A view that pauses drops what was posted for it. */
    public static void onViewPause(Object view) {
        unregister(view);
    }
}
