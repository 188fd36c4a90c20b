/*
 * Sends one backpack gift as a step in a combo (repeated) send and checks the send parameters
 * beforehand. sendGift fills the caller's RepeatHitState and builds a signed parameter map. It
 * then runs isValidGiftSend, calls markSent and posts the request with a GiftSendCallback. The
 * callback moves that same record on by calling markCombo on a non-null success, or markAck on a
 * null response or an error. It also reports slow or failed requests to XDCS. The record is shared
 * between the sender and the callback, so its state reflects the last request that came back.
 */
package live.gift2

import android.text.TextUtils
import app.async.TaskScheduler
import callback.ResultCallback
import app.config3.SchemeConfig
import app.liveurl.LiveRequestApi
import app.liveurl.LiveUrls
import app.stats2.ToastUtil
import app.support2.EncryptProxy
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftSendResult
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager

/**
 * 背包礼物发送
 */
object GiftSender2 {

    /**
     * 校验本次礼物发送参数是否完整，同时上报有问题的礼物日志
     * @return false：礼物id为空，或调试模式下参数校验不通过；其余情况为true
     */
    @JvmStatic
    fun isValidGiftSend(
        giftId: Long?,
        giftNum: Int,
        anchorId: Long,
        roomId: Long
    ): Boolean {
        // A null id is the only case that fails in every build. The other checks below only block
        // sending in debug mode.
        giftId ?: return false

        // Only the first failing check is reported. For example, giftId=5, giftNum=0, anchorId=0
        // yields "gift send target uid =0" and not the num error.
        val errorText: String? = when {
            (giftId <= 0) -> "select gift id <=0"
            (anchorId <= 0) -> "gift send target uid =0"
            (roomId <= 0) -> "gift send target room =0"
            (giftNum <= 0) -> "selected gift num =0"
            else -> null
        }
        if (!TextUtils.isEmpty(errorText)) { //异常
            // In debug mode a bad parameter is logged, toasted and rejected. In other builds the
            // same input is only reported from a background task, and the method still returns
            // true.
            if (SchemeConfig.debugMode) {
                Logger.i("LivePackageGiftSender", errorText!!)
                ToastUtil.showFailToast(errorText)
                return false
            } else {
                TaskScheduler.postBackground {
                    logSelectedGiftError(giftId)
                }
            }
        }
        return true
    }

    /**
     * @description 记录选中礼物时的相关日志
     */
    private fun logSelectedGiftError(giftId: Long?) {
        // Only the gift id goes into the report, not the other parameters that failed.
        XDCSCollectUtil.statErrorToXDCS(
            "LiveGiftSend",
            "SendGift_FailLog | Type: android | ErrorMsg: mSelectedGiftId = $giftId | sendType = LiveGiftChecker"
        )
    }


