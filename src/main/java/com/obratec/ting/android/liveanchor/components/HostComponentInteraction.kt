/*
 * Routes events between a live room's host-side components and the anchor room fragment, as the
 * host counterpart of the audience interaction it extends. Each request goes one of two ways: to
 * the room fragment, but only when it is a LiveAnchorRoomFragment, or to a component found by name
 * with getComponentByName and cast to the interface that call needs. The mic view, room-state,
 * countdown and header interfaces mostly alias the host methods, so one request may reach the same
 * code under several names. When there is no anchor fragment, the calls bound to it do nothing and
 * its boolean queries answer false.
 */
package com.obratec.ting.android.liveanchor.components

import android.content.Context
import android.view.TextureView
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.Keep
import app.stats2.ToastUtil
import app.live.ids2.LiveViewIds
import app.live.header2.HostHeaderComponent
import app.live.header2.LamiaHeaderController
import app.live.beautify.BeautifyControls
import app.live.beautify.BeautifyDialogFragment
import app.live.beautify.MicServiceProvider
import app.live.gift2.AudienceGiftView
import app.live.mode.RoomModeManager
import app.livechat.LoveModeManager
import app.priletec.AiHelperViewModel
import app.liveroom.RoomControl
import app.liveroom.RoomStateProvider
import app.chat.ChatMessageFactory
import app.chat.ChatRoomCallback
import live.chat3.LiveRoomCallback
import app.playback4.PlaybackController
import live.chat2.LivePrivateChatComponent
import live.countdown.CountdownCallback
import live.host.preview.HostPreviewComponent
import live.overlay.ViewStubProvider
import login.UserInfoManager
import telrorex.TelroRexView
import live.pk.entity.CommonMicPkPanelScore
import live.pk.entity.CommonMicPkPanelSyncRsp
import app.playback4.HostMicComponent
import app.playback4.QuataTixView2
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lifecycle.Component
import com.obratec.ting.android.liveanchor.LiveAnchorRoomFragment
import com.obratec.ting.android.calravio.components.component2.AudienceComponentInteraction
import com.obratec.ting.android.calravio.view.mic.host.JoinHostMicUserInfo
import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo
import com.obratec.ting.android.cylenia.lib.data.StreamInfo
import com.obratec.ting.android.liveim.mic.api.IXmMicService
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult
import com.obratec.ting.android.liveim.micmessage.entity.WaitUser
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.zalvidor.ZalviDorManager.TraceBuilder

