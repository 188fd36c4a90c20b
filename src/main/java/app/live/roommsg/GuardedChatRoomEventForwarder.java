/*
 * Relays chat-room event callbacks to a LiveRoomMessageListener one for one, with each method
 * handing its payload unchanged to a single view method. Before every call a guard drops the event
 * when the payload is null, the view is null, or view.canUpdateUi() returns false; onUiRefresh has
 * no payload and checks only the view. The class keeps no state besides the view reference, so
 * events are never queued or replayed, and anything that arrives while the UI cannot update is
 * lost. Several view methods are named differently from their callbacks, so the callback name
 * alone does not locate the target.
 */
package app.live.roommsg;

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
import app.live.base.ChatRoomEventListener;
import live.room.ui.LiveRoomMessageListener;

import org.jetbrains.annotations.Nullable;

/**
 * 直播间消息转发器
 * 将所有ChatRoomEventListener回调传递给业务层
 */
public class GuardedChatRoomEventForwarder implements ChatRoomEventListener {

    /**
     * Set once and possibly null. It is dereferenced only after a guard has confirmed that it is
     * non-null and able to update its UI.
     */
    private final LiveRoomMessageListener view;

    public GuardedChatRoomEventForwarder(LiveRoomMessageListener view) {
        this.view = view;
    }

    /**
     * Shared guard for callbacks that carry a payload; true means drop the event. The payload is
     * tested first, so canUpdateUi is never called for a null payload. Example: with a payload
     * present, a non-null view and canUpdateUi false, isViewUnavailable returns true, so this
     * returns true and the callback returns without touching the view.
     */
    private boolean isInvalid(@Nullable Object payload) {
        return payload == null || isViewUnavailable();
    }

    /**
     * The null test comes first, so canUpdateUi is called only on a real view. Because the check
     * runs again for each event, a view can refuse some events and accept later ones without
     * anything being reset here.
     */
    private boolean isViewUnavailable() {
        return view == null || !view.canUpdateUi();
    }

    @Override
    public void onChatNotice(LiveAreaConfigListBean message) {
        // The guard must come before the call: the next line dereferences view directly, so
        // without the guard a forwarder built with a null view would throw NullPointerException.
        if (isInvalid(message)) {
            return;
        }
        // Chat notices go to onAlertMessage, not to a view method named after the callback.
        view.onAlertMessage(message);
    }

    @Override
    public void onNewbieGuide(LiveNewbieGuideMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onNewbieGuide(message);
    }

    @Override
    public void onGuardGuide(LiveGuardGuideBean message) {
        if (isInvalid(message)) {
            return;
        }
        view.onGuardGuide(message);
    }

    @Override
    public void onGoodsInfoChanged(CommonGoodsInfoChangedMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // Goods info and goods order changes are separate callbacks with separate view methods;
        // neither one triggers the other.
        view.onGoodsInfoChanged(message);
    }

    @Override
    public void onGoodsOrderChanged(CommonGoodsOrderChangedMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onGoodsOrderChanged(message);
    }

    @Override
    public void onSurprisePack(LiveSurprisePackModel message) {
        if (isInvalid(message)) {
            return;
        }
        view.onSurprisePack(message);
    }

    @Override
    public void onVideoInfoChanged(CommonLiveVideoInfoChangeMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // The payload is passed on as is; this class reads no field of any message, so the view
        // alone interprets it.
        view.onVideoInfoChanged(message);
    }

    @Override
    public void onBottomButtonNotify(CommonChatRoomNotifyBottomButtonMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onBottomButtonNotify(message);
    }

    @Override
    public void onUiRefresh() {
        // With no payload to test, only the view half of the guard applies; a null view or a view
        // that cannot update its UI skips the page reset.
        if (isViewUnavailable()) {
            return;
        }
        // Resets through onPageReset, which differs from the reset methods reached by the state
        // forwarder.
        view.onPageReset();
    }

    @Override
    public void onFirstCommentAward(CommonFirstCommentAward message) {
        if (isInvalid(message)) {
            return;
        }
        view.onFirstCommentAward(message);
    }

    @Override
    public void onRelationBindUser(LiveRelationBindUserMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onRelationBindUser(message);
    }

    @Override
    public void onMoreLiveNotify(LiveMoreLiveNotifyMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onMoreLiveNotify(message);
    }

    // ==================== 任务 ====================

    @Override
    public void onTaskNotify(LiveTaskNotify message) {
        if (isInvalid(message)) {
            return;
        }
        view.onTaskNotify(message);
    }

    @Override
    public void onNewCoupon(CommonGetNewCouponMsg message) {
        if (isInvalid(message)) {
            return;
        }
        // The target method is onNewCouponReceived.
        view.onNewCouponReceived(message);
    }

