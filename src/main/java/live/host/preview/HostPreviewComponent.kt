/*
 * Keeps the PK state of a live room (status, panel mode, visitor media type, visitor uid and
 * stream id). It reshapes the host preview, the mixed stream layout and the global PkStatus in
 * LiveClientManager to match that state. onAttachRoom should run first: it fetches the mic service
 * and preview container used later, publishes the starting status and starts watching room modes.
 * Panel-sync callbacks change pkStatus, then either restore the normal layout through
 * refreshMixStream or set up the PK preview through updatePreview. Mic-status callbacks bind the
 * visitor stream to a TextureView, and buildMixStreamInfos maps the state onto a 720 by 1280
 * canvas.
 */
package live.host.preview

import PK.Draberex.MicStatus

import android.view.TextureView
import android.widget.FrameLayout

import app.audience.mic.MediaSideInfoComponent

import app.live.ids2.LiveViewIds
import app.live.mode.RoomModeManager
import app.liveroom.RoomStateProvider
import app.livelog.LiveLogger
import app.livestream.LiveClientManager
import app.live.position.LiveViewPositionManager
import app.playback4.QuataTixView2
import app.stats2.DensityUtils
import app.support2.JsonUtils
import live.pkvideo.PkPlayerView

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkStatus
import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo
import com.obratec.ting.android.cylenia.lib.data.StreamInfo

import live.pk.entity.CommonPkMicStatusRsp
import live.pk.entity.CommonPkPanelSyncRsp

class HostPreviewComponent : MediaSideInfoComponent(), PkMicListener {
    /**
     * Created on demand and replaced whenever the visitor preview is rebuilt; each new view is
     * added at index 0 of previewContainer, so it sits beneath the container's other children.
     */
    private var previewView: TextureView? = null
    private var previewContainer: FrameLayout? = null
    /**
     * Uid of the visiting anchor, set only from panel sync and passed to PkPlayerView and
     * PkStatus.
     */
    private var pkUid = 0L
    private var visitorStreamId: String? = null
    /**
     * Visitor media type from mic or panel sync: null until a sync arrives, 0 after a reset, and 1
     * or 2 choose different preview paths below.
     */
    private var mediaType: Int? = null
    /**
     * pkStatus and panelMode both start at 0, which every check here treats as no PK; they change
     * only in onPkPanelSync or in the mode observer's reset.
     */
    private var pkStatus = 0
    private var panelMode = 0

    /**
     * True only when pkStatus is 200 and panelMode is anything but 1; callers handle this case
     * like status 0 when restoring layouts.
     */
    private fun isPkInProgress(): Boolean {
        return pkStatus == 200 && panelMode != 1
    }

    /**
     * Non-PK-room path: detaches the current previewView, then in the landscape case builds a new
     * TextureView in the right half and shows both PkPlayerView videos; otherwise it hides the
     * preview and both videos.
     */
    private fun resizeHostPreview(isPkStart: Boolean) {
        LiveCommonUtils2.LiveLog.logInfoWithTag(
            "Live_Component",
            "resizeHostPreviewView: MediaType = $mediaType + 对方流ID = $visitorStreamId"
        )
        val pkView = getComponent(PkPlayerView::class.java)
        ScreenUtil.removeFromParent(previewView)
        if (isLandscapePkPreview()) {
            previewView = TextureView(activityContext)
            previewContainer?.addView(previewView, 0)
            ViewUtils.showViews(previewView)
            previewView?.setLayoutParams(createPreviewLayoutParams(isPkOther = true))
            pkView?.setVisitorUid(hostUid)
            pkView?.updateVideoVisibility(true, true)
        } else {
            ViewUtils.hideViews(previewView)
            pkView?.updateVideoVisibility(false, false)
        }
    }

    /**
     * True only when liveType is 1, mediaType is 2 and pkStatus is 3, 4 or 7; for example liveType
     * 1, mediaType 2, pkStatus 5 gives false.
     */
    private fun isLandscapePkPreview(): Boolean {
        if (liveType != 1) return false
        return mediaType == 2 && when (pkStatus) {
            3,
            4,
            7 -> true
            else -> false
        }
    }

