/*
 * Fetches gift-panel data through LiveRequestApi callbacks and publishes each result or error into
 * its own MutableLiveData. It always uses postValue, so the callbacks may run on any thread. Two
 * polling loops share one main-looper Handler. Magic-gift progress re-arms every 5 seconds on each
 * call, and relation text re-arms every 5 minutes only while the response still matches the
 * current poll target. Progress responses drive a CountDownTimer that publishes whole seconds to
 * countdown, and onCleared stops both loops and the timer.
 */
package gift.viewmodel

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Pair

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.util.ListUtils

import app.liveurl.LiveRequestApi

import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine.GiftInfo
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveBrocadeBagBindInfo
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveCpRelationshipGiftInfo
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftPanelTipsInfo
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveGiftRelationTextInfo
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveIntimacyTipsModel
import com.obratec.ting.android.live.common.lib.gift.panel.model.LiveMagicGiftInfo
import com.obratec.ting.android.live.common.lib.gift.panel.model.WordGiftExt
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter

import app.log2.Log2

import callback.ResultCallback

/**
 * Holds no request state apart from the two poll targets, the timer and the handler, so every
 * LiveData below keeps only the latest posted value.
 */
class LiveMagicGiftViewModel : ViewModel() {
    companion object {
        private const val TAG = "LiveMagicGiftViewModel"
    }

    /**
     * Holds the current timer; startCountdown overwrites it without cancelling, so callers cancel
     * first, as loadMagicGiftProgress does, or the old timer keeps ticking into the same LiveData.
     */
    private var countDownTimer: CountDownTimer? = null

    //  魔法礼物设置数据
    val magicGift = MutableLiveData<LiveMagicGiftInfo>()
    /**
     * Last bizType and giftId passed to loadMagicGiftProgress; progressRunnable reads these so
     * each repeat polls the most recently requested gift.
     */
    private var progressBizType: Int = 0
    private var progressGiftId: Long = 0

    /*============== 倒计时 ===============*/
    /** 倒计时(秒) */
    val countdown = MutableLiveData<Long>()

    // 珊瑚礼物确认弹框数据
    val coralGiftPanel = MutableLiveData<LiveGiftPanelTipsInfo>()
    // 珊瑚礼物确认弹框请求 error
    val coralGiftPanelError = MutableLiveData<String?>()
    // 珊瑚礼物信息
    val coralGiftInfo = MutableLiveData<LiveGiftPanelTipsInfo>()
    // 珊瑚礼物信息请求 error
    val coralGiftInfoError = MutableLiveData<String?>()
    // 礼物解锁进度弹框数据
    val unlockProgress = MutableLiveData<LiveGiftPanelTipsInfo>()
    // 礼物解锁进度弹框请求 error
    val unlockProgressError = MutableLiveData<String?>()
    // 提示查看结束的背包提示数据
    val packageTips = MutableLiveData<LiveGiftPanelTipsInfo>()
    // 提示查看结束的背包提示数据 error
    val packageTipsError = MutableLiveData<String?>()
    // 送礼关系文案数据
    val giftRelation = MutableLiveData<LiveGiftRelationTextInfo>()
    // 送礼关系文案请求 error
    val giftRelationError = MutableLiveData<String?>()
    // 亲密度弹框核心数据
    val intimacyTips = MutableLiveData<LiveIntimacyTipsModel>()
    // 亲密度弹框请求 error
    val intimacyTipsError = MutableLiveData<String?>()
    // 近期收到的礼物信息
    val recentGifts = MutableLiveData<List<GiftInfo>>()
    // CP 赠送礼物信息
    val cpRelationGift = MutableLiveData<LiveCpRelationshipGiftInfo>()
    // 解锁的礼物信息
    val unlockedGifts = MutableLiveData<List<GiftInfo>>()
    // 连送礼物信息
    val comboGifts = MutableLiveData<List<GiftInfo>>()
    // 动态文字礼物背景
    val wordGift = MutableLiveData<WordGiftExt>()
    // 锦囊绑定房间数据
    val brocadeBagBind = MutableLiveData<LiveBrocadeBagBindInfo?>()
    // 锦囊绑定房间数据 error
    val brocadeBagBindError = MutableLiveData<String?>()
    // 锦囊绑定结果
    val bindResult = MutableLiveData<Boolean?>()
    // 赠送铭牌关系邀请结果
    val relationInvite = MutableLiveData<Pair<Boolean, String>>()

