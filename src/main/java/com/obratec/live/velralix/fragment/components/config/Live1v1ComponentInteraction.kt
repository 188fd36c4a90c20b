/*
 * Acts as one component that implements many room-facing interfaces and routes their calls to the
 * 1v1 room fragment, to its roomController, or to other components found by string name. The
 * fragment is captured in attachHost. Until a host whose fragment is a Live1v1RoomFragment is
 * attached, each call through roomFragment does nothing, and getters fall back to null, false, 0
 * or UNKNOWN. Several interface methods have empty bodies or return fixed values. Hangup, decline,
 * match failure and finishRoom each end in one of the fragment's leave methods.
 */
package com.obratec.live.velralix.fragment.components.config

import android.util.Pair
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import callback.ResultCallback as DataCallback
import chatroom.message.ChatMessageListView
import chatroom.message.RoomEventHandler
import com.obratec.live.velralix.fragment.room.Live1v1RoomFragment
import com.obratec.live.velralix.fragment.room.components.hangup.HangupCallback
import com.obratec.live.velralix.fragment.room.components.hangup.InviteRoomActions
import com.obratec.live.velralix.model.Live1v1RematchPopup
import com.obratec.live.velralix.model.Live1v1RoomSourceType
import com.obratec.ting.android.framework.manager.XDCSCollectUtil
import com.obratec.ting.android.live.biz.mode.data.PrivateChatViewModel
import com.obratec.ting.android.live.common.input.emoji.IEmojiItem
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine
import com.obratec.ting.android.live.lifecycle.Component
import com.obratec.ting.android.live.lifecycle.HostComponentBase as ComponentBase
import com.obratec.ting.android.live.lifecycle.ComponentHost
import com.obratec.ting.android.live.host.components.RoomComponentContract
import app.live.velralix.Live1v1RoomSource
import live.room1v1.Live1v1Presenter
import app.callback5.Live1v1CountdownComponent
import app.callback5.RoomEventListener
import app.velralix.match.Live1v1ConnectingFragment
import app.velralix.match.Live1v1MatchController
import live.input.InputHost
import live.input.Live1v1InputComponent
import live.mic.BaseVirtualRoom
import live.signal.RalteRiaCallManager
import live.signal.ResultCallback
import app.stats2.ToastUtil
import velralix.chat.UserActionListener
import velralix.titlebar.RematchApi

/**
 * 1v1 直播间组件交互实现类
 * 
 * 负责接口方法的具体实现，提供与组件系统之间的交互能力
 * 继承 ComponentBase 以获取 findComponent() 等方法
 * - 保存 Live1v1RoomFragment 引用，用于直接操作 Fragment 的方法
 */
class Live1v1ComponentInteraction @Keep constructor() : ComponentBase(), Live1v1RoomSource, RoomEventHandler, Live1v1Presenter, RoomComponentContract, RematchApi, RoomEventListener, InviteRoomActions, HangupCallback, InputHost, Live1v1MatchController, UserActionListener {
    
    // 持有 Fragment 引用，用于直接操作 Fragment 的方法
    private var roomFragment: Live1v1RoomFragment? = null

    /**
     * roomFragment is not cleared anywhere in this class, so the fragment captured at attach is
     * still reached here.
     */
    override fun onDetached() {
        roomFragment?.onCountDownFinished()

    }

    override fun onChatAgain() {
        roomFragment?.leaveAndOpenHost()
    }

    fun getUserInfo(): LiveUserInfo? {
        return null
    }

    /**
     * Showing the input clears the chat list's messages. The call is skipped if no component named
     * ChatListComponent exists, but the nullable cast still throws if another type is registered
     * under that name.
     */
    override fun onShowInput() {
        (findComponent("ChatListComponent") as ChatMessageListView?)?.clearMessages()
    }

    override fun dispatchTouchEvent(e: MotionEvent) {

    }

    override fun onAccept() {
        roomFragment?.openRoomAndTrace()
    }

