/*
 * Translates the Wire-generated Mic protocol messages into the app's own entity classes, with one
 * static convert overload per message type. Each convert returns null for null input and otherwise
 * builds a new entity, calling nested converters for embedded users, SDK blocks and mic modes.
 * Boxed proto numbers and flags pass through unBoxValueSafely, so absent fields become 0 or false
 * instead of throwing during unboxing, and enum fields are then looked up from those numbers. The
 * list helpers return null for empty input, so a response with no users yields a wrapper whose
 * list is null.
 */
package com.obratec.ting.android.liveimbase.micmessage.util;

import Mic.CustomMsg;
import Mic.GroupStatusNotify;
import Mic.GroupStatusRsp;
import Mic.InviteUpdateNotify;
import Mic.InviteUserRsp;
import Mic.Model.InviteUser;
import Mic.OnlineUserNotify;
import Mic.OnlineUserRsp;
import Mic.OnlineUserSingleNotify;
import Mic.UserStatusNotify;
import Mic.UserStatusSyncRsp;
import Mic.WaitUpdateNotify;
import Mic.WaitUserRsp;

import com.obratec.ting.android.liveimbase.micmessage.constants.InviteResult;
import com.obratec.ting.android.liveimbase.micmessage.constants.MicNoType;
import com.obratec.ting.android.liveimbase.micmessage.constants.Mode;
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType;
import com.obratec.ting.android.liveimbase.micmessage.constants.RoomStatus;
import com.obratec.ting.android.liveimbase.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.liveimbase.micmessage.constants.UserType;
import com.obratec.ting.android.liveimbase.micmessage.entity.AgoraSdkInfo;
import com.obratec.ting.android.liveimbase.micmessage.entity.CustomMessage;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteNotify;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteUserList;
import com.obratec.ting.android.liveimbase.micmessage.entity.InviteUserUpdate;
import com.obratec.ting.android.liveimbase.micmessage.entity.InvitedUser;
import com.obratec.ting.android.liveimbase.micmessage.entity.MicMode;
import com.obratec.ting.android.liveimbase.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveimbase.micmessage.entity.OnlineUser;
import com.obratec.ting.android.liveimbase.micmessage.entity.OnlineUsersList;
import com.obratec.ting.android.liveimbase.micmessage.entity.SdkInfo;
import com.obratec.ting.android.liveimbase.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUser;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUserList;
import com.obratec.ting.android.liveimbase.micmessage.entity.WaitUserUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 麦位消息解析模版
 */

public class MicProtoParser {

    /**
     * An absent flag reads as false; used for isJoin, locked and isOpen.
     */
    private static boolean unBoxValueSafely(Boolean value){
        return value != null && value;
    }

    /**
     * Absent ids become 0L, so a missing uid shows up as user 0 rather than a
     * NullPointerException.
     */
    public static long unBoxValueSafely(Long value) {
        return value != null ? value : 0L;
    }

    /**
     * Absent numbers become 0 before enum lookups, e.g. a null micType reaches
     * UserMicType.fromValue as 0.
     */
    public static int unBoxValueSafely(Integer value) {
        return value != null ? value : 0;
    }

    /**
     * A null gives defaultValue.
     */
    public static int unBoxValueSafely(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }


    /**
     * Null or empty input gives null rather than an empty list, so callers must null-check the
     * result. Null entries are dropped, so the result can be shorter than the input: [a, null, b]
     * becomes [A, B].
     */
    public static List<InvitedUser> convertInviteUserList(List<InviteUser> inviteUsers) {
        if (inviteUsers == null || inviteUsers.isEmpty()) {
            return null;
        }

        final List<InvitedUser> allConverted = new ArrayList<>();
        for (InviteUser inviteUser : inviteUsers) {
            InvitedUser converted = convert(inviteUser);
            if (converted != null) {
                allConverted.add(converted);
            }
        }

        return allConverted;
    }

    /**
     * Same contract as convertInviteUserList: null for null or empty input, null entries skipped.
     */
    public static List<WaitUser> convertWaitUserList(List<Mic.Model.WaitUser> waitUsers) {
        if (waitUsers == null || waitUsers.isEmpty()) {
            return null;
        }

        List<WaitUser> allConvert = new ArrayList<>();
        for (Mic.Model.WaitUser waitUser : waitUsers) {
            WaitUser converted = convert(waitUser);
            if (converted != null) {
                allConvert.add(converted);
            }
        }

        return allConvert;
    }

    /**
     * Same contract: null for null or empty input, null entries skipped.
     */
    public static List<OnlineUser> convertOnlineUserList(List<Mic.Model.OnlineUser> onlineUsers) {
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            return null;
        }

        List<OnlineUser> allConvertedUsers = new ArrayList<>();
        for (Mic.Model.OnlineUser onlineUser : onlineUsers) {
            OnlineUser converted = convert(onlineUser);
            if (converted != null) {
                allConvertedUsers.add(converted);
            }
        }

