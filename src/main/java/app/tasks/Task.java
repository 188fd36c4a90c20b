package app.tasks;

/**
 * Consumer side of an asynchronous result: listeners and the state of the finished task.
 * TaskImpl is the implementation that TaskCompletionSource hands out.
 */
public abstract class Task<TResult> {
    public abstract Task<TResult> addOnCompleteListener(Continuation<TResult> continuation);

    public abstract Task<TResult> addOnFailureListener(FailureListener failureListener);

    public abstract Task<TResult> addOnSuccessListener(SuccessListener<TResult> successListener);

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
