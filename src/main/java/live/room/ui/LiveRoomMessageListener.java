/*
 * Declares the contract a live-room screen implements to take in typed entity objects from the
 * chat-room, common-entity and IM packages, one callback per entity kind, plus a few no-argument
 * and plain-String callbacks. All but four methods are abstract, so every implementer must give a
 * body for each. onDiyMessage, onHostNoPushStream, onFansRankUpdate and onAiHelperMessage have
 * empty default bodies and may be left out. Alongside the callbacks sit accessors for the
 * fragment, activity, room id, host uid, play source, room core, mic service and tip views, so
 * code holding only this interface can still reach the screen's context.
 */
package live.room.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.livesettings.LiveAreaConfigListBean;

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
import com.obratec.ting.android.live.common.lib.entity.ai.LiveImAiHelperMsg;
import com.obratec.ting.android.live.common.lib.entity.rank.FirstChargeNotify;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonBirthInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatBullet;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatHotTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDiyMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDoubleClickMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFirstCommentAward;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonGiftBoxListMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonRoomSpecialMode;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.GameStart;
import com.obratec.ting.android.live.lib.chatroom.entity.GameStop;
import com.obratec.ting.android.live.lib.chatroom.entity.LiveFansRemindMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.SelfRewardGuidanceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.UserStatusNotify;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNewUserImMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomComboBigGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCommonH5DialogMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCompleteWishListMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomFansRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomInviteMicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomKtvPreOrderMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomLoveValueChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNewTopicMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNobleClubUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNotifyBottomButtonMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineUserListMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOperationChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRankMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRedPacketOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomRuleInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomSkinUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNordaDorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTopicUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomUserInfoUpdateMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomWarningMessage;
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
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import java.util.List;

import live.mic.BaseVirtualRoom;

import org.jetbrains.annotations.NotNull;

import app.live.base.PlayerCallback;

/**
 * Adding an abstract method here forces a change in every implementer, while adding a default
 * method does not. The four default methods below show that second route.
 */
public interface LiveRoomMessageListener {
    /**
     * onChatMessageAdded, onChatMessageReceived and onChatMessageSent take this same
     * CommonChatMessage type. Only the method chosen tells those events apart, so an implementer
     * must not merge their handling on the strength of the argument type alone.
     */
    void onChatMessage(CommonChatMessage commonChatMessage);

    void onWishListComplete(CommonChatRoomCompleteWishListMessage commonChatRoomCompleteWishListMessage);

    /**
     * The argument comes from app.livesettings rather than the obratec entity packages, so this is
     * the one callback tied to that settings model.
     */
    void onAlertMessage(LiveAreaConfigListBean liveAreaConfigList);

    void onNoticeMessage(CommonChatRoomNoticeMessage commonChatRoomNoticeMessage);

    /**
     * onRedPacketGot takes the same CommonChatGetRedPacketMessage. The two are separate abstract
     * methods, so each needs its own body even if an implementer handles them identically.
     */
    void onRedPacketReceived(CommonChatGetRedPacketMessage commonChatGetRedPacketMessage);

    void onNewbieGuide(LiveNewbieGuideMsg liveNewbieGuideMsg);

    void onGuardGuide(LiveGuardGuideBean liveGuardGuideBean);

    void onCourseShop(CommonCourseShopMessage commonCourseShopMessage);

    void onRoomModeQueried(CommonChatQueryRoomModeRsp commonChatQueryRoomModeRsp);

    /**
     * CustomMessage comes from the liveim chat entity package, not from the lib.chatroom entities
     * used by most other callbacks.
     */
    void onCustomMessage(CustomMessage customMessage);

    void onSkinUpdate(CommonChatRoomSkinUpdateMessage commonChatRoomSkinUpdateMessage);

    void onSurprisePack(LiveSurprisePackModel liveSurprisePackModel);

    void onWarning(CommonChatRoomWarningMessage commonChatRoomWarningMessage);

    /**
     * onRedPacketSent shares this CommonChatRedPacketMessage parameter. Only the method invoked
     * distinguishes the two.
     */
    void onRedPacket(CommonChatRedPacketMessage commonChatRedPacketMessage);

