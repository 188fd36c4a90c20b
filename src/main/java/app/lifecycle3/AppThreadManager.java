/*
 * Binds to the Application, registers one ActivityLifecycleTracker on it, and hands work to the
 * main thread, to XmAppHelper's work thread or to a local I/O thread pool. init must run first,
 * because it builds the pool and is the only place the application is set; until then submitIoTask
 * returns -1. Every scheduling method ignores a null Runnable.
 */
package app.lifecycle3;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import app.thread.BackgroundThreadFactory;
import app.thread.NamedRunnable;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppThreadManager {
    public static final String TAG = "c";

    @SuppressLint("StaticFieldLeak")
    private static Application application;
    private static volatile boolean initialized = false;

    private static ThreadPoolExecutor ioExecutor = null;
    /**
     * Created at class load against the main looper, so posting to the main thread works from any
     * thread even before init.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static ActivityLifecycleTracker lifecycleTracker =
            new ActivityLifecycleTracker();

    /**
     * Reads the current Application through ActivityThread by reflection; any reflection failure
     * or a null result is logged and rethrown as NullPointerException.
     */
    private static Application getApplicationReflectively() {
        Application app = null;
        try {
            @SuppressLint("PrivateApi") Class<?> activityThreadCls = Class.forName("android.app.ActivityThread");
            Object at = activityThreadCls.getMethod("currentActivityThread").invoke(null);
            app = (Application) activityThreadCls.getMethod("getApplication").invoke(at);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
        } catch (Exception e) {
            Logger.i(TAG, e.getMessage());
            throw new NullPointerException("u should init first");
        }
        return app;
    }

    public static void init(Application app) {
        ensureExecutor();
        // The first call binds to the given app, or to the reflected one when app is null. Later
        // calls switch only when a non-null app of a different class is passed: they move the
        // callbacks to it and clear the tracked stack so activities of the old app are not kept.
        if (application == null) {
            if (app == null) {
                application = getApplicationReflectively();
            } else {
                application = app;
            }
            application.registerActivityLifecycleCallbacks(lifecycleTracker);
        } else {
            if (app != null && app.getClass() != application.getClass()) {
                application.unregisterActivityLifecycleCallbacks(lifecycleTracker);
                lifecycleTracker.activityStack.clear();
                application = app;
                app.registerActivityLifecycleCallbacks(lifecycleTracker);
            }
        }
        initialized = true;
    }

    private static void ensureExecutor() {
        if (ioExecutor != null) {
            return;
        }
        // Two core threads and at most 30 in all, with a SynchronousQueue that holds no tasks: a
        // submit with no idle thread starts a new one, and once 30 are busy the task goes to the
        // rejection handler. Threads above the core two end as soon as they go idle, because
        // keep-alive is zero.
        ioExecutor = new ThreadPoolExecutor(
                2,
                30,
                0L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new BackgroundThreadFactory(),
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        // Rejected tasks are dropped; only a NamedRunnable has its thread name
                        // logged.
                        if (r instanceof NamedRunnable) {
                            Logger.d(TAG, "IOExecutor  rejectedExecution," + ((NamedRunnable) r).getThreadName());
                        }
                    }
                });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Cancels through XmAppHelper, the same helper that runOnWorkThread and runOnWorkThreadDelayed
     * post to.
     */
    public static void removeIoTask(Runnable r) {
        if (r != null) {
            XmAppHelper.removeTaskInOnWorkThread(r);
        }
    }

    public static void removeMainTask(Runnable r) {
        if (r != null) {
            mainHandler.removeCallbacks(r);
        }
    }

    /**
     * Returns 0 once the task is handed to the pool, even if the pool then rejects it.
     */
    public static int submitIoTask(NamedRunnable r) {
        if (r == null || ioExecutor == null) {
            return -1;
        }
        ioExecutor.submit(r);
        return 0;
    }

    public static void runOnWorkThreadDelayed(final Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        XmAppHelper.runOnOnWorkThreadDelayed(r, delayMillis);
    }

    public static void runOnMainThread(final Runnable r) {
        if (r == null) {
            return;
        }
        // On the main thread the task runs at once, before this method returns; otherwise it is
        // queued on mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public static void postMainDelayed(final Runnable r, long delayMillis) {
        if (r == null) {
            return;
        }
        mainHandler.postDelayed(r, delayMillis);
    }

    public static void runOnWorkThread(final Runnable r) {
        if (r == null) {
            return;
        }
        XmAppHelper.runOnWorkThread(r);
    }
}
