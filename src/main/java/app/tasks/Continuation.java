package app.tasks;

/**
 * Called once the task has finished, whatever the outcome.
 */
public interface Continuation<TResult> {
    void onComplete(Task<TResult> task);
}
