/*
 * Builds IM-side mic entities from RM.Mic protocol messages, one static method per message type.
 * Each converter returns null for null input and creates a new entity. It copies strings as they
 * are and passes boxed numbers and flags through toInt, toLong and toBoolean, so a missing value
 * becomes 0 or false. Numeric codes are mapped to constant types through their fromValue methods.
 * Result converters for user lists and wait-user updates call the element converters, and list
 * converters skip elements that convert to null.
 */
package app.quatatix;

import RM.Mic.GroupInviteMsg;
import RM.Mic.GroupInviteResultMsg;
import RM.Mic.GroupOnlineUserRsp;
import RM.Mic.InviteMsg;
import RM.Mic.InviteResultMsg;
import RM.Mic.MicStatusRsp;
import RM.Mic.OnlineUserRsp;
import RM.Mic.UserStatusSyncRsp;
import RM.Mic.WaitUserRsp;

import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveim.micmessage.constants.GroupMicStatus;
import com.obratec.ting.android.liveim.micmessage.constants.InviteResult;
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteInfo;
import com.obratec.ting.android.liveim.micmessage.entity.GroupInviteResult;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUser;
import com.obratec.ting.android.liveim.micmessage.entity.GroupOnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.InviteMicNotify;
import com.obratec.ting.android.liveim.micmessage.entity.InviteResultNotify;
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUser;
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUserListSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.UserStatusSyncResult;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUser;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserList;
import com.obratec.ting.android.liveim.micmessage.entity.WaitUserUpdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** mic proto 插件 Model -> IM 插件 MicMessage 对象 */
public class MicMessageMapper {

    /**
     * Returned as ImMessage, to which MicStatus is assignable; joinFlag becomes isAllowJoin, and a
     * missing flag reads as false.
     */
    public static ImMessage convertMicStatus(MicStatusRsp body) {
        if (body == null) {
            return null;
        }
        MicStatus result = new MicStatus();
        result.isOpen = toBoolean(body.isOpen);
        result.mUniqueId = toLong(body.uniqueId);
        result.mResultCode = toInt(body.resultCode);
        result.mReason = body.reason;
        result.groupMicId = toLong(body.groupMicId);
        result.isAllowJoin = toBoolean(body.joinFlag);
        return result;
    }

    /**
     * anchorGrade becomes anchorLevel; a missing gender or grade is 0.
     */
    public static GroupInviteInfo convertGroupInvite(GroupInviteMsg body) {
        if (body == null) {
            return null;
        }
        GroupInviteInfo result = new GroupInviteInfo();
        result.groupMicId = toLong(body.groupMicId);
        result.userId = toLong(body.userId);
        result.nickName = body.nickName;
        result.msg = body.msg;
        result.isInvition = toBoolean(body.isInvition);
        result.anchorLevel = toInt(body.anchorGrade);
        result.gender = toInt(body.gender);
        return result;
    }

    /**
     * resultType stays a plain int here, while convertInviteResult maps it through
     * InviteResult.fromValue.
     */
    public static GroupInviteResult convertGroupInviteResult(GroupInviteResultMsg body) {
        if (body == null) {
            return null;
        }
        GroupInviteResult result = new GroupInviteResult();
        result.groupMicId = toLong(body.groupMicId);
        result.userId = toLong(body.userId);
        result.resultType = toInt(body.resultType);
        result.msg = body.msg;
        return result;
    }

    /**
     * level becomes wealthLevel and mute becomes isMute; a missing userMicType or groupMicStatus
     * reaches fromValue as 0.
     */
    public static GroupOnlineUser convertGroupOnlineUser(
            RM.Mic.Model.GroupOnlineUser source) {
        if (source == null) {
            return null;
        }
        GroupOnlineUser localObj = new GroupOnlineUser();
        localObj.userId = toLong(source.userId);
        localObj.nickname = source.nickname;
        localObj.userMicType = UserMicType.fromValue(toInt(source.userMicType));
        localObj.wealthLevel = toInt(source.level);
        localObj.isMute = toBoolean(source.mute);
        localObj.tags = source.tags;
        localObj.groupMicStatus = GroupMicStatus.fromValue(toInt(source.groupMicStatus));
        // streamId and roomId are set here but not in convertOnlineUser; roomId is 0 when missing.
        localObj.streamId = source.streamId;
        localObj.roomId = toLong(source.roomId);

        // Absent tags are replaced with a new empty list, so callers can iterate tags without a
        // null check.
        if (localObj.tags == null) {
            localObj.tags = new ArrayList<>();
        }
        return localObj;
    }

