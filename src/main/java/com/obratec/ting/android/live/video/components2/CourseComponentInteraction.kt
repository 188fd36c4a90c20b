/*
 * Routes calls from the room's many component interfaces to one of two places: the course room
 * fragment captured in attachHost, or a sibling component looked up by its registered name and
 * cast to the interface it is expected to implement. Until attachHost has stored a
 * CourseRoomFragment, every fragment-backed query returns its fixed fallback (false, null, 0, an
 * empty string, 2, true or 16:9, depending on the method), and every fragment-backed command does
 * nothing. Name lookups that find no component fall back the same way. Several entry points share
 * one fragment call, so changing that call changes all of them at once.
 */
package com.obratec.ting.android.live.video.components2

import android.graphics.Rect
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.annotation.Keep

import app.ixbevex.BottomBarComponent
import app.ixbevex.LiveRoomView
import app.gift.show.GiftShowTask
import app.live.ids.LiveViewIds
import app.live.goods.GoodsShowListener
import app.live.goods.GoodsStateCallback
import app.live.guide2.GuideDismissListener
import app.live.host.QuataTixControl
import app.live.timeshift.TimeShiftControl
import app.message2.CommentSettingView
import app.message2.ShowAllMsgListener
import app.stats2.DensityUtils
import app.subscribe.room.SubscribeRoomListener
import app.course.dialog.ChatUserListener
import app.chatlist.model.MessageType2
import award.ICourseGiftPanelInteraction
import live.component.LiveComponent
import live.course.MicController
import live.course.auth.CourseAuthView
import live.course.auth.SubscribeView
import live.course.header.LiveRoomView as LiveHeaderView
import live.course.header.MoreLiveView
import live.course.room.ToggleableView
import live.goods2.MediaBackgroundCallback
import live.keyboard.LiveKeyboardView
import live.keyboard.VideoInputCallback
import live.player.component.LiveVideoPlayerCallback
import live.player.component.VideoPlayerControl
import course.chat.message.CourseChatMessageBuilder
import course.chat.message.CourseHistoryView
import course.chat.message.CourseLiveRoomView
import chatroom.message.RoomEventHandler
import display.orientation.ResolutionRatio

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.host.components.FragmentRoomComponent
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem
import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonSimpleTxtMsg
import com.obratec.ting.android.live.lifecycle.ComponentHost
import com.obratec.ting.android.live.video.components.gift.CourseVideoGiftLoader
import com.obratec.ting.android.live.video.fragment.CourseRoomFragment
import com.obratec.ting.android.liveim.mic.api.IXmMicService

/**
 * Adapter that lets the course room fragment serve many component interfaces. Most members forward
 * to the fragment when it is bound and fall back to a fixed default when it is not. Sibling
 * components are reached by string name through getComponentByName, so renaming
 * a registered component silently turns these lookups into null.
 */
