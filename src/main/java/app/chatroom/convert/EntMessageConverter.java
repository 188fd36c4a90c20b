/*
 * Converts decoded ENT and room-status protocol objects into the chat-room entity classes, with
 * one static method per incoming message type. The class holds no state, so the methods can be
 * called in any order. Each object converter returns null for a null input, then copies fields
 * across. Wrapped scalars are unwrapped through CommonChatMessage.unBoxValueSafely, and enums
 * become int codes either through local mappers or through ChatMessageConverter. Composite
 * messages (the mic snapshot, battle and love state, gifts, animations) are built by calling the
 * smaller element converters. The list helpers drop elements that convert to null, but they treat
 * empty input differently: most return null, convertWaitUsers returns an immutable empty list, and
 * convertAnimateReplaces returns a new empty list.
 */
package app.chatroom.convert;

import ENT.Base.AnimateReplace;
import ENT.Base.BattleResultType;
import ENT.Base.BattleUser;
import ENT.Base.EntUserInfo;
import ENT.Base.HatUser;
import ENT.Base.LovePair;
import ENT.Base.LoveSelect;
import ENT.Base.NavigationInfo;
import ENT.Base.OnlineUser;
import ENT.Base.TeamInfo;
import ENT.Base.UserType;
import ENT.Base.WaitUser;
import ENT.DrameRo.Animate;
import ENT.DrameRo.BattleInfo;
import ENT.DrameRo.BattleResult;
import ENT.DrameRo.BattleTime;
import ENT.DrameRo.CleanCharmValueRsp;
import ENT.DrameRo.ConnectRsp;
import ENT.DrameRo.DirectGiftComboOver;
import ENT.DrameRo.DirectGiftMsg;
import ENT.DrameRo.EntAnimate;
import ENT.DrameRo.ExtraTimeRsp;
import ENT.DrameRo.FastConnectRsp;
import ENT.DrameRo.HangUpRsp;
import ENT.DrameRo.HatUserMsg;
import ENT.DrameRo.InviteConnectRsp;
import ENT.DrameRo.InviteJoinRsp;
import ENT.DrameRo.InviteMsg;
import ENT.DrameRo.InviteRejectRsp;
import ENT.DrameRo.InviteResultMsg;
import ENT.DrameRo.JoinRsp;
import ENT.DrameRo.LeaveRsp;
import ENT.DrameRo.LockPositionRsp;
import ENT.DrameRo.LoveInfo;
import ENT.DrameRo.LoveNextStepRsp;
import ENT.DrameRo.LovePairRsp;
import ENT.DrameRo.MicSwitchRsp;
import ENT.DrameRo.MuteRsp;
import ENT.DrameRo.MuteSelfRsp;
import ENT.DrameRo.OnlineUserRsp;
import ENT.DrameRo.PresideRsp;
import ENT.DrameRo.PresideTtlRsp;
import ENT.DrameRo.SelectLoverRsp;
import ENT.DrameRo.StartBattleRsp;
import ENT.DrameRo.StartRsp;
import ENT.DrameRo.StopBattleRsp;
import ENT.DrameRo.UnPresideRsp;
import ENT.DrameRo.UserStatusSynRsp;
import ENT.DrameRo.WaitUserRsp;
import ENT.DrameRo.WaitUserUpdate;

import RM.DrameRo.RoomStatusRsp;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntBattleResultMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntFastConnectRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUser;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntHatUserMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteConnectRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntInviteResultMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntJoinRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLoveAnim;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePair;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntPresideRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntUserInfo;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserRsp;
import com.obratec.ting.android.live.hall.entity.proto.CommonEntWaitUserUpdateMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraComboOverMessage;
import com.obratec.ting.android.live.hall.entity.proto.CommonQuaveTraMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ReplaceFrameBean;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveSelect;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntTeamInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonNavigationInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomBigSvgMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomOnlineStatusMessage;
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.convert.ChatMessageConverter;

/**
 * 将 ENT 协议消息转换为聊天室消息实体
 */
public class EntMessageConverter {


    /**
     * Reduces a lock-position reply to a plain BaseCommonChatRsp. Only uniqueId, resultCode and
     * reason are read, so any other field the reply carries is dropped at this point.
     */
    public static BaseCommonChatRsp convertLockPositionRsp(LockPositionRsp pbLockPositionRep) {
        // A null reply gives null rather than an empty response object, so callers must null-check
        // before reading mResultCode; every converter below follows the same rule.
        if (pbLockPositionRep == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        // uniqueId and resultCode are wrapper values unwrapped by
        // CommonChatMessage.unBoxValueSafely. reason is a reference assigned as is, so a null
        // reason stays null in the result.
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbLockPositionRep.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbLockPositionRep.resultCode);
        commonChatRsp.mReason = pbLockPositionRep.reason;
        return commonChatRsp;
    }

    /**
     * Reply to advancing the love step, mapped to the same three shared fields. No step data is
     * read here; step state arrives through convertLoveInfo instead.
     */
    public static BaseCommonChatRsp convertLoveNextStepRsp(LoveNextStepRsp pbLoveNextStepRsp) {
        if (pbLoveNextStepRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbLoveNextStepRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbLoveNextStepRsp.resultCode);
        commonChatRsp.mReason = pbLoveNextStepRsp.reason;
        return commonChatRsp;
    }

    /**
     * Mic switch reply, reduced to id, result code and reason, with nothing else read.
     */
    public static BaseCommonChatRsp convertMicSwitchRsp(MicSwitchRsp pbMicSwitchRsp) {
        if (pbMicSwitchRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbMicSwitchRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbMicSwitchRsp.resultCode);
        commonChatRsp.mReason = pbMicSwitchRsp.reason;
        return commonChatRsp;
    }

    /**
     * Mute reply: only the shared result fields are copied, so no mute type reaches the caller
     * from here. Compare convertUserStatusSynRsp, which does map muteType through
     * ChatMessageConverter.
     */
    public static BaseCommonChatRsp convertMuteRsp(MuteRsp pbMuteRsp) {
        if (pbMuteRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbMuteRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbMuteRsp.resultCode);
        commonChatRsp.mReason = pbMuteRsp.reason;
        return commonChatRsp;
    }

    /**
     * Self-mute reply, with the same three-field shape as convertMuteRsp.
     */
    public static BaseCommonChatRsp convertMuteSelfRsp(MuteSelfRsp pbMuteSelfRsp) {
        if (pbMuteSelfRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbMuteSelfRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbMuteSelfRsp.resultCode);
        commonChatRsp.mReason = pbMuteSelfRsp.reason;
        return commonChatRsp;
    }

    /**
     * Preside TTL reply; no time value is read, only the shared response fields.
     */
    public static BaseCommonChatRsp convertPresideTtlRsp(PresideTtlRsp pbPresideTtlRsp) {
        if (pbPresideTtlRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbPresideTtlRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbPresideTtlRsp.resultCode);
        commonChatRsp.mReason = pbPresideTtlRsp.reason;
        return commonChatRsp;
    }

