/*
 * Contract for a task queued by AnimPlayQueueManager. It covers the ordering keys, the animate id
 * used to find the resource, and the download status written by AnimResourceDownloader and read by
 * the manager's scan. It also carries the resource pair the manager stores before playback.
 */
package com.obratec.ting.android.live.common.lib.manager.anim.play;

import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IPlayAnimTask {
    @ResourceDownloadStatus
    int getStatus();

    /**
     * Smaller values are played first.
     */
    int getPriority();

    long getTimestamp();

    long getAnimateId();

    default long getSenderUid() {
        return 0;
    }

    void setStatus(@ResourceDownloadStatus int status);

    /**
     * Among tasks with equal priority and timestamp, the larger sub-priority plays first.
     */
    default int getSubPriority() {
        return 0;
    }

    /**
     * When a task is executed, its non-null sub-tasks are added to the queue.
     */
    default List<IPlayAnimTask> getSubTasks() {
        return null;
    }

    void setResourceInfo(Pair<Integer, String> resourceInfo);

    /**
     * @return Pair<是否platform放送的模版id，模版本地地址>
     */
    @Nullable
    Pair<Integer, String> getResourceInfo();
    /**
     * @return 返回LiveLog类型中的定义值
     */
    default int getTaskType(){
        return 1;
    }

    default boolean isCoreTemplate(){
        return false;
    }

    /**
     * 动画资源下载状态
     */
    @IntDef({
            ResourceDownloadStatus.STATUS_UNSET,
            ResourceDownloadStatus.STATUS_DOWNLOADING,
            ResourceDownloadStatus.STATUS_SUCCESS,
            ResourceDownloadStatus.STATUS_FAILED,
            ResourceDownloadStatus.STATUS_TIMEOUT
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ResourceDownloadStatus {
        /**
         * 未设置状态
         */
        int STATUS_UNSET = 0;
        /**
         * 资源下载中
         */
        int STATUS_DOWNLOADING = 1;
        /**
         * 资源下载成功
         */
        int STATUS_SUCCESS = 2;
        /**
         * 资源下载失败
         */
        int STATUS_FAILED = 3;
        /**
         * 下载资源超时
         */
        int STATUS_TIMEOUT = 4;
    }
}
