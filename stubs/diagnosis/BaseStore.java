// Stand-in for the network-diagnosis SDK (no registry serves it): the task base AppHub runs on,
// a background thread whose progress and result reach the main thread.
package diagnosis;

import android.os.Handler;
import android.os.Looper;

public abstract class BaseStore {
    public enum ScanState { PENDING, RUNNING, FINISHED }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ScanState state = ScanState.PENDING;
    private volatile boolean cancelled;

    public final ScanState getStatus() {
        return state;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    /** Runs once; a task already started or finished throws, as AsyncTask does. */
    public final BaseStore execute(final String... params) {
        if (state != ScanState.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + state);
        }
        state = ScanState.RUNNING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = doInBackground(params);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        state = ScanState.FINISHED;
                        if (!cancelled) {
                            onFinished(result);
                        }
                    }
                });
            }
        }, "diagnosis").start();
        return this;
    }

    /** After a cancel no more progress or result is handed on. */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasDone = state == ScanState.FINISHED || cancelled;
        cancelled = true;
        return !wasDone;
    }

    protected final void publishProgress(final String progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    onProgress(progress);
                }
            }
        });
    }

    protected abstract String doInBackground(String... params);

    protected void onProgress(String progress) {
    }

    protected void onFinished(String result) {
    }
}