    void onBusinessMessage(CommonBusinessMsg commonBusinessMsg);

    void onVideoInfoChanged(CommonLiveVideoInfoChangeMessage commonLiveVideoInfoChangeMessage);

    void onBottomButtonNotify(CommonChatRoomNotifyBottomButtonMsg commonChatRoomNotifyBottomButtonMsg);

    void onLoveValueChanged(CommonChatRoomLoveValueChangeMessage commonChatRoomLoveValueChangeMessage);

    /**
     * This and onChatMessageList both take a List of CommonChatMessage. The signature carries no
     * nullability annotation, so neither a null nor an empty list is ruled out by the contract.
     */
    void onChatMessages(List<CommonChatMessage> list);

    void onRelationBindUser(LiveRelationBindUserMsg liveRelationBindUserMsg);

    /**
     * onRoomNotice, onRoomTip, onPlainText and onBroadcastText also receive a bare String. The
     * text arrives with no typed wrapper, so any structure in it is up to the implementer to read.
     */
    void onHostNotice(String str);

    void onMoreLiveNotify(LiveMoreLiveNotifyMsg liveMoreLiveNotifyMsg);

    void onChatMessageAdded(CommonChatMessage commonChatMessage);

    /**
     * The room rank message has its own type, separate from the CommonChatRoomFansRankMessage
     * taken by onFansRankRefresh and onFansRankUpdate.
     */
    void onRankUpdate(CommonChatRoomRankMessage commonChatRoomRankMessage);

    void onChatMessageList(List<CommonChatMessage> list);

    void onTaskNotify(LiveTaskNotify liveTaskNotify);

    void onWelcomeUser(CommonWelcomeUserMessage commonWelcomeUserMessage);

    void onNewCouponReceived(CommonGetNewCouponMsg commonGetNewCouponMsg);

    void onSpecialModeChanged(CommonRoomSpecialMode commonRoomSpecialMode);

    void onOnlineUserList(CommonChatRoomOnlineUserListMsg commonChatRoomOnlineUserListMsg);

    /**
     * onFansRankUpdate takes the same CommonChatRoomFansRankMessage but has an empty default body.
     * An implementer that overrides only this method drops whatever arrives through the other.
     */
    void onFansRankRefresh(CommonChatRoomFansRankMessage commonChatRoomFansRankMessage);

    void onLiveRoomShared(CommonChatShareLiveRoomMessage commonChatShareLiveRoomMessage);

    void onCouponViewStatus(CommonCouponShowViewStatusMsg commonCouponShowViewStatusMsg);

    /**
     * Same parameter type as onRedPacketReceived.
     */
    void onRedPacketGot(CommonChatGetRedPacketMessage commonChatGetRedPacketMessage);

    void onSelfRewardGuide(SelfRewardGuidanceMessage selfRewardGuidanceMessage);

    void onCdnStatus(CommonCdnStatusMessage commonCdnStatusMessage);

    void onGiftUnlockNotify(LiveGiftUnLockNotifyMsg liveGiftUnLockNotifyMsg);

    void onFansProgress(LiveFansProgressBean liveFansProgressBean);

    /**
     * Anchor and audience messages use distinct entity types, but onAudienceMessage and
     * onAudienceJoin share CommonChatAudienceMessage.
     */
    void onAnchorMessage(CommonChatAnchorMessage commonChatAnchorMessage);

    void onGameMessage(CommonChatGameMessage commonChatGameMessage);

    /**
     * onAudienceJoin receives the same CommonChatAudienceMessage type.
     */
    void onAudienceMessage(CommonChatAudienceMessage commonChatAudienceMessage);

    void onRecallGiftGuide(LiveRecallGiftGuideMsg liveRecallGiftGuideMsg);

    void onRuleInfoUpdate(CommonChatRoomRuleInfoUpdateMessage commonChatRoomRuleInfoUpdateMessage);

    void onDoubleClick(@NotNull CommonDoubleClickMsg commonDoubleClickMsg);

    void onRoomNotice(String str);

