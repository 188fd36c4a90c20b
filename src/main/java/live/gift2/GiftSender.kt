/*
 * Sends a gift either to an entertainment hall or to a live room. Each send looks up the gift
 * through the live bundle's action router, optionally fills a consecutive-hit session, then builds
 * and signs a parameter map and posts it through LiveRequestApi to a URL chosen by gift type.
 * sendEntHallGift pairs with OrderSendCallback and OrderRetryCallback, and sendLiveGift pairs with
 * GiftSendCallback and GiftRetryCallback. On a dialog-type error code, each result callback shows
 * a dialog whose confirmation calls the matching send method again. Both send methods check
 * isValidGiftSend before posting, and refreshSession uses the companion's shared lastGiftTime to
 * decide when a run of consecutive hits gets a new timestamp.
 */
package live.gift2

import android.text.TextUtils
import app.chat.link.ErrorCodeUtils
import app.config3.SchemeConfig
import app.liveurl.LiveRequestApi
import app.liveurl.LiveUrls
import app.router.BundleRouter
import app.stats2.ToastUtil
import app.support2.EncryptProxy
import callback.ResultCallback
import com.google.gson.Gson
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.lib.gift.panel.model.BaseItem
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftSendResult
import com.obratec.ting.android.live.common.lib.manager.XiBeanBalanceManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager
import java.util.HashMap

