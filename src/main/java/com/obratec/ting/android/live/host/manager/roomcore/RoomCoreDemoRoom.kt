/*
 * Shows a live room as an overlay: a semi-transparent panel with minimize and exit buttons above a
 * framed background image, and a scrolling text log on top of that image. setRoomCore stores a
 * RoomCore, looks up its "live_im_sys" service, and registers this same view with that dispatcher
 * for a list of listener groups. removeImListeners undoes the registration and runs when the view
 * is detached from the window. Logging callbacks append a line to the shared content builder and
 * most then reassign logText.text, so the log only grows and always shows the whole history.
 * onRoomDetail reloads the background on every call but writes the room summary only once, using
 * roomDetail as the marker; most other callbacks have empty bodies.
 */
package com.obratec.ting.android.live.host.manager.roomcore

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.entity.AnchorPilotUpdateMsg
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo
import com.obratec.ting.android.live.common.lib.entity.LiveAiSoundPenalty
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorRelationBindMsg
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorTaskMessage
import com.obratec.ting.android.live.common.lib.entity.LiveAnimationLayerMsg
import com.obratec.ting.android.live.common.lib.entity.LiveAuditNotify
import com.obratec.ting.android.live.common.lib.entity.LiveAwardGiftV2Msg
import com.obratec.ting.android.live.common.lib.entity.LiveCarouselRankNotify
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg
import com.obratec.ting.android.live.common.lib.entity.PeldaRexCountModel
import com.obratec.ting.android.live.common.lib.entity.PeldaRexFreeModel
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel
import com.obratec.ting.android.live.common.lib.entity.LiveFansProgressBean
import com.obratec.ting.android.live.common.lib.entity.LiveGetAiGiftMsg
import com.obratec.ting.android.live.common.lib.entity.LiveGiftUnLockNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveGuardGuideBean
import com.obratec.ting.android.live.common.lib.entity.DrabeVanNoPushStreamMessage
import com.obratec.ting.android.live.common.lib.entity.LiveLuckySilkBagMessage
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNobelBenefitMsg
import com.obratec.ting.android.live.common.lib.entity.LiveNobleExpireNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialNoticeMessage
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialSwitchMessage
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialTimerMessage
import com.obratec.ting.android.live.common.lib.entity.LiveRecallGiftGuideMsg
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserMsg
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserSuccessMsg
import com.obratec.ting.android.live.common.lib.entity.LiveRemindPkMsg
import com.obratec.ting.android.live.common.lib.entity.LiveRoomAvatarDecorate
import com.obratec.ting.android.live.common.lib.entity.LiveRoomPreviewInfoUpdateNotifyMsg
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalProgressMessage
import com.obratec.ting.android.live.common.lib.entity.LiveStreamCdnChangedMsg
import com.obratec.ting.android.live.common.lib.entity.LiveSurprisePackModel
import com.obratec.ting.android.live.common.lib.entity.LiveTaskNotify
import com.obratec.ting.android.live.common.lib.entity.LiveWealCenterModel
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiConfigInfo
import com.obratec.ting.android.live.common.lib.entity.ai.LiveImAiHelperMsg
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify
import com.obratec.ting.android.live.lib.chatroom.entity.CommonBirthInfoMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatHotTopicMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRoomEmojiMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserInfoUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateForPatternMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateTipsMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDiyMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDoubleClickMsg
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFirstCommentAward
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonGiftBoxListMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonRoomSpecialMode
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg
import com.obratec.ting.android.live.lib.chatroom.entity.LiveFansRemindMessage
import com.obratec.ting.android.live.lib.chatroom.entity.SelfRewardGuidanceMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNewUserImMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomComboBigGiftMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCommonH5DialogMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCompleteWishListMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomInviteMicMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomKtvPreOrderMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomLoveValueChangeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNewTopicMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNobleClubUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNotifyBottomButtonMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOperationChangeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRankMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRedPacketOverMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNordaDorMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomUserInfoUpdateMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCouponShowViewStatusMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGetNewCouponMsg
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonLiveVideoInfoChangeMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonPushJsData
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage

