/*
 * Maps Wire protobuf messages from the LOVE.Base and LOVE.DrameRo packages into the shared
 * chat-room entity types (CommonChat* classes and the app.chatroom3 models). Each message
 * converter returns null for a null source. Otherwise it builds a fresh destination, copies
 * strings and lists by reference and passes boxed numbers through
 * CommonChatMessage.unBoxValueSafely. Composite messages delegate to element converters for users,
 * fans cards, wait users, love pairs and PK panels, and private list helpers wrap those converters
 * and drop null results. Enum fields are flattened to small ints by muteTypeToCode and
 * userStatusToCode, and many destination fields take source values whose names differ, so each
 * method's field mapping is the contract readers must follow.
 */
package app.elretra.convert;

import LOVE.Base.FansCard;
import LOVE.Base.LovePair;
import LOVE.Base.MuteType;
import LOVE.Base.OnlineUser;
import LOVE.Base.PkFightUser;
import LOVE.Base.PkScorePanelInfo;
import LOVE.Base.UserInfo;
import LOVE.Base.UserStatus;
import LOVE.Base.Voice;
import LOVE.Base.WaitUser;
import LOVE.DrameRo.CalibrationPkTime;
import LOVE.DrameRo.CleanLoveValueRsp;
import LOVE.DrameRo.ConnectRsp;
import LOVE.DrameRo.ExtendPkTimeRsp;
import LOVE.DrameRo.GiftComboOver;
import LOVE.DrameRo.GiftMsg;
import LOVE.DrameRo.HangUpRsp;
import LOVE.DrameRo.JoinRsp;
import LOVE.DrameRo.LeaveRsp;
import LOVE.DrameRo.LockPositionRsp;
import LOVE.DrameRo.LoveTimeResult;
import LOVE.DrameRo.LoveTimeStatusRsp;
import LOVE.DrameRo.MuteRsp;
import LOVE.DrameRo.MuteSelfRsp;
import LOVE.DrameRo.OnlineUserRsp;
import LOVE.DrameRo.PkPanel;
import LOVE.DrameRo.PkResultPanel;
import LOVE.DrameRo.SelectLoverRsp;
import LOVE.DrameRo.StartLoveTime;
import LOVE.DrameRo.StartLoveTimeRsp;
import LOVE.DrameRo.StartMarryRsp;
import LOVE.DrameRo.StartPkRsp;
import LOVE.DrameRo.StartRsp;
import LOVE.DrameRo.StopLoveTimeRsp;
import LOVE.DrameRo.StopMarryRsp;
import LOVE.DrameRo.StopPkRsp;
import LOVE.DrameRo.StopRsp;
import LOVE.DrameRo.UserStatusSyncRsp;
import LOVE.DrameRo.WaitUserRsp;
import LOVE.DrameRo.WaitUserUpdate;

import com.squareup.wire.Message;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatFansCard;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftComboOverMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatGiftMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chatroom3.TimeSpan;
import app.chatroom3.ServerTimeRsp;
import app.chatroom3.RoomInfoRsp;
import app.chatroom3.ChatUserInfo;
import app.chatroom3.UserListRsp;
import app.chatroom3.ChatMemberInfo;
import app.chatroom3.SeatInfo2;
import app.chatroom3.RoomUsersData;
import app.chatroom3.Duration;
import app.chatroom3.MicSeat;
import app.chatroom3.MemberListData;
import app.chatroom3.CountData;
import app.chatroom3.MemberListRsp;
import app.chatroom3.RoomStatusRsp2;
import app.chatroom3.RankData;
import app.chatroom3.RankItem;
import app.chatroom3.OnlineUsersRsp;

/**
 * Stateless holder of static methods: nothing is cached between calls, so every call allocates new
 * destination objects and lists, and calls may be made in any order or from any thread.
 */
public class ElreTraConverter {

