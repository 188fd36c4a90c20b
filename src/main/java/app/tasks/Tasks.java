package app.tasks;

import app.task2.TasksImpl;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class Tasks {
    private static TasksImpl tasksImpl = new TasksImpl();

    /**
     * Blocks until the task finishes, then returns its result or throws through getResult.
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        // Blocking the UI thread would freeze it, so this is refused up front.
        TasksImpl.checkNotMainThread("await must not be called on the UI thread");
        // Skips registering listeners when the task has already finished.
        if (task.isComplete()) {
            return TasksImpl.getResult(task);
        }
        TasksImpl.AwaitListener listener = new TasksImpl.AwaitListener<>();
        // Both success and failure count down the same latch, so the wait ends either way.
        task.addOnSuccessListener(listener).addOnFailureListener(listener);
        listener.latch.await();
        return TasksImpl.getResult(task);
    }

    /**
     * The callable runs on the shared IO executor, never on the calling thread.
     */
    public static <TResult> Task<TResult> callAsync(Callable<TResult> callable) {
        return tasksImpl.callAsync(TaskExecutors.getIoExecutor(), callable);
    }
}
