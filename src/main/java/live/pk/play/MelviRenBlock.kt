/*
 * Shows a PK panel inside the room's mode container and passes PK events to a presenter that
 * drives that panel. onEvent records the media type first, and showPkModeUI then builds an audio
 * or video panel from it. showPkModeUI also creates a PrileTecPresenter that holds the panel
 * through a WeakReference, and starts the helper's timers. Most other calls from MelviRenView go
 * straight to that presenter and do nothing while none exists. releasePkModeUI removes the panel,
 * stops both timers and hides the mic panel; reset calls it, and so does any chat status change
 * except status 9.
 */
package live.pk.play

import app.log2.Log2
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage
import com.obratec.ting.android.calravio.view.pk.newpk.BasePkPanelView
import com.obratec.ting.android.calravio.view.pk.newpk.PrileTecAudioPanelView
import com.obratec.ting.android.calravio.view.pk.newpk.PrileTecVideoPanelView
import galdara.PkBlockState
import live.bgsound.player.BaseRoomModeBlock
import live.pk.PrileTecHelper
import live.pk.PrileTecManager
import live.pkpanel.PrileTecPresenter
import live.pk.entity.CommonPkDetail
import live.pk.entity.CommonPkPanelSyncRsp
import live.pk.entity.CommonPkResultNotify
import live.pk.entity.CommonPkRoomInfo
import live.pk.entity.CommonPkTimeRsp
import java.lang.ref.WeakReference

/**
 * 直播间PK区域模块
 */
class MelviRenBlock : BaseRoomModeBlock(), MelviRenView {
    
    /**
     * Set from outside and captured by each presenter when it is built, so it must be set before
     * showPkModeUI for the presenter to receive it; it is released in onDestroy.
     */
    private var prileTecManager: PrileTecManager? = null
    /**
     * The panel currently placed in modeContainer; releasePkModeUI sets it back to null.
     */
    private var panelView: BasePkPanelView? = null
    private var pkPresenter: PrileTecPresenter? = null
    /**
     * 1 builds an audio panel and 2 a video panel. The value is read only when a panel is built,
     * so a change that arrives while a panel is showing applies on the next show. Any other value
     * builds no new panel.
     */
    private var panelType = 1

    override fun isOverlayEnabled(): Boolean = true
    
    override fun onVolumeChanged(uid: Long, volume: Double) {
        pkPresenter?.onUserVolumeChanged(uid, volume)
    }
    
    override fun setPrileTecManager(prileTecManager: PrileTecManager?) {
        this.prileTecManager = prileTecManager
    }
    
    override fun showPkModeUI() {
        Log2.info(TAG, "showPkModeUI")
        // The mic status timer runs only for an anchor who is logged in; every other case
        // stops it, so a leftover timer from an earlier state is cleared.
        if (roomContext.isAnchor() && roomContext.isLoggedIn()) {
            PrileTecHelper.getInstance().startMicStatusTimer()
        } else {
            PrileTecHelper.getInstance().stopMicStatusTimer()
        }
        // If a BasePkPanelView is already a child, the method returns here, so a second panel and
        // a second presenter are never stacked; the timer choice above has still run.
        if (modeContainer.childCount != 0) {
            var i = 0
            while (i < modeContainer.childCount) {
                if (modeContainer.getChildAt(i) is BasePkPanelView) {
                    Log2.info(TAG, "showPkModeUI already show")
                    return
                }
                i++
            }
        }
        if (panelType == 1) {
            //音频类型
            panelView = PrileTecAudioPanelView(getContext7())
            if (modeContainer != null
                && panelView?.parent == null
            ) {
                modeContainer.addView(panelView)
            }
        } else if (panelType == 2){
            //视频类型
            panelView = PrileTecVideoPanelView(getContext7())
            if (modeContainer != null
                && panelView?.parent == null
            ) {
                modeContainer.addView(panelView)
            }
        }
        // A new presenter replaces the previous one each time a panel is built. The weak reference
        // keeps the presenter from holding the view alive after it is removed.
        pkPresenter = PrileTecPresenter(WeakReference(panelView), roomContext, prileTecManager)
        pkPresenter?.loadBackground(roomContext?.getLiveDetail()?.bgImage)
        panelView?.apply {
            setLiveNewPkPresenter(pkPresenter)
            updateRoomInfo(roomContext?.getModeState())
            setFragment(roomContext?.getModeManager()?.getHostFragment())
            // A null live type defaults to 1.
            setHostMediaType(roomContext?.getLiveType() ?: 1)
        }
        pkPresenter?.loadPkBuffInfo()

        // The sync timer starts only once the panel and presenter are ready; releasePkModeUI stops
        // it.
        PrileTecHelper.getInstance().startPanelSyncTimer()
        refreshModeController()
    }