    /**
     * Converts each LovePair through convertLovePair and keeps only non-null results, so a null
     * entry in the source list is skipped rather than stored. A null or empty source gives the
     * immutable Collections.emptyList(), which callers must not add to. This fills members in
     * convertLoveTimeResult and convertLoveTimeStatusRsp.
     */
    private static List<ChatMemberInfo> convertLovePairs(List<LovePair> lovePair){

        if (null == lovePair || lovePair.isEmpty()){
            return Collections.emptyList();
        }

        List<ChatMemberInfo> list = new ArrayList<>();

        ChatMemberInfo chatMemberInfo = null;
        for (LovePair iter : lovePair){
            chatMemberInfo = convertLovePair(iter);
            if (null != chatMemberInfo){
                list.add(chatMemberInfo);
            }
        }
        return list;
    }

    /**
     * Same filtering as the other list helpers, but public; it fills users in
     * convertOnlineUserRsp. Example: a source of [a, null, c] yields a two-element list [A, C], so
     * result indices do not line up with source indices once a null is dropped.
     */
    public static List<ChatUserInfo> convertOnlineUsers(List<OnlineUser> users){
        if (null == users || users.isEmpty()){
            return Collections.emptyList();
        }

        List<ChatUserInfo> list = new ArrayList<>();
        ChatUserInfo chatUserInfo = null;
        for (OnlineUser iter : users){
            chatUserInfo = convertOnlineUser(iter);
            if (null != chatUserInfo){
                list.add(chatUserInfo);
            }
        }
        return list;
    }

    /**
     * Gift messages carry a single receiver, but the chat entities hold a receiver list, so the
     * receiver is wrapped here.
     */
    private static List<CommonChatUser> convertReceiverList(UserInfo userInfo){
        List<CommonChatUser> list = new ArrayList<>();
        CommonChatUser commonChatUser = convertUser(userInfo);
        // A null receiver or a null conversion both give the immutable empty list. Otherwise the
        // result is a mutable one-element list, so mReceiverList on the gift messages is never
        // null.
        if (userInfo == null || commonChatUser == null) {
            return Collections.emptyList();
        }
        list.add(commonChatUser);
        return list;
    }

    /**
     * Turns the per-seat Base Voice entries into RankItem objects through convertVoice. Null
     * entries are dropped, and a null or empty source gives the immutable empty list. It is used
     * only by convertVoiceRsp.
     */
    private static List<RankItem> convertVoices(List<Voice> voiceList){
        if (null == voiceList || voiceList.isEmpty()){
            return Collections.emptyList();
        }

        List<RankItem> list = new ArrayList<>();
        RankItem rankItem = null;
        for (Voice voice : voiceList){

            rankItem = convertVoice(voice);
            if (null != rankItem){
                list.add(rankItem);
            }
        }
        return list;
    }

    /**
     * Builds the queued-user list for convertWaitUserRsp. Through convertWaitUser, only uid and
     * nickname survive for each entry, and null entries are skipped.
     */
    private static List<ChatUserInfo> convertWaitUsers(List<WaitUser> waitUsers){

        if (null == waitUsers || waitUsers.isEmpty()){
            return Collections.emptyList();
        }

        List<ChatUserInfo> list = new ArrayList<>();
        ChatUserInfo chatUserInfo = null;
        for (WaitUser iter : waitUsers){

            chatUserInfo = convertWaitUser(iter);
            if (null != chatUserInfo){
                list.add(chatUserInfo);
            }
        }
        return list;
    }

    /**
     * Builds the winners list for convertPkResultPanel. Each entry keeps uid, nickname and the MVP
     * flag, and a null or empty source gives the immutable empty list.
     */
    private static List<ChatUserInfo> convertPkFightUsers(List<PkFightUser> users){
        if (null == users || users.isEmpty()){
            return Collections.emptyList();
        }

        List<ChatUserInfo> list = new ArrayList<>();
        ChatUserInfo chatUserInfo = null;
        for (PkFightUser iter : users){

            chatUserInfo = convertPkFightUser(iter);
            if (null != chatUserInfo){
                list.add(chatUserInfo);
            }
        }
        return list;
    }