import app.livesettings.LiveAreaConfigList
import app.stats2.DensityUtils
import app.live.room.RoomCore
import app.live.room.RoomCoreHolder
import app.live.room.RoomCoreSource
import app.room.listener.RoomCoreImDispatcher
import app.room.listener.RoomMessageListener
import uihelper.GradientDrawableFactory

import kotlin.jvm.JvmOverloads

@SuppressLint("UseKtx")
class RoomCoreDemoRoom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RoomCoreHolder, RoomMessageListener{

    /**
     * Set by setRoomCore or by mRoomCore. getRoomCore returns it, and removeImListeners reads it
     * to find the dispatcher again; while it is null, removal does nothing.
     */
    private var roomCore: RoomCore? = null

    /** 房间详情，首次收到后记录 */
    private var roomDetail: BaseRoomDetail? = null

    /**
     * Vertical column holding the button row and the framed log area below it. init adds this
     * column to this FrameLayout and centers it there.
     */
    var roomView= LinearLayout(getContext()).apply {
        orientation=LinearLayout.VERTICAL
        gravity=Gravity.CENTER_HORIZONTAL
    }

    /**
     * onRoomDetail fills this with the room's background image. Center-crop scaling fills the
     * 4/5-screen box without distortion and crops whatever overflows.
     */
    var backgroundView=ImageView(getContext()).apply {
    scaleType=ImageView.ScaleType.CENTER_CROP
    }

    //顶部功能View
    val closeParent= LinearLayout(getContext()).apply {
        orientation=LinearLayout.HORIZONTAL
        gravity= Gravity.CENTER
    }
    /**
     * Exit button: white 9sp text centered on the rounded background that init assigns.
     */
    val closeRoom= TextView(getContext()).apply {
        gravity=Gravity.CENTER
        text="退出"
        setTextColor(Color.WHITE)
        textSize=9f
    }
    /**
     * Minimize button, styled the same way as the exit button and sharing its background drawable.
     */
    val miniRoom= TextView(getContext()).apply {
        gravity=Gravity.CENTER
        setTextColor(Color.WHITE)
        text="最小化"
        textSize=9f
    }
    /**
     * Lets the log scroll once it grows past the framed area. init sizes it to fill the whole
     * frame, on top of the background image.
     */
    private val scrollView=ScrollView(context)
    /**
     * Padding is in raw pixels: 20 on the left and right, 10 on the top and bottom. Its text is
     * replaced with the full builder after each logged event.
     */
    private val logText = TextView(context).apply {
        setPadding(20, 10, 20, 10)
        setTextColor(Color.WHITE)
    }
    /**
     * Holds every log line for the life of the view. This class only appends to it and never
     * removes lines.
     */
    val content = StringBuilder()

    /**
     * 将房间类型转为中文描述
     */
    fun roomTypeLabel(detail: BaseRoomDetail?): String {
        // A null detail gives a null bizType, which falls to the else branch, as does any code
        // other than 1, 4, 5 or 10000.
        val bizType = detail?.getRoomBizType()
        // Maps the business type to a label: 1 is an audio live room, 4 a video live room, 5 an
        // entertainment-hall live room, 10000 a course live room, and anything else unknown. For
        // example, a detail with type 4 makes onRoomDetail log the video label.
        return when (bizType) {
            1 -> "音频直播间"
            4 -> "视频直播间"
            5 -> "娱乐厅直播间"
            10000 -> "课程直播间"
            else -> "未知直播间"
        }
    }

