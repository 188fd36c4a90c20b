/*
 * Forwards a failed completion's exception to a FailureListener on a chosen executor, and cancel
 * clears the listener to stop delivery.
 */
package app.task2;

import app.tasks.FailureListener;
import app.tasks.Task;
import app.tasks.TaskCompletionListener;

import java.util.concurrent.Executor;

public final class FailureDispatcher<TResult> implements TaskCompletionListener<TResult> {
    private final Object lock = new Object();
    private FailureListener listener;
    private Executor executor;

    FailureDispatcher(Executor executor, FailureListener listener) {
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
        // Failure here means not successful and not cancelled, so successful or cancelled tasks
        // post nothing. The listener is checked again when the runnable runs, so a cancel in
        // between drops the exception.
        if (!task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }
}
