/*
 * Adapts a Continuation into a completion listener that forwards every completion, successful,
 * failed or cancelled, to the continuation on a chosen executor, and that cancel can cut off. The
 * continuation is read under the lock only when the posted runnable runs, so a cancel that lands
 * before then suppresses delivery.
 */
package app.task2;

import app.tasks.Continuation;
import app.tasks.Task;
import app.tasks.TaskCompletionListener;

import java.util.concurrent.Executor;

public final class CancellableCompleteListener<TResult> implements TaskCompletionListener<TResult> {
    Executor executor;
    private final Object lock = new Object();
    private Continuation<TResult> listener;

    CancellableCompleteListener(Executor executor, Continuation<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
