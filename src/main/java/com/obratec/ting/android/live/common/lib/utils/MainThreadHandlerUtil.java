/*
 * Posts runnables to the main thread; in debug mode it wraps each one to time its run and logs or
 * reports slow tasks along with the foreground trace recorded at post time. taskTraces links a
 * task to its trace from postWithTrace until the wrapper finishes it. Any entries still present
 * belong to tasks not yet completed, which reportLeakedTasks logs and clears.
 */
package com.obratec.ting.android.live.common.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.config3.SchemeConfig;
import stats.ErrorReporter;
import app.util3.AppForegroundUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MainThreadHandlerUtil {

    /**
     * The holder defers creating the main-looper Handler until getMainHandler first runs, and
     * class initialisation makes that creation happen once.
     */
    private static class MainHandlerHolder {
        private static final Handler handler = new Handler(Looper.getMainLooper());
        static Handler getHandler() {
            return handler;
        }
    }

    /**
     * A concurrent map, because entries are added from whichever thread posts and removed when the
     * task runs on the main thread.
     */
    private static final Map<Runnable, String> taskTraces = new ConcurrentHashMap<>();
    static Map getTaskTraces() {
        return taskTraces;
    }

    static boolean isMainThread() {
        return isCurrentMainThread();
    }

    static void postNow(Runnable runnable) {
        postImmediate(runnable);
    }

    /**
     * 打印并清空尚未执行完的任务记录,用于排查泄漏的runnable
     */
    public static void reportLeakedTasks() {
        // Clearing after logging means each leftover task is reported once.
        if (!taskTraces.isEmpty()) {
            Log.e("LiveHandlerUtil", "findLeakTask " + taskTraces);
            Log.e("Live_RoomCore", "findLeakTask " + taskTraces);
            taskTraces.clear();
        }
    }

    /**
     * Tasks extending this class supply the name shown in timing reports; other tasks report an
     * empty name.
     */
    public static abstract class NamedTask extends Object implements Runnable {
        private String name;

        public String getName() {
            return name;
        }
    }

    private static class TimedTaskRunnable extends Object implements Runnable {
        final private Runnable task;
        @Override
        public void run() {
            if (task == null) {
                return;
            }
            // debugMode is read again at run time, so a task posted in debug mode runs untimed if
            // the flag is off by then.
            if (!SchemeConfig.debugMode) {
                task.run();
                return;
            }
            long startTime = System.currentTimeMillis();
            task.run();
            long duration = System.currentTimeMillis() - startTime;
            String trace = (String) getTaskTraces().get(task);
            String name = "";
            if (task instanceof NamedTask) {
                name = ((NamedTask) task).getName();
            }
            String report = "任务: " + name + " 耗时 " + duration + " ms, track:" + trace;
            // At 150 ms or more the report goes to ErrorReporter and the log; from 50 ms it goes
            // to the log only. For example, 80 ms only logs, while 200 ms also reports. Off the
            // main thread, the ErrorReporter call is posted to the main handler.
            if (duration >= 150) {
                if (MainThreadHandlerUtil.isMainThread()) {
                    ErrorReporter.report(report);
                    Log.e("LiveHandlerUtil", report);
                } else {
                    Log.e("LiveHandlerUtil", report);
                    postNow(() -> ErrorReporter.report(report));
                }
            } else if (duration >= 50) {
                Log.e("LiveHandlerUtil", report);
            }
            // Removal happens only after the run, so a queued or running task still shows up in
            // reportLeakedTasks.
            getTaskTraces().remove(task);
        }

        private TimedTaskRunnable(Runnable task) {
            this.task = task;
        }
    }

    public static Handler getMainHandler(){
        return MainHandlerHolder.getHandler();
    }

    private static boolean isCurrentMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 投递到主线程执行,调试模式下记录调用轨迹并统计耗时
     */
    public static void postWithTrace(Runnable task) {
        // Outside debug mode nothing is recorded and the task is posted without a wrapper.
        if (SchemeConfig.debugMode) {
            taskTraces.put(task, AppForegroundUtil.getForegroundTrace());
            getMainHandler().post(new TimedTaskRunnable(task));
        } else {
            getMainHandler().post(task);
        }
    }

    private static void postImmediate(Runnable runnable) {
        getMainHandler().post(runnable);
    }

}
