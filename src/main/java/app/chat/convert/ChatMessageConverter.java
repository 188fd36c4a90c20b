/*
 * Turns the chat-room protocol objects from the RM packages into the client's Common* chat
 * entities, with one static converter per incoming message kind. No state is shared, so calls can
 * come in any order. Most converters return null for null input; convertCache and
 * convertMsgValidityLimit return a default object instead. Nested data goes through shared
 * helpers: convertUser handles every embedded UserInfo and itself calls convertFansCard and
 * convertGuardCard. convertCache runs each cached ChatMsg through convertChat, and
 * convertGiftBoxList builds its nested gift lists with convertOpenGifts. Wire enums become the
 * plain int codes the entities store, using the to*Code helpers or inline if-chains.
 */
package app.chat.convert;

import RM.Base.AnimateReplace;
import RM.Base.ClientType;
import RM.Base.FansCard;
import RM.Base.GetRedPacketType;
import RM.Base.GiftBoxListModel;
import RM.Base.GiftBoxModel;
import RM.Base.GuardCard;
import RM.Base.ModeType;
import RM.Base.MsgType;
import RM.Base.MsgValidityLimit;
import RM.Base.MuteType;
import RM.Base.SdkInfo;
import RM.Base.UserInfo;
import RM.Base.UserStatus;
import RM.DrameRo.AnchorMsg;
import RM.DrameRo.AudienceMsg;
import RM.DrameRo.CacheMsg;
import RM.DrameRo.CdnStatusMsg;
import RM.DrameRo.ChatMsg;
import RM.DrameRo.DoubleClickMsg;
import RM.DrameRo.FloatScreen;
import RM.DrameRo.FollowerRedPacket;
import RM.DrameRo.GeneralRedPacket;
import RM.DrameRo.GetRedPacket;
import RM.DrameRo.GiftBoxListMsg;
import RM.DrameRo.GiftComboOver;
import RM.DrameRo.GiftMsg;
import RM.DrameRo.QueryRoomModeRsp;
import RM.DrameRo.RedPacket;
import RM.DrameRo.ShareLiveRoom;
import RM.DrameRo.SystemMsg;
import RM.DrameRo.TimedRedPacket;
import RM.DrameRo.UserInfoUpdate;
import RM.DrameRo.UserJoin;
import RM.DrameRo.VersionUpdataForPattern;
import RM.DrameRo.VersionUpdataTips;
import RM.DrameRo.WelcomeMsg;
import RM.DrameRo.WithdrawChatMsg;

import androidx.annotation.Nullable;

import app.chatlist.model.MessageType2;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonCacheMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonCdnStatusMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAnchorMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatAudienceMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatFansCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGetRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGuardCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatShareLiveRoomMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatSystemMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserInfoUpdateMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateForPatternMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatVersionUpdateTipsMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonDoubleClickMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonFloatScreenMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonGiftBoxListMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonReceiverOpenGift;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWelcomeUserMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonWithdrawChatMsg;
import com.obratec.ting.android.live.lib.chatroom.entity.MsgValidityLimitMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ReplaceFrameBean;
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A stateless holder of static methods; nothing is instantiated or cached, so every call builds
 * fresh entity objects from its argument alone.
 */
public class ChatMessageConverter {


    /**
     * Keeps the null-versus-empty distinction: a null source list gives null, not an empty list.
     * Null elements are dropped and order is kept, so [a, null, b] becomes [A, B].
     */
    private static List<ReplaceFrameBean> convertReplaceFrames(List<AnimateReplace> data){
        if (data == null) {
            return null;
        }
        List<ReplaceFrameBean> retData = new ArrayList<>();
        for (AnimateReplace source : data) {
            ReplaceFrameBean model = convertReplaceFrame(source);
            if(model != null){
                retData.add(model);
            }
        }
        return retData;
    }

    /**
     * Copies one animation replacement entry field by field. The string keys, values and colours
     * are assigned as they are, while the numeric size, type and shadow fields go through
     * unBoxValueSafely.
     */
    private static ReplaceFrameBean convertReplaceFrame(AnimateReplace data){
        if(data == null){
            return null;
        }

        ReplaceFrameBean model = new ReplaceFrameBean();
        model.imgValue = data.imgValue;
        model.imgType = CommonChatMessage.unBoxValueSafely(data.imgType);
        model.txtKey = data.txtKey;
        model.txtValue = data.txtValue;
        model.txtSize = CommonChatMessage.unBoxValueSafely(data.txtSize);
        model.txtColor = data.txtColor;
        model.imgKey = data.imgKey;

        // The three shadow numbers are unboxed the same way as imgType and txtSize; shadowColor,
        // like txtColor, is kept as the raw wire value.
        model.shadowOffsetX = CommonChatMessage.unBoxValueSafely(data.shadowOffsetX);
        model.shadowOffsetY = CommonChatMessage.unBoxValueSafely(data.shadowOffsetY);
        model.shadowBlurRadius = CommonChatMessage.unBoxValueSafely(data.shadowBlurRadius);
        model.shadowColor = data.shadowColor;

        return model;
    }

