package app.task2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executors behind TaskExecutors: a pool for blocking work and the main thread for callbacks.
 */
public final class ExecutorFactory {
    public static ExecutorService createIoExecutor() {
        return Executors.newCachedThreadPool();
    }

    /**
     * Posts to the main looper, so task callbacks without an executor run on the main thread.
     */
    public static Executor createLightweightExecutor() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
