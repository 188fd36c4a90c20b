/*
 * Process-wide holder of shared executors: an I/O executor that Tasks.callAsync uses, a
 * lightweight executor and a direct one.
 */
package app.tasks;

import app.task2.ExecutorFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskExecutors {
    private final ExecutorService ioExecutor = ExecutorFactory.createIoExecutor();

    private final Executor directExecutor = new DirectExecutor();

    private final Executor lightweightExecutor = ExecutorFactory.createLightweightExecutor();

    /**
     * Built once when the class is first used, which also creates the executors.
     */
    private static final TaskExecutors instance = new TaskExecutors();

    /** Runs each task directly on the calling thread. */
    static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            runnable.run();
        }
    }

    private TaskExecutors() {
    }

    /**
     * Package-private; Tasks.callAsync runs its callables on this executor.
     */
    static ExecutorService getIoExecutor() {
        return instance.ioExecutor;
    }

    public static Executor getLightweightExecutor() {
        return instance.lightweightExecutor;
    }
}
