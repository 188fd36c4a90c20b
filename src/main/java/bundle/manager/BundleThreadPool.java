/*
 * Wraps a thread pool that runs bundle tasks and logs each task before and after it runs. execute
 * reports a rejected task by returning false instead of throwing.
 */
package bundle.manager;

import com.obratec.ting.android.xmutil.Logger;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BundleThreadPool {

    private ThreadPoolExecutor executor;

    public BundleThreadPool(final String threadName) {
        // The deque has no capacity bound, so tasks queue behind the 3 core threads, and extra
        // threads up to 5 are created only if the queue fills.
        executor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Every thread gets the same name passed to the constructor.
                return new Thread(r, threadName);
            }
        }, new ThreadPoolExecutor.AbortPolicy()) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                Logger.i("BundleWorkThreadPool", "afterExecute"+r.toString());
            }

            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                Logger.i("BundleWorkThreadPool", "beforeExecute"+r.toString());
            }
        };
        // Lets even core threads exit after 10 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public synchronized boolean execute(Runnable task) {
        try{
            executor.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