    /**
     * mOnlineUsers is null when the source list is null or empty, because convertGroupOnlineUsers
     * returns null then.
     */
    public static GroupOnlineUserListSyncResult convertGroupOnlineUserListResult(
            GroupOnlineUserRsp body) {
        if (body == null) {
            return null;
        }
        GroupOnlineUserListSyncResult result = new GroupOnlineUserListSyncResult();
        result.mUniqueId = toLong(body.uniqueId);
        result.mResultCode = toInt(body.resultCode);
        result.mReason = body.reason;
        result.maxCnt = toInt(body.maxCnt);
        result.mOnlineUsers = convertGroupOnlineUsers(body.onlineUsers);
        result.groupMicId = toLong(body.groupMicId);
        result.existLastPk = toBoolean(body.existLastPk);
        result.pkId = toLong(body.pkId);
        result.startTime = toLong(body.startTime);
        result.timestamp = toLong(body.timestamp);
        return result;
    }

    /**
     * nickName becomes nickname and msg becomes tip.
     */
    public static InviteMicNotify convertInviteMic(InviteMsg body) {
        if (body == null) {
            return null;
        }
        InviteMicNotify result = new InviteMicNotify();
        result.userId = toLong(body.userId);
        result.nickname = body.nickName;
        result.tip = body.msg;
        return result;
    }

    /**
     * A missing resultType reaches InviteResult.fromValue as 0.
     */
    public static InviteResultNotify convertInviteResult(InviteResultMsg body) {
        if (body == null) {
            return null;
        }
        InviteResultNotify result = new InviteResultNotify();
        result.resultType = InviteResult.fromValue(toInt(body.resultType));
        result.resultTip = body.msg;
        return result;
    }

    /**
     * muteType goes to MuteType.fromValue as the raw field, without the toInt default used for the
     * other codes.
     */
    public static OnlineUser convertOnlineUser(RM.Mic.Model.OnlineUser source) {
        if (source == null) {
            return null;
        }
        OnlineUser local = new OnlineUser();
        local.micNo = toInt(source.micNo);
        local.userId = toLong(source.userId);
        local.nickname = source.nickname;
        local.muteType = MuteType.fromValue(source.muteType);
        local.locked = toBoolean(source.locked);
        local.userMicType = UserMicType.fromValue(toInt(source.userMicType));
        local.wealthLevel = toInt(source.level);
        local.tags = source.tags;
        local.groupMicStatus = GroupMicStatus.fromValue(toInt(source.groupMicStatus));

        if (local.tags == null) {
            local.tags = new ArrayList<>();
        }

        return local;
    }

    /**
     * Carries only the status fields and users; mOnlineUsers is null for a null or empty source
     * list.
     */
    public static OnlineUserListSyncResult convertOnlineUserListResult(
            OnlineUserRsp body) {
        if (body == null) {
            return null;
        }
        OnlineUserListSyncResult result = new OnlineUserListSyncResult();
        result.mUniqueId = toLong(body.uniqueId);
        result.mResultCode = toInt(body.resultCode);
        result.mReason = body.reason;
        result.maxCnt = toInt(body.maxCnt);
        result.mOnlineUsers = convertOnlineUsers(body.onlineUsers);
        return result;
    }

    /**
     * status and muteType reach fromValue as raw fields, while micNo and userMicType default to 0.
     */
    public static UserStatusSyncResult convertUserStatusSync(
            UserStatusSyncRsp body) {
        if (body == null) {
            return null;
        }
        UserStatusSyncResult result = new UserStatusSyncResult();
        result.mUniqueId = toLong(body.uniqueId);
        result.mResultCode = toInt(body.resultCode);
        result.mReason = body.reason;
        result.userStatus = UserStatus.fromValue(body.status);
        result.muteType = MuteType.fromValue(body.muteType);
        result.micNo = toInt(body.micNo);
        result.userMicType = UserMicType.fromValue(toInt(body.userMicType));
        return result;
    }