    /**
     * 以连送方式发送一个背包礼物，并更新连击记录
     */
    fun sendGift(
        giftId: Long,
        mediaType: Int,
        isFriendMode: Boolean,
        receiverUid: Long,
        roomId: Long,
        liveId: Long,
        chatId: Long,
        hitRecord: GiftPanelLoader.RepeatHitState,
        noMoreLeftCallback: (() -> Unit)?
    ) {
        // The sender uid together with the current millis makes up giftToken below. For example,
        // uid 42 at 1700 ms gives "421700".
        val senderUid = UserInfoManager.getUid2() //送礼人
        val times = System.currentTimeMillis()
        hitRecord.referId = giftId
        hitRecord.rankLevel = mediaType
        hitRecord.giftNum = 1
        hitRecord.senderUid = chatId
        hitRecord.receiverUid = liveId
        hitRecord.actionId = receiverUid
        hitRecord.consecutive = true
        hitRecord.roomId = roomId
        hitRecord.giftType = -100
        // Friend mode is encoded as 5, and every other case as 0.
        hitRecord.mode = if (isFriendMode) 5 else 0
        // A nonzero timestamp is kept from the first send of a combo. Every later send reuses it
        // as conseUnifiedNo, so the server can group those sends. For example, a first send at
        // 1000 keeps 1000 on each repeat.
        hitRecord.timestamp = if (hitRecord.timestamp != 0L) hitRecord.timestamp else times
        // The record's fields are set before validation. A rejected send leaves them filled but
        // never reaches markSent.
        hitRecord.showRepeat = false
        Logger.i("LivePackageGiftSender", "sendGift, session = $hitRecord")

        val extParam: HashMap<String, String> = HashMap()
        extParam["quantity"] = "1"
        extParam["giftId"] = "$giftId"
        extParam["receiverUid"] = "$receiverUid"
        extParam["giftToken"] = "$senderUid$times"
        extParam["chatId"] = "$chatId"
        extParam["roomId"] = "$roomId"
        // Only the keys added so far are present when signParams runs. orderType, conseUnifiedNo,
        // consecutive and sendSource are added after it.
        EncryptProxy.signParams(extParam)
        extParam["orderType"] = "$mediaType"
        extParam["conseUnifiedNo"] = "${hitRecord.timestamp}"
        extParam["consecutive"] = "true"
        extParam["sendSource"] = "2"
        // The quantity is fixed at 1 here, so only the gift id, receiver and room can fail this
        // check.
        if (!isValidGiftSend(giftId, 1, receiverUid, roomId)) { //核心参数必须传，否则不允许发送
            val errorMsg = "送礼失败，礼物参数检查失败"
            Logger.i("LivePackageGiftSender", errorMsg)
            ToastUtil.showFailToast(errorMsg)
            return
        }
        hitRecord.markSent()

        //发起网络请求
        LiveRequestApi.postGiftSend(LiveUrls.sharedInstance().packageSendGiftUrl(), extParam,
            GiftSendCallback(hitRecord, times, noMoreLeftCallback))
    }

    /**
     * Holds the send time so it can measure response latency. The optional callback runs when the
     * server reports that no gifts are left.
     */
    class GiftSendCallback(
        private val giftHitRecord: GiftPanelLoader.RepeatHitState,
        private val sendTime: Long,
        private val noMoreLeftCallback: (() -> Unit)?
    ) : ResultCallback<GiftSendResult> {
        override fun onSuccess(response: GiftSendResult?) {
            Logger.i("LivePackageGiftSender", "sendGiftWithToken request success, response result: $response")
            // A null body counts as a failure: the record is acknowledged rather than continued as
            // a combo.
            if (response == null) {
                ToastUtil.showFailToast("送礼失败")
                giftHitRecord.markAck()
                return
            } else {
                giftHitRecord.markCombo()
            }

            val offset = System.currentTimeMillis() - sendTime
            // Responses slower than 3000 ms are reported even though the send succeeded.
            if (offset > 3000) {
                val world = "SendGift_SlowTimeLog | Type: android | responseTime: $offset"
                XDCSCollectUtil.statErrorToXDCS("LiveGiftSend", world)
            }
        }

        override fun onError(code: Int, message: String) {
            Logger.i("LivePackageGiftSender", "sendGiftWithToken onError:(${code}) $message")
            // A message from the server takes priority over the generic failure text.
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showFailToast(message) //应该优先展示服务端文案
            } else {
                ToastUtil.showFailToast("送礼失败")
            }

            // Code 1002 triggers the optional callback, which lets the caller react to the gift
            // running out.
            if (code == 1002) {
                noMoreLeftCallback?.invoke()
            }

            // Every error acknowledges the record, so the combo state does not stay in the sent
            // state.
            giftHitRecord.markAck()
            val errorText = "| ErrorCode: $code"
            val messageText = "| ErrorMsg: $message"
            val requestTime = "| responseTime: " + (System.currentTimeMillis() - sendTime)
            val stateString = "SendGift_FailLog | Type: android$errorText$messageText$requestTime"
            XDCSCollectUtil.statErrorToXDCS("LiveGiftSend", stateString)
        }
    }

}
