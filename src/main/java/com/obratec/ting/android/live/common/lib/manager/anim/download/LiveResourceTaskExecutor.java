/*
 * Runs download tasks on a ThreadPoolExecutor fed by a priority queue that the caller supplies,
 * keeps the list of tasks now downloading, and relays task events to registered listeners. Tasks
 * add themselves to the current list and remove themselves from it in their run method.
 * executeTask checks that list and the queue to skip duplicates. Rejected submissions and retry
 * candidates share a pending list owned by the caller. Listener callbacks run synchronously on the
 * calling thread while the listener list is locked.
 */
package com.obratec.ting.android.live.common.lib.manager.anim.download;

import androidx.annotation.NonNull;

import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LiveResourceTaskExecutor {

    private ThreadPoolExecutor                    mThreadPool;
    private int                                   mCorePoolSize;
    private final int                             mMaxPoolSize;
    private final int                             mKeepAliveSeconds;
    private final TimeUnit                        mTimeUnit;
    private final PriorityBlockingQueue<Runnable> mTaskQueue;
    private final List<Runnable>                  mPendingTasks;

    /**
     * Tasks whose run method is in progress; guarded by its own monitor and, for snapshots and
     * cancelAll, also by the queue's.
     */
    private final List<Runnable>     mCurrentTasks = new ArrayList<>(mCorePoolSize);
    private final List<TaskListener> mListeners    = new ArrayList<>();

    protected LiveResourceTaskExecutor(int mCorePoolSize, int mMaxPoolSize, int mKeepAliveSeconds, TimeUnit mTimeUnit,
                                       PriorityBlockingQueue<Runnable> mTaskQueue, List<Runnable> mPendingTasks) {
        this.mCorePoolSize = mCorePoolSize;
        this.mMaxPoolSize = mMaxPoolSize;
        this.mKeepAliveSeconds = mKeepAliveSeconds;
        this.mTimeUnit = mTimeUnit;
        this.mTaskQueue = mTaskQueue;
        this.mPendingTasks = mPendingTasks;

        // Empties the supplied queue before the pool starts taking from it.
        mTaskQueue.clear();
        createThreadPool();
    }

    private void createThreadPool() {
        // Threads carry this fixed name until a task renames its own thread.
        mThreadPool = new ThreadPoolExecutor(mCorePoolSize, mMaxPoolSize, mKeepAliveSeconds, mTimeUnit, mTaskQueue,
                new ThreadFactory() {
                    @Override
                    public Thread newThread(@NonNull Runnable runnable) {
                        return new Thread(runnable, "LiveResourceDownload");
                    }
                });
        // The priority queue is unbounded, so the pool only rejects after shutdown; a rejected
        // task is then kept in the pending list instead of being dropped.
        mThreadPool.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                //线程池拒绝任务时，将其添加到等待任务中
                if (mPendingTasks == null) {
                    return;
                }
                synchronized (mPendingTasks) {
                    if (runnable != null) {
                        mPendingTasks.add(runnable);
                    }
                }
            }
        });
    }

    public void addListener(TaskListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
    }

    /**
     * Clears queued and pending tasks and calls stop on each running task that reports pauseable;
     * other running tasks are left running. Holding the queue monitor keeps getCurrentTasks and
     * the manager's getAllTasks from taking a snapshot halfway through.
     */
    public void cancelAll() {
        synchronized (mTaskQueue) {
            mTaskQueue.clear();
            mPendingTasks.clear();

            synchronized (mCurrentTasks) {
                for (Runnable task : mCurrentTasks) {
                    if (((BaseDownloadTask) task).pauseable()) {
                        ((BaseDownloadTask) task).stop();
                    }
                }
            }
        }
        synchronized (mListeners) {
            // The try wraps the whole loop, so a listener that throws keeps the remaining
            // listeners from hearing of the cancel.
            try {
                for (TaskListener listener : mListeners) {
                    listener.onCancelAllTask();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a copy so callers can iterate without holding the lock.
     */
    public List<Runnable> getCurrentTasks() {
        synchronized (mTaskQueue) {
            synchronized (mCurrentTasks) {
                return new ArrayList<>(mCurrentTasks);
            }
        }
    }

    /**
     * Called from the task's own thread; each listener runs there while mListeners is locked, so a
     * slow listener delays the download and blocks new registrations.
     */
    public void notifyTaskComplete(BaseDownloadTask task) {
        synchronized (mListeners) {
            for (TaskListener listener : mListeners) {
                listener.onTaskComplete(task);
            }
        }
    }

    public void notifyTaskFailed(BaseDownloadTask task) {
        synchronized (mListeners) {
            for (TaskListener listener : mListeners) {
                listener.onTaskFailed(task);
            }
        }
    }

    public void notifyTaskStart(BaseDownloadTask task) {
        synchronized (mListeners) {
            for (TaskListener listener : mListeners) {
                listener.onTaskStart(task);
            }
        }
    }

    public void notifyTaskPause(BaseDownloadTask task) {
        synchronized (mListeners) {
            for (TaskListener listener : mListeners) {
                listener.onTaskPause(task);
            }
        }
    }

    public void notifyTaskUpdate(BaseDownloadTask task) {
        synchronized (mListeners) {
            for (TaskListener listener : mListeners) {
                listener.onTaskUpdate(task);
            }
        }
    }

    /**
     * Removing an absent task does nothing, so run may call this more than once per attempt.
     */
    public void removeCurrentTask(BaseDownloadTask task) {
        synchronized (mCurrentTasks) {
            mCurrentTasks.remove(task);
        }
    }

    public void addCurrentTask(BaseDownloadTask task) {
        synchronized (mCurrentTasks) {
            mCurrentTasks.add(task);
        }
    }

    /**
     * Duplicates are found with equals against running and queued tasks. A task that passes is
     * announced to listeners and dropped from the pending list, so it is never both pending and
     * queued. It is then set to state 1 and handed to the pool.
     */
    public void executeTask(BaseDownloadTask bdt) {
        if (bdt == null) {
            return;
        }
        if (mCurrentTasks.contains(bdt)) {
            Logger.i("LiveResourceTaskExecutor", "mCurrentTasks.contains(task), task = " + bdt);
            return;
        }
        if (mTaskQueue.contains(bdt)) {
            Logger.i("LiveResourceTaskExecutor", "mTaskQueue.contains(task), task = " + bdt);
            return;
        }
        synchronized (mListeners) {
            for (TaskListener listener : mListeners) {
                listener.onNewTask(bdt);
            }
        }

        synchronized (mPendingTasks) {
            mPendingTasks.remove(bdt);
        }
        bdt.setState(1);
        mThreadPool.execute(bdt);
    }

    /**
     * onNewTask and onCancelAllTask fire on the thread calling executeTask or cancelAll; the other
     * callbacks fire on the download thread from BaseDownloadTask.run.
     */
    public interface TaskListener {
        void onNewTask(BaseDownloadTask task);

        void onTaskComplete(BaseDownloadTask task);

        void onCancelAllTask();

        void onTaskUpdate(BaseDownloadTask task);

        void onTaskPause(BaseDownloadTask task);

        void onTaskStart(BaseDownloadTask task);

        void onTaskFailed(BaseDownloadTask task);
    }

}
