/*
 * Creates one task and lets its owner finish it with either a result or an exception.
 */
package app.tasks;

import app.task2.TaskImpl;

public class TaskCompletionSource<TResult> {
    /**
     * One task per source; getTask always returns this same instance.
     */
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return this.task;
    }

    public void setException(Exception e) {
        this.task.setException(e);
    }

    public void setResult(TResult result) {
        this.task.setResult(result);
    }
}
