/*
 * Holds one process-wide DownloadExecutor together with its task queue and a list of tasks to
 * retry. The first getInstance call builds the executor and registers a listener that adds
 * cancelled, retryable HTTP tasks to retryList. Other code reaches the executor through
 * getExecutor or passes tasks to it via removeTask.
 */
package com.obratec.ting.android.host.manager.record;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DownloadManager {
    /**
     * volatile, so a thread that sees instance non-null through the unlocked check also sees a
     * fully built manager.
     */
    private static volatile DownloadManager instance = null;
    /**
     * Guards both singleton creation and removeTask.
     */
    private static final byte[] instanceLock = new byte[0];
    private final BlockingQueue<Runnable> taskQueue;
    private DownloadExecutor executor;
    /**
     * Shared with the executor. Additions here lock on the list itself, so other code touching it
     * should lock the same object.
     */
    private final List<Runnable> retryList;

    private DownloadManager() {
        this.taskQueue = new LinkedBlockingQueue<>();
        this.retryList = new ArrayList<>();
        // The executor has to exist before addCallback runs, since addCallback does nothing while
        // executor is null.
        this.executor = new DownloadExecutor(1, 1, 30, TimeUnit.SECONDS, this.taskQueue, this.retryList);
        this.addCallback(new DownloadExecutor.DownloadListener() {

            @Override
            public void onTaskAdded(DownloadTask downloadTask, boolean z) {
            }

            @Override
            public void onTaskCancelled(DownloadTask downloadTask) {
                // The cast requires every task reported to this listener to be an
                // HttpDownloadTask; any other DownloadTask subtype would throw ClassCastException
                // here.
                HttpDownloadTask task = (HttpDownloadTask) downloadTask;
                if(task.retryable()) {
                    synchronized(DownloadManager.this.retryList) {
                        DownloadManager.this.retryList.add(task);
                    }
                }
            }

            @Override
            public void onTaskFinished(DownloadTask downloadTask) {
            }

            @Override
            public void onTaskStarted(DownloadTask downloadTask) {
            }

            @Override
            public void onTaskUpdated(DownloadTask downloadTask) {
            }

            @Override
            public void onTaskWaiting(DownloadTask downloadTask) {
                HttpDownloadTask task = (HttpDownloadTask) downloadTask;
            }
        });
    }

    public void addCallback(DownloadExecutor.DownloadListener listener) {
        if(this.executor != null) {
            this.executor.addListener(listener);
        }
    }

    public DownloadExecutor getExecutor() {
        return this.executor;
    }

    public static DownloadManager getInstance() {
        if(DownloadManager.instance == null) {
            synchronized(DownloadManager.instanceLock) {  // 统一代码块加锁，增加同步性
                if(DownloadManager.instance == null) {
                    DownloadManager.instance = new DownloadManager();
                }
            }
        }
        return DownloadManager.instance;
    }

    public void removeTask(HttpDownloadTask task, boolean z) {
        synchronized(DownloadManager.instanceLock) {
            if(this.executor != null) {
                this.executor.startTask(task, z);
            }
        }
    }
}