    @Override
    public void onSpecialMode(CommonRoomSpecialMode commonRoomSpecialMode) {
        if (isInvalid(commonRoomSpecialMode)) {
            return;
        }
        // Routed to onSpecialModeChanged; the parameter name differs from the others, but the
        // guard is the same.
        view.onSpecialModeChanged(commonRoomSpecialMode);
    }

    @Override
    public void onTopicUpdate(CommonChatRoomTopicUpdateMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onTopicUpdate(message);
    }

    @Override
    public void onInviteMic(CommonChatRoomInviteMicMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onInviteMic(message);
    }

    @Override
    public void onCouponViewStatus(CommonCouponShowViewStatusMsg msg) {
        if (isInvalid(msg)) {
            return;
        }
        // Coupon view status uses its own view method, apart from onNewCouponReceived, so showing
        // or hiding the coupon view does not re-announce a coupon.
        view.onCouponViewStatus(msg);
    }

    @Override
    public void onFansRemind(LiveFansRemindMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onFansRemind(message);
    }

    @Override
    public void onGiftUnlockNotify(LiveGiftUnLockNotifyMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onGiftUnlockNotify(message);
    }

    @Override
    public void onTextMessage(String text) {
        // Only null text is filtered. An empty string still reaches onBroadcastText, because
        // isInvalid looks at nothing in the content.
        if (isInvalid(text)) {
            return;
        }
        view.onBroadcastText(text);
    }

    // ==================== 粉丝系统 ====================

    @Override
    public void onFansProgress(LiveFansProgressBean progressBean) {
        if (isInvalid(progressBean)) {
            return;
        }
        // Fan progress updates that arrive while the UI cannot update are dropped, not held back;
        // the view sees only those accepted after canUpdateUi turns true.
        view.onFansProgress(progressBean);
    }

    // ==================== 互动游戏 ====================

    @Override
    public void onGameMessage(CommonChatGameMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onGameMessage(message);
    }

    // ==================== KTV点歌 ====================

    @Override
    public void onKtvPreOrder(CommonChatRoomKtvPreOrderMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // A KTV pre-order message is forwarded unchanged to onKtvPreOrder.
        view.onKtvPreOrder(message);
    }

    // ==================== 主播关联 ====================

    @Override
    public void onAnchorRelationBind(LiveAnchorRelationBindMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onAnchorRelationBind(message);
    }

    // ==================== 自我奖励引导 ====================

    @Override
    public void onSelfRewardGuidance(SelfRewardGuidanceMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // The target name is shortened to onSelfRewardGuide.
        view.onSelfRewardGuide(message);
    }

    @Override
    public void onGiftScreenshotConfig(LiveAnchorAiConfigInfo.GiftScreenshotConfig config) {
        // The payload is a nested config type rather than a message, but the same null and view
        // guard applies.
        if (isInvalid(config)) {
            return;
        }
        view.onGiftScreenshotConfig(config);
    }

    @Override
    public void onRankMessage(CommonChatRoomRankMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // Routed to onRankUpdate; fan-rank messages use the separate view methods further down.
        view.onRankUpdate(message);
    }

    @Override
    public void onSpringFestival(LiveSpringFestivalMessage message) {
        // This inline condition is the exact negation of isInvalid(message): a null payload, a
        // null view or canUpdateUi false each skip the call, and the && order keeps canUpdateUi
        // from being called on a null view.
        if (message != null && view != null && view.canUpdateUi()) {
            view.onSpringFestival(message);
        }
    }

    @Override
    public void onWantPlayGame(CommonChatWantPlayGameMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onWantPlayGame(message);
    }

    @Override
    public void onRelationBindSuccess(LiveRelationBindUserSuccessMsg message) {
        if (isInvalid(message)) {
            return;
        }
        // A successful binding reaches onRelationBindSuccess, separate from the binding request
        // handled by onRelationBindUser.
        view.onRelationBindSuccess(message);
    }

    // ==================== 话题生命周期 ====================

    @Override
    public void onNewTopic(CommonChatRoomNewTopicMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onNewTopic(message);
    }

    @Override
    public void onCarouselRank(LiveCarouselRankNotify notify) {
        // Uses the same inline guard as onSpringFestival, with the same outcome as isInvalid.
        if (notify != null && view != null && view.canUpdateUi()) {
            view.onCarouselRank(notify);
        }
    }

    @Override
    public void onFirstCharge(FirstChargeNotify message) {
        if (isInvalid(message)) {
            return;
        }
        view.onFirstCharge(message);
    }

    @Override
    public void onOfficialTimer(LiveOfficialTimerMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // The official timer message is forwarded unchanged; this class does no timing of its own.
        view.onOfficialTimer(message);
    }

    // ==================== 心愿清单完成 ====================