class CourseComponentInteraction @Keep constructor() : FragmentRoomComponent(), MicController, GoodsShowListener,
    RoomEventHandler, CourseHistoryView,
    GuideDismissListener, ShowAllMsgListener, LiveRoomView, QuataTixControl, ToggleableView,
    LiveComponent, MediaBackgroundCallback, LiveKeyboardView,
    SubscribeView, MoreLiveView, VideoPlayerControl, ChatUserListener, ICourseGiftPanelInteraction {
    /**
     * Set only in attachHost, and only when the host's fragment is a CourseRoomFragment. No shown
     * code clears it, so it keeps the last bound fragment, or stays null if the host never
     * supplies one.
     */
    private var courseRoomFragment: CourseRoomFragment? = null

    /**
     * Reports the fragment's isMicConnected value; false while no fragment is bound.
     */
    override fun isMicEnabled(): Boolean {
        courseRoomFragment?.let {
            return it.isMicConnected
        }
        return false
    }

    /**
     * Returns the same canWatchLive value as hasPlaybackRight and isMicLocked, so all three
     * answers change together whenever the room's watch permission changes.
     */
    override fun isPaused(): Boolean {
        courseRoomFragment?.let {
            return it.canWatchLive()
        }
        return false
    }

    /**
     * Uses the same fragment call as submitTask, so removing and submitting a task both end in
     * playSingleGiftTask. A null task is passed on to the fragment unchanged.
     */
    override fun removeGift(task: GiftShowTask?) {
        courseRoomFragment?.playSingleGiftTask(task)
    }

    /**
     * The answer comes from the chat list component's isChatEnabled flag, not from the fragment.
     * It is false when "ChatListComponent" is not registered.
     */
    override fun isFullScreen(): Boolean {
        (getComponentByName("ChatListComponent") as CourseLiveRoomView?)?.let {
            return it.isChatEnabled
        }
        return false
    }

    override fun setPreviewVisibility(visibility: Int) {
        courseRoomFragment?.setChatListMode(visibility)
    }

    /**
     * Returns the fragment's video view, or null before binding, so callers must handle a missing
     * player view.
     */
    override fun getPlayerView(): XmPlayerVideoView? {
        courseRoomFragment?.let {
            return it.videoView
        }
        return null
    }

    /**
     * Hands out the fragment's time shift service as the play info, or null while unbound.
     */
    override fun getPlayInfo(): TimeShiftControl? {
        courseRoomFragment?.let {
            return it.timeShiftService
        }
        return null
    }

    override fun onLiveListLoaded() {
        courseRoomFragment?.onRecordStop()
    }

    override fun hideKeyboardPanel() {
         courseRoomFragment?.openImagePicker()
    }

    /**
     * Mirrors the fragment's isForcePlay flag. showSubscribe and refreshSubscribe turn this flag
     * off and on through disableForcePlay and enableForcePlay.
     */
    override fun isSubscribed(): Boolean {
        courseRoomFragment?.let {
            return it.isForcePlay
        }
        return false
    }

    /**
     * The subscribe panel is the "SubscribeRoomComponent"; it counts as shown once its view is
     * made and visible.
     */
    override fun isPanelShown(): Boolean {
        // The early return covers an unregistered component, so a missing subscribe panel reads as
        // not shown.
        val component = getComponentByName("SubscribeRoomComponent") ?: return false
        // Both conditions must hold. A null view compares unequal to VISIBLE and gives false, and
        // so do INVISIBLE and GONE.
        return component.isViewCreated && component.view?.visibility == android.view.View.VISIBLE
    }

    override fun setMicViewVisible(isShow: Boolean) {
        courseRoomFragment?.setSellGoodsVisible(isShow)
    }

    override fun getSubscribeItem(): RoomSubscribeItem? {
        (getComponentByName("SubscribeRoomComponent") as SubscribeRoomListener?)?.let {
            return it.getSubscribeItem()
        }
        return null
    }

    /**
     * Touch events are accepted and dropped; nothing here reads the event.
     */
    override fun dispatchTouchEvent(event: MotionEvent) {
    }

    override fun setVisibility(visibility: Int) {
        courseRoomFragment?.setVideoPlayback(visibility)
    }

    /**
     * Playback may be watched only when the room says the live can be watched (a play URL with
     * passed auth, or try-see); false while no course room is bound.
     */
    override fun hasPlaybackRight(): Boolean {
        courseRoomFragment?.let {
            return it.canWatchLive()
        }
        return false
    }

    override fun attachHost(componentHost: ComponentHost<*>?) {
        // The base class attaches the host before the fragment is inspected, so base-class state
        // is in place even when the fragment type does not match.
        super.attachHost(componentHost)
        // The host chain is walked twice. The type check does not smart-cast the second call, so
        // the explicit cast is needed. A host with no fragment, or with a fragment of another
        // type, leaves the field unchanged.
        if (componentHost?.getHost()?.getFragment() is CourseRoomFragment) {
            this.courseRoomFragment =
                componentHost.getHost()?.getFragment() as CourseRoomFragment
        }
    }

    override fun hideSubscribe() {
        courseRoomFragment?.onHostEnterReset()
    }

    override fun isAdPlaying(): Boolean {
        // Inverts isFloatingChatMode: floating chat on gives false, and off gives true. Unlike
        // most queries here, it answers true while no fragment is bound.
        courseRoomFragment?.let { return !it.isFloatingChatMode }
        return true
    }

    override fun resetPlayer() {
        courseRoomFragment?.onProgressBarHide()
    }

    override fun getKeyboardFragment(): IKeyboardHostFragment? {
        // Null while unbound, so keyboard callers get no host fragment until attachHost has
        // succeeded.
        courseRoomFragment?.let { return it.keyboardHost }
        return null
    }

    override fun queryMicStatus(isQueryMicStatus: Boolean) {
        courseRoomFragment?.showHostDisconnectHint(isQueryMicStatus)
    }

    override fun getMicService(): IXmMicService? {
        courseRoomFragment?.let {
            return it.micService2
        }
        return null
    }

    override fun setVideoSize(resolutionRatio: ResolutionRatio?, width: Int, height: Int) {
        courseRoomFragment?.changeVideoRatio(
            resolutionRatio,
            width,
            height
        )
    }

    override fun isSurfaceReady(): Boolean {
        // Reflects the fragment's canShowPopup; false before binding.
        courseRoomFragment?.let { return it.canShowPopup() }
        return false
    }

    override fun setChatHidden(isHideChat: Boolean) {
        courseRoomFragment?.applyFullscreen(isHideChat)
    }

    /**
     * Never supplies seat rectangles; callers always get null.
     */
    override fun getSeatRects(): MutableMap<Long, Rect>? {
        return null
    }

    override fun requestMicStatus(isQueryMicStatus: Boolean) {
        courseRoomFragment?.showAudienceConnectHint(isQueryMicStatus)
    }

    override fun onUserClick(uid: Long, username: String?) {
        courseRoomFragment?.insertMentionToInput(uid, username)
    }

    override fun setLockScreen(isLockScreen: Boolean) {
        courseRoomFragment?.hideOrShow(isLockScreen)
    }

    override fun openFlvStream(isOpenFlv: Boolean) {
        courseRoomFragment?.setLandscapeState(isOpenFlv)
    }

    override fun updateSeatState(isFollow: Boolean, liveId: Long, hostUid: Long) {
        // Passes the follow state, live id and host uid through to the fragment in the same order.
        courseRoomFragment?.handleFollowAction(isFollow,liveId,hostUid)
    }

    override fun updateMicState(micType: Int, state: Int) {
        courseRoomFragment?.updateBottomBarState(micType,state)
    }

    override fun refresh() {
        (getComponentByName("VideoPlayerComponent") as LiveVideoPlayerCallback?)?.onLoadCourse()
    }

    override fun showSubscribe() {
        courseRoomFragment?.disableForcePlay()
    }

    override fun onShowAllMsgChanged(isShowAllMsg: Boolean) {
        courseRoomFragment?.setChatListVisible(isShowAllMsg)
    }

    override fun showPanel() {
        courseRoomFragment?.closeGiftPanel()
    }

    override fun isMicOpen(): Boolean {
        (getComponentByName("ChatListComponent") as CourseLiveRoomView?)?.let {
            return it.isChatHidden()
        }
        return false
    }

    override fun getControlView(): ViewGroup? {
        (getComponentByName("BottomBarComponent") as BottomBarComponent?)?.let {
            return it.bottomContainer
        }
        return null
    }

    override fun showControls() {
        courseRoomFragment?.onProgressBarShow()
    }

    override fun isMicLocked(): Boolean {
        // Returns the same value as hasPlaybackRight.
        courseRoomFragment?.let { return it.canWatchLive() }
        return false
    }

    override fun isTouchEnabled(): Boolean {
        // Always false, whatever the room state.
        return false
    }

    override fun hideControls() {
        courseRoomFragment?.closeChatList()
    }

    override fun hidePanel() {
        courseRoomFragment?.onFollowChanged()
    }

    /**
     * Looked up again on each read through the component host's root view id. Null while no host
     * is attached.
     */
    override val container: ViewGroup?
        get() = componentHost?.findViewById<ViewGroup>(LiveViewIds.live_rl_root)

    override fun hidePanel2() {
        courseRoomFragment?.onMicAction()
    }

    override fun canShowEnterTips(): Boolean {
        courseRoomFragment?.let { return it.isRecommendLiveVisible }
        return false
    }

    override fun setPlayMode(playMode: Int) {
        (getComponentByName("VideoPlayerComponent") as LiveVideoPlayerCallback?)?.setPlayMode(playMode)
    }

    override fun getVideoUrl(): String {
        // Returns the fragment's current play URL, or an empty string both while unbound and when
        // the URL is null.
        courseRoomFragment?.currentPlayUrl?.let { return it }
        return ""
    }

    override fun setScale(scale: Float) {
        courseRoomFragment?.onPlaySpeedChanged(scale)
    }

    override fun onMediaUrlChanged(url: String) {
        courseRoomFragment?.updateHalfScreenUrl(url)
    }

    override fun isLoading(): Boolean {
        (getComponentByName("VideoPlayerComponent") as LiveVideoPlayerCallback?)?.let {
            return it.isPortraitControllerVisible
        }
        return false
    }

    override fun hasMoreHistory(): Boolean {
        (getComponentByName("SellGoodsComponent") as GoodsStateCallback?)?.getGoodsShown()?.let {
            return it
        }
        return false
    }

    override fun loadHistory() {
        courseRoomFragment?.resetHeader()
    }

    override fun showMoreLive(
        pos: Int,
        fromSlide: Boolean,
        recParam: MoreLiveDialogFragment.RecParam?
    ) {
        courseRoomFragment?.showMoreLiveDialog(
            pos,
            fromSlide,
            recParam
        )
    }

    override fun requestOrientation(orientation: Int) {
        courseRoomFragment?.onActionResult(orientation)
    }

    override fun getMicCount(): Int {
        // Returns the fragment's playerStatus. Before binding the fallback is 2, not 0.
        courseRoomFragment?.let {
            return it.playerStatus
        }
        return 2
    }

    override fun refreshHistory() {
        courseRoomFragment?.hideInputPanel2()
    }

    override fun refreshRoom() {
        courseRoomFragment?.onNoticeClick()
    }

    override fun onBack() {
        courseRoomFragment?.onInputPanelOpen()
    }

    override fun showKeyboardPanel() {
        courseRoomFragment?.onInputPanelClick()
    }

    override fun onGuideDismissed() {
        courseRoomFragment?.showOpenNotifyGuide(1000)
    }

    /**
     * The fragment's preloaded loader takes priority. Without one, or before binding, the shared
     * loader registered for CourseVideoGiftLoader is used. The !! throws if getInstance returns
     * null.
     */
    override fun createGiftLoader(): GiftPanelLoader<*> {
        courseRoomFragment?.let {
            it.giftPanelPreloader?.let { loader -> return loader }
        }
        return GiftPanelLoader.getInstance(
            CourseVideoGiftLoader::class.java
        )!!
    }

    override fun sendEmoji(emojiItem: IEmojiItem?) {
        courseRoomFragment?.sendEmoji(emojiItem)
    }

    override fun loadHistoryMessages(
        startTime: Long,
        endTime: Long,
        msgId: Long,
        groupType: Int,
        pageCount: Int,
        isAll: Boolean
    ) {
        courseRoomFragment?.requestRoomHistory(
            startTime,
            endTime,
            msgId,
            groupType,
            pageCount,
            isAll
        )
    }

    override fun onSubscribeItemUpdated(item: RoomSubscribeItem?) {
        // The base handling runs first, then the auth component is told about the item.
        // onRoomSubscribed and onSubscribeInfoUpdated both route through here, so all three entry
        // points reach both.
        super.onSubscribeItemUpdated(item)
        (getComponentByName("CourseAuthComponent") as CourseAuthView?)?.onSubscribeRoomChanged(
            item
        )
    }

    override fun dismissDialog() {
        courseRoomFragment?.resetPanels()
    }

    override fun setPlayType(playType: Int) {
        courseRoomFragment?.updateHeaderStatus(playType)
    }

    override fun onUserEntered(nickname: String, uid: Long) {
        courseRoomFragment?.sendCommentIfAllowed(nickname,uid)
    }

    override fun getBottomContainer(): ViewGroup? {
        (getComponentByName("LamiaHeaderComponent") as LiveHeaderView?)?.let {
            return it.getContainerView()
        }
        return null
    }

    override fun setPanelVisible(isShow: Boolean) {
        courseRoomFragment?.setEnterPopVisible(isShow)
    }

    /**
     * The course room sells no noble grades: the pick only closes the panel (the gift panel
     * dismisses itself after this call).
     */
    override fun onGradeSelected(grade: Int) {
    }

    /**
     * Uses the fragment's videoRatio when it is set. An unset ratio or an unbound fragment both
     * give LANDSCAPE_16_9.
     */
    override fun getResolutionRatio(): ResolutionRatio {
        courseRoomFragment?.let {
            if (it.videoRatio != null) {
                return it.videoRatio
            }
        }
        return ResolutionRatio.LANDSCAPE_16_9
    }

    override fun hideLoading() {
        courseRoomFragment?.let {
            it.resetHeaderAndChat()
        }
    }

    override fun onGoodsShowChanged(goodsShow: Boolean) {
        (getComponentByName("ChatListComponent") as CourseLiveRoomView?)?.let {
            it.hideKeyboard()
        }
    }

    override fun getBottomMargin(): Int {
        courseRoomFragment?.let {
            // A margin of 60 dp, converted for the application context, is applied only when auth
            // is verified. An unverified or unbound room gets 0.
            if (it.isAuthVerified) {
                return DensityUtils.dipToPx(
                    BaseApplication.getMyApplicationContext(),
                    60f
                )
            }
        }
        return 0
    }

    override fun releaseMic() {
        courseRoomFragment?.leaveMicSeat()
    }

    override fun onStop() {
        courseRoomFragment?.releaseShare()
    }

    override fun stopPlayback() {
        courseRoomFragment?.showHeaderAndBar()
    }

    override fun isLive(): Boolean {
        (getComponentByName("CourseCommentSettingComponent") as CommentSettingView?)?.let {
            return it.isShowAllComments
        }
        return false
    }

    /**
     * Hands the task to the fragment, which plays its effect (the room base component has no
     * task runner of its own).
     */
    override fun submitTask(task: GiftShowTask) {
        courseRoomFragment?.playSingleGiftTask(task)
    }

    override fun startLive() {
        courseRoomFragment?.requestMic()
    }

    override fun isInputPanelShown(): Boolean {
       (getComponentByName("InputPanelComponent") as VideoInputCallback?)?.let {
           return it.isInputVisible
       }
        return false
    }

    override fun showMessage(message: String) {
        val commonSimpleTxtMsg = CommonSimpleTxtMsg("", message)
        // Wraps the text as a common system hint chat message for the course chat builder.
        val chatMessage = CourseChatMessageBuilder.createMessage(
            MessageType2.TYPE_COMMON_SYSTEM_HINT,
            commonSimpleTxtMsg
        )
        // If the builder returns null, or no fragment is bound, the message is dropped without
        // notice.
        chatMessage?.let {
            courseRoomFragment?.addChatMessage(it)
        }
    }

    override fun showEmptyState() {
        // The play mode is sent to the video player component before the bottom bar layout is
        // attached. Either step is skipped on its own if its component is missing.
        setPlayMode(1)
        (getComponentByName("BottomBarComponent") as BottomBarComponent?)?.let {
           it.attachBottomLayout()
        }
    }

    override fun startPlayback() {
        courseRoomFragment?.startPlayback()
    }

    override fun setPanelExpanded(show: Boolean) {
        // The base class handles the expanded state first, then the fragment's live flag is set to
        // the same value.
        super.setPanelExpanded(show)
        courseRoomFragment?.setLiveFlag(
            show
        )
    }

    override fun finishRoom() {
        courseRoomFragment?.finishFragment()
    }

    override fun onKeyboardSend(content: String?, isHotWord: Boolean) {
        courseRoomFragment?.sendLocalText(content, isHotWord)
    }

    override fun refreshLiveList() {
        courseRoomFragment?.exitRoom()
    }

    override fun showEntrance() {
        (getComponentByName("CourseCommentSettingComponent") as CommentSettingView?)?.showCommentSettingDialog()
    }

    override fun hideEntrance() {
        courseRoomFragment?.onMicToggle()
    }

    override fun showRank() {
        courseRoomFragment?.refreshRoomIfReady()
    }

    override fun refreshSubscribe() {
        courseRoomFragment?.enableForcePlay()
    }

    override fun getCurrentPosition(): Int {
        // Returns the fragment's authType, or 0 while unbound.
        courseRoomFragment?.let { return it.authType }
        return 0
    }

    override fun close() {
        courseRoomFragment?.onGoodsListClick()
    }

    override fun onRoomNotice(imgUri: String?) {
        courseRoomFragment?.sendTextMessage(imgUri)
    }

    /**
     * The page the subscribe panel shows now: handled as a subscribe item update.
     */
    override fun onRoomSubscribed(item: RoomSubscribeItem?) {
        // Routed through onSubscribeItemUpdated, so the base class and the auth component both see
        // the item.
        onSubscribeItemUpdated(item)
    }

    /**
     * Same path as onRoomSubscribed: the base class update followed by the auth component notice.
     */
    override fun onSubscribeInfoUpdated(subscribeInfoItem: RoomSubscribeItem?) {
        onSubscribeItemUpdated(subscribeInfoItem)
    }

    /**
     * The course room keeps no subscribe list of its own, so a refreshed panel needs nothing here.
     */
    override fun onRefresh() {
    }

    /**
     * The gift panel's height, 0 while the panel is not registered or not shown.
     */
    override fun getRoomLayoutHeight(): Int {
        val component = getComponentByName("GiftPanelComponent") ?: return 0
        // A registered panel whose view is null or not VISIBLE yields 0 through takeIf, the same
        // as an unregistered one.
        return component.view?.takeIf { it.visibility == android.view.View.VISIBLE }?.height ?: 0
    }

    /**
     * The course room puts no operation guide over its banners, so there is nothing to hide.
     */
    override fun hideOperations() {
    }

    /**
     * The loading component's retry reloads the room.
     */
    override fun onRetryClick() {
        courseRoomFragment?.refreshRoomDetail()
    }

    /**
     * The course room has no background component, so no cover stands over the player.
     */
    override fun isCoverShowing(): Boolean {
        return false
    }

}
