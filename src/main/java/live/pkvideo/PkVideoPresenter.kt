/*
 * Drives the PK and co-host video layout for an audience room, using two sources of PK state:
 * stream side info (onPkSideInfo) and panel sync responses (onPanelSync). Both store pkStatus,
 * pkMode and the visitor fields, then call resizeVideoPlayerByPk, which picks a layout from the
 * live type and status and pushes it to the PkPlayerView component and the room's VideoPlayerView.
 * An audio-video PK panel is tracked separately by avPanelShown and toggled by updateAvPanel and
 * stopShowAvPanel. Room switch and live end reset the shared fields. A panel show that needs play
 * mode 1 first is deferred to onOrientationChanged2 through pendingPanelShow.
 */
package live.pkvideo

import android.os.Bundle
import android.view.View
import app.audience.mic.MediaSideInfoComponent
import app.live.mode.RoomModeManager
import app.live.player2.LiveVideoPlayerManager
import app.log2.LamiaLogger
import app.resources4.LiveViewIds
import app.ui.util.ViewUtils
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.host.view.VideoPlayerView
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo
import com.obratec.ting.android.calravio.components.component2.AudienceRoomView
import com.obratec.ting.android.xmutil.Logger
import live.pk.entity.CommonPkPanelSyncRsp
import app.live.callback.LiveVideoCallback
import app.live.layout.LayoutUtils

class PkVideoPresenter : MediaSideInfoComponent(), PkVideoCallback, LiveVideoCallback {

    /**
     * Found in onViewCreated, so it stays null until the view is created, and every use goes
     * through safe calls.
     */
    private var videoPlayerView: VideoPlayerView? = null

    /**
     * pk-连麦状态
     */
    private var pkStatus: Int? = 0

    /**
     * pk状态记录
     */
    private var lastPkStatus: Int? = 0

    /**
     * 连麦者人数
     */
    private var participantCount = 0

    /**
     * pk类型
     */
    private var pkMode = 0

    /**
     * 连麦主播类型
     */
    private var mediaType2: Int? = 0

    /**
     * 连麦主播uid
     */
    private var visitorUid: Long? = 0

    /**
     * SEI
     * 连麦主播类型
     */
    private var seiVisitorMedia: Int? = 0

    /**
     * 连麦op变化之前记录的连麦类型，用于在视屏连麦里防止重复刷新小视屏
     */
    private var lastMediaType: Int? = 0

    /**
     * pk op变化之前记录的pk状态，用于在视屏连麦里防止重复刷新小视屏
     */
    private var lastResizedPkStatus: Int? = 0
    /**
     * True while the audio-video panel is switched on; it keeps the audio toggles from being sent
     * again on every refresh.
     */
    private var avPanelShown = false
    /**
     * Set when side info asked for play mode 1; the next onOrientationChanged2 shows the panel and
     * clears it.
     */
    private var pendingPanelShow = false

    /**
     * Only for live type 1: when an audio-video PK is active, the panel is switched from audio to
     * video once and the player view made visible; otherwise a shown panel is switched back to
     * audio, its video hidden and the player view set GONE.
     */
    private fun updateAvPanel() {
        if (getLiveType() == 1) {
            val playerView = getComponentOrNull(PkPlayerView::class.java)
            val hasAvPk = isAvPkActive()
            if (hasAvPk) {
                LamiaLogger.instance.writeLog(
                    "LiveVideoPK",
                    "avChange() ${pkStatus}  true"
                )
                if (!avPanelShown) {
                    playerView?.setAudioEnabled(false)
                    playerView?.setAudioPanel(false)
                    avPanelShown = true
                }
                if (avPanelShown && !ViewUtils.isVisible(videoPlayerView)) {
                    ViewUtils.setVisibilityAll(View.VISIBLE, videoPlayerView)
                }
            } else {
                if (avPanelShown) {
                    LamiaLogger.instance.writeLog(
                        "LiveVideoPK",
                        "avChange() ${pkStatus}  false"
                    )
                    playerView?.setAudioEnabled(true)
                    playerView?.setAudioPanel(true)
                    playerView?.hideVideoView()
                    playerView?.updateVideoVisibility(false, false)
                    avPanelShown = false
                    ViewUtils.setVisibilityAll(View.GONE, videoPlayerView)
                }
            }
        }
    }

    /**
     * Reads the pkStatus field, not a caller's argument; status 200 counts as inviting unless
     * pkMode is 1, so 200 with mode 1 is treated as a running PK.
     */
    private fun isPkInviting(): Boolean {
        return pkStatus == 200 && pkMode != 1
    }

