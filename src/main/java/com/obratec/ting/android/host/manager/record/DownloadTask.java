/*
 * Base state for a runnable download: a lifecycle state, a priority, a percentage progress, a stop
 * flag and a timestamp. Subclasses implement abstract hooks for start, progress, stop, completion
 * and error, and supply the URL and the local file location.
 */
package com.obratec.ting.android.host.manager.record;

public abstract class DownloadTask implements Runnable {
    /**
     * Lifecycle values held in mState. setState stores any int without checking it against these.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_STOPPED = 5;
    /**
     * Priority values; the constructor starts every task at PRIORITY_NORMAL.
     */
    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_HIGH = 2;
    protected DownloadExecutor mExecutor;
    protected int mPriority;
    protected int mProgress;
    /**
     * stop() only raises this flag. HttpDownloadTask.run polls it between reads and clears it when
     * it starts, so a stop issued before run begins is lost.
     */
    protected boolean mStop;
    /**
     * Not set by the constructor, so it reads 0 until setTimestamp is called.
     */
    protected long mTimestamp;
    protected int mState;

    public DownloadTask() {
        this.mState = 0;
        this.mPriority = 1;
        this.mProgress = 0;
        this.mStop = false;
    }

    public int getPriority() {
        return this.mPriority;
    }

    public int getProgress() {
        return this.mProgress;
    }

    public int getTaskState() {
        return this.mState;
    }

    public long getTimestamp() {
        return this.mTimestamp;
    }

    public abstract void handleCompleteDownload();

    public abstract void handleDownloadError(Exception exception, int type, int code);

    public abstract void handleStartDownload();

    public abstract void handleStopDownload();

    public abstract void handleUpdateDownload(long downloaded, long total);

    /**
     * Both default to true. DownloadManager's listener consults retryable() when a task is
     * reported cancelled.
     */
    public boolean pauseable() {
        return true;
    }

    public boolean retryable() {
        return true;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void setTimestamp(long timestamp) {
        this.mTimestamp = timestamp;
    }

    public void stop() {
        this.mStop = true;
    }

    public abstract String getDownloadUrl();

    public abstract String getLocalName();

    public abstract String getLocalPath();

    public abstract boolean isRefresh();
}