    /**
     * super runs first so that getComponentHost works afterwards. The safe cast leaves
     * roomFragment null when the host's fragment is of another type.
     */
    override fun attachHost(componentHost: ComponentHost<*>?) {
        super.attachHost(componentHost)
        roomFragment = componentHost?.getHost()?.getFragment() as? Live1v1RoomFragment
    }

    override fun setAnchorUid(uid: Long) {
        roomFragment?.showMatchDialog(uid)
    }

    override fun getChatViewModel(): PrivateChatViewModel? {
        return null
    }

    override fun onRoomTabChanged(sceneType: Int) {

    }

    /**
     * Passes the arguments unchanged to the room controller. With no fragment or controller, the
     * callback is never invoked.
     */
    override fun cancelMatch(
        matchId: String,
        cancelType: Int,
        callback: DataCallback<Pair<Boolean, String>>?
    ) {
        roomFragment?.roomController?.cancelMatch(matchId, cancelType, callback)
    }

    override fun setInputVisible(show: Boolean) {
        
    }

    override fun getInputView(): View? {
        return null
    }

    override fun onHangup() {
        roomFragment?.leaveRoomNow()
    }

    override fun onChatListScroll(scene: Int) {

    }

    /**
     * As with cancelMatch, the callback is never invoked if the fragment or its controller is
     * missing.
     */
    override fun setMicMute(mute: Boolean, callback: ResultCallback) {
        roomFragment?.roomController?.setMicMute(mute, callback)
    }

    override fun onChatListRangeChanged(scene: Int, targetHeight: Int) {

    }

    override fun sendMessage() {
        try {
            // Lookup by string key, made on first use (the input is lazy); the cast throws if
            // another component type is registered under this key, and the catch below absorbs that.
            val inputComponent =
                getComponentHost()?.getComponentManager()?.getComponent<Component>("InputPanelComponent") as Live1v1InputComponent?
            inputComponent?.requestInput()
        } catch (e: Exception) {
            // Lookup, cast and requestInput failures are printed and swallowed, so the caller gets
            // no signal.
            e.printStackTrace()
        }
    }

    override fun sendEmoji(emojiItem: IEmojiItem?) {
    }

    fun setShowGiftPanel(show: Boolean) {

    }

    /**
     * Touch is enabled only when the fragment reports an anchor room, and it is disabled before
     * attach.
     */
    override fun isTouchEnabled(): Boolean {
        return roomFragment?.isAnchorRoom ?: false
    }

    override fun isMessageEnabled(): Boolean {
        return false
    }

    override fun getGiftInfoLiveData(): LiveData<GiftInfoCombine>? {
        return null
    }

    override fun onGiftSent(targetUid: Long, sceneType: Int, doAfter: Runnable?) {

    }

    override fun isGiftPanelShown(): Boolean {
        return false
    }

    override fun requestRematchPopup(callback: DataCallback<Live1v1RematchPopup>?) {
        roomFragment?.roomController?.loadRematchPopup(callback)
    }

    /**
     * The qualified super picks RoomEventHandler's own implementation of this member.
     */
    override fun onUserEntered(text: String, uid: Long) {
        super<RoomEventHandler>.onUserEntered(text, uid)
    }

    override fun refreshRoom() {

    }

    override fun extendHeart(callback: ResultCallback) {
        // The countdown ends only after the call manager extends the call; on failure it keeps
        // running and the error code passes to the caller.
        RalteRiaCallManager.getInstance().extendHeartDuration(object : ResultCallback {
            // The countdown component is looked up under its own key. If it is absent, success
            // still reaches the caller.
            override fun onSuccess() {
                (findComponent("CONNECT_COUNt_DOWN") as Live1v1CountdownComponent?)?.endCountdown()
                callback.onSuccess()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                callback.onError(errCode, errMsg)
            }
        })
    }

    /**
     * Forwards the text, null included, to the controller's chat send.
     */
    override fun sendMessage(content: String?) {
        roomFragment?.roomController?.sendChatText(content)
    }