    @Override
    public void onWishListComplete(CommonChatRoomCompleteWishListMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onWishListComplete(message);
    }

    // ==================== 状态变更 ====================

    @Override
    public void onStatusChange(CommonChatRoomStatusChangeMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // Routed to onStatusChanged.
        view.onStatusChanged(message);
    }

    // ==================== 生日信息 ====================

    @Override
    public void onBirthInfo(CommonBirthInfoMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onBirthInfo(message);
    }

    // ==================== 通用H5弹窗 ====================

    @Override
    public void onH5Dialog(CommonChatRoomCommonH5DialogMsg message) {
        if (isInvalid(message)) {
            return;
        }
        // Sends to onH5Dialog. onH5DialogNotify below takes the same message type but calls
        // onH5DialogShown, so the callback the sender uses decides which view method runs.
        view.onH5Dialog(message);
    }

    @Override
    public void onBusinessMessage(CommonBusinessMsg msg) {
        if (isInvalid(msg)) {
            return;
        }
        view.onBusinessMessage(msg);
    }

    @Override
    public void onHotTopic(CommonChatHotTopicMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onHotTopic(message);
    }

    @Override
    public void onHostNoPushStream(DrabeVanNoPushStreamMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // No push stream events use the same drop rule as the others, so the view is not told
        // about one that arrives while it cannot update.
        view.onHostNoPushStream(message);
    }

    @Override
    public void onUserInfoUpdate(CommonChatRoomUserInfoUpdateMsg message) {
        if (isInvalid(message)) {
            return;
        }
        // Distinct from the state forwarder's onUserInfoChanged: here the message goes to the view
        // as is, with no login or uid check.
        view.onUserInfoUpdate(message);
    }

    @Override
    public void onOfficialNotice(LiveOfficialNoticeMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onOfficialNotice(message);
    }

    @Override
    public void onAvatarDecorate(LiveRoomAvatarDecorate message) {
        if (isInvalid(message)) {
            return;
        }
        view.onAvatarDecorate(message);
    }

    @Override
    public void onPreviewInfoUpdate(LiveRoomPreviewInfoUpdateNotifyMsg msg) {
        if (isInvalid(msg)) {
            return;
        }
        // Preview info updates go to onPreviewInfoUpdate with no check beyond the shared guard.
        view.onPreviewInfoUpdate(msg);
    }

    // ==================== 主播认证警告 ====================

    @Override
    public void onAnchorVerifyWarning(CommonChatRoomAnchorVerifyWarningMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onAnchorVerifyWarning(message);
    }

    @Override
    public void onRemindPk(LiveRemindPkMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onRemindPk(message);
    }

    @Override
    public void onAnchorTask(LiveAnchorTaskMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // onAnchorTaskUpdate below takes the same LiveAnchorTaskMessage type but reaches a
        // different view method, so each callback path must be kept separate.
        view.onAnchorTask(message);
    }

    @Override
    public void onLuckySilkBag(LiveLuckySilkBagMessage msg) {
        if (isInvalid(msg)) {
            return;
        }
        view.onLuckySilkBag(msg);
    }

    @Override
    public void onDanmuCount(PeldaRexCountModel msg) {
        if (isInvalid(msg)) {
            return;
        }
        // The PeldaRexCountModel and PeldaRexFreeModel payloads each have their own callback and
        // their own view method, onDanmuCount and onDanmuFree.
        view.onDanmuCount(msg);
    }

    @Override
    public void onSpringFestivalProgress(LiveSpringFestivalProgressMessage message) {
        // Uses the same inline guard as onSpringFestival.
        if (message != null && view != null && view.canUpdateUi()) {
            view.onSpringFestivalProgress(message);
        }
    }

    @Override
    public void onAiGift(LiveGetAiGiftMsg msg) {
        // Uses the same inline guard, equivalent to isInvalid(msg).
        if (msg != null && view != null && view.canUpdateUi()) {
            view.onAiGift(msg);
        }
    }

    @Override
    public void onFansGroup(CommonFansGroupMsg msg) {
        if (isInvalid(msg)) {
            return;
        }
        view.onFansGroup(msg);
    }

    @Override
    public void onOfficialSwitch(LiveOfficialSwitchMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onOfficialSwitch(message);
    }

    @Override
    public void onNobelBenefit(LiveNobelBenefitMsg msg) {
        if (isInvalid(msg)) {
            return;
        }
        view.onNobelBenefit(msg);
    }

    @Override
    public void onH5DialogNotify(CommonChatRoomCommonH5DialogMsg msg) {
        if (isInvalid(msg)) {
            return;
        }
        // Calls onH5DialogShown, not onH5Dialog, even though the payload type is the same.
        view.onH5DialogShown(msg);
    }

