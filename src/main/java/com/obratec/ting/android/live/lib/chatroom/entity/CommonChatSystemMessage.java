/*
 * Turns raw chat-room system messages into typed objects. Each message carries a numeric type code
 * and a JSON text body. The static parseContent method maps the code to a target class and decodes
 * the body with the shared gson instance in GsonUtils. A few codes instead return early through
 * their own parse or fromJson helpers, or build the object by hand. When the decoded object is a
 * BaseSystemMessage, the type code is written back onto it. Callers get the decoded object back
 * and can keep it next to the raw type and content in the three public fields.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import android.util.Log;

import androidx.annotation.NonNull;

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
import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.system.BaseSystemMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonBusinessMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatFansIntimacyMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatGameMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatNewUserImMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAdminUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCloseMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomComboBigGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCommonH5DialogMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCompleteWishListMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomCoverChangeMessage;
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
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomTitleUpdateMessage;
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
import com.obratec.ting.android.xmutil.Logger;

/**
 * Holds one system message, kept as its raw type code and JSON content plus an optional decoded
 * object, and also serves as the registry of every type code that parseContent knows. The three
 * instance fields are public and mutable, and nothing here keeps them in step. parseContent reads
 * mType and mContent but never writes mParsedData, so mParsedData stays null until some caller
 * assigns the returned object.
 */
public class CommonChatSystemMessage {
    /**
     * Log tag, used only by the debug line that records a failed JSON decode in parseContent.
     */
    private static final String TAG = "CommonChatSystemMessage";

    /**
     * The constants below are the wire values of the type field. parseContent compares against the
     * numbers themselves, so the order of the declarations means nothing. Changing a value moves
     * the message to another branch of the switch or out of it. Every value must stay distinct,
     * because a switch with two equal case labels will not compile.
     */
    public static final int THIRD_TYPE_SYS_MSG_LIVE_ROOM_STATUS_CHANGED = 4;//直播间状态变化
    public static final int THIRD_TYPE_SYS_MSG_ADD_ROOM_ADMIN = 5;//直播间增加管理员
    public static final int THIRD_TYPE_SYS_MSG_REMOVE_ROOM_ADMIN = 6;//直播间移除管理员
    public static final int THIRD_TYPE_SYS_MSG_WARNING_THE_HOST = 8;//警告主播
    public static final int THIRD_TYPE_SYS_MSG_LOVE_VALUE_CHANGED = 9;//爱心值变化
    public static final int THIRD_TYPE_SYS_MSG_RED_PACK_OVER = 12;//红包结束
    public static final int THIRD_TYPE_SYS_MSG_PUBLISH_TOPIC = 13;//发布新话题
    public static final int THIRD_TYPE_SYS_MSG_OPERATION_CHANGE = 15;//直播间运营模式变化
    public static final int THIRD_TYPE_SYS_MSG_CHANGE_SKIN = 17;//房间背景变化
    public static final int THIRD_TYPE_SYS_MSG_CHAT_ROOM_NOTICE = 21;//通知消息
    public static final int THIRD_TYPE_SYS_MSG_FANS_CLUB = 22;//粉丝团成员变化
    public static final int THIRD_TYPE_SYS_MSG_ONLINE_NOBLE = 23;//在线贵族变化
    public static final int THIRD_TYPE_SYS_MSG_CHAT_ROOM_TOAST = 24;//通用Toast
    public static final int THIRD_TYPE_SYS_MSG_COMBO_BIG_GIFT = 25;//送礼连击动画
    public static final int THIRD_TYPE_SYS_MSG_BALANCE_UPDATE = 26;//余额变化
    public static final int THIRD_TYPE_SYS_MSG_BIG_SVG = 28;//大SVG动画
    public static final int THIRD_TYPE_SYS_MSG_QUERY_TRAFFIC_CARD_INFO = 29;//查询流量卡信息
    public static final int THIRD_TYPE_SYS_MSG_GIFT_WEEK_RANK_CHANGED = 31;//礼物周榜变化
    public static final int THIRD_TYPE_SYS_MSG_WISH_LIST = 32;//心愿完成
    /**
     * These values run downward from 42 to 33 and skip 34. They sit in declaration order, not
     * numeric order, so check for clashes against the whole list before adding a new code.
     */
    public static final int THIRD_TYPE_SYS_MSG_COMMON_H5_DIALOG = 42;//H5弹框
    public static final int THIRD_TYPE_SYS_MSG_NOTIFY_BOTTOM_BUTTON = 41;//消息底部的按钮
    public static final int THIRD_TYPE_SYS_MSG_FANS_GROUP = 40;//粉丝团消息
    public static final int THIRD_TYPE_SYS_MSG_GET_NEW_COUPON = 39; //优惠券领取消息
    public static final int THIRD_TYPE_SYS_MSG_COUPON_SHOWVIEW_STATUS_CHANGE = 38; //优惠券浮窗状态改变消息
    public static final int THIRD_TYPE_SYS_MSG_GO_SHOPPING = 37;                    //跳转购物车
    public static final int THIRD_TYPE_SYS_MSG_GOODS_ORDER_CHANGED = 36;            //购物浮窗数据变化
    public static final int THIRD_TYPE_SYS_MSG_GOODS_INFO_CHANGED = 35;             //商品信息变化
    public static final int THIRD_TYPE_SYS_MSG_ANCHOR_VERIFY_WARNING = 33;                    //主播证件提醒
    public static final int THIRD_TYPE_SYS_MSG_COMMON_BUSINESS = 48;//通用业务消息
    public static final int THIRD_TYPE_SYS_MSG_PUSH_JS_DATA = 47;//推送给js的数据
    public static final int THIRD_TYPE_SYS_MSG_ROOM_USER_INFO_UPDATE = 46;//房间用户信息更新
    public static final int THIRD_TYPE_SYS_MSG_ONLINE_USER_LIST = 44;//在线用户列表
    /**
     * Codes from 600 up sit in a separate numeric range from the small codes above them. They
     * still go through the same switch and the same gson decode as every other code.
     */
    public static final int THIRD_TYPE_SYS_MSG_GAME_RULES_UPDATE = 600;//游戏规则更新
    public static final int THIRD_TYPE_SYS_MSG_TITLE_UPDATE = 601;//房间标题更新
    public static final int THIRD_TYPE_SYS_MSG_ROOM_CLOSE = 602;//房间关闭

