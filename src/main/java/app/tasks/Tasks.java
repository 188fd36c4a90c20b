/*
 * Blocking and async helpers over tasks: await waits on a latch until the task completes, and
 * callAsync runs a callable on the shared I/O executor.
 */
package app.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class Tasks {
    private static app.task2.Tasks tasksImpl = new app.task2.Tasks();

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        app.task2.Tasks.throwIfMainThread("await must not be called on the UI thread");
        // A task that is already complete is read at once, without registering listeners.
        if (task.isComplete()) {
            return app.task2.Tasks.await(task);
        }
        app.task2.Tasks.LatchListener listener = new app.task2.Tasks.LatchListener<>();
        // The listener is registered for both success and failure, so either outcome ends the
        // wait.
        task.addOnSuccessListener(listener).addOnFailureListener(listener);
        listener.latch.await();
        return app.task2.Tasks.await(task);
    }

    public static <TResult> Task<TResult> callAsync(Callable<TResult> callable) {
        return tasksImpl.callAsync(TaskExecutors.getIoExecutor(), callable);
    }
}