    private fun refreshModeController() {
        getModeHelper()?.clearSeats()
    }

    override fun setBackgroundUrl(bgUrl: String?) {
        pkPresenter?.loadBackground(bgUrl)
    }
    
    override fun releasePkModeUI() {
        Log2.info(TAG, "releasePkModeUI")
        // The view is removed only if one exists, but the timers are stopped and the mic panel is
        // hidden in either case.
        panelView?.let {
            if (modeContainer != null) {
                modeContainer.removeView(panelView)
            }
            panelView = null
        }
        PrileTecHelper.getInstance().stopPanelSyncTimer()
        PrileTecHelper.getInstance().stopMicStatusTimer()
        getModeHelper()?.hideMicPanel()
    }

    override fun onPkResult(pkResult: CommonPkResultNotify) {
        pkPresenter?.onPkResult(pkResult)
    }

    override fun onPkAnimMessage(msg: LiveNewPkAnimMessage) {
        pkPresenter?.onPkAnimEvent(msg)
    }

    override fun onCancelMatchResult(isSuccess: Boolean, cancelMatchRsp: BaseCommonChatRsp) {
        pkPresenter?.onMatchRsp(isSuccess, cancelMatchRsp)
    }

    override fun onStartMatchResult(isSuccess: Boolean, startMatchRsp: CommonPkTimeRsp?) {
        Log2.info(TAG, "onPkStartMatchResult: isSuccess = $isSuccess, startMatchRsp = $startMatchRsp")
        pkPresenter?.onMatchStarted(isSuccess, startMatchRsp)
    }
    
    override fun onPkRankChange(pkRankChange: CommonPkRoomInfo) {
        pkPresenter?.onPkRankChange(pkRankChange)
    }

    override fun getPkStatus(): Int {
        // Returns -1 while no presenter has been created.
        return pkPresenter?.getPanelMode() ?: -1
    }

    override fun onChatStatusChanged(message: CommonChatRoomStatusChangeMessage?) {
        // A non-null message with status 9 keeps the panel; a null message or any other status
        // tears it down.
        if (message != null && message.status == 9) {
            return
        }
        releasePkModeUI()
    }

    override fun onPanelSync(panelSyncRsp: CommonPkPanelSyncRsp) {
        pkPresenter?.onPanelSync(panelSyncRsp)
    }

    override fun getPkPanelIds(): List<Int> {
        // Empty while no presenter exists.
        return pkPresenter?.getScores() ?: emptyList()
    }

    override fun onPanelScore(panelScore: CommonPkDetail) {
        pkPresenter?.onPanelScore(panelScore)
    }

    override fun onMuteChanged(isMute: Boolean) {
        pkPresenter?.onVoiceStatusChanged(isMute)
    }

    override fun reset() {
        releasePkModeUI()
    }

    override fun onEvent(data: PkBlockState?) {
        // Only NewPkBlockData changes the panel type; other states are ignored.
        if (data is PkBlockState.NewPkBlockData) {
            val data1 = data as PkBlockState.NewPkBlockData
            panelType = data1.mediaType
        }
    }

    override fun onDestroy() {
        // The qualifier selects BaseRoomModeBlock's implementation among the supertypes, and the
        // manager is released after it.
        super<BaseRoomModeBlock>.onDestroy()
        prileTecManager?.release()
    }

    companion object {
        private const val TAG = "NewMelviRenBlock"
    }
}