    /**
     * For 603 parseContent decodes into Object.class. Gson then returns its own generic tree of
     * maps, lists, strings, numbers and booleans, not a dedicated model. Code that reads this
     * message has to cast and pick apart that generic structure.
     */
    public static final int THIRD_SYS_MSG_OPEN_ROOM_GUARD = 603;//房间守护
    public static final int THIRD_SYS_MSG_INVITE_MIC = 605; //房间邀请上下麦
    /**
     * This is 60, not 600. It sits beside the 600-series codes, but its value falls in the small
     * range.
     */
    public static final int THIRD_TYPE_SYS_MSG_PRE_ORDER = 60;//房间预约模式
    /**
     * 609 decodes to the cover-change class. 91 decodes to CommonChatRoomFansRankMessage, the same
     * class as code 31, so only the stamped type can tell those two apart after decoding.
     */
    public static final int THIRD_TYPE_SYS_MSG_COVER_CHANGE = 609;
    public static final int THIRD_TYPE_SYS_MSG_RANK_AND_ONLINE = 91;

    /**
     * The TYPE_ prefixed codes work the same way as the THIRD_TYPE_ ones. parseContent treats both
     * prefixes alike, and only the numeric value picks the branch.
     */
    public static final int TYPE_HEAD_LINES_MSG = 58;
    public static final int TYPE_LIVE_ROOM_AVATAR_DECORATE = 92;
    public static final int TYPE_SYS_MSG_CHAT_AI_HELPER = 93;
    public static final int TYPE_SELF_REWARD_GUIDANCE_MSG = 50;
    public static final int TYPE_SYSTEM_FIRST_COMMENT_AWARD = 51;
    /**
     * Codes 59 and 61 decode into two separate classes, PeldaRexFreeModel and PeldaRexCountModel,
     * so keep these two values apart.
     */
    public static final int TYPE_DANMU_FREE_MSG = 59;
    public static final int TYPE_DANMU_COUNT_MSG = 61;
    public static final int TYPE_BIRTHDAY_INFO_MSG = 53;
    public static final int TYPE_FANS_REMIND_MSG = 52;
    public static final int TYPE_SPECIAL_MODE_SWITCH_MSG = 56;
    public static final int THIRD_TYPE_SYS_MSG_LIVE_HOUR = 54;
    public static final int THIRD_TYPE_SYS_MSG_LIVE_COURSE = 57;
    public static final int TYPE_SYS_MSG_ROOM_TOPIC_UPDATE = 55;
    public static final int TYPE_LIVE_HOT_TOPIC = 62;
    /**
     * Code 65 is one of the codes that skip gson in parseContent. Its content goes to
     * CommonLiveVideoInfoChangeMessage.parse instead.
     */
    public static final int TYPE_LIVE_INFO_CHANGE = 65;
    public static final int TYPE_LIVE_ACTIVE_FANS_CLUE = 66;//粉丝团状态提醒
    public static final int TYPE_LIVE_LUCKY_SILK_BAG_RESULT = 73;
    /**
     * Code 74 also bypasses the generic decode. It goes through LiveNewbieGuideMsg.parse, so that
     * method alone decides how the content is read.
     */
    public static final int TYPE_LIVE_NEWBIE_GUIDE = 74;
    public static final int TYPE_LIVE_ACT_GIFT_GUIDE = 75;
    public static final int TYPE_LIVE_OFFICIAL_LIVE_TIMER = 67;//官方直播定时提醒
    public static final int TYPE_LIVE_OFFICIAL_LIVE_CHOOSE_ACTION = 68;//官方直播选择提醒
    public static final int TYPE_LIVE_OFFICIAL_LIVE_SWITCH_ACTION = 69;//官方直播切换提醒
    public static final int TYPE_LIVE_HOST_NO_PUSH_STREAM = 70;//主播未推流提醒
    /**
     * Both 82 and 76 are anchor-task codes, but they decode into different classes: 82 into
     * LiveTaskNotify and 76 into LiveAnchorTaskMessage.
     */
    public static final int TYPE_LIVE_HOST_TASK_COMPLETE_NOTIFY = 82;//主播任务完成提醒
    public static final int TYPE_LIVE_ANCHOR_TASK_AND_WISH = 76; //主播任务和心愿
    public static final int TYPE_LIVE_STREAM_CDN_CHANGED = 78;
    public static final int TYPE_LIVE_GIFT_UN_LOCK_NOTIFY = 80;
    public static final int TYPE_RECALL_GIFT_GUIDE_DIALOG = 83;
    public static final int TYPE_LIVE_REC_AI_GIFT = 85;//获得推荐礼物
    public static final int TYPE_LIVE_AI_SOUND_PENALTY = 86;//AI声音处罚
    public static final int TYPE_LIVE_ANNOUNCEMENT_AUDIT_FAILED = 87;//审核未通过通知
    public static final int TYPE_LIVE_CAROUSEL_RANK = 88;//轮播榜
    public static final int TYPE_SPRING_FESTIVAL_ACTIVITY = 89;//春节活动提示框
    public static final int TYPE_SPRING_FESTIVAL_ACTIVITY_PROGRESS = 90;//春节活动进度
    /**
     * Code 103 decodes into the nested GiftScreenshotConfig class of LiveAnchorAiConfigInfo, not
     * the outer class. Code 96 reuses LiveAnchorTaskMessage, the same class as code 76.
     */
    public static final int TYPE_SYS_MSG_GUARD_GUIDE_MSG = 98;
    public static final int TYPE_SYS_MSG_FIRST_CHARGE = 99;
    public static final int TYPE_SYS_MSG_AI_CONFIG_UPDATE = 103;
    public static final int TYPE_SYS_MSG_WISH_OR_GIFT_WALL_PROGRESS = 96;
    public static final int TYPE_SYS_MSG_FANS_NUMBER_OF_PROGRESS = 97;
    public static final int TYPE_SYS_MSG_AWARD_GIFT_H5 = 95;
    public static final int TYPE_SYS_MSG_ANIMATION_LAYER = 94;
    /**
     * Code 122 is declared here among the 90s and 100s, but its value is higher than most of them.
     */
    public static final int TYPE_SYS_MSG_GAME = 122;//游戏