    override fun getRoomCore(): BaseVirtualRoom? {
        return null
    }

    fun setBackgroundUrl(url: String?) {

    }

    /**
     * Same effect as setAnchorUid: both open the match dialog for the given uid.
     */
    override fun onUserChanged(uid: Long) {
        roomFragment?.showMatchDialog(uid)
    }

    /**
     * Returns UNKNOWN while no room fragment is attached.
     */
    override fun getRoomSourceType(): Live1v1RoomSourceType {
        return roomFragment?.sourceType ?: Live1v1RoomSourceType.UNKNOWN
    }

    override fun isInputPanelShown(): Boolean {
        return false
    }

    override fun isRoomFinished(): Boolean {
        return false
    }

    override fun isRoomInteractive(): Boolean {
        return false
    }

    override fun notifyMatchFailed() {
        roomFragment?.leaveRoom()
    }

    override fun requestRematch(id: Long) {
        roomFragment?.rematchAfterLeave(id)
    }

    fun getRoomTag(): String? {
        return null
    }

    override fun onRoomNotice(imgUri: String?) {

    }

    /**
     * The cancel-match dialog comes from the component registered as CONNECTING_LOADING. Nothing
     * happens if that component is not created yet.
     */
    override fun onCloseClicked() {
        (findComponent("CONNECTING_LOADING") as Live1v1ConnectingFragment?)?.showCancelMatchDialog()
    }

    override fun setPlayMode(playMode: Int) {
        
    }

    override fun getPlaySource(): Int {
        return roomFragment?.playSource ?: 0
    }

    /**
     * Each time update is pushed to the fragment's countdown view. onRefresh hides the same view.
     */
    override fun onTimeUpdate(time: Long) {
        roomFragment?.countDownView?.showCountDown(time)
    }

    override fun onDecline() {
        roomFragment?.leaveRoomNow()
    }

    /**
     * Requests the mic list with a HangupConfirmCallback. Its outcome is only shown as a toast and
     * logged, and is not passed back to the fragment.
     */
    override fun endCall() {
        roomFragment?.roomController?.requestMicList(HangupConfirmCallback())

    }

    override fun onRefresh() {
        roomFragment?.countDownView?.hide()
    }

    /**
     * Unlike endCall, this does not contact the controller. It only asks the fragment to show the
     * hangup reason.
     */
    override fun endCall2() {
        roomFragment?.showHangupReason()
    }

    /**
     * Looks a component up by name among those the room has already created; null when the host
     * or the component is not there.
     */
    private fun findComponent(name: String): Any? {
        return getComponentHost()?.getComponentManager()?.findComponent<Component>(name)
    }

    /**
     * The fragment's root view height, which is 0 before layout or when no fragment or view
     * exists.
     */
    override fun getRoomLayoutHeight(): Int {
        return roomFragment?.view?.height ?: 0
    }

    /**
     * The room counts as on top while the fragment is resumed.
     */
    override fun isRoomOnTop(): Boolean {
        return roomFragment?.isResumed ?: false
    }

    override fun isPlayerReady(): Boolean {
        // A 1v1 call plays no stream.
        return false
    }

    override fun getHeightOffset(): Int {
        return 0
    }

    override fun finishRoom() {
        roomFragment?.leaveRoom()
    }

    /**
     * A nested, non-inner class, so it holds no reference to this interaction or the fragment. On
     * error it shows errMsg in a fail toast. Both outcomes are recorded through the XDCS error
     * stat under the "1v1" tag.
     */
    class HangupConfirmCallback : ResultCallback {
        override fun onError(errCode: Int, errMsg: String?) {
            ToastUtil.showFailToast(errMsg)
            XDCSCollectUtil.statErrorToXDCS("1v1", "audience  confirmEndCall hangup onError " + "code " + errCode + " message " + errMsg)
        }

        override fun onSuccess() {
            XDCSCollectUtil.statErrorToXDCS("1v1", "audience  confirmEndCall hangup onSuccess")
        }

    }

}