    /**
     * Both runnables run on the main thread through this handler, and removeCallbacks matches by
     * instance, which is why the runnables are fixed fields rather than new lambdas per call.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Calls back into loadMagicGiftProgress, which schedules this runnable again, so the loop runs
     * until stopProgressPolling or onCleared removes it.
     */
    private val progressRunnable = Runnable { loadMagicGiftProgress(progressBizType, progressGiftId) }

    /**
     * The relation-text poll target; 0/0 means no active poll, and responses are compared against
     * these to decide whether to re-arm.
     */
    private var tipsRoomId: Long = 0L
    private var tipsGiftId: Long = 0L
    private val tipsRunnable = Runnable { loadGiftRelation(tipsRoomId, tipsGiftId) }

    /**
     * 获取珊瑚礼物及魔法礼物进度
     *
     * @param bizType 礼物类型
     * @param giftId 礼物id
     */
    fun loadMagicGiftProgress(bizType: Int, giftId: Long) {
        // The request goes out before the parameters are saved and the next run is scheduled, so
        // polling continues whether this request succeeds or fails.
        LiveRequestApi.getMagicGiftInfo(bizType, giftId, object : ResultCallback<LiveMagicGiftInfo> {
            override fun onSuccess(data: LiveMagicGiftInfo?) {
                magicGift.postValue(data)

                // 倒计时
                val now = data?.countdown ?: 0
                // Restarts the timer only for a positive value of at most 60 that differs from the
                // seconds now shown; e.g. showing 45, a response of 45 keeps the running timer, 50
                // restarts it at 50, and 120 is ignored.
                if (now > 0) {
                    val countdown = data?.countdown?.takeIf {
                        it <= 60 && (it - (this@LiveMagicGiftViewModel.countdown.value ?: 0) != 0L)
                    }
                    countdown?.run {
                        cancelCountdown()
                        startCountdown(countdown)
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "getLiveMagicGiftProgress error, code: $code, message:$message ")
            }
        })

        // Saving first means the scheduled runnable repeats this exact call.
        progressBizType = bizType
        progressGiftId = giftId
        // Clearing the pending run before posting keeps a single 5000 ms poll queued, even when
        // callers invoke this method directly while a poll is already scheduled.
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, 5000)
    }

