/*
 * Queues gift display tasks and routes each one to one of the two pop-up channels of a bound
 * LiveGiftPopView. submitTask dispatches a task at once when it outranks the head of the priority
 * queue; otherwise the task waits in the queue. dispatchTask picks a channel, and
 * scheduleTaskOnItem then starts a new show, continues a running combo, drops a stale combo or
 * requeues the task. Fade-out ends, count-finished events and dropped stale combos post
 * pollAndDispatch to the main looper, and each post takes one queued task. bindPopView must run
 * before any task can show, and reset unbinds the view and empties the queue.
 */
package app.livegift

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.gift.show.GiftShowTask
import app.log2.Log2
import com.obratec.ting.android.live.common.consecutivehit.LiveGiftPopView
import com.obratec.ting.android.live.common.consecutivehit.LiveGiftPopViewItem
import gift.popup.GiftShowCallback
import java.util.concurrent.PriorityBlockingQueue

object LiveGiftPopManager {
    private var popView: LiveGiftPopView? = null
    private var listener: GiftShowCallback? = null
    /**
     * Every queued dispatch is posted through this handler, so it runs on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val popViewCallback: LiveGiftPopViewItem.GiftPopViewListener = object : LiveGiftPopViewItem.GiftPopViewListener {
        // Hands the task whose avatar was tapped to the bound callback; a null task is dropped.
        override fun onAvatarClick(task: GiftShowTask?) {
            task ?: return
            listener?.enqueueGiftShowTask(task)
        }

        override fun onFadeOutEnd() {
            Log2.info("LiveGiftPopManager", "动画结束 runLooper(): ${LiveGiftPopManager.taskQueue}")
            // Posts the next dispatch instead of calling it, so it runs after this callback
            // returns.
            mainHandler.post(dispatchRunnable)
            // Only report the end once at least one channel is free again
            val popViewFirst = popView?.liveHitPopViewFirst
            if (popViewFirst == null || popViewFirst.getPopViewShowing()) {
                val popViewSecond = popView?.liveHitPopViewSecond
                if (popViewSecond == null || popViewSecond.getPopViewShowing()) {
                    return
                }
            }
            listener?.onShowEnd()
        }

        override fun onCountFinished() {
            Log2.info("LiveGiftPopManager", "连击结束")
            mainHandler.post(dispatchRunnable)
        }

        // Reports whether the second channel is showing, and false when no view is bound.
        override fun onSlideInStart() {
            listener?.onSecondPopVisibilityChanged(popView?.liveHitPopViewSecond?.getPopViewShowing() ?: false)
        }
    }
    private val dispatchRunnable = Runnable {
        pollAndDispatch()
    }

    private val taskQueue: PriorityBlockingQueue<GiftShowTask>

    init {
        // Higher priority first; for the same user and gift, the lower peek index first
        val comparator: (GiftShowTask, GiftShowTask) -> Int = { lhs, rhs ->
            when {
                // Example: priorities 5 and 3 give -1, so 5 leaves first. With equal priority and
                // the same user and gift, peek indexes 4 and 7 give -1, so 4 leaves first. Equal
                // peek indexes give 1, and other equal-priority pairs compare as 0, with no set
                // order between them.
                lhs.priority.minus(rhs.priority) > 0 -> -1
                lhs.priority.minus(rhs.priority) < 0 -> 1
                lhs.userId == rhs.userId && lhs.giftId == rhs.giftId -> {
                    if (lhs.peekIndex - rhs.peekIndex < 0) {
                        -1
                    } else {
                        1
                    }
                }
                else -> 0
            }
        }
        // 11 is only the initial capacity; the queue grows as tasks are offered.
        taskQueue = PriorityBlockingQueue<GiftShowTask>(11, comparator)
    }

    /**
     * Only the first bind takes effect, and later calls are ignored until reset clears popView.
     */
    fun bindPopView(popView: LiveGiftPopView, listener: GiftShowCallback) {
        if (this.popView != null) return
        this.popView = popView
        this.listener = listener
        popView.setListener(popViewCallback)
    }

    fun reset() {
        // Pending dispatches are cancelled before the queue is cleared. The view is then released
        // so that a new bindPopView can succeed.
        mainHandler.removeCallbacks(dispatchRunnable)
        taskQueue.clear()
        listener = null
        popView?.release()
        popView = null
    }

    fun submitTask(task: GiftShowTask) {
        // Example: with a head of priority 3, a new task of priority 5 is dispatched at once. A
        // new task of priority 3 or less is queued even if a channel is free, and it waits for the
        // next pollAndDispatch.
        if (taskQueue.isEmpty() || taskQueue.peek() == null || task.priority > taskQueue.peek().priority) {
            dispatchTask(task)
        } else {
            taskQueue.offer(task)
        }
    }