    @Override
    public void onNewPkAnim(LiveNewPkAnimMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // Routed to onPkAnim.
        view.onPkAnim(message);
    }

    @Override
    public void onAnimationLayer(LiveAnimationLayerMsg msg) {
        if (isInvalid(msg)) {
            return;
        }
        view.onAnimationLayer(msg);
    }

    @Override
    public void onOperationChange(CommonChatRoomOperationChangeMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // Routed to onOperationChanged.
        view.onOperationChanged(message);
    }

    @Override
    public void onDanmuFree(PeldaRexFreeModel msg) {
        if (isInvalid(msg)) {
            return;
        }
        view.onDanmuFree(msg);
    }

    @Override
    public void onAnchorTaskUpdate(LiveAnchorTaskMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // Reaches onAnchorTaskUpdate, whereas onAnchorTask above calls onAnchorTask with the same
        // message type.
        view.onAnchorTaskUpdate(message);
    }

    @Override
    public void onWealCenter(LiveWealCenterModel msg) {
        if (isInvalid(msg)) {
            return;
        }
        view.onWealCenter(msg);
    }

    @Override
    public void onComboBigGift(CommonChatRoomComboBigGiftMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onComboBigGift(message);
    }

    @Override
    public void onFansRank(CommonChatRoomFansRankMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // onFansRank reaches onFansRankUpdate, while the callback named onFansRankUpdate further
        // down reaches onFansRankRefresh. Both take CommonChatRoomFansRankMessage, so matching on
        // the callback name picks the wrong view method.
        view.onFansRankUpdate(message);
    }

    @Override
    public void onBigSvg(CommonChatRoomBigSvgMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onBigSvg(message);
    }

    @Override
    public void onStreamCdnChanged(LiveStreamCdnChangedMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onStreamCdnChanged(message);
    }

    @Override
    public void onRecallGiftGuide(LiveRecallGiftGuideMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onRecallGiftGuide(message);
    }

    @Override
    public void onFansClubStatus(LiveFansClubStatusModel message) {
        if (isInvalid(message)) {
            return;
        }
        view.onFansClubStatus(message);
    }

    @Override
    public void onToast(CommonChatNordaDorMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // A CommonChatNordaDorMessage is forwarded to onToast unchanged.
        view.onToast(message);
    }

    @Override
    public void onFansIntimacy(CommonChatFansIntimacyMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onFansIntimacy(message);
    }

    @Override
    public void onShoppingGuide(CommonGoShoppingMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // onShoppingGuide is routed to onGoShopping.
        view.onGoShopping(message);
    }

    @Override
    public void onAwardGift(LiveAwardGiftV2Msg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onAwardGift(message);
    }

    @Override
    public void onPushJsData(CommonPushJsData message) {
        if (isInvalid(message)) {
            return;
        }
        view.onPushJsData(message);
    }

    // ==================== 新用户IM  ====================

    @Override
    public void onNewUserIm(CommonChatNewUserImMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onNewUserIm(message);
    }

    @Override
    public void onAiSoundPenalty(LiveAiSoundPenalty message) {
        // Uses the same inline guard, equivalent to isInvalid(message).
        if (message != null && view != null && view.canUpdateUi()) {
            view.onAiSoundPenalty(message);
        }
    }

    @Override
    public void onOnlineUserList(CommonChatRoomOnlineUserListMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onOnlineUserList(message);
    }

    @Override
    public void onHeadAnchorInfo(HeadAnchorInfo message) {
        if (isInvalid(message)) {
            return;
        }
        view.onHeadAnchorInfo(message);
    }

    @Override
    public void onFansRankUpdate(CommonChatRoomFansRankMessage message) {
        if (isInvalid(message)) {
            return;
        }
        // Routed to onFansRankRefresh; see onFansRank above for the crossed naming.
        view.onFansRankRefresh(message);
    }

    @Override
    public void onNobleExpire(LiveNobleExpireNotifyMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onNobleExpire(message);
    }

    @Override
    public void onActGiftGuide(LiveCommonActGiftGuideMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onActGiftGuide(message);
    }

    @Override
    public void onAnchorPilotUpdate(AnchorPilotUpdateMsg message) {
        if (isInvalid(message)) {
            return;
        }
        view.onAnchorPilotUpdate(message);
    }

    @Override
    public void onCourseShop(CommonCourseShopMessage message) {
        if (isInvalid(message)) {
            return;
        }
        view.onCourseShop(message);
    }

    @Override
    public void onAuditNotify(LiveAuditNotify notify) {
        // The last callback uses the same inline guard, so an audit notice that arrives while the
        // UI cannot update is dropped and not retried.
        if (notify != null && view != null && view.canUpdateUi()) {
            view.onAuditNotify(notify);
        }
    }

}