class HostComponentInteraction @Keep constructor() : AudienceComponentInteraction(),
    LamiaHeaderController,
    RoomStateProvider,
    MicServiceProvider,
    QuataTixView2,
    CountdownCallback,
    ViewStubProvider,
    HostRoomInteraction {
    // The room fragment, only when it is an anchor room
    private val anchorFragment: LiveAnchorRoomFragment? by lazy {
        // The lookup runs on first access, and Kotlin's lazy keeps its result, null included, for
        // the life of this object. A room fragment set after that first access is never picked up.
        roomFragment?.let { findAnchorFragment(it) }
    }

    /**
     * The safe cast yields null for any fragment that is not an anchor room. That null turns every
     * anchorFragment?. call in this class into a no-op.
     */
    private fun findAnchorFragment(fragment: BaseRoomFragment<*>?): LiveAnchorRoomFragment? {
        return fragment as? LiveAnchorRoomFragment
    }

    override fun onPrepareUi() {
        anchorFragment?.onPrepareUi()
    }

    override fun startRoomUi() {
        anchorFragment?.startRoomUi()
    }

    override fun onAudienceModeAction() {
        // no-op in host mode
    }

    override fun stopRoomRequests() {
        anchorFragment?.stopRoomRequests()
    }

    override fun getRoomMicService(): IXmMicService? {
        return anchorFragment?.getRoomMicService()
    }


    /**
     * This keeps the parent's value, while getRoomMicService and getMicService3 both read the
     * anchor room's service.
     */
    override val micService: IXmMicService?
        get() = super.micService

    /**
     * The mic service that drives the host's camera preview and beautify: the anchor room's.
     */
    override fun getMicService3(): IXmMicService? {
        return anchorFragment?.getRoomMicService()
    }

    override fun enableAuxAudio() {
        anchorFragment?.enableAuxAudio()
    }

    override fun dismissInputPanel() {
        anchorFragment?.dismissInputPanel()
    }

    override fun showSoundEffectPanel() {
        anchorFragment?.showSoundEffectPanel()
    }

    override fun showNewFeatureDialogIfNeeded() {
        anchorFragment?.showNewFeatureDialogIfNeeded()
    }

    override fun finishIfNotHandled() {
        anchorFragment?.finishIfNotHandled()
    }

    override fun onLoggedInElsewhere() {
        anchorFragment?.onLoggedInElsewhere()
    }

    override fun showRoomNotice() {
        anchorFragment?.showRoomNotice()
    }

    override fun setPortraitMode() {
        anchorFragment?.setPortraitMode()
    }

    override fun refreshHostInfo() {
        anchorFragment?.refreshHostInfo()
    }

    override fun refreshAnchorState() {
        anchorFragment?.refreshAnchorState()
    }

    override fun showBeautifyDialog() {
        // The is check skips the call quietly when the preview component is missing or lacks
        // BeautifyControls. toggleMirror, toggleCamera and showStickerDialog use the same guard.
        val component: Component? = getComponentByName("HostVideoPreviewComponent")
        if (component is BeautifyControls) {
            component.showBeautifyDialog()
        }
    }

    override fun toggleMirror() {
        val component: Component? = getComponentByName("HostVideoPreviewComponent")
        if (component is BeautifyControls) {
            component.toggleMirror()
        }
    }

    override fun toggleCamera() {
        val component: Component? = getComponentByName("HostVideoPreviewComponent")
        if (component is BeautifyControls) {
            component.toggleCamera()
        }
    }

    override fun startRoomCall() {
        anchorFragment?.startRoomCall()
    }

    override fun resumeRoomCore() {
        anchorFragment?.resumeRoomCore()
    }

    override fun onLiveInfoReady() {
        anchorFragment?.onLiveInfoReady()
    }

    override fun toggleMicOrCamera() {
        anchorFragment?.toggleMicOrCamera()
    }

    override fun tryStartPublish() {
        anchorFragment?.tryStartPublish()
    }

    override fun onNetworkQuality(rtt: Int, akbps: Float, quality: Int) {
        // A nullable cast lets a missing component through as null, so the call is skipped. It
        // throws ClassCastException if a component of another type is registered under the name,
        // and this method catches nothing.
        val component: Component? = getComponentByName("LamiaHeaderComponent")
        (component as HostHeaderComponent?)?.updateNetworkQuality(rtt, akbps, quality)
    }

    override fun onPanelShown() {
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onPanelShown()
    }

    override fun onMicStatusChanged(micStatus: MicStatus?, isQueryMicStatus: Boolean) {
        // Query replies change nothing here. For example, isAllowJoin true with isQueryMicStatus
        // false shows the second message and passes the status to the mic component. A query
        // reply, or a null status, shows no toast and updates nothing.
        if (micStatus != null && !isQueryMicStatus) {
            var message = "已关闭观众连线"
            if (micStatus.isAllowJoin) {
                message = "已开启观众连线"
            }
            ToastUtil.showToast(message)
            val component: Component? = getComponentByName("HostMicComponent")
            (component as HostMicComponent?)?.updateMicStatus(micStatus)
        }
    }

    override fun onMuteChanged(mute: Boolean) {
        // The mute flag is inverted into the enabled argument; keep the two in sync if either
        // side's meaning changes.
        anchorFragment?.setMicEnabled(!mute)
        // Friend mode gets the raw flag rather than the inverted one: mute true leads to
        // setMicEnabled(false) and then onVoiceChanged(true).
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onVoiceChanged(mute)
    }

    override fun onSeatChanged(uid: Long) {
        // The chat list is told the user is now on mic (true); onUserLeft sends false for the same
        // user. Both methods then pass the change on to friend mode.
        var component: Component? = getComponentByName("ChatListComponent")
        (component as ChatRoomCallback?)?.onUserMicStateChanged(uid, true)
        component = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onSeatChanged(uid)
    }

    override fun onHostMicLinked(
        micNum: Int,
        joinHostMicUserInfoList: List<JoinHostMicUserInfo>,
        xmMicService: IXmMicService,
        isVideoMediaType: Boolean,
        context: Context
    ) {
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onHostMicLinked(
            micNum,
            joinHostMicUserInfoList,
            xmMicService,
            isVideoMediaType,
            context
        )
    }

    override fun onMicUserClick(targetUid: Long) {
        // In that room mode, a click on a mic user only queries that user's love time. The mic
        // component's setPosition is never reached.
        if (RoomModeManager.isMode2Active()) {
            LoveModeManager.getInstance().queryLoveTime(targetUid)
            return
        }
        val component: Component? = getComponentByName("HostMicComponent")
        if (component is PlaybackController) {
            component.setPosition(targetUid)
        }
    }

    override fun onPkProgress(uid: Long) {
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onPkProgress(uid)
    }

    override fun onUnreadCountChanged(unreadCount: Int) {
        try {
            // If no bottom bar is registered, the !! throws and the catch prints the trace, so the
            // unread count is dropped instead of crashing the caller.
            val component: Component = getComponentByName("BottomBarComponent")!!
            (component as RoomControl?)?.setSeatCount(unreadCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMicSeatChanged(
        micPkPanelSyncRsp: CommonMicPkPanelSyncRsp?,
        anchorMicPkStatus: Int,
        micPkPanelScoreInfo: CommonMicPkPanelScore?
    ) {
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onMicSeatChanged(
            micPkPanelSyncRsp,
            anchorMicPkStatus,
            micPkPanelScoreInfo
        )
    }

    override fun onHostMicChanged(time: Long) {
        anchorFragment?.onHostMicChanged(time)
    }

    override fun onMicUserUpdated(micPkPanelScore: CommonMicPkPanelScore, anchorMicPkStatus: Int) {
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onMicUserUpdated(micPkPanelScore, anchorMicPkStatus)
    }

    override fun restartPlayback() {
        anchorFragment?.restartPlayback()
    }

    override fun onPushStartResult(stateCode: Int) {
        anchorFragment?.onPushStartResult(stateCode)
    }

    override fun tryShowLiveStart() {
        anchorFragment?.tryShowLiveStart()
    }

    override fun isScrollHostMuted(): Boolean {
        // The == true makes a null fragment, a null scroll host or a null result all answer false.
        return roomFragment?.getScrollHost()?.isMuted() == true
    }

    override fun onMicStateChanged(isMicing: Boolean, isMiced: Boolean) {
        // Each component gets its own try block, so a missing or mistyped component in one step
        // does not stop the steps after it. The TelroRex cast is not nullable and throws even when
        // the lookup returns null.
        try {
            // A hard cast; any failure lands in the catch below.
            val component: Component? = getComponentByName("TelroRexComponent")
            (component as TelroRexView).onPendantExpanded(isMicing)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val component2: Component? = getComponentByName("BottomBarComponent")
            (component2 as RoomControl?)?.setMicEnabled(isMicing)
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        try {
            val component3: Component? = getComponentByName("FriendModeComponent")
            val callback = component3 as LiveRoomCallback
            // Once on mic, friend mode gets the room detail, which is null when there is no anchor
            // fragment. Otherwise it is reset.
            if (isMiced) {
                callback.updateLiveDetail(anchorFragment?.getRoomDetail())
            } else {
                callback.onRoomReset()
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
    }

    override fun onMixStreamFailed(stateCode: Int) {
        anchorFragment?.onMixStreamFailed(stateCode)
    }

    override fun onAudienceModeEvent() {
        // no-op in host mode
    }

    override fun openPrivateChat() {
        // A guest is only sent to login and the method returns, so the invite does not resume by
        // itself after login completes.
        if (!UserInfoManager.isLoggedIn()) {
            UserInfoManager.loginWithDefault(BaseApplication.getMyApplicationContext())
            return
        }
        try {
            val component: Component? = getComponentByName("PrivateChatComponent")
            if (component is LivePrivateChatComponent) {
                val anchorComponent = component as LivePrivateChatComponent
                // Without an anchor fragment this is false, and the share JSON passed next is
                // null.
                val isVerifiedRole = anchorFragment?.isVerifiedSelf() == true
                anchorComponent.inviteToRoom(null, isVerifiedRole, anchorFragment?.getShareJson())
                // The trace is recorded only after an invite was sent. Nothing is traced when the
                // component is missing or of another type.
                TraceBuilder().setMetaId(35490)
                    .setServiceId("dialogView")
                    .put("currPage", "LiveAnchorRoomFragment")
                    .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleDisconnect() {
        anchorFragment?.handleDisconnect()
    }

    override fun getRoomContainer(): ViewGroup? {
        // Both lookups search the room fragment's views by id and return null when the view is not
        // in its layout.
        return roomFragment.findViewById<ViewGroup?>(LiveViewIds.live_lamia_room_container)
    }

    override fun getViewStub(): ViewStub? {
        return roomFragment.findViewById<ViewStub?>(LiveViewIds.live_vote_stub)
    }

    override fun showStickerDialog() {
        val component: Component? = getComponentByName("HostVideoPreviewComponent")
        if (component is BeautifyControls) {
            component.showStickerDialog()
        }
    }

    override fun reportLiveStart() {
        anchorFragment?.reportLiveStart()
    }

    override fun isRoomFlagSet(): Boolean {
        // The default is false when there is no anchor fragment.
        return anchorFragment?.isRoomFlagSet() ?: false
    }

    override fun showNewFeatureDialog() {
        // This goes to the same fragment method as showNewFeatureDialogIfNeeded, so the fragment
        // decides whether the dialog appears.
        anchorFragment?.showNewFeatureDialogIfNeeded()
    }

    override fun onGroupOnlineUsersSynced(
        groupOnlineUserListSyncResult: GroupOnlineUserListSyncResult,
        visible: Boolean
    ) {
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onGroupOnlineUsersSynced(
            groupOnlineUserListSyncResult,
            visible
        )
    }

    override fun onOnlineUsersInfo(onlineUserListSyncResult: OnlineUserListSyncResult) {
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onOnlineUsersInfo(onlineUserListSyncResult)
    }

    override fun onHostChanged() {
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onHostChanged()
    }

    override fun getMixStreamLayoutInfo(
        anchorInfo: StreamInfo?,
        otherStreamInfos: List<StreamInfo?>?
    ): Array<MixStreamLayoutInfo?>? {
        val component: Component? = getComponentByName("HostVideoPkComponent")
        // The layout comes from the video PK component, read as a HostPreviewComponent. The result
        // is null when that component is not registered.
        return (component as HostPreviewComponent?)?.getMixStreamLayoutInfo(
            anchorInfo,
            otherStreamInfos
        )
    }

    override fun getTextureView(): TextureView? {
        val component: Component? = getComponentByName("HostVideoPreviewComponent")
        // Unlike the beautify calls, which check with is, this cast throws if the preview
        // component is registered but is not a BeautifyDialogFragment. getVideoView reaches it
        // too.
        return (component as BeautifyDialogFragment?)?.getTextureView()
    }

    override fun showGiftPanel() {
        try {
            val component3: Component? = getComponentByName("GiftPanelComponent")
            // The is check and the try block both guard this call, so a missing or failing gift
            // panel only prints a trace.
            if (component3 is AudienceGiftView) {
                component3.showDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isMicRoomJoined(): Boolean {
        val component: Component? = getComponentByName("HostMicComponent")
        // The answer is false when no mic component is registered. isOnMic answers from this
        // method as well.
        return (component as HostMicComponent?)?.isMicRoomJoined() ?: false
    }

    override fun onScoreChanged(uid: Long, roomId: Long, volume: Double) {
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onScoreChanged(uid, roomId, volume)
    }

    override fun onRequestJoinAnchor(waitUser: WaitUser?) {
        // A wait-user message is added to the chat only when the anchor fragment exists and
        // reports it can update its UI. A null waitUser, or a null message from the factory, adds
        // nothing.
        if (anchorFragment?.canUpdateUi() == true && waitUser != null) {
            val chatMsg: CommonChatMessage? =
                ChatMessageFactory.createWaitUserMsg(waitUser)
            if (chatMsg != null) {
                anchorFragment?.onChatMessageAdded(chatMsg)
            }
        }
    }

    override fun getChatHelper(): AiHelperViewModel {
        // Without an anchor fragment, each call creates a new AiHelperViewModel. Callers then get
        // separate instances, and no state is shared between them. getStatusCallback answers the
        // same way.
        return anchorFragment?.getChatHelper() ?: AiHelperViewModel()
    }

    override fun isRoomVisible(): Boolean {
        val currentFragment = anchorFragment
        // A local copy reads the lazy property once and lets the smart cast apply. No fragment
        // means not visible, which also stops the header ticker through isHeaderShown.
        return currentFragment != null && currentFragment.isRealVisable
    }

    override fun showChatBlockMask(isShow: Boolean) {
        anchorFragment?.setChatBlockedByC(isShow)
    }

    override fun releaseMicResources() {
        anchorFragment?.releaseMicResources()
    }

    // ---- QuataTixView2: the mic component's view calls, answered by the host methods above ----

    override fun updateMicState(isMicing: Boolean, isMiced: Boolean) {
        // From here on, the mic view's calls reuse the host methods above. A change to a host
        // method therefore also changes how the mic component's callbacks behave.
        onMicStateChanged(isMicing, isMiced)
    }

    /**
     * The mic service reconnected: the mixed input and the stream are resumed.
     */
    override fun onMicClosed() {
        restartPlayback()
    }

    override fun showGroupOnlineUsers(groupOnlineUserListSyncResult: GroupOnlineUserListSyncResult, visible: Boolean) {
        onGroupOnlineUsersSynced(groupOnlineUserListSyncResult, visible)
    }

    override fun updateMicPkPanel(
        micPkPanelSyncRsp: CommonMicPkPanelSyncRsp?,
        anchorMicPkStatus: Int,
        micPkPanelScoreInfo: CommonMicPkPanelScore?
    ) {
        onMicSeatChanged(micPkPanelSyncRsp, anchorMicPkStatus, micPkPanelScoreInfo)
    }

    override fun onConnectStateChanged(stateCode: Int) {
        onPushStartResult(stateCode)
    }

    override fun hideMicPkPanel() {
        // Hiding the PK panel has no host method of its own and goes straight to friend mode with
        // false.
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.setPkPanelVisible(false)
    }

    override fun updateMicPkScore(micPkPanelScore: CommonMicPkPanelScore, anchorMicPkStatus: Int) {
        onMicUserUpdated(micPkPanelScore, anchorMicPkStatus)
    }

    override fun buildMixStreamLayout(anchorInfo: StreamInfo?, otherStreamInfos: List<StreamInfo>?): Array<MixStreamLayoutInfo?>? {
        // The list of non-null stream infos is accepted where nullable elements are expected, so
        // it is passed on unchanged.
        return getMixStreamLayoutInfo(anchorInfo, otherStreamInfos)
    }

    override fun joinMicSession(
        micNum: Int,
        joinHostMicUserInfoList: MutableList<JoinHostMicUserInfo>,
        xmMicService: IXmMicService,
        isVideoMediaType: Boolean,
        context: Context
    ) {
        onHostMicLinked(micNum, joinHostMicUserInfoList, xmMicService, isVideoMediaType, context)
    }

    /**
     * The anchor was kicked out of the mic room, which happens when the account logs in elsewhere.
     */
    override fun resetMicView() {
        onLoggedInElsewhere()
    }

    override fun getVideoView(): TextureView? {
        return getTextureView()
    }

    override fun onLeaveMic() {
        handleDisconnect()
    }

    override fun refreshMicPanel() {
        val component: Component? = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.refreshView()
    }

    override fun onUserJoined(uid: Long) {
        onSeatChanged(uid)
    }

    override fun onUserLeft(uid: Long) {
        // This mirrors onSeatChanged, except friend mode gets onAnchorLeft rather than
        // onSeatChanged.
        var component: Component? = getComponentByName("ChatListComponent")
        (component as ChatRoomCallback?)?.onUserMicStateChanged(uid, false)
        component = getComponentByName("FriendModeComponent")
        (component as LiveRoomCallback?)?.onAnchorLeft(uid)
    }

    override fun updateUnreadCount(unreadCount: Int) {
        onUnreadCountChanged(unreadCount)
    }

    override fun onMicStatusSynced(micStatus: MicStatus?, isQueryMicStatus: Boolean) {
        onMicStatusChanged(micStatus, isQueryMicStatus)
    }

    override fun onVolumeChanged(uid: Long, roomId: Long, volume: Double) {
        onScoreChanged(uid, roomId, volume)
    }

    override fun setMicPanelVisible(isShow: Boolean) {
        // Showing goes through onPanelShown. Hiding has no host method and calls friend mode's
        // onPanelHidden directly.
        if (isShow) {
            onPanelShown()
        } else {
            val component: Component? = getComponentByName("FriendModeComponent")
            (component as LiveRoomCallback?)?.onPanelHidden()
        }
    }

    // ---- RoomStateProvider ----

    override fun onError3() {
        // This takes the same path as onMicClosed: the anchor fragment restarts playback.
        restartPlayback()
    }

    override fun hideGiftPanel() {
        anchorFragment?.setGiftPanelVisible(false)
    }

    override fun onRefresh2() {
        refreshHostInfo()
    }

    override fun onMicStart() {
        startRoomCall()
    }

    override fun onMicStop() {
        releaseMicResources()
    }

    override fun refreshSeats() {
        // The bottom bar's line ("连麦") button: the anchor's mic panel.
        (getComponentByName("HostMicComponent") as PlaybackController?)?.start()
    }

    override fun onPause2() {
        // The push keeps running while the room page is paused.
    }

    override fun clearQueue() {
        // The bottom bar sends this from its music ("配乐") button; the anchor's music panel is the
        // sound-effect component.
        showSoundEffectPanel()
    }

    override fun onResume3() {
        resumeRoomCore()
    }

    override fun onPlay() {
        tryStartPublish()
    }

    override fun onStop() {
        stopRoomRequests()
    }

    override fun onStart() {
        startRoomUi()
    }

    /**
     * Unlike onMuteChanged, only the fragment's mic is switched here; friend mode is not told of
     * the change.
     */
    override fun setRecording(recording: Boolean) {
        // HostBottomComponent passes its muted state here (true when the mic is closed).
        anchorFragment?.setMicEnabled(!recording)
    }

    override fun isOnMic(): Boolean {
        // On mic means the mic component has joined its mic room. The answer is false when that
        // component is absent.
        return isMicRoomJoined()
    }

    override fun getStatusCallback(): AiHelperViewModel {
        return getChatHelper()
    }

    override fun onDisconnect() {
        handleDisconnect()
    }

    override fun dismissDialog() {
        dismissInputPanel()
    }

    override fun onHide() {
        dismissInputPanel()
    }

    // ---- CountdownCallback: the start countdown before the anchor goes live ----

    override fun onCountdownNearEnd() {
        // The countdown prepares the room UI shortly before it ends, then tries to publish when it
        // finishes; onPlay reaches the same publish path.
        onPrepareUi()
    }

    override fun onCountdownFinished() {
        tryStartPublish()
    }

    // ---- LamiaHeaderController: the anchor header's clicks and its live-time ticker ----

    /**
     * Sent before every header click is handled.
     */
    override fun onPause3() {
        dismissInputPanel()
    }

    /**
     * The header's close button.
     */
    override fun onStop3() {
        finishIfNotHandled()
    }

    /**
     * The owner avatar: the anchor's own user card.
     */
    override fun onResume4() {
        // The user card opened is the one for the fragment's own host uid; nothing happens without
        // an anchor fragment.
        anchorFragment?.let { it.showUserCardAndDismiss(it.getHostUid()) }
    }

    /**
     * The live-time ticker goes on while the room is shown.
     */
    override fun isHeaderShown(): Boolean {
        // The ticker follows room visibility, which needs an anchor fragment that reports
        // isRealVisable.
        return isRoomVisible()
    }

    override fun onRoomIdChanged(newId: Long) {
        // The header shows the live time itself; the host keeps no copy of it.
    }

    override fun refreshData() {
        refreshHostInfo()
    }

    /**
     * Showing the header only refreshes the host info, as refreshData and onRefresh2 do. Hiding
     * it, below, refreshes the anchor state instead.
     */
    override fun showHeader() {
        refreshHostInfo()
    }

    override fun hideHeader() {
        refreshAnchorState()
    }
}