    private fun isHigherPriority(left: GiftShowTask?, right: GiftShowTask?): Boolean {
        if (left == null) return false
        // A channel with no current task counts as lower priority, so it can be taken.
        if (right == null) return true
        return left.priority > right.priority
    }

    private fun scheduleTaskOnItem(popViewItem: LiveGiftPopViewItem?, task: GiftShowTask) {
        // A null channel drops the task.
        popViewItem ?: return
        when {
            // A channel that is still sliding in sends the task back to the queue, where a later
            // pollAndDispatch picks it up.
            popViewItem.isEntering() -> {
                Log2.info("LiveGiftPopManager", "popViewItem is doing animation, wait for next round")
                taskQueue.offer(task)
            }
            !isSameGift(task, popViewItem.getCurrentTask()) -> {
                popViewItem.show(task, false)
            }
            // For the same combo, a peek index that is not above the running one (for example 5
            // against 5) is dropped and the next queued task is dispatched. An index of 6 would
            // continue the combo through show(task, true).
            task.peekIndex <= (popViewItem.getCurrentTask()?.peekIndex ?: 0L) -> {
                Log2.info("LiveGiftPopManager", "当前的peekIndex小于正在连击的Index 抛弃peek: ${task.peekIndex}, ${popViewItem.getCurrentTask()?.peekIndex}")
                mainHandler.post(dispatchRunnable)
            }
            else -> {
                popViewItem.show(task, true)
            }
        }
    }

    // Picks a channel: a matching combo first, then a free channel, then one showing a lower priority task
    private fun dispatchTask(task: GiftShowTask?) {
        task ?: return
        val popViewFirst = popView?.liveHitPopViewFirst
        val popViewSecond = popView?.liveHitPopViewSecond
        // Without both channels, before bindPopView or after reset, the task is dropped rather
        // than queued.
        if (popViewFirst == null || popViewSecond == null) return
        when {
            !popViewFirst.getPopViewShowing() && !popViewSecond.getPopViewShowing() -> {
                Log2.info("LiveGiftPopManager", "第一通道没有展示，第二通道也没有展示, 展示第一通道")
                scheduleTaskOnItem(popViewFirst, task)
            }
            popViewFirst.getPopViewShowing() && !popViewSecond.getPopViewShowing() -> {
                when {
                    isSameGift(task, popViewFirst.getCurrentTask()) -> scheduleTaskOnItem(popViewFirst, task)
                    else -> scheduleTaskOnItem(popViewSecond, task)
                }
            }
            !popViewFirst.getPopViewShowing() && popViewSecond.getPopViewShowing() -> {
                when {
                    isSameGift(task, popViewSecond.getCurrentTask()) -> scheduleTaskOnItem(popViewSecond, task)
                    else -> scheduleTaskOnItem(popViewFirst, task)
                }
            }
            popViewFirst.getPopViewShowing() && popViewSecond.getPopViewShowing() -> {
                when {
                    isSameGift(task, popViewFirst.getCurrentTask()) -> scheduleTaskOnItem(popViewFirst, task)
                    isSameGift(task, popViewSecond.getCurrentTask()) -> scheduleTaskOnItem(popViewSecond, task)
                    // When both channels are busy and neither matches the combo, the task takes a
                    // channel only if it outranks that channel's current task, and the first
                    // channel is checked first.
                    isHigherPriority(task, popViewFirst.getCurrentTask()) -> scheduleTaskOnItem(popViewFirst, task)
                    isHigherPriority(task, popViewSecond.getCurrentTask()) -> scheduleTaskOnItem(popViewSecond, task)
                    else -> taskQueue.offer(task)
                }
            }
        }
    }

    private fun isSameGift(left: GiftShowTask?, right: GiftShowTask?): Boolean {
        // Only two combo tasks can match, so a non-combo task always starts a new show.
        // TextUtils.equals treats two null comboKeys as equal.
        if (left != null && right != null && left.isCombo() && right.isCombo()) {
            return right.giftId == left.giftId && right.userId == left.userId && TextUtils.equals(right.comboKey, left.comboKey)
        }
        return false
    }

    private fun pollAndDispatch() {
        // Takes at most one task per call, so the queue drains by one task for each posted
        // dispatch.
        if (taskQueue.isEmpty()) return
        val task = taskQueue.poll()
        dispatchTask(task)
    }
}
