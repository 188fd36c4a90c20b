package app.util3;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.obratec.ting.android.xmutil.thread.CommonThreadPool;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs work off the main thread on the shared common thread pool. As a task, it runs
 * onPreExecute on the calling thread, doInBackground on the pool and onPostExecute with its result
 * on the main thread; a cancelled task skips what has not run yet.
 */
public abstract class BackgroundExecutor<Params, Progress, Result> {
    public static final String TAG = "BackgroundExecutor";

    private static Handler sMainHandler;

    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private volatile AsyncTask.Status status = AsyncTask.Status.PENDING;

    public static void execute(@NonNull Runnable task) {
        CommonThreadPool.runTask(task);
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    @SafeVarargs
    public final BackgroundExecutor<Params, Progress, Result> execute(final Params... params) {
        status = AsyncTask.Status.RUNNING;
        onPreExecute();
        CommonThreadPool.runTask(new Runnable() {
            @Override
            public void run() {
                if (cancelled.get()) {
                    status = AsyncTask.Status.FINISHED;
                    return;
                }
                final Result result = doInBackground(params);
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled.get()) {
                            onPostExecute(result);
                        }
                        status = AsyncTask.Status.FINISHED;
                    }
                });
            }
        });
        return this;
    }

    /** PENDING until execute, RUNNING until the result was handed on (or the work was skipped), then FINISHED. */
    public final AsyncTask.Status getStatus() {
        return status;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    /** Nothing here publishes progress; a subclass may still declare what it would show. */
    protected void onProgressUpdate(Progress... values) {
    }

    /** The work already running is not interrupted; only what has not run yet is skipped. */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return cancelled.compareAndSet(false, true);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }
}