    /**
     * Chooses the list item layout from the raw wire type. Only picture and emoji messages get
     * their own layouts; null, text and every other type, including audio, video, bullet and DIY,
     * render as plain text.
     */
    private static MessageType2 toItemViewType(Integer type) {
        // Checked before MsgType.fromValue, so fromValue is never reached with null from here.
        if (type == null) {
            return MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT;
        }
        MsgType msgType = MsgType.fromValue(type);
        if (msgType == MsgType.Message_TYPE_TXT) {
            return MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT;
        }
        if (msgType == MsgType.Message_TYPE_PIC) {
            return MessageType2.TYPE_COMMON_IMG;
        }
        if (msgType == MsgType.Message_TYPE_EMOJI) {
            return MessageType2.TYPE_COMMON_EMOJI_DYNAMIC;
        }

        return MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT;
    }

    /**
     * Gives the int code the chat entities store for each MsgType: text 0, picture 1, audio 2,
     * video 3, emoji 4, bullet 5, DIY 100. Anything else, null included, gives -1, which
     * convertChat treats as unsupported and drops.
     */
    public static int toMsgTypeCode(MsgType type) {
        if (type == MsgType.Message_TYPE_TXT) {
            return 0;
        } else if (type == MsgType.Message_TYPE_PIC) {
            return 1;
        } else if (type == MsgType.Message_TYPE_AUDIO) {
            return 2;
        } else if (type == MsgType.Message_TYPE_VIDEO) {
            return 3;
        } else if (type == MsgType.Message_TYPE_EMOJI) {
            return 4;
        } else if (type == MsgType.Message_TYPE_BULLET) {
            return 5;
        } else if (type == MsgType.Message_TYPE_DIY) {
            return 100;
        } else {
            return -1;
        }
    }

    /**
     * Maps the mute enum to 0, 1 or 2. A null or unlisted value falls back to 0, the same code as
     * unmuted, so a caller cannot tell an unknown state from an unmuted one.
     */
    public static int toMuteTypeCode(MuteType type) {
        if (type == MuteType.MUTE_TYPE_UNMUTE) {
            return 0;
        } else if (type == MuteType.MUTE_TYPE_ANCHOR_MUTE) {
            return 1;
        } else if (type == MuteType.MUTE_TYPE_AUDIENCE_MUTE) {
            return 2;
        }
        return 0;
    }

    /**
     * Maps user status to 0 offline, 1 waiting, 2 on mic. As with mute codes, null or an unlisted
     * status is reported as 0, indistinguishable from offline.
     */
    public static int toUserStatusCode(UserStatus status){
        if (status == UserStatus.USER_STATUS_OFFLINE) {
            return 0;
        } else if (status == UserStatus.USER_STATUS_WAITING) {
            return 1;
        } else if (status == UserStatus.USER_STATUS_MICING) {
            return 2;
        }
        return 0;
    }

    /**
     * Never returns null. Callers always get a CommonCacheMessage, even for a null message, a null
     * cache list or an empty cache list.
     */
    public static CommonCacheMessage convertCache(CacheMsg cacheMsg){
        if(cacheMsg == null || cacheMsg.cacheChatMsg == null || cacheMsg.cacheChatMsg.isEmpty()){
            return new CommonCacheMessage();
        }
        ArrayList<CommonChatMessage> cacheList = new ArrayList<>();
        // Each cached entry goes through convertChat, which returns null for null entries and for
        // unsupported types, so only convertible messages are kept and their order is preserved.
        for (ChatMsg chatMsg : cacheMsg.cacheChatMsg) {
            CommonChatMessage chatMessage = convertChat(chatMsg);
            if(chatMessage != null){
                cacheList.add(chatMessage);
            }
        }
        CommonCacheMessage message = new CommonCacheMessage();
        // mCacheMessage is set only when at least one entry survived. If all three entries of a
        // list have unsupported types, the returned message keeps whatever mCacheMessage the
        // CommonCacheMessage constructor left.
        if(!cacheList.isEmpty()){
            message.mCacheMessage = cacheList;
        }
        return message;
    }

    /**
     * Only the status type is carried over; the entity is filled through its setter.
     */
    public static CommonCdnStatusMessage convertCdnStatus(CdnStatusMsg message){
        if(message == null){
            return null;
        }
        CommonCdnStatusMessage commonCdnStatusMessage = new CommonCdnStatusMessage();
        commonCdnStatusMessage.setStatusType(CommonChatMessage.unBoxValueSafely(message.statusType));
        return commonCdnStatusMessage;
    }

    /**
     * Both the speaking user and the @-mentioned user go through convertUser, so either may be
     * null on the result when the wire field is absent.
     */
    public static CommonChatAnchorMessage convertAnchor(AnchorMsg anchorMsg){
        if(anchorMsg == null){
            return null;
        }
        CommonChatAnchorMessage anchorMessage = new CommonChatAnchorMessage();
        anchorMessage.mUserInfo = convertUser(anchorMsg.userInfo);
        anchorMessage.mAtUserInfo = convertUser(anchorMsg.atUserInfo);
        anchorMessage.mContent = anchorMsg.content;
        anchorMessage.mType = CommonChatMessage.unBoxValueSafely(anchorMsg.type);
        return anchorMessage;
    }

