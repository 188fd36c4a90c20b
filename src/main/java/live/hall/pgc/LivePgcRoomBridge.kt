/*
 * Connects the room's many callback interfaces to one PGC room fragment and to sibling components
 * that are looked up by fixed string names. Most methods forward the call to pgcFragment. That
 * reference is null when the host's roomFragment is some other fragment type, and then the
 * forwarded calls do nothing. Other methods fetch a component through getComponent, such as
 * "GiftPanelComponent" or "ChatListGuideComponent", and call it only if it is found. Boolean
 * queries fall back to false and nullable queries to null when the fragment or component is
 * absent. The only state this class holds is the lazily resolved fragment reference.
 */
package live.hall.pgc

import album.AlbumItem
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import app.callback4.LiveRoomHost
import app.chatlist.guide.ChatListGuideComponent
import app.chatlist.guide.ChatListGuideCallback
import app.chatlist.model.MessageType2
import app.gift.show.GiftShowTask
import app.live.enterpop.LiveEnterAndGiftPopComponent
import app.live.exit2.BaseLiveExitRoomComponent
import app.live.game.GameComponentApi
import app.live.presidewait.WaitListConfig
import app.live.base.PlayerCallback
import app.live.ui.InputPanelComponent
import app.resources7.LiveViewIds
import app.room.mode.ModeSwitchCallback
import app.stats2.ToastUtil
import app.voice.VoiceEffectHost
import com.obratec.ting.android.live.biz.mode.data.EntUserInfoModel
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg
import com.obratec.ting.android.live.common.lib.gift.panel.GiftPanelLoader
import com.obratec.ting.android.live.common.lib.gift.panel.model.PackageInfo
import com.obratec.ting.android.live.hall.entity.LiveEntMenuData
import com.obratec.ting.android.live.hall.entity.RoomPlayRuleInfo
import com.obratec.ting.android.live.hall.fragment.EntHallSeatView
import com.obratec.ting.android.live.hall.fragment.LivePGCRoomFragment
import com.obratec.ting.android.live.hall.view.gift.HallGiftLoader
import com.obratec.ting.android.live.host.components.FragmentRoomComponent
import com.obratec.ting.android.live.host.fragment.morelive.MoreLiveDialogFragment
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonSimpleTxtMsg
import com.obratec.ting.android.live.lifecycle.Component
import live.giftguide.LiveActGiftGuideDialog
import quavetra.GiftPanelHost
import quavetra.LiveGiftReceiverView
import live.bottombar.LiveEntService
import live.chat.ChatMessageBuilder
import live.chat.ChatPresenter
import live.ent.EntHeaderView
import live.hall.seatpanel.EntSeatPanelComponent
import live.host.guide.GiftGuide
import live.newbieguide.NewbieGuideView
import live.overlay.ViewStubProvider
import live.ralteria.RalteRiaListener
import roomuser.RoomUserPanel
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItem
import chatdialog.ChatUserCardView

/**
 * Routes calls from the room's components to the PGC room fragment
 * and to the other components of the room.
 */