    /**
     * Select-lover reply; the actual selections come later through convertLoveInfo and
     * convertLoveSelects, not from this object.
     */
    public static BaseCommonChatRsp convertSelectLoverRsp(SelectLoverRsp pbSelectLoverRsp) {
        if (pbSelectLoverRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbSelectLoverRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbSelectLoverRsp.resultCode);
        commonChatRsp.mReason = pbSelectLoverRsp.reason;
        return commonChatRsp;
    }

    /**
     * Start-battle reply without any battle data; battle state is built separately by
     * convertBattleInfo and convertBattleTime.
     */
    public static BaseCommonChatRsp convertStartBattleRsp(StartBattleRsp pbStartBattleRsp) {
        if (pbStartBattleRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbStartBattleRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbStartBattleRsp.resultCode);
        commonChatRsp.mReason = pbStartBattleRsp.reason;
        return commonChatRsp;
    }

    /**
     * The parameter is named pb, but the mapping is identical to the other three-field reply
     * converters.
     */
    public static BaseCommonChatRsp convertStartRsp(StartRsp pb) {
        if (pb == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pb.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pb.resultCode);
        commonChatRsp.mReason = pb.reason;
        return commonChatRsp;
    }

    /**
     * Stop-battle reply; results are delivered separately and converted by convertBattleResult.
     */
    public static BaseCommonChatRsp convertStopBattleRsp(StopBattleRsp pbStopBattleRsp) {
        if (pbStopBattleRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbStopBattleRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbStopBattleRsp.resultCode);
        commonChatRsp.mReason = pbStopBattleRsp.reason;
        return commonChatRsp;
    }

    /**
     * Reply to giving up the host seat, reduced to the shared response fields.
     */
    public static BaseCommonChatRsp convertUnPresideRsp(UnPresideRsp pbUnPresideRsp) {
        if (pbUnPresideRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbUnPresideRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbUnPresideRsp.resultCode);
        commonChatRsp.mReason = pbUnPresideRsp.reason;
        return commonChatRsp;
    }

    /**
     * Copies one animation replacement entry into a ReplaceFrameBean. Keys, values and colors are
     * passed through as references, while image type, text size and the shadow offsets and blur
     * radius are unwrapped. This private method is reached only through convertAnimateReplaces.
     */
    private static ReplaceFrameBean convertAnimateReplace(AnimateReplace pbAnimateReplace) {
        if (pbAnimateReplace == null) {
            return null;
        }
        ReplaceFrameBean replaceFrameBean = new ReplaceFrameBean();
        replaceFrameBean.imgValue = pbAnimateReplace.imgValue;
        replaceFrameBean.imgType = CommonChatMessage.unBoxValueSafely(pbAnimateReplace.imgType);
        replaceFrameBean.txtKey = pbAnimateReplace.txtKey;
        replaceFrameBean.txtValue = pbAnimateReplace.txtValue;
        replaceFrameBean.txtSize = CommonChatMessage.unBoxValueSafely(pbAnimateReplace.txtSize);
        replaceFrameBean.txtColor = pbAnimateReplace.txtColor;
        replaceFrameBean.imgKey = pbAnimateReplace.imgKey;
        replaceFrameBean.shadowOffsetX = CommonChatMessage.unBoxValueSafely(pbAnimateReplace.shadowOffsetX);
        replaceFrameBean.shadowOffsetY = CommonChatMessage.unBoxValueSafely(pbAnimateReplace.shadowOffsetY);
        replaceFrameBean.shadowBlurRadius = CommonChatMessage.unBoxValueSafely(pbAnimateReplace.shadowBlurRadius);
        replaceFrameBean.shadowColor = pbAnimateReplace.shadowColor;
        return replaceFrameBean;
    }

    /**
     * **********************************************************
     * **********************************************************
     *                    转换私有实体为消息实体方法
     * **********************************************************
     * **********************************************************
     */
    public static CommonEntBattleInfoMessage convertBattleInfo(BattleInfo pbBattleInfo) {
        // Assembles battle state from nested converters: home goes to mHomeTeamInfo, away goes to
        // mMatchedTeamInfo, and battleTime goes through convertBattleTime. A missing nested part
        // stays null in the result instead of failing the whole conversion.
        if (pbBattleInfo == null) {
            return null;
        }
        CommonEntBattleInfoMessage commonEntBattleInfoMessage = new CommonEntBattleInfoMessage();
        commonEntBattleInfoMessage.mHomeTeamInfo = convertTeamInfo(pbBattleInfo.home);
        commonEntBattleInfoMessage.mMatchedTeamInfo = convertTeamInfo(pbBattleInfo.away);
        commonEntBattleInfoMessage.mBattleTime = convertBattleTime(pbBattleInfo.battleTime);
        commonEntBattleInfoMessage.isOpen = CommonChatMessage.unBoxValueSafely(pbBattleInfo.isOpen);
        commonEntBattleInfoMessage.mvpUserId = CommonChatMessage.unBoxValueSafely(pbBattleInfo.mvpUserId);

        return commonEntBattleInfoMessage;
    }

    /**
     * Copies start time, total time and timestamp unchanged. No remaining time or end time is
     * derived here.
     */
    public static CommonEntBattleTimeMessage convertBattleTime(BattleTime pbBattleTime) {
        if (pbBattleTime == null) {
            return null;
        }
        CommonEntBattleTimeMessage commonEntBattleTimeMessage = new CommonEntBattleTimeMessage();
        commonEntBattleTimeMessage.mStartTime = CommonChatMessage.unBoxValueSafely(pbBattleTime.startTime);
        commonEntBattleTimeMessage.mTotalTime = CommonChatMessage.unBoxValueSafely(pbBattleTime.totalTime);
        commonEntBattleTimeMessage.mTimestamp = CommonChatMessage.unBoxValueSafely(pbBattleTime.timestamp);
        return commonEntBattleTimeMessage;
    }

    /**
     * mLoveSelectList ends up null, not empty, when the protocol list is null or empty, because
     * convertLoveSelects returns null in those cases.
     */
    public static CommonEntLoveInfoMessage convertLoveInfo(LoveInfo pbLoveInfo) {
        if (pbLoveInfo == null) {
            return null;
        }
        CommonEntLoveInfoMessage commonEntLoveInfoMessage = new CommonEntLoveInfoMessage();
        commonEntLoveInfoMessage.mCurrentStep = CommonChatMessage.unBoxValueSafely(pbLoveInfo.currentStep);
        commonEntLoveInfoMessage.mLoveSelectList = convertLoveSelects(pbLoveInfo.selects);
        commonEntLoveInfoMessage.mTimeStamp = CommonChatMessage.unBoxValueSafely(pbLoveInfo.timestamp);
        return commonEntLoveInfoMessage;
    }