    /**
     * Carries both the old content/type pair and the new content/type pair side by side; neither
     * replaces the other here.
     */
    public static CommonChatAudienceMessage convertAudience(AudienceMsg audienceMsg){
        if(audienceMsg == null){
            return null;
        }
        CommonChatAudienceMessage commonChatAudienceMessage = new CommonChatAudienceMessage();
        commonChatAudienceMessage.mUserInfo = convertUser(audienceMsg.userInfo);
        commonChatAudienceMessage.mAtUserInfo = convertUser(audienceMsg.atUserInfo);
        commonChatAudienceMessage.mContent = audienceMsg.content;
        commonChatAudienceMessage.mNewContent = audienceMsg.newContent;
        commonChatAudienceMessage.mType = CommonChatMessage.unBoxValueSafely(audienceMsg.type);
        commonChatAudienceMessage.mNewType = CommonChatMessage.unBoxValueSafely(audienceMsg.newType);
        return commonChatAudienceMessage;
    }

    /**
     * Builds the fan badge attached to a user; convertUser calls it for every user it converts.
     */
    public static CommonChatFansCard convertFansCard(FansCard fansCard){
        if(fansCard == null){
            return null;
        }
        CommonChatFansCard commonChatFansCard = new CommonChatFansCard();
        commonChatFansCard.mLevel = CommonChatMessage.unBoxValueSafely(fansCard.level);
        commonChatFansCard.mName = fansCard.name;
        commonChatFansCard.type = CommonChatMessage.unBoxValueSafely(fansCard.type);
        commonChatFansCard.fansIconId = CommonChatMessage.unBoxValueSafely(fansCard.fansIconId);
        // activeFlag is copied only when present. Without it, isActiveFans keeps the value the
        // CommonChatFansCard constructor gave it rather than an unboxed fallback.
        if(fansCard.activeFlag != null){
            commonChatFansCard.isActiveFans = CommonChatMessage.unBoxValueSafely(fansCard.activeFlag);
        }
        return commonChatFansCard;
    }

    /**
     * Builds the "someone grabbed a red packet" notice. Unlike most red packet converters, the
     * content comes from newContent.
     */
    public static CommonChatGetRedPacketMessage convertGetRedPacket(GetRedPacket getRedPacket){
        if(getRedPacket == null){
            return null;
        }
        Integer redPacketType = getRedPacket.type;
        // A missing type is treated as the normal grab type before the enum lookup, so fromValue
        // always gets a non-null value.
        if(redPacketType == null){
            redPacketType = GetRedPacketType.GET_REDPACKET_NORMAL.getValue();
        }
        GetRedPacketType type = GetRedPacketType.fromValue(redPacketType);
        CommonChatGetRedPacketMessage message = new CommonChatGetRedPacketMessage();
        message.mUserInfo = convertUser(getRedPacket.userInfo);
        message.mAtUserInfo = convertUser(getRedPacket.atUserInfo);
        message.mContent = getRedPacket.newContent;
        // Only the portal grab type is marked, as 10; normal and every other type become -1. For
        // example, a null type resolves to NORMAL and gives -1.
        message.mRedPacketType = type == GetRedPacketType.GET_REDPACKET_PORTAL ? 10 : -1;
        return message;
    }

    /**
     * Builds the end-of-combo marker for a gift streak. The quantity is the streak total from
     * totalQuantity, and the combo-over flag is forced on with friend mode forced off.
     */
    public static CommonChatGiftComboOverMessage convertGiftComboOver(GiftComboOver giftComboOver){
        if(giftComboOver == null){
            return null;
        }
        CommonChatGiftComboOverMessage message = new CommonChatGiftComboOverMessage();

        message.mGiftId = CommonChatMessage.unBoxValueSafely(giftComboOver.giftId);
        message.mGiftConseUnifiedNo = giftComboOver.conseUnifiedNo;
        message.mQuantity = CommonChatMessage.unBoxValueSafely(giftComboOver.totalQuantity);

        message.mSender = convertUser(giftComboOver.userInfo);
        message.isGiftComboOver = true;
        message.isFriendMode = false;

        return message;
    }

    /**
     * Same pattern as convertFansCard, but writes through setters on CommonChatGuardCard;
     * convertUser calls it for each user.
     */
    public static CommonChatGuardCard convertGuardCard(GuardCard guardCard){
        if(guardCard == null){
            return null;
        }
        CommonChatGuardCard commonChatGuardCard = new CommonChatGuardCard();
        commonChatGuardCard.setFansName(guardCard.fansName);
        commonChatGuardCard.setFansLevel(CommonChatMessage.unBoxValueSafely(guardCard.fansLevel));
        commonChatGuardCard.setGuardType(CommonChatMessage.unBoxValueSafely(guardCard.guardType));
        commonChatGuardCard.setGuardLevel(CommonChatMessage.unBoxValueSafely(guardCard.guardLevel));
        commonChatGuardCard.setGuardIconId(CommonChatMessage.unBoxValueSafely(guardCard.guardIconId));
        // The fans active flag is passed to the setter only when the wire field is present;
        // otherwise the card keeps its constructor default.
        if(guardCard.fansActiveFlag != null){
            commonChatGuardCard.setFansActiveFlag(CommonChatMessage.unBoxValueSafely(guardCard.fansActiveFlag));
        }
        return commonChatGuardCard;
    }

