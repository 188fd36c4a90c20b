/*
 * A lazily created singleton that collects startup statistics. init runs once: it picks a
 * callback, finds the Application, registers a ForegroundTracker, listens to it, and loads the
 * interval from TingDataStore. Background events stamp the last pause or stop time. A later
 * foreground event compares the time since the more recent of the two with the interval before
 * reporting. Every report method does nothing before init.
 */
package app.startup;

import android.app.Application;
import android.content.Intent;

import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;
import app.util3.TingDataStore;

/**
 * 启动统计数据收集类
 */
public class StartUpManager {
    /**
     * Static so StartUpCallbackImpl can read it without an instance. init replaces it with the
     * stored value, which also defaults to 30.
     */
    private static int intervalSeconds = 30;

    private StartUpCallback callback;
    private boolean started = false;
    private ForegroundTracker lifecycleTracker;
    private Application application;


    /**
     * Zero means no pause has been recorded, and reportForeground then reports nothing.
     */
    private long lastPauseTime = 0;
    private long lastStopTime = 0;
    private boolean firstLaunch = true;

    public static int getIntervalSeconds() {
        return intervalSeconds;
    }

    /**
     * The tracker's boolean is true from onActivityPaused, so it chooses between the pause and
     * stop timestamps.
     */
    private ForegroundListener lifecycleListener = new ForegroundListener() {
        @Override
        public void onForeground(Intent intent) {
            reportForeground();
        }

        @Override
        public void onBackgroundChange(Intent intent, boolean longAway) {
            recordActivityTime(longAway);
        }
    };

    public void init(Application application, StartUpCallback callback) {
        // A repeated call returns here, keeping the first callback, application and tracker.
        if (started) {
            return;
        }
        started = true;

        if (callback == null) {
            this.callback = new StartUpCallbackImpl();
        } else {
            this.callback = callback;
        }

        // If reflection also yields null, no tracker is registered, but the interval is still
        // read.
        if (application == null) {
            this.application = currentApplication();
        } else {
            this.application = application;
        }

        if (this.application != null) {
            lifecycleTracker = new ForegroundTracker();
            this.application.registerActivityLifecycleCallbacks(lifecycleTracker);
            lifecycleTracker.addListener(lifecycleListener);
        }

        intervalSeconds = TingDataStore.getInstance(this.application).getIntWithDefault(
                "item_start_up_time_interval",
                30
        );
    }


    private void recordActivityTime(boolean isCurrentCallback) {
        if (!started)
            return;
        long now = System.currentTimeMillis();
        if (isCurrentCallback) {
            lastPauseTime = now;
        } else {
            lastStopTime = now;
        }
    }

    private void reportForeground() {
        if (!started)
            return;
        Logger.d("statstag", "StartUpStatisticsManager activityForeground: ");
        // The first foreground event after init is only logged.
        if (firstLaunch) { // 首次启动
            firstLaunch = false;
            Logger.d("statstag", "StartUpStatisticsManager activityOnForeground: 第一次启动 不上报数据");
            return;
        }
        if (callback != null && lastPauseTime > 0) {
            long now = System.currentTimeMillis();
            // Example with 30 seconds: pause at 100000 ms, stop at 100500, foreground at 140000
            // gives 39500 ms since the stop, above 30000, so onStop is reported. At 120000 it is
            // 19500, which is only logged. The 1000L keeps the product a long.
            if (lastStopTime >= lastPauseTime && (now - lastStopTime) > intervalSeconds * 1000L) {
                callback.onActivityForegroundChanged(false);
            } else if (lastStopTime < lastPauseTime && (now - lastPauseTime) > intervalSeconds * 1000L) {
                callback.onActivityForegroundChanged(true);
            } else {
                Logger.d("statstag", "StartUpStatisticsManager activityOnForeground: callback not triggered");
            }
        }
    }

    /**
     * Reads the Application from ActivityThread by reflection. In debug mode a null result throws
     * inside the try, and the catch logs it and throws a new NullPointerException. Outside debug
     * mode either failure returns null.
     */
    private static Application currentApplication() {
        Application application = null;


        try {
            //noinspection JavaReflectionMemberAccess
            Class<?> aClass = Class.forName("android.app.ActivityThread");
            java.lang.reflect.Method method = aClass.getMethod("currentActivityThread");
            Object at = method.invoke(null, (Object[]) null);
            java.lang.reflect.Method method2 = aClass.getMethod("getApplication");
            Object app = method2.invoke(at, (Object[]) null);

            if (app != null) {
                return (Application) app;
            } else if (SchemeConfig.debugMode) {
                throw new NullPointerException("u should init first");
            }
        } catch (Exception e) {
            Logger.i("startUpManager", e.getMessage());

            if (SchemeConfig.debugMode) {
                throw new NullPointerException("u should init first");
            }

            return null;
        }

        return application;
    }

    //=============单例类start ===================
    private StartUpManager() {
    }

    /**
     * The instance is built on the first call here, when InstanceHolder is initialized, and class
     * initialization runs only once.
     */
    public static StartUpManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 上报Activity创建
     */
    public void reportActivityCreated() {
        if (!started)
            return;
        if (callback != null) {
            // Activity 创建
            callback.onActivityCreated();
        }
        Logger.d("statstag", "StartUpStatisticsManager activityCreate: ");
    }


    /**
     * 上报Service创建
     */
    public void reportServiceCreated() {
        if (!started)
            return;
        if (callback != null) {
            // Service 创建
            callback.onServiceCreated();
        }
        Logger.d("statstag", "StartUpStatisticsManager serviceCreate: ");
    }

    private static class InstanceHolder {
        private static final StartUpManager INSTANCE = new StartUpManager();

        static StartUpManager getInstance() {
            return INSTANCE;
        }
    }

}