        return allConvertedUsers;

    }

    /**
     * Null or empty input still gives null, but every source entry adds one element here, so a
     * null entry stays a null element: [a, null] becomes [A, null].
     */
    public static List<MicMode> convertMicModeList(List<Mic.Model.MicMode> micModes) {
        if (micModes == null || micModes.isEmpty()) {
            return null;
        }

        List<MicMode> allConvertedMicModes = new ArrayList<>();
        for (Mic.Model.MicMode micMode : micModes) {
            allConvertedMicModes.add(convert(micMode));
        }

        return allConvertedMicModes;
    }

    /**
     * Renames nickName to nickname and extend to extendInfo; a null uid becomes 0.
     */
    public static InviteNotify convert(Mic.InviteNotify src) {
        if (src == null) {
            return null;
        }
        InviteNotify dst = new InviteNotify();
        dst.uid = unBoxValueSafely(src.uid);
        dst.nickname = src.nickName;
        dst.tip = src.tip;
        dst.extendInfo = src.extend;
        return dst;
    }

    public static InviteResultNotify convert(Mic.InviteResultNotify src) {
        if (src == null) {
            return null;
        }
        InviteResultNotify dst = new InviteResultNotify();
        // Maps the proto result enum through its numeric value into InviteResult.
        dst.inviteResult = InviteResult.fromValue(src.resultType.getValue());
        dst.tip = src.tip;
        dst.extendInfo = src.extend;
        dst.inviterUid = unBoxValueSafely(src.inviterUid);
        dst.inviteeUid = unBoxValueSafely(src.inviteeUid);

        return dst;
    }

    public static WaitUserUpdate convert(WaitUpdateNotify src) {
        if (src == null) {
            return null;
        }

        WaitUserUpdate dst = new WaitUserUpdate();
        // Null when the notify carries no user.
        dst.waitUser = convert(src.waitUser);
        // A null isJoin becomes false, which the entity reads as a removal.
        dst.isJoin = unBoxValueSafely(src.isJoin);
        dst.extend = src.extend;

        return dst;
    }

    /**
     * Returns a wrapper for any non-null input; its list is null when the response has no users.
     */
    public static WaitUserList convert(WaitUserRsp src) {
        if (src == null) {
            return null;
        }

        WaitUserList dst = new WaitUserList();
        dst.mWaitUserList = convertWaitUserList(src.waitUsers);

        return dst;
    }


    public static WaitUser convert(Mic.Model.WaitUser src) {
        if (src == null) {
            return null;
        }

        WaitUser dst = new WaitUser();
        // The proto uid is stored as userId, with null becoming 0; WaitUser equality rests on this
        // value.
        dst.userId = unBoxValueSafely(src.uid);
        dst.nickname = src.nickname;
        dst.userMicType = UserMicType.fromValue(unBoxValueSafely(src.micType));
        dst.extend = src.extend;

        return dst;
    }

    public static InviteUserUpdate convert(InviteUpdateNotify src) {
        if (src == null) {
            return null;
        }

        InviteUserUpdate dst = new InviteUserUpdate();
        dst.isJoin = src.isJoin;
        // The nested user goes through convert(InviteUser), so a missing user stays null.
        dst.inviteUser = convert(src.inviteUser);

        return dst;

    }

    public static InvitedUser convert(Mic.Model.InviteUser src) {
        if (src == null) {
            return null;
        }
        InvitedUser dst = new InvitedUser();
        // A null uid becomes 0 and a null micType is looked up as 0.
        dst.uid = unBoxValueSafely(src.uid);
        dst.nickname = src.nickname;
        dst.micType = UserMicType.fromValue(unBoxValueSafely(src.micType));
        dst.extendInfo = src.extend;
        return dst;
    }

    /**
     * The push and the response below share this mapping: the list goes through
     * convertOnlineUserList, while timestamp and extend are copied as they are.
     */
    public static OnlineUsersList convert(OnlineUserNotify src) {
        if (src == null) {
            return null;
        }

        OnlineUsersList dst = new OnlineUsersList();
        dst.onlineUsers = convertOnlineUserList(src.onlineUsers);
        dst.timestamp = src.timestamp;
        dst.extend = src.extend;
        return dst;
    }

    public static OnlineUser convert(OnlineUserSingleNotify src) {
        if (src == null) {
            return null;
        }

        // Unwraps the single user instead of building a list; the result is null when either the
        // notify or its inner user is null.
        return convert(src.onlineUser);
    }

    public static OnlineUsersList convert(OnlineUserRsp src) {
        if (src == null) {
            return null;
        }

        OnlineUsersList dst = new OnlineUsersList();
        dst.onlineUsers = convertOnlineUserList(src.onlineUsers);
        dst.timestamp = src.timestamp;
        dst.extend = src.extend;

        return dst;
    }

    public static OnlineUser convert(Mic.Model.OnlineUser src) {
        if (src == null) {
            return null;
        }

        OnlineUser dst = new OnlineUser();
        // micNo, uid, micType, userType and userStatus default to 0 and locked to false when
        // absent; muteType goes to MuteType.fromValue as it is.
        dst.micNo = unBoxValueSafely(src.micNo);
        dst.userId = unBoxValueSafely(src.uid);
        dst.nickname = src.nickname;
        dst.muteType = MuteType.fromValue(src.muteType);
        dst.locked = unBoxValueSafely(src.locked);
        dst.userMicType = UserMicType.fromValue(unBoxValueSafely(src.micType));
        dst.extend = src.extend;
        dst.userType = UserType.fromValue(unBoxValueSafely(src.userType));
        dst.userStatus = UserStatus.fromValue(unBoxValueSafely(src.userStatus));
        return dst;
    }

    /**
     * Mirrors convert(UserStatusSyncRsp) field for field: micNo is taken straight from the proto,
     * while the three enum fields default to 0 when absent.
     */
    public static UserStatusSyncResult convert(UserStatusNotify src) {
        if (src == null) {
            return null;
        }

        UserStatusSyncResult dst = new UserStatusSyncResult();
        dst.micNo = src.micNo;
        dst.userStatus = UserStatus.fromValue(unBoxValueSafely(src.userStatus));
        dst.muteType = MuteType.fromValue(unBoxValueSafely(src.muteType));
        dst.userMicType = UserMicType.fromValue(unBoxValueSafely(src.micType));
        // Both SDK blocks stay null when the proto omits them.
        dst.sdkInfo = convert(src.sdkInfo);
        dst.agoraSdkInfo = convert(src.agoraSdkInfo);
        return dst;
    }

    public static UserStatusSyncResult convert(UserStatusSyncRsp src) {
        if (src == null) {
            return null;
        }

        UserStatusSyncResult dst = new UserStatusSyncResult();
        dst.micNo = src.micNo;
        dst.userStatus = UserStatus.fromValue(unBoxValueSafely(src.userStatus));
        dst.muteType = MuteType.fromValue(unBoxValueSafely(src.muteType));
        dst.userMicType = UserMicType.fromValue(unBoxValueSafely(src.micType));
        dst.sdkInfo = convert(src.sdkInfo);
        dst.agoraSdkInfo = convert(src.agoraSdkInfo);
        return dst;

    }

    public static SdkInfo convert(Mic.Model.SdkInfo src) {
        if (src == null) {
            return null;
        }

        SdkInfo dst = new SdkInfo();
        // Copies the four SDK fields as they are, with no defaults.
        dst.channelName = src.channelName;
        dst.sdkAppId = src.sdkAppId;
        dst.sdkAppKey = src.sdkAppKey;
        dst.streamId = src.streamId;

        return dst;
    }

    public static AgoraSdkInfo convert(Mic.Model.AgoraSdkInfo src) {
        if (src == null) {
            return null;
        }

        AgoraSdkInfo dst = new AgoraSdkInfo();
        // Copies app id, channel name, account and token as they are.
        dst.sdkAppId = src.sdkAppId;
        dst.channelName = src.channelName;
        dst.userAccount = src.userAccount;
        dst.token = src.token;

        return dst;
    }

    public static MicStatus convert(GroupStatusNotify src) {
        if (src == null) {
            return null;
        }
        MicStatus dst = new MicStatus();
        // groupId is copied here; the GroupStatusRsp converter below sets only isOpen and
        // micModes.
        dst.groupId = src.groupId;
        dst.isOpen = unBoxValueSafely(src.isOpen);
        dst.micModes = convertMicModeList(src.micModes);
        return dst;
    }

    public static MicStatus convert(GroupStatusRsp src) {
        if (src == null) {
            return null;
        }

        MicStatus dst = new MicStatus();
        dst.isOpen = unBoxValueSafely(src.isOpen);
        dst.micModes = convertMicModeList(src.micModes);

        return dst;
    }

    public static MicMode convert(Mic.Model.MicMode src) {
        if (src == null) {
            return null;
        }

        MicMode dst = new MicMode();
        // maxCnt becomes maxCount; roomStatus, micNoType and mode are looked up from their
        // numbers, with 0 for absent values, while rtcVendor stays a plain int.
        dst.maxCount = unBoxValueSafely(src.maxCnt);
        dst.bizId = unBoxValueSafely(src.bizId);
        dst.roomStatus = RoomStatus.fromValue(unBoxValueSafely(src.roomStatus));
        dst.micNoType = MicNoType.fromValue(unBoxValueSafely(src.micNoType));
        dst.mode = Mode.fromValue(unBoxValueSafely(src.mode));
        dst.rtcVendor = unBoxValueSafely(src.rtcVendor);

        return dst;
    }

    public static InviteUserList convert(InviteUserRsp src) {
        if (src == null) {
            return null;
        }
        InviteUserList dst = new InviteUserList();
        // Null when the response lists no invitees.
        dst.invitedUsers = convertInviteUserList(src.inviteUsers);
        return dst;
    }

    public static CustomMessage convert(CustomMsg src){
        if (src == null) {
            return null;
        }
        CustomMessage dst = new CustomMessage();
        // A null type becomes 0; content is copied as is.
        dst.type = unBoxValueSafely(src.type);
        dst.content = src.content;

        return dst;
    }
}
