/*
 * Builds single-thread executors whose worker thread carries a caller-chosen name.
 */
package app.http2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ExecutorFactory {
    /**
     * 创建线程名带特殊String的单线程
     *
     * @param threadName 指定线程名
     * @return 单线程线程池
     */
    public static ExecutorService createSingleThreadExecutor(final String threadName) {
        return Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Every thread from this factory gets the same name, so a replacement worker made
                // after a task kills the first one keeps it too.
                Thread result = new Thread(runnable, threadName);
                return result;
            }
        });
    }
}