    /**
     * MuteType枚举转int
     */
    public static int muteTypeToCode(MuteType value){
        // The codes are UNMUTE to 0, ANCHOR_MUTE to 1 and AUDIENCE_MUTE to 2. Callers store the
        // result in int fields such as role, memberCount and flags.
        if (value == MuteType.MUTE_TYPE_UNMUTE){
            return 0;
        } else if (value == MuteType.MUTE_TYPE_ANCHOR_MUTE){
            return 1;
        } else if (value == MuteType.MUTE_TYPE_AUDIENCE_MUTE){
            return 2;
        }
        // A null value or any other constant also falls through to 0, so from the code alone
        // "unmuted" cannot be told apart from "unknown or absent".
        return 0;
    }

    /**
     * Flattens UserStatus into an int. OFFLINE gives 0, WAITING gives 1 and MICING gives 2, and
     * the result is used for level in convertJoinRsp and code in convertUserStatusSyncRsp.
     */
    public static int userStatusToCode(UserStatus status){
        if (status == UserStatus.USER_STATUS_OFFLINE){
            return 0;
        } else if (status == UserStatus.USER_STATUS_WAITING){
            return 1;
        } else if (status == UserStatus.USER_STATUS_MICING){
            return 2;
        }
        // A null or unlisted status also returns 0, which is the same code as offline.
        return 0;
    }

    /**
     * Only level (unboxed) and name are carried over. A null card gives null, so mFansCard on a
     * converted user may be null.
     */
    public static CommonChatFansCard convertFansCard(FansCard fansCard){
        if (null == fansCard){
            return null;
        }

        CommonChatFansCard card = new CommonChatFansCard();
        card.mLevel = CommonChatMessage.unBoxValueSafely(fansCard.level);
        card.mName = fansCard.name;

        return card;
    }

    /**
     * Builds the message for a finished gift combo. Unlike convertGiftMsg it carries no hits,
     * duration, added charm or noble template, only the quantity and the total charm value.
     */
    public static CommonChatGiftComboOverMessage convertGiftComboOver(GiftComboOver src){

        if (null == src){
            return null;
        }

        CommonChatGiftComboOverMessage dest = new CommonChatGiftComboOverMessage();
        dest.mRoomId = CommonChatMessage.unBoxValueSafely(src.roomId);
        dest.mSender = convertUser(src.sender);
        // The receiver goes through convertReceiverList, so this field is an empty list, never
        // null, when the source has no receiver.
        dest.mReceiverList = convertReceiverList(src.receiver);
        dest.mGiftConseUnifiedNo = src.conseUnifiedNo;
        dest.mGiftId = CommonChatMessage.unBoxValueSafely(src.giftId);
        dest.mQuantity = CommonChatMessage.unBoxValueSafely(src.quantity);
        dest.mTotalCharmValue = CommonChatMessage.unBoxValueSafely(src.totalCharmValue);
        dest.mSendTime = CommonChatMessage.unBoxValueSafely(src.timeStamp);
        // These two flags are what downstream code can use to tell the gift conversions apart:
        // combo-over is true here and false in convertGiftMsg, and friend mode is set true by
        // both.
        dest.isGiftComboOver = true;
        dest.isFriendMode = true;

        return dest;
    }

    /**
     * Builds a per-send gift message carrying hit count, duration, added and total charm, and the
     * noble template id. Sender and receivers are converted the same way as in
     * convertGiftComboOver.
     */
    public static CommonChatGiftMessage convertGiftMsg(GiftMsg src){

        if (null == src){
            return null;
        }

        CommonChatGiftMessage dest = new CommonChatGiftMessage();
        dest.mRoomId = CommonChatMessage.unBoxValueSafely(src.roomId);
        dest.mSender = convertUser(src.sender);
        dest.mReceiverList = convertReceiverList(src.receiver);
        dest.mGiftConseUnifiedNo = src.conseUnifiedNo;
        dest.mGiftId = CommonChatMessage.unBoxValueSafely(src.giftId);
        dest.mQuantity = CommonChatMessage.unBoxValueSafely(src.quantity);
        dest.mHits = CommonChatMessage.unBoxValueSafely(src.hits);
        dest.mDuration = CommonChatMessage.unBoxValueSafely(src.duration);
        dest.mAddCharmValue = CommonChatMessage.unBoxValueSafely(src.addCharmValue);
        dest.mTotalCharmValue = CommonChatMessage.unBoxValueSafely(src.totalCharmValue);
        dest.mSendTime = CommonChatMessage.unBoxValueSafely(src.timeStamp);
        // Marks this as an in-progress or single send, which is the counterpart of the true value
        // set in convertGiftComboOver.
        dest.isGiftComboOver = false;
        dest.isFriendMode = true;
        dest.mNobleTemplateId = CommonChatMessage.unBoxValueSafely(src.nobleTemplateId);

        return dest;
    }

