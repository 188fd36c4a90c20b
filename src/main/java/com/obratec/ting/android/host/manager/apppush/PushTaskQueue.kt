/*
 * Decides for each incoming push task whether to show it through PushManager2 at once, queue it or
 * drop it. addTask drops the task when the app is in the background, or when isOnHomePage is true
 * and the bizCode is not exempt. It also drops a task that opts in while a dialog, a snackbar or
 * queued work exists. run shows the queue head, retrying every 15 seconds on the main handler
 * while isOnHomePage blocks a non-exempt head. release clears the queue and cancels pending runs.
 */
package com.obratec.ting.android.host.manager.apppush

import android.app.Activity
import app.async.TaskScheduler
import app.support2.DebugInfoCollector
import app.util.ListUtils
import app.activity2.ActivityStateHelper
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity

class PushTaskQueue : Runnable {
    companion object {
    }

    /**
     * Pending tasks, kept sorted by enqueueTask; index 0 is shown next.
     */
    private val taskQueue: MutableList<PushTask> = mutableListOf()

    private var lastPushTime: Long = 0 // 上次展示推送的时间

    // 入队
    private fun enqueueTask(task: PushTask) {
        // Appends, then re-sorts the whole list with ListUtils.sort, so order follows that sort
        // rather than arrival; duplicates are not filtered.
        taskQueue.add(task)

        // 排序
        ListUtils.sort(taskQueue)
        return
    }

    private fun isDialogShowing(): Boolean {
        // Returns false when there is no top activity; otherwise reports whether
        // ActivityStateHelper sees multiple windows on it.
        val topActivity =
            BaseApplication.getTopActivity()
                ?: return false

        val stateHelper = ActivityStateHelper
        return stateHelper.hasMultipleWindows(topActivity)
    }

    private fun isSnackbarShowing(): Boolean {
        val snackbar = SnackbarManager.getCurrent()
        return snackbar != null && snackbar.isShowing()
    }

    private fun isExemptBizCode(bizCode: String?): Boolean {
        // Either of these two bizCodes skips the isOnHomePage check in both addTask and run; a
        // null bizCode is not exempt.
        return "live_new_user_im_app_push_card" == bizCode ||
            "local_im_1v1_invite_push_card" == bizCode
    }

    private fun isOnHomePage(): Boolean {
        // A local debug switch forces false, so the check never blocks pushes while it is on.
        if (DebugInfoCollector.isLiveLocalDebug("推送不检查是否在首页", "push")) {
            return false
        }

        val act: Activity? = BaseApplication.getMainActivity()
        if (act is MainActivity) {
            val manageFragment =
                (act as MainActivity?)!!.manageFragment
            // True only when the main activity is a MainActivity whose manageFragment exists with
            // a stackNum above zero.
            return if (manageFragment != null) manageFragment.stackNum > 0 else false
        }

        return false
    }

    fun release() {
        taskQueue.clear()
        // Also cancels any delayed retry posted by run, so no callback fires after release.
        TaskScheduler.removeMain(this)
    }

    fun addTask(task: PushTask) {
        // 如果app不再前台，push直接丢弃
        if (!PushManager2.getInstance().isAppForeground()) {
            PushManager2.logError("addTask app不在前台，这个通知直接丢弃")
            return
        }

        // 不在首页不进行push
        if (isOnHomePage()) {
            // 免检push
            if (!isExemptBizCode(task.bizCode)) {
                PushManager2.logError("addTask " + "不在首页，这个通知直接丢弃")
                return
            }
        }

        // When the task opts in, a dialog, a snackbar or any queued task makes addTask return
        // without enqueueing, so the task is lost rather than delayed.
        if (task.isDiscardIfOtherWindowShow()) {
            // 前台有弹框，则丢弃
            if (isDialogShowing() ||
                isSnackbarShowing() ||
                !taskQueue.isEmpty()
            ) {
                PushManager2.logError("addTask " + "有其他弹框，这个推送丢入队列")
                return
            }
        }

        // Otherwise a dialog or snackbar sends the task to the queue; with neither, it shows at
        // once, ahead of any tasks already queued.
        if (isDialogShowing() || isSnackbarShowing()) {
            PushManager2.logError("addTask " + "有其他弹框，这个推送丢入队列")
            this.enqueueTask(task)
        } else {
            //没有其他弹框，直接push

            lastPushTime = System.currentTimeMillis()
            PushManager2.getInstance().showPush(task)
        }
    }

    fun showNextPush() {
        if (taskQueue.isEmpty()) {
            PushManager2.logDebug("showNextPush " + "队列为空")
            return
        }

        // Runs synchronously on the caller's thread rather than posting to the main handler.
        run()
    }

    override fun run() {
        // An open dialog makes run return without rescheduling, so the queue waits until run is
        // called again.
        if (isDialogShowing()) {
            // 不再加这次了
            PushManager2.logDebug("PushTaskComSumer run " + "30 秒时间到，继续等待3秒")
            return
        }

        // The head is read first so that its bizCode decides exemption; with an empty queue it is
        // null and counts as non-exempt.
        val task = ListUtils.firstOrNull(taskQueue)
        if (isOnHomePage()) {
            // 免检push
            if (!isExemptBizCode(task?.bizCode)) {
                PushManager2.logDebug("PushTaskComSumer run " + "30 秒时间到，继续等待秒")
                // Removing first keeps at most one pending callback: two blocked runs still leave
                // a single retry 15000 ms (15 s) later.
                TaskScheduler.mainHandler().removeCallbacks(this)
                TaskScheduler.mainHandler().postDelayed(this, 15000L)
                return
            }
        }
        if (taskQueue.isNotEmpty()) {
            // The head is removed only after every check passes, so a blocked task stays first for
            // the next retry.
            val popTask = taskQueue.removeAt(0)
            PushManager2.logDebug("PushTaskComSumer " + "30 秒时间到，去展示第一条")
            lastPushTime = System.currentTimeMillis()
            PushManager2.getInstance().showPush(popTask)
        } else {
            PushManager2.logDebug("PushTaskComSumer taskList is empty")
        }
    }
}
