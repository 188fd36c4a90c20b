/*
 * Sends a Runnable to a shared background pool, to a Handler the caller gives, or to a main-looper
 * Handler that is made on first use.
 */
package app.web;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands work to a background thread, or to the main thread through a given handler.
 */
public class MainThreadPoster {

    /**
     * A cached pool reuses idle threads and starts new ones when none is free, so background tasks
     * may run in parallel, in no set order.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static Handler mainHandler;

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void postTo(Runnable runnable, Handler handler) {
        handler.post(runnable);
    }

    public static void post(Runnable runnable, Handler handler) {
        postTo(runnable, handler);
    }

    /**
     * Synchronized so that first calls from two threads build only one main handler.
     */
    public static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