    /**
     * 转换用户信息
     */
    public static CommonChatUser convertUser(UserInfo userInfo) {
        // Used for gift senders and receivers. The returned user shares the source's tag list
        // reference when one is present rather than copying it.
        if (null == userInfo) {
            return null;
        }

        CommonChatUser user = new CommonChatUser();
        user.mUid = CommonChatMessage.unBoxValueSafely(userInfo.userId);
        user.mNickname = userInfo.nickname;
        user.mWealthLevel = CommonChatMessage.unBoxValueSafely(userInfo.level);
        user.mTags = userInfo.tags;
        user.mFansCard = convertFansCard(userInfo.fansCard);

        // Swaps a null tag list for an empty mutable list before parsing. The four role flags
        // below are therefore always computed from a non-null list, and mTags is never null on a
        // returned user.
        if (null == user.mTags) {
            user.mTags = new ArrayList<>();
        }

        // Verified, host, preside and admin are derived only from the tags, not from separate
        // source fields, so any change to tag handling above changes all four flags.
        user.mIsVerified = CommonChatUser.parseIsVerified(user.mTags);
        user.mIsHost = CommonChatUser.parseIsHost(user.mTags);
        user.mIsPreside = CommonChatUser.parseIsPreside(user.mTags);
        user.mIsAdmin = CommonChatUser.parseIsAdmin(user.mTags);

        return user;
    }

    /**
     * Maps PK timing as follows: startTime goes to startMs, totalTime to endMs and timeStamp to
     * durationMs. endMs therefore holds the total time exactly as sent and is not computed from
     * start plus total. It feeds seatStatus in convertPkPanel.
     */
    public static TimeSpan convertCalibrationPkTime(CalibrationPkTime src){

        if (null == src){
            return null;
        }

        TimeSpan dest = new TimeSpan();
        dest.startMs = CommonChatMessage.unBoxValueSafely(src.startTime);
        dest.endMs = CommonChatMessage.unBoxValueSafely(src.totalTime);
        dest.durationMs = CommonChatMessage.unBoxValueSafely(src.timeStamp);

        return dest;
    }

    /**
     * Copies the four common response header fields, then fills serverTime.
     */
    public static ServerTimeRsp convertConnectRsp(ConnectRsp src){

        if (null == src){
            return null;
        }

        ServerTimeRsp dest = new ServerTimeRsp();
        dest.mUniqueId = CommonChatMessage.unBoxValueSafely(src.uniqueId);
        dest.mResultCode = CommonChatMessage.unBoxValueSafely(src.resultCode);
        dest.mReason = src.reason;
        dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(src.timeStamp);

        // serverTime takes the source's toUserId value, while the message's own timeStamp goes
        // separately into mTimeStamp above.
        dest.serverTime = CommonChatMessage.unBoxValueSafely(src.toUserId);

        return dest;
    }

    /**
     * Copies the common header, then moves the join details into RoomInfoRsp fields by fixed
     * position rather than by meaning.
     */
    public static RoomInfoRsp convertJoinRsp(JoinRsp src){

        if (null == src){
            return null;
        }

        RoomInfoRsp dest = new RoomInfoRsp();
        dest.mUniqueId = CommonChatMessage.unBoxValueSafely(src.uniqueId);
        dest.mResultCode = CommonChatMessage.unBoxValueSafely(src.resultCode);
        dest.mReason = src.reason;
        dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(src.timeStamp);

        // The strings map as appId to roomCover, appKey to roomNotice, channelName to roomType and
        // streamId to roomName. Code reading a RoomInfoRsp built here must use this mapping, not
        // the destination names.
        dest.roomCover = src.appId;

        dest.roomNotice = src.appKey;

        dest.roomType = src.channelName;

        // memberCount holds the mute code from muteTypeToCode, which is in the range 0 to 2. For
        // example, MUTE_TYPE_AUDIENCE_MUTE gives 2.
        dest.memberCount = muteTypeToCode(src.muteType);

        dest.roomName = src.streamId;

        // level holds the status code, so for example USER_STATUS_WAITING gives 1.
        dest.level = userStatusToCode(src.status);

        return dest;
    }