class LivePgcRoomBridge : FragmentRoomComponent(), DrabeVanFragment, NewbieGuideView,
    LiveEntService,
    VoiceEffectHost, EntHeaderView, WaitListConfig, ModeSwitchCallback,
    RoomUserPanel, LiveRoomHost, ChatPresenter, GiftGuide, GiftPanelHost, ViewStubProvider {

    /**
     * Resolved once, on first access, and then cached by lazy, including a null result. If
     * roomFragment is unset or of another type when this is first read, every later forwarding
     * call stays a no-op for the life of this object. First access must therefore come after the
     * host has set roomFragment.
     */
    private val pgcFragment: LivePGCRoomFragment? by lazy {
        if (roomFragment is LivePGCRoomFragment) roomFragment as LivePGCRoomFragment else null
    }

    override fun showUserCard(uid: Long, isFromGiftPanel: Boolean) {
        pgcFragment?.onUserClick(uid, isFromGiftPanel)
    }

    override fun getRoomLayoutHeight(): Int {
        // The component is found by name and typed as LiveGiftReceiverView. If no gift panel is
        // registered, the method returns 0.
        val giftPanel: LiveGiftReceiverView? = getComponent("GiftPanelComponent")
        return giftPanel?.getCurrentTabIndex() ?: 0
    }

    /**
     * Delegates to getRoomLayoutHeight, so both queries always report the same number.
     */
    override fun getGiftPanelHeight(): Int = getRoomLayoutHeight()

    override fun submitTask(task: GiftShowTask) {
        if (task != null) {
            try {
                // A missing component, or one of another type, makes the cast throw. The catch
                // below turns that into a printed stack trace, and the task is dropped instead of
                // crashing the caller.
                val component: Component? = getComponent<Component>("EnterAndGiftPopComponent")
                (component as LiveEnterAndGiftPopComponent).receiveGiftTask(task)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both this getter and getRoomFragment return the same pgcFragment, so callers of either see
     * null for non-PGC rooms.
     */
    override fun getHallFragment(): EntHallSeatView? {
        return pgcFragment
    }

    override fun getRoomFragment(): EntHallSeatView? {
        return pgcFragment
    }

    /**
     * Checks the reasons that block minimizing in a fixed order. The first match shows its toast
     * and returns. Only when neither applies is ExitRecordComponent asked to minimize, and if that
     * component is missing nothing happens.
     */
    override fun showLoading() {
        val ralteRia: RalteRiaListener? = getComponent("RalteRiaCallComponent")
        if (ralteRia != null && ralteRia.isBottomBoxShown()) {
            ToastUtil.showToast("用户正在赶来，无法最小化")
            return
        }
        val game: GameComponentApi? = getComponent("GameComponent")
        // All four conditions must hold to block. For example, a voice game in progress while the
        // current user is off the mic lets minimizing go ahead.
        if (game != null && game.isVoiceGame() && isOnMic() && game.isGameInProgress()) {
            ToastUtil.showToast("语音类小游戏对局中，无法最小化")
            return
        }
        val exitRecord: BaseLiveExitRoomComponent<*>? = getComponent("ExitRecordComponent")
        exitRecord?.minimizeRoom()
    }

    fun setChatListVisibility(visible: Int) {
        // Only View.VISIBLE counts as shown. INVISIBLE and GONE both hide the chat list.
        pgcFragment?.setChatListVisible(visible == View.VISIBLE)
    }

    override fun updateSelectedIndex(index: Int) {
        pgcFragment?.updateGiftPanelIndex(index)
    }

    override fun dispatchTouchEvent(event: MotionEvent) {
    }

    override fun setFollowed(isFavor: Boolean) {
        pgcFragment?.setFavorited(isFavor)
    }

    override fun setMuted(isFavor: Boolean) {
        pgcFragment?.onFollowStateChanged(isFavor)
    }

    override fun followRoom() {
        pgcFragment?.followAnchor()
    }

    override fun showNotificationGuide() {
        pgcFragment?.showMessageReminder()
    }

    override fun showPlayRule(roomPlayRuleInfo: RoomPlayRuleInfo) {
        (roomFragment as? LivePGCRoomFragment)?.showPlayRuleDialog(roomPlayRuleInfo)
    }

    override fun getViewStub(): ViewStub? {
        // Fragment.view is null before the fragment's view is created and after it is destroyed,
        // so callers get null then. They also get null if the layout has no vote stub.
        val view: View = pgcFragment?.view ?: return null
        return view.findViewById(LiveViewIds.live_vote_stub)
    }

    fun hideLoading() {
        (roomFragment as? LivePGCRoomFragment)?.dismissProgress()
    }

    override fun clearGuideTask(guideType: Int) {
        // Tells the chat list guide to drop one guide type. This does nothing if that component is
        // not registered.
        val chatListGuide: ChatListGuideCallback? =
            getComponent("ChatListGuideComponent")
        chatListGuide?.removeGuideType(guideType)
    }

    override fun refreshRoom() {
        pgcFragment?.onFollowChanged()
    }

    override fun getSeatRects(): Map<Long, Rect>? {
        // Returns null, not an empty map, when the seat panel component is missing.
        val seatPanel: EntSeatPanelComponent? = getComponent("EntSeatPanelComponent")
        return seatPanel?.getAllSeatRects()
    }

    override fun updateMicSeat(seatInfo: Any?) {
        pgcFragment?.onSeatClicked(seatInfo)
    }

    override fun onExit() {
        pgcFragment?.showShareDialog()
    }

    override fun getMaxMicCount(): Int {
        return pgcFragment!!.getSeatCount()
    }

    /**
     * Reads roomFragment directly rather than pgcFragment, so readiness is reported for any room
     * fragment type.
     */
    override val isTaskActive: Boolean
        get() = roomFragment.isReady()

    override fun onRefresh() {
        (roomFragment as? LivePGCRoomFragment)?.onRoomRefresh()
    }

    override fun getMaxWaitCount(): Int? {
        return pgcFragment?.getLayoutMode()
    }

    override fun upMic() {
        pgcFragment?.openWaitPanel()
    }

    fun isDetached(): Boolean {
        // Reports false, meaning not detached, when there is no PGC fragment.
        return pgcFragment?.isDetached ?: false
    }

    override fun applySwitch() {
        pgcFragment?.stopRoomPk()
    }

    fun openFansClubUrl(url: String?, checkRoom: Boolean) {
        pgcFragment?.sendMessageUnlessBlocked(url, checkRoom)
    }

    fun getEntRootView(): ViewGroup? {
        // Searches roomFragment of any type. The nullable cast gives null when the root view id is
        // not found.
        return roomFragment.findViewById(LiveViewIds.live_ent_root_view) as ViewGroup?
    }

    override fun isCoverShowing(): Boolean {
        // This bridge never reports a cover as showing.
        return false
    }

    override fun getRoomId(): Long? {
        return pgcFragment?.getRoomId()
    }

    override fun findPackageItem(giftId: Int): PackageInfo.Item? {
        // Gives null when the gift panel is missing, as well as when the panel finds no item.
        val giftPanel: LiveGiftReceiverView? = getComponent("GiftPanelComponent")
        return giftPanel?.findPackageItem(giftId)
    }

    override fun getFragment(): Fragment {
        // Returns the host fragment whatever its type, unlike the PGC-only getters above.
        return roomFragment
    }

    override fun openInteractiveGame() {
        pgcFragment?.refreshUserInfo()
    }

    override fun onRoomRefresh() {
        pgcFragment?.reloadRoomData()
    }

    override fun openEmotion() {
        pgcFragment?.resetInputAndGuide()
    }

    override fun fetchMenuData(): LiveEntMenuData? {
        return pgcFragment?.getEntMenuData()
    }

    override fun showMoreLiveDialog(pos: Int, fromSlide: Boolean, recParam: MoreLiveDialogFragment.RecParam?) {
        roomFragment?.showMoreLiveDialog(pos, fromSlide, recParam)
    }

    override fun showGiftGuide(guideMsg: LiveCommonActGiftGuideMsg) {
        // This overload handles activity gift-guide messages through the chat list guide. The
        // overload taking a newbie GuideModel routes by type to the input or gift panel instead.
        val chatListGuide: ChatListGuideComponent? =
            getComponent("ChatListGuideComponent")
        chatListGuide?.onActGiftGuide(guideMsg)
    }

    override fun isOnMic(): Boolean {
        return pgcFragment?.isCurrentUserOnMic() ?: false
    }

    fun showMessageReminder() {
        pgcFragment?.showMessageReminder()
    }

    fun onGiftSent(grade: Int, buyForUid: Long) {
        pgcFragment?.buyNoble(grade, buyForUid)
    }

    override fun getContainerView(): ViewGroup? {
        return pgcFragment?.findRootView()
    }

    fun isFloatingChatMode(): Boolean {
        return pgcFragment?.isFloatingChatMode() ?: false
    }

    override fun createGiftLoader(): GiftPanelLoader<*> {
        // Obtains the loader through GiftPanelLoader.getInstance, keyed by the HallGiftLoader
        // class, instead of constructing one here.
        return GiftPanelLoader.getInstance(HallGiftLoader::class.java)!!
    }

    override fun onUserEntered(giftId: String, sendCount: Long) {
        super.onUserEntered(giftId, sendCount)
    }

    override fun showGuide(guideInfo: LiveNewbieGuideMsg.GuideModel) {
        val chatListGuide: ChatListGuideCallback? =
            getComponent("ChatListGuideComponent")
        chatListGuide?.onNewbieGuide(guideInfo)
    }

    override fun openMessage() {
        pgcFragment?.sendRoomShareCard()
    }

    override fun canShowEnterTips(): Boolean {
        // Only the PGC fragment can answer this, so any other fragment type gives false.
        if (roomFragment is LivePGCRoomFragment) {
            return (roomFragment as LivePGCRoomFragment).isRecommendLiveVisible()
        }
        return false
    }

    override fun onCustomItemClick(model: AlbumItem?, position: Int, view: View) {
        pgcFragment?.showRoomAlbum(model, position, view)
    }

    override fun removeGift(task: GiftShowTask?) {
        pgcFragment?.playSingleGiftTask(task)
    }

    override fun showToast(message: String) {
        // Does not raise a platform toast. The text becomes a system-hint chat message that is
        // appended to the room's chat list. If the builder returns null, nothing is shown.
        val hint = CommonSimpleTxtMsg("", message)
        val built: CommonChatMessage? = ChatMessageBuilder.createMessage(
            MessageType2.TYPE_COMMON_SYSTEM_HINT,
            hint
        )
        if (built != null) {
            pgcFragment?.onChatMessageAdded(built)
        }
    }

    override fun hideGiftGuide() {
        val chatListGuide: ChatListGuideComponent? =
            getComponent("ChatListGuideComponent")
        chatListGuide?.dismissCurrentGuide()
    }

    override fun onRoomEnter() {
        pgcFragment?.showHostInfo()
    }

    override fun onRoomExit() {
        pgcFragment?.restartRoom()
    }

    fun onGiftLightSystem() {
        pgcFragment?.checkLightGiftEnabled()
    }

    override fun applyForMic() {
        pgcFragment?.openWaitPanel()
    }

    override fun getUserByName(name: String?): PlayerCallback? {
        // Looks up a service by name in the fragment's roomCore. A missing service, or one that is
        // not a PlayerCallback, yields null through the safe cast.
        return pgcFragment?.roomCore?.getService(name) as? PlayerCallback
    }

    fun isRoomVisible(): Boolean {
        return pgcFragment?.isRealVisable() ?: false
    }

    override fun getUserInfo(): EntUserInfoModel {
        // Narrows the inherited user info to EntUserInfoModel. If the inherited object is another
        // type, the cast throws.
        return super.getUserInfo() as EntUserInfoModel
    }

    override fun showGiftGuide(giftInfo: LiveNewbieGuideMsg.GuideModel) {
        // Routes newbie guides by numeric type: 2 goes to the input panel and 1 to the gift panel.
        // Any other value, such as 3, is silently ignored.
        when (giftInfo.type) {
            2 -> {
                val inputPanel: InputPanelComponent? = getComponent("InputPanelComponent")
                inputPanel?.onNewbieGuide(giftInfo)
            }

            1 -> {
                val giftPanel: LiveGiftReceiverView? = getComponent("GiftPanelComponent")
                giftPanel?.showNewbieGuide(giftInfo)
            }
        }
    }

    override fun hideOperations() {
        // The guide dialog is looked up under the "CommonGuideComponent" name, and the call does
        // nothing if it is absent.
        val guideDialog: LiveActGiftGuideDialog? = getComponent("CommonGuideComponent")
        guideDialog?.dismissGiftGuide()
    }

    override fun onReplyMessage() {
        // The "join the fans club" click: opens the fans club page as the follow flow does.
        pgcFragment?.onFollowChanged()
    }

    override fun loadHistoryMessages(msgId: Long, pageCount: Int) {
        // Paging arguments are passed straight through to the fragment's enter-room request.
        pgcFragment?.sendEnterRoomRequest(msgId, pageCount)
    }

    override fun queryPlayRule(userId: String?): PlayerCallback? {
        // Reuses getUserByName, so userId is treated as a roomCore service name and gets the same
        // null fallbacks.
        return getUserByName(userId)
    }

    override fun onRetryClick() {
        // Retry simply reloads the whole room through the inherited reloadRoom.
        reloadRoom()
    }

    override fun onRoomSubscribed(item: RoomSubscribeItem?) {
        // Both subscription callbacks end in onSubscribeItemUpdated, so a subscribe event and an
        // info update are handled identically.
        onSubscribeInfoUpdated(item)
    }

    override fun onSubscribeInfoUpdated(subscribeInfoItem: RoomSubscribeItem?) {
        onSubscribeItemUpdated(subscribeInfoItem)
    }

    override fun isTouchEnabled(): Boolean {
        // Both this and isLiveStarted return roomFragment's isHostSelf, falling back to false when
        // roomFragment is null.
        return roomFragment?.isHostSelf() ?: false
    }

    override fun isLiveStarted(): Boolean {
        return roomFragment?.isHostSelf() ?: false
    }

    override fun isFavorite(): Boolean {
        // Answered by the seat panel's isPresideUser check, with false when the seat panel is
        // missing.
        val seatPanel: EntSeatPanelComponent? = getComponent("EntSeatPanelComponent")
        return seatPanel?.isPresideUser() ?: false
    }

    override fun dismiss() {
        // Marks the exit record as closed, not minimized. Compare showLoading, which calls
        // minimizeRoom on the same component.
        val exitRecord: BaseLiveExitRoomComponent<*>? = getComponent("ExitRecordComponent")
        exitRecord?.markClosed()
    }

    override fun dismissUser(uid: Long) {
        val userCard: ChatUserCardView? = getComponent("EntUserInfoPanelComponent")
        userCard?.dismiss()
    }

    override fun getEffectId(): Int? {
        // Picks VoiceEffectHost's inherited implementation explicitly by naming that supertype.
        return super<VoiceEffectHost>.getEffectId()
    }
}
