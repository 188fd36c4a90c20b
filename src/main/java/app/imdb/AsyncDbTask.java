/*
 * Runs database work off the main thread and delivers the outcome on it. execute queues
 * doInBackground on one static worker thread shared by every subclass instance, so tasks run one
 * after another in submission order. The result, or any Exception thrown, is then posted to the
 * main looper as onResult or onError, which subclasses may override for UI work.
 */
package app.imdb;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncDbTask<T> {

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AcmeIMDBAsyncTask #" + counter.getAndIncrement());
        }
    };

    /**
     * Unbounded, so execute never rejects a task for lack of room, and one slow task delays every
     * later one.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    private static final Executor executor =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    taskQueue, threadFactory);

    /**
     * Bound to the main looper explicitly, so an instance can be created on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void postError(final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(error);
            }
        });
    }

    private void postResult(final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        });
    }

    public final void execute() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    postResult(doInBackground());
                } catch (Exception e) {
                    e.printStackTrace();
                    postError(e);
                }
            }
        });
    }

    protected abstract T doInBackground();

    // 可在此写 UI 操作
    protected void onError(Exception e) {

    }

    // 可在此写 UI 操作
    protected void onResult(T result) {

    }
}