    /**
     * Builds a gift event, including per-gift animation frame replacements. The combo-over flag is
     * forced off, which is what separates this result from convertGiftComboOver's.
     */
    public static CommonChatGiftMessage convertGift(GiftMsg giftMsg) {
        if(giftMsg == null){
            return null;
        }
        CommonChatGiftMessage message = new CommonChatGiftMessage();

        message.mGiftConseUnifiedNo = giftMsg.conseUnifiedNo;
        message.mGiftId = CommonChatMessage.unBoxValueSafely(giftMsg.giftId);
        message.mGiftOrderNo = giftMsg.orderNo;
        message.mQuantity = CommonChatMessage.unBoxValueSafely(giftMsg.quantity);
        message.mHits = CommonChatMessage.unBoxValueSafely(giftMsg.hits);
        message.mDuration = CommonChatMessage.unBoxValueSafely(giftMsg.duration);
        message.mSendTime = CommonChatMessage.unBoxValueSafely(giftMsg.sendTime);

        message.isGiftComboOver = false;

        message.mSender = convertUser(giftMsg.userInfo);
        message.mNobleTemplateId = CommonChatMessage.unBoxValueSafely(giftMsg.nobleTemplateId);
        message.extData = giftMsg.extData;
        // Null when the gift carries no msgReplace list, and an empty list when the wire list
        // exists but is empty.
        message.replaceFrameBean = convertReplaceFrames(giftMsg.msgReplace);

        return message;
    }

    /**
     * Converts one chat line. It returns null both for null input and for a type that
     * toMsgTypeCode cannot map, and convertCache relies on that null to skip entries.
     */
    public static CommonChatMessage convertChat(ChatMsg chatMsg){
        if(chatMsg == null){
            return null;
        }

        MsgType type = MsgType.fromValue(chatMsg.type);
        // Audio, video, bullet and DIY messages are kept here with codes 2, 3, 5 and 100, but
        // toItemViewType still shows them as plain text.
        int msgType = toMsgTypeCode(type);
        if(msgType == -1){
            return null;
        }

        CommonChatMessage chatMessage = new CommonChatMessage();
        chatMessage.mSender = convertUser(chatMsg.userInfo);
        chatMessage.mMsgId = CommonChatMessage.unBoxValueSafely(chatMsg.msgId);
        chatMessage.mUniqueId = CommonChatMessage.unBoxValueSafely(chatMsg.uniqueId);
        chatMessage.mMsgContent = chatMsg.content;
        // The wire timestamp is scaled by 1000 into the millisecond field, so a timeStamp of 1000
        // is stored as 1000000. The long literal makes the multiplication run in long arithmetic.
        chatMessage.mTimeMillisecond = CommonChatMessage.unBoxValueSafely(chatMsg.timeStamp) * 1000L;
        // A message with no client type is recorded as coming from the Android client.
        chatMessage.mClientType = chatMsg.clientType != null ?
                chatMsg.clientType :
                ClientType.CLIENT_TYPE_ANDROID.getValue();
        chatMessage.mMsgType = msgType;
        // Passes the raw Integer type rather than the resolved enum, so toItemViewType applies its
        // own null handling.
        chatMessage.itemViewType = toItemViewType(chatMsg.type);//转换样式
        chatMessage.extendInfo = chatMsg.extend;
        // Both fields start with the same extend value. Reassigning extendInfo later leaves
        // originalExtendInfo holding what was received.
        chatMessage.originalExtendInfo = chatMsg.extend;
        return chatMessage;
    }

    /**
     * Converts the room mode query reply. The mode number is translated into the client's own mode
     * codes, while the mode list and status are passed through as received.
     */
    public static CommonChatQueryRoomModeRsp convertQueryRoomMode(QueryRoomModeRsp drameRoResult) {
        if (drameRoResult == null) {
            return null;
        }

        CommonChatQueryRoomModeRsp message = new CommonChatQueryRoomModeRsp();
        message.mResultCode = CommonChatMessage.unBoxValueSafely(drameRoResult.resultCode);
        message.mRoomId = CommonChatMessage.unBoxValueSafely(drameRoResult.roomId);

        // Mode mapping: NONE 0, MIC 1, LOVE 2, PK_RANDOM 3, PK_RANK 4, PK_MANUAL 6. Code 5 is
        // never produced, and any unmatched mode becomes 0, the same as NONE.
        if (drameRoResult.mode == ModeType.MODE_TYPE_NONE.getValue()) {
            message.mMode = 0;
        } else if (drameRoResult.mode == ModeType.MODE_TYPE_MIC.getValue()) {
            message.mMode = 1;
        } else if (drameRoResult.mode == ModeType.MODE_TYPE_LOVE.getValue()) {
            message.mMode = 2;
        } else if (drameRoResult.mode == ModeType.MODE_TYPE_PK_RANDOM.getValue()) {
            message.mMode = 3;
        } else if (drameRoResult.mode == ModeType.MODE_TYPE_PK_RANK.getValue()) {
            message.mMode = 4;
        } else if (drameRoResult.mode == ModeType.MODE_TYPE_PK_MANUAL.getValue()) {
            message.mMode = 6;
        } else {
            message.mMode = 0;
        }

        message.mTimeStamp = CommonChatMessage.unBoxValueSafely(drameRoResult.timeStamp);
        // modeList and modeStatus are the same objects as on the reply; they are assigned, not
        // rebuilt.
        message.mModeList = drameRoResult.modeList;
        message.mModeStatus = drameRoResult.modeStatus;
        return message;
    }

