/*
 * Downloads the animation resource for a queued task and reports the outcome to the queue manager
 * by setting the task's status and posting a play message. executeDownloadAnimResource marks the
 * task successful when the file is already cached. It does nothing when a download for the same
 * URL is in flight, and otherwise starts one. The progress callback settles success, or a timeout
 * once 30 seconds pass without completion. The error callback retries with a growing delay and
 * gives up as failed after the third error. The in-flight list is shared between these callbacks
 * and the scheduling thread, which is why its methods are synchronized.
 */
package com.obratec.ting.android.live.common.lib.manager.anim.play;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import login.UserInfoManager;

import app.async.TaskScheduler;
import app.gift.show.GiftShowTask;
import app.live.trace.AnimFileCache;
import app.stats2.ToastUtil;
import animation2.AnimationPathSelector;
import anim.preload.LiveTemplateManager;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.gift.download.model.AnimResDownLoadModel;
import com.obratec.ting.android.live.common.lib.gift.download.model.AnimResDownLoadTask;
import com.obratec.ting.android.live.common.lib.gift.download.model.IDownLoadCallback;
import com.obratec.ting.android.live.common.lib.manager.anim.download.AnimPerfReport;
import com.obratec.ting.android.live.common.lib.manager.anim.download.DownloadManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 动画资源下载
 */

class AnimResourceDownloader {
    /**
     * Downloads in flight, keyed by URL for duplicate checks; touched from callback threads
     * under this object's lock.
     */
    private final List<AnimResDownLoadTask> downloadTasks = new ArrayList<>();

    public AnimResourceDownloader() {
    }

    /**
     * The list's contains check relies on the equals of AnimResDownLoadTask; URL duplicates are
     * filtered earlier by isDownloadTaskExist.
     */
    public synchronized void addDownloadTask(AnimResDownLoadTask task) {
        if (!downloadTasks.contains(task)) {
            downloadTasks.add(task);
        }
    }

    /**
     * The URL comes from getAnimationPath here, while the manager checks the cache using
     * getFallbackPath.
     */
    public void executeDownloadAnimResource(IPlayAnimTask task,AnimPlayQueueManager manager) {
        Pair<Integer, String> pair = AnimationPathSelector.getAnimationPath(task.getAnimateId());

        boolean isFileExist = AnimFileCache.isFileExist(pair.second,task.getAnimateId());
        if(isFileExist){
            applyTaskStatus(task, IPlayAnimTask.ResourceDownloadStatus.STATUS_SUCCESS,manager);
            return;
        }
        // A second task with the same animation path does not start another download. Its status
        // stays as it was, so the manager will try this call again on a later scan while that
        // status is still unset.
        boolean isDownloadTaskExist = isDownloadTaskExist(pair.second);
        if(isDownloadTaskExist){
            Logger.i("AnimResourceDownloadManager", "executeDownloadAnimResource, isDownloadTaskExist = true, " +  task);
            return;
        }

        downloadAnimRes(task,manager);
    }

