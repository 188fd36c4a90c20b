/*
 * Supplies two kinds of executor: a new thread pool sized from the processor count for background
 * work, and one shared executor that posts to the Android main thread.
 */
package app.task2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorProvider {
    private static final int CORE_POOL_SIZE;
    private static final int CPU_COUNT;
    private static final ExecutorProvider INSTANCE;
    private static final int MAX_POOL_SIZE;
    private final Executor mainExecutor = new MainThreadExecutor();

    static {
        INSTANCE = new ExecutorProvider();
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = CPU_COUNT + 1;
        MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    }

    public static ExecutorService getIoExecutor() {
        // Each call builds a separate pool. With 4 processors that is 5 core and 9 maximum
        // threads, and idle threads, core ones included, exit after one second. Because the queue
        // is unbounded, extra work waits in the queue once the core threads are busy.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static Executor getLightweightExecutor() {
        return INSTANCE.mainExecutor;
    }

    static final class MainThreadExecutor implements Executor {
        private MainThreadExecutor() {

        }

        @Override
        public final void execute(Runnable runnable) {
            // A Handler is made for the main Looper on each call, so the runnable always runs
            // later on the main thread, even when called from it.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
