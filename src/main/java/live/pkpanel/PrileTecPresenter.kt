/*
 * Connects a PK panel view to the room context and the PK manager. Server events such as match
 * results, rank changes, panel syncs, scores and results are forwarded to the weakly held view.
 * User actions such as starting, stopping or muting a PK call PrileTecManager or the routers and
 * record click traces. The last panel sync is cached, and volume routing, panel mode and score
 * reads depend on it, so they return defaults until onPanelSync has run. Background images come
 * from a cache or from the network, are blurred, and reach the view as a rounded drawable.
 */
package live.pkpanel

import android.graphics.Bitmap
import android.text.TextUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.calravio.components.component2.AudienceComponentInteraction
import com.obratec.ting.android.calravio.data.model.pk.PkBuffAndPropInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.async.TaskScheduler
import app.live.mode.RoomModeManager
import app.live.roombackground.RoomBackgroundCache
import app.log2.Log2
import app.router.BundleRouter
import app.stats2.BitmapEffects
import app.stats2.DensityUtils
import live.bgsound.player.RoomContext
import live.pk.PrileTecManager
import drawable.CachedBitmap
import callback.ResultCallback
import PK.Draberex.RandomPkType
import live.pk.entity.CommonPkAnchorInfo
import live.pk.entity.CommonPkDetail
import live.pk.entity.CommonPkPanelSyncRsp
import live.pk.entity.CommonPkResultNotify
import live.pk.entity.CommonPkRoomInfo
import live.pk.entity.CommonPkTimeRsp
import java.lang.ref.WeakReference

/**
 * With the no-argument constructor all three fields stay null, so view calls and manager calls do
 * nothing, canStartPk returns true and getScores returns [0, 0].
 */
class PrileTecPresenter() {
    private var view: WeakReference<PkView>? = null
    private var blockInteraction: RoomContext? = null
    private var prileTecManager: PrileTecManager? = null

    constructor(
        view: WeakReference<PkView>,
        blockInteraction: RoomContext?,
        prileTecManager: PrileTecManager?
    ) : this() {
        this.view = view
        this.blockInteraction = blockInteraction
        this.prileTecManager = prileTecManager
    }

    fun getActivity() = blockInteraction?.activity
    /**
     * Defaults to true when there is no room context, so a missing context does not block
     * starting.
     */
    fun canStartPk(): Boolean = blockInteraction?.isHostOnMic ?: true
    fun onMatchStarted(isSuccess: Boolean, startMatchRsp: CommonPkTimeRsp?) {
        if(isSuccess) {
            view?.get()?.onStartMatchSucceeded(startMatchRsp)
        } else {
            view?.get()?.onStartMatchFailed(startMatchRsp)
        }
    }

    fun onPkRankChange(pkRankChange: CommonPkRoomInfo) {
        view?.get()?.onPkRankChanged(pkRankChange)

    }

    fun onPkAnimEvent(msg: LiveNewPkAnimMessage) {
        view?.get()?.onPkAnimMessage(msg)

    }

    /**
     * After 3000 ms on a background task this rechecks the manager. Only if its pkStatus is 1 does
     * it clear the match-cancel flag and resync the mic. A null manager counts as not running.
     */
    fun scheduleStateCheck() {
        TaskScheduler.postBackgroundDelayed({
            if (isPkRunning()) {
                PrileTecManager.setMatchCancelMsg(false)
                prileTecManager?.syncMicStatus()
            }
        },3000)
    }

    /**
     * Stays null until the first onPanelSync.
     */
    fun getPanelMode() = panelSync?.pkStatus

    fun stopPk() {
        prileTecManager?.overPk()
        traceClick(33490)
    }

    fun setMute(mute: Boolean) {
        prileTecManager?.setVoiceMute(mute)
        traceClick(33488)
    }

    /**
     * Differs from the delayed check in scheduleStateCheck by setting the cancel flag to true
     * before the mic resync.
     */
    fun startPk() {
        PrileTecManager.setMatchCancelMsg(true)
        prileTecManager?.syncMicStatus()
        traceClick(33489)
    }

    /**
     * Reports the room context's isClosed value, or false when there is no context.
     */
    fun isPkPaused(): Boolean {
        return blockInteraction?.isClosed ?:false
    }

    fun openPkPanel() {
        // The let only checks that the host fragment exists; the call inside reads it again
        // through non-null assertions.
        blockInteraction?.modeManager?.hostFragment?.let {
            LiveRouterUtil.openBottomPopupB(blockInteraction!!.modeManager!!.getHostFragment())
        }
        traceClick(33481)
    }