    void onRoomTip(String str);

    void onAnchorRelationBind(LiveAnchorRelationBindMsg liveAnchorRelationBindMsg);

    void onFirstCommentAward(CommonFirstCommentAward commonFirstCommentAward);

    /**
     * The argument is the nested type GiftScreenshotConfig, not the enclosing
     * LiveAnchorAiConfigInfo, so an implementer sees only that part of the config.
     */
    void onGiftScreenshotConfig(LiveAnchorAiConfigInfo.GiftScreenshotConfig giftScreenshotConfig);

    void onHotTopic(CommonChatHotTopicMessage commonChatHotTopicMessage);

    void onSpringFestival(LiveSpringFestivalMessage liveSpringFestivalMessage);

    void onWantPlayGame(CommonChatWantPlayGameMessage commonChatWantPlayGameMessage);

    void onAiSoundPenalty(LiveAiSoundPenalty liveAiSoundPenalty);

    void onRelationBindSuccess(LiveRelationBindUserSuccessMsg liveRelationBindUserSuccessMsg);

    /**
     * onPageReset, onStateReset, onReset, onRoomRefresh, onTick and onRoomLeave take no arguments.
     * Anything they act on must come from the implementer's own state or from the getters below.
     */
    void onPageReset();

    void onInviteMic(CommonChatRoomInviteMicMessage commonChatRoomInviteMicMessage);

    void onStateReset();

    /**
     * The new id arrives as a primitive long, so there is no null case. getHostUid returns the
     * same primitive type.
     */
    void onUidChanged(long j);

    void onNewTopic(CommonChatRoomNewTopicMessage commonChatRoomNewTopicMessage);

    void onFirstCharge(FirstChargeNotify firstChargeNotify);

    void onOfficialTimer(LiveOfficialTimerMessage liveOfficialTimerMessage);

    /**
     * UserStatusNotify is a plain chat-room entity and not one of the system package messages.
     */
    void onUserStatus(UserStatusNotify userStatusNotify);

    void onBirthInfo(CommonBirthInfoMessage commonBirthInfoMessage);

    /**
     * onH5DialogShown takes the same CommonChatRoomCommonH5DialogMsg, so the two H5 dialog events
     * differ only by the method invoked.
     */
    void onH5Dialog(CommonChatRoomCommonH5DialogMsg commonChatRoomCommonH5DialogMsg);

    void onOperationChanged(CommonChatRoomOperationChangeMessage commonChatRoomOperationChangeMessage);

    void onUserInfoUpdate(CommonChatRoomUserInfoUpdateMsg commonChatRoomUserInfoUpdateMsg);

    void onReset();

    void onGoodsOrderChanged(CommonGoodsOrderChangedMessage commonGoodsOrderChangedMessage);

    /**
     * Plain String callback with no annotation, so the contract does not exclude null or empty
     * text.
     */
    void onPlainText(String str);

    void onOfficialNotice(LiveOfficialNoticeMessage liveOfficialNoticeMessage);

    void onAvatarDecorate(LiveRoomAvatarDecorate liveRoomAvatarDecorate);

    void onAnimationLayer(LiveAnimationLayerMsg liveAnimationLayerMsg);

    void onBigSvg(CommonChatRoomBigSvgMessage commonChatRoomBigSvgMessage);

    /**
     * One of two boolean-returning members, with onVisibilityChanged taking a boolean as input.
     * Its answer goes back to whoever holds the interface, so it should reflect the implementer's
     * current state on each call.
     */
    boolean canUpdateUi();

    /**
     * Paired with getActivity. A Fragment subclass implementing this interface already satisfies
     * getActivity through androidx Fragment's own final getActivity, which returns null while the
     * fragment is detached.
     */
    Fragment getFragment();

    void onPreviewInfoUpdate(LiveRoomPreviewInfoUpdateNotifyMsg liveRoomPreviewInfoUpdateNotifyMsg);

    void onNobleClubUpdate(CommonChatRoomNobleClubUpdateMessage commonChatRoomNobleClubUpdateMessage);