    /**
     * Codes 105 to 111 each decode into their own class, except 107 and 110, which likewise each
     * map to a single model.
     */
    public static final int TYPE_SYS_MSG_ROOM_FANS_INTIMACY_UPDATE = 105;
    public static final int TYPE_SYS_MSG_MORE_LIVE_NOTIFY = 106;//多直播间提示
    public static final int TYPE_SYS_MSG_ROOM_PREVIEW_INFO_UPDATE = 107;//房间预览信息更新
    public static final int TYPE_SYS_MSG_NOBLE_EXPIRE = 108;//贵族过期消息
    public static final int TYPE_SYS_MSG_NEW_PK_ANIM = 109;//新版PK阶段信息
    public static final int TYPE_SYS_MSG_WEAL_CENTER = 110;//福利中心
    public static final int TYPE_SYS_MSG_REMIND_PK = 111;
    /**
     * 115 and 114 are declared out of numeric order. Of the two, only 115 has a branch in
     * parseContent.
     */
    public static final int TYPE_SYS_MSG_PILOT_LEVEL_UPDATE = 115;//副播升级
    public static final int TYPE_SYS_MSG_ROOM_BROCADE_BAG = 114;//锦囊消息
    /**
     * Code 116 is decoded by LiveAreaConfigListBean.fromJson, not by the shared gson instance. Its
     * result skips the type stamping.
     */
    public static final int TYPE_SYS_MSG_AREA_CONFIG_UPDATE = 116;//区域配置更新

    /**
     * Codes 117 to 119 are three steps of relation binding, and each decodes into its own class.
     * 118 maps to LiveAnchorRelationBindMsg, 117 to LiveRelationBindUserMsg and 119 to
     * LiveRelationBindUserSuccessMsg.
     */
    public static final int TYPE_SYS_MSG_USER_BIND_RELATION = 117; //普通用户绑定消息
    public static final int TYPE_SYS_MSG_ANCHOR_BIND_RELATION = 118; //主播用户绑定消息
    public static final int TYPE_SYS_MSG_USER_BIND_RELATION_SUCCESS = 119; //用户绑定成功消息
    public static final int TYPE_SURPRISE_GIFT_PACK = 120;
    public static final int TYPE_NOBEL_BENEFIT = 121;//贵族权益
    public static final int TYPE_SYS_MSG_NEW_USER_IM = 124; //新用户IM消息

    /**
     * Code 104 decodes into CommonChatRoomCommonH5DialogMsg, the same class as code 42. Code 123
     * decodes into CommonChatWantPlayGameMessage.
     */
    public static final int TYPE_SYS_MSG_RED_PACKET_HEAVENLY_RESULT = 104;//红包天公结果消息
    public static final int TYPE_SYS_MSG_WAN_PLAY_GAME = 123;//想玩消息

