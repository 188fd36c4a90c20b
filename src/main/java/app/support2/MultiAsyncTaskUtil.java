/*
 * Runs work in parallel with the calling thread. runWithMaxPriority queues a task on a shared
 * pool. runTasksConcurrently starts a new thread for each task except the last, runs the last task
 * on the caller, and blocks at a CyclicBarrier until every thread has finished. The parallel mode
 * is controlled by a per-logTag flag read from BuzRegistry; when that flag is false, the tasks run
 * one after another on the caller. A failed barrier wait separately writes false for the logTag,
 * plus a log string, into a SharedPreferences file named xmly_switch_multi_task.
 */
package app.support2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.MainApplication;
import com.obratec.ting.android.xmutil.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import app.util3.BuzRegistry;

public class MultiAsyncTaskUtil {

    public static final int prefsMode = Context.MODE_MULTI_PROCESS;

    private static final String[] startupStepNames = new String[]{
            "MainApplication_attachBaseContext2",
            "MainApplication_attachBaseContext1",
            "MainApplication_onCreate",
            "WelComeActivity_onCreate"
    };
    /**
     * 线程阻塞任务队列
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    /**
     * 自定义ThreadFactory，为工作线程命名并设为最高优先级
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Counts from 1 so each thread this factory creates gets a distinct numbered name.
        private final AtomicInteger threadIndex = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "MultiAsyncTask_MaxPriorityThread # " + threadIndex.getAndIncrement());
            thread.setPriority(Thread.MAX_PRIORITY);

            return thread;
        }
    };

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 8 CPUs give a core size of min(7, 4) = 4 and a maximum of 17. 2 CPUs give max(2,
     * min(1, 4)) = 2 and a maximum of 5.
     */
    private static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    private static final int maxPoolSize = cpuCount * 2 + 1;
    private static final int keepAliveSeconds = 30;
    /**
     * 初始化线程池
     * 核心线程数：CPU核心数 - 1，不小于2，不超过4
     * 最大线程数：CPU核心数 * 2 + 1
     * 空闲线程（含核心线程）在 keepAliveSeconds 秒后回收
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds,
            TimeUnit.SECONDS, taskQueue, threadFactory);
    static {
        // Core threads also exit after 30 idle seconds. Because the task queue is unbounded, the
        // pool adds no threads beyond corePoolSize, and extra tasks wait in the queue.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Empty. Calling it only triggers class initialization, which builds the pool.
     */
    public static void init() {

    }

    /**
     *
     * @param barrier 线程管理器
     * @param timeoutMS  管理等待时长
     * @param logTag LOG_TAG
     */
    static void awaitBarrier(CyclicBarrier barrier, long timeoutMS, String logTag) {
        awaitBarrierOrLog(barrier, timeoutMS, logTag);
    }
    private static void awaitBarrierOrLog(CyclicBarrier barrier, long timeoutMS, String logTag) {
        try {
            // A positive timeout waits at most that many milliseconds, while zero or a negative
            // value waits with no limit. Both callers in this class pass 0.
            if (timeoutMS > 0) {
                barrier.await(timeoutMS, TimeUnit.MILLISECONDS);
            } else {
                barrier.await();
            }
        } catch (InterruptedException | BrokenBarrierException | TimeoutException e) {
            e.printStackTrace();
            // An interruption, a broken barrier or a timeout is caught here instead of
            // propagating. commit writes the false switch and the log string synchronously, under
            // keys derived from logTag.
            SharedPreferences sp = MainApplication.getInstance().realApplication.getSharedPreferences("xmly_switch_multi_task",
                    prefsMode);

            String logStr = "tag=" + logTag + "&msg=" + e.toString();
            Logger.i("MultiAsyncTaskUtil", logStr);
            // 关闭该任务的多线程开关并记录日志
            sp.edit().putBoolean(logTag, false)
                    .putString(logTag + "xmly_multi_task_log", logStr)
                    .commit();
        }
    }

    /**
     * 优先级最高的异步执行一个任务
     */
    public static void runWithMaxPriority(@NonNull final Runnable task) {
        // Each wrapped task raises its pool thread to urgent-audio priority before running, and
        // logs how long it took.
        final Runnable newTask = new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                task.run();
                Logger.i("MultiAsyncTaskUtil","_runAsyncTasksWithMaxPriorityThread_app_start_time" +
                        " task cost: " + (System.currentTimeMillis() - startTime));
            }
        };
        executor.execute(newTask);
    }
    // 多任务并行执行，最后一个任务在当前线程执行，并等待所有任务完成
    public static void runTasksConcurrently(@NonNull final String logTag, Runnable... tasks) {
        // Null or empty input returns at once without reading the switch.
        if (tasks == null || tasks.length == 0) {
            return;
        }

        // Parallel mode is the default, because the flag for each logTag defaults to true.
        boolean isUseMultiTask = BuzRegistry.getInstance(BaseApplication.getMyApplicationContext()).
                getDefaultBuz().getBooleanWithDefault(logTag, true);
        Logger.log("MultiAsyncTaskUtil : isUseMultiTask " + isUseMultiTask);
        if (isUseMultiTask) {// 并行执行
            int lastIndex = tasks.length - 1;
            long startTime = System.currentTimeMillis();
            // The party count equals tasks.length: one for each pooled task plus the calling
            // thread. A pooled task awaits even if it throws, so this untimed wait still ends.
            CyclicBarrier mThreadManage = new CyclicBarrier(tasks.length);
            // Tasks 0 to lastIndex-1 each go to their own thread. The last task runs on the
            // caller, which then waits for the rest. With one task, nothing is submitted.
            for (int index = 0; index < lastIndex; index ++) {
                submitTask(mThreadManage, tasks[index], index, logTag);
            }
            // 最后一个任务在当前线程执行，省去一次线程调度
            tasks[lastIndex].run();
            Logger.i("MultiAsyncTaskUtil",
                    logTag+ "_runAsyncTasksWithMaxPriorityThread_app_start_time" +
                            " ui task cost: " + (System.currentTimeMillis() - startTime));
            // Blocks the caller until every started thread has finished its task and reached the
            // barrier.
            awaitBarrier(mThreadManage, 0, logTag);
        } else {// 降级为顺序执行
            // Sequential fallback: the tasks run in order on the calling thread, with no barrier
            // or extra threads.
            for (Runnable runnable : tasks) {
                runnable.run();
            }
        }
    }

    /**
     * Each task gets a fresh thread from the factory rather than a slot in the pool executor, so
     * tasks in the group never wait in the pool's queue.
     */
    private static void submitTask(final CyclicBarrier mThreadManage, final Runnable task, final int index,
                                   final String logTag) {
        final Runnable newTask = new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                    task.run();
                    Logger.i("MultiAsyncTaskUtil",
                            logTag + "_runAsyncTasksWithMaxPriorityThread_app_start_time" +
                                    " task cost: " + (System.currentTimeMillis() - startTime) +
                                    ", index : " + index);
                } finally {
                    // The barrier wait is in finally, so a task that throws still arrives and the
                    // caller is not left waiting. The exception then leaves that thread after the
                    // wait.
                    awaitBarrier(mThreadManage, 0, logTag);
                }
            }
        };
        threadFactory.newThread(newTask).start();
    }
}