    /**
     * Besides uid and nickname, micNo goes to seatIndex, locked to banned, selecting to muted,
     * totalCharmValue to joinTime and the mute code to role. For example, an anchor-muted user
     * ends up with role 1.
     */
    public static ChatUserInfo convertOnlineUser(OnlineUser src){

        if (null == src){
            return null;
        }

        ChatUserInfo dest = new ChatUserInfo();
        dest.mUid = CommonChatMessage.unBoxValueSafely(src.userId);
        dest.mNickname = src.nickname;

        //麦位
        dest.seatIndex = CommonChatMessage.unBoxValueSafely(src.micNo);

        dest.banned = CommonChatMessage.unBoxValueSafely(src.locked);

        dest.muted = CommonChatMessage.unBoxValueSafely(src.selecting);

        dest.joinTime = CommonChatMessage.unBoxValueSafely(src.totalCharmValue);

        dest.role = muteTypeToCode(src.muteType);

        return dest;
    }

    /**
     * Only uid, nickname and the isMvp flag are copied; the flag is stored in online.
     */
    public static ChatUserInfo convertPkFightUser(PkFightUser src){

        if (null == src){
            return null;
        }

        ChatUserInfo dest = new ChatUserInfo();
        dest.mUid = CommonChatMessage.unBoxValueSafely(src.userId);
        dest.mNickname = src.nickname;

        //是否最佳
        dest.online = CommonChatMessage.unBoxValueSafely(src.isMvp);

        return dest;
    }

    /**
     * Keeps only uid and nickname. It is shared by convertWaitUsers and convertWaitUserUpdate, so
     * adding a field here affects both.
     */
    public static ChatUserInfo convertWaitUser(WaitUser src){

        if (null == src){
            return null;
        }

        ChatUserInfo dest = new ChatUserInfo();
        dest.mUid = CommonChatMessage.unBoxValueSafely(src.userId);
        dest.mNickname = src.nickname;
        return dest;
    }

    /**
     * After the common header, loveMode is stored in total. users is never null, because it is an
     * empty list when absent, while seatInfo is null when the response has no PK panel.
     */
    public static UserListRsp convertOnlineUserRsp(OnlineUserRsp src){

        if (null == src){
            return null;
        }

        UserListRsp dest = new UserListRsp();
        dest.mUniqueId = CommonChatMessage.unBoxValueSafely(src.uniqueId);
        dest.mResultCode = CommonChatMessage.unBoxValueSafely(src.resultCode);
        dest.mReason = src.reason;
        dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(src.timeStamp);

        dest.total = CommonChatMessage.unBoxValueSafely(src.loveMode);

        //在线用户列表
        dest.users = convertOnlineUsers(src.onlineUsers);

        //PK信息
        dest.seatInfo = convertPkPanel(src.pkPanel);

        return dest;
    }

    /**
     * The own side maps micNo to rank, selecting to vip and pair to speaking. The peer side maps
     * peerMicNo to micIndex, peerUserId to lastActive and peerNickname to nickName, which is
     * distinct from the own mNickname because only the case of the n differs.
     */
    public static ChatMemberInfo convertLovePair(LovePair src){

        if (null == src){
            return null;
        }

        ChatMemberInfo dest = new ChatMemberInfo();

        //自己的基本信息
        dest.mUid = CommonChatMessage.unBoxValueSafely(src.userId);
        dest.mNickname = src.nickname;
        dest.rank = CommonChatMessage.unBoxValueSafely(src.micNo);
        dest.vip = CommonChatMessage.unBoxValueSafely(src.selecting);

        dest.speaking = CommonChatMessage.unBoxValueSafely(src.pair);

        //对方麦位
        dest.micIndex = CommonChatMessage.unBoxValueSafely(src.peerMicNo);

        //对方userid
        dest.lastActive = CommonChatMessage.unBoxValueSafely(src.peerUserId);

        //对方的昵称
        dest.nickName = src.peerNickname;

        return dest;
    }