    private fun isPkRoom(): Boolean {
        return liveType == 2
    }

    /**
     * Rebuilds the mix layout through the mic service, then runs the non-start preview path; it
     * runs after every reset of the status to 0.
     */
    private fun refreshMixStream() {
        val micService = micService
        micService?.updateMixStreamInfo()
        updatePreview(isPkStart = false)
    }

    private fun updatePreview(isPkStart: Boolean) {
        // Skips all view work when canUpdateUi is false, while the state fields the caller already
        // changed stay as they are.
        if (!canUpdateUi()) return
        if (isPkRoom()) {
            resizePkPreview(isPkStart)
        } else {
            resizeHostPreview(isPkStart)
        }
    }

    /**
     * PK-room path; it returns with no change if QuataTixView2 or its video view is absent.
     */
    private fun resizePkPreview(isPkStart: Boolean) {
        val micView = getComponent(QuataTixView2::class.java) ?: return
        val videoView = micView.getVideoView() ?: return
        LiveCommonUtils2.LiveLog.logInfoWithTag(
            "Live_Component",
            "resizeHostPreviewView: MediaType = " + mediaType + " + 对方流ID = " + visitorStreamId
        )
        val pkView = getComponent(PkPlayerView::class.java)
        if (isPkStart) {
            // On start, the anchor's own video moves into the left-half box from
            // createPreviewLayoutParams.
            videoView.setLayoutParams(createPreviewLayoutParams(isPkOther = false))
            if (pkStatus == 3
                || pkStatus == 4
                || pkStatus == 7
            ) {
                // mediaType 1 shows the visitor through PkPlayerView; mediaType 2 rebuilds a
                // right-half TextureView, which onPkMicStatusSync binds to the visitor stream.
                if (mediaType == 1) {
                    ViewUtils.hideViews(previewView)
                    pkView?.setVisitorUid(pkUid)
                } else if (mediaType == 2) {
                    ScreenUtil.removeFromParent(previewView)
                    previewView = TextureView(activityContext)
                    previewContainer?.addView(previewView, 0)
                    ViewUtils.showViews(previewView)
                    previewView?.setLayoutParams(createPreviewLayoutParams(isPkOther = true))
                }
            } else {
                pkView?.hideVideoView()
            }
            // For mediaType 2, the PkPlayerView video is shown only outside statuses 3, 4 and 7,
            // where the TextureView takes its place.
            if (mediaType == 1) {
                pkView?.updateVideoVisibility(true, false)
            } else {
                pkView?.updateVideoVisibility(
                    (pkStatus != 3
                            && pkStatus != 4
                            && pkStatus != 7),
                    false
                )
            }
        } else {
            // Ending restores the anchor video to match-parent (-1, -1) and detaches the visitor
            // preview, so the next start has to rebuild it.
            ViewUtils.hideViews(previewView)
            pkView?.updateVideoVisibility(false, false)
            ScreenUtil.removeFromParent(previewView)
            videoView.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
        }
    }

    /**
     * Builds a box half the screen width wide and two-thirds of the width tall; a screen width of
     * 1080 gives 540 by 720, and the visitor box gets leftMargin 540. The top margin sits 10dp
     * below the full header only when its position is known; otherwise it stays 0.
     */
    private fun createPreviewLayoutParams(isPkOther: Boolean): FrameLayout.LayoutParams {
        val screenWidth = DensityUtils.getScreenWidth(activityContext)
        val height = screenWidth * 2 / 3
        val width = screenWidth / 2
        val params = FrameLayout.LayoutParams(width, height)
        if (isPkOther) {
            params.leftMargin = width
        }
        val positionInfo = LiveViewPositionManager.getInstance().getPositionInfo("type_full_header")
        if (positionInfo != null) {
            params.topMargin =
                positionInfo.bottom + DensityUtils.dipToPx(activityContext, 10f)
        }
        return params
    }