    /**
     * Copies no mute or group status, unlike the online-user converters.
     */
    public static WaitUser convertWaitUser(RM.Mic.Model.WaitUser source) {
        if (source == null) {
            return null;
        }
        WaitUser local = new WaitUser();
        local.userId = toLong(source.userId);
        local.nickname = source.nickname;
        local.micNo = toInt(source.micNo);
        local.userMicType = UserMicType.fromValue(toInt(source.userMicType));
        local.wealthLevel = toInt(source.level);
        local.tags = source.tags;

        if (local.tags == null) {
            local.tags = new ArrayList<>();
        }
        return local;
    }

    /**
     * mWaitUserList is never null, since convertWaitUsers returns an empty list for null or empty
     * input.
     */
    public static WaitUserList convertWaitUserList(WaitUserRsp body) {
        if (body == null) {
            return null;
        }
        WaitUserList result = new WaitUserList();
        result.mWaitUserList = convertWaitUsers(body.waitUsers);
        return result;
    }

    /**
     * waitUser is null when body.waitUser is null, since convertWaitUser returns null for null
     * input; isJoin is false when missing.
     */
    public static WaitUserUpdate convertWaitUserUpdate(RM.Mic.WaitUserUpdate body) {
        if (body == null) {
            return null;
        }
        WaitUserUpdate result = new WaitUserUpdate();
        result.waitUser = convertWaitUser(body.waitUser);
        result.isJoin = toBoolean(body.isJoin);
        return result;
    }

    /**
     * Returns the shared immutable Collections.EMPTY_LIST for null or empty input, so adding to
     * that result throws UnsupportedOperationException; otherwise it returns a new ArrayList.
     */
    public static List<com.obratec.ting.android.liveim.micmessage.entity.WaitUser> convertWaitUsers(
            List<RM.Mic.Model.WaitUser> source) {
        if (source == null || source.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        List<com.obratec.ting.android.liveim.micmessage.entity.WaitUser> localObj = new ArrayList<>();
        for (RM.Mic.Model.WaitUser e : source) {
            com.obratec.ting.android.liveim.micmessage.entity.WaitUser localElement = convertWaitUser(
                    e);
            // Only null source elements convert to null, so this drops just those.
            if (null != localElement) {
                localObj.add(localElement);
            }
        }
        return localObj;
    }

    /**
     * Example: null gives 0 and 7 gives 7.
     */
    public static int toInt(Integer src) {
        return src != null ? src : 0;
    }

    /**
     * null gives 0, so callers cannot tell a missing id from an id of 0.
     */
    public static long toLong(Long src) {
        return src != null ? src : 0;
    }

    /**
     * null gives false; only a true value gives true.
     */
    private static boolean toBoolean(Boolean src) {
        return src != null && src;
    }

    /**
     * Returns null, not an empty list, for null or empty input; a source holding only null
     * elements gives an empty list.
     */
    public static List<GroupOnlineUser> convertGroupOnlineUsers(
            List<RM.Mic.Model.GroupOnlineUser> source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        List<GroupOnlineUser> localObj = new ArrayList<>();
        for (RM.Mic.Model.GroupOnlineUser e : source) {
            GroupOnlineUser localElement = convertGroupOnlineUser(
                    e);
            if (null != localElement) {
                localObj.add(localElement);
            }
        }
        return localObj;
    }

    /**
     * Same null rule as convertGroupOnlineUsers; the elements are the IM OnlineUser entity.
     */
    public static List<com.obratec.ting.android.liveim.micmessage.entity.OnlineUser> convertOnlineUsers(
            List<RM.Mic.Model.OnlineUser> source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        List<OnlineUser> localObj = new ArrayList<>();
        for (RM.Mic.Model.OnlineUser e : source) {
            OnlineUser localElement = convertOnlineUser(
                    e);
            if (null != localElement) {
                localObj.add(localElement);
            }
        }
        return localObj;
    }
}
