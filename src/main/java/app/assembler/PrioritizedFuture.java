/*
 * RunnableFuture wrapper that forwards every call to the wrapped future. Its only addition is
 * getTask, which exposes the ComponentTask so PriorityComparator can read its priority and
 * ComponentExecutor can detect and requeue the running task.
 */
package app.assembler;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PrioritizedFuture<T> implements RunnableFuture<T> {
    private RunnableFuture<T> delegate;
    private ComponentTask task;

    public PrioritizedFuture(RunnableFuture<T> delegate, ComponentTask task) {
        this.delegate = delegate;
        this.task = task;
    }

    public ComponentTask getTask() {
        return task;
    }

    @Override
    public boolean cancel(boolean interrupt) {
        // Only the future is cancelled; the ComponentTask object stays reusable, which lets the
        // executor resubmit getTask().
        return delegate.cancel(interrupt);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public void run() {
        delegate.run();
    }

    @Override
    public T get(long timeout, @NonNull TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout,unit);
    }
}
