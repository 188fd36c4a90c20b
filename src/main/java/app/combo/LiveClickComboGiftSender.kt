/*
 * Sends gifts for repeated taps in a live room and groups them into one combo that ends with a
 * stop request. Each accepted tap passes the shared hit record to the gift sender and restarts a 5
 * s idle timer. Either that timer or the sender's no-more-left callback flushes the combo.
 * Flushing checks the record every 300 ms until it is complete or a check limit is reached, then
 * starts a new record.
 */
package app.combo

import app.async.TaskScheduler
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.lib.gift.panel.RepeatGiftFragment
import com.obratec.ting.android.xmutil.Logger
import live.gift2.GiftSender2
import app.liveurl.LiveRequestApi

/** * 直播间点击连击送礼处理 */
class LiveClickComboGiftSender {

    /**
     * Taps less than 500 ms after the last accepted one are dropped; this is reset to 0 when a
     * combo is flushed.
     */
    private var lastSendTime: Long = 0 // 上次点击时间，防止快速点击连续送出多个礼物

    private var hitRecord: GiftPanelLoader.RepeatHitState = GiftPanelLoader.RepeatHitState()

    // 根据请求超时时间计算的最大检查次数
    private val timeoutLazy = lazy {
        // Number of 300 ms rechecks that fit in the request timeout; for example 3000 / 300 gives
        // 10.
        LiveRequestApi.requestTimeout / COMBO_OVER_DELAY
    }

    /**
     * 5秒内无连击，超时后提交
     */
    private fun setCommitRunnable() {
        // Removing first keeps only one pending idle timer, so each accepted tap pushes the flush
        // 5 s later.
        TaskScheduler.removeCallbacksByTag("LiveClickComboGiftSender-Timeout")
        TaskScheduler.postMainWithTagDelayed(
            "LiveClickComboGiftSender-Timeout",
            Runnable { flushCombo() },
            COMBO_OVER_GAPTIME,
        )
    }

    fun cancelTimers() {
        // 移除全部计时
        TaskScheduler.removeCallbacksByTag("LiveClickComboGiftSender")
        TaskScheduler.removeCallbacksByTag("LiveClickComboGiftSender-Timeout")
    }

    private fun getTimeoutMillis(): Long {
        return timeoutLazy.value
    }

    /**
     *  发送礼物
     */
    fun sendGift(
        giftId: Long,
        mediaType: Int,
        isFriendMode: Boolean,
        receiverUid: Long,
        roomId: Long,
        liveId: Long,
        chatId: Long,
        noMoreLeftCallback: (() -> Unit)
    ) {
        val currTime = System.currentTimeMillis()
        if (currTime - lastSendTime < 500) return
        lastSendTime = currTime

        GiftSender2.sendGift(
            giftId, mediaType, isFriendMode, receiverUid, roomId, liveId, chatId, hitRecord
        ) {
            noMoreLeftCallback()
            flushCombo()
        }
        setCommitRunnable()
    }

    /**
     * 结束连击任务
     * 回调已完成或检查次数达到上限时提交，否则稍后再次检查。
     */
    inner class ComboOverTask(private val hitRecord: GiftPanelLoader.RepeatHitState) : Runnable {

        override fun run() {
            Logger.i("LiveClickComboGiftSender", "ComboOverTask run(${hitRecord.timestamp}) ${hitRecord.status} -> isCallBackComplete: ${hitRecord.isComplete}")
            // A record without a positive referId has nothing to stop, so the task ends without
            // rescheduling.
            if (hitRecord.referId > 0) {
                if (hitRecord.isComplete) {
                    RepeatGiftFragment.makeStopHitRequest(hitRecord)
                } else {
                    if (hitRecord.status >= getTimeoutMillis()) {
                        RepeatGiftFragment.makeStopHitRequest(hitRecord)
                    } else {
                        // status counts the rechecks on the record captured by this task, which
                        // may no longer be the sender's current record.
                        ++hitRecord.status

                        TaskScheduler.postMainWithTagDelayed(
                            "LiveClickComboGiftSender",
                            this,
                            COMBO_OVER_DELAY,
                        )
                    }
                }
            }
        }
    }

    /**
     * 提交当前连击记录，有效时重置记录
     */
    fun flushCombo() {
        ComboOverTask(hitRecord).run()
        if (hitRecord.referId > 0) {
            // The old record stays with any rescheduled task, while later taps start a new combo.
            hitRecord = GiftPanelLoader.RepeatHitState()
            lastSendTime = 0
        }
    }

    companion object {
        private const val COMBO_OVER_GAPTIME = 5000L
        private const val COMBO_OVER_DELAY = 300L
    }
}
