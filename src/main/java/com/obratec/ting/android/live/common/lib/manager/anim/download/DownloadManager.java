/*
 * Lazily created singleton that owns the live-resource executor, plus the priority queue and the
 * pending list that the executor shares with it. startTask and cancelAll reach the executor under
 * a class-wide lock, and tasks reach the same executor from their own run method through
 * getExecutor. A listener registered at construction logs the events and puts failed, retryable
 * tasks into the pending list.
 */
package com.obratec.ting.android.live.common.lib.manager.anim.download;

import com.obratec.ting.android.host.manager.record.DownloadTask;
import com.obratec.ting.android.xmutil.Logger;

import app.log2.LamiaLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * LiveResource下载管理
 */
public class DownloadManager {

    private static final String TAG = "LiveResourceDownloadManager";

    private static volatile DownloadManager sInstance;
    private static final byte[] LOCK = new byte[0];

    /**
     * Orders queued tasks by descending priority, then by ascending timestamp: priorities 5 and 3
     * give 3 - 5 = -2, so the priority-5 task runs first; with equal priority the older timestamp
     * wins. Every queued Runnable must be a DownloadTask or the cast fails.
     */
    private final PriorityBlockingQueue<Runnable> mTaskQueue = new PriorityBlockingQueue<>(100, new Comparator<Runnable>() {
        @Override
        public int compare(Runnable o1, Runnable o2) {
            DownloadTask a = (DownloadTask) o1;
            DownloadTask b = (DownloadTask) o2;
            if (a.getPriority() == b.getPriority()) {
                return (int) (a.getTimestamp() - b.getTimestamp());
            }
            return b.getPriority() - a.getPriority();
        }
    });
    /**
     * The same list object that the executor's rejection handler appends to and executeTask
     * removes from.
     */
    private final List<Runnable> mPendingTasks = new ArrayList<>();
    private LiveResourceTaskExecutor mExecutor;

    private DownloadManager() {
        // One core and one maximum thread, so downloads run one at a time in queue order.
        mExecutor = new LiveResourceTaskExecutor(1, 1, 30, TimeUnit.SECONDS, mTaskQueue, mPendingTasks);

        addTaskListener(new LiveResourceTaskExecutor.TaskListener() {
            @Override
            public void onNewTask(BaseDownloadTask bdt) {
                Logger.d(TAG, "LiveResourceTaskExecutor.TaskListener, onNewTask, task = " + bdt);
            }

            @Override
            public void onTaskComplete(BaseDownloadTask bdt) {
                Logger.d(TAG, "LiveResourceTaskExecutor.TaskListener, onTaskComplete, task = " + bdt);
                LamiaLogger.INSTANCE.logToFile("DownloadGift", "onTaskComplete: " + bdt.toString());
                Logger.logToFile("DownloadGift, onTaskComplete: " + bdt.toString());
            }

            @Override
            public void onCancelAllTask() {
                Logger.d(TAG, "LiveResourceTaskExecutor.TaskListener, onCancelAllTask");
                LamiaLogger.INSTANCE.logToFile("DownloadGift", "onCancelAllTask!");
                Logger.logToFile("DownloadGift, onCancelAllTask!");
            }

            @Override
            public void onTaskUpdate(BaseDownloadTask bdt) {
                Logger.d(TAG, "LiveResourceTaskExecutor.TaskListener, onTaskUpdate, task = " + bdt);
            }

            @Override
            public void onTaskPause(BaseDownloadTask bdt) {
                Logger.d(TAG, "LiveResourceTaskExecutor.TaskListener, onTaskPause, task = " + bdt);
            }

            @Override
            public void onTaskStart(BaseDownloadTask bdt) {
                Logger.d(TAG, "LiveResourceTaskExecutor.TaskListener, onTaskStart, task = " + bdt);
            }

            @Override
            public void onTaskFailed(BaseDownloadTask bdt) {
                Logger.d(TAG, "LiveResourceTaskExecutor.TaskListener, onTaskFailed, task = " + bdt);
                // Only retryable tasks are kept in the pending list after a failure.
                if (bdt.retryable()) {
                    synchronized (mPendingTasks) {
                        mPendingTasks.add(bdt);
                    }
                }
            }
        });
    }

    /**
     * Double-checked locking on the volatile field builds the manager once; LOCK also serialises
     * startTask and cancelAll.
     */
    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    public void addTaskListener(LiveResourceTaskExecutor.TaskListener listener) {
        if (mExecutor != null) {
            mExecutor.addListener(listener);
        }
    }

    public void cancelAll() {
        synchronized (LOCK) {
            if (mExecutor != null) {
                mExecutor.cancelAll();
            }
        }
    }

    public void startTask(BaseDownloadTask bdl) {
        synchronized (LOCK) {
            if (mExecutor != null) {
                mExecutor.executeTask(bdl);
            }
        }
    }

    /**
     * Snapshot of queued tasks followed by running ones; it locks the same queue monitor that the
     * executor's cancelAll and getCurrentTasks use.
     */
    public List<BaseDownloadTask> getAllTasks() {
        synchronized (mTaskQueue) {
            final List<BaseDownloadTask> result = new ArrayList<>();
            result.addAll(Arrays.asList(mTaskQueue.toArray(new BaseDownloadTask[0])));
            result.addAll(Arrays.asList(mExecutor.getCurrentTasks().toArray(new BaseDownloadTask[0])));
            return result;
        }
    }

    public LiveResourceTaskExecutor getExecutor() {
        return mExecutor;
    }

}
