/*
 * Queues animation tasks and plays them one at a time on the main thread through views registered
 * per task class. addTask enqueues a task, starts a resource download when the file is not cached,
 * and posts message 100000 to a main-looper handler. The handler calls scheduleNextTask only while
 * busy is false. scheduleNextTask picks the first task that can be played, and executeTask removes
 * it, finds its view and plays it. Every playback outcome except onAnimStart calls
 * scheduleNextTask again, so the chain continues until nothing is playable. The busy flag, the
 * current view and the pgc block flag are shared by these steps.
 */
package com.obratec.ting.android.live.common.lib.manager.anim.play;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import login.UserInfoManager;

import app.broadcast.BroadcastUtil;
import app.gift.show.GiftShowTask;
import app.live.trace.AnimFileCache;
import animplay.AnimPlayCallback;
import animplay.EnterAnimView;
import app.log2.BusinessLogger;
import app.log2.Log2;
import app.stats2.ToastUtil;
import animation2.AnimationPathSelector;
import anim.preload.LiveTemplateManager;

import com.obratec.ting.android.framework.reflect.ReflectUtils;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.manager.anim.download.AnimPerfReport;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class AnimPlayQueueManager {
    private final String tag = "AnimPlayQueueManager";

    /**
     * Two independent instances exist, each with its own queue, handler and registry; isAnyBusy
     * reads the busy flag of both.
     */
    private static volatile AnimPlayQueueManager sInstance;
    private static volatile AnimPlayQueueManager sSecondInstance;

    /**
     * The head is the least task by comparePriority. release sets this to null, so later calls
     * check for null.
     */
    private PriorityBlockingQueue<IPlayAnimTask> queue;
    //动画播放控制开关
    private boolean switchOn = true;

    /**
     * Maps a task class, or an interface a task class implements, to the view that plays it;
     * release clears it and sets it to null.
     */
    private ConcurrentHashMap<Class, EnterAnimView> taskRegister = new ConcurrentHashMap<>();

    /**
     * The view playing the current task, cleared when playback ends or fails so release and
     * switchRoom only touch a live player.
     */
    private EnterAnimView resolveTaskView;
    private final PlayHandler playHandler;

    /**
     * Set true by scheduleNextTask before it executes a task, and stays true until a play callback
     * reschedules and finds nothing playable; PlayHandler skips scheduling while it is true, so
     * only one animation plays at a time.
     */
    private boolean busy;
    /** pgc蒙尘引导正在展示，将大动画屏蔽 */
    private final AtomicBoolean pgcGuideMaskBlockAnim = new AtomicBoolean(false);

    private final AnimResourceDownloader resourceDownloader;

    public AnimPlayQueueManager() {
        AnimPlayQueueManager manager = this;
        // The comparator reads the manager through this local reference because the queue is built
        // inside the constructor.
        queue = new PriorityBlockingQueue<>(10, (task1, task2) -> manager.comparePriority(task1, task2));
        // Bound to the main looper, so messages posted from download callback threads are still
        // scheduled and played on the main thread.
        playHandler = new PlayHandler(Looper.getMainLooper());
        resourceDownloader = new AnimResourceDownloader();
    }

    public static AnimPlayQueueManager getInstance() {
        if (sInstance == null) {
            synchronized (AnimPlayQueueManager.class) {
                if (sInstance == null) {
                    sInstance = new AnimPlayQueueManager();
                }
            }
        }
        return sInstance;
    }

    public static AnimPlayQueueManager getSecondInstance() {
        if (sSecondInstance == null) {
            synchronized (AnimPlayQueueManager.class) {
                if (sSecondInstance == null) {
                    sSecondInstance = new AnimPlayQueueManager();
                }
            }
        }
        return sSecondInstance;
    }

    // 礼物实际播放
    private synchronized void executeTask(IPlayAnimTask showTask) {
        // A null task only releases the busy flag so the next play message can start scheduling
        // again.
        if (showTask == null) {
            busy = false;
            return;
        }

        // In clear-screen mode nothing is played and everything pending is dropped, including this
        // task.
        if (LiveClearScreenManager.getInstance().shouldAutoRestore()) {
            queue.clear();
            busy = false;
            return;
        }

        // The task leaves the queue before playing so that the scan in findFirstPlayableTask
        // cannot return it a second time.
        removeTask(showTask);
        //播放副区的内容
        if (showTask.getSubTasks() != null && showTask.getSubTasks() != null) {
            // Sub-tasks re-enter the queue and are played later in their own priority order, after
            // the parent has been taken out.
            for (IPlayAnimTask subTask : showTask.getSubTasks()) {
                if (subTask == null) {
                    continue;
                }
                queue.add(subTask);
            }
        }

        resolveTaskView = taskRegister.get(showTask.getClass());

        // For example, a task class registered only through an interface it implements is found by
        // matching each registered key against that interface list; the first match in map
        // iteration order wins.
        if (resolveTaskView == null) {// 找不到就按任务类实现的接口查找
            BusinessLogger.logWithBusiness(showTask.getTaskType(), "execute, mResolveTaskView is null:" + showTask.getClass() + ",mTaskRegister:" + taskRegister.toString());

            List<Class<?>> interfaceList = ReflectUtils.getAllInterfaces(showTask.getClass());
            if (!CommonUtils.isCollectionEmpty(interfaceList)) {
                for (Map.Entry<Class, EnterAnimView> handler : taskRegister.entrySet()) {
                    if (interfaceList.contains(handler.getKey())) {
                        resolveTaskView = handler.getValue();
                        break;
                    }
                }
            }
        }

        if (resolveTaskView != null) {
            // 模版类型，取不到时为0
            int templateType = 0;
            GiftShowTask giftTask = null;
            if (showTask instanceof GiftShowTask) {
                giftTask = (GiftShowTask) showTask;
                LiveTemplateModel.TemplateDetail temp = LiveTemplateManager.getInstance().findTemplate(String.valueOf(giftTask.getAnimateId()));
                if (temp != null) {
                    try {
                        templateType = Integer.parseInt(temp.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            final int finalTemplateType = templateType;
            final GiftShowTask finalGiftTask = giftTask;

            // The resource pair is stored on the task before playback so the view and the reports
            // below use the same path.
            Pair<Integer, String> pair = AnimationPathSelector.getFallbackPath(showTask.getAnimateId(), showTask.isCoreTemplate());
            showTask.setResourceInfo(pair);

            // 路径为空，直接返回跳过播放
            if (TextUtils.isEmpty(pair.second)) {
                // Skips playback, reports codes 10002/10003 for gift tasks, then moves straight on
                // to the next queued task.
                resolveTaskView.showErrorMessage(showTask);

                if (finalGiftTask != null) {
                    ToastUtil.showToast("大动画解析失败！对应的animateId为：" + finalGiftTask.animationId);

                    Logger.i("动画", "资源无法播放，模版资源未找到！= " + finalGiftTask.getPriority() + "，动画id:" + finalGiftTask.animationId + ", 详情= " + finalGiftTask);

                    AnimPerfReport.reportResourcePlay(false, finalGiftTask.getTaskType(), finalTemplateType, finalGiftTask.getGiftType(), 10002,
                            10003, finalGiftTask.getGiftId(), UserInfoManager.getUid2(), finalGiftTask.getRoomId(), finalGiftTask.getGiftSendTime(),
                            finalGiftTask.getAnimateId(), null, pair.first);
                }

                scheduleNextTask();
                return;
            }

            // findFirstPlayableTask returns tasks whose download failed or timed out, so they end
            // here and are dropped with an error instead of blocking the queue.
            int status = showTask.getStatus();
            if(status == IPlayAnimTask.ResourceDownloadStatus.STATUS_FAILED
            || status == IPlayAnimTask.ResourceDownloadStatus.STATUS_TIMEOUT){
                resolveTaskView.showErrorMessage(showTask);
                if (finalGiftTask != null) {
                    AnimPerfReport.reportResourcePlay(false, finalGiftTask.getTaskType(), finalTemplateType, finalGiftTask.getGiftType(), 10000, status,
                            finalGiftTask.getGiftId(), UserInfoManager.getUid2(), finalGiftTask.getRoomId(), finalGiftTask.getGiftSendTime(),
                            finalGiftTask.getAnimateId(), null, pair.first);
                }
                scheduleNextTask();
                return;
            }

            // busy stays true while the view plays; only onAnimError and onAnimEnd hand control
            // back through scheduleNextTask.
            resolveTaskView.playAnim(showTask, new AnimPlayCallback() {
                @Override
                public void onAnimStart() {
                    // Only gifts with a positive id trigger the screenshot broadcast when playback
                    // starts.
                    if (finalGiftTask != null && finalGiftTask.getGiftId() > 0) {
                        giftScreenshotOperation(finalGiftTask.getGiftId(), finalGiftTask);
                    }
                }

                @Override
                public void onAnimError(String errorMsg) {
                    LiveXdcsReporter.postXdcsLog(tag, "AnimPlayQueueManager execute onAnimError, task = " + showTask + ",errorMsg:" + errorMsg);
                    BusinessLogger.logWithBusiness(showTask.getTaskType(), "AnimPlayQueueManager execute onAnimError, task = " + showTask + ",errorMsg:" + errorMsg);
                    boolean report = true;
                    if (!TextUtils.isEmpty(errorMsg)) {
                        if (errorMsg.contains("canUpdateUi=false")) {// canUpdateUi=false 的错误不上报
                            report = false;
                        }
                    }

                    if (finalGiftTask != null && report) {
                        // When the first element of the resource pair is 1 the error is reported
                        // as 10003, otherwise as 10001.
                        if ((int) pair.first == 1) {
                            AnimPerfReport.reportResourcePlay(false, finalGiftTask.getTaskType(), finalTemplateType, finalGiftTask.getGiftType(), 10003,
                                    null, finalGiftTask.getGiftId(), UserInfoManager.getUid2(), finalGiftTask.getRoomId(), finalGiftTask.getGiftSendTime(),
                                    finalGiftTask.getAnimateId(), errorMsg, pair.first);
                        } else {
                            AnimPerfReport.reportResourcePlay(false, finalGiftTask.getTaskType(), finalTemplateType, finalGiftTask.getGiftType(), 10001,
                                    null, finalGiftTask.getGiftId(), UserInfoManager.getUid2(), finalGiftTask.getRoomId(), finalGiftTask.getGiftSendTime(),
                                    finalGiftTask.getAnimateId(), errorMsg, pair.first);
                        }
                    }
                    // Cleared before rescheduling so the next executeTask resolves its own view.
                    resolveTaskView = null;
                    scheduleNextTask();
                }

                @Override
                public void onAnimEnd() {
                    Logger.i(tag, "AnimPlayQueueManager execute onAnimEnd");
                    resolveTaskView = null;

                    if (finalGiftTask != null) {
                        AnimPerfReport.reportResourcePlay(true, finalGiftTask.getTaskType(), finalTemplateType, finalGiftTask.getGiftType(), null,
                                null, finalGiftTask.getGiftId(), UserInfoManager.getUid2(), finalGiftTask.getRoomId(), finalGiftTask.getGiftSendTime(),
                                finalGiftTask.getAnimateId(), null, pair.first);
                    }
                    scheduleNextTask();
                }
            });

        } else {
            // With no view for the task it is already out of the queue, so it is dropped and
            // scheduling continues with the rest.
            busy = false;
            ToastUtil.showToast("礼物动画播放失败，mResolveTaskView为空");
            BusinessLogger.logWithBusiness(showTask.getTaskType(), "礼物动画播放失败，mResolveTaskView为空");
            LiveXdcsReporter.postXdcsLog(tag, "mResolveTaskView is null, showTask=" + showTask);
            scheduleNextTask();
        }
    }


    /**
     * Scans the queue for a task that can be played now and returns null when every task is still
     * waiting for its download. The iterator of a PriorityBlockingQueue is not guaranteed to
     * follow priority order, so the first match is taken in the queue's internal order.
     */
    private IPlayAnimTask findFirstPlayableTask() {
        for (IPlayAnimTask task : queue) {
            Pair<Integer, String> pair = AnimationPathSelector.getFallbackPath(task.getAnimateId(), task.isCoreTemplate());

            // 未配置资源，直接提交任务
            if (!TextUtils.isEmpty(pair.second)) {
                // A cached file makes the task playable at once, whatever its status.
                boolean fileExist = AnimFileCache.isFileExist(pair.second, task.getAnimateId());
                if (!fileExist) {
                    int status = task.getStatus();
                    // Success, failure and timeout all end the wait; executeTask plays successful
                    // tasks and drops failed or timed-out ones.
                    if(status == IPlayAnimTask.ResourceDownloadStatus.STATUS_FAILED
                            || status == IPlayAnimTask.ResourceDownloadStatus.STATUS_TIMEOUT
                            || status == IPlayAnimTask.ResourceDownloadStatus.STATUS_SUCCESS){
                        return task;
                    }
                    // A task never seen by the downloader starts its download here. A task already
                    // downloading is skipped, and its status change later posts a new play
                    // message.
                    if (status == IPlayAnimTask.ResourceDownloadStatus.STATUS_UNSET
                        && resourceDownloader != null ) {
                        resourceDownloader.executeDownloadAnimResource(task,this);
                    }
                    continue;// 找下一个有资源的任务
                }
            }
            // Reached when the file exists or no path is configured; an empty path is handled by
            // executeTask's error branch.
            return task;
        }
        return null;
    }

    /**
     * Creates either instance if it does not exist yet.
     */
    public static boolean isAnyBusy() {
        return getInstance().busy || getSecondInstance().busy;
    }

    /**
     * Orders by ascending priority, then earlier timestamp, then larger sub-priority. For example,
     * priorities 1 and 3 give 1 - 3 < 0, so the task with 1 comes first; with equal priority and
     * timestamp, sub-priorities 500 and 100 put 500 first. Fully equal tasks return 1, never 0.
     */
    private int comparePriority(IPlayAnimTask showTask, IPlayAnimTask showTask2) {
        Log2.info(tag, "getPriority : " + showTask.getPriority() + ", " + showTask2.getPriority());
        if (showTask.getPriority() - showTask2.getPriority() < 0) {
            return -1;
        } else if (showTask.getPriority() - showTask2.getPriority() > 0) {
            return 1;
        } else if (showTask.getTimestamp() - showTask2.getTimestamp() < 0) {
            return -1;
        } else if (showTask.getTimestamp() - showTask2.getTimestamp() > 0) {
            return 1;
        } else if (showTask.getSubPriority() - showTask2.getSubPriority() > 0) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Starts a download only when a path is configured and the file is not in the disk cache; the
     * downloader itself ignores a URL that is already being fetched.
     */
    private void maybeDownloadAnimRes(IPlayAnimTask task) {
        if (task != null) {
            Pair<Integer, String> pair = AnimationPathSelector.getFallbackPath(task.getAnimateId(), task.isCoreTemplate());

            if (!TextUtils.isEmpty(pair.second)) {
                boolean fileExist = AnimFileCache.isFileExist(pair.second, task.getAnimateId());
                Logger.i(tag, "maybeDownloadAnimRes, fileExist = " + fileExist);
                BusinessLogger.logWithBusiness(task.getTaskType(), "maybeDownloadAnimRes, fileExist = " + fileExist);
                // 未命中磁盘缓存，需要增加下载队列
                if (!fileExist) {
                    if(resourceDownloader != null ) {
                        resourceDownloader.executeDownloadAnimResource(task,this);
                        Logger.i(tag, "maybeDownloadAnimRes, mResourceDownloadManager.executeDownloadAnimResource");
                    }
                }
            }
        }
    }

    /**
     * Entry point for new animations. In clear-screen mode the task is discarded and the queue
     * emptied. While the switch is off the task is not queued at all.
     */
    public void addTask(IPlayAnimTask showTask) {
        if (LiveClearScreenManager.getInstance().shouldAutoRestore()) {
            queue.clear();
            BusinessLogger.logWithBusiness(showTask.getTaskType(), "清屏模式下不显示大动画");
            return;
        }

        Logger.i(tag, "addTask, mQueue = " + queue + ", mSwitch = " + switchOn + ", task = " + showTask + ", mPgcGuideMaskBlockAnim = " + pgcGuideMaskBlockAnim.get());

        if (queue != null && switchOn) { // 开关是关闭的时候不接收新的动画
            // The task is queued even while the pgc guide blocks playback, so it can be played
            // after setPgcGuideMaskBlockAnim(false).
            queue.add(showTask);
            if (pgcGuideMaskBlockAnim.get()) {
                Logger.i(tag, "addTask, mPgcGuideMaskBlockAnim is true, skip play logic");
                LiveXdcsReporter.postXdcsLog("BigGift", "pgc蒙尘引导正在显示，大动画暂本地不播放");
                return;
            }
            maybeDownloadAnimRes(showTask);
            // Posting a message instead of calling scheduleNextTask directly keeps playback on the
            // main thread and lets PlayHandler ignore it while another animation is playing.
            sendPlayMessage(showTask);
        }
    }

    /**
     * 注册动画播放器
     * */
    public void registerTaskView(Class taskClass, EnterAnimView taskView) {
        if (taskRegister != null) {
            taskRegister.put(taskClass, taskView);
        }
    }

    /**
     * After release both static references are null, so the next getInstance or getSecondInstance
     * builds a fresh manager. This instance keeps a null queue and registry, which its null checks
     * guard.
     */
    public void release() {
        if (queue != null) {
            queue.clear();
            queue = null;
        }

        if (resolveTaskView != null) {
            resolveTaskView.release();
        }

        if (taskRegister != null) {
            taskRegister.clear();
            taskRegister = null;
        }

        sInstance = null;
        sSecondInstance = null;

        busy = false;

        Logger.i(tag, "release");
    }

    /**
     * Also called by executeTask before playback; removing a task not in the queue has no effect.
     */
    public void removeTask(IPlayAnimTask task) {
        if (queue != null) {
            queue.remove(task);
        }
        Logger.i(tag, "removeTask, giftShowTask = " + task);
    }

    /**
     * Returns without touching busy while the pgc guide blocks, so a play message or an unblock
     * has to restart the chain.
     */
    private void scheduleNextTask() {
        if (pgcGuideMaskBlockAnim.get()) {
            Logger.i(tag, "scheduleNextTask, mPgcGuideMaskBlockAnim is true, skip play logic");
            LiveXdcsReporter.postXdcsLog("BigGift", "pgc蒙尘引导正在显示，大动画暂本地不播放");
            return;
        }

        if (queue != null && !queue.isEmpty()) {
            // busy is set before the scan so a play message handled during executeTask cannot
            // start a second animation.
            busy = true;
            IPlayAnimTask firstPlayableTask = findFirstPlayableTask();
            Logger.i(tag, "scheduleNextTask, firstPlayableTask = " + firstPlayableTask);

            if (firstPlayableTask != null) {
                executeTask(firstPlayableTask);
            } else {
                BusinessLogger.logWithBusiness(-1, "firstPlayableTask == null");
                // Every queued task is still downloading; each download's status change posts a
                // play message that retries.
                busy = false;
            }
        } else {
            Logger.i(tag, "scheduleNextTask, mQueue empty ");
            busy = false;
        }
    }

    /**
     * Safe to call from download callback threads because only the message is built here;
     * scheduling runs in PlayHandler on the main looper.
     */
    public void sendPlayMessage(IPlayAnimTask task) {
        if (playHandler != null) {
            Message msg = playHandler.obtainMessage(100000);
            msg.obj = task;
            msg.sendToTarget();
        }
    }

    /**
     * Blocking only stops new playback; a running animation continues and its end callback stops
     * at the check in scheduleNextTask.
     */
    public void setPgcGuideMaskBlockAnim(boolean pgcGuideMaskBlockAnim) {
        Logger.i(tag, "setPgcGuideMaskBlockAnim, block = " + pgcGuideMaskBlockAnim);
        this.pgcGuideMaskBlockAnim.set(pgcGuideMaskBlockAnim);

        if (!pgcGuideMaskBlockAnim && !queue.isEmpty() && !busy) {
            Logger.i(tag, "setPgcGuideMaskBlockAnim, unblock and queue not empty, try to play");
            // 任务需留在队列中，由 scheduleNextTask 取出播放
            IPlayAnimTask showTask = queue.peek();
            // Downloads the head's resource if needed, so the scheduled scan can play it as soon
            // as it is available.
            maybeDownloadAnimRes(showTask);
            sendPlayMessage(showTask);
        }
    }

    /**
     * Drops all pending tasks and messages, stops the current animation and clears the block,
     * leaving the manager idle for the new room while keeping registered views.
     */
    public void switchRoom() {
        if (queue != null) {
            queue.clear();
        }

        if (resolveTaskView != null) {
            resolveTaskView.stopAnim();
        }

        pgcGuideMaskBlockAnim.set(false);

        if (playHandler != null) {
            playHandler.removeMessages(100000);
        }

        busy = false;
        Logger.i(tag, "switchRoom");
    }

    /**
     * 注销动画播放器
     */
    public void unregisterTaskView(Class taskClass) {
        if (taskRegister != null) {
            taskRegister.remove(taskClass);
        }

        // The stack trace is logged to show which caller unregistered the view.
        BusinessLogger.logWithBusiness(1, "注销Task:" + Log.getStackTraceString(new Throwable()));
    }

    /**
     * Only addTask reads the switch, so turning it off rejects new tasks but lets already queued
     * ones play.
     */
    public void updateSwitch(boolean switchBoard) {
        this.switchOn = switchBoard;
        Logger.i(tag, "updateSwitch, mSwitch = " + switchBoard);
    }

    /**
     * Handles only message 100000, which means "try to play the next task".
     */
    private class PlayHandler extends Handler{

        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 100000) {
                Logger.i(tag, "PlayHandler, isBusy = " + busy);
                if (!busy) {// 没有在播放的时候才开始下一个动画
                    scheduleNextTask();
                } else {
                    BusinessLogger.logWithBusiness(-1, "isBusy is true. 有动画正在播放." + queue);
                }
            }
        }
    }

    /**
     * Announces the start of a gift animation by broadcast; the task's sub-priority is sent as
     * GIFT_PRICE.
     */
    private void giftScreenshotOperation(long giftId, GiftShowTask finalGiftTask) {
        Intent screeShot = new Intent("SCREEN_SHOT_GIFT_START");
        screeShot.putExtra("GIFT_ID", giftId);
        if (finalGiftTask != null) {
            screeShot.putExtra("GIFT_NAME", finalGiftTask.giftName);
            screeShot.putExtra("GIFT_SENDER_NAME", finalGiftTask.senderName);
            screeShot.putExtra("GIFT_PRICE", finalGiftTask.getSubPriority());
        }
        BroadcastUtil.sendBroadcast(screeShot);
        Logger.i(tag, "giftScreenshotOperation, onStart ");
    }
}