    override fun onAttachRoom() {
        super.onAttachRoom()
        val service = getComponent(RoomStateProvider::class.java)
        // micService and previewContainer stay null until this runs, and every later use of them
        // is null-safe, so earlier syncs update state without touching views.
        micService = service?.micService3
        // Re-publishes state held from before attach: null when pkStatus is 0 or isPkInProgress
        // holds, otherwise a PkStatus without the visitor uid.
        previewContainer = findViewById(LiveViewIds.livecomm_room_layer_1) as FrameLayout?
        LiveClientManager.getInstance().pkStatus =
            if (pkStatus != 0 && !isPkInProgress())
                PkStatus(pkStatus, panelMode, if (mediaType == 2) 2 else null)
            else null
        observeLiveState()
    }

    private fun observeLiveState() {
        // Without a fragment, no observer is registered; the observer is tied to the fragment's
        // lifecycle.
        val fragment = fragment ?: return
        val modeListLiveData = RoomModeManager.getInstance().getModeListLiveData()
        modeListLiveData.observe(fragment) { liveStateEvent ->
            if (!RoomModeManager.hasPrimaryMode()) {
                pkStatus = 0
                panelMode = 0
                mediaType = 0
                notifyPkStatus(pkStatus, panelMode)
                refreshMixStream()
            }
        }
    }

    override fun onDetachRoom() {
        super.onDetachRoom()
        // Clears the global status so that it does not outlive this room.
        LiveClientManager.getInstance().pkStatus = null
    }

    override fun onPkMicStatusSync(micStatusRsp: CommonPkMicStatusRsp?) {
        // Handled only in a PK room or when panelMode is 2. A null response clears visitorStreamId
        // and mediaType and binds nothing.
        if (!isPkRoom() && panelMode != 2) return
        visitorStreamId = micStatusRsp?.mVisitorStreamId
        mediaType = micStatusRsp?.visitorRole
        // Republished so that the new mediaType reaches PkStatus.
        notifyPkStatus(pkStatus, panelMode)
        val micStatus = micStatusRsp?.mMicStatus
        LiveLogger.logInfoTag(
            "Live_Component",
            "-----handlePkMicStatusSync mMediaType=" + mediaType + " + micStatus=" + micStatus + " mVisitorStreamID = " + visitorStreamId + " pkStatus = " + pkStatus
        )
        if (micStatus == MicStatus.MIC_STATUS_OPEN.getValue()) {
            if (mediaType == 2) {
                // The TextureView is created once and reused for later open-mic syncs; only
                // mediaType 2 with an open mic binds the visitor stream to it.
                if (previewView == null) {
                    previewView = TextureView(activityContext)
                    previewContainer?.addView(previewView, 0)
                }
                val service = micService
                if (service != null) {
                    service.updatePlayView(visitorStreamId, previewView)
                }
            }
        }
    }

    private fun notifyPkStatus(status: Int, mode: Int) {
        // Publishes null when status is 0, or in a PK room when isPkInProgress holds. Otherwise it
        // publishes a PkStatus with the mode, 2 only for mediaType 2, and the current pkUid.
        LiveClientManager.getInstance().pkStatus =
            if (status == 0 || (isPkInProgress() && liveType == 2))
                null
            else
                PkStatus(
                    status,
                    mode,
                    if (mediaType == 2) 2 else null,
                    pkUid
                )
    }

    override fun onPkPanelSync(panelSyncRsp: CommonPkPanelSyncRsp) {
        // Ignored unless the room is a PK room or the mode is 2; panelMode updates on every
        // accepted sync, but layouts change only when pkStatus changes.
        if (!isPkRoom() && panelSyncRsp.mode != 2) return
        panelMode = panelSyncRsp.mode
        LiveLogger.logInfoTag(
            "Live_Component",
            "handlePkPanelSync: " + JsonUtils.toJson(panelSyncRsp) + "  "
        )
        if (panelSyncRsp.pkStatus != pkStatus) {
            pkStatus = panelSyncRsp.pkStatus
            // Each notify reflects the fields at that moment; the later calls, made after
            // mediaType and pkUid change, set the final PkStatus.
            notifyPkStatus(pkStatus, panelMode)
            // Status 0 or the isPkInProgress case restores the single-anchor layout; any other new
            // status reads the visitor anchor's info and starts the PK preview.
            if (pkStatus == 0 || isPkInProgress()) {
                mediaType = 0
                notifyPkStatus(pkStatus, panelMode)
                refreshMixStream()
            } else {
                micService?.updateMixStreamInfo()
                pkUid = panelSyncRsp.visitorAnchorInfo.mUid
                mediaType = panelSyncRsp.visitorAnchorInfo.mediaType
                notifyPkStatus(pkStatus, panelMode)
                updatePreview(isPkStart = true)
            }
        }
    }