    /**
     * Side A becomes leftSeat and side B becomes rightSeat, each a Duration holding only that
     * side's total score. Timing goes through convertCalibrationPkTime and the MVP user id is
     * stored in updateTime, and any nested null stays null.
     */
    public static SeatInfo2 convertPkPanel(PkPanel src){
        if (null == src){
            return null;
        }

        SeatInfo2 dest = new SeatInfo2();

        dest.leftSeat = convertScorePanelInfo(src.aScorePanelInfo);

        dest.rightSeat = convertScorePanelInfo(src.bScorePanelInfo);

        dest.seatStatus = convertCalibrationPkTime(src.calibrationPkTime);

        dest.updateTime = CommonChatMessage.unBoxValueSafely(src.mvpUserId);

        return dest;
    }

    /**
     * pkResultType goes to count, the winners list to users (empty rather than null when absent),
     * content to cursor and timeStamp to timestamp.
     */
    public static RoomUsersData convertPkResultPanel(PkResultPanel src){

        if (null == src){
            return null;
        }

        RoomUsersData dest = new RoomUsersData();

        dest.count = CommonChatMessage.unBoxValueSafely(src.pkResultType);

        dest.users = convertPkFightUsers(src.winUsers);

        dest.cursor = src.content;

        //时间戳
        dest.timestamp = CommonChatMessage.unBoxValueSafely(src.timeStamp);

        return dest;
    }

    /**
     * Keeps only the side's total score, stored in millis. A null panel gives null, so leftSeat or
     * rightSeat may be null.
     */
    public static Duration convertScorePanelInfo(PkScorePanelInfo src){
        if (null == src){
            return null;
        }

        Duration dest = new Duration();

        //分数
        dest.millis = CommonChatMessage.unBoxValueSafely(src.totalScore);

        return dest;
    }

    /**
     * roomId goes to seatTime, isJoin to locked and the queued user to occupant. occupant is null
     * when the update carries no user.
     */
    public static MicSeat convertWaitUserUpdate(WaitUserUpdate src){

        if (null == src){
            return null;
        }

        MicSeat dest = new MicSeat();

        dest.seatTime = CommonChatMessage.unBoxValueSafely(src.roomId);

        dest.locked = CommonChatMessage.unBoxValueSafely(src.isJoin);

        dest.occupant = convertWaitUser(src.waitUser);

        //lastChange:最近的修改时间
        dest.lastChange = CommonChatMessage.unBoxValueSafely(src.timeStamp);

        return dest;
    }

    /**
     * Only the pairs are carried over, and members is an empty list rather than null when there
     * are none.
     */
    public static MemberListData convertLoveTimeResult(LoveTimeResult src){

        if (null == src){
            return null;
        }

        MemberListData dest = new MemberListData();
        dest.members = convertLovePairs(src.pairs);
        return dest;
    }

    /**
     * Only roomId is carried over, stored in value.
     */
    public static CountData convertStartLoveTime(StartLoveTime src){

        if (null == src){
            return null;
        }

        CountData dest = new CountData();
        dest.value = CommonChatMessage.unBoxValueSafely(src.roomId);
        return dest;
    }

    /**
     * After the common header, isOpen goes to hasMore and the pairs go to members through
     * convertLovePairs.
     */
    public static MemberListRsp convertLoveTimeStatusRsp(LoveTimeStatusRsp src){

        if (null == src){
            return null;
        }

        MemberListRsp dest = new MemberListRsp();
        dest.mUniqueId = CommonChatMessage.unBoxValueSafely(src.uniqueId);
        dest.mResultCode = CommonChatMessage.unBoxValueSafely(src.resultCode);
        dest.mReason = src.reason;
        dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(src.timeStamp);

        dest.hasMore = CommonChatMessage.unBoxValueSafely(src.isOpen);

        dest.members = convertLovePairs(src.pairs);

        return dest;
    }

