/*
 * Runs short tasks at raised priority, either queued on a shared ThreadPoolExecutor or as a batch
 * that the caller waits for. runTask wraps each task so the worker raises its own Android thread
 * priority and logs the task's cost, and both runTasks overloads just call runTask for each
 * element. runTasksWithBarriers starts all but the last task on new threads from the same factory,
 * runs the last task on the calling thread, and then blocks the caller on a CyclicBarrier until
 * every task has finished. The pool and those dedicated threads share one thread factory and its
 * name counter.
 */
package com.obratec.ting.android.xmutil.thread;

import android.os.Process;

import androidx.annotation.NonNull;

import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 优先级最高的线程池，可运行少量对速度要求极高的任务。
 * 请注意：应该同时只运行一到两个任务（数量需要根据CPU核心数适配）
 */
public class MaxPriorityThreadPool {
    private static final String TAG = "MaxPriorityThreadPool";

    private static final BlockingQueue<Runnable> mPoolWorkQueue = new LinkedBlockingQueue<>();

    private static final ThreadFactory mThreadFactory = new ThreadFactory() {
        // Numbers thread names from 1 upward across both pooled and barrier threads, and is atomic
        // because threads can be created from several threads at once.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "MaxPriorityThreadPool # " + mCount.getAndIncrement());
            // This is only the Java-level priority; the wrapped tasks also set the Android thread
            // priority once they start running.
            thread.setPriority(Thread.MAX_PRIORITY);

            return thread;
        }
    };

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to between 2 and 4. For example, 8 processors give min(7, 4) = 4, while 2 processors
     * give min(1, 4) = 1, which is raised to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * For example, 8 processors give 8 * 2 + 1 = 17.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;

    public static final ThreadPoolExecutor MAX_PRIORITY_THREAD_POOL_EXECUTOR;


    static {
        /**
         * 参数一 corePoolSize ：线程池中核心线程的数量
         * 参数二 maximumPoolSize ：最大线程数量
         * 参数三 keepAliveTime ： 线程的超时时长，超过这个时长没有任务，非核心线程会回收，当超过核心线程数时，同时到了超时时间，就会清除废弃的线程
         * 参数四 unit ： 时间单位
         * 参数五 workQueue ：线程池中的任务队列，该队列主要用来存储已经被提交但是尚未执行的任务。存储在这里的任务是由ThreadPoolExecutor的execute方法提交来的
         * 参数六 threadFactory ： 线程工厂，提供创建新线程的功能
         */
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                mPoolWorkQueue, mThreadFactory);
        // Core threads also end after 30 idle seconds, so an idle pool releases all of its threads
        // and creates new ones for the next task.
        executor.allowCoreThreadTimeOut(true);
        MAX_PRIORITY_THREAD_POOL_EXECUTOR = executor;
    }

    /**
     * {@see #runTasksWithBarriers}
     */
    private static final long BARRIER_WAIT_TIMEOUT_MILLISECONDS = 0;


    /**
     * 执行任务
     *
     * @param task task
     */
    public static void runTask(@NonNull Runnable task) {
        Runnable _task = new Runnable() {
            @Override
            public void run() {
                long _startTimestampMillis = System.currentTimeMillis();
                // Sets the Android priority of whichever pool thread runs this wrapper; -19 is a
                // negative nice value, which ranks above the default of 0.
                Process.setThreadPriority(-19);
                task.run();
                // Skipped if the task throws, because the exception leaves run() before this line.
                Logger.i(TAG, "_runTask_ task cost: " + (System.currentTimeMillis() - _startTimestampMillis));
            }
        };
        MAX_PRIORITY_THREAD_POOL_EXECUTOR.execute(_task);
    }

    /**
     * 执行一组任务（这组任务间不产生相互之间的依赖）
     * <p>
     * 该方法没有任何依赖的情况下适用，即各个任务完成的时间之间没有相互的依赖关系。如果任务之间有依赖关系，请使用
     * {@link #runTasksWithBarriers(String, Runnable...)}
     *
     * @param tasks tasks
     */
    public static void runTasks(Runnable... tasks) {
        // Null or empty input queues nothing.
        if (tasks == null || tasks.length == 0) {
            return;
        }
        for (Runnable task : tasks) {
            runTask(task);
        }
    }

    /**
     * 最后一个任务在当前线程执行，其余任务各自在独立线程中执行，当前线程会等待所有任务完成。
     * 该方法内部的 {@link CyclicBarrier#await} 可能抛出的异常会被吞掉，只打印日志
     *
     * @param tasks
     * @param tag   仅仅用来添加日志
     */
    public static void runTasksWithBarriers(@NonNull String tag, Runnable... tasks) {
        if (tasks == null || tasks.length == 0) {
            return;
        }
        final long _startTimestampMillis = System.currentTimeMillis();
        // One party per task: the n - 1 dedicated threads plus the calling thread that runs the
        // last task. With 3 tasks, tasks 0 and 1 start on new threads, task 2 runs here, and the
        // barrier trips once all 3 have called await.
        final CyclicBarrier _barrier = new CyclicBarrier(tasks.length);
        // Stops one short of the end, because the last task is kept for the calling thread.
        for (int i = 0, tasksLength = tasks.length; i < tasksLength - 1; i++) {
            Runnable task = tasks[i];
            runTasksWithBarriers(_barrier, task, i, tag);
        }
        // With a single task, the loop starts no threads, and the one-party barrier trips as soon
        // as the caller awaits it.
        tasks[tasks.length - 1].run();
        // Covers starting the other threads plus running the last task, but not the wait that
        // follows.
        Logger.i(TAG, tag + "_runTasksWithBarriers_ main task cost: " + (System.currentTimeMillis() - _startTimestampMillis));
        // Timeout 0 waits with no limit; pooled tasks reach the barrier even when they throw.
        ThreadUtil.awaitBarrier(_barrier, BARRIER_WAIT_TIMEOUT_MILLISECONDS, tag);
    }

    /**
     * 执行一组任务（这组任务间不产生相互之间的依赖）
     * <p>
     * 该方法没有任何依赖的情况下适用，即各个任务完成的时间之间没有相互的依赖关系。如果任务之间有依赖关系，请使用
     * {@link #runTasksWithBarriers(String, Runnable...)}
     *
     * @param tasks tasks
     */
    public static void runTasks(List<Runnable> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        for (Runnable task : tasks) {
            runTask(task);
        }
    }

    private static void runTasksWithBarriers(final CyclicBarrier barrier, final @NonNull Runnable task,
                                             final int index, final String tag) {
        Runnable _task = new Runnable() {
            @Override
            public void run() {
                long _startTimestampMillis = System.currentTimeMillis();
                // Raises the dedicated thread's own Android priority before the task runs.
                Process.setThreadPriority(-19);
                try {
                    task.run();
                } finally {
                    // Logged in finally, so the cost is recorded even when the task throws; that
                    // exception then continues after the barrier wait.
                    Logger.i(TAG, tag + "_runTasksWithBarriers_ task cost: " + (System.currentTimeMillis() - _startTimestampMillis) + ", index : " + index);
                    // This wait runs on a dedicated thread, so no pool thread is held at the
                    // barrier and every task gets to start.
                    ThreadUtil.awaitBarrier(barrier, BARRIER_WAIT_TIMEOUT_MILLISECONDS, tag);
                }
            }
        };
        // Each task gets a fresh thread outside the pool queue, so queued pool work cannot delay
        // it.
        mThreadFactory.newThread(_task).start();
    }
}
