package app.tasks;

/**
 * Called with the result when the task finished successfully.
 */
public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