    /**
     * micNo goes to status, content to message, the user status code to code and the mute code to
     * flags. For example, a user with status MICING and mute type ANCHOR_MUTE gives code 2 and
     * flags 1.
     */
    public static RoomStatusRsp2 convertUserStatusSyncRsp(UserStatusSyncRsp src){

        if (null == src){
            return null;
        }

        RoomStatusRsp2 dest = new RoomStatusRsp2();
        dest.mUniqueId = CommonChatMessage.unBoxValueSafely(src.uniqueId);
        dest.mResultCode = CommonChatMessage.unBoxValueSafely(src.resultCode);
        dest.mReason = src.reason;
        dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(src.timeStamp);

        dest.status = CommonChatMessage.unBoxValueSafely(src.micNo);

        dest.message = src.content;

        dest.code = userStatusToCode(src.status);

        dest.flags = muteTypeToCode(src.muteType);

        return dest;
    }

    /**
     * Takes the DrameRo Voice wrapper, not the Base Voice used for the individual entries; the two
     * share a simple name, which is why this parameter is fully qualified.
     */
    public static RankData convertVoiceRsp(LOVE.DrameRo.Voice src){

        if (null == src){
            return null;
        }

        RankData dest = new RankData();
        // The wrapper's roomId is stored in updateTime, and each per-seat entry becomes a
        // RankItem.
        dest.updateTime = CommonChatMessage.unBoxValueSafely(src.roomId);
        dest.items = convertVoices(src.voices);
        return dest;
    }

    /**
     * micNo goes to rank, userId to score and isVoice to online. This handles the Base Voice
     * entries inside the DrameRo wrapper.
     */
    public static RankItem convertVoice(Voice src){

        if (null == src){
            return null;
        }

        RankItem dest = new RankItem();
        dest.rank = CommonChatMessage.unBoxValueSafely(src.micNo);
        dest.score = CommonChatMessage.unBoxValueSafely(src.userId);
        dest.online = CommonChatMessage.unBoxValueSafely(src.isVoice);
        return dest;
    }

    /**
     * users is built from the wait list and is never null, because a missing list gives the
     * immutable empty list.
     */
    public static OnlineUsersRsp convertWaitUserRsp(WaitUserRsp src){

        if (null == src){
            return null;
        }

        OnlineUsersRsp dest = new OnlineUsersRsp();
        dest.mUniqueId = CommonChatMessage.unBoxValueSafely(src.uniqueId);
        dest.mResultCode = CommonChatMessage.unBoxValueSafely(src.resultCode);
        dest.mReason = src.reason;
        dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(src.timeStamp);

        //排麦用户信息
        dest.users = convertWaitUsers(src.waitUsers);

        return dest;
    }

