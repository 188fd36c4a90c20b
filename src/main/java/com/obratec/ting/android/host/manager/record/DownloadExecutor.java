/*
 * Runs download tasks on a fixed-size thread pool and tells registered listeners about each task's
 * lifecycle. startTask skips tasks that are already running or queued, announces new ones with
 * onTaskAdded, and hands them to the pool. Anything the pool rejects is parked in the
 * caller-supplied pendingTasks list. The pool does not fill runningTasks itself: callers keep it
 * current through addRunningTask and removeRunningTask. startTask relies on that list to pick
 * which task to preempt when a user command arrives while the queue already holds corePoolSize or
 * more tasks. Changes to each of the three lists are made while holding that list's own monitor.
 */
package com.obratec.ting.android.host.manager.record;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutor {
    private int corePoolSize = 3;
    private int maxPoolSize = 3;
    private int keepAliveSeconds = 30;
    private TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private ThreadPoolExecutor threadPool;
    private final BlockingQueue<Runnable> workQueue;
    /**
     * Initial capacity comes from the default corePoolSize of 3, because field initializers run
     * before the constructor assigns the argument; capacity is only a sizing hint.
     */
    private final List<Runnable> runningTasks = new ArrayList<>(corePoolSize);
    /**
     * Caller-owned list that receives tasks the pool rejects; startTask takes a task back out of
     * it when that task is started again.
     */
    private final List<Runnable> pendingTasks;
    private final List<DownloadListener> listeners = new ArrayList<>();

    public DownloadExecutor(int corePoolSize, int maxPoolSize, int keepAliveSeconds, TimeUnit keepAliveUnit,
                            BlockingQueue<Runnable> workQueue, List<Runnable> pendingTasks) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveSeconds = keepAliveSeconds;
        this.keepAliveUnit = keepAliveUnit;
        this.workQueue = workQueue;
        this.pendingTasks = pendingTasks;
        // The given queue becomes the pool's own work queue, so executor and caller share it; any
        // tasks already in it are discarded first.
        workQueue.clear();
        initThreadPool();
    }

    private void initThreadPool() {
        // Standard ThreadPoolExecutor rules apply: once corePoolSize threads exist, tasks wait in
        // workQueue, extra threads up to maxPoolSize are added only when the queue refuses a task,
        // and the rejection handler runs when both are exhausted.
        threadPool = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, keepAliveUnit,
                workQueue, new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = new Thread(runnable, "Download");
                return thread;
            }
        });

        threadPool.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                // Rejected tasks are kept rather than dropped, so a later startTask call can run
                // them; a null runnable or null list makes this a silent no-op.
                synchronized (pendingTasks) {
                    if (runnable != null && pendingTasks != null) {
                        pendingTasks.add(runnable);
                    }
                }
            }
        });
    }

    public void addListener(DownloadListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Callbacks run synchronously, in registration order, on the thread that calls the matching
     * notify method or startTask, while the listeners monitor is held.
     */
    public interface DownloadListener {
        public void onTaskAdded(DownloadTask task, boolean isUserCommand);

        public void onTaskUpdated(DownloadTask task);

        public void onTaskCancelled(DownloadTask task);

        public void onTaskWaiting(DownloadTask task);

        public void onTaskStarted(DownloadTask task);

        public void onTaskFinished(DownloadTask task);
    }

    public void notifyTaskUpdated(DownloadTask task) {
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                listener.onTaskUpdated(task);
            }
        }
    }

    public void notifyTaskCancelled(DownloadTask task) {
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                listener.onTaskCancelled(task);
            }
        }
    }

    public void notifyTaskWaiting(DownloadTask task) {
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                listener.onTaskWaiting(task);
            }
        }
    }

    public void notifyTaskStarted(DownloadTask task) {
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                listener.onTaskStarted(task);
            }
        }
    }

    public void notifyTaskFinished(DownloadTask task) {
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                listener.onTaskFinished(task);
            }
        }
    }

    /**
     * These two methods keep runningTasks current; startTask reads that list both to skip
     * duplicates and to choose the task to preempt, so every add needs a matching remove.
     */
    public void removeRunningTask(DownloadTask task) {
        synchronized (runningTasks) {
            runningTasks.remove(task);
        }
    }

    public void addRunningTask(DownloadTask task) {
        synchronized (runningTasks) {
            runningTasks.add(task);
        }
    }

    public void startTask(DownloadTask task, boolean isUserCommand) {
        // A null task, or one already running or waiting in the pool's queue, is ignored, so
        // repeated start requests do not create duplicates.
        if (task == null || runningTasks.contains(task) || workQueue.contains(task)) {
            return;
        }

        // Listeners hear about the task before it reaches the pool, even if the pool then rejects
        // it into pendingTasks.
        synchronized (listeners) {
            for (DownloadListener listener : listeners) {
                listener.onTaskAdded(task, isUserCommand);
            }
        }

        // A task parked earlier by the rejection handler is taken out of pendingTasks so it is not
        // held there while also being submitted.
        synchronized (pendingTasks) {
            if (pendingTasks.contains(task)) {
                pendingTasks.remove(task);
            }
        }
        if (isUserCommand) {
            synchronized (workQueue) {
                // While fewer tasks are queued than corePoolSize, the task is submitted normally
                // with no preemption.
                if (workQueue.size() < corePoolSize) {
                    threadPool.execute(task);
                } else {
                    // Pool is busy: start this task now, stop the running task with the least progress and queue it again
                    List<Runnable> queueTasks = new ArrayList<>(workQueue.size());
                    queueTasks.addAll(workQueue);
                    // Emptying the queue first lets the new task and the preempted task be queued
                    // ahead of the tasks that were already waiting; those are appended again
                    // afterwards.
                    workQueue.clear();

                    DownloadTask lastTask;
                    synchronized (runningTasks) {
                        // With nothing running there is no task to stop; the copied tasks are put
                        // back into the queue before returning.
                        if (runningTasks.size() == 0) {
                            workQueue.addAll(queueTasks);
                            return;
                        }
                        // Picks the running task with the smallest mProgress; for example,
                        // progresses 40, 10 and 70 select the one at 10, and on a tie the earlier
                        // entry wins.
                        lastTask = (DownloadTask) runningTasks.get(0);
                        for (int i = 1; i < runningTasks.size(); i++) {
                            DownloadTask runningTask = (DownloadTask) runningTasks.get(i);
                            if (runningTask.mProgress < lastTask.mProgress) {
                                lastTask = runningTask;
                            }
                        }
                    }

                    // The new task is submitted before lastTask is stopped and resubmitted, so
                    // with the queue just emptied it gets the earlier place.
                    task.mState = 1;
                    threadPool.execute(task);
                    lastTask.stop();
                    threadPool.execute(lastTask);

                    // The tasks copied out earlier go back after the two submissions, keeping
                    // their original relative order.
                    workQueue.addAll(queueTasks);
                }
            }
        } else {
            // Non-user starts go straight to the pool with no preemption; if the pool refuses
            // them, they land in pendingTasks through the rejection handler.
            task.mState = 1;
            threadPool.execute(task);
        }
    }
}
