/*
 * Runs tasks on a pool of one core thread that grows to at most ten, with a one-second idle
 * keep-alive. submit reports a rejection as false instead of throwing.
 */
package app.taskqueue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private ThreadPoolExecutor executor;
    public TaskExecutor(BlockingQueue<Runnable> queue){
        // Threads beyond the first start only when the supplied queue refuses a task. AbortPolicy
        // then throws on overflow, and submit catches that.
        executor=new ThreadPoolExecutor(1,10,1, TimeUnit.SECONDS,queue,
                new ThreadPoolExecutor.AbortPolicy());
    }
    public synchronized boolean submit(Runnable task){
        try{
            executor.execute(task);
            return true;
        }catch (RejectedExecutionException ignored){
        }
        return false;
    }
}
