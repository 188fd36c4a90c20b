package app.tasks;

/**
 * Called with the exception when the task failed.
 */
public interface FailureListener {
    void onFailure(Exception exception);
}