    /**
     * Maps one love selection: the user's own mic number, id and nickname, plus the matching peer
     * fields. The pair flag is stored as isPair.
     */
    private static CommonEntLoveSelect convertLoveSelect(LoveSelect pbLoveSelect) {
        if (pbLoveSelect == null) {
            return null;
        }
        CommonEntLoveSelect commonEntLoveSelect = new CommonEntLoveSelect();
        commonEntLoveSelect.mMicNo = CommonChatMessage.unBoxValueSafely(pbLoveSelect.micNo);
        commonEntLoveSelect.mUserId = CommonChatMessage.unBoxValueSafely(pbLoveSelect.userId);
        commonEntLoveSelect.mNickname = pbLoveSelect.nickname;
        commonEntLoveSelect.isPair = CommonChatMessage.unBoxValueSafely(pbLoveSelect.pair);
        commonEntLoveSelect.mPeerMicNo = CommonChatMessage.unBoxValueSafely(pbLoveSelect.peerMicNo);
        commonEntLoveSelect.mPeerUserId = CommonChatMessage.unBoxValueSafely(pbLoveSelect.peerUserId);
        commonEntLoveSelect.mPeerNickname = pbLoveSelect.peerNickname;
        return commonEntLoveSelect;
    }

    /**
     * Battle users keep only id, nickname and the MVP flag. The seat, mute and charm fields of
     * CommonEntMicUser are not set on this path.
     */
    public static CommonEntMicUser convertBattleUser(BattleUser pbBattleUser) {
        if (pbBattleUser == null) {
            return null;
        }
        CommonEntMicUser commonEntMicUser = new CommonEntMicUser();
        commonEntMicUser.mUid = CommonChatMessage.unBoxValueSafely(pbBattleUser.userId);
        commonEntMicUser.mNickname = pbBattleUser.nickname;
        commonEntMicUser.mIsMvp = CommonChatMessage.unBoxValueSafely(pbBattleUser.isMvp);
        return commonEntMicUser;
    }

    public static CommonEntMicUser convertOnlineUser(OnlineUser pbOnlineUser) {
        if (pbOnlineUser == null) {
            return null;
        }

        // A user id of zero or below marks an empty seat, and such a seat is kept only when it is
        // locked. For example, userId 0 with locked true gives an entry with mUid 0 and mLocked
        // true. userId 0 with locked false returns null, and convertOnlineUsers then skips it.
        boolean isPlaceHolder = CommonChatMessage.unBoxValueSafely(pbOnlineUser.userId) <= 0;
        boolean isOnlineLock = CommonChatMessage.unBoxValueSafely(pbOnlineUser.locked);
        if (isPlaceHolder && !isOnlineLock) {
            return null;// 如果是占位符且未被锁位(locked == false)，则过滤
        }

        CommonEntMicUser commonEntMicUser = new CommonEntMicUser();
        commonEntMicUser.mMicNo = CommonChatMessage.unBoxValueSafely(pbOnlineUser.micNo);
        commonEntMicUser.mUid = CommonChatMessage.unBoxValueSafely(pbOnlineUser.userId);
        commonEntMicUser.mNickname = pbOnlineUser.nickname;
        // Mute type goes through ChatMessageConverter.toMuteTypeCode, the same mapping the join,
        // connect and status replies use, so the codes match across messages.
        commonEntMicUser.mMuteType = ChatMessageConverter.toMuteTypeCode(pbOnlineUser.muteType);
        // Charm total and charm rank are stored separately; rank comes from the protocol field
        // named rank.
        commonEntMicUser.mTotalCharmValue = CommonChatMessage.unBoxValueSafely(pbOnlineUser.totalCharmValue);
        commonEntMicUser.charmRank = CommonChatMessage.unBoxValueSafely(pbOnlineUser.rank);
        // mLocked is re-read from the protocol, so the lock flag used by the filter above is also
        // kept on the returned object.
        commonEntMicUser.mLocked = CommonChatMessage.unBoxValueSafely(pbOnlineUser.locked);
        commonEntMicUser.mSeatId = CommonChatMessage.unBoxValueSafely(pbOnlineUser.seatId);
        commonEntMicUser.mMicWaveId = CommonChatMessage.unBoxValueSafely(pbOnlineUser.microWave);

        // Hat flag and hat level are copied per seat here; room-wide hat updates arrive through
        // convertHatUserMsg instead.
        commonEntMicUser.hatUser = CommonChatMessage.unBoxValueSafely(pbOnlineUser.hatUser);
        commonEntMicUser.hatLevel = CommonChatMessage.unBoxValueSafely(pbOnlineUser.hatLevel);

        /** 用户导航信息转换*/
        commonEntMicUser.navigationInfo = convertNavigationInfo(pbOnlineUser.navigationInfo);

        return commonEntMicUser;
    }

    /**
     * Wait-queue entries carry only id, nickname and mic number; no mute, charm or lock data is
     * set.
     */
    public static CommonEntMicUser convertWaitUser(WaitUser pbWaitUser) {
        if (pbWaitUser == null) {
            return null;
        }
        CommonEntMicUser commonEntMicUser = new CommonEntMicUser();
        commonEntMicUser.mUid = CommonChatMessage.unBoxValueSafely(pbWaitUser.userId);
        commonEntMicUser.mNickname = pbWaitUser.nickname;
        commonEntMicUser.mMicNo = CommonChatMessage.unBoxValueSafely(pbWaitUser.micNo);
        return commonEntMicUser;
    }

    /**
     * Builds the full mic snapshot. preside goes through convertOnlineUser, so an empty unlocked
     * host seat becomes a null mPreside. The guest and online lists are filtered the same way:
     * each is null when the incoming list is null or empty, and empty when every entry was
     * filtered out.
     */
    public static CommonEntOnlineUserRsp convertOnlineUserRsp(OnlineUserRsp pbOnlineUserRsp) {
        if (pbOnlineUserRsp == null) {
            return null;
        }
        CommonEntOnlineUserRsp commonOnlineUserRsp = new CommonEntOnlineUserRsp();
        commonOnlineUserRsp.mEntMode = CommonChatMessage.unBoxValueSafely(pbOnlineUserRsp.entMode);
        commonOnlineUserRsp.mMicType = CommonChatMessage.unBoxValueSafely(pbOnlineUserRsp.micType);
        commonOnlineUserRsp.mPreside = convertOnlineUser(pbOnlineUserRsp.preside);
        commonOnlineUserRsp.mGuestList = convertOnlineUsers(pbOnlineUserRsp.guests);
        commonOnlineUserRsp.mOnlineUserList = convertOnlineUsers(pbOnlineUserRsp.onlineUsers);
        commonOnlineUserRsp.mBattleInfo = convertBattleInfo(pbOnlineUserRsp.battleInfo);
        commonOnlineUserRsp.mLoveInfo = convertLoveInfo(pbOnlineUserRsp.loveInfo);
        commonOnlineUserRsp.mTimestamp = CommonChatMessage.unBoxValueSafely(pbOnlineUserRsp.timestamp);

        // mRoomSponsor holds the same reference as the protocol message, so later changes to that
        // object are visible through it.
        commonOnlineUserRsp.mRoomSponsor = pbOnlineUserRsp.namingUser;// 这里不需要转换，直接使用

        return commonOnlineUserRsp;
    }