    fun openGiftPanel() {
        // The trace is sent before the router call, so the click is recorded even if opening
        // fails.
        traceClick(33485)
        // A missing live router fails the !! assertion, and that exception is caught and printed
        // here like any other.
        try {
            BundleRouter.getActionRouter<LiveActionRouter>("live")!!.functionAction.openGiftPanel(
                blockInteraction?.modeManager?.hostFragment?.activity,
                0,
                0,
                0,
                0,
                1
            )
        } catch (excep: Exception) {
            excep.printStackTrace()
        }
    }

    fun startRandomPk() {
        // Sends 0 as the first argument and the ordinary random type, and uses liveType 0 when
        // there is no room context.
        prileTecManager?.sendScoreUpdate(
            0,
            blockInteraction?.liveType ?: 0,
            RandomPkType.RANDOM_PK_ORDINARY.getValue()
        )
        traceClick(33491)
    }

    fun traceRankClick() {
        traceClick(33482)
    }

    fun onVoiceStatusChanged(mute: Boolean) {
        view?.get()?.setVoiceStatus(mute)
    }

    private var panelSync: CommonPkPanelSyncRsp? = null
    /**
     * Ignores every volume update until a panel sync is cached.
     */
    fun onUserVolumeChanged(uid: Long, volume: Double) {
        if (this.panelSync == null) return

        val type: Int? = panelSync?.pkStatus
        // Only statuses 3, 4 and 7 route volume. For example, with status 4, a uid equal to the
        // home anchor's mUid goes to onOwnVolumeChanged. If both anchors share that uid, both
        // callbacks fire.
        if (type == 3 || type == 4 || type == 7) {
            if (this.panelSync?.homeAnchorInfo != null && uid == this.panelSync?.homeAnchorInfo?.mUid) {
                view?.get()?.onOwnVolumeChanged(volume)
            }
            if (this.panelSync?.visitorAnchorInfo != null && uid == this.panelSync?.visitorAnchorInfo?.mUid) {
                view?.get()?.onVolumeChanged(volume)
            }
        }
    }

    fun onPanelSync(panelSyncRsp: CommonPkPanelSyncRsp) {
        this.panelSync = panelSyncRsp
        view?.get()?.onPanelSync(panelSyncRsp)
    }

    fun onPkResult(pkResult: CommonPkResultNotify) {
        view?.get()?.onPkResult(pkResult)
    }

    fun onPanelScore(panelScore: CommonPkDetail ) {
        view?.get()?.onPanelScore(panelScore)
    }

    /**
     * Returns [currentNums, maxNums] from the cached force-close info and substitutes 0 for each
     * missing value. For example, with no sync cached the result is [0, 0].
     */
    fun getScores():MutableList<Int>{
        val forceCloseRsp = this.panelSync?.forceClose
        val list = ArrayList<Int>()
        list.add(forceCloseRsp?.currentNums ?:0)
        list.add(forceCloseRsp?.maxNums ?:0)
        return list
    }

    /**
     * A null manager gives false because null never equals 1.
     */
    private fun isPkRunning(): Boolean = prileTecManager?.pkStatus == 1

    /**
     * A missing context or interaction makes the cast throw, and that exception is caught, so the
     * result is false.
     */
    fun isInteractionOpen() = try{
        (blockInteraction?.componentHost2?.getInteraction(AudienceComponentInteraction::class.java) as AudienceComponentInteraction).isLiveRoomActive
    }catch (e : Exception) {
        e.printStackTrace()
        false
    }


    /**
     * A trace is only built when the room context has a modeState; otherwise the click is dropped.
     */
    private fun traceClick(id:Int) {
        blockInteraction?.modeState?.let {
            ZalviDorManager.TraceBuilder().click(id)
                .put("pkMode", RoomModeManager.getInstance().primaryModeCode.toString())
                .put("currPage", "liveRoom")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace()
        }
    }

    /**
     * Starts the seat update with isFromPk true and fields from the matched anchor. Then, if the
     * context has a modeState, it traces click 33483 with the anchor's uid.
     */
    fun onMatched(matchedUserInfo: CommonPkAnchorInfo?) {
        matchedUserInfo?.let {
            startPkWithHost(matchedUserInfo.mUid, true, matchedUserInfo.roomId, matchedUserInfo.mUid, matchedUserInfo.roundCount, matchedUserInfo.title, matchedUserInfo.mNickname)
        }
        if (matchedUserInfo != null) {
            val roomStatus = blockInteraction?.modeState
            if (roomStatus != null) {
                ZalviDorManager.TraceBuilder().click(33483).put("uid", matchedUserInfo.mUid.toString()).put("pkMode", RoomModeManager.getInstance().primaryModeCode.toString()).put("currPage", "liveRoom").put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace()
            }
        }
    }