class GiftSender {
    companion object {

        /**
         * 上一次送礼时间
         */
        private var lastGiftTime = 0L

        /**
         * Gift types 2 and 6 both go to the hall box URL, and every other type, including 27, goes
         * to the ordinary hall send URL.
         */
        private fun entHallSendUrl(giftType: Int): String {
            return when (giftType) {
                2 -> LiveUrls.sharedInstance().sendGiftHallBoxUrl()
                6 -> LiveUrls.sharedInstance().sendGiftHallBoxUrl()
                else -> LiveUrls.sharedInstance().hallSendGiftUrl()
            }
        }

        /**
         * Unlike the hall variant, type 27 also goes to the box URL here, along with 2 and 6.
         */
        private fun liveSendUrl(giftType: Int): String {
            return when (giftType) {
                2 -> LiveUrls.sharedInstance().sendGiftBoxUrl()
                6 -> LiveUrls.sharedInstance().sendGiftBoxUrl()
                27 -> LiveUrls.sharedInstance().sendGiftBoxUrl()
                else -> LiveUrls.sharedInstance().liveSendGiftUrl()
            }
        }

        /**
         * Returns false for a null item or any item that is not a GiftInfo. Otherwise it picks the
         * first failing check in a fixed order: gift id, then anchor, then room, then quantity.
         */
        @JvmStatic
        fun isValidGiftSend(item: BaseItem?, giftNum: Int, anchorId: Long, roomId: Long): Boolean {
            if (item == null ||
                item !is GiftInfoCombine.GiftInfo) {
                return false
            }

            // The order matters for the message: an item with id 5, anchorId 0 and roomId 0 yields
            // "gift send target uid =0", because the anchor check comes before the room check.
            val errorMsg =
                when {
                    item.id <= 0 -> "select gift id <=0"
                    anchorId <= 0 -> "gift send target uid =0"
                    roomId <= 0 -> "gift send target room =0"
                    giftNum <= 0 -> "selected gift num =0"
                    else -> null
                }
            // errorMsg is null when all four checks pass, and TextUtils.isEmpty treats null as
            // empty, so this branch only runs on a failed check.
            if (!TextUtils.isEmpty(errorMsg)) {
                // In debug mode a failed check shows its message as a toast and returns false, so
                // nothing is posted.
                if (SchemeConfig.debugMode) {
                    ToastUtil.showToast(errorMsg)
                    return false
                }
                // Outside debug mode the failure is reported to XDCS, with the whole item
                // serialized to JSON by Gson and the companion's simple class name appended.
                XDCSCollectUtil.statErrorToXDCS(
                    "LiveGiftSend",
                    "SendGift_FailLog | Type: android | ErrorMsg: mSelectedGiftInfo = " + Gson().toJson(item) + "sendType = " + Companion::class.java.simpleName
                )
            }
            return true
        }

        /**
         * 娱乐厅发送礼物
         */
        @JvmStatic
        @JvmOverloads
        fun sendEntHallGift(
            orderType: Int,
            entMode: Int,
            roomUid: Long,
            roomId: Long,
            chatId: Long,
            anchorId: Long,
            giftId: Long,
            amount: Int,
            isFriendMode: Boolean,
            successAction: () -> Unit = {},
            errorAction: (Int, String) -> Unit = { _, _ -> },
            session: GiftPanelLoader.RepeatHitState? = null,
            consecutiveNo: Long = 0
        ) {
            // A non-positive amount returns at once, without a request and without calling either
            // callback.
            if (amount > 0) {
                var selectedGiftInfo: GiftInfoCombine.GiftInfo? = null
                try {
                    // When the router, the function action or the lookup gives null, or the result
                    // is not a GiftInfo, the cast throws, and the catch leaves selectedGiftInfo
                    // null.
                    selectedGiftInfo =
                        (BundleRouter.getActionRouter("live") as LiveActionRouter?)
                            ?.getFunctionAction()?.getEntHallGiftInfoByGiftId(giftId, false) as GiftInfoCombine.GiftInfo
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // When no gift info was found, nothing is sent and neither successAction nor
                // errorAction runs.
                selectedGiftInfo?.let {
                    val isConsecutive = it.isConsecutive
                    // The session is filled only for a consecutive gift that has a session. It is
                    // mutated in place, so the caller's RepeatHitState object carries these values
                    // after the call.
                    if (isConsecutive && session != null) {
                        session.apply {
                            referId = selectedGiftInfo.id
                            rankLevel = orderType
                            giftNum = amount
                            senderUid = chatId
                            score = it.xiDiamondWorth
                            actionId = anchorId
                            consecutive = isConsecutive
                            this.roomId = roomId
                            giftType = selectedGiftInfo.giftType
                            // Friend mode is recorded as mode 5 and every other case as 0. The
                            // live path always writes 0.
                            mode = if (isFriendMode) 5 else 0
                            // The session timestamp is set to the caller's consecutiveNo, the same
                            // value sent below as conseUnifiedNo.
                            timestamp = consecutiveNo
                            showRepeat = false
                        }
                    } else {
                        Logger.i("LiveGiftSender", "sendEntHallGift, isConsecutive = $isConsecutive, session = $session")
                    }

                    // Captured before the request so the callback can measure response time for
                    // its failure and slow-response logs.
                    val startRequestTime = System.currentTimeMillis()
                    val params = HashMap<String, String>()
                    params["quantity"] = "$amount"
                    params["giftId"] = "$giftId"
                    params["receiverUids"] = "$anchorId"
                    // The token is the uid's string followed by the current millis, so uid 42 at
                    // millis 5000 gives "425000".
                    params["giftToken"] = UserInfoManager.getUid2().toString() + System.currentTimeMillis()
                    params["roomId"] = "$roomId"
                    params["ownerUid"] = "$roomUid"
                    params["gameType"] = "$entMode"

                    // orderType and the consecutive fields are added after signParams, so they are
                    // not in the map while signing runs.
                    EncryptProxy.signParams(params)


                    params["orderType"] = orderType.toString()
                    // Both consecutive fields are sent only when the gift is consecutive and a
                    // session was passed. This is the same condition that decided whether the
                    // session was filled above.
                    if (selectedGiftInfo.isConsecutive && session != null) {
                        params["conseUnifiedNo"] = "$consecutiveNo"
                        params["consecutive"] = "true"
                    }

                    // Validation runs after the session has been filled, so a rejected send still
                    // leaves the session updated.
                    if (isValidGiftSend(selectedGiftInfo, amount, anchorId, roomId)) {
                        // The URL is chosen from the looked-up gift's own giftType, not from any
                        // caller argument.
                        LiveRequestApi.postGiftSend(
                            entHallSendUrl(selectedGiftInfo.giftType), params, OrderSendCallback(
                                errorAction,
                                successAction,
                                startRequestTime,
                                orderType,
                                entMode,
                                roomUid,
                                roomId,
                                chatId,
                                anchorId,
                                giftId,
                                amount,
                                isFriendMode
                            )
                        )
                    }
                }
            }
        }

        /**
         * 直播发送礼物
         */
        @JvmStatic
        @JvmOverloads
        fun sendLiveGift(
            orderType: Int,
            liveId: Long,
            roomId: Long,
            chatId: Long,
            anchorId: Long,
            giftId: Long,
            amount: Int,
            isFriendMode: Boolean,
            successAction: () -> Unit = {},
            errorAction: (Int, String) -> Unit = { _, _ -> },
            session: GiftPanelLoader.RepeatHitState? = null,
            consecutiveNo: Long = 0
        ) {
            // The try expression yields null on any exception, including the cast of a null or
            // non-GiftInfo lookup result.
            if (amount > 0) {
                val selectedGiftInfo: GiftInfoCombine.GiftInfo? = try {
                    (BundleRouter.getActionRouter("live") as LiveActionRouter?)
                        ?.getFunctionAction()?.getLiveGiftInfoByGiftId(giftId, false) as GiftInfoCombine.GiftInfo
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                selectedGiftInfo?.let {
                    val isConsecutive = it.isConsecutive
                    // Same session filling as the hall path, except that receiverUid is also set
                    // to liveId and mode is fixed at 0.
                    if (isConsecutive && session != null) {
                        session.apply {
                            referId = selectedGiftInfo.id
                            rankLevel = orderType
                            giftNum = amount
                            senderUid = chatId
                            receiverUid = liveId
                            score = selectedGiftInfo.xiDiamondWorth
                            actionId = anchorId
                            consecutive = isConsecutive
                            this.roomId = roomId
                            giftType = selectedGiftInfo.giftType
                            mode = 0 // 表示没有使用friendMode
                            timestamp = consecutiveNo
                            showRepeat = false
                        }
                    } else {
                        // Logs when no session is updated, either because the gift is not
                        // consecutive or because no session was passed.
                        Logger.i("LiveGiftSender", "sendGift, isConsecutive = $isConsecutive, session = ${session}")
                    }

                    val startRequestTime = System.currentTimeMillis()
                    val params = HashMap<String, String>()
                    params["quantity"] = "$amount"
                    params["giftId"] = "$giftId"
                    // The live endpoint takes a single receiverUid and a chatId, where the hall
                    // endpoint takes receiverUids, ownerUid and gameType.
                    params["receiverUid"] = "$anchorId"
                    params["giftToken"] = UserInfoManager.getUid2().toString() + System.currentTimeMillis()
                    params["chatId"] = "$chatId"
                    params["roomId"] = "$roomId"

                    EncryptProxy.signParams(params)

                    // As in the hall path, these entries are added after signParams has run.
                    params["orderType"] = orderType.toString()
                    if (selectedGiftInfo.isConsecutive && session != null) {
                        params["conseUnifiedNo"] = "$consecutiveNo"
                        params["consecutive"] = "true"
                    }

                    // The callback receives liveId in place of the hall's entMode and roomUid, so
                    // a retry can rebuild the same live request.
                    if (isValidGiftSend(selectedGiftInfo, amount, anchorId, roomId)) {
                        LiveRequestApi.postGiftSend(
                            liveSendUrl(selectedGiftInfo.giftType), params, GiftSendCallback(
                                errorAction,
                                successAction,
                                startRequestTime,
                                orderType,
                                liveId,
                                roomId,
                                chatId,
                                anchorId,
                                giftId,
                                amount,
                                isFriendMode
                            )
                        )
                    }
                }
            }
        }

        /**
         * 刷新连击标记时间
         */
        @JvmStatic
        fun refreshSession(session: GiftPanelLoader.RepeatHitState): GiftPanelLoader.RepeatHitState {
            // lastGiftTime is updated on every call, so the 5000 ms gap is measured from the
            // previous call, not from the run's start. Calls at 10000, 12000 and 16000 keep
            // timestamp 10000. A later call at 22000 is 6000 after 16000, so it starts a new run
            // with timestamp 22000. A first call after start sees lastGiftTime 0 and so sets the
            // timestamp.
            val now = System.currentTimeMillis()
            if (now - lastGiftTime > 5000) {
                session.timestamp = now
            }
            lastGiftTime = now
            LiveCommonUtils2.LiveLog.logInfo("连击礼物：session-" + session.timestamp)
            return session
        }

        /**
         * Handles the live-room send result. It keeps every send argument so a dialog can trigger
         * a GiftRetryCallback that repeats the request.
         */
        class GiftSendCallback(
            private val errorAction: (Int, String) -> Unit,
            private val successAction: () -> Unit,
            private val startTime: Long,
            private val orderType: Int,
            private val liveId: Long,
            private val roomId: Long,
            private val chatId: Long,
            private val anchorId: Long,
            private val giftId: Long,
            private val amount: Int,
            private val isFriendMode: Boolean
        ) : ResultCallback<GiftSendResult?> {
            override fun onError(code: Int, message: String) {
                Logger.i("ProvideForH5CustomerDialogFragment", "sendGiftWithToken onError$code  $message")
                // Codes that ErrorCodeUtils does not classify as dialog codes only show a toast:
                // the server message, or a fixed fallback when it is empty.
                if (!ErrorCodeUtils.isDialogErrorCode(code)) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showToast(message)
                    } else {
                        ToastUtil.showToast("送礼失败")
                    }
                } else {
                    // With no top activity this returns early, skipping both errorAction and the
                    // XDCS failure log below.
                    if (BaseApplication.getTopActivity() == null)
                        return
                    // The top activity is cast to MainActivity, because showDialogByCode is given
                    // that activity to host the dialog.
                    val topActivity = BaseApplication.getTopActivity() as MainActivity
                    val retryCallback = GiftRetryCallback(
                        orderType,
                        liveId,
                        roomId,
                        chatId,
                        anchorId,
                        giftId,
                        amount,
                        isFriendMode,
                        successAction
                    )
                    // The retry callback carries only successAction, so a retried send uses the
                    // default no-op errorAction, no session and consecutiveNo 0.
                    LiveCommonUtils2.showDialogByCode(topActivity, code, message, retryCallback)
                }
                // errorAction runs after the toast or dialog has been started, on both branches
                // that reach here.
                errorAction(code, message)

                // The failure log includes the code, the message (or an empty string) and the
                // milliseconds since startTime.
                XDCSCollectUtil.statErrorToXDCS(
                    "LiveGiftSend",
                    "SendGift_FailLog" + "| Type: android" + "| ErrorCode: " + code + "| ErrorMsg: " + (if (TextUtils.isEmpty(
                            message
                        )
                    ) "" else message) + "| responseTime :" + (System.currentTimeMillis() - startTime)
                )
            }

            /**
             * The balance is refreshed for any logged-in user before the result is checked, so it
             * also refreshes when the result is null.
             */
            override fun onSuccess(t: GiftSendResult?) {
                if (UserInfoManager.isLoggedIn()) {
                    XiBeanBalanceManager.getInstance().refreshBalance()
                }

                Logger.i(
                    "ProvideForH5CustomerDialogFragment",
                    "sendGiftWithToken request success, response result :${t?.toString()}"
                )
                // A null result is treated as a failure and reported with code -1 and the fixed
                // failure text. successAction and the slow log are skipped.
                if (t == null) {
                    ToastUtil.showToast("送礼失败")
                    errorAction(-1, "送礼失败")
                    return
                }

                Logger.i("ProvideForH5CustomerDialogFragment", "sendGiftWithToken success$t")
                // successAction runs before the slow check, so a slow response still counts as a
                // success.
                successAction()

                // Responses taking more than 3000 ms are reported to XDCS as slow, with the
                // elapsed time measured again at log time.
                if (System.currentTimeMillis() - startTime > 3000) {
                    XDCSCollectUtil.statErrorToXDCS(
                        "LiveGiftSend",
                        "SendGift_SlowTimeLog| Type: android| responseTime :" + (System.currentTimeMillis() - startTime)
                    )

                }
            }

        }

        /**
         * Receives the dialog's answer for a failed live send and repeats sendLiveGift with the
         * stored arguments.
         */
        class GiftRetryCallback(
            private val orderType: Int,
            private val liveId: Long,
            private val roomId: Long,
            private val chatId: Long,
            private val anchorId: Long,
            private val giftId: Long,
            private val amount: Int,
            private val isFriendMode: Boolean,
            private val successAction: () -> Unit
        ) : ResultCallback<Boolean> {
            /**
             * A dialog error is ignored, so no retry happens and nothing is reported.
             */
            override fun onError(code: Int, message: String) {
            }

            override fun onSuccess(t: Boolean?) {
                // Only an explicit true starts a retry; null or false do nothing.
                if (t != null && t) {
                    // Only nine arguments are passed, so the trailing defaults apply and the retry
                    // never fills a consecutive session.
                    GiftSender.sendLiveGift(
                        orderType,
                        liveId,
                        roomId,
                        chatId,
                        anchorId,
                        giftId,
                        amount,
                        isFriendMode,
                        successAction
                    )
                }
            }

        }

        /**
         * Handles the hall send result the same way as GiftSendCallback, but it keeps entMode and
         * roomUid so the retry can rebuild the hall request.
         */
        class OrderSendCallback(
            private val errorAction: (Int, String) -> Unit,
            private val successAction: () -> Unit,
            private val startTime: Long,
            private val orderType: Int,
            private val entMode: Int,
            private val roomUid: Long,
            private val roomId: Long,
            private val chatId: Long,
            private val anchorId: Long,
            private val giftId: Long,
            private val amount: Int,
            private val isFriendMode: Boolean
        ) : ResultCallback<GiftSendResult?> {
            override fun onError(code: Int, message: String) {
                Logger.i("ProvideForH5CustomerDialogFragment", "sendGiftWithToken onError$code  $message")
                // Non-dialog codes only show the server message as a toast, or the fixed failure
                // text when the message is empty.
                if (!ErrorCodeUtils.isDialogErrorCode(code)) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showToast(message)
                    } else {
                        ToastUtil.showToast("送礼失败")
                    }
                } else {
                    // With no top activity this returns before errorAction and the failure log
                    // run.
                    if (BaseApplication.getTopActivity() == null)
                        return
                    val topActivity = BaseApplication.getTopActivity() as MainActivity
                    // The retry goes to OrderRetryCallback, so a confirmed dialog calls
                    // sendEntHallGift rather than the live path.
                    val retryCallback = OrderRetryCallback(
                        orderType,
                        entMode,
                        roomUid,
                        roomId,
                        chatId,
                        anchorId,
                        giftId,
                        amount,
                        isFriendMode,
                        successAction
                    )
                    LiveCommonUtils2.showDialogByCode(topActivity, code, message, retryCallback)
                }
                // errorAction is called for both toast and dialog codes, after the UI has been
                // started.
                errorAction(code, message)
                XDCSCollectUtil.statErrorToXDCS(
                    "LiveGiftSend",
                    "SendGift_FailLog" + "| Type: android" + "| ErrorCode: " + code + "| ErrorMsg: " + (if (TextUtils.isEmpty(
                            message
                        )
                    ) "" else message) + "| responseTime :" + (System.currentTimeMillis() - startTime)
                )
            }

