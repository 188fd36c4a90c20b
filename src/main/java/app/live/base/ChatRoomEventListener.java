/*
 * Declares the wide callback set for the room's system and business messages: each of its 84
 * abstract methods receives one parsed message, config or plain value and returns void, so an
 * implementation can only react by side effect. Several methods share a parameter type, so the
 * method that is called, not the argument, tells which case occurred. No method has a default
 * body, so each implementer must define all of them, even as empty bodies, and must make them
 * public. Any callback added here has to be added to each implementer too. Nothing in the
 * signatures rules out a null argument.
 */
package app.live.base;

import com.obratec.ting.android.live.common.lib.entity.AnchorPilotUpdateMsg;
import com.obratec.ting.android.live.common.lib.entity.HeadAnchorInfo;
import com.obratec.ting.android.live.common.lib.entity.LiveAiSoundPenalty;
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorRelationBindMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveAnchorTaskMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveAnimationLayerMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveAuditNotify;
import com.obratec.ting.android.live.common.lib.entity.LiveAwardGiftV2Msg;
import com.obratec.ting.android.live.common.lib.entity.LiveCarouselRankNotify;
import com.obratec.ting.android.live.common.lib.entity.LiveCommonActGiftGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.PeldaRexCountModel;
import com.obratec.ting.android.live.common.lib.entity.PeldaRexFreeModel;
import com.obratec.ting.android.live.common.lib.entity.LiveFansClubStatusModel;
import com.obratec.ting.android.live.common.lib.entity.LiveFansProgressBean;
import com.obratec.ting.android.live.common.lib.entity.LiveGetAiGiftMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveGiftUnLockNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveGuardGuideBean;
import com.obratec.ting.android.live.common.lib.entity.DrabeVanNoPushStreamMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveLuckySilkBagMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveMoreLiveNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveNewPkAnimMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveNobelBenefitMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveNobleExpireNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialNoticeMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialSwitchMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveOfficialTimerMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveRecallGiftGuideMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRelationBindUserSuccessMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRemindPkMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveRoomAvatarDecorate;
import com.obratec.ting.android.live.common.lib.entity.LiveRoomPreviewInfoUpdateNotifyMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveSpringFestivalProgressMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveStreamCdnChangedMsg;
import com.obratec.ting.android.live.common.lib.entity.LiveSurprisePackModel;
import com.obratec.ting.android.live.common.lib.entity.LiveTaskNotify;
import com.obratec.ting.android.live.common.lib.entity.LiveWealCenterModel;
import com.obratec.ting.android.live.common.lib.entity.ai.LiveAnchorAiConfigInfo;
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonBirthInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatHotTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFirstCommentAward;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonRoomSpecialMode;
import com.obratec.ting.android.live.lib.chatroom.entity.LiveFansRemindMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.SelfRewardGuidanceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNewUserImMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomComboBigGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCommonH5DialogMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCompleteWishListMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomInviteMicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomKtvPreOrderMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNewTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNotifyBottomButtonMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOperationChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNordaDorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomUserInfoUpdateMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatWantPlayGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCouponShowViewStatusMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonCourseShopMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonFansGroupMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGetNewCouponMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsInfoChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoodsOrderChangedMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonLiveVideoInfoChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonPushJsData;
import app.livesettings.LiveAreaConfigListBean;

/**
 * Room message callbacks of one kind, as GuardedChatRoomEventForwarder handles them.
 */
public interface ChatRoomEventListener {

    /**
     * Unlike most callbacks here, the argument is a settings bean from the app's live settings
     * package rather than a chat room entity, so its fields follow that config model.
     */
    void onChatNotice(LiveAreaConfigListBean message);

    void onNewbieGuide(LiveNewbieGuideMsg message);

    void onGuardGuide(LiveGuardGuideBean message);

    void onGoodsInfoChanged(CommonGoodsInfoChangedMessage message);

    void onGoodsOrderChanged(CommonGoodsOrderChangedMessage message);

