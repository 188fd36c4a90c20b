/*
 * Holds one process-wide Application reference, an activity lifecycle tracker, a debug flag, and
 * two handlers: one posts to the main thread and one to a background thread started on demand.
 * init stores the Application, falling back to the one fetched reflectively from ActivityThread,
 * and registers the tracker with it. getApplication calls init itself when nothing is stored yet.
 * Foreground state, the top activity, the activity list and the status listeners are all read from
 * or added to that shared tracker. The work-thread methods call initThread first, so the
 * background thread starts on first use.
 */
package com.obratec.ting.android.xmutil.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;

import java.util.LinkedList;

/**
 * 提供application上下文对象和activity运行管理
 */
public class XmAppHelper {
    private static final String TAG = "XmAppHelper";

    /**
     * Background-thread handler; it stays null until initThread runs, so removeTaskInOnWorkThread
     * does nothing before the first init or work-thread post.
     */
    private static Handler mHandler;
    private static Handler mUiHandler = new Handler(Looper.getMainLooper());
    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    /**
     * Cached display density; zero means it has not been read yet.
     */
    private static float density = 0;

    private static XmActivityLifecycle sXmActivityLifecycle = new XmActivityLifecycle();

    private static boolean appDebug = false;

    private XmAppHelper() {
    }

    /**
     * 像素单位px转为dp(适配不同分辨率手机)
     */
    public static int convertPixelToDp(int pixels) {
        // The density is read once and reused. For example, 300 px at density 2.0 gives 150, and
        // the int cast truncates, so 301 px also gives 150.
        if (density <= 0) {
            density = getApplication().getResources().getDisplayMetrics().density;
        }
        return (int) (pixels / density);
    }

    static XmActivityLifecycle getActivityLifecycle() {
        return sXmActivityLifecycle;
    }

    static LinkedList<Activity> getActivityList() {
        return sXmActivityLifecycle.mActivityList;
    }

    /**
     * app的application上下文
     */
    public static Application getApplication() {
        // With nothing stored, the Application is fetched by reflection and passed to init, which
        // also registers the lifecycle tracker on it.
        if (null != sApplication) {
            return sApplication;
        } else {
            Application application = getApplicationByReflect();
            init(application);
            return application;
        }
    }

    /**
     * Reads the current Application through
     * ActivityThread.currentActivityThread().getApplication() by reflection. It returns null when
     * the lookup fails or finds none, unless debug mode is on. The NullPointerException thrown
     * inside the try is caught below, logged, and replaced by a new one, so debug mode still ends
     * in an exception.
     */
    private static Application getApplicationByReflect() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                if (isDebug())
                    throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (Exception e) {
            Logger.i(TAG, e.getMessage());
            if (isDebug())
                throw new NullPointerException("u should init first");
        }
        return null;
    }

    /**
     * 获取当前展示的activity
     */
    public static Activity getTopActivity() {
        return sXmActivityLifecycle.getTopActivity();
    }

    /**
     * @param application 你当前app的application
     */
    public static void init(Application application) {
        init(application, false);
    }

    /**
     * Returns early once the handler exists, so later calls reuse the same thread and looper, and
     * that thread is never quit.
     */
    private static void initThread() {
        if (null != mHandler) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread("xmutil_thread_in_xmhelper");
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Goes through reflection rather than the stored Application. Any exception, including a null
     * result from the lookup, yields false.
     */
    public static boolean isApkInDebug() {
        try {
            ApplicationInfo info = getApplicationByReflect().getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断app是否处于前台
     */
    public static boolean isAppForeground() {
        return sXmActivityLifecycle.isAppForeground();
    }

    /**
     * 判断是否处于debug模式
     */
    public static boolean isDebug() {
        return appDebug;
    }

    /**
     * 监听app状态改变，赶紧使用完移除
     */
    public static void registerAppStatusChangedListener(IOnAppStatusChangedListener listener) {
        if (null != listener) {
            getActivityLifecycle().addOnAppStatusChangedListener(listener);
        }
    }

    /**
     * 移除工作线程的runnable
     *
     * @param runnable runable
     */
    public static void removeTaskInOnWorkThread(Runnable runnable) {
        if (runnable != null && mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 移除ui线程的runnable
     *
     * @param runnable runable
     */
    public static void removeUiTask(Runnable runnable) {
        if (runnable != null) {
            mUiHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 在工作线程post一个延迟runnable
     *
     * @param runnable runnable
     * @param delay    延迟时间毫秒数
     */
    public static void runOnOnWorkThreadDelayed(@Nullable Runnable runnable, long delay) {
        // initThread runs before posting, so the first post also starts the background thread.
        initThread();
        if (runnable != null && mHandler != null) {
            mHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * 在ui线程执行一个runnable，已在ui线程时直接执行
     */
    public static void runOnUiThread(@Nullable Runnable runnable) {
        if (runnable != null) {
            // On the main looper the task runs inline and completes before this call returns. From
            // any other thread it is queued behind pending main-thread messages.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                mUiHandler.post(runnable);
            }
        }
    }

    /**
     * 在ui线程post一个runnable
     *
     * @param runnable runnable
     * @param delayed  延迟时间毫秒数
     */
    public static void runOnUiThreadDelayed(@Nullable Runnable runnable, long delayed) {
        if (runnable != null) {
            mUiHandler.postDelayed(runnable, delayed);
        }
    }

    /**
     * 在工作线程post一个runnable
     *
     * @param runnable runnable
     */
    public static void runOnWorkThread(Runnable runnable) {
        initThread();
        if (runnable != null && mHandler != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * 设置是否处于debug模式
     *
     * @param isDebug true代表debug模式，false非debug模式
     */
    public static void setDebug(boolean isDebug) {
        appDebug = isDebug;
    }

    /**
     * 移除对app状态改变的监听
     */
    public static void unregisterAppStatusChangedListener(IOnAppStatusChangedListener listener) {
        if (null != listener) {
            getActivityLifecycle().removeOnAppStatusChangedListener(listener);
        }
    }

    /**
     * @param application application
     * @param isDebug     是否处于debug模式
     */
    public static void init(Application application, boolean isDebug) {
        // The debug flag is set first so that the reflective fallback below already throws or
        // returns null according to it.
        setDebug(isDebug);
        initThread();
        // First successful init: store the Application (or the reflected one) and register the
        // tracker with it.
        if (null == sApplication) {
            if (null == application) {
                sApplication = getApplicationByReflect();
            } else {
                sApplication = application;
            }
            sApplication.registerActivityLifecycleCallbacks(sXmActivityLifecycle);
        } else {
            // A later init only switches when the class differs. A null argument or the same class
            // keeps the current one. Switching unregisters from the old Application and clears the
            // tracked activities so none are carried over.
            if (null != application && application.getClass() != sApplication.getClass()) {
                sApplication.unregisterActivityLifecycleCallbacks(sXmActivityLifecycle);
                sXmActivityLifecycle.mActivityList.clear();
                sApplication = application;
                sApplication.registerActivityLifecycleCallbacks(sXmActivityLifecycle);
            }
        }
    }
}