            /**
             * Refreshes the bean balance for a logged-in user before checking the result, even
             * when the result is null.
             */
            override fun onSuccess(t: GiftSendResult?) {
                if (UserInfoManager.isLoggedIn()) {
                    XiBeanBalanceManager.getInstance().refreshBalance()
                }

                Logger.i(
                    "ProvideForH5CustomerDialogFragment",
                    "sendGiftWithToken request success, response result :${t?.toString()}"
                )
                // A null body is reported through errorAction as code -1 and skips successAction.
                if (t == null) {
                    ToastUtil.showToast("送礼失败")
                    errorAction(-1, "送礼失败")
                    return
                }

                Logger.i("ProvideForH5CustomerDialogFragment", "sendGiftWithToken success$t")
                successAction()


                // Only reports slowness; a response over 3000 ms still ran successAction above.
                if (System.currentTimeMillis() - startTime > 3000) {
                    XDCSCollectUtil.statErrorToXDCS(
                        "LiveGiftSend",
                        "SendGift_SlowTimeLog| Type: android| responseTime :" + (System.currentTimeMillis() - startTime)
                    )

                }
            }

        }

        /**
         * Receives the dialog's answer for a failed hall send and repeats sendEntHallGift with the
         * stored arguments.
         */
        class OrderRetryCallback(
            private val orderType: Int,
            private val entMode: Int,
            private val roomUid: Long,
            private val roomId: Long,
            private val chatId: Long,
            private val anchorId: Long,
            private val giftId: Long,
            private val amount: Int,
            private val isFriendMode: Boolean,
            private val successAction: () -> Unit
        ) : ResultCallback<Boolean> {
            /**
             * A dialog error is ignored, so no hall retry is made.
             */
            override fun onError(code: Int, message: String) {
            }

            override fun onSuccess(t: Boolean?) {
                // Retries only on an explicit true. The call passes successAction but no
                // errorAction or session, so a second failure reaches only the default no-op
                // errorAction.
                if (t != null && t) {
                    GiftSender.sendEntHallGift(
                        orderType,
                        entMode,
                        roomUid,
                        roomId,
                        chatId,
                        anchorId,
                        giftId,
                        amount,
                        isFriendMode,
                        successAction
                    )
                }
            }

        }
    }
}