    /**
     * Builds a follower-only red packet as a timed packet object behind the base return type, so
     * it carries the countdown fields. Its packet type is fixed at 4.
     */
    public static CommonChatRedPacketMessage convertFollowerRedPacket(FollowerRedPacket redPacket){
        if(redPacket == null){
            return null;
        }
        CommonChatRedPacketMessage message = new CommonChatTimedRedPacketMessage();
        message.mRedPacketId = CommonChatMessage.unBoxValueSafely(redPacket.redPacketId);
        message.mStartTime = CommonChatMessage.unBoxValueSafely(redPacket.startTime);
        message.mTotalTime = CommonChatMessage.unBoxValueSafely(redPacket.totalTime);
        message.mServiceTimestamp = CommonChatMessage.unBoxValueSafely(redPacket.timestamp);
        message.mUserInfo = convertUser(redPacket.userInfo);
        message.mContent = redPacket.newContent;
        message.mIsShowContent = CommonChatMessage.unBoxValueSafely(redPacket.isShowContent);
        message.mRedPacketType = 4;
        message.mIsSuperRedPacket = CommonChatMessage.unBoxValueSafely(redPacket.superPacket);
        message.mAmount = CommonChatMessage.unBoxValueSafely(redPacket.amount);
        // Runs after the start time, total time and server timestamp are assigned. Moving it
        // earlier would run it before those fields hold this packet's values. The template id set
        // after it is not among them.
        message.computeCountDownTime();
        message.mTemplateId = CommonChatMessage.unBoxValueSafely(redPacket.templateId);
        return message;
    }

    /**
     * Builds a plain red packet with type 1 as a base CommonChatRedPacketMessage. Unlike the timed
     * variants, it has no total time, no server timestamp and no countdown step.
     */
    public static CommonChatRedPacketMessage convertRedPacket(RedPacket packet){
        if(packet == null){
            return null;
        }
        CommonChatRedPacketMessage message = new CommonChatRedPacketMessage();

        message.mRedPacketId = CommonChatMessage.unBoxValueSafely(packet.redPacketId);
        message.mUserInfo = convertUser(packet.userInfo);
        message.mContent = packet.newContent;
        message.mIsShowContent = CommonChatMessage.unBoxValueSafely(packet.isShowContent);
        message.mRedPacketType = 1;
        message.mTemplateId = CommonChatMessage.unBoxValueSafely(packet.templateId);
        message.mStartTime = CommonChatMessage.unBoxValueSafely(packet.startTime);
        message.mIsSuperRedPacket = CommonChatMessage.unBoxValueSafely(packet.superPacket);
        message.mAmount = CommonChatMessage.unBoxValueSafely(packet.amount);

        return message;
    }

    public static CommonChatShareLiveRoomMessage convertShareLiveRoom(ShareLiveRoom shareLiveRoom){
        if(shareLiveRoom == null){
            return null;
        }
        CommonChatShareLiveRoomMessage commonChatShareLiveRoomMessage = new CommonChatShareLiveRoomMessage();
        commonChatShareLiveRoomMessage.mContent = shareLiveRoom.content;
        commonChatShareLiveRoomMessage.mUserInfo = convertUser(shareLiveRoom.userInfo);
        return commonChatShareLiveRoomMessage;
    }

    /**
     * parseContent is given the message only after mType and mContent are filled in, so those two
     * assignments must stay before it.
     */
    public static CommonChatSystemMessage convertSystem(SystemMsg systemMsg){
        if(systemMsg == null){
            return null;
        }
        CommonChatSystemMessage message = new CommonChatSystemMessage();
        message.mType = CommonChatMessage.unBoxValueSafely(systemMsg.type);
        message.mContent = systemMsg.content;
        message.mParsedData = CommonChatSystemMessage.parseContent(message);
        return message;
    }

    /**
     * Unlike the follower and timed converters, the packet type is copied straight from the wire
     * instead of being fixed. The packet content is also stored as mPacketToken.
     */
    public static CommonChatTimedRedPacketMessage convertGeneralRedPacket(GeneralRedPacket packet) {
        if (packet == null) {
            return null;
        }
        CommonChatTimedRedPacketMessage message = new CommonChatTimedRedPacketMessage();
        message.mRedPacketId = CommonChatMessage.unBoxValueSafely(packet.redPacketId);
        message.mStartTime = CommonChatMessage.unBoxValueSafely(packet.startTime);
        message.mTotalTime = CommonChatMessage.unBoxValueSafely(packet.totalTime);
        message.mServiceTimestamp = CommonChatMessage.unBoxValueSafely(packet.timestamp);
        message.mUserInfo = convertUser(packet.userInfo);
        message.mContent = packet.newContent;
        message.mIsShowContent = CommonChatMessage.unBoxValueSafely(packet.isShowContent);
        // Assigned without unBoxValueSafely, so whatever redPacketType holds goes through as is.
        message.mRedPacketType = packet.redPacketType;
        message.mPacketToken = packet.redPacketContent;
        message.mIsSuperRedPacket = CommonChatMessage.unBoxValueSafely(packet.superPacket);
        message.mAmount = CommonChatMessage.unBoxValueSafely(packet.amount);
        // Same ordering as in convertFollowerRedPacket: start, total and server timestamps are set
        // before the countdown computation.
        message.computeCountDownTime();
        message.mTemplateId = CommonChatMessage.unBoxValueSafely(packet.templateId);
        return message;
    }

