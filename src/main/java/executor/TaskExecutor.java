/*
 * Runs background Runnables on one shared static thread pool, reached through a lazily created
 * singleton or the static execute shortcut. Threads are named by a factory that appends a counter
 * to a fixed prefix.
 */
package executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    /**
     * With a core size of 0 and an unbounded queue, offers never fail, so the pool starts a worker
     * only when none is alive and tasks run one after another; the idle worker exits as soon as
     * the queue is empty.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(
            0,
            Runtime.getRuntime().availableProcessors() * 2 + 1,
            0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("simple-task-"));

    public static TaskExecutor getInstance() {
        return InstanceHolder.get();
    }
    public void submit(Runnable task) {
        // The returned Future is dropped, so an exception thrown by a task is held in it and not
        // reported anywhere.
        executor.submit(task);
    }

    // The static form the JS storage and encrypt actions call
    public static void execute(Runnable task) {
        getInstance().submit(task);
    }

    private TaskExecutor() {}

    /**
     * Class initialization creates the single instance the first time get is called.
     */
    private static class InstanceHolder {
        private static final TaskExecutor instance= new TaskExecutor();

        static TaskExecutor get(){
            return instance;
        }
    }

    static class NamedThreadFactory implements ThreadFactory {
        private String prefix= "";
        private AtomicInteger counter = new AtomicInteger(0);

        public NamedThreadFactory(String name) {
            this.prefix = name;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Names look like "dramero-simple-task-0", with the counter shared by all threads of
            // this factory.
            Thread thread = new Thread(r, "dramero-" + prefix + counter.getAndIncrement());
            return thread;
        }
    }
}