    private void downloadAnimRes(IPlayAnimTask task,AnimPlayQueueManager manager) {
        Pair<Integer, String> pair;
        boolean isCoreTemplate = false;
        GiftShowTask giftTask = null;
        if (task instanceof GiftShowTask) {
            giftTask = (GiftShowTask) task;
            LiveTemplateModel.TemplateDetail temp = LiveTemplateManager.getInstance().findTemplate(String.valueOf(giftTask.animationId));
            if (temp != null) {
                isCoreTemplate = temp.isCore();
            }
        }

        // Set before the download starts so findFirstPlayableTask skips this task instead of
        // requesting it again.
        task.setStatus(IPlayAnimTask.ResourceDownloadStatus.STATUS_DOWNLOADING);
        pair = AnimationPathSelector.getAnimationPath(task.getAnimateId());
        AnimResDownLoadModel model = new AnimResDownLoadModel();
        model.setLocalPath(AnimFileCache.getCacheDir());
        model.setLocalBinaryName(AnimFileCache.getBinaryName(task.getAnimateId(), pair.second));
        model.setDownLoadUrl(pair.second);
        // 记录下载开始的时间，用于超时判断
        model.setDownloadStartTime(System.currentTimeMillis());

        AnimResDownLoadTask downLoadTask = new AnimResDownLoadTask(BaseApplication.getMyApplicationContext(), model);
        // 判断是否是用户自己送出的礼物
        int priority = UserInfoManager.isLoggedIn() && task.getSenderUid() == UserInfoManager.getUid2() ? 2 : 1;
        downLoadTask.setPriority(priority);
        downLoadTask.setTimestamp(System.currentTimeMillis());
        final boolean finalIsCoreTemplate = isCoreTemplate;
        final GiftShowTask finalGiftTask = giftTask;
        downLoadTask.setCallBack(new IDownLoadCallback() {

            // Kept on the callback, which is reused for retries of the same download task, so it
            // counts errors across retries.
            int errorCount = 0;

            // With retryCount 1 the delay is 1000 * 0 = 0 ms, with 2 it is 1000 ms; the 5000 ms
            // cap applies from a count of 6 upward.
            private int getRetryInterval(int retryCount) {
                int interval = 1000 * (retryCount - 1);// 每次加1s
                return Math.min(interval, 5000);// 不能超过5秒
            }

            @Override
            public void onProgress(long curr, long total) {
                Logger.d("AnimResourceDownloadManager", "animationPath = " + pair.second + "，curr = " + curr + "，total = " + total);
                // 已经回调过了就不要回调了
                if (model.getDownloadNowCallback()) {
                    return;
                }
                String animationPath = AnimationPathSelector.getAnimationPath(task.getAnimateId()).second;
                // Completion is judged by the progress values, not by onSuccess, which only logs.
                boolean downloadComplete = curr >= total;
                long costTimeMS = System.currentTimeMillis() - model.getDownloadStartTime();

                // 已经有缓存了，直接播放
                if (downloadComplete) {
                    Logger.e("AnimResourceDownloadManager", "30s内下载完成了");
                    removeDownloadTask(downLoadTask);
                    errorCount = 0;
                    // The status change posts a play message, so the manager rescans the queue and
                    // can now play this task.
                    applyTaskStatus(task, IPlayAnimTask.ResourceDownloadStatus.STATUS_SUCCESS,manager);
                    Logger.i("AnimResourceDownloadManager", "downloadAnimResource, success , costTimeMS = " + costTimeMS);
                    if (finalGiftTask != null) {
                        AnimPerfReport.reportResourceDownload(true, null,
                                null, animationPath, finalGiftTask.getAnimateId(),
                                finalGiftTask.getGiftType(), UserInfoManager.getUid2(), model.getFileTotal(), finalIsCoreTemplate, costTimeMS);
                    }
                    Logger.i("AnimResourceDownloadManager", "downloadAnimResource, downloadComplete, costTimeMillis = " + costTimeMS);
                    return;
                } else if (costTimeMS > 30*1000){// 超过30s仍未下载完成，按超时处理
                    Logger.e("AnimResourceDownloadManager", "超过30s了还没有下载成功");
                    model.setDownloadNowCallback(true);
                    removeDownloadTask(downLoadTask);
                    applyTaskStatus(task, IPlayAnimTask.ResourceDownloadStatus.STATUS_TIMEOUT,manager);
                    LiveXdcsReporter.postXdcsLog("BigGift", "downloadAnimResource, AnimResDownloadedTimeOut, costTime > timeInterval, costTime=" + costTimeMS + ",animationPath=" + animationPath);
                    // 只上报超时的错误
                    if (finalGiftTask != null) {
                        AnimPerfReport.reportResourceDownload(false, 10004,
                                null, animationPath, finalGiftTask.getAnimateId(),
                                finalGiftTask.getGiftType(), UserInfoManager.getUid2(), model.getFileTotal(), finalIsCoreTemplate, costTimeMS);
                    }
                    return;
                }
            }

            @Override
            public void onError(int errorCode, @NonNull Exception e) {
                // 处理重试
                errorCount++;
                // Errors 1 and 2 schedule a retry on a background thread; the third marks the task
                // failed, so executeTask drops it with an error message.
                if (errorCount > 2) {// 重试两次都没成功就不再重试了
                    ToastUtil.showToast("特效资源下载失败");
                    removeDownloadTask(downLoadTask);
                    applyTaskStatus(task, IPlayAnimTask.ResourceDownloadStatus.STATUS_FAILED,manager);
                } else {
                    TaskScheduler.postBackgroundDelayed(() -> {
                        Logger.i("AnimResourceDownloadManager", "HandlerManager.postOnBackgroundThreadDelay");
                        DownloadManager.getInstance().startTask(downLoadTask);
                    }, getRetryInterval(errorCount));
                }

                // Each error is logged and reported, including those that are retried.
                String errorMsg = e.getMessage();
                LiveXdcsReporter.postXdcsLog("AnimResourceDownloadManager", "downloadAnimResource error, retry download, downloadUrl = " + model.getDownLoadUrl() + ", errorCount = " + errorCount + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                long costTimeMS = System.currentTimeMillis() - model.getDownloadStartTime();
                if (finalGiftTask != null) {
                    String animationPath = AnimationPathSelector.getAnimationPath(finalGiftTask.getAnimateId()).second;
                    AnimPerfReport.reportResourceDownload(false, errorCode, errorMsg,
                            animationPath, finalGiftTask.getAnimateId(), finalGiftTask.getGiftType(), UserInfoManager.getUid2(), model.getFileTotal(), finalIsCoreTemplate, costTimeMS);
                }
            }

            @Override
            public void onSuccess(@NotNull AnimResDownLoadModel animResDownLoadModel) {
                Logger.i("AnimResourceDownloadManager", "downloadAnimResource, downLoad onSuccess");
            }

        });
        addDownloadTask(downLoadTask);
        DownloadManager.getInstance().startTask(downLoadTask);
        Logger.i("AnimResourceDownloadManager", "downloadAnimResource, downloadUrl = " + model.getDownLoadUrl());
    }

    /**
     * Null task or manager leaves the status untouched. Otherwise the new status is followed by a
     * play message so the manager re-checks its queue.
     */
    private void applyTaskStatus(IPlayAnimTask task, @IPlayAnimTask.ResourceDownloadStatus int status,AnimPlayQueueManager manager) {
        if (task != null && manager != null) {
            task.setStatus(status);
            manager.sendPlayMessage(task);
        }
    }

    /**
     * Compares by download URL, so tasks with the same path share one in-flight download.
     */
    public synchronized boolean isDownloadTaskExist(String url) {
        for (AnimResDownLoadTask animResDownLoadTask : downloadTasks) {
            if (TextUtils.equals(animResDownLoadTask.getDownloadUrl(), url)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void removeDownloadTask(AnimResDownLoadTask task) {
        downloadTasks.remove(task);
    }
}
