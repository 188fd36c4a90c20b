/*
 * Listener told when a task completes, which can also be cancelled.
 */
package app.tasks;

public interface TaskCompletionListener<TResult> {
    void cancel();

    void onComplete(Task<TResult> task);
}