    /**
     * 数据类型
     * @see {@link #THIRD_TYPE_SYS_MSG_ROOM_CLOSE}
     * @see {@link #THIRD_TYPE_SYS_MSG_TITLE_UPDATE}
     * @see {@link #THIRD_TYPE_SYS_MSG_GAME_RULES_UPDATE}
     * @see {@link #THIRD_TYPE_SYS_MSG_QUERY_TRAFFIC_CARD_INFO}
     * @see {@link #THIRD_TYPE_SYS_MSG_WARNING_THE_HOST}
     * @see {@link #THIRD_TYPE_SYS_MSG_PUBLISH_TOPIC}
     * @see {@link #THIRD_TYPE_SYS_MSG_RED_PACK_OVER}
     * @see {@link #THIRD_TYPE_SYS_MSG_ADD_ROOM_ADMIN}
     * @see {@link #THIRD_TYPE_SYS_MSG_REMOVE_ROOM_ADMIN}
     * @see {@link #THIRD_TYPE_SYS_MSG_LIVE_ROOM_STATUS_CHANGED}
     * @see {@link #THIRD_TYPE_SYS_MSG_OPERATION_CHANGE}
     * @see {@link #THIRD_TYPE_SYS_MSG_GIFT_WEEK_RANK_CHANGED}
     * @see {@link #THIRD_TYPE_SYS_MSG_BIG_SVG}
     * @see {@link #THIRD_TYPE_SYS_MSG_BALANCE_UPDATE}
     * @see {@link #THIRD_TYPE_SYS_MSG_COMBO_BIG_GIFT}
     * @see {@link #THIRD_TYPE_SYS_MSG_CHAT_ROOM_TOAST}
     * @see {@link #THIRD_TYPE_SYS_MSG_FANS_CLUB}
     * @see {@link #THIRD_TYPE_SYS_MSG_ONLINE_NOBLE}
     * @see {@link #THIRD_TYPE_SYS_MSG_CHAT_ROOM_NOTICE}
     * @see {@link #THIRD_TYPE_SYS_MSG_CHANGE_SKIN}
     * @see {@link #THIRD_TYPE_SYS_MSG_LOVE_VALUE_CHANGED}
     * @see {@link #THIRD_TYPE_SYS_MSG_WISH_LIST}
     * @see {@link #THIRD_TYPE_SYS_MSG_COMMON_BUSINESS}
     * @see {@link #THIRD_TYPE_SYS_MSG_PUSH_JS_DATA}
     * @see {@link #THIRD_TYPE_SYS_MSG_ROOM_USER_INFO_UPDATE}
     * @see {@link #THIRD_TYPE_SYS_MSG_ONLINE_USER_LIST}
     * @see {@link #THIRD_TYPE_SYS_MSG_COMMON_H5_DIALOG}
     * @see {@link #THIRD_TYPE_SYS_MSG_NOTIFY_BOTTOM_BUTTON}
     * @see {@link #THIRD_TYPE_SYS_MSG_FANS_GROUP}
     * @see {@link #THIRD_TYPE_SYS_MSG_GET_NEW_COUPON}
     * @see {@link #THIRD_TYPE_SYS_MSG_COUPON_SHOWVIEW_STATUS_CHANGE}
     * @see {@link #THIRD_TYPE_SYS_MSG_GO_SHOPPING}
     * @see {@link #THIRD_TYPE_SYS_MSG_GOODS_ORDER_CHANGED}
     * @see {@link #THIRD_TYPE_SYS_MSG_GOODS_INFO_CHANGED}
     * @see {@link #THIRD_TYPE_SYS_MSG_ANCHOR_VERIFY_WARNING}
     * @see {@link #TYPE_SELF_REWARD_GUIDANCE_MSG}
     * @see {@link #TYPE_SYSTEM_FIRST_COMMENT_AWARD}
     * @see {@link #THIRD_SYS_MSG_OPEN_ROOM_GUARD}
     * @see {@link #TYPE_FANS_REMIND_MSG}
     * @see {@link #TYPE_BIRTHDAY_INFO_MSG}
     * @see {@link #THIRD_SYS_MSG_INVITE_MIC}
     * @see {@link #THIRD_TYPE_SYS_MSG_LIVE_HOUR}
     * @see {@link #THIRD_TYPE_SYS_MSG_PRE_ORDER}
     * @see {@link #THIRD_TYPE_SYS_MSG_LIVE_COURSE}
     * @see {@link #TYPE_LIVE_HOT_TOPIC}
     * @see {@link #TYPE_SPECIAL_MODE_SWITCH_MSG}
     * @see {@link #TYPE_LIVE_INFO_CHANGE}
     * @see {@link #TYPE_SYS_MSG_ROOM_FANS_INTIMACY_UPDATE}
     * @see {@link #TYPE_LIVE_OFFICIAL_LIVE_TIMER}
     * @see {@link #TYPE_LIVE_OFFICIAL_LIVE_CHOOSE_ACTION}
     * @see {@link #TYPE_LIVE_OFFICIAL_LIVE_SWITCH_ACTION}
     * @see {@link #TYPE_LIVE_HOST_NO_PUSH_STREAM}
     * @see {@link #TYPE_LIVE_ACTIVE_FANS_CLUE}
     * @see {@link #TYPE_LIVE_LUCKY_SILK_BAG_RESULT}
     * @see {@link #TYPE_LIVE_NEWBIE_GUIDE}
     * @see {@link #TYPE_LIVE_ACT_GIFT_GUIDE}
     * @see {@link #TYPE_LIVE_ANCHOR_TASK_AND_WISH}
     * @see {@link #TYPE_LIVE_STREAM_CDN_CHANGED}
     * @see {@link #TYPE_SYS_MSG_MORE_LIVE_NOTIFY}
     * @see {@link #TYPE_LIVE_GIFT_UN_LOCK_NOTIFY}
     * @see {@link #TYPE_RECALL_GIFT_GUIDE_DIALOG}
     * @see {@link #TYPE_SYS_MSG_FIRST_CHARGE}
     * @see {@link #TYPE_SYS_MSG_ROOM_PREVIEW_INFO_UPDATE}
     * @see {@link #TYPE_LIVE_REC_AI_GIFT}
     * @see {@link #TYPE_SYS_MSG_AI_CONFIG_UPDATE}
     * @see {@link #TYPE_SYS_MSG_RED_PACKET_HEAVENLY_RESULT}
     * @see {@link #TYPE_LIVE_CAROUSEL_RANK}
     * @see {@link #THIRD_TYPE_SYS_MSG_GIFT_WEEK_RANK_CHANGED}
     * @see {@link #TYPE_LIVE_AI_SOUND_PENALTY}
     * @see {@link #TYPE_LIVE_ANNOUNCEMENT_AUDIT_FAILED}
     * @see {@link #TYPE_SYS_MSG_NOBLE_EXPIRE}
     * @see {@link #TYPE_SYS_MSG_REMIND_PK}
     * @see {@link #TYPE_LIVE_ANCHOR_TASK_AND_WISH}
     * @see {@link #TYPE_SYS_MSG_WEAL_CENTER}
     * @see {@link #TYPE_SYS_MSG_ROOM_BROCADE_BAG}
     * @see {@link #TYPE_SYS_MSG_PILOT_LEVEL_UPDATE}
     * @see {@link #TYPE_SPRING_FESTIVAL_ACTIVITY}
     * @see {@link #TYPE_LIVE_HOST_TASK_COMPLETE_NOTIFY}
     * @see {@link #TYPE_SYS_MSG_AREA_CONFIG_UPDATE}
     * @see {@link #TYPE_SYS_MSG_ANCHOR_BIND_RELATION}
     * @see {@link #TYPE_SYS_MSG_USER_BIND_RELATION}
     * @see {@link #TYPE_SURPRISE_GIFT_PACK}
     * @see {@link #TYPE_NOBEL_BENEFIT}
     * @see {@link #TYPE_SYS_MSG_USER_BIND_RELATION_SUCCESS}
     * @see {@link #TYPE_SYS_MSG_GUARD_GUIDE_MSG}
     */
    public int mType;
    /**
     * json内容
     */
    public String mContent;

