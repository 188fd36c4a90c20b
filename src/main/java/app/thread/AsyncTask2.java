/*
 * Runs a one-shot background computation and reports its value or exception on the main thread.
 * execute queues doInBackground on a shared worker pool; the return value goes to onResult and any
 * thrown Exception goes to onError, each posted through a main-looper handler. The pool has one
 * thread and an unbounded queue, so tasks from all subclasses run one after another in submission
 * order.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一次性结构化，回调函数类
 */
public abstract class AsyncTask2<T> {
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable runnable) {
            // Names count up from #1 for each thread the pool creates.
            return new Thread(runnable, "XmIMDBAsyncTask #" + counter.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
    private static final Executor serialExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, taskQueue, threadFactory);

    /**
     * Built on the main looper, so an instance can be created on any thread and still report
     * results on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract T doInBackground() throws Exception;

    protected abstract void onResult(T result);

    protected abstract void onError(Exception e);

    static void signalError(final AsyncTask2 task, final Exception e) {
        task.notifyError(e);
    }

    static void signalResult(final AsyncTask2 task, final Object obj) {
        task.notifyResult(obj);
    }

    private void notifyError(final Exception e) {
        mainHandler.post(new Runnable() {
            public void run() {
                onError(e);
            }
        });
    }

    private void notifyResult(final T result) {
        mainHandler.post(new Runnable() {
            public void run() {
                onResult(result);
            }
        });
    }

    /**
     * 执行整个异步任务
     */
    public final void execute() {
        // Each call queues another run, so doInBackground runs again, and reports again, for every
        // execute call.
        serialExecutor.execute(new Runnable() {
            public void run() {
                try {
                    signalResult(AsyncTask2.this, doInBackground());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    signalError(AsyncTask2.this, ex);
                }
            }
        });
    }
}