    /**
     * 初始化UI
     */
    init {
        // Half-transparent black over the whole view: in the #AARRGGBB form that parseColor reads,
        // alpha is 0x80.
        setBackgroundColor(Color.parseColor("#80000000"))

        // Stacks the background image under the scrolling log, so the log text reads over the
        // image.
        val bgFrameLayout =FrameLayout(getContext())

        // The scroll view adds its own half-transparent black layer over the image, darkening it
        // further behind the text.
        scrollView.setBackgroundColor(Color.parseColor("#80000000"))
        scrollView.addView(logText)

        // Both buttons share this one drawable instance, so any change to it shows on both.
        val shap=GradientDrawableFactory.createRounded(Color.parseColor("#22cc99"),200)
        closeRoom.background=shap
        miniRoom.background=shap

        // Inside this FrameLayout subclass, LayoutParams resolves to FrameLayout's nested class.
        // The size is 50dp converted to pixels, while leftMargin 10 is in raw pixels.
        val miniParams= LayoutParams(DensityUtils.dpToPx(context,50f),DensityUtils.dpToPx(context,50f)).apply {
            leftMargin=10
            gravity=Gravity.CENTER_VERTICAL
        }
        // Minimize is added before exit, so it sits to the left of exit in the horizontal row.
        closeParent.addView(miniRoom,miniParams)
        val titleParams=LayoutParams(DensityUtils.dpToPx(context,50f),DensityUtils.dpToPx(context,50f)).apply {
            gravity=Gravity.CENTER_VERTICAL
            leftMargin=10
        }
        closeParent.addView(closeRoom,titleParams)
        // The image box is 4/5 of the screen width and height, read through the application
        // context. For example, a 1080x2340 screen gives 4320/5 = 864 by 9360/5 = 1872 pixels,
        // since integer division follows the multiply.
        bgFrameLayout.addView(backgroundView,LayoutParams(DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())*4/5,DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext())*4/5).apply {
            gravity=Gravity.CENTER
        })
        // -1 is MATCH_PARENT for both dimensions, so the scrolling log covers the same area the
        // frame gets.
        bgFrameLayout.addView(scrollView,LayoutParams(-1,-1))

        // The button row spans the column's width at a height of 50dp, above the frame.
        roomView.addView(closeParent, LayoutParams(-1,DensityUtils.dpToPx(context,50f)).apply {
            gravity=Gravity.END
        })
        // The frame uses the same 4/5-screen size as the image inside it, so the image fills the
        // frame exactly.
        roomView.addView(bgFrameLayout,
            LayoutParams(
            DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext())*4/5,DensityUtils.getScreenHeight(BaseApplication.getMyApplicationContext())*4/5).apply {

                gravity=Gravity.CENTER_HORIZONTAL

                // Leaves a 5dp gap between the button row and the frame.
                topMargin=(DensityUtils.dpToPx(context,5f))
        })

        // WRAP_CONTENT lets the column size itself to the row plus the frame, and CENTER places it
        // in the middle of this view.
        addView(roomView,LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        })
        // Clicks on this container go to onViewClick, which receives the clicked view.
        setOnClickListener {
            onViewClick(it)
        }
    }

    /**
     * 处理视图点击事件
     */
    private fun onViewClick(v: View?) {
    }

    // 监听各种消息
    override fun onLiveAreaConfigList(msg: LiveAreaConfigList?) { }

    /**
     * Empty handlers such as this one accept the event and change neither the log nor any stored
     * state.
     */
    override fun onRedPacketOver(message: CommonChatRoomRedPacketOverMessage?) { }

    override fun onNewbieGuide(msg: LiveNewbieGuideMsg?) {    }

    override fun onSystemReset() {    }

    override fun onGuardGuide(msg: LiveGuardGuideBean?) {    }

    override fun onGoodsInfoChanged(goodsInfoChangedMessage: CommonGoodsInfoChangedMessage?) {    }

    override fun onShareLiveRoom(message: CommonChatShareLiveRoomMessage?) {    }

    override fun onGoodsOrderChanged(goodsOrderChangedMessage: CommonGoodsOrderChangedMessage?) {    }

    override fun onSurprisePack(msg: LiveSurprisePackModel?) {    }

    override fun onWithdrawChat(withdrawChatMsg: CommonWithdrawChatMsg?) {    }

    override fun onLiveVideoInfoChanged(message: CommonLiveVideoInfoChangeMessage?) {    }

    override fun onBottomButtonNotify(msg: CommonChatRoomNotifyBottomButtonMsg?) {    }

    override fun onGeneralRefresh() {    }

    override fun onFirstCommentAward(firstCommentAward: CommonFirstCommentAward?) {    }

    override fun onRelationBindUser(msg: LiveRelationBindUserMsg?) {    }

    /**
     * Logs only the message's runtime class name, not its values. A null message prints "null"
     * through the string template.
     */
    override fun onLoveValueChanged(loveValueChangeMessage: CommonChatRoomLoveValueChangeMessage?) {
        content.append("LoveValueUpdate: ${loveValueChangeMessage?.javaClass?.simpleName} \n")
        logText.text = content
    }

    /**
     * Writes a header meaning "received N history messages cached by RoomCore", then replays each
     * cached item through onChatMessage so it is formatted like a live message. An empty list
     * writes only the header and leaves logText unchanged until the next refresh.
     */
    override fun onCachedMessages(list: List<CommonChatMessage>) {
        content.append("收到RoomCore缓存的 ${list.size} 条历史消息：\n")
        for (msg in list) {
            onChatMessage(msg)
        }
    }

    override fun onMoreLiveNotify(msg: LiveMoreLiveNotifyMsg?) {    }

    // 向 IM 系统服务注册消息监听
    override fun setRoomCore(roomCore: RoomCoreSource?) {
        // The cast requires a non-null RoomCore; a null or different source throws here, before
        // any listener is added. The cast also smart-casts the parameter for the getService call
        // below.
        this.roomCore = roomCore as RoomCore
        // The safe cast yields null when the service is missing or has another type; every ?. call
        // below then does nothing.
        val dispatcher = roomCore.getService("live_im_sys") as? RoomCoreImDispatcher
        // Registers this one instance with each message group, so the matching overrides in this
        // class receive those events.
        dispatcher?.addChatMessageListener(this)
        dispatcher?.addGiftMessageListener(this)
        dispatcher?.addUserJoinListener(this)
        dispatcher?.addRoomStatusListener(this)
        dispatcher?.addRedPacketListener(this)
        dispatcher?.addNoticeListener(this)
        dispatcher?.addTopicListener(this)
        dispatcher?.addFansClubListener(this)
        dispatcher?.addRankListener(this)
        dispatcher?.addGoodsListener(this)
        dispatcher?.addCouponListener(this)
        dispatcher?.addPkListener(this)
        dispatcher?.addOfficialListener(this)
        dispatcher?.addAnchorListener(this)
        dispatcher?.addAudienceListener(this)
        dispatcher?.addBusinessListener(this)
        dispatcher?.addChatMessageListener(this)
        dispatcher?.addDanmuListener(this)
        dispatcher?.addActivityListener(this)
    }

    /**
     * Play URL changes are ignored; the background and the log stay as they are.
     */
    override fun onPlayUrlChanged(url: String?) {    }

    /**
     * Appends a fixed label line and refreshes the log; this callback has no parameters to record.
     */
    override fun onReconnecting() {
        content.append("onRoomCoreJoinImSuccess: \n")
        logText.text = content
    }

    override fun onTaskNotify(message: LiveTaskNotify?) {    }

    override fun onTimedRedPacket(message: CommonChatTimedRedPacketMessage?) {    }

    override fun onRedPacket(message: CommonChatRedPacketMessage?) {    }

    /**
     * Like onReconnecting, writes only a fixed label.
     */
    override fun onReconnected() {
        content.append("onRoomCoreImClosed: \n")
        logText.text = content
    }

    override fun onNewCoupon(msg: CommonGetNewCouponMsg?) {    }

    override fun onSpecialMode(commonRoomSpecialMode: CommonRoomSpecialMode?) {    }

    /**
     * Logs the flag's value. For example, isCalling true writes "onPhoneCallState(isCalling:
     * true)".
     */
    override fun onCallStateChanged(isCalling: Boolean) {
        content.append("onPhoneCallState(isCalling: $isCalling)\n")
        logText.text = content
    }

    override fun onTopicUpdate(topicUpdateMessage: CommonChatRoomTopicUpdateMessage?) {    }

    override fun onInviteMic(inviteMicMessage: CommonChatRoomInviteMicMessage?) {    }

    override fun onCdnStatus(cdnStatusMessage: CommonCdnStatusMessage?) {    }

    override fun onCouponShowStatus(msg: CommonCouponShowViewStatusMsg?) {    }

    override fun onFansRemind(message: LiveFansRemindMessage?) {    }

    override fun onFloatScreen(msg: CommonFloatScreenMessage?) {
        // msg?.let yields the class name only when msg is non-null, so a null message logs "null"
        // instead of the name.
        content.append("floatScreenMessage: ${msg?.let { CommonFloatScreenMessage::class.java.simpleName }} \n")
        logText.text = content
    }

    override fun onGiftUnlock(message: LiveGiftUnLockNotifyMsg?) {    }

    override fun onReasonNotify(reason: String?) {    }

    /**
     * Logs both flags together. For example, a connection on mobile data writes "networkAvailable:
     * true, isWifi: false".
     */
    override fun onNetworkChanged(networkAvailable: Boolean, isWifi: Boolean) {
        content.append("onNetWorkChanged(networkAvailable: $networkAvailable, isWifi: $isWifi)\n")
        logText.text = content
    }

    override fun onFansProgress(msg: LiveFansProgressBean?) {    }

    override fun onNobleClubUpdate(nobleClubUpdateMessage: CommonChatRoomNobleClubUpdateMessage?) {    }

    override fun onGameMessage(msg: CommonChatGameMessage?) {    }

    override fun onKtvPreOrder(message: CommonChatRoomKtvPreOrderMessage?) {    }

    /**
     * The error code and message are not written; only a fixed label is appended.
     */
    override fun onJoinImError(code: Int, msg: String?) {
        content.append("onRoomCoreJoinImError: \n")
        logText.text = content
    }

    override fun onAnchorRelationBind(msg: LiveAnchorRelationBindMsg?) {    }

    override fun onVersionUpdatePattern(message: CommonChatVersionUpdateForPatternMessage?) {    }

    override fun onSelfRewardGuidance(message: SelfRewardGuidanceMessage?) {    }

    override fun onRoomChanged(biz: Int, nowRoomId: Long, nowLiveId: Long) {    }

    override fun onGiftScreenshotConfig(msg: LiveAnchorAiConfigInfo.GiftScreenshotConfig?) {    }

    override fun onRoomRank(message: CommonChatRoomRankMessage?) {    }

    override fun onSpringFestival(message: LiveSpringFestivalMessage?) {    }

    override fun onWantPlayGame(msg: CommonChatWantPlayGameMessage?) {    }

    override fun onRelationBindSuccess(msg: LiveRelationBindUserSuccessMsg?) {    }

    override fun onSkinUpdate(skinUpdateMessage: CommonChatRoomSkinUpdateMessage?) {    }

    override fun onEmojiMessage(msg: CommonChatRoomEmojiMessage?) {    }

    /**
     * Appends a fixed label only. The passed core is not stored, so roomCore still comes only from
     * setRoomCore or mRoomCore.
     */
    override fun onCoreReady(core: RoomCore) {
        content.append("onRoomCoreExit: \n")
        logText.text = content
    }

    override fun onNewTopic(message: CommonChatRoomNewTopicMessage?) {    }

    override fun onCarouselRank(message: LiveCarouselRankNotify?) {    }

    override fun onFirstCharge(msg: FirstChargeNotify?) {    }

    override fun onOfficialTimer(message: LiveOfficialTimerMessage?) {    }

    override fun onWishListComplete(completeWishListMessage: CommonChatRoomCompleteWishListMessage?) {    }

    override fun onRoomStatusChanged(roomStatusChangeMessage: CommonChatRoomStatusChangeMessage?) {    }

    override fun onBirthInfo(commonBirthInfoMessage: CommonBirthInfoMessage?) {    }

    override fun onH5Dialog(msg: CommonChatRoomCommonH5DialogMsg?) {    }

    override fun onBusinessMsg(msg: CommonBusinessMsg?) {    }

    override fun onHotTopic(message: CommonChatHotTopicMessage?) {    }

    override fun onNoPushStream(message: DrabeVanNoPushStreamMessage?) {    }

    override fun onUserInfoUpdate(msg: CommonChatRoomUserInfoUpdateMsg?) {    }

    override fun onGetRedPacket(message: CommonChatGetRedPacketMessage?) {    }

    override fun onSystemCleared() {    }

    /**
     * Records only the gift message's class name, not the gift's details.
     */
    override fun onGiftMessage(msg: CommonChatGiftMessage?) {
        content.append("onGiftMessage: ${msg?.javaClass?.simpleName} \n")
        logText.text = content
    }

    override fun onOfficialNotice(message: LiveOfficialNoticeMessage?) {    }

    override fun onCustomMessage(message: CustomMessage?) {    }

    override fun onAvatarDecorate(msg: LiveRoomAvatarDecorate?) {    }

    override fun onGiftComboOver(msg: CommonChatGiftComboOverMessage?) {    }

    override fun onPreviewInfoUpdate(msg: LiveRoomPreviewInfoUpdateNotifyMsg?) {    }

    override fun onAnchorVerifyWarning(anchorVerifyWarningMessage: CommonChatRoomAnchorVerifyWarningMessage?) {    }

    /**
     * Nullable counterpart of onCachedMessages. A null list logs "null" as the count and replays
     * nothing.
     */
    override fun onCacheMessages(list: MutableList<CommonChatMessage>?) {
        content.append("收到:${list?.size} 条历史消息：\n")
        list?.forEach {
            onChatMessage(it)
        }
    }

    override fun onWelcomeUser(welcomeUserMessage: CommonWelcomeUserMessage?) {
        // Joins the text before the name, the nickname and the text after the name with spaces;
        // any null part prints as "null".
        content.append("WelComeMessage: ${welcomeUserMessage?.beforeContent} ${welcomeUserMessage?.nickname} ${welcomeUserMessage?.afterContent}\n")
        logText.text = content
    }

    override fun onRemindPk(msg: LiveRemindPkMsg?) {    }

    override fun onDiyMessage(diyMessage: CommonDiyMessage?) {    }

    override fun onGameRuleUpdate(gameRuleUpdateMessage: CommonChatRoomRuleInfoUpdateMessage?) {    }

    override fun onAnchorTask(msg: LiveAnchorTaskMessage?) {
    }

    override fun onLuckySilkBag(message: LiveLuckySilkBagMessage?) {    }

    override fun onChatUserInfoUpdate(userInfoUpdateMessage: CommonChatUserInfoUpdateMessage?) {    }

    override fun onChatMessage(chatMessage: CommonChatMessage?) {
        // Shared formatter for live and cached chat messages. Both cache callbacks pass through
        // here, so this assignment also refreshes logText for them.
        content.append("chatMessage:${chatMessage?.getMsgContent()} \n")
        logText.text = content
    }

    override fun onDanmuCount(message: PeldaRexCountModel?) {    }

    /**
     * Fixed at 1, whatever room detail has been received.
     */
    override fun getBusinessId(): Int {
        return  1
    }

    /**
     * Returns the stored core as the wider RoomCoreSource type; null until a core is set.
     */
    override fun getRoomCore(): RoomCoreSource? {
        return roomCore
    }

    /**
     * Reads and writes the same field as setRoomCore but registers no listeners. A core set only
     * through this property is not listened to, although removeImListeners will still query it on
     * detach.
     */
    var mRoomCore: RoomCore?
        get() = roomCore
        set(value) { roomCore = value }

    override fun onSpringFestivalProgress(message: LiveSpringFestivalProgressMessage?) {    }

    override fun onGetAiGift(message: LiveGetAiGiftMsg?) {    }

    /**
     * Logs the AI helper message's msg field; a null message prints "null".
     */
    override fun onAiHelperMsg(message: LiveImAiHelperMsg?) {
        content.append("chatAiHelperMessage: ${message?.msg} \n")
        logText.text = content
    }

    override fun onFansGroup(msg: CommonFansGroupMsg?) {    }

    override fun onOfficialSwitch(message: LiveOfficialSwitchMessage?) {    }

    override fun onChatNotice(chatRoomNoticeMessage: CommonChatRoomNoticeMessage?) {    }

    override fun onNobelBenefit(msg: LiveNobelBenefitMsg?) {    }

    /**
     * The addAdmin flag is not logged, so granting and removing admin rights write the same line.
     */
    override fun onAdminChanged(addAdmin: Boolean) {
        content.append("onAdminChange: \n")
        logText.text = content
    }

    override fun onH5DialogShown(msg: CommonChatRoomCommonH5DialogMsg?) {    }

    /**
     * Class name only, as in the gift and audience handlers.
     */
    override fun onChatAnchor(chatAnchorMessage: CommonChatAnchorMessage?) {
        content.append("AnchorMessage: ${chatAnchorMessage?.javaClass?.simpleName} \n")
        logText.text = content
    }

    override fun onNewPkAnim(msg: LiveNewPkAnimMessage?) {    }

    override fun onAnimationLayer(data: LiveAnimationLayerMsg?) {    }

    override fun onOperationChanged(message: CommonChatRoomOperationChangeMessage?) {    }

    //房间警告
    override fun onWarning(warningMessage: CommonChatRoomWarningMessage?) {
        // Logs the warning's txt field; a null message prints "null".
        content.append("warningMessage: ${warningMessage?.txt} \n")
        logText.text = content
    }

    override fun onDoubleClick(doubleClickMsg: CommonDoubleClickMsg?) {    }

    override fun onDanmuFree(message: PeldaRexFreeModel?) {    }

    override fun onJoinFailed(roomId: Long, code: Int, msg: String?) {     }

    override fun onAnchorTaskNotify(msg: LiveAnchorTaskMessage?) {    }

    override fun onVersionTips(message: CommonChatVersionUpdateTipsMessage?) {    }

    override fun onGiftBoxList(msg: CommonGiftBoxListMessage?) {
        // Uses the same null-aware class-name pattern as onFloatScreen.
        content.append("CommonGiftBoxListMessage: ${msg?.let { CommonGiftBoxListMessage::class.java.simpleName }} \n")
        logText.text = content
    }

    override fun onWealCenter(msg: LiveWealCenterModel?) {    }

    override fun onComboBigGift(comboBigGiftMessage: CommonChatRoomComboBigGiftMessage?) {    }

    override fun onFansRankMessage(rankMessage: CommonChatRoomFansRankMessage?) {    }

    /**
     * 移除IM监听器
     */
    fun removeImListeners() {
        // Finds the dispatcher through the current core. With no core, or no matching service,
        // every removal below is skipped.
        val dispatcher = roomCore?.getService("live_im_sys") as? RoomCoreImDispatcher
        // Removes this instance from each listener group that setRoomCore registers it with.
        dispatcher?.removeChatMessageListener(this)
        dispatcher?.removeGiftMessageListener(this)
        dispatcher?.removeUserJoinListener(this)
        dispatcher?.removeRoomStatusListener(this)
        dispatcher?.removeRedPacketListener(this)
        dispatcher?.removeNoticeListener(this)
        dispatcher?.removeTopicListener(this)
        dispatcher?.removeFansClubListener(this)
        dispatcher?.removeRankListener(this)
        dispatcher?.removeGoodsListener(this)
        dispatcher?.removeCouponListener(this)
        dispatcher?.removePkListener(this)
        dispatcher?.removeOfficialListener(this)
        dispatcher?.removeAnchorListener(this)
        dispatcher?.removeAudienceListener(this)
        dispatcher?.removeBusinessListener(this)
        dispatcher?.removeDanmuListener(this)
        dispatcher?.removeActivityListener(this)
    }
    /**
     * Listener removal is tied to detach. Attaching again does not re-register, because only
     * setRoomCore adds the listeners.
     */
    override fun onDetachedFromWindow() {
        // Calls the framework's detach handling first, then drops the listeners.
        super.onDetachedFromWindow()
        removeImListeners()
    }

    override fun onBigSvg(bigSvgMessage: CommonChatRoomBigSvgMessage?) {    }

    override fun onBullet(message: CommonChatBullet?) {    }

    override fun onCdnChanged(msg: LiveStreamCdnChangedMsg?) {    }

    override fun onRecallGiftGuide(msg: LiveRecallGiftGuideMsg?) {    }

    override fun onFansClubStatus(message: LiveFansClubStatusModel?) {    }

    /**
     * Logs the joining user's nickname followed by text meaning "entered the room"; a null message
     * prints "null" for the name.
     */
    override fun onUserJoin(userJoinMessage: CommonChatUserJoinMessage?) {
        content.append("enterRoomMessage: ${userJoinMessage?.nickname()}  进房\n")
        logText.text = content
    }

    override fun onToast(message: CommonChatNordaDorMessage?) {    }

    override fun onFansIntimacy(msg: CommonChatFansIntimacyMsg?) {    }

    override fun onGoShopping(goShoppingMessage: CommonGoShoppingMessage?) {    }

    override fun onFansClubUpdate(message: CommonChatRoomFansClubUpdateMessage?) {    }

    override fun onAwardGiftV2(msg: LiveAwardGiftV2Msg?) {    }

    override fun onTitleChanged(title: String?) { }

    override fun onPushJsData(msg: CommonPushJsData?) {    }

    override fun onNewUserIm(msg: CommonChatNewUserImMessage?) { }

    override fun onAiSoundPenalty(message: LiveAiSoundPenalty?) {    }

    override fun onOnlineUserList(msg: CommonChatRoomOnlineUserListMsg?) { }

    override fun onHeadAnchor(message: HeadAnchorInfo?) {    }

    override fun onFansRankRefresh(rankMessage: CommonChatRoomFansRankMessage?) {    }

    override fun onNobleExpire(msg: LiveNobleExpireNotifyMsg?) {    }

    /**
     * Runs on every room detail update: the background reloads each time, while the summary below
     * is written only once.
     */
    override fun onRoomDetail(detail: BaseRoomDetail?) {
        // A null detail passes a null URL, and this call is still made before the summary check.
        ImageManager.getInstance(getContext()).displayImageDefault(
            backgroundView,detail?.getRoomNormalBackgroundUrl(),0
        )

        // roomDetail is set only after the first summary, so later updates return here. For
        // example, a second detail changes the background but adds no text.
        if(roomDetail!=null){ return }
        //内容
        content.append(
            "进入${roomTypeLabel(detail)}: \n" +
                    "roomId${detail?.getRoomId()} \n " +
                    "房间名=${detail?.getRoomName()} \n" +
                    "主播名 = ${detail?.getAnchorName()}\n"
        )
        // Refreshes the log before the detail is stored; the order does not affect the text shown.
        logText.text = content

        // Stored last, so a null detail leaves roomDetail null and the next call writes the
        // summary again, this time with the new values.
        roomDetail = detail
    }

    /**
     * Logs only the audience message's class name.
     */
    override fun onAudienceMessage(audienceMessage: CommonChatAudienceMessage?) {
        content.append("AudienceMessage: ${audienceMessage?.javaClass?.simpleName} \n")
        logText.text = content
    }

    override fun onGiftGuide(msg: LiveCommonActGiftGuideMsg?) {    }

    override fun onPilotUpdate(msg: AnchorPilotUpdateMsg?) {    }

    override fun onCourseShop(message: CommonCourseShopMessage?) {    }

    /**
     * Logs mModeList through its string form; a null response prints "null".
     */
    override fun onRoomModeResponse(queryRoomModeRsp: CommonChatQueryRoomModeRsp?) {
        content.append("RoomModeRsp: ${queryRoomModeRsp?.mModeList}\n")
        logText.text = content
    }

    /**
     * Audit notices are received but leave the log unchanged.
     */
    override fun onAuditNotify(message: LiveAuditNotify?) {    }
}