    /**
     * Same field set as convertGeneralRedPacket except that the type is fixed at 3 and no packet
     * token is copied.
     */
    public static CommonChatTimedRedPacketMessage convertTimedRedPacket(TimedRedPacket packet){
        if(packet == null){
            return null;
        }
        CommonChatTimedRedPacketMessage message = new CommonChatTimedRedPacketMessage();
        message.mRedPacketId = CommonChatMessage.unBoxValueSafely(packet.redPacketId);
        message.mStartTime = CommonChatMessage.unBoxValueSafely(packet.startTime);
        message.mTotalTime = CommonChatMessage.unBoxValueSafely(packet.totalTime);
        message.mServiceTimestamp = CommonChatMessage.unBoxValueSafely(packet.timestamp);
        message.mUserInfo = convertUser(packet.userInfo);
        message.mContent = packet.newContent;
        message.mIsShowContent = CommonChatMessage.unBoxValueSafely(packet.isShowContent);
        message.mRedPacketType = 3;
        message.mIsSuperRedPacket = CommonChatMessage.unBoxValueSafely(packet.superPacket);
        message.mAmount = CommonChatMessage.unBoxValueSafely(packet.amount);
        message.computeCountDownTime();
        message.mTemplateId = CommonChatMessage.unBoxValueSafely(packet.templateId);
        return message;
    }

    /**
     * Shared by nearly every converter here for senders, receivers and mentioned users. Besides
     * copying the profile fields, it builds the fan and guard badges and derives the role flags
     * from the tag list.
     */
    public static CommonChatUser convertUser(UserInfo userInfo){
        if(userInfo == null){
            return null;
        }
        CommonChatUser user = new CommonChatUser();
        user.mUid = CommonChatMessage.unBoxValueSafely(userInfo.userId);
        user.mNickname = userInfo.nickName;
        user.mWealthLevel = CommonChatMessage.unBoxValueSafely(userInfo.level);
        // When present, this is the wire tags list itself, not a copy, so later changes to either
        // object's list show on both.
        user.mTags = userInfo.tags;
        user.mFansCard = convertFansCard(userInfo.fansCard);
        user.mGuardCard = convertGuardCard(userInfo.guardCard);
        user.mFansCardShowType = CommonChatMessage.unBoxValueSafely(userInfo.showType);
        user.mBubbleType = CommonChatMessage.unBoxValueSafely(userInfo.bubbleType);
        user.mHangerType = CommonChatMessage.unBoxValueSafely(userInfo.hangerType);
        user.mNameColor = CommonChatMessage.unBoxValueSafely(userInfo.nameColor);
        user.mOnlyAdminShowTags = userInfo.onlyAdminShowTags;

        // Both tag lists are replaced with empty lists when absent. The parse calls below and
        // later consumers therefore always see a non-null list.
        if(user.mTags == null){
            user.mTags = new ArrayList<>();
        }
        if(user.mOnlyAdminShowTags == null){
            user.mOnlyAdminShowTags = new ArrayList<>();
        }

        // The verified, host, preside and admin flags are all worked out from the same mTags list,
        // after the null replacement above.
        user.mIsVerified = CommonChatUser.parseIsVerified(user.mTags);
        user.mIsHost = CommonChatUser.parseIsHost(user.mTags);
        user.mIsPreside = CommonChatUser.parseIsPreside(user.mTags);
        user.mIsAdmin = CommonChatUser.parseIsAdmin(user.mTags);
        return user;
    }

    /**
     * Only the user id is carried; the entity tells listeners which user changed, not what
     * changed.
     */
    public static CommonChatUserInfoUpdateMessage convertUserInfoUpdate(UserInfoUpdate userInfoUpdate){
        if(userInfoUpdate == null){
            return null;
        }
        CommonChatUserInfoUpdateMessage commonChatUserInfoUpdateMessage = new CommonChatUserInfoUpdateMessage();
        commonChatUserInfoUpdateMessage.mUid = CommonChatMessage.unBoxValueSafely(userInfoUpdate.userId);
        return commonChatUserInfoUpdateMessage;
    }