    /**
     * Like onMatched but with isFromPk false and zero or null for every room detail, so only the
     * host uid reaches updateSeat.
     */
    fun onHostMatched(hostUserInfo: CommonPkAnchorInfo?) {
        hostUserInfo?.let {
            startPkWithHost(hostUserInfo.mUid, false, 0, 0, 0, null, null)
        }

        if (hostUserInfo != null) {
            val roomStatus = blockInteraction?.modeState
            if (roomStatus != null) {
                ZalviDorManager.TraceBuilder().click(33483).put("uid", hostUserInfo.mUid.toString()).put("pkMode", RoomModeManager.getInstance().primaryModeCode.toString()).put("currPage", "liveRoom").put(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace()
            }
        }
    }

    private fun startPkWithHost(hostUid: Long, isFromPk: Boolean, roomId:Long,matchedHostUid :Long,matchedHostAppId: Int,matchedHostCoverUrl : String?,matchedHostNickname : String?) {
        // A uid of 0 or less, or a missing context or mode manager, skips the seat update
        // silently.
        if (blockInteraction != null && blockInteraction?.modeManager != null && hostUid> 0) {
            blockInteraction?.modeManager?.updateSeat(hostUid,isFromPk,roomId,matchedHostUid,matchedHostAppId,matchedHostCoverUrl,matchedHostNickname)
        }
    }

    /**
     * Requests buff and prop info without caching. A null result or an error is only logged and
     * never reaches the view.
     */
    fun loadPkBuffInfo() {
        CommonRequestForLive.getPkBuffedAndPropInfo(
            LiveCommonUtils2.createNoCacheParams(),
            object : ResultCallback<PkBuffAndPropInfo> {
                override fun onSuccess(data:PkBuffAndPropInfo?) {
                    if (data == null) {
                        LiveXdcsReporter.postXdcsLog("LiveNewPkPresenter", "getPkBuffedAndPropInfo == null")
                        return
                    }
                    this@PrileTecPresenter.view?.get()?.onBuffInfo(data)
                }

                override fun onError(code: Int, msg: String?) {
                    LiveXdcsReporter.postXdcsLog("LiveNewPkPresenter", "getPkBuffedAndPropInfo error: $code, $msg")
                }
            })
    }

    fun loadBackground(bgUrl: String?) {
        Log2.info("LiveNewPkPresenter","bgImage: $bgUrl")
        // A null or empty URL reports unavailable right away without touching the cache.
        if(TextUtils.isEmpty(bgUrl)){
            view?.get()?.onBackgroundUnavailable()
            return
        }

        val cacheBitmap = RoomBackgroundCache.getBackgroundBitmapByUrl(bgUrl)
        // A cache hit is applied synchronously; a miss loads through ImageManager and applies in
        // its callback.
        if(cacheBitmap != null) {
            applyBackground(cacheBitmap)
        } else {
            ImageManager.getInstance(BaseApplication.getMyApplicationContext()).displayImage(bgUrl) { str, bitmap ->
                applyBackground(bitmap)
            }
        }
    }

    private fun applyBackground(bitmap: Bitmap?) {
        // The blur runs before the checks below, so it is attempted even for a null bitmap.
        val blurredBitmap = BitmapEffects.blur(BaseApplication.getMyApplicationContext(), bitmap, 15, 45)
        // Only non-null bitmaps whose width is at most their height are accepted. For example,
        // 1080x1920 passes, while 1920x1080 reports unavailable.
        if(bitmap != null &&blurredBitmap != null &&bitmap.getWidth() <= bitmap.getHeight()) {
            // The corner radius is 16 dp converted to pixels for the current display density.
            view?.get()?.onBackgroundReady(CachedBitmap(blurredBitmap,DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 16f).toFloat(),0,0,false))
        } else {
            view?.get()?.onBackgroundUnavailable()
        }
    }

    fun onMatchRsp(isSuccess: Boolean, startMatchRsp: BaseCommonChatRsp) {
        if(isSuccess) {
            view?.get()?.onCancelMatch(startMatchRsp)
        } else {
            view?.get()?.onCancelMatchFailed(startMatchRsp)
        }
    }

    companion object

}
