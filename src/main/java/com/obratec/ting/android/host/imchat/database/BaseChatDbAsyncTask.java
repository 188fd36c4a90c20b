/*
 * Runs database work for subclasses off the main thread and hands the outcome back on the main
 * thread. execute queues a runnable on one shared single-thread pool, which calls doInBackground
 * and then sends either the result or a caught Exception through the static dispatch helpers to
 * postResult or postException, each posting a callback to a Handler bound to the main looper.
 * Every instance shares the one worker and an unbounded queue, so tasks from all subclasses run
 * one at a time in the order they were submitted.
 */
package com.obratec.ting.android.host.imchat.database;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseChatDbAsyncTask<T> {

    private static final int CORE_POOL_SIZE = 1;
    private static final int MAX_POOL_SIZE = 1;
    private static final long KEEP_ALIVE_TIME = 0; //回收线程的最长等待时间，超过这个时间线程回调资源
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "BaseChatDbAsyncTask #" + mCount.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>();

    private static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
            TimeUnit.MILLISECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);

    /**
     * Bound to the main looper rather than the caller's, so onPostExecute and onPostException run
     * on the UI thread even when the task is built on a worker thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 子类实现该方法为具体数据库操作
     */
    protected abstract T doInBackground();

    /**
     * 子类实现该方法处理doInBackground方法操作返回的结果
     * 方法运行在UI线程
     */
    protected void onPostExecute(T result) {

    }

    protected void onPostException(Exception exception) {

    }

    private void postResult(final T result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }

    private void postException(final Exception exception) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onPostException(exception);
            }
        });
    }

    static void dispatchResult(BaseChatDbAsyncTask task, Object result) {
        //noinspection unchecked
        task.postResult(result);
    }

    static void dispatchException(BaseChatDbAsyncTask task, Exception ex) {
        //noinspection unchecked
        task.postException(ex);
    }

    public final void execute() {
        THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Only Exception is caught; when doInBackground throws one, onPostExecute is
                // skipped and only onPostException is posted.
                try {
                    T result = doInBackground();
                    dispatchResult(BaseChatDbAsyncTask.this, result);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    dispatchException(BaseChatDbAsyncTask.this, ex);
                }
            }
        });
    }
}