    /**
     * The visibility flag is the only boolean a callback receives. Each call carries the new state
     * rather than a toggle.
     */
    void onVisibilityChanged(boolean z);

    void onRemindPk(LiveRemindPkMsg liveRemindPkMsg);

    void onComboBigGift(CommonChatRoomComboBigGiftMessage commonChatRoomComboBigGiftMessage);

    /**
     * onAnchorTaskUpdate takes the same LiveAnchorTaskMessage, so both names must be handled
     * separately.
     */
    void onAnchorTask(LiveAnchorTaskMessage liveAnchorTaskMessage);

    void onLuckySilkBag(LiveLuckySilkBagMessage liveLuckySilkBagMessage);

    void onRoomRefresh();

    /**
     * Takes PeldaRexCountModel, while onDanmuFree takes PeldaRexFreeModel. The two models are
     * distinct types, not one shared parameter.
     */
    void onDanmuCount(PeldaRexCountModel peldaRexCountModel);

    void onKtvPreOrder(CommonChatRoomKtvPreOrderMessage commonChatRoomKtvPreOrderMessage);

    /**
     * The return type is androidx FragmentActivity, not a plain Activity, so implementers must
     * return a fragment-capable host.
     */
    FragmentActivity getActivity();

    /**
     * Returned as a primitive long, so "no host" must be represented by some value chosen by the
     * implementer, since null is not available.
     */
    long getHostUid();

    /**
     * An int with no declared range or constants in this interface, so its meaning lives with the
     * implementer and the callers.
     */
    int getPlaySource();

    /**
     * Returns the BaseVirtualRoom from live.mic, the one accessor exposing room-core logic rather
     * than UI objects.
     */
    BaseVirtualRoom getRoomCore();

    /**
     * Primitive long, like getHostUid, so it can't be null.
     */
    long getRoomId();

    /**
     * The empty default body means any implementer that does not override it silently discards
     * CommonDiyMessage events.
     */
    default void onDiyMessage(CommonDiyMessage commonDiyMessage) {
    }

    /**
     * The mic service comes back through the listener itself, so mic work can be reached with only
     * this interface in hand.
     */
    IXmMicService getMicService();

    void onSpringFestivalProgress(LiveSpringFestivalProgressMessage liveSpringFestivalProgressMessage);

    void onAiGift(LiveGetAiGiftMsg liveGetAiGiftMsg);

    /**
     * GameStart and GameStop are separate entity types with separate callbacks, so an implementer
     * pairing them must keep its own record of a running game.
     */
    void onGameStart(GameStart gameStart);

    void onFansGroup(CommonFansGroupMsg commonFansGroupMsg);

    void onOfficialSwitch(LiveOfficialSwitchMessage liveOfficialSwitchMessage);

    void onGiftMessage(CommonChatGiftMessage commonChatGiftMessage);

    void onTopicUpdate(CommonChatRoomTopicUpdateMessage commonChatRoomTopicUpdateMessage);

    void onNobelBenefit(LiveNobelBenefitMsg liveNobelBenefitMsg);

    void onAudienceJoin(CommonChatAudienceMessage commonChatAudienceMessage);

    void onH5DialogShown(CommonChatRoomCommonH5DialogMsg commonChatRoomCommonH5DialogMsg);

    void onGoShopping(CommonGoShoppingMessage commonGoShoppingMessage);

    /**
     * onTimedRedPacketReceived takes the same CommonChatTimedRedPacketMessage type.
     */
    void onTimedRedPacket(CommonChatTimedRedPacketMessage commonChatTimedRedPacketMessage);

    void onPkAnim(LiveNewPkAnimMessage liveNewPkAnimMessage);

    void onGiftBoxList(CommonGiftBoxListMessage commonGiftBoxListMessage);

    void onRedPacketOver(CommonChatRoomRedPacketOverMessage commonChatRoomRedPacketOverMessage);

    /**
     * Counterpart to onDanmuCount with a different model type.
     */
    void onDanmuFree(PeldaRexFreeModel peldaRexFreeModel);

    void onFansClubUpdate(CommonChatRoomFansClubUpdateMessage commonChatRoomFansClubUpdateMessage);