    /**
     * Public entry point that returns buildMixStreamInfos unchanged.
     */
    fun getMixStreamLayoutInfo(
        anchorInfo: StreamInfo?,
        otherStreamInfos: List<StreamInfo?>?
    ): Array<MixStreamLayoutInfo?> {
        return buildMixStreamInfos(anchorInfo, otherStreamInfos)
    }

    private fun buildMixStreamInfos(
        anchorInfo: StreamInfo?,
        otherStreamInfos: List<StreamInfo?>?
    ): Array<MixStreamLayoutInfo?> {
        // The array holds two entries when any other stream exists, else one; only the first other
        // stream is placed, and a null first entry gives a null streamID.
        val i: Int = if ((otherStreamInfos?.size ?: 0) > 0) 2 else 1

        val mixStreamLayoutInfo = Array<MixStreamLayoutInfo?>(i) { null }

        var layoutInfo: MixStreamLayoutInfo = MixStreamLayoutInfo()
        var str: String?
        LiveLogger.logStreamMix("getAnchorMixStreamInfoOnPk:otherStreamInfos.size=" + otherStreamInfos?.size + " + pkStatus=" + pkStatus)
        LiveCommonUtils2.LiveLog.logInfoWithTag(
            "Live_Component",
            "开始混流布局切换: size " + otherStreamInfos?.size + " mPkStatus = " + pkStatus
        )
        // Restore layout for status 0, status 5 or the isPkInProgress case: the anchor fills 0,0
        // to 720,1280 and the other stream gets an empty 0,0,0,0 rectangle.
        if (pkStatus == 0 || isPkInProgress() || pkStatus == 5) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("Live_Component", "----混流恢复")

            layoutInfo.streamID = anchorInfo?.streamId
            layoutInfo.left = 0
            layoutInfo.top = 0
            layoutInfo.right = 720
            layoutInfo.bottom = 1280

            mixStreamLayoutInfo[0] = layoutInfo

            if ((otherStreamInfos?.size ?: 0) > 0) {
                layoutInfo = MixStreamLayoutInfo()

                val firstStream = otherStreamInfos?.get(0)
                if (firstStream != null) {
                    str = firstStream.streamId
                } else {
                    str = null
                }

                layoutInfo.streamID = str
                layoutInfo.left = 0
                layoutInfo.top = 0
                layoutInfo.right = 0
                layoutInfo.bottom = 0

                val num = 1
                mixStreamLayoutInfo[num] = layoutInfo
            }

            return mixStreamLayoutInfo
        } else {
            LiveCommonUtils2.LiveLog.logInfoWithTag("Live_Component", "混流布局面板显示")

            // Panel layout: two 360 by 480 tiles side by side from top 400 to 880, the anchor on
            // the left (0 to 360) and the other stream on the right (360 to 720).
            layoutInfo.streamID = anchorInfo?.streamId
            layoutInfo.left = 0
            layoutInfo.top = 400
            layoutInfo.right = 360
            layoutInfo.bottom = 880

            mixStreamLayoutInfo[0] = layoutInfo

            if ((otherStreamInfos?.size ?: 0) <= 0) {
            } else {
                layoutInfo = MixStreamLayoutInfo()

                val firstStream = otherStreamInfos?.get(0)
                if (firstStream != null) {
                    str = firstStream.streamId
                } else {
                    str = null
                }

                layoutInfo.streamID = str
                layoutInfo.left = 360
                layoutInfo.top = 400
                layoutInfo.right = 720
                layoutInfo.bottom = 880

                val num = 1
                mixStreamLayoutInfo[num] = layoutInfo
            }

            return mixStreamLayoutInfo
        }
    }
}
