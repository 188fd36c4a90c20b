/*
 * Lazily created shared scheduler that runs repeating tasks on a two-thread pool whose threads are
 * named idle-background-executor-N. Callers hand a task and period to scheduleRepeating and keep
 * the returned future to cancel it.
 */
package app.perf;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务调度器单例
 * 用于管理系统中的后台定时任务执行
 */
public class BackgroundScheduler {
    private final long periodMillis = TimeUnit.SECONDS.toMillis(5);
    private final long maxPeriods = Long.MAX_VALUE / periodMillis;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService executor;

    /**
     * 获取BackgroundScheduler单例实例
     * @return BackgroundScheduler实例
     */
    public static BackgroundScheduler getInstance() {
        return Holder.get();
    }

    /**
     * 创建含2个线程的后台定时任务执行器
     */
    private BackgroundScheduler() {
        this.executor = Executors.newScheduledThreadPool(2, new IdleThreadFactory());
    }

    public ScheduledFuture scheduleRepeating(Runnable r, long period, TimeUnit unit) {
        // The first run starts at once with zero delay, and later runs follow at a fixed rate; a
        // run that overruns delays the next instead of overlapping it, and an exception thrown by
        // r stops all further runs.
        return executor.scheduleAtFixedRate(r, 0L, period, unit);
    }

    /**
     * 单例持有类
     */
    private static class Holder {
        /**
         * Built when get first loads Holder, so the executor exists only after the first
         * getInstance call.
         */
        private static BackgroundScheduler INSTANCE = new BackgroundScheduler();

        static BackgroundScheduler get() {
            return INSTANCE;
        }
    }

    /**
     * 按序号命名后台线程的线程工厂
     */
    private class IdleThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCounter = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // No daemon or priority setters are called, so each thread takes these from the thread
            // that triggered its creation.
            Thread thread = new Thread(r);
            // getAndIncrement numbers threads 0, 1 and so on, without repeats even if the pool
            // asks for threads concurrently.
            thread.setName("idle-background-executor-" + threadCounter.getAndIncrement());
            return thread;
        }
    }
}