    /**
     * Only total score and weapon level are copied for a team.
     */
    public static CommonEntTeamInfo convertTeamInfo(TeamInfo pbTeamInfo) {
        if (pbTeamInfo == null) {
            return null;
        }
        CommonEntTeamInfo commonEntTeamInfo = new CommonEntTeamInfo();
        commonEntTeamInfo.mScore = CommonChatMessage.unBoxValueSafely(pbTeamInfo.totalScore);
        commonEntTeamInfo.mWeaponLevel = CommonChatMessage.unBoxValueSafely(pbTeamInfo.weaponLevel);
        return commonEntTeamInfo;
    }

    /**
     * Combines the shared response fields with the user's status, mute type, role and mic number.
     * userType is mapped by this class's toUserTypeValue, while status and mute type go through
     * ChatMessageConverter.
     */
    public static CommonEntUserStatusSynRsp convertUserStatusSynRsp(UserStatusSynRsp pbUserStatusSynRsp) {
        if (pbUserStatusSynRsp == null) {
            return null;
        }
        CommonEntUserStatusSynRsp entUserStatusSynRsp = new CommonEntUserStatusSynRsp();
        entUserStatusSynRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbUserStatusSynRsp.uniqueId);

        entUserStatusSynRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbUserStatusSynRsp.resultCode);
        entUserStatusSynRsp.mReason = pbUserStatusSynRsp.reason;
        entUserStatusSynRsp.mUserStatus = ChatMessageConverter.toUserStatusCode(pbUserStatusSynRsp.status);
        entUserStatusSynRsp.mMuteType = ChatMessageConverter.toMuteTypeCode(pbUserStatusSynRsp.muteType);
        entUserStatusSynRsp.mUserType = toUserTypeValue(pbUserStatusSynRsp.userType);
        entUserStatusSynRsp.mMicNo = CommonChatMessage.unBoxValueSafely(pbUserStatusSynRsp.micNo);
        entUserStatusSynRsp.mTimestamp = CommonChatMessage.unBoxValueSafely(pbUserStatusSynRsp.timestamp);
        return entUserStatusSynRsp;
    }

    @Nullable
    public static CommonNavigationInfo convertNavigationInfo(NavigationInfo navigationInfo) {
        if (navigationInfo == null) {
            return null;
        }
        CommonNavigationInfo commonNavigationInfo = new CommonNavigationInfo();
        commonNavigationInfo.setLevel(CommonChatMessage.unBoxValueSafely(navigationInfo.level));
        commonNavigationInfo.setMedalId(CommonChatMessage.unBoxValueSafely(navigationInfo.medalId));
        return commonNavigationInfo;
    }


    /**
     * Converts one animation entry into a big SVG message, with replaceUrl passed through
     * untouched. entAnimateType is not set here; convertEntAnimate fills it from the outer
     * message.
     */
    public static CommonChatRoomBigSvgMessage convertAnimate(Animate animate) {
        if (animate == null) {
            return null;
        }
        CommonChatRoomBigSvgMessage bigSvgMessage = new CommonChatRoomBigSvgMessage();
        bigSvgMessage.templateId = CommonChatMessage.unBoxValueSafely(animate.templateId);
        bigSvgMessage.txt = animate.txt;
        bigSvgMessage.type = CommonChatMessage.unBoxValueSafely(animate.type);
        bigSvgMessage.replaceUrl = animate.replaceUrl;
        bigSvgMessage.replace = convertAnimateReplaces(animate.replace);
        return bigSvgMessage;
    }

    /**
     * Room status carries only uniqueId and hotValue, with no resultCode or reason on this path.
     */
    public static CommonChatRoomOnlineStatusMessage convertRoomStatusRsp(RoomStatusRsp pb) {
        if (pb == null) {
            return null;
        }
        CommonChatRoomOnlineStatusMessage statusMessage = new CommonChatRoomOnlineStatusMessage();
        statusMessage.uniqueId = CommonChatMessage.unBoxValueSafely(pb.uniqueId);
        statusMessage.hotValue = CommonChatMessage.unBoxValueSafely(pb.hotValue);
        return statusMessage;
    }

    /**
     * Unlike the other list helpers, null or empty input returns Collections.emptyList(), which is
     * immutable, so code holding mWaitUserList must not add to it in that case. For non-empty
     * input a new mutable list is built and null entries are dropped.
     */
    public static List<CommonEntMicUser> convertWaitUsers(List<WaitUser> pbWaitUserList) {
        if (pbWaitUserList == null || pbWaitUserList.isEmpty()) {
            return Collections.emptyList();
        }
        List<CommonEntMicUser> userList = new ArrayList<>();
        for (WaitUser waitUser : pbWaitUserList) {
            CommonEntMicUser micUser = convertWaitUser(waitUser);
            if (micUser != null) {
                userList.add(micUser);
            }
        }
        return userList;
    }

    /**
     * Maps the battle outcome to 1 for a home win, 2 for an away win and 3 for a tie. Any other
     * value, null included, also gives 1, so an unrecognised result reads the same as a home win.
     */
    public static int toBattleResultValue(BattleResultType type) {
        if (type == BattleResultType.BATTLE_HOME_WIN) {
            return 1;
        } else if (type == BattleResultType.BATTLE_AWAY_WIN) {
            return 2;
        } else if (type == BattleResultType.BATTLE_TIE) {
            return 3;
        }
        return 1;
    }

    /**
     * Returns null rather than an empty list when there are no winners, so mWinnerList in
     * convertBattleResult can be null.
     */
    public static List<CommonEntMicUser> convertBattleUsers(List<BattleUser> pbBattleUserList) {
        if (pbBattleUserList == null || pbBattleUserList.isEmpty()) {
            return null;
        }
        List<CommonEntMicUser> userList = new ArrayList<>();
        for (BattleUser battleUser : pbBattleUserList) {
            CommonEntMicUser micUser = convertBattleUser(battleUser);
            if (micUser != null) {
                userList.add(micUser);
            }
        }
        return userList;
    }

    /**
     * Role codes are 0 for a mic user, 1 for a guest and 2 for the host; an unknown or null role
     * falls back to 0. convertWaitUserUpdate repeats this mapping inline, so any change must be
     * made in both places.
     */
    public static int toUserTypeValue(UserType type) {
        if (type == UserType.USER_TYPE_MICUSER) {
            return 0;
        } else if (type == UserType.USER_TYPE_GUEST) {
            return 1;
        } else if (type == UserType.USER_TYPE_PRESIDE) {
            return 2;
        }
        return 0;
    }

    /**
     * Null or empty input gives null, so hatUsers in convertHatUserMsg can be null.
     */
    private static List<CommonEntHatUser> convertHatUsers(List<HatUser> hatUserList) {
        if (hatUserList == null || hatUserList.isEmpty()) {
            return null;
        }
        List<CommonEntHatUser> userList = new ArrayList<>();
        for (HatUser pbHatUser : hatUserList) {
            CommonEntHatUser user = convertHatUser(pbHatUser);
            if (user != null) {
                userList.add(user);
            }
        }
        return userList;
    }

    /**
     * Builds the end-of-battle message from the result enum, the winner list, the content text and
     * the timestamp.
     */
    public static CommonEntBattleResultMessage convertBattleResult(BattleResult pbBattleResult) {
        if (pbBattleResult == null) {
            return null;
        }
        // 转换
        CommonEntBattleResultMessage battleResultMessage = new CommonEntBattleResultMessage();
        // battleResultType is an enum mapped by toBattleResultValue; for example, BATTLE_AWAY_WIN
        // gives 2.
        battleResultMessage.mBattleResultType = toBattleResultValue(pbBattleResult.battleResultType);
        battleResultMessage.mWinnerList = convertBattleUsers(pbBattleResult.winers);
        battleResultMessage.mContent = pbBattleResult.content;

        battleResultMessage.mTimestamp = CommonChatMessage.unBoxValueSafely(pbBattleResult.timeStamp);
        return battleResultMessage;
    }

    /**
     * Null or empty input gives null. Entries without a nested userInfo are dropped because
     * convertEntUserInfo returns null for them, so the result can be shorter than the input. Used
     * for gift receivers.
     */
    public static List<CommonEntUserInfo> convertEntUserInfos(List<EntUserInfo> pbEntUsers) {
        if (pbEntUsers == null || pbEntUsers.isEmpty()) {
            return null;
        }
        List<CommonEntUserInfo> entUserList = new ArrayList<>();
        for (EntUserInfo pbEntUserInfo : pbEntUsers) {
            CommonEntUserInfo commonEntUser = convertEntUserInfo(pbEntUserInfo);
            if (commonEntUser != null) {
                entUserList.add(commonEntUser);
            }
        }
        return entUserList;
    }

    /**
     * Fast-connect reply: the shared response fields plus stream SDK info, mute type, user status,
     * mic number and timestamp. SDK info is converted with false and XmBusinessMode.PiaXi, as in
     * the join and invite-connect replies; only convertPresideRsp passes true.
     */
    public static CommonEntFastConnectRsp convertFastConnectRsp(FastConnectRsp pbFastConnectRsp) {
        if (pbFastConnectRsp == null) {
            return null;
        }
        CommonEntFastConnectRsp fastConnectRsp = new CommonEntFastConnectRsp();
        // BaseCommonChatRsp基础属性
        fastConnectRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbFastConnectRsp.uniqueId);
        fastConnectRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbFastConnectRsp.resultCode);
        fastConnectRsp.mReason = pbFastConnectRsp.reason;
        // 自身属性..
        fastConnectRsp.mSdkInfo = ChatMessageConverter.convertStreamSdkInfo(pbFastConnectRsp.sdkInfo, false, XmBusinessMode.PiaXi);
        // Status is mapped by ChatMessageConverter.toUserStatusCode, the same mapping used in
        // convertUserStatusSynRsp.
        fastConnectRsp.mMuteType = ChatMessageConverter.toMuteTypeCode(pbFastConnectRsp.muteType);
        fastConnectRsp.mUserStatus = ChatMessageConverter.toUserStatusCode(pbFastConnectRsp.status);
        fastConnectRsp.mMicNo = CommonChatMessage.unBoxValueSafely(pbFastConnectRsp.micNo);
        fastConnectRsp.mTimestamp = CommonChatMessage.unBoxValueSafely(pbFastConnectRsp.timestamp);
        return fastConnectRsp;
    }

    /**
     * Null or empty input gives null, so mPairList in convertLovePairRsp can be null.
     */
    private static List<CommonEntLovePair> convertLovePairs(List<LovePair> pbPairs) {
        if (pbPairs == null || pbPairs.isEmpty()) {
            return null;
        }
        List<CommonEntLovePair> entLovePairList = new ArrayList<>();
        for (LovePair pbPair : pbPairs) {
            CommonEntLovePair entLovePair = convertLovePair(pbPair);
            if (entLovePair != null) {
                entLovePairList.add(entLovePair);
            }
        }
        return entLovePairList;
    }

    /**
     * A hat user is reduced to id and hat level.
     */
    private static CommonEntHatUser convertHatUser(HatUser pbHatUser) {
        if (pbHatUser == null) {
            return null;
        }
        CommonEntHatUser hatUser = new CommonEntHatUser();
        hatUser.userId = CommonChatMessage.unBoxValueSafely(pbHatUser.userId);
        hatUser.hatLevel = CommonChatMessage.unBoxValueSafely(pbHatUser.hatLevel);
        return hatUser;
    }

    /**
     * Null or empty input gives null rather than an empty list, and null entries are dropped.
     */
    private static List<CommonEntLoveSelect> convertLoveSelects(List<LoveSelect> pbSelects) {
        if (pbSelects == null || pbSelects.isEmpty()) {
            return null;
        }
        List<CommonEntLoveSelect> entLoveSelects = new ArrayList<>();
        for (LoveSelect pbLoveSelect : pbSelects) {
            CommonEntLoveSelect entLoveSelect = convertLoveSelect(pbLoveSelect);
            if (entLoveSelect != null) {
                entLoveSelects.add(entLoveSelect);
            }
        }
        return entLoveSelects;
    }

    /**
     * hatUsers is null when the message carries no hat users, so consumers must null-check it
     * before iterating.
     */
    public static CommonEntHatUserMessage convertHatUserMsg(HatUserMsg pbHatUserMsg) {
        if (pbHatUserMsg == null) {
            return null;
        }
        CommonEntHatUserMessage hatUserMessage = new CommonEntHatUserMessage();
        hatUserMessage.hatUsers = convertHatUsers(pbHatUserMsg.hatUsers);
        hatUserMessage.mTimestamp = CommonChatMessage.unBoxValueSafely(pbHatUserMsg.timestamp);
        return hatUserMessage;
    }

    /**
     * Null or empty input gives null. Seats that convertOnlineUser filters out are skipped, so a
     * list index is not a seat index; read mMicNo to find the seat.
     */
    public static List<CommonEntMicUser> convertOnlineUsers(List<OnlineUser> pbOnlineUserList) {
        if (pbOnlineUserList == null || pbOnlineUserList.isEmpty()) {
            return null;
        }
        List<CommonEntMicUser> userList = new ArrayList<>();
        for (OnlineUser onlineUser : pbOnlineUserList) {
            CommonEntMicUser micUser = convertOnlineUser(onlineUser);
            if (micUser != null) {
                userList.add(micUser);
            }
        }
        return userList;
    }

    /**
     * Invite-connect reply, with the same field set and SDK conversion arguments as
     * convertFastConnectRsp.
     */
    public static CommonEntInviteConnectRsp convertInviteConnectRsp(InviteConnectRsp pbInviteConnectRsp) {
        if (pbInviteConnectRsp == null) {
            return null;
        }
        CommonEntInviteConnectRsp inviteConnectRsp = new CommonEntInviteConnectRsp();
        // BaseCommonChatRsp基础属性
        inviteConnectRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbInviteConnectRsp.uniqueId);
        inviteConnectRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbInviteConnectRsp.resultCode);
        inviteConnectRsp.mReason = pbInviteConnectRsp.reason;
        // 自身属性..
        inviteConnectRsp.mSdkInfo = ChatMessageConverter.convertStreamSdkInfo(pbInviteConnectRsp.sdkInfo, false, XmBusinessMode.PiaXi);
        inviteConnectRsp.mMuteType = ChatMessageConverter.toMuteTypeCode(pbInviteConnectRsp.muteType);
        inviteConnectRsp.mUserStatus = ChatMessageConverter.toUserStatusCode(pbInviteConnectRsp.status);
        inviteConnectRsp.mMicNo = CommonChatMessage.unBoxValueSafely(pbInviteConnectRsp.micNo);
        inviteConnectRsp.mTimestamp = CommonChatMessage.unBoxValueSafely(pbInviteConnectRsp.timestamp);
        return inviteConnectRsp;
    }


    /**
     * Only a null list gives null; an empty list gives a new empty ArrayList. Null entries are
     * dropped, so later entries move up.
     */
    private static List<ReplaceFrameBean> convertAnimateReplaces(List<AnimateReplace> pbAnimateReplaceList) {
        if (pbAnimateReplaceList == null) {
            return null;
        }
        List<ReplaceFrameBean> replaceFrameBeanList = new ArrayList<>();
        for (AnimateReplace replace : pbAnimateReplaceList) {
            ReplaceFrameBean replaceFrameBean = convertAnimateReplace(replace);
            if (replaceFrameBean != null) {
                replaceFrameBeanList.add(replaceFrameBean);
            }
        }
        return replaceFrameBeanList;
    }


    /**
     * userId is unwrapped, while nickName and msg are copied as references.
     */
    public static CommonEntInviteMessage convertInviteMsg(InviteMsg pbInviteMsg) {
        if (pbInviteMsg == null) {
            return null;
        }
        CommonEntInviteMessage inviteMessage = new CommonEntInviteMessage();
        inviteMessage.userId = CommonChatMessage.unBoxValueSafely(pbInviteMsg.userId);
        inviteMessage.nickName = pbInviteMsg.nickName;
        inviteMessage.msg = pbInviteMsg.msg;
        return inviteMessage;
    }

    /**
     * Both the inviting user and the invited user go through ChatMessageConverter.convertUser;
     * reason is copied as is.
     */
    public static CommonEntInviteResultMessage convertInviteResultMsg(InviteResultMsg pbInviteResultMsg) {
        if (pbInviteResultMsg == null) {
            return null;
        }
        CommonEntInviteResultMessage inviteResultMessage = new CommonEntInviteResultMessage();
        inviteResultMessage.userInfo = ChatMessageConverter.convertUser(pbInviteResultMsg.userInfo);
        inviteResultMessage.toUserInfo = ChatMessageConverter.convertUser(pbInviteResultMsg.toUserInfo);
        inviteResultMessage.reason = pbInviteResultMsg.reason;
        return inviteResultMessage;
    }

    /**
     * Join reply, with the same field set as convertFastConnectRsp and the same false/PiaXi SDK
     * conversion.
     */
    public static CommonEntJoinRsp convertJoinRsp(JoinRsp pbJoinRsp) {
        if (pbJoinRsp == null) {
            return null;
        }

        CommonEntJoinRsp joinRsp = new CommonEntJoinRsp();
        // BaseCommonChatRsp基础属性
        joinRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbJoinRsp.uniqueId);
        joinRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbJoinRsp.resultCode);
        joinRsp.mReason = pbJoinRsp.reason;
        // 自身属性..
        joinRsp.mSdkInfo = ChatMessageConverter.convertStreamSdkInfo(pbJoinRsp.sdkInfo, false, XmBusinessMode.PiaXi);
        joinRsp.mMuteType = ChatMessageConverter.toMuteTypeCode(pbJoinRsp.muteType);
        joinRsp.mUserStatus = ChatMessageConverter.toUserStatusCode(pbJoinRsp.status);
        joinRsp.mMicNo = CommonChatMessage.unBoxValueSafely(pbJoinRsp.micNo);
        joinRsp.mTimestamp = CommonChatMessage.unBoxValueSafely(pbJoinRsp.timestamp);

        return joinRsp;
    }

    /**
     * Returns null unless at least one animation is present. Each converted entry is tagged with
     * the numeric value of the outer type, so every entry in one CommonEntLoveAnim carries the
     * same entAnimateType.
     */
    public static CommonEntLoveAnim convertEntAnimate(EntAnimate entAnimate) {
        if (entAnimate == null || entAnimate.animates == null || entAnimate.animates.isEmpty()) {
            return null;
        }

        CommonEntLoveAnim commonRoomBigSvgMessage = new CommonEntLoveAnim();
        List<CommonChatRoomBigSvgMessage> commonBigSvgMessages = new ArrayList<>();

        for (Animate animate : entAnimate.animates) {
            // convertAnimate returns null only for a null entry, so null entries are skipped and
            // the rest keep their order.
            CommonChatRoomBigSvgMessage svgMessage = convertAnimate(animate);
            if (svgMessage != null) {
                svgMessage.entAnimateType = entAnimate.type.getValue(); // 类型取自外层 EntAnimate
                commonBigSvgMessages.add(svgMessage);
            }
        }
        // The list can still be empty if every entry was null, even though the early check passed.
        commonRoomBigSvgMessage.mRoomBigSvgMessageList = commonBigSvgMessages;
        return commonRoomBigSvgMessage;
    }

    /**
     * Copies both sides of a matched pair along with the pair's charm total and template id.
     */
    private static CommonEntLovePair convertLovePair(LovePair pbPair) {
        if (pbPair == null) {
            return null;
        }
        CommonEntLovePair entLovePair = new CommonEntLovePair();
        entLovePair.mMicNo = CommonChatMessage.unBoxValueSafely(pbPair.micNo);
        entLovePair.mUserId = CommonChatMessage.unBoxValueSafely(pbPair.userId);
        entLovePair.mNickname = pbPair.nickname;
        entLovePair.mPeerMicNo = CommonChatMessage.unBoxValueSafely(pbPair.peerMicNo);
        entLovePair.mPeerUserId = CommonChatMessage.unBoxValueSafely(pbPair.peerUserId);
        entLovePair.mPeerNickname = pbPair.peerNickname;
        entLovePair.mTotalCharmValue = CommonChatMessage.unBoxValueSafely(pbPair.totalCharmValue);
        entLovePair.mTemplateId = CommonChatMessage.unBoxValueSafely(pbPair.templateId);

        return entLovePair;
    }

    /**
     * Shared response fields plus the pair list, which is null when the reply has no pairs.
     */
    public static CommonEntLovePairRsp convertLovePairRsp(LovePairRsp pbLovePairRsp) {
        if (pbLovePairRsp == null) {
            return null;
        }
        CommonEntLovePairRsp lovePairRsp = new CommonEntLovePairRsp();
        // BaseCommonChatRsp基础属性
        lovePairRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbLovePairRsp.uniqueId);
        lovePairRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbLovePairRsp.resultCode);
        lovePairRsp.mReason = pbLovePairRsp.reason;
        // 自身属性..
        lovePairRsp.mPairList = convertLovePairs(pbLovePairRsp.pairs);
        return lovePairRsp;
    }

    /**
     * Unlike the join and connect replies, no mic number or timestamp is copied, and the SDK
     * conversion is called with true instead of false.
     */
    public static CommonEntPresideRsp convertPresideRsp(PresideRsp pbPresideRsp) {
        if (pbPresideRsp == null) {
            return null;
        }
        CommonEntPresideRsp presideRsp = new CommonEntPresideRsp();
        // BaseCommonChatRsp基础属性
        presideRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbPresideRsp.uniqueId);
        presideRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbPresideRsp.resultCode);
        presideRsp.mReason = pbPresideRsp.reason;
        // 自身属性..
        presideRsp.mSdkInfo = ChatMessageConverter.convertStreamSdkInfo(pbPresideRsp.sdkInfo, true, XmBusinessMode.PiaXi);
        presideRsp.mMuteType = ChatMessageConverter.toMuteTypeCode(pbPresideRsp.muteType);
        presideRsp.mUserStatus = ChatMessageConverter.toUserStatusCode(pbPresideRsp.status);
        return presideRsp;
    }

    /**
     * Requires the nested userInfo; without it the whole entry is null. Most fields come from
     * userInfo, while the charm value sits on the outer EntUserInfo.
     */
    public static CommonEntUserInfo convertEntUserInfo(EntUserInfo pbUser) {
        if (pbUser == null || pbUser.userInfo == null) {
            return null;
        }
        CommonEntUserInfo entUser = new CommonEntUserInfo();
        entUser.mUid = CommonChatMessage.unBoxValueSafely(pbUser.userInfo.userId);
        entUser.mNickname = pbUser.userInfo.nickName;
        entUser.mWealthLevel = CommonChatMessage.unBoxValueSafely(pbUser.userInfo.level);
        // Tags are assigned by reference, so when present mTags is the protocol message's own
        // list.
        entUser.mTags = pbUser.userInfo.tags;
        entUser.mFansCard = ChatMessageConverter.convertFansCard(pbUser.userInfo.fansCard);
        entUser.mBubbleType = CommonChatMessage.unBoxValueSafely(pbUser.userInfo.bubbleType);
        entUser.mHangerType = CommonChatMessage.unBoxValueSafely(pbUser.userInfo.hangerType);
        // A missing tag list becomes a new empty ArrayList, so mTags is never null on a returned
        // object.
        if (entUser.mTags == null) {
            entUser.mTags = new ArrayList<>();
        }
        entUser.mCharmValue = CommonChatMessage.unBoxValueSafely(pbUser.charmValue);
        return entUser;
    }

    /**
     * Shared response fields plus the queue's role, entries and timestamp. mWaitType reuses
     * toUserTypeValue, and mWaitUserList is never null because convertWaitUsers always returns a
     * list.
     */
    public static CommonEntWaitUserRsp convertWaitUserRsp(WaitUserRsp pbWaitUserRsp) {
        if (pbWaitUserRsp == null) {
            return null;
        }
        CommonEntWaitUserRsp waitUserRsp = new CommonEntWaitUserRsp();
        waitUserRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbWaitUserRsp.uniqueId);
        waitUserRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbWaitUserRsp.resultCode);
        waitUserRsp.mReason = pbWaitUserRsp.reason;
        waitUserRsp.mWaitType = toUserTypeValue(pbWaitUserRsp.userType);
        waitUserRsp.mWaitUserList = convertWaitUsers(pbWaitUserRsp.waitUsers);
        waitUserRsp.mTimestamp = CommonChatMessage.unBoxValueSafely(pbWaitUserRsp.timestamp);
        return waitUserRsp;
    }

    public static CommonEntWaitUserUpdateMessage convertWaitUserUpdate(WaitUserUpdate pbWaitUserUpdate) {
        if (pbWaitUserUpdate == null) {
            return null;
        }
        CommonEntWaitUserUpdateMessage waitUserUpdate = new CommonEntWaitUserUpdateMessage();
        waitUserUpdate.mAppId = CommonChatMessage.unBoxValueSafely(pbWaitUserUpdate.appId);
        waitUserUpdate.mRoomId = CommonChatMessage.unBoxValueSafely(pbWaitUserUpdate.roomId);
        // Same role mapping as toUserTypeValue, written out inline: mic user 0, guest 1, host 2,
        // and anything else, null included, 0.
        if (pbWaitUserUpdate.userType == UserType.USER_TYPE_MICUSER) {
            waitUserUpdate.mUserType = 0;
        } else if (pbWaitUserUpdate.userType == UserType.USER_TYPE_GUEST) {
            waitUserUpdate.mUserType = 1;
        } else if (pbWaitUserUpdate.userType == UserType.USER_TYPE_PRESIDE) {
            waitUserUpdate.mUserType = 2;
        } else {
            waitUserUpdate.mUserType = 0;
        }

        // waitUser is null here if the update carries no user. mIsJoin tells whether the entry
        // joined or left the queue, going by its name only.
        waitUserUpdate.mWaitUser = convertWaitUser(pbWaitUserUpdate.waitUser);
        waitUserUpdate.mIsJoin = CommonChatMessage.unBoxValueSafely(pbWaitUserUpdate.isJoin);
        waitUserUpdate.mTimestamp = CommonChatMessage.unBoxValueSafely(pbWaitUserUpdate.timestamp);
        return waitUserUpdate;
    }

    /**
     * End of a gift combo: sender, receivers, gift id, quantity and the conseUnifiedNo key are
     * copied, but no hits, duration or charm increase.
     */
    public static CommonQuaveTraComboOverMessage convertDirectGiftComboOver(DirectGiftComboOver pb) {
        if (pb == null) {
            return null;
        }
        CommonQuaveTraComboOverMessage giftComboOverMessage = new CommonQuaveTraComboOverMessage();
        giftComboOverMessage.mAppId = CommonChatMessage.unBoxValueSafely(pb.appId);
        giftComboOverMessage.mRoomId = CommonChatMessage.unBoxValueSafely(pb.roomId);
        giftComboOverMessage.mSender = ChatMessageConverter.convertUser(pb.sender);
        // mReceiverList is null when there are no receivers with user info.
        giftComboOverMessage.mReceiverList = convertEntUserInfos(pb.receivers);
        giftComboOverMessage.mConseUnifiedNo = pb.conseUnifiedNo;
        giftComboOverMessage.mGiftId = CommonChatMessage.unBoxValueSafely(pb.giftId);
        giftComboOverMessage.mQuantity = CommonChatMessage.unBoxValueSafely(pb.quantity);
        giftComboOverMessage.mTimestamp = CommonChatMessage.unBoxValueSafely(pb.timeStamp);
        return giftComboOverMessage;
    }

    /**
     * Per-send gift message: sender and receivers are converted, numeric fields are unwrapped, and
     * extData and the replacement frames are carried along for rendering.
     */
    public static CommonQuaveTraMessage convertDirectGiftMsg(DirectGiftMsg pb) {
        if (pb == null) {
            return null;
        }
        // Debug logging of hits and conseUnifiedNo before conversion; it has no effect on the
        // result.
        Logger.d("qmc_30", "hits " + pb.hits + "， " + pb.conseUnifiedNo);
        Logger.d("qmc_30", "hits " + DirectGiftMsg.class.getSimpleName());
        CommonQuaveTraMessage giftMessage = new CommonQuaveTraMessage();
        giftMessage.mAppId = CommonChatMessage.unBoxValueSafely(pb.appId);
        giftMessage.mRoomId = CommonChatMessage.unBoxValueSafely(pb.roomId);
        giftMessage.mSender = ChatMessageConverter.convertUser(pb.sender);
        giftMessage.mReceiverList = convertEntUserInfos(pb.receivers);
        giftMessage.mConseUnifiedNo = pb.conseUnifiedNo;
        // pb.hits is assigned directly rather than through unBoxValueSafely, unlike the numeric
        // fields around it.
        giftMessage.mHits = pb.hits;
        giftMessage.mGiftId = CommonChatMessage.unBoxValueSafely(pb.giftId);
        giftMessage.mQuantity = CommonChatMessage.unBoxValueSafely(pb.quantity);
        giftMessage.mDuration = CommonChatMessage.unBoxValueSafely(pb.duration);
        giftMessage.mAddCharmValue = CommonChatMessage.unBoxValueSafely(pb.addCharmValue);
        giftMessage.mTimestamp = CommonChatMessage.unBoxValueSafely(pb.timeStamp);
        giftMessage.mIsToAll = CommonChatMessage.unBoxValueSafely(pb.isToAll);
        giftMessage.mNobleTemplateId = CommonChatMessage.unBoxValueSafely(pb.nobleTemplateId);
        // 扩展字段
        giftMessage.extData = pb.extData;
        // 替换帧
        giftMessage.replaceFrameBean = convertAnimateReplaces(pb.replace);
        // replaceFrameBean is null only when pb.replace was null; an empty replace list yields an
        // empty list.
        return giftMessage;
    }

    /**
     * Clear-charm reply, reduced to the shared response fields; no charm values are read.
     */
    public static BaseCommonChatRsp convertCleanCharmValueRsp(CleanCharmValueRsp pbCleanCharmValueRsp) {
        if (pbCleanCharmValueRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbCleanCharmValueRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbCleanCharmValueRsp.resultCode);
        commonChatRsp.mReason = pbCleanCharmValueRsp.reason;
        return commonChatRsp;
    }

    /**
     * A plain connect reply maps only to the base response, unlike convertFastConnectRsp and
     * convertInviteConnectRsp, which also carry SDK info and mic data.
     */
    public static BaseCommonChatRsp convertConnectRsp(ConnectRsp pbConnectRsp) {
        if (pbConnectRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbConnectRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbConnectRsp.resultCode);
        commonChatRsp.mReason = pbConnectRsp.reason;
        return commonChatRsp;
    }

    /**
     * Extra-time reply with no time value read; battle time comes through convertBattleTime.
     */
    public static BaseCommonChatRsp convertExtraTimeRsp(ExtraTimeRsp pbExtraTimeRsp) {
        if (pbExtraTimeRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbExtraTimeRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbExtraTimeRsp.resultCode);
        commonChatRsp.mReason = pbExtraTimeRsp.reason;
        return commonChatRsp;
    }

    /**
     * Hang-up reply, reduced to id, result code and reason.
     */
    public static BaseCommonChatRsp convertHangUpRsp(HangUpRsp pbHangUpRsp) {
        if (pbHangUpRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbHangUpRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbHangUpRsp.resultCode);
        commonChatRsp.mReason = pbHangUpRsp.reason;
        return commonChatRsp;
    }

    /**
     * Invite-join reply; the invite details themselves arrive through convertInviteMsg.
     */
    public static BaseCommonChatRsp convertInviteJoinRsp(InviteJoinRsp pbInviteJoinRsp) {
        if (pbInviteJoinRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbInviteJoinRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbInviteJoinRsp.resultCode);
        commonChatRsp.mReason = pbInviteJoinRsp.reason;
        return commonChatRsp;
    }

    /**
     * Invite-reject reply; the rejection text for the other side arrives through
     * convertInviteResultMsg.
     */
    public static BaseCommonChatRsp convertInviteRejectRsp(InviteRejectRsp pbInviteRejectRsp) {
        if (pbInviteRejectRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbInviteRejectRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbInviteRejectRsp.resultCode);
        commonChatRsp.mReason = pbInviteRejectRsp.reason;
        return commonChatRsp;
    }

    /**
     * Leave reply, with the same three-field mapping as the other base-response converters.
     */
    public static BaseCommonChatRsp convertLeaveRsp(LeaveRsp pbLeaveRsp) {
        if (pbLeaveRsp == null) {
            return null;
        }
        BaseCommonChatRsp commonChatRsp = new BaseCommonChatRsp();
        commonChatRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(pbLeaveRsp.uniqueId);

        commonChatRsp.mResultCode = CommonChatMessage.unBoxValueSafely(pbLeaveRsp.resultCode);
        commonChatRsp.mReason = pbLeaveRsp.reason;
        return commonChatRsp;
    }
}