    /**
     * 根据type解析内容的对象，比如{@link CommonChatRoomAdminUpdateMessage}
     */
    public Object mParsedData;

    /**
     * Decodes the message content by its type in one of three ways. Most codes pick a class and
     * fall through to the gson decode below the switch. Some codes return at once from a dedicated
     * parser or a hand-built object. Unknown codes return null. Take a message with mType 21 and a
     * JSON body: clazz becomes CommonChatRoomNoticeMessage, gson decodes the body, type 21 is
     * stamped onto the result if it is a BaseSystemMessage, and the object is returned. The method
     * is static, reads the message without changing it, and never fills mParsedData.
     */
    public static Object parseContent(CommonChatSystemMessage message) {
        // A null message returns null before any field is read, so callers can pass through
        // whatever the chat layer handed them.
        if (message == null) {
            return null;
        }

        // Type and content are copied into locals once. Every branch and the gson call below use
        // these copies.
        int type = message.mType;
        String content = message.mContent;
        Object data = null;
        // A null clazz after the switch means there is nothing to decode. The method then returns
        // the initial null data without calling gson at all.
        Class<?> clazz = null;
        // Each case either assigns clazz and breaks, or returns at once. Only the cases that break
        // reach the shared decode, the exception handling and the type stamping after the switch.
        switch (type) {
            case THIRD_TYPE_SYS_MSG_LIVE_ROOM_STATUS_CHANGED: {
                clazz = CommonChatRoomStatusChangeMessage.class;
                break;
            }
            // Adding and removing an admin, codes 5 and 6, share one class. The branch after the
            // switch stamps the original code onto the result if it is a BaseSystemMessage, and
            // that stamp is how readers tell an add from a remove.
            case THIRD_TYPE_SYS_MSG_ADD_ROOM_ADMIN:
            case THIRD_TYPE_SYS_MSG_REMOVE_ROOM_ADMIN: {
                clazz = CommonChatRoomAdminUpdateMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_WARNING_THE_HOST: {
                clazz = CommonChatRoomWarningMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_LOVE_VALUE_CHANGED: {
                clazz = CommonChatRoomLoveValueChangeMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_RED_PACK_OVER: {
                clazz = CommonChatRoomRedPacketOverMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_PUBLISH_TOPIC: {
                clazz = CommonChatRoomTopicUpdateMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_OPERATION_CHANGE: {
                clazz = CommonChatRoomOperationChangeMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_CHANGE_SKIN: {
                clazz = CommonChatRoomSkinUpdateMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_CHAT_ROOM_NOTICE: {
                clazz = CommonChatRoomNoticeMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_FANS_CLUB: {
                clazz = CommonChatRoomFansClubUpdateMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_ONLINE_NOBLE: {
                clazz = CommonChatRoomNobleClubUpdateMessage.class;
                break;
            }
            // Object.class makes gson return its generic tree of maps and lists for this code, not
            // a typed model. The BaseSystemMessage check later never matches this result, so no
            // type is stamped onto it.
            case THIRD_SYS_MSG_OPEN_ROOM_GUARD: {
                clazz = Object.class;
                break;
            }
            case THIRD_SYS_MSG_INVITE_MIC: {
                clazz = CommonChatRoomInviteMicMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_PRE_ORDER: {
                clazz = CommonChatRoomKtvPreOrderMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_COMBO_BIG_GIFT: {
                clazz = CommonChatRoomComboBigGiftMessage.class;
                break;
            }
            // The toast case builds its result by hand and does not decode JSON. The whole raw
            // content string is copied into the content field. For example, type 24 with content
            // "x" returns a CommonChatNordaDorMessage whose content is "x". Because it returns
            // here, no type is stamped and the try/catch below does not apply.
            case THIRD_TYPE_SYS_MSG_CHAT_ROOM_TOAST: {
                CommonChatNordaDorMessage toastMessage = new CommonChatNordaDorMessage();
                toastMessage.content = content;
                return toastMessage;
            }
            // This case breaks with clazz still null, so type 29 is recognised but decodes to
            // nothing. The method returns null, just as it does for unknown types.
            case THIRD_TYPE_SYS_MSG_QUERY_TRAFFIC_CARD_INFO: {
                break;
            }
            case THIRD_TYPE_SYS_MSG_BIG_SVG: {
                clazz = CommonChatRoomBigSvgMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_WISH_LIST: {
               clazz = CommonChatRoomCompleteWishListMessage.class;
               break;
            }
            case TYPE_SELF_REWARD_GUIDANCE_MSG: {
                clazz = SelfRewardGuidanceMessage.class;
                break;
            }
            case TYPE_SYSTEM_FIRST_COMMENT_AWARD: {
                clazz = CommonFirstCommentAward.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_LIVE_HOUR: {
                clazz = CommonChatRoomRankMessage.class;
                break;
            }
            case TYPE_SYS_MSG_ROOM_TOPIC_UPDATE: {
                clazz = CommonChatRoomNewTopicMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_COMMON_H5_DIALOG:{
                clazz = CommonChatRoomCommonH5DialogMsg.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_NOTIFY_BOTTOM_BUTTON: {
                clazz = CommonChatRoomNotifyBottomButtonMsg.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_FANS_GROUP: {
                clazz = CommonFansGroupMsg.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_GET_NEW_COUPON: {
                clazz = CommonGetNewCouponMsg.class;
                break;
            }
            // Code 31 uses the same CommonChatRoomFansRankMessage class as code 91 further down.
            case THIRD_TYPE_SYS_MSG_GIFT_WEEK_RANK_CHANGED :{
                clazz = CommonChatRoomFansRankMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_COUPON_SHOWVIEW_STATUS_CHANGE:{
                clazz = CommonCouponShowViewStatusMsg.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_GO_SHOPPING: {
                clazz = CommonGoShoppingMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_GOODS_ORDER_CHANGED: {
                clazz = CommonGoodsOrderChangedMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_GOODS_INFO_CHANGED: {
                clazz = CommonGoodsInfoChangedMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_ANCHOR_VERIFY_WARNING: {
                clazz = CommonChatRoomAnchorVerifyWarningMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_COMMON_BUSINESS: {
                clazz = CommonBusinessMsg.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_ROOM_USER_INFO_UPDATE: {
                clazz = CommonChatRoomUserInfoUpdateMsg.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_GAME_RULES_UPDATE: {
                clazz = CommonChatRoomRuleInfoUpdateMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_PUSH_JS_DATA: {
                clazz = CommonPushJsData.class;
                break;
            }
            case TYPE_FANS_REMIND_MSG: {
                clazz = LiveFansRemindMessage.class;
                break;
            }
            case TYPE_LIVE_HOT_TOPIC: {
                clazz = CommonChatHotTopicMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_TITLE_UPDATE :{
                clazz = CommonChatRoomTitleUpdateMessage.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_ONLINE_USER_LIST :{
                clazz = CommonChatRoomOnlineUserListMsg.class;
                break;
            }
            case THIRD_TYPE_SYS_MSG_ROOM_CLOSE:{
                clazz = CommonChatRoomCloseMessage.class;
                break;
            }
            // Codes 65, 57, 74 and 116 hand the content to a static parse or fromJson method on
            // the model class and return its result directly. These calls sit outside the
            // try/catch after the switch, and their results never get the type stamp.
            case TYPE_LIVE_INFO_CHANGE:
                return CommonLiveVideoInfoChangeMessage.parse(content);
            case TYPE_BIRTHDAY_INFO_MSG:
                clazz = CommonBirthInfoMessage.class;
                break;
            case TYPE_SPECIAL_MODE_SWITCH_MSG:
                clazz = CommonRoomSpecialMode.class;
                break;
            case THIRD_TYPE_SYS_MSG_LIVE_COURSE:
                return CommonCourseShopMessage.parse(content);
            case TYPE_LIVE_OFFICIAL_LIVE_TIMER:
                clazz = LiveOfficialTimerMessage.class;
                break;
            case TYPE_LIVE_OFFICIAL_LIVE_CHOOSE_ACTION:
                clazz = LiveOfficialNoticeMessage.class;
                break;
            case TYPE_LIVE_OFFICIAL_LIVE_SWITCH_ACTION:
                clazz = LiveOfficialSwitchMessage.class;
                break;
            case TYPE_LIVE_HOST_NO_PUSH_STREAM:
                clazz = DrabeVanNoPushStreamMessage.class;
                break;
            case TYPE_LIVE_ACTIVE_FANS_CLUE:
                clazz = LiveFansClubStatusModel.class;
                break;
            case TYPE_LIVE_LUCKY_SILK_BAG_RESULT:
                clazz = LiveLuckySilkBagMessage.class;
                break;
            case TYPE_LIVE_NEWBIE_GUIDE:
                return LiveNewbieGuideMsg.parse(content);
            case TYPE_LIVE_ACT_GIFT_GUIDE:
                clazz = LiveCommonActGiftGuideMsg.class;
                break;
            case TYPE_LIVE_HOST_TASK_COMPLETE_NOTIFY:
                clazz = LiveTaskNotify.class;
                break;
            case TYPE_LIVE_ANCHOR_TASK_AND_WISH:
                clazz = LiveAnchorTaskMessage.class;
                break;
            case TYPE_LIVE_STREAM_CDN_CHANGED:
                clazz = LiveStreamCdnChangedMsg.class;
                break;
            // If CommonChatRoomCommonH5DialogMsg is a BaseSystemMessage, the stamped value, 104
            // here and 42 for the H5 dialog case, is the only thing that tells these two sources
            // apart once decoded.
            case TYPE_SYS_MSG_RED_PACKET_HEAVENLY_RESULT:
                // shares the H5 dialog payload
                clazz = CommonChatRoomCommonH5DialogMsg.class;
                break;
            case TYPE_LIVE_GIFT_UN_LOCK_NOTIFY:
                clazz = LiveGiftUnLockNotifyMsg.class;
                break;
            case TYPE_SYS_MSG_MORE_LIVE_NOTIFY:
                clazz = LiveMoreLiveNotifyMsg.class;
                break;
            case TYPE_SYS_MSG_ROOM_FANS_INTIMACY_UPDATE:
                clazz = CommonChatFansIntimacyMsg.class;
                break;
            case TYPE_RECALL_GIFT_GUIDE_DIALOG:
                clazz = LiveRecallGiftGuideMsg.class;
                break;
            case TYPE_SYS_MSG_FIRST_CHARGE:
                clazz =  FirstChargeNotify.class;
                break;
            case TYPE_SYS_MSG_ROOM_PREVIEW_INFO_UPDATE:
                clazz =  LiveRoomPreviewInfoUpdateNotifyMsg.class;
                break;
            case TYPE_LIVE_REC_AI_GIFT:
                clazz = LiveGetAiGiftMsg.class;
                break;
            case TYPE_LIVE_CAROUSEL_RANK:
                clazz = LiveCarouselRankNotify.class;
                break;
            case TYPE_LIVE_AI_SOUND_PENALTY:
                clazz = LiveAiSoundPenalty.class;
                break;
            case TYPE_LIVE_ANNOUNCEMENT_AUDIT_FAILED:
                clazz = LiveAuditNotify.class;
                break;
            case TYPE_SYS_MSG_ANCHOR_BIND_RELATION:
                clazz = LiveAnchorRelationBindMsg.class;
                break;
            case TYPE_SYS_MSG_USER_BIND_RELATION:
                clazz = LiveRelationBindUserMsg.class;
                break;
            case TYPE_SPRING_FESTIVAL_ACTIVITY:
                clazz = LiveSpringFestivalMessage.class;
                break;
            case TYPE_SPRING_FESTIVAL_ACTIVITY_PROGRESS:
                clazz = LiveSpringFestivalProgressMessage.class;
                break;
            case TYPE_SYS_MSG_NOBLE_EXPIRE:
                clazz = LiveNobleExpireNotifyMsg.class;
                break;
            case TYPE_SYS_MSG_REMIND_PK:
                clazz = LiveRemindPkMsg.class;
                break;
            case THIRD_TYPE_SYS_MSG_COVER_CHANGE:
                clazz = CommonChatRoomCoverChangeMessage.class;
                break;
            case THIRD_TYPE_SYS_MSG_RANK_AND_ONLINE:
                clazz = CommonChatRoomFansRankMessage.class;
                break;
            // Code 96 reuses LiveAnchorTaskMessage, the same class as code 76, so the same decode
            // rules hold for both payloads.
            case TYPE_SYS_MSG_WISH_OR_GIFT_WALL_PROGRESS:
                clazz = LiveAnchorTaskMessage.class;
                break;
            case TYPE_SYS_MSG_FANS_NUMBER_OF_PROGRESS:
                clazz = LiveFansProgressBean.class;
                break;
            // The target here is the nested GiftScreenshotConfig class, so the content must hold
            // that inner object's fields directly, not a wrapping LiveAnchorAiConfigInfo.
            case TYPE_SYS_MSG_AI_CONFIG_UPDATE:
                clazz = LiveAnchorAiConfigInfo.GiftScreenshotConfig.class;
                break;
            case TYPE_SYS_MSG_WEAL_CENTER:
                clazz = LiveWealCenterModel.class;
                break;
            case TYPE_SYS_MSG_NEW_PK_ANIM:
                clazz = LiveNewPkAnimMessage.class;
                break;
            case TYPE_SYS_MSG_AWARD_GIFT_H5:
                clazz = LiveAwardGiftV2Msg.class;
                break;
            case TYPE_SYS_MSG_ANIMATION_LAYER:
                clazz = LiveAnimationLayerMsg.class;
                break;
            case TYPE_SYS_MSG_CHAT_AI_HELPER:
                clazz = LiveImAiHelperMsg.class;
                break;
            case TYPE_LIVE_ROOM_AVATAR_DECORATE:
                clazz = LiveRoomAvatarDecorate.class;
                break;
            case TYPE_DANMU_FREE_MSG:
                clazz = PeldaRexFreeModel.class;
                break;
            case TYPE_HEAD_LINES_MSG:
                clazz = HeadAnchorInfo.class;
                break;
            case TYPE_SYS_MSG_PILOT_LEVEL_UPDATE:
                clazz = AnchorPilotUpdateMsg.class;
                break;
            case TYPE_DANMU_COUNT_MSG:
                clazz = PeldaRexCountModel.class;
                break;
            // Area configuration is built by LiveAreaConfigListBean.fromJson and returned as is.
            // Whatever that method does with bad content reaches the caller unchanged, and it is
            // not caught here.
            case TYPE_SYS_MSG_AREA_CONFIG_UPDATE:
                return LiveAreaConfigListBean.fromJson(content);
            case TYPE_NOBEL_BENEFIT:
                clazz = LiveNobelBenefitMsg.class;
                break;
            case TYPE_SYS_MSG_USER_BIND_RELATION_SUCCESS:
                clazz = LiveRelationBindUserSuccessMsg.class;
                break;
            case TYPE_SYS_MSG_GUARD_GUIDE_MSG:
                clazz = LiveGuardGuideBean.class;
                break;
            case TYPE_SURPRISE_GIFT_PACK:
                clazz = LiveSurprisePackModel.class;
                break;
            case TYPE_SYS_MSG_WAN_PLAY_GAME:
                clazz = CommonChatWantPlayGameMessage.class;
                break;
            case TYPE_SYS_MSG_NEW_USER_IM:
                clazz = CommonChatNewUserImMessage.class;
                break;
            case TYPE_SYS_MSG_GAME:
                clazz = CommonChatGameMessage.class;
                break;
            // Any type without a case returns null right away. Setting clazz here has no effect on
            // the result, because the method has already returned by the time the code after the
            // switch would run.
            default:
                clazz = null;
                return null;
        }
        // Only cases that picked a class get here. The decode, the logging and the stamping all
        // happen inside this block, so data stays null whenever clazz is null.
        if (clazz != null) {
            try {
                // The shared gson instance decodes the content into the chosen class. Fields
                // missing from the JSON keep the defaults of the class, and extra JSON fields are
                // ignored by gson's normal reflective mapping.
                data = GsonUtils.gson.fromJson(content, clazz);
            } catch (Exception e) {
                // A decode failure is logged at debug level with the full stack trace and then
                // swallowed. data stays null, so the caller sees the same null it would get for an
                // unknown type.
                Logger.d(TAG, "parseContent exception: " + Log.getStackTraceString(e));
            }
            // The instanceof check is false for null, so a failed decode is skipped here. When it
            // is true, the numeric type is written onto the object, which lets classes shared by
            // several codes, such as 5 and 6 or 31 and 91, still report their source.
            if (data instanceof  BaseSystemMessage) {
                ((BaseSystemMessage) data).setSystemMessageType(type);
            }
        }
        // The result is the decoded object, or null when the message was null, the type was
        // unknown or had no class, or decoding threw.
        return data;
    }

    /**
     * Describes the message as a string for logging, showing the type, the raw content in quotes
     * and the decoded object. mParsedData is printed through string concatenation, which turns a
     * null into the text null.
     */
    @NonNull
    @Override
    public String toString() {
        return "CommonChatSystemMessage{" + ", mType=" + mType +
                ", mContent='" + mContent + '\'' +
                ", mParsedData=" + mParsedData +
                '}';
    }
}
