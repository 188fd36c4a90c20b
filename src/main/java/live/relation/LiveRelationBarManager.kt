/*
 * Queues relation-binding push messages and shows them one at a time through a callback. An apply
 * message shows at once or waits in the queue, while agree and reject messages can hide the one on
 * screen and prune the queue. Each shown message arms an auto-dismiss timer on the main looper.
 * Each dismissal clears the flag, notifies the callback and shows the next queued message 500 ms
 * later. The uid and relation type of the shown message are kept for matching.
 */
package live.relation

import android.os.Handler
import android.os.Looper
import app.log2.Log2
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorRelationBindMsg
import java.util.concurrent.ConcurrentLinkedQueue
import live.setting.LiveSettingManager

/**
 * 直播转点管理类（推送消息队列管理）
 */

class LiveRelationBarManager private constructor() {

    /**
     * True from showSnackBar until onSnackBarDismissed; it decides whether an apply message is
     * queued or shown.
     */
    private var snackBarShowing = false
    /**
     * Waiting apply messages in arrival order; each dismissal leads to one being polled from the
     * head.
     */
    private val messageQueue = ConcurrentLinkedQueue<LiveAnchorRelationBindMsg>()
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Identity of the shown message; a null uid is stored as 0, and a null relation type is also
     * stored as 0.
     */
    private var currentUid: Long = 0L
    private var currentRelationType: Int = 0

    private val showNextRunnable = Runnable { showNextFromQueue() }

    /**
     * 转点的显示和消失回调
     */
    interface SnackBarCallback {
        fun onShow(msg: LiveAnchorRelationBindMsg)
        fun onDismiss()
    }


    private var callback: SnackBarCallback? = null

    /**
     * 设置转点显示回调
     *
     * @param callback 回调
     */


    fun setCallback(callback: SnackBarCallback?) {
        this.callback = callback
    }


    /**
     * 收到了关联用户的一些行为的消息，需要进行展示
     * 申请 -> 如果当前正在展示小角标，缓存消息到队列，等待当前展示消失之后再展示队列中的消息；否则立马展示小角标
     * 同意 -> 如果当前展示的就是这个人就立马隐藏，并清除队列中关联类型或用户相同的消息
     * 拒绝 -> 如果当前展示的就是这个人就立马隐藏，并从队列中移除与这个人完全匹配的一条消息
     */
    fun onReceiveRelationBindAnchorMsg(msg: LiveAnchorRelationBindMsg?) {
        if (msg == null) {
            Log2.info("LiveRelationBarManager", "onReceiveRelationBindAnchorMsg: msg is null")
            return
        }
        val type = msg.type
        val uid = msg.uid
        val relationType = msg.relationType
        Log2.info(
            "LiveRelationBarManager",
            "onReceiveRelationBindAnchorMsg: type=${type}, uid=${uid}, relationType=${relationType}"
        )

        when (msg.type) {
            0 -> handleApplyMessage(msg)

            1 -> handleAgreeMessage(msg)

            2 -> handleRejectMessage(msg)

            else -> Log2.info(
                "LiveRelationBarManager",
                "onReceiveRelationBindAnchorMsg: unknown type=${msg.type}"
            )
        }
    }

    /**
     * 归属于申请的处理
     */
    private fun handleApplyMessage(msg: LiveAnchorRelationBindMsg) {
        // While a message is shown, the new one joins the tail, so applies appear in arrival
        // order.
        if (snackBarShowing) {
            messageQueue.offer(msg)
            Log2.info(
                "LiveRelationBarManager",
                "handleApplyMessage: snackBar is showing, add to queue. queue size=${messageQueue.size}"
            )
        } else {
            showSnackBar(msg)
        }
    }

    /**
     * 归属于同意的处理
     */
    private fun handleAgreeMessage(msg: LiveAnchorRelationBindMsg) {
        // 如果同意的是当前显示的用户，立即隐藏
        dismissIfCurrent(msg)
        // Pruning runs right after any dismissal, so the delayed show-next that the dismissal
        // posted already sees the pruned queue.
        removeMatchingMessages(msg)
        Log2.info(
            "LiveRelationBarManager",
            "handleAgreeMessage: cleared queue, remaining size=${messageQueue.size}"
        )
    }

