/*
 * Forwards a successful completion's result to a SuccessListener on a chosen executor, and cancel
 * clears the listener so that a pending post delivers nothing.
 */
package app.task2;

import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks.TaskCompletionListener;

import java.util.concurrent.Executor;

public final class SuccessDispatcher<TResult> implements TaskCompletionListener<TResult> {
    private final Object lock = new Object();
    private SuccessListener<TResult> listener;
    private Executor executor;

    SuccessDispatcher(Executor executor, SuccessListener<TResult> listener) {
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
        if (task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    // Holding the lock across onSuccess means a concurrent cancel waits until the
                    // callback returns. Once cancel returns, the callback is not running and will
                    // not start.
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }
}