    /**
     * Copies the entry banner fields for a joining user. The wire's freshFlag lands in
     * mRefreshFlag, welcomeFreshFlag is kept separately, and styles is passed through by
     * reference.
     */
    public static CommonChatUserJoinMessage convertUserJoin(UserJoin userJoin){
        if(userJoin == null){
            return null;
        }
        CommonChatUserJoinMessage commonChatUserJoinMessage = new CommonChatUserJoinMessage();
        commonChatUserJoinMessage.mUserInfo = convertUser(userJoin.userInfo);
        commonChatUserJoinMessage.mPriority = CommonChatMessage.unBoxValueSafely(userJoin.priority);
        commonChatUserJoinMessage.mType = CommonChatMessage.unBoxValueSafely(userJoin.type);
        commonChatUserJoinMessage.mGrade = CommonChatMessage.unBoxValueSafely(userJoin.grade);
        commonChatUserJoinMessage.mName = userJoin.name;
        commonChatUserJoinMessage.mTemplateId = CommonChatMessage.unBoxValueSafely(userJoin.templateId);
        commonChatUserJoinMessage.mAnimatedContent = userJoin.animatedContent;
        commonChatUserJoinMessage.mStyleType = CommonChatMessage.unBoxValueSafely(userJoin.styleType);
        commonChatUserJoinMessage.mSmallStyleType = CommonChatMessage.unBoxValueSafely(userJoin.smallStyleType);
        commonChatUserJoinMessage.mIsNoble = CommonChatMessage.unBoxValueSafely(userJoin.isNoble);
        commonChatUserJoinMessage.mAnimatedStyleType = CommonChatMessage.unBoxValueSafely(userJoin.animatedStyleType);
        commonChatUserJoinMessage.mRefreshFlag = CommonChatMessage.unBoxValueSafely(userJoin.freshFlag);
        commonChatUserJoinMessage.mContent = userJoin.content;
        commonChatUserJoinMessage.mWelcomeFreshFlag = CommonChatMessage.unBoxValueSafely(userJoin.welcomeFreshFlag);
        commonChatUserJoinMessage.styles = userJoin.styles;
        return commonChatUserJoinMessage;
    }

    /**
     * Carries the prompt text and the pattern type number for a version-update notice.
     */
    public static CommonChatVersionUpdateForPatternMessage convertVersionUpdateForPattern(VersionUpdataForPattern versionUpdataForPattern){
        if(versionUpdataForPattern == null){
            return null;
        }
        CommonChatVersionUpdateForPatternMessage commonChatVersionUpdateForPatternMessage = new CommonChatVersionUpdateForPatternMessage();
        commonChatVersionUpdateForPatternMessage.mContent = versionUpdataForPattern.content;
        commonChatVersionUpdateForPatternMessage.mPatternType = CommonChatMessage.unBoxValueSafely(versionUpdataForPattern.patternType);
        return commonChatVersionUpdateForPatternMessage;
    }

    public static CommonChatVersionUpdateTipsMessage convertVersionUpdateTips(VersionUpdataTips versionUpdataTips){
        if(versionUpdataTips == null){
            return null;
        }
        CommonChatVersionUpdateTipsMessage commonChatVersionUpdateTipsMessage = new CommonChatVersionUpdateTipsMessage();
        commonChatVersionUpdateTipsMessage.mContent = versionUpdataTips.content;
        return commonChatVersionUpdateTipsMessage;
    }

    /**
     * Only the stream identifiers come from sdkInfo. isPreside and businessMode come from the
     * caller and are stored as given, even when they do not match the message.
     */
    public static CommonStreamSdkInfo convertStreamSdkInfo(SdkInfo sdkInfo,boolean isPreside, XmBusinessMode businessMode){
        if(sdkInfo == null){
            return null;
        }
        CommonStreamSdkInfo commonStreamSdkInfo = new CommonStreamSdkInfo();
        commonStreamSdkInfo.mStreamId = sdkInfo.streamId;
        commonStreamSdkInfo.mMixId = sdkInfo.mixId;
        commonStreamSdkInfo.mSdkAppKey = sdkInfo.sdkAppKey;
        commonStreamSdkInfo.mSdkAppId = sdkInfo.sdkAppId;
        commonStreamSdkInfo.mChannelName = sdkInfo.channelName;
        commonStreamSdkInfo.isPreside = isPreside;
        commonStreamSdkInfo.singleMixId = sdkInfo.singleMixId;
        commonStreamSdkInfo.mBusinessMode = businessMode;
        return commonStreamSdkInfo;
    }

    /**
     * The user id and nickname are copied as flat values, while the anchor is a full user
     * converted through convertUser. The text before and after the name is kept as separate
     * strings.
     */
    public static CommonWelcomeUserMessage convertWelcome(WelcomeMsg welcomeMsg){
        if(welcomeMsg == null){
            return null;
        }
        CommonWelcomeUserMessage commonWelcomeUserMessage = new CommonWelcomeUserMessage();
        commonWelcomeUserMessage.userId = CommonChatMessage.unBoxValueSafely(welcomeMsg.userId);
        commonWelcomeUserMessage.nickname = welcomeMsg.nickname;
        commonWelcomeUserMessage.anchorUser = convertUser(welcomeMsg.anchorUser);
        commonWelcomeUserMessage.beforeContent = welcomeMsg.beforeContent;
        commonWelcomeUserMessage.afterContent = welcomeMsg.afterContent;
        return commonWelcomeUserMessage;
    }

    /**
     * All four fields, including the id of the message being withdrawn and its timestamp, go
     * through unBoxValueSafely.
     */
    public static CommonWithdrawChatMsg convertWithdraw(WithdrawChatMsg withdrawChatMsg){
        if(withdrawChatMsg == null){
            return null;
        }
        CommonWithdrawChatMsg msg = new CommonWithdrawChatMsg();
        msg.msgId = CommonChatMessage.unBoxValueSafely(withdrawChatMsg.msgId);
        msg.withdrawType = CommonChatMessage.unBoxValueSafely(withdrawChatMsg.withdrawType);
        msg.userId = CommonChatMessage.unBoxValueSafely(withdrawChatMsg.userId);
        msg.timeStamp = CommonChatMessage.unBoxValueSafely(withdrawChatMsg.timeStamp);
        return msg;
    }

