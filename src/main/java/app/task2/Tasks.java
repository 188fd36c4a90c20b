/*
 * Helpers around Task: a non-blocking outcome check, a main-thread guard, running a Callable on an
 * executor into a task, and a latch listener that opens on either success or failure.
 */
package app.task2;

import android.os.Looper;

import app.tasks.FailureListener;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {
    /**
     * Does not block. It reads the task's current state, so a pending task is treated as not
     * successful and yields an ExecutionException wrapping whatever getException returns.
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    public static void throwIfMainThread(String message) {
        // On a thread without a Looper, myLooper returns null, so no exception is thrown there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public final <TResult> Task<TResult> callAsync(Executor executor, Callable<TResult> callable) {
        final TaskCompletionSource<TResult> source = new TaskCompletionSource<TResult>();
        // The outer catch covers execute itself throwing, for example on a rejected submission, so
        // the returned task still completes with that exception.
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        source.setResult(callable.call());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                }
            });
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public static final class LatchListener<TResult> implements FailureListener, SuccessListener<TResult> {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception exception) {
            latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            // The latch starts at one, so either callback opens it; any later countDown has no
            // further effect.
            latch.countDown();
        }
    }
}