    /**
     * 获取背包提示数据
     *
     * @param id 礼物或者坐骑Id
     * @param type 类型
     * @param roomId 房间号
     * @param anchorUid 主播uid(非必填)
     * @param bizType 礼物bizType
     */
    fun loadPackageTips(id: Long?, type: Int?, roomId: Long?, anchorUid: Long?, bizType: Int?) {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        map["type"] = type.toString()
        map["roomId"] = roomId.toString()
        // anchorUid is optional: it is added only when positive, so null, zero or negative values
        // leave the key out, while the other parameters are always put in via toString.
        if (anchorUid?.let { it > 0 } == true) {
            map["anchorUid"] = anchorUid.toString()
        }
        map["bizType"] = bizType.toString()
        LiveRequestApi.getGiftPanelTips(map, object : ResultCallback<LiveGiftPanelTipsInfo> {
            override fun onSuccess(data: LiveGiftPanelTipsInfo?) {
                // A null success body posts nothing to either LiveData, so observers see no update
                // at all in that case.
                data?.apply {
                    packageTips.postValue(data)
                }
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "getPackageTips error, code: $code, message:$message ")
                packageTipsError.postValue(message)
            }
        })
    }

    /**
     * 亲密度提示数据接口
     *
     * @param giftId 礼物id
     * @param anchorUid 主播uid
     * @param bizType bizType
     */
    fun loadIntimacyTips(giftId: Long, anchorUid: Long, bizType: Int) {
        val map = HashMap<String, String>()
        map["giftId"] = giftId.toString()
        map["anchorUid"] = anchorUid.toString()
        map["bizType"] = bizType.toString()
        LiveRequestApi.getIntimacyTips(map, object : ResultCallback<LiveIntimacyTipsModel> {
            override fun onSuccess(data: LiveIntimacyTipsModel?) {
                data?.run {
                    intimacyTips.postValue(data)
                }
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "getPackageTips error, code: $code, message:$message ")
                // Unlike the other error LiveData, this one receives the code and message joined
                // as "code, message".
                intimacyTipsError.postValue("$code, $message")
            }
        })
    }

    /**
     * 获取cp送礼铭牌信息.
     *
     * @param roomId  房间号
     * @param targetUid 目标 uid
     * @param bizType 创建房间的场景
     */
    fun loadCpRelationGift(bizType: Int, roomId: Long, targetUid: Long) {
        val map = HashMap<String, String>()
        map["bizType"] = "$bizType"
        map["targetUid"] = "$targetUid"
        map["roomId"] = "$roomId"
        LiveRequestApi.getCpRelationshipGiftInfo(map, object : ResultCallback<LiveCpRelationshipGiftInfo?> {
            override fun onSuccess(data: LiveCpRelationshipGiftInfo?) {
                // The requested targetUid is written onto the response before posting so observers
                // can tell which user it belongs to; a null body posts null.
                cpRelationGift.postValue(data?.also { it.targetUid = targetUid })
            }

            override fun onError(code: Int, msg: String?) {
                LiveXdcsReporter.postXdcsLog("LiveGift", "获取 CP 礼物信息失败($code): $msg")
                // Failure also posts null, so observers of cpRelationGift see the same value as an
                // empty success; the failure itself is only recorded through LiveXdcsReporter.
                cpRelationGift.postValue(null)
            }
        })
    }

    /**
     * 获取送礼关系文案
     *
     * @param roomId     房间号
     * @param giftId 礼物Id
     */
    fun loadGiftRelation(roomId: Long, giftId: Long) {
        val map = HashMap<String, String>()
        map["giftId"] = giftId.toString()
        map["roomId"] = roomId.toString()
        LiveRequestApi.getGiftRelationText(map, object : ResultCallback<LiveGiftRelationTextInfo> {
            override fun onSuccess(data: LiveGiftRelationTextInfo?) {
                giftRelation.postValue(data)
                // Re-arms the 300000 ms (5 minute) poll only if this response is for the pair set
                // by startTipsPolling; a one-off call for another pair, or a response after
                // stopTipsPolling reset the target to 0, does not restart polling.
                if (tipsRoomId == roomId && tipsGiftId == giftId) {
                    handler.removeCallbacks(tipsRunnable)
                    handler.postDelayed(tipsRunnable, 300000L)
                }
            }

            override fun onError(code: Int, message: String?) {
                giftRelationError.postValue(message)
                // Re-arming on error as well keeps one failed request from ending the poll loop.
                if (tipsRoomId == roomId && tipsGiftId == giftId) {
                    handler.removeCallbacks(tipsRunnable)
                    handler.postDelayed(tipsRunnable, 300000L)
                }
            }
        })
    }

    /**
     * 设置近期或解锁的礼物
     */
    fun setRecentGifts(data: List<GiftInfo>?) {
        // postValue hands the list to observers on the main thread; several posts before dispatch
        // deliver only the last one.
        recentGifts.postValue(data)
    }

    fun setUnlockedGifts(data: List<GiftInfo>?) {
        unlockedGifts.postValue(data)
    }

    /**
     * 绑定房间接口
     */
    fun postBindGift(uid: Long, roomId: Long, isPlay: Boolean) {
        LiveRequestApi.postRoomPlayState(uid, roomId, isPlay, object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                Log2.info(TAG, "绑定成功")
                // A null body counts as a failed bind, so bindResult only ever receives true or
                // false.
                bindResult.postValue(data ?: false)
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "postBind error, code: $code, message:$message ")
                bindResult.postValue(false)
            }
        })
    }

    /**
     * 赠送铭牌关系专用
     *
     * @param bizType 创建房间的场景
     * @param receiverUid 礼物接收人uid
     * @param giftId 礼物id
     */
    fun postRelationInvite(bizType: Int, roomId: Long, receiverUid: Long, giftId: Long) {
        val map = HashMap<String, String>()
        map["bizType"] = "$bizType"
        map["roomId"] = "$roomId"
        map["receiverUid"] = "$receiverUid"
        map["giftId"] = "$giftId"
        LiveRequestApi.postOperation(map, object : ResultCallback<Pair<Boolean, String>> {
            override fun onSuccess(data: Pair<Boolean, String>?) {
                Log2.debug(TAG, "postRelationInvite onSuccess: $data")
                relationInvite.postValue(data)
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "postRelationInvite error, code: $code, message:$message ")
                // Errors are reported through the same LiveData as success, as false plus the
                // server message.
                relationInvite.postValue(Pair(false, message))
            }
        })
    }

    /**
     *  锦囊绑定信息.
     */
    fun loadBrocadeBagBind(roomId: Long) {
        LiveRequestApi.getBrocadeBagBind(roomId, object : ResultCallback<LiveBrocadeBagBindInfo> {
            override fun onSuccess(data: LiveBrocadeBagBindInfo?) {
                // As with the other tip loaders, a null body is dropped silently, while errors go
                // to brocadeBagBindError with the code and message.
                data?.run {
                    brocadeBagBind.postValue(data)
                }
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "requestBrocadeBagBindInfo error, code: $code, message:$message ")
                brocadeBagBindError.postValue("查询房间锦囊绑定信息报错：$code, $message")
            }
        })
    }

    /**
     * 送礼关系文案轮询
     */
    fun startTipsPolling(roomId: Long, giftId: Long) {
        // Removing the pending run first stops the old target from firing once more after a
        // switch; the immediate load then re-arms the poll itself from its callback.
        handler.removeCallbacks(tipsRunnable)
        tipsRoomId = roomId
        tipsGiftId = giftId
        loadGiftRelation(roomId, giftId)
    }

    /**
     * 停止送礼关系文案轮询
     */
    fun stopTipsPolling() {
        // Resetting the target to 0 also makes any in-flight response fail the match in
        // loadGiftRelation, so it cannot restart polling.
        handler.removeCallbacks(tipsRunnable)
        tipsRoomId = 0L
        tipsGiftId = 0L
    }

    /**
     * 停止魔法礼物进度轮询
     */
    fun stopProgressPolling() {
        handler.removeCallbacks(progressRunnable)
    }

    /**
     * Pending handler runs and the timer would otherwise keep posting into this ViewModel's
     * LiveData after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopProgressPolling()
        stopTipsPolling()
        cancelCountdown()
    }


    /**
     * 取消倒计时
     */
    fun cancelCountdown() {
        // Only stops the current timer; the reference is kept and replaced by the next
        // startCountdown.
        countDownTimer?.cancel()
    }

    /**
     * 倒计时
     *
     * @param countDownTime 倒计时秒数
     */
    fun startCountdown(countDownTime: Long) {
        // Ticks every 1000 ms and posts whole remaining seconds, truncated; e.g. 4500 ms left
        // posts 4. onFinish posts nothing, so countdown keeps the last tick value.
        countDownTimer = object : CountDownTimer(countDownTime * 1000, 1000) {
            override fun onFinish() {
                Log2.info(TAG, "倒计时onFinish")
                cancelCountdown()
            }

            override fun onTick(millisUntilFinished: Long) {
                Log2.info(TAG, "倒计时: $millisUntilFinished")
                countdown.postValue(millisUntilFinished / 1000)
            }
        }
        // CountDownTimer delivers its callbacks on the thread that created it.
        countDownTimer?.start()
    }

    /* ============= 珊瑚礼物-礼物详情弹框 ================ */

    /**
     * 获取珊瑚礼物详情弹框
     * @param bizType 礼物 bizType
     * @param giftId 礼物 id
     */
    fun loadCoralGiftInfo(bizType: Int, giftId: Long) {
        // Same pattern as loadCoralGiftPanel but a different endpoint, with results going to
        // coralGiftInfo and errors to coralGiftInfoError.
        LiveRequestApi.getGiftPanelTipsByBiz(bizType, giftId, object : ResultCallback<LiveGiftPanelTipsInfo> {
            override fun onSuccess(data: LiveGiftPanelTipsInfo?) {
                data?.run {
                    coralGiftInfo.postValue(data)
                }
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "getCoralGiftInfo error, code: $code, message:$message ")
                coralGiftInfoError.postValue(message)
            }
        })
    }

    /**
     * 获取珊瑚礼物赠送确认弹框信息
     * @param bizType 礼物 bizType
     * @param giftId 礼物 id
     */
    fun loadCoralGiftPanel(bizType: Int, giftId: Long) {
        // Confirmation-dialog data; only non-null bodies are posted, and failures post the raw
        // message to coralGiftPanelError.
        LiveRequestApi.getGiftPanelTipsByGift(bizType, giftId, object : ResultCallback<LiveGiftPanelTipsInfo> {
            override fun onSuccess(data: LiveGiftPanelTipsInfo?) {
                data?.run {
                    coralGiftPanel.postValue(data)
                }
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "getCoralGiftInfo error, code: $code, message:$message ")
                coralGiftPanelError.postValue(message)
            }
        })
    }


    /* ============= 连送 ================ */

    /**
     * 获取连送专属语句
     * @param giftIds 连送礼物列表id
     */
    fun loadComboGifts(giftIds: List<Long>) {
        val map = HashMap<String, String>()
        val giftIdsBuilder = StringBuilder()
        // A comma follows every id except the one at index size - 1, so ids 3, 7 and 9 become
        // "3,7,9" with no trailing comma.
        for (i in ListUtils.indices(giftIds)) {
            giftIdsBuilder.append(giftIds[i])
            if (i < giftIds.size - 1) {
                giftIdsBuilder.append(",")
            }
        }
        map["giftIds"] = giftIdsBuilder.toString()
        LiveRequestApi.getGiftInfoList(map, object : ResultCallback<List<GiftInfo>?> {
            override fun onSuccess(gifts: List<GiftInfo>?) {
                gifts?.run {
                    comboGifts.postValue(gifts)
                }
            }

            // On failure nothing is posted to comboGifts; instead wordGift receives a local
            // fallback with white colours and a single fixed default line.
            override fun onError(code: Int, message: String) {
                // 异常走本地定义
                wordGift.postValue(WordGiftExt("#ffffff", "#ffffff", ListUtils.asList(arrayOf("祝主播天天开心~"))))
            }
        })
    }

    /**
     * 获取礼物解锁进度弹框信息
     * @param bizType 礼物 bizType
     * @param giftId 礼物 id
     */
    fun loadUnlockProgress(bizType: Int, giftId: Long) {
        // Unlock-progress dialog data; null bodies are dropped and failures post the raw message
        // to unlockProgressError.
        LiveRequestApi.getGiftPanelTipsBySource(bizType, giftId, object : ResultCallback<LiveGiftPanelTipsInfo> {
            override fun onSuccess(data: LiveGiftPanelTipsInfo?) {
                data?.run {
                    unlockProgress.postValue(data)
                }
            }

            override fun onError(code: Int, message: String?) {
                Log2.debug(TAG, "getGiftUnlockProgress error, code: $code, message:$message ")
                unlockProgressError.postValue(message)
            }
        })
    }

}