    /**
     * Declared to return Object even though it always builds a CommonGiftBoxListMessage, so
     * callers must cast to use the result.
     */
    public static Object convertGiftBoxList(GiftBoxListMsg giftBoxListMsg){
        if(giftBoxListMsg == null){
            return null;
        }
        CommonGiftBoxListMessage message = new CommonGiftBoxListMessage();
        message.setGiftBoxId(CommonChatMessage.unBoxValueSafely(giftBoxListMsg.giftBoxId));
        message.setSender(convertUser(giftBoxListMsg.sender));
        message.setNobleTemplateId(CommonChatMessage.unBoxValueSafely(giftBoxListMsg.nobleTemplateId));
        message.setSendTime(CommonChatMessage.unBoxValueSafely(giftBoxListMsg.sendTime));
        message.setQuantity(CommonChatMessage.unBoxValueSafely(giftBoxListMsg.quantity));
        // convertOpenGifts gives null when the wire boxList is absent, so openGifts may be null on
        // an otherwise populated message.
        message.setOpenGifts(convertOpenGifts(giftBoxListMsg));
        message.setTemplateId(CommonChatMessage.unBoxValueSafely(giftBoxListMsg.templateId));
        message.setBoxReceiverKey(giftBoxListMsg.boxReceiverKey);
        message.setMicCnt(CommonChatMessage.unBoxValueSafely(giftBoxListMsg.micCnt));
        message.setOpenGiftSplitType(CommonChatMessage.unBoxValueSafely(giftBoxListMsg.openGiftSplitType));
        return message;
    }

    /**
     * Never returns null. A missing limit, or a limit without a wealth grade, gives a limit of
     * grade 0.
     */
    private static MsgValidityLimitMessage convertMsgValidityLimit(MsgValidityLimit msgValidityLimit){
        if(msgValidityLimit != null && msgValidityLimit.wealthGrade != null){
            // intValue narrows whatever numeric type wealthGrade has to int.
            return new MsgValidityLimitMessage(msgValidityLimit.wealthGrade.intValue());
        }
        return new MsgValidityLimitMessage(0);
    }

    /**
     * The validity limit always gets a non-null object from convertMsgValidityLimit, even when the
     * wire message has none.
     */
    public static CommonFloatScreenMessage convertFloatScreen(FloatScreen floatScreen){
        if(floatScreen == null){
            return null;
        }
        CommonFloatScreenMessage message = new CommonFloatScreenMessage();
        message.setType(CommonChatMessage.unBoxValueSafely(floatScreen.type));
        message.setContent(floatScreen.content);
        message.setMsgValidityLimit(convertMsgValidityLimit(floatScreen.msgValidityLimit));
        return message;
    }

    /**
     * Returns null only for null input; otherwise it wraps the click models in a new
     * CommonDoubleClickMsg.
     */
    @Nullable
    public static CommonDoubleClickMsg convertDoubleClick(DoubleClickMsg doubleClickMsg) {
        if (doubleClickMsg == null) {
            return null;
        }
        // Uses a raw List, so the element type of the click models is not checked here.
        List clickModels = CommonChatMessage.unBoxValueSafely(doubleClickMsg.clickModels);
        CommonDoubleClickMsg message = new CommonDoubleClickMsg(clickModels);
        return message;
    }

    /**
     * Builds one inner list of opened gifts per box model, keeping the input order. The outer
     * result is null when the message has no box list.
     */
    private static List<List<CommonReceiverOpenGift>> convertOpenGifts(GiftBoxListMsg msg) {
        if (msg.boxList == null) {
            return null;
        }
        List<List<CommonReceiverOpenGift>> boxList = new ArrayList<>();
        for (GiftBoxListModel mdl : msg.boxList) {
            // The inner list is created before the null check, so a box model with no gift list is
            // skipped entirely rather than contributing an empty list. Boxes [A with 2 gifts, B
            // with none, C with 1] give [[2 gifts], [1 gift]], so outer indices can shift against
            // the input.
            List<CommonReceiverOpenGift> giftList = new ArrayList<>();
            if (mdl.giftBoxList == null) {
                continue;
            }
            for (GiftBoxModel mode : mdl.giftBoxList) {
                CommonReceiverOpenGift receiverOpenGift = new CommonReceiverOpenGift();
                receiverOpenGift.setGiftId(CommonChatMessage.unBoxValueSafely(mode.giftId));
                receiverOpenGift.setQuantity(CommonChatMessage.unBoxValueSafely(mode.quantity));
                // The receiver goes through convertUser and is null when the wire receiver is
                // missing; the gift, receiver and quantity keys are copied as received.
                receiverOpenGift.setReceiver(convertUser(mode.receiver));
                receiverOpenGift.setGiftKey(mode.giftKey);
                receiverOpenGift.setReceiverKey(mode.receiverKey);
                receiverOpenGift.setQuantityKey(mode.quantityKey);
                giftList.add(receiverOpenGift);
            }
            boxList.add(giftList);
        }
        return boxList;
    }
}