    void onStatusChanged(CommonChatRoomStatusChangeMessage commonChatRoomStatusChangeMessage);

    /**
     * Second callback for LiveAnchorTaskMessage, alongside onAnchorTask.
     */
    void onAnchorTaskUpdate(LiveAnchorTaskMessage liveAnchorTaskMessage);

    void onAnchorVerifyWarning(CommonChatRoomAnchorVerifyWarningMessage commonChatRoomAnchorVerifyWarningMessage);

    void onCarouselRank(LiveCarouselRankNotify liveCarouselRankNotify);

    void onTick();

    void onChatMessageReceived(CommonChatMessage commonChatMessage);

    void onWealCenter(LiveWealCenterModel liveWealCenterModel);

    void onChatWithdrawn(CommonWithdrawChatMsg commonWithdrawChatMsg);

    /**
     * Same parameter type as onTimedRedPacket. Only the method invoked separates them.
     */
    void onTimedRedPacketReceived(CommonChatTimedRedPacketMessage commonChatTimedRedPacketMessage);

    void onStreamCdnChanged(LiveStreamCdnChangedMsg liveStreamCdnChangedMsg);

    void onGameStop(GameStop gameStop);

    void onRoomLeave();

    void onGoodsInfoChanged(CommonGoodsInfoChangedMessage commonGoodsInfoChangedMessage);

    void onChatMessageSent(CommonChatMessage commonChatMessage);

    void onFansClubStatus(LiveFansClubStatusModel liveFansClubStatusModel);

    void onBullet(CommonChatBullet commonChatBullet);

    /**
     * Default no-op. Only implementers that override it react to DrabeVanNoPushStreamMessage.
     */
    default void onHostNoPushStream(DrabeVanNoPushStreamMessage drabeVanNoPushStreamMessage) {
    }

    void onUserJoin(CommonChatUserJoinMessage commonChatUserJoinMessage);

    void onFansIntimacy(CommonChatFansIntimacyMsg commonChatFansIntimacyMsg);

    void onAwardGift(LiveAwardGiftV2Msg liveAwardGiftV2Msg);

    void onPushJsData(CommonPushJsData commonPushJsData);

    /**
     * Default no-op sharing its parameter type with the abstract onFansRankRefresh.
     */
    default void onFansRankUpdate(CommonChatRoomFansRankMessage commonChatRoomFansRankMessage) {
    }

    void onNewUserIm(CommonChatNewUserImMessage commonChatNewUserImMessage);

    /**
     * The only getter taking an argument. The String selects which tip view is returned, and the
     * result is typed as PlayerCallback from app.live.base.
     */
    PlayerCallback getTipView(String str);

    void onHeadAnchorInfo(HeadAnchorInfo headAnchorInfo);

    void onNobleExpire(LiveNobleExpireNotifyMsg liveNobleExpireNotifyMsg);

    void onBroadcastText(String str);

    /**
     * Default no-op, so LiveImAiHelperMsg events are ignored unless an implementer overrides it.
     */
    default void onAiHelperMessage(LiveImAiHelperMsg liveImAiHelperMsg) {
    }

    void onFloatScreen(CommonFloatScreenMessage commonFloatScreenMessage);

    void onActGiftGuide(LiveCommonActGiftGuideMsg liveCommonActGiftGuideMsg);

    void onAnchorPilotUpdate(AnchorPilotUpdateMsg anchorPilotUpdateMsg);

    /**
     * Receives CommonChatNordaDorMessage. The entity type, not the method name, defines what data
     * is available.
     */
    void onToast(CommonChatNordaDorMessage commonChatNordaDorMessage);

    void onRedPacketSent(CommonChatRedPacketMessage commonChatRedPacketMessage);

    void onGiftComboOver(CommonChatGiftComboOverMessage commonChatGiftComboOverMessage);

    void onFansRemind(LiveFansRemindMessage liveFansRemindMessage);

    /**
     * Last abstract callback. LiveAuditNotify comes from the common entity package like most
     * Live-prefixed types.
     */
    void onAuditNotify(LiveAuditNotify liveAuditNotify);
}