    /**
     * Statuses 3, 4 and 7 count as in progress; the audio-video check in isAvPkActive accepts only
     * 3 and 4.
     */
    private fun isPkOngoing(pkStatus: Int?) : Boolean{
        return pkStatus == 3 || pkStatus == 4 || pkStatus == 7
    }

    /**
     * Hides the small video; when room info is not valid it also hides the PK panel, and resets
     * the aspect ratio only when there is at most one participant (no co-host anchors gives 1).
     */
    private fun resetVideoPlayer() {
        try {
            val playerView = getComponentOrNull(PkPlayerView::class.java)
            playerView?.updateVideoVisibility(false, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val audienceRoomView = getComponentOrNull(AudienceRoomView::class.java)
        if (!LayoutUtils.isRoomInfoValid(audienceRoomView?.getRoomInfo())) {
            if (participantCount <= 1) {
                videoPlayerView?.getPlayerView()?.setAspectRatio(0)
            }
            videoPlayerView?.setPkPanelState(View.GONE, false, "", 0)
        }
    }

    /**
     * With an audio-video PK the host uid is shown as an AV PK video; otherwise a video co-host
     * (mediaType 1) shows the visitor while a PK is in progress and hides it otherwise, and audio
     * or no co-host stays visible only for live type 2 outside a PK.
     */
    private fun updatePkVideo(mediaType: Int?, pkStatus: Int?) {
        try {
            val playerView = getComponentOrNull(PkPlayerView::class.java)
            val hasAvPk = isAvPkActive()
            if (hasAvPk) {
                //是否是音视频pk
                playerView?.setVisitorUid(getHostUid())
                playerView?.updateVideoVisibility(true, true)
            } else {
                if (mediaType == 1) {
                    //视屏连麦
                    if (isPkOngoing(pkStatus)) {
                        //pk中
                        visitorUid?.let { playerView?.setVisitorUid(it) }
                    } else {
                        //不是pk
                        playerView?.hideVideoView()
                    }
                    playerView?.updateVideoVisibility(true, false)
                } else {
                    // 音频连麦 or 当前没在pk
                    playerView?.hideVideoView()
                    playerView?.updateVideoVisibility(!isPkOngoing(pkStatus) && getLiveType() == 2, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns early when the UI cannot be updated or the status is null. The rest runs only for
     * live type 2 or when side info reported visitor media 2.
     */
    private fun resizeVideoPlayerByPk(pkStatus: Int?, mediaType: Int?) {
        if (!canUpdateUi() || pkStatus == null) {
            return
        }
        if (getLiveType() == 1 && RoomModeManager.isMode3Active()) {
            LamiaLogger.instance.writeLog(
                "LiveVideoPK",
                "resizeVideoPlayerSizeByPk avChange()"
            )
            updateAvPanel()
        }
        if (getLiveType() == 2 || seiVisitorMedia == 2) {
            // Recorded before any early return so onPanelSync can tell a media-type change that
            // came without a status change.
            lastMediaType = mediaType
            lastResizedPkStatus = pkStatus

            LiveCommonUtils2.LiveLog.logInfoWithTag(
                "Live_Component", "----resizeVideoPlayerSizeByPk11: pkStatus = $pkStatus"
            )

            // Status 0, inviting and 5 mean no PK layout; only live type 2 resets the player, and
            // all of them stop here.
            if (pkStatus == 0 || isPkInviting() || pkStatus == 5) {
                if (getLiveType() == 2) {
                    resetVideoPlayer()
                }
                return
            }

            LiveCommonUtils2.LiveLog.logInfoWithTag(
                "Live_Component", "resizeVideoPlayerSizeByPk: pkStatus = $pkStatus + mediaType = $mediaType"
            )

            val audienceRoomView = getComponentOrNull(AudienceRoomView::class.java)
            // With valid room info only the small video is refreshed; the panel state and aspect
            // ratio below are skipped.
            if (LayoutUtils.isRoomInfoValid(audienceRoomView?.getRoomInfo())) {
                updatePkVideo(mediaType, pkStatus)
                return
            }

            try {
                getComponentOrNull(PkPlayerView::class.java)
                    ?.updateVideoVisibility(false, getLiveType() == 1 && seiVisitorMedia == 2)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (mediaType == 1) {
                // Video co-host: the panel is shown, with the visitor's cached avatar only while a
                // PK is in progress and the uid is above 0, else an empty url.
                videoPlayerView?.setPkPanelState(View.VISIBLE, true, if (isPkOngoing(pkStatus) && (visitorUid ?: 0L) > 0) {
                    //pk中且有对方uid时先使用avatar
                    ChatUserAvatarCache.self().getAvatarUrl(visitorUid)
                } else "", visitorUid ?: 0L)
            } else {
                // Audio or no co-host: the panel is hidden during a PK and shown otherwise.
                videoPlayerView?.setPkPanelState(if (isPkOngoing(pkStatus)) View.GONE else View.VISIBLE, true, "", 0)
            }
            videoPlayerView?.getPlayerView()?.setAspectRatio(1)
            updatePkVideo(mediaType, pkStatus)
        }
    }

    /**
     * Same teardown as the else branch of updateAvPanel, but only when no audio-video PK is
     * active; passing true skips switching the audio panel back on, as resetPk does.
     */
    private fun stopShowAvPanel(isReleasePkModeUI: Boolean = false) {
        if (getLiveType() == 1 && !isAvPkActive() && avPanelShown) {
            LamiaLogger.instance.writeLog(
                "LiveVideoPK",
                "tryStopShowAvPanel() ${pkStatus}  false"
            )
             val playerView = getComponentOrNull(PkPlayerView::class.java)
            playerView?.setAudioEnabled(true)
            if (!isReleasePkModeUI)
                playerView?.setAudioPanel(true)
            playerView?.hideVideoView()
            playerView?.updateVideoVisibility(false, false)
            avPanelShown = false
            ViewUtils.setVisibilityAll(View.GONE, videoPlayerView)
        }
    }

    private fun setSeiVisitorMedia(visitorMedia: Int) {
        seiVisitorMedia = visitorMedia
    }

    /**
     * Tears down the AV panel without the audio panel and clears lastPkStatus, so the next side
     * info with any nonzero status counts as a change.
     */
    override fun resetPk() {
        stopShowAvPanel(true)
        lastPkStatus = 0
        setSeiVisitorMedia(0)
    }

    /**
     * True only for live type 1 with visitor media 2 from side info, mode 3 active and status 3 or
     * 4; for example status 7 under the same conditions gives false.
     */
    override fun isAvPkActive(): Boolean {
        if (getLiveType() == 1 && seiVisitorMedia == 2 && RoomModeManager.isMode3Active()) {
            return pkStatus == 3 || pkStatus == 4
        }

        return false
    }

    /**
     * Registers with LiveVideoPlayerManager here, and onDetachRoom removes the registration.
     */
    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        LiveVideoPlayerManager.getInstance().addCallback(this)

        videoPlayerView = findViewById(LiveViewIds.live_video_player) as VideoPlayerView?
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        LiveVideoPlayerManager.getInstance().removeCallback(this)
    }

    /**
     * Deferred until inflation; the media type is set and the panel hidden before super runs, then
     * every tracked field is reset for the new room.
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        runAfterInflate {
            setMediaType(1)
            videoPlayerView?.setPkPanelState(View.GONE, false, "", 0)
            super.onSwitchRoom2(newRoomId, newArgs)
            lastPkStatus = 0
            visitorUid = 0
            mediaType2 = 0
            setSeiVisitorMedia(0)
            avPanelShown = false
            pendingPanelShow = false
            pkMode = 0
            pkStatus = 0
            lastMediaType = 0
            // -1 differs from the reset pkStatus of 0, so onPanelSync does not match it until a
            // resize records a status.
            lastResizedPkStatus = -1
            Logger.i("alice--pk", "switchRoom: roomId = $roomId")
            Logger.i("Live_Component", "switchRoom: roomId = $roomId")
        }
    }


    /**
     * Applied only for live type 2 or a visitor with media type 2. It re-lays out only when the
     * media type changed while the status equals the last laid-out one, since status changes go
     * through onPkSideInfo.
     */
    override fun onPanelSync(panelSyncRsp: CommonPkPanelSyncRsp) {
        runAfterInflate {
            if (getLiveType() == 2 || panelSyncRsp.visitorAnchorInfo?.mediaType == 2) {
                pkStatus = panelSyncRsp.pkStatus
                pkMode = panelSyncRsp.mode
                LamiaLogger.instance.writeLog("LiveVideoPK", "handlePkPanelSync() $pkStatus")
                panelSyncRsp.visitorAnchorInfo?.let {
                    visitorUid = it.mUid
                    mediaType2 = it.mediaType
                }
                if (lastMediaType != mediaType2 && pkStatus == lastResizedPkStatus) {
                    resizeVideoPlayerByPk(pkStatus, mediaType2)
                }
                stopShowAvPanel()
            }
        }
    }

    /**
     * Only side info of type 4 is handled, checked before deferring and again inside the deferred
     * block. Visitor media is always stored, but the PK fields are updated only for live type 2,
     * visitor media 2, or an AV panel already shown.
     */
    override fun onPkSideInfo(pkSideInfo: PkAndMicInfo?) {
        if (pkSideInfo?.type == 4) {
            runAfterInflate {
                if (pkSideInfo.type == 4) {
                    setSeiVisitorMedia(pkSideInfo.content?.pk?.visitorMedia ?: 0)
                    if (getLiveType() == 2 || seiVisitorMedia == 2 || avPanelShown) {
                        pkStatus = pkSideInfo.content?.pk?.status ?: 0
                        pkMode = pkSideInfo.content?.pk?.mode ?: 0
                        // Counts the anchors plus the host: two co-host anchors give 3, missing
                        // data gives 1.
                        participantCount = (pkSideInfo.content?.anchorMic?.anchors?.size ?: 0) + 1
                        // Live type 1 goes on only with mode 3 active; other live types always go
                        // on.
                        if (getLiveType() != 1 || RoomModeManager.isMode3Active()) {
                            // Compares with the last handled status so repeated side info with the
                            // same status does nothing.
                            if (lastPkStatus != pkStatus) {
                                // 当pk状态发生了更新时,才会生效
                                val playerView = getComponentOrNull(PkPlayerView::class.java)
                                // With play mode 1 or a no-PK status the panel is toggled and laid
                                // out now; otherwise play mode 1 is requested and the panel show
                                // is left to onOrientationChanged2.
                                if (playerView?.getPlayMode() == 1 || pkStatus == 0 || pkStatus == 200 || pkStatus == 5) {
                                    // Visible unless status 0, inviting or 5; for example 200 with
                                    // pkMode 1 gives true.
                                    val showPanel = if(pkStatus != 0 && !isPkInviting() && pkStatus != 5) true else false
                                    if (showPanel) {
                                        LiveCommonUtils2.LiveLog.logInfoWithTag("Live_Component","onPkPanelVisibility:true")
                                        val playerView = getComponentOrNull(PkPlayerView::class.java)
                                        playerView?.setPanelVisible(true)
                                    } else {
                                        LiveCommonUtils2.LiveLog.logInfoWithTag("Live_Component","onPkPanelVisibility:false")
                                        val playerView = getComponentOrNull(PkPlayerView::class.java)
                                        playerView?.setPanelVisible(false)
                                    }
                                    //渲染对方主播画面
                                    resizeVideoPlayerByPk(pkStatus, mediaType2)
                                } else {
                                    getComponentOrNull(PkPlayerView::class.java)
                                        ?.setPlayMode(1)
                                    pendingPanelShow = true

                                }
                                // Stored in both branches, so a deferred status is not handled
                                // again when the same status arrives later.
                                lastPkStatus = pkStatus
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the PK status and visitor fields, hides the panel and small video, and leaves
     * seiVisitorMedia, pkMode, avPanelShown and pendingPanelShow as they are.
     */
    override fun onLiveEnd() {
        runAfterInflate {
            lastPkStatus = 0
            visitorUid = 0
            mediaType2 = 0
            pkStatus = 0
            lastMediaType = 0
            lastResizedPkStatus = -1
            LiveCommonUtils2.LiveLog.logInfoWithTag("Live_Component", "onLiveEnd: roomId = $roomId")
            videoPlayerView?.setPkPanelState(View.GONE, false, "", 0)
            try {
                val playerView = getComponentOrNull(PkPlayerView::class.java)
                playerView?.updateVideoVisibility(false, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Completes a show deferred by onPkSideInfo for live type 2 or visitor media 2: the panel is
     * made visible, laid out with the stored status, and the flag cleared.
     */
    override fun onOrientationChanged2(orientation: Int, isSameOrientation: Boolean) {
        super.onOrientationChanged2(orientation, isSameOrientation)
        if (getLiveType() == 2 || seiVisitorMedia == 2) {
            if(pendingPanelShow)
            {
                val playerView = getComponentOrNull(PkPlayerView::class.java)
                playerView?.setPanelVisible(true)
                resizeVideoPlayerByPk(pkStatus,mediaType2)
                pendingPanelShow = false
            }
        }
    }

    /**
     * && binds tighter than ||: null counts as running, 0, 200 and 5 do not, and any other status
     * such as 3 does.
     */
    override fun isPkRunning(): Boolean {
        return pkStatus == null || pkStatus != 0 && pkStatus != 200 && pkStatus != 5
    }
}