    /**
     * 归属于拒绝的处理
     */
    private fun handleRejectMessage(msg: LiveAnchorRelationBindMsg) {
        dismissIfCurrent(msg)
        // Unlike agree, only the first queued message matching both uid and relation type is
        // removed, so two queued copies of (uid 5, type 1) leave one behind.
        val iterator = messageQueue.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.uid == msg.uid && next.relationType == msg.relationType) {
                iterator.remove()
                Log2.info(
                    "LiveRelationBarManager",
                    "handleRejectMessage: removed exact matching message from queue"
                )
                break
            }
        }
        Log2.info("LiveRelationBarManager", "handleRejectMessage: dismissed current message, queue size=${messageQueue.size}")
    }

    private fun dismissIfCurrent(msg: LiveAnchorRelationBindMsg) {
        val uid = msg.uid
        // A null uid never matches, so such a message never hides the current one.
        val isMatching = uid != null && currentUid == uid && currentRelationType == msg.relationType
        if (snackBarShowing && isMatching) {
            dismissCurrent()
        }
    }

    /**
     *移队列，核心指责是清除所有匹配条件的消息
     */
    private fun removeMatchingMessages(targetMsg: LiveAnchorRelationBindMsg) {
        var count = 0
        val iterator = messageQueue.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()

            // Either field is enough to match: with (uid 5, type 1) and (uid 7, type 2) queued, an
            // agree for (uid 7, type 1) removes both.
            val matches = next.relationType == targetMsg.relationType || next.uid == targetMsg.uid
            if (matches) {
                iterator.remove()
                count++
                Log2.info(
                    "LiveRelationBarManager",
                    "clearQueueByCondition: removed message uid=${next.uid}, relationType=${next.relationType}"
                )
            }
        }
        Log2.info("LiveRelationBarManager", "clearQueueByCondition: removed $count messages")
    }

    /**
     *消失回调处理逻辑
     */
    private fun onSnackBarDismissed() {
        snackBarShowing = false
        callback?.onDismiss()
        // The 500 ms gap separates consecutive messages. An apply that arrives within the gap
        // shows directly, and the later show-next then finds the flag set and does nothing.
        handler.postDelayed(showNextRunnable, 500)
        Log2.info(
            "LiveRelationBarManager",  "onSnackBarDismissed: queue size=${messageQueue.size}" )
    }

    /**
     *呼出队列中的消息，每次消失之后呼出队列中的最前面的消息
     */
    private fun showNextFromQueue() {
        if (!snackBarShowing) {
            val msg = messageQueue.poll()
            if (msg != null) {
                showSnackBar(msg)
            }
        }
    }

    /**
     *转点消息的显示以及添加自动消失的逻辑
     */
    private fun showSnackBar(msg: LiveAnchorRelationBindMsg) {
        snackBarShowing = true
        currentUid = msg.uid ?: 0L
        currentRelationType = msg.relationType ?: 0
        // Cancels a pending timer so that an earlier message's deadline cannot end this one early.
        handler.removeCallbacks(autoDismiss)
        callback?.onShow(msg)
        val anchorTopPushSeconds = LiveSettingManager.getAnchorTopPushSeconds()
        // The setting is in seconds and is multiplied by 1000, so 5 gives 5000 ms; when it fires,
        // the timer runs onSnackBarDismissed.
        handler.postDelayed(autoDismiss, anchorTopPushSeconds * 1000L)
         Log2.info(
            "LiveRelationBarManager",
            "showSnackBar: uid=${msg.uid}, name=${msg.name}, relation=${msg.relation}"
        )
    }

    private val autoDismiss = Runnable { this.onSnackBarDismissed() }

    /**
     * 清除所有未呈现的推送消息的队列
     */
    fun clearAllQueue() {
        messageQueue.clear()
        Log2.info("LiveRelationBarManager", "clearAllQueue: all messages cleared")
    }

    /**
     * 销毁角标
     */
    fun destroy() {
        // Drops both pending timers and the queue without calling onDismiss; the instance stays
        // usable afterwards.
        handler.removeCallbacks(showNextRunnable)
        handler.removeCallbacks(autoDismiss)
        messageQueue.clear()
        callback = null
        snackBarShowing = false
        Log2.info("LiveRelationBarManager", "destroy: manager destroyed")
    }

    /**
     *清除当前角标
     */
    fun dismissCurrent() {
        // Removing the timer first keeps it from firing a second dismissal later; when nothing is
        // shown, this call does nothing.
        if (snackBarShowing) {
            handler.removeCallbacks(autoDismiss)
            onSnackBarDismissed()
        }
    }

    companion object Holder{
        @Volatile
        private var instance: LiveRelationBarManager? = null

        @JvmStatic
        fun getInstance(): LiveRelationBarManager {
            // Double-checked locking: once the instance exists, the volatile read skips the lock,
            // and the second check inside the lock keeps two threads from each building an
            // instance.
            return instance?: synchronized(this) {
               instance?:LiveRelationBarManager().also{ instance = it }
            }
        }

    }
}