    /**
     * Dispatches on the runtime class, because Message itself exposes none of the header fields.
     * Each recognised branch copies them from the concrete type. Any other Message subclass still
     * yields a non-null BaseCommonChatRsp with none of these fields assigned, so a non-null result
     * does not mean the type was recognised.
     */
    public static BaseCommonChatRsp convertBaseRsp(Message src){

        if (null == src){
            return null;
        }

        BaseCommonChatRsp dest = new BaseCommonChatRsp();
        if (src instanceof StartRsp){

            StartRsp startRsp = (StartRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(startRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(startRsp.resultCode);
            dest.mReason = startRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(startRsp.timeStamp);

        } else if (src instanceof StopRsp){
            StopRsp stopRsp = (StopRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(stopRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(stopRsp.resultCode);
            dest.mReason = stopRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(stopRsp.timeStamp);
        } else if (src instanceof HangUpRsp){
            HangUpRsp hangUpRsp = (HangUpRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(hangUpRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(hangUpRsp.resultCode);
            dest.mReason = hangUpRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(hangUpRsp.timeStamp);
        } else if (src instanceof MuteRsp){
            MuteRsp muteRsp = (MuteRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(muteRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(muteRsp.resultCode);
            dest.mReason = muteRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(muteRsp.timeStamp);
        } else if (src instanceof LockPositionRsp){
            LockPositionRsp lockPositionRsp = (LockPositionRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(lockPositionRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(lockPositionRsp.resultCode);
            dest.mReason = lockPositionRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(lockPositionRsp.timeStamp);
        } else if (src instanceof StartLoveTimeRsp){
            StartLoveTimeRsp startLoveTimeRsp = (StartLoveTimeRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(startLoveTimeRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(startLoveTimeRsp.resultCode);
            dest.mReason = startLoveTimeRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(startLoveTimeRsp.timeStamp);
        } else if (src instanceof StopLoveTimeRsp){
            StopLoveTimeRsp stopLoveTimeRsp = (StopLoveTimeRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(stopLoveTimeRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(stopLoveTimeRsp.resultCode);
            dest.mReason = stopLoveTimeRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(stopLoveTimeRsp.timeStamp);
        } else if (src instanceof CleanLoveValueRsp){
            // This branch copies tips and does not set mTimeStamp, and it is the only branch that
            // sets mTips.
            CleanLoveValueRsp cleanLoveValueRsp = (CleanLoveValueRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(cleanLoveValueRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(cleanLoveValueRsp.resultCode);
            dest.mReason = cleanLoveValueRsp.reason;
            dest.mTips = cleanLoveValueRsp.tips;
        } else if (src instanceof StartPkRsp){
            StartPkRsp startPkRsp = (StartPkRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(startPkRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(startPkRsp.resultCode);
            dest.mReason = startPkRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(startPkRsp.timeStamp);
        } else if (src instanceof StopPkRsp){
            StopPkRsp stopPkRsp = (StopPkRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(stopPkRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(stopPkRsp.resultCode);
            dest.mReason = stopPkRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(stopPkRsp.timeStamp);
        } else if (src instanceof ExtendPkTimeRsp){
            ExtendPkTimeRsp extendPkTimeRsp = (ExtendPkTimeRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(extendPkTimeRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(extendPkTimeRsp.resultCode);
            dest.mReason = extendPkTimeRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(extendPkTimeRsp.timeStamp);

        } else if (src instanceof StartMarryRsp){
            StartMarryRsp startMarryRsp = (StartMarryRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(startMarryRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(startMarryRsp.resultCode);
            dest.mReason = startMarryRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(startMarryRsp.timeStamp);

        } else if (src instanceof StopMarryRsp){
            StopMarryRsp stopMarryRsp = (StopMarryRsp) src;

            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(stopMarryRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(stopMarryRsp.resultCode);
            dest.mReason = stopMarryRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(stopMarryRsp.timeStamp);

        } else if (src instanceof LeaveRsp){

            // LeaveRsp, MuteSelfRsp and SelectLoverRsp copy the same four header fields as the
            // branches above. A new response type needs its own branch here, or it falls through
            // with no fields assigned.
            LeaveRsp leaveRsp = (LeaveRsp) src;
            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(leaveRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(leaveRsp.resultCode);
            dest.mReason = leaveRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(leaveRsp.timeStamp);
        } else if (src instanceof MuteSelfRsp){
            MuteSelfRsp muteSelfRsp = (MuteSelfRsp) src;
            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(muteSelfRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(muteSelfRsp.resultCode);
            dest.mReason = muteSelfRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(muteSelfRsp.timeStamp);
        } else if (src instanceof SelectLoverRsp){
            SelectLoverRsp selectLoverRsp = (SelectLoverRsp) src;
            dest.mUniqueId = CommonChatMessage.unBoxValueSafely(selectLoverRsp.uniqueId);
            dest.mResultCode = CommonChatMessage.unBoxValueSafely(selectLoverRsp.resultCode);
            dest.mReason = selectLoverRsp.reason;
            dest.mTimeStamp = CommonChatMessage.unBoxValueSafely(selectLoverRsp.timeStamp);
        }

        return dest;
    }
}