    void onSurprisePack(LiveSurprisePackModel message);

    void onVideoInfoChanged(CommonLiveVideoInfoChangeMessage message);

    void onBottomButtonNotify(CommonChatRoomNotifyBottomButtonMsg message);

    /**
     * Takes no argument, so any data the refresh needs must come from state the implementer
     * already holds.
     */
    void onUiRefresh();

    void onFirstCommentAward(CommonFirstCommentAward message);

    void onRelationBindUser(LiveRelationBindUserMsg message);

    void onMoreLiveNotify(LiveMoreLiveNotifyMsg message);

    void onTaskNotify(LiveTaskNotify message);

    void onNewCoupon(CommonGetNewCouponMsg message);

    void onSpecialMode(CommonRoomSpecialMode commonRoomSpecialMode);

    /**
     * One of three topic callbacks, with onNewTopic and onHotTopic, each taking its own message
     * type, so none of them can be handed another's message.
     */
    void onTopicUpdate(CommonChatRoomTopicUpdateMessage message);

    void onInviteMic(CommonChatRoomInviteMicMessage message);

    void onCouponViewStatus(CommonCouponShowViewStatusMsg msg);

    void onFansRemind(LiveFansRemindMessage message);

    void onGiftUnlockNotify(LiveGiftUnLockNotifyMsg message);

    /**
     * Receives a bare string rather than a message entity, so the implementer should check it for
     * null or empty text before use.
     */
    void onTextMessage(String text);

    void onFansProgress(LiveFansProgressBean progressBean);

    void onGameMessage(CommonChatGameMessage message);

    void onKtvPreOrder(CommonChatRoomKtvPreOrderMessage message);

    void onAnchorRelationBind(LiveAnchorRelationBindMsg message);

    void onSelfRewardGuidance(SelfRewardGuidanceMessage message);

    /**
     * Receives only the nested GiftScreenshotConfig, not the enclosing LiveAnchorAiConfigInfo, so
     * the other parts of that config cannot be reached from here.
     */
    void onGiftScreenshotConfig(LiveAnchorAiConfigInfo.GiftScreenshotConfig config);

    void onRankMessage(CommonChatRoomRankMessage message);

    void onSpringFestival(LiveSpringFestivalMessage message);

    void onWantPlayGame(CommonChatWantPlayGameMessage message);

    /**
     * Takes a different type from onRelationBindUser and onAnchorRelationBind, so the three bind
     * callbacks cannot share one handler without converting the argument.
     */
    void onRelationBindSuccess(LiveRelationBindUserSuccessMsg message);

    void onNewTopic(CommonChatRoomNewTopicMessage message);

    void onCarouselRank(LiveCarouselRankNotify notify);

    void onFirstCharge(FirstChargeNotify message);

    void onOfficialTimer(LiveOfficialTimerMessage message);

    void onWishListComplete(CommonChatRoomCompleteWishListMessage message);

    void onStatusChange(CommonChatRoomStatusChangeMessage message);

    void onBirthInfo(CommonBirthInfoMessage message);

    /**
     * Shares its CommonChatRoomCommonH5DialogMsg parameter with onH5DialogNotify, so the argument
     * type alone cannot tell the two cases apart; only the method that was called does.
     */
    void onH5Dialog(CommonChatRoomCommonH5DialogMsg message);

    void onBusinessMessage(CommonBusinessMsg msg);

    void onHotTopic(CommonChatHotTopicMessage message);

    void onHostNoPushStream(DrabeVanNoPushStreamMessage message);

    void onUserInfoUpdate(CommonChatRoomUserInfoUpdateMsg message);

    /**
     * Its LiveOfficialNoticeMessage parameter differs from the timer and switch types of
     * onOfficialTimer and onOfficialSwitch, so each official callback parses its own message.
     */
    void onOfficialNotice(LiveOfficialNoticeMessage message);

    void onAvatarDecorate(LiveRoomAvatarDecorate message);

