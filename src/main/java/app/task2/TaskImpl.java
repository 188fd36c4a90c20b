/*
 * Holds the single outcome of an asynchronous operation and hands it to listeners. One lock guards
 * the result, the exception, the completed flag and the listener list. setResult or setException
 * completes the task once, then calls every queued listener while still holding that lock. The
 * add-listener methods wrap callbacks in dispatchers that pass them to an executor, so callback
 * code runs wherever that executor runs it.
 */
package app.task2;

import app.tasks.Continuation;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks.TaskCompletionListener;
import app.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {
    private TResult result;
    private Exception exception;
    private List<TaskCompletionListener<TResult>> listeners = new ArrayList<>();
    private boolean completed;
    private final Object lock = new Object();
    private volatile boolean cancelled;

    /**
     * The completed check and the add happen in one lock hold, so a listener cannot be appended
     * after notifyListeners has run and dropped the list.
     */
    private Task<TResult> addListener(TaskCompletionListener<TResult> listener) {
        boolean isComplete;
        synchronized (lock) {
            isComplete = isComplete();
            if (!isComplete) {
                listeners.add(listener);
            }
        }
        // Already finished: notify right away instead of queueing
        if (isComplete) {
            listener.onComplete(this);
        }
        return this;
    }

    /**
     * Called only from the setters, which already hold the lock. A listener that throws stops the
     * loop, and the exception leaves the setter with the task already completed. After a full pass
     * the list is nulled; addListener tolerates this because it no longer adds once the task is
     * completed.
     */
    private void notifyListeners() {
        synchronized (lock) {
            for (TaskCompletionListener<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            listeners = null;
        }
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Continuation<TResult> continuation) {
        return addOnCompleteListener(TaskExecutors.getLightweightExecutor(), continuation);
    }

    @Override
    public final Task<TResult> addOnFailureListener(FailureListener failureListener) {
        return addOnFailureListener(TaskExecutors.getLightweightExecutor(), failureListener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(SuccessListener<TResult> successListener) {
        return addOnSuccessListener(TaskExecutors.getLightweightExecutor(), successListener);
    }

    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (lock) {
            exception = this.exception;
        }
        return exception;
    }

    /**
     * Throws a RuntimeException wrapping the stored exception when the task failed, and returns
     * null while the task is still pending.
     */
    @Override
    public final TResult getResult() {
        TResult value;
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            value = this.result;
        }
        return value;
    }

    @Override
    public final boolean isCanceled() {
        return cancelled;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    /**
     * A pending task is not successful. setException(null) completes the task with no stored
     * exception, so the task then counts as successful with a null result.
     */
    @Override
    public final boolean isSuccessful() {
        boolean successful;
        synchronized (lock) {
            successful = completed && !isCanceled() && exception == null;
        }
        return successful;
    }

    /**
     * Only the first completion counts; a later setException or setResult is ignored. notifyAll
     * wakes threads waiting on the lock before the listeners run.
     */
    public final void setException(Exception exception) {
        synchronized (lock) {
            if (!completed) {
                completed = true;
                this.exception = exception;
                lock.notifyAll();
                notifyListeners();
            }
        }
    }

    public final void setResult(TResult result) {
        synchronized (lock) {
            if (!completed) {
                completed = true;
                this.result = result;
                lock.notifyAll();
                notifyListeners();
            }
        }
    }

    public final Task<TResult> addOnCompleteListener(Executor executor, Continuation<TResult> continuation) {
        return addListener(new CancellableCompleteListener<>(executor, continuation));
    }

    public final Task<TResult> addOnFailureListener(Executor executor, FailureListener failureListener) {
        return addListener(new FailureDispatcher<>(executor, failureListener));
    }

    public final Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<TResult> successListener) {
        return addListener(new SuccessDispatcher<>(executor, successListener));
    }
}
