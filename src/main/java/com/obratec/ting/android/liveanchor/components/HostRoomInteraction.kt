/*
 * Declares the calls the anchor room's components make into the host, together with the queries
 * they need answered, such as the mic service, the room container, the texture view and the
 * mix-stream layout. The interface itself keeps no state. LiveAnchorRoomFragment holds same-named
 * methods whose publishing flag ties several of them together, as traced on the members below.
 */
package com.obratec.ting.android.liveanchor.components

import android.content.Context
import android.view.TextureView
import android.view.ViewGroup
import app.priletec.AiHelperViewModel
import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo
import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo
import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.liveim.mic.api.IXmMicService
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.WaitUser
import live.pk.entity.CommonMicPkPanelScore
import live.pk.entity.CommonMicPkPanelSyncRsp

/**
 * What the anchor room's components ask of the host: room start and publish steps, mic and
 * friend-mode events, the preview's beautify controls, and the room views. HostComponentInteraction
 * answers it by forwarding to the anchor fragment or to the component registered under a tag.
 */
interface HostRoomInteraction {
    /**
     * In LiveAnchorRoomFragment this marks the room as preparing, creates the bridge once and
     * hides the function layout; startRoomUi later clears the preparing mark and shows the layout
     * again.
     */
    fun onPrepareUi()
    fun startRoomUi()
    fun onAudienceModeAction()
    /**
     * The fragment's version sets a flag that turns refreshHostInfo and refreshAnchorState into
     * no-ops until startRoomUi clears it.
     */
    fun stopRoomRequests()
    fun getRoomMicService(): IXmMicService?
    fun enableAuxAudio()
    fun dismissInputPanel()
    fun showSoundEffectPanel()
    fun showNewFeatureDialogIfNeeded()
    fun finishIfNotHandled()
    fun onLoggedInElsewhere()
    fun showRoomNotice()
    fun setPortraitMode()
    fun refreshHostInfo()
    fun refreshAnchorState()
    fun showBeautifyDialog()
    fun toggleMirror()
    fun toggleCamera()
    fun startRoomCall()
    fun resumeRoomCore()
    fun onLiveInfoReady()
    /**
     * The fragment flips the camera when the media type is 1 and the mic otherwise.
     */
    fun toggleMicOrCamera()
    /**
     * The fragment does nothing without a mic service or once it is publishing. If the service
     * already publishes, it only records that; otherwise it resumes the publish and waits for
     * onPushStartResult.
     */
    fun tryStartPublish()
    fun onNetworkQuality(rtt: Int, akbps: Float, quality: Int)
    fun onPanelShown()
    fun onMicStatusChanged(micStatus: MicStatus?, isQueryMicStatus: Boolean)
    fun onMuteChanged(mute: Boolean)
    fun onSeatChanged(uid: Long)
    fun onHostMicLinked(
        micNum: Int,
        joinHostMicUserInfoList: List<JoinHostMicUserInfo>,
        xmMicService: IXmMicService,
        isVideoMediaType: Boolean,
        context: Context
    )
    fun onMicUserClick(targetUid: Long)
    fun onPkProgress(uid: Long)
    fun onUnreadCountChanged(unreadCount: Int)
    fun onMicSeatChanged(
        micPkPanelSyncRsp: CommonMicPkPanelSyncRsp?,
        anchorMicPkStatus: Int,
        micPkPanelScoreInfo: CommonMicPkPanelScore?
    )
    fun onHostMicChanged(time: Long)
    fun onMicUserUpdated(micPkPanelScore: CommonMicPkPanelScore, anchorMicPkStatus: Int)
    fun restartPlayback()
    /**
     * A code of 0 sets the fragment's publishing flag and leads to tryShowLiveStart. Any other
     * code, such as -1, clears the flag, logs the code and shows a toast.
     */
    fun onPushStartResult(stateCode: Int)
    /**
     * In the fragment this runs at most once per page, and only while publishing and while the UI
     * can be updated.
     */
    fun tryShowLiveStart()
    fun isScrollHostMuted(): Boolean
    fun onMicStateChanged(isMicing: Boolean, isMiced: Boolean)
    fun onMixStreamFailed(stateCode: Int)
    fun onAudienceModeEvent()
    fun openPrivateChat()
    /**
     * The fragment clears its publishing flag here, which lets a later tryStartPublish resume the
     * push.
     */
    fun handleDisconnect()
    fun getRoomContainer(): ViewGroup?
    fun showStickerDialog()
    fun reportLiveStart()
    fun isRoomFlagSet(): Boolean
    fun showNewFeatureDialog()
    fun onGroupOnlineUsersSynced(groupOnlineUserListSyncResult: GroupOnlineUserListSyncResult, visible: Boolean)
    fun onOnlineUsersInfo(onlineUserListSyncResult: OnlineUserListSyncResult)
    fun onHostChanged()
    fun getMixStreamLayoutInfo(anchorInfo: StreamInfo?, otherStreamInfos: List<StreamInfo?>?): Array<MixStreamLayoutInfo?>?
    fun getTextureView(): TextureView?
    fun showGiftPanel()
    fun isMicRoomJoined(): Boolean
    fun onScoreChanged(uid: Long, roomId: Long, volume: Double)
    fun onRequestJoinAnchor(waitUser: WaitUser?)
    fun getChatHelper(): AiHelperViewModel
    fun isRoomVisible(): Boolean
    fun showChatBlockMask(isShow: Boolean)
    fun releaseMicResources()
}