    void onPreviewInfoUpdate(LiveRoomPreviewInfoUpdateNotifyMsg msg);

    void onAnchorVerifyWarning(CommonChatRoomAnchorVerifyWarningMessage message);

    void onRemindPk(LiveRemindPkMsg message);

    /**
     * Takes the same LiveAnchorTaskMessage as onAnchorTaskUpdate, so the two cases differ only in
     * which method is invoked; keep both handlers in step if that message type changes.
     */
    void onAnchorTask(LiveAnchorTaskMessage message);

    void onLuckySilkBag(LiveLuckySilkBagMessage msg);

    /**
     * Goes with onDanmuFree by name, but the two take different models, PeldaRexCountModel and
     * PeldaRexFreeModel, so they are not interchangeable.
     */
    void onDanmuCount(PeldaRexCountModel msg);

    /**
     * Has its own progress type, separate from the LiveSpringFestivalMessage of onSpringFestival.
     */
    void onSpringFestivalProgress(LiveSpringFestivalProgressMessage message);

    void onAiGift(LiveGetAiGiftMsg msg);

    void onFansGroup(CommonFansGroupMsg msg);

    void onOfficialSwitch(LiveOfficialSwitchMessage message);

    void onNobelBenefit(LiveNobelBenefitMsg msg);

    /**
     * This is the second callback for the H5 dialog message type; as with onH5Dialog, only the
     * method called separates the two cases.
     */
    void onH5DialogNotify(CommonChatRoomCommonH5DialogMsg msg);

    void onNewPkAnim(LiveNewPkAnimMessage message);

    void onAnimationLayer(LiveAnimationLayerMsg msg);

    void onOperationChange(CommonChatRoomOperationChangeMessage message);

    void onDanmuFree(PeldaRexFreeModel msg);

    /**
     * This is the second callback for LiveAnchorTaskMessage, beside onAnchorTask.
     */
    void onAnchorTaskUpdate(LiveAnchorTaskMessage message);

    void onWealCenter(LiveWealCenterModel msg);

    void onComboBigGift(CommonChatRoomComboBigGiftMessage message);

    /**
     * Takes the same CommonChatRoomFansRankMessage as onFansRankUpdate, so both handlers receive
     * the full message and only the method chosen separates the cases.
     */
    void onFansRank(CommonChatRoomFansRankMessage message);

    void onBigSvg(CommonChatRoomBigSvgMessage message);

    void onStreamCdnChanged(LiveStreamCdnChangedMsg message);

    void onRecallGiftGuide(LiveRecallGiftGuideMsg message);

    void onFansClubStatus(LiveFansClubStatusModel message);

    /**
     * The method name and its CommonChatNordaDorMessage parameter share no word, so match this
     * callback to its message by the parameter type.
     */
    void onToast(CommonChatNordaDorMessage message);

    void onFansIntimacy(CommonChatFansIntimacyMsg message);

    void onShoppingGuide(CommonGoShoppingMessage message);

    void onAwardGift(LiveAwardGiftV2Msg message);

    void onPushJsData(CommonPushJsData message);

    void onNewUserIm(CommonChatNewUserImMessage message);

    void onAiSoundPenalty(LiveAiSoundPenalty message);

    void onOnlineUserList(CommonChatRoomOnlineUserListMsg message);

    void onHeadAnchorInfo(HeadAnchorInfo message);

    /**
     * This is the second callback for CommonChatRoomFansRankMessage, beside onFansRank.
     */
    void onFansRankUpdate(CommonChatRoomFansRankMessage message);

    void onNobleExpire(LiveNobleExpireNotifyMsg message);

    void onActGiftGuide(LiveCommonActGiftGuideMsg message);

    void onAnchorPilotUpdate(AnchorPilotUpdateMsg message);

    void onCourseShop(CommonCourseShopMessage message);

    /**
     * This is the last of the 84 callbacks each implementer must define; like onCarouselRank, its
     * parameter is named notify.
     */
    void onAuditNotify(LiveAuditNotify notify);
}
