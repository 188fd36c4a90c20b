/*
 * Converts incoming protocol messages from the PK.Draberex and PK.DrameRo packages into the app's
 * Common* and chat entity objects, using only static methods that keep no state, so they can be
 * called in any order. Public entry points such as toPanelSync, toPanelSyncV2, toPropPanel and
 * toBaseCommonChatRsp each build a fresh target object and hand every nested message to a private
 * helper. A panel sync, for example, flows down through toAnchorInfo, toPropPanel and finally
 * toTimeCalibration. Nearly every mapper returns null for a null input, while the prop-panel list
 * helpers return an empty list instead. Boxed wire fields are unboxed through
 * CommonChatMessage.unBoxValueSafely, and object or string fields are copied by reference.
 */
package app.elretra.convert;

import PK.Draberex.AdditionalResult;
import PK.Draberex.AnchorInfo;
import PK.Draberex.Buff;
import PK.Draberex.CollectTask;
import PK.Draberex.CollectTaskUser;
import PK.Draberex.EggTask;
import PK.Draberex.ForceClosePkInfo;
import PK.Draberex.KillStatus;
import PK.Draberex.ManualUserInfo;
import PK.Draberex.MicPkScore;
import PK.Draberex.PkReport;
import PK.Draberex.PredictionInfo;
import PK.Draberex.PropAcquireUser;
import PK.Draberex.PropAssistBonus;
import PK.Draberex.PropAssistBonusResult;
import PK.Draberex.PropAssistTask;
import PK.Draberex.PropAssistTaskFail;
import PK.Draberex.PropAssistTaskHint;
import PK.Draberex.PropAssistTaskSuccess;
import PK.Draberex.PropEggCollect;
import PK.Draberex.PropEggCollectHint;
import PK.Draberex.PropEggResult;
import PK.Draberex.PropFirstDelivery;
import PK.Draberex.PropFirstDeliveryHint;
import PK.Draberex.PropFirstDeliveryResult;
import PK.Draberex.PropKill;
import PK.Draberex.PropKillFail;
import PK.Draberex.PropKillHint;
import PK.Draberex.PropTaskCollect;
import PK.Draberex.PropTaskCollectHint;
import PK.Draberex.PropTaskResult;
import PK.Draberex.PropUsed;
import PK.Draberex.PropUsedV2;
import PK.Draberex.RevengeInfo;
import PK.Draberex.SupplyPackage;
import PK.Draberex.TimeCalibration;
import PK.Draberex.UserInfo;
import PK.DrameRo.CancelMatchRsp;
import PK.DrameRo.InviteAcceptRsp;
import PK.DrameRo.InviteCancelRsp;
import PK.DrameRo.InvitePkRsp;
import PK.DrameRo.InviteRejectRsp;
import PK.DrameRo.InviteeResultMsg;
import PK.DrameRo.InviteeSyncMsg;
import PK.DrameRo.InviterResultMsg;
import PK.DrameRo.MicPkInviteAcceptRsp;
import PK.DrameRo.MicPkInviteRejectRsp;
import PK.DrameRo.MicPkInviteeSyncMsg;
import PK.DrameRo.MicPkInviterResultMsg;
import PK.DrameRo.MicPkPanelScore;
import PK.DrameRo.MicPkPanelSyncRsp;
import PK.DrameRo.MicPkResult;
import PK.DrameRo.MicPkRsp;
import PK.DrameRo.MicPkStopRsp;
import PK.DrameRo.MicStatusSyncRsp;
import PK.DrameRo.OverPkRsp;
import PK.DrameRo.PanelAnimate;
import PK.DrameRo.PanelScore;
import PK.DrameRo.PanelSyncRsp;
import PK.DrameRo.PanelSyncRspV2;
import PK.DrameRo.PkRankChange;
import PK.DrameRo.PkResult;
import PK.DrameRo.PropPanel;
import PK.DrameRo.PropPanelV2;
import PK.DrameRo.QuitPkRsp;
import PK.DrameRo.StartMatchRsp;

import com.squareup.wire.Message;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPredictInfo;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotifyV2;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkRevengeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import live.pk.entity.CommonAdditionalResult;
import live.pk.entity.CommonForceClosePkInfo;
import live.pk.entity.CommonMicPkInviteeSyncMsg;
import live.pk.entity.CommonPkUserTag;
import live.pk.entity.CommonMicPkPanelScore;
import live.pk.entity.CommonMicPkPanelSyncRsp;
import live.pk.entity.CommonPkAnchorWrapper;
import live.pk.entity.CommonMicPkScores;
import live.pk.entity.CommonPkAnchorInfo;
import live.pk.entity.CommonPkBadge;
import live.pk.entity.CommonPkSettlement;
import live.pk.entity.CommonPkRewardTitle;
import live.pk.entity.CommonPkUserInfo;
import live.pk.entity.CommonPkMicStatusRsp;
import live.pk.entity.CommonPkNotice;
import live.pk.entity.CommonPkDetail;
import live.pk.entity.CommonPkPanelSyncRsp;
import live.pk.entity.CommonPkRoomInfo;
import live.pk.entity.CommonPkResultNotify;
import live.pk.entity.CommonPkTimeRsp;
import live.pk.entity.CommonPkPunishment;

/**
 * PK协议映射工具类
 */
public class PkProtoMapper {
    /**
     * Builds a user entity from a ManualUserInfo. Unlike the other user mappers here, it replaces
     * a null nickname, fmNo or coverUrl with an empty string, so toInviteeSync hands out users
     * with non-null text fields whenever the wire user exists.
     */
    private static CommonPkUserInfo toManualUserInfo(ManualUserInfo userInfo) {
        if (userInfo == null)
            return null;
        CommonPkUserInfo commonPkUserInfo = new CommonPkUserInfo();
        commonPkUserInfo.uid = CommonChatMessage.unBoxValueSafely(userInfo.userId);
        // Example: a null wire nickname becomes "", while "abc" is copied unchanged; the numeric
        // ids, count and app id go through unBoxValueSafely instead of a null check.
        commonPkUserInfo.nickname = userInfo.nickname != null ? userInfo.nickname : "";
        commonPkUserInfo.fmNo = userInfo.fmNo != null ? userInfo.fmNo : "";
        commonPkUserInfo.onlineCount = CommonChatMessage.unBoxValueSafely(userInfo.onlineCnt);
        commonPkUserInfo.appId = CommonChatMessage.unBoxValueSafely(userInfo.appId);
        commonPkUserInfo.roomId = CommonChatMessage.unBoxValueSafely(userInfo.roomId);
        commonPkUserInfo.coverUrl = userInfo.coverUrl != null ? userInfo.coverUrl : "";
        return commonPkUserInfo;
    }

    /**
     * Turns a mic-PK inviter result into a user tag. The numeric resultType becomes tagType, and
     * the msg text becomes tagName; that text is copied as is and may be null.
     */
    public static CommonPkUserTag toMicPkInviterResult(MicPkInviterResultMsg inviterResultMsg) {
        if (inviterResultMsg == null)
            return null;

        CommonPkUserTag commonPkUserTag = new CommonPkUserTag();
        commonPkUserTag.tagType = CommonChatMessage.unBoxValueSafely(inviterResultMsg.resultType);
        commonPkUserTag.tagName = inviterResultMsg.msg;

        return commonPkUserTag;
    }

    /**
     * Builds a mic-PK score panel by converting every MicPkScore entry into a CommonMicPkScores in
     * input order, so index i of the result matches index i of micPkScores.
     */
    public static CommonMicPkPanelScore toMicPkPanelScore(MicPkPanelScore micPkPanelScore){
        if (micPkPanelScore == null) {
            return null;
        }
        CommonMicPkPanelScore commonMicPkPanelScore = new CommonMicPkPanelScore();
        // The panel-level score setter is fed from the message's timeStamp field, not from any
        // score field. A change here alters what callers read back through that score.
        commonMicPkPanelScore.setScore(CommonChatMessage.unBoxValueSafely(micPkPanelScore.timeStamp));
        List<CommonMicPkScores> list = new ArrayList<>();
        // Precondition: micPkScores must be a list, though it may be empty. An empty list yields a
        // panel whose score list is a new empty ArrayList.
        for (MicPkScore score : micPkPanelScore.micPkScores) {
            CommonMicPkScores commonMicPkScore = new CommonMicPkScores();
            commonMicPkScore.setScore(CommonChatMessage.unBoxValueSafely(score.score));
            commonMicPkScore.setRank(CommonChatMessage.unBoxValueSafely(score.rank));
            commonMicPkScore.mUid = CommonChatMessage.unBoxValueSafely(score.userId);
            commonMicPkScore.mNickname = score.nickName;
            // firstKillUser and userScoreInfos are passed through without conversion, so consumers
            // of CommonMicPkScores work with the types that the wire message carries.
            commonMicPkScore.setScoreInfo(score.firstKillUser);
            // Copies userScoreInfos into a new ArrayList so the entity owns its own list, and
            // later additions to it do not reach the message's list.
            commonMicPkScore.setScoreInfos(new ArrayList<>(score.userScoreInfos));
            list.add(commonMicPkScore);
        }
        commonMicPkPanelScore.setMicPkScores(list);
        return commonMicPkPanelScore;
    }

    /**
     * Maps a mic-PK panel sync response. The base response fields (unique id, result code, reason)
     * come first, then the PK id, status and mode, then the anchor list and the timing trio.
     */
    public static CommonMicPkPanelSyncRsp toMicPkPanelSync(MicPkPanelSyncRsp micPkPanelSyncRsp){
        if (micPkPanelSyncRsp == null) {
            return null;
        }
        CommonMicPkPanelSyncRsp commonMicPkPanelSyncRsp = new CommonMicPkPanelSyncRsp();
        commonMicPkPanelSyncRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(micPkPanelSyncRsp.uniqueId);
        commonMicPkPanelSyncRsp.mResultCode = CommonChatMessage.unBoxValueSafely(micPkPanelSyncRsp.resultCode);
        commonMicPkPanelSyncRsp.mReason = micPkPanelSyncRsp.reason;
        commonMicPkPanelSyncRsp.pkId = CommonChatMessage.unBoxValueSafely(micPkPanelSyncRsp.pkId);
        commonMicPkPanelSyncRsp.pkStatus = CommonChatMessage.unBoxValueSafely(micPkPanelSyncRsp.pkStatus);
        commonMicPkPanelSyncRsp.mode = CommonChatMessage.unBoxValueSafely(micPkPanelSyncRsp.mode);
        // Uses the list mapper toAnchorInfos, which copies rank and the three frame fields. It
        // does not copy appId, coverUrl, winStreak, winLevel or the template ids that toAnchorInfo
        // fills, so a field a mic-PK anchor needs must be added in both places.
        commonMicPkPanelSyncRsp.anchorInfos = toAnchorInfos(micPkPanelSyncRsp.anchorInfos);
        // startTime, totalTime and timestamp are copied side by side, the same trio that
        // toTimeCalibration copies for nested parts.
        commonMicPkPanelSyncRsp.startTime = CommonChatMessage.unBoxValueSafely(micPkPanelSyncRsp.startTime);
        commonMicPkPanelSyncRsp.totalTime = CommonChatMessage.unBoxValueSafely(micPkPanelSyncRsp.totalTime);
        commonMicPkPanelSyncRsp.timestamp = CommonChatMessage.unBoxValueSafely(micPkPanelSyncRsp.timeStamp);
        return commonMicPkPanelSyncRsp;
    }

    /**
     * Wraps a mic-PK result. The pkId goes on the wrapper through its setter, and the anchor
     * fields are copied inline into a new CommonPkAnchorInfo rather than through toAnchorInfo.
     */
    public static CommonPkAnchorWrapper toMicPkResult(MicPkResult micPkResult){
        if (micPkResult == null) {
            return null;
        }
        CommonPkAnchorWrapper commonPkAnchorWrapper = new CommonPkAnchorWrapper();
        commonPkAnchorWrapper.setPkId(CommonChatMessage.unBoxValueSafely(micPkResult.pkId));
        // The anchor object is created before the null check and attached regardless, so the
        // wrapper is always given a non-null anchor. Without a wire anchorInfo, it holds a freshly
        // constructed CommonPkAnchorInfo with no fields assigned.
        CommonPkAnchorInfo commonPkAnchorInfo = new CommonPkAnchorInfo();
        if (micPkResult.anchorInfo != null) {
            // Copies nine fields, including rank, but none of the grade, frame or template fields
            // that toAnchorInfo handles.
            commonPkAnchorInfo.mUid = CommonChatMessage.unBoxValueSafely(micPkResult.anchorInfo.userId);
            commonPkAnchorInfo.mNickname = micPkResult.anchorInfo.nickname;
            commonPkAnchorInfo.roomId = CommonChatMessage.unBoxValueSafely(micPkResult.anchorInfo.roomId);
            commonPkAnchorInfo.score = CommonChatMessage.unBoxValueSafely(micPkResult.anchorInfo.score);
            commonPkAnchorInfo.pkResult = CommonChatMessage.unBoxValueSafely(micPkResult.anchorInfo.pkResult);
            commonPkAnchorInfo.mute = CommonChatMessage.unBoxValueSafely(micPkResult.anchorInfo.mute);
            commonPkAnchorInfo.bounty = CommonChatMessage.unBoxValueSafely(micPkResult.anchorInfo.bounty);
            commonPkAnchorInfo.mediaType = CommonChatMessage.unBoxValueSafely(micPkResult.anchorInfo.mediaType);
            commonPkAnchorInfo.rank = CommonChatMessage.unBoxValueSafely(micPkResult.anchorInfo.rank);
        }
        commonPkAnchorWrapper.setAnchorInfo(commonPkAnchorInfo);
        return commonPkAnchorWrapper;
    }

    /**
     * Converts an inviter result into a reward-title entity by copying resultType (unboxed) and
     * msg (as is). Returns null only for a null message.
     */
    public static CommonPkRewardTitle toInviterResult(InviterResultMsg inviterResultMsg){
        if (inviterResultMsg == null) {
            return null;
        }
        CommonPkRewardTitle commonPkRewardTitle = new CommonPkRewardTitle();
        commonPkRewardTitle.resultType = CommonChatMessage.unBoxValueSafely(inviterResultMsg.resultType);
        commonPkRewardTitle.msg = inviterResultMsg.msg;
        return commonPkRewardTitle;
    }

    /**
     * Maps a mic status sync response: the base result fields, then the PK and room ids, mode, mic
     * status and the visitor's user id, stream id, media type and mute flag. The stream id string
     * is copied unchanged and may be null.
     */
    public static CommonPkMicStatusRsp toMicStatusSync(MicStatusSyncRsp micStatusSyncRsp){
        if (micStatusSyncRsp == null) {
            return null;
        }
        CommonPkMicStatusRsp commonPkMicStatusRsp = new CommonPkMicStatusRsp();
        commonPkMicStatusRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(micStatusSyncRsp.uniqueId);
        commonPkMicStatusRsp.mResultCode = CommonChatMessage.unBoxValueSafely(micStatusSyncRsp.resultCode);
        commonPkMicStatusRsp.mReason = micStatusSyncRsp.reason;
        commonPkMicStatusRsp.mPkId = CommonChatMessage.unBoxValueSafely(micStatusSyncRsp.pkId);
        commonPkMicStatusRsp.mRoomId = CommonChatMessage.unBoxValueSafely(micStatusSyncRsp.roomId);
        commonPkMicStatusRsp.mode = CommonChatMessage.unBoxValueSafely(micStatusSyncRsp.mode);
        commonPkMicStatusRsp.mMicStatus = CommonChatMessage.unBoxValueSafely(micStatusSyncRsp.micStatus);
        commonPkMicStatusRsp.mVisitorUserId = CommonChatMessage.unBoxValueSafely(micStatusSyncRsp.visitorUserId);
        commonPkMicStatusRsp.mVisitorStreamId = micStatusSyncRsp.visitorStreamId;
        commonPkMicStatusRsp.visitorMediaType = CommonChatMessage.unBoxValueSafely(micStatusSyncRsp.visitorMediaType);
        commonPkMicStatusRsp.mute = CommonChatMessage.unBoxValueSafely(micStatusSyncRsp.mute);
        return commonPkMicStatusRsp;
    }

    /**
     * Same two-field shape as toInviterResult, but it reads an InviteeResultMsg and targets a
     * CommonPkBadge.
     */
    public static CommonPkBadge toInviteeResult(InviteeResultMsg inviteeResultMsg) {
        if (inviteeResultMsg == null) {
            return null;
        }
        CommonPkBadge commonPkBadge = new CommonPkBadge();
        commonPkBadge.resultType = CommonChatMessage.unBoxValueSafely(inviteeResultMsg.resultType);
        commonPkBadge.msg = inviteeResultMsg.msg;
        return commonPkBadge;
    }

    /**
     * Converts a panel animation notice. The wire txt field becomes text, and animateType,
     * templateId and roomId are unboxed.
     */
    public static CommonPkNotice toPanelAnimate(PanelAnimate panelAnimate) {
        if (panelAnimate == null) {
            return null;
        }
        CommonPkNotice commonPkNotice = new CommonPkNotice();
        commonPkNotice.animateType = CommonChatMessage.unBoxValueSafely(panelAnimate.animateType);
        commonPkNotice.templateId = CommonChatMessage.unBoxValueSafely(panelAnimate.templateId);
        commonPkNotice.text = panelAnimate.txt;
        commonPkNotice.roomId = CommonChatMessage.unBoxValueSafely(panelAnimate.roomId);
        return commonPkNotice;
    }

    /**
     * Builds the score detail of a two-room PK from a PanelScore, keeping the home side and the
     * visitor side in parallel fields.
     */
    public static CommonPkDetail toPanelScore(PanelScore panelScore){
        if (panelScore == null)
            return null;
        CommonPkDetail commonPkDetail = new CommonPkDetail();
        commonPkDetail.homeRoomId = CommonChatMessage.unBoxValueSafely(panelScore.homeRoomId);
        commonPkDetail.homeScore = CommonChatMessage.unBoxValueSafely(panelScore.homeScore);
        commonPkDetail.visitorRoomId = CommonChatMessage.unBoxValueSafely(panelScore.visitorRoomId);
        commonPkDetail.visitorScore = CommonChatMessage.unBoxValueSafely(panelScore.visitorScore);
        commonPkDetail.timestamp = CommonChatMessage.unBoxValueSafely(panelScore.timeStamp);
        // The same homeUserScoreInfo reference is stored in both homeUserScoreInfo and
        // homeUserScores, and likewise for the visitor, so each pair points at one object.
        // Changing its contents through one field shows through the other.
        commonPkDetail.homeUserScoreInfo = panelScore.homeUserScoreInfo;
        commonPkDetail.visitorUserScoreInfo = panelScore.visitorUserScoreInfo;
        commonPkDetail.homeUserScores = panelScore.homeUserScoreInfo;
        commonPkDetail.visitorUserScores = panelScore.visitorUserScoreInfo;
        // First-kill users are passed through unconverted. The supply package, by contrast, goes
        // through toSupplyPackage and is null when the message has none.
        commonPkDetail.homeFirstKillUser = panelScore.homeFirstKillUser;
        commonPkDetail.visitorFirstKillUser = panelScore.visitorFirstKillUser;
        commonPkDetail.supplyPackage = toSupplyPackage(panelScore.supplyPackage);
        return commonPkDetail;
    }

    /**
     * Builds a settlement entity from an invitee sync message: four time values, both users and
     * the media type. Returns null only for a null message.
     */
    public static CommonPkSettlement toInviteeSync(InviteeSyncMsg inviteeSyncMsg){
        if (inviteeSyncMsg == null)
            return null;
        CommonPkSettlement commonPkSettlement = new CommonPkSettlement();
        commonPkSettlement.startTime = CommonChatMessage.unBoxValueSafely(inviteeSyncMsg.startTime);
        commonPkSettlement.totalTime = CommonChatMessage.unBoxValueSafely(inviteeSyncMsg.totalTime);
        commonPkSettlement.timestamp = CommonChatMessage.unBoxValueSafely(inviteeSyncMsg.timeStamp);
        commonPkSettlement.pkTime = CommonChatMessage.unBoxValueSafely(inviteeSyncMsg.pkTime);
        // Both users go through toManualUserInfo. Each is null when absent on the wire; otherwise
        // it has a non-null nickname, fmNo and coverUrl.
        commonPkSettlement.inviteeUserInfo = toManualUserInfo(inviteeSyncMsg.inviteeUserInfo);
        commonPkSettlement.inviterUserInfo = toManualUserInfo(inviteeSyncMsg.inviterUserInfo);
        commonPkSettlement.mediaType = CommonChatMessage.unBoxValueSafely(inviteeSyncMsg.mediaType);
        return commonPkSettlement;
    }

    /**
     * 负责将wire的MicPkInviteeSyncMsg转为 CommonMicPkInviteeSyncMsg
     */
    public static CommonMicPkInviteeSyncMsg toMicPkInviteeSync(MicPkInviteeSyncMsg micPkInviteeSyncMsg){
        // The result is a new object whose inviter and userInfos are still null when the wire
        // message lacks them. Only the time fields are always unboxed into values.
        if (micPkInviteeSyncMsg == null)
            return null;
        CommonMicPkInviteeSyncMsg commonMicPkInviteeSyncMsg = new CommonMicPkInviteeSyncMsg();
        commonMicPkInviteeSyncMsg.inviter = toUserInfo(micPkInviteeSyncMsg.inviter);
        commonMicPkInviteeSyncMsg.startTime = CommonChatMessage.unBoxValueSafely(micPkInviteeSyncMsg.startTime);
        commonMicPkInviteeSyncMsg.timestamp = CommonChatMessage.unBoxValueSafely(micPkInviteeSyncMsg.timeStamp);
        commonMicPkInviteeSyncMsg.totalTime = CommonChatMessage.unBoxValueSafely(micPkInviteeSyncMsg.totalTime);
        commonMicPkInviteeSyncMsg.pkTime = CommonChatMessage.unBoxValueSafely(micPkInviteeSyncMsg.pkTime);
        // Unlike the prop-panel list helpers, toUserInfoList returns null for a null list rather
        // than an empty one, so readers of userInfos must check for null.
        commonMicPkInviteeSyncMsg.userInfos = toUserInfoList(micPkInviteeSyncMsg.userInfos);
        return commonMicPkInviteeSyncMsg;
    }

    /**
     * Fills the PK result notice with the pkId, the home anchor only, a numeric kill status, the
     * additional result and the result template id.
     */
    public static CommonPkResultNotify toPkResult(PkResult pkResult) {
        if (pkResult == null)
            return null;
        CommonPkResultNotify commonPkResultNotify = new CommonPkResultNotify();
        commonPkResultNotify.pkId = CommonChatMessage.unBoxValueSafely(pkResult.pkId);
        commonPkResultNotify.homeAnchorInfo = toAnchorInfo(pkResult.homeAnchorInfo);
        // killStatus is flattened to an int by toKillStatusCode: none gives 0, lead gives 1 and
        // lag gives 2. A null or unrecognised status also gives 0.
        commonPkResultNotify.killStatus = toKillStatusCode(pkResult.killStatus);
        commonPkResultNotify.additionalResult = toAdditionalResult(pkResult.additionalResult);
        // The wire name resultTmpId maps to resultTemplateId.
        commonPkResultNotify.resultTemplateId = CommonChatMessage.unBoxValueSafely(pkResult.resultTmpId);
        return commonPkResultNotify;
    }

    /**
     * Converts the first panel sync format into CommonPkPanelSyncRsp, filling the V1 prop panel
     * together with revenge, prediction, match and streak details. toPanelSyncV2 fills the same
     * class with a different set of fields.
     */
    public static CommonPkPanelSyncRsp toPanelSync(PanelSyncRsp panelSyncRsp) {
        if (panelSyncRsp == null)
            return null;
        CommonPkPanelSyncRsp baseRsp = new CommonPkPanelSyncRsp();
        baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(panelSyncRsp.uniqueId);
        baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(panelSyncRsp.resultCode);
        baseRsp.mReason = panelSyncRsp.reason;
        baseRsp.pkId = CommonChatMessage.unBoxValueSafely(panelSyncRsp.pkId);
        baseRsp.pkStatus = CommonChatMessage.unBoxValueSafely(panelSyncRsp.pkStatus);
        baseRsp.mode = CommonChatMessage.unBoxValueSafely(panelSyncRsp.mode);
        // Home and visitor anchors use the single-anchor mapper, so rank is not copied here, but
        // appId, coverUrl and the streak fields are.
        baseRsp.homeAnchorInfo = toAnchorInfo(panelSyncRsp.homeAnchorInfo);
        baseRsp.visitorAnchorInfo = toAnchorInfo(panelSyncRsp.visitorAnchorInfo);
        baseRsp.startTime = CommonChatMessage.unBoxValueSafely(panelSyncRsp.startTime);
        baseRsp.totalTime = CommonChatMessage.unBoxValueSafely(panelSyncRsp.totalTime);
        baseRsp.timestamp = CommonChatMessage.unBoxValueSafely(panelSyncRsp.timeStamp);
        // The whole prop panel is converted eagerly through toPropPanel. A missing panel leaves
        // propPanel null, and this path never assigns propPanelV2.
        baseRsp.propPanel = toPropPanel(panelSyncRsp.propPanel);
        baseRsp.voiceTag = CommonChatMessage.unBoxValueSafely(panelSyncRsp.voiceTag);
        baseRsp.remainNumber = CommonChatMessage.unBoxValueSafely(panelSyncRsp.remainNumber);
        baseRsp.clearTime = CommonChatMessage.unBoxValueSafely(panelSyncRsp.clearTime);
        baseRsp.specialOperationTag = CommonChatMessage.unBoxValueSafely(panelSyncRsp.specialOperationTag);
        baseRsp.matchType = CommonChatMessage.unBoxValueSafely(panelSyncRsp.matchType);
        // Revenge and prediction info each carry their own time calibration, which their mappers
        // convert through toTimeCalibration.
        baseRsp.revengeInfo = toRevengeInfo(panelSyncRsp.revengeInfo);
        baseRsp.predictionInfo = toPredictionInfo(panelSyncRsp.predictionInfo);
        baseRsp.randomPkType = CommonChatMessage.unBoxValueSafely(panelSyncRsp.randomPkType);
        // The wire name winningStreakCnt maps to winningStreakCount; toPanelSyncV2 uses the same
        // pairing.
        baseRsp.winningStreakCount = CommonChatMessage.unBoxValueSafely(panelSyncRsp.winningStreakCnt);
        baseRsp.audioPkShowVideo = CommonChatMessage.unBoxValueSafely(panelSyncRsp.audioPkShowVideo);
        return baseRsp;
    }

    /**
     * Converts the second panel sync format into the same CommonPkPanelSyncRsp type. It sets only
     * the base fields, PK state, anchors, timing, propPanelV2, streak, force-close info and
     * startLigatureTime.
     */
    public static CommonPkPanelSyncRsp toPanelSyncV2(PanelSyncRspV2 panelSyncRspV2) {
        if (panelSyncRspV2 == null) {
            return null;
        }
        // Fields that only the V1 path assigns, such as propPanel, voiceTag, revengeInfo,
        // predictionInfo, matchType and audioPkShowVideo, keep whatever value a new
        // CommonPkPanelSyncRsp starts with.
        CommonPkPanelSyncRsp baseRsp = new CommonPkPanelSyncRsp();
        baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(panelSyncRspV2.uniqueId);
        baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(panelSyncRspV2.resultCode);
        baseRsp.mReason = panelSyncRspV2.reason;
        baseRsp.pkId = CommonChatMessage.unBoxValueSafely(panelSyncRspV2.pkId);
        baseRsp.pkStatus = CommonChatMessage.unBoxValueSafely(panelSyncRspV2.pkStatus);
        baseRsp.mode = CommonChatMessage.unBoxValueSafely(panelSyncRspV2.mode);
        baseRsp.homeAnchorInfo = toAnchorInfo(panelSyncRspV2.homeAnchorInfo);
        baseRsp.visitorAnchorInfo = toAnchorInfo(panelSyncRspV2.visitorAnchorInfo);
        baseRsp.startTime = CommonChatMessage.unBoxValueSafely(panelSyncRspV2.startTime);
        baseRsp.totalTime = CommonChatMessage.unBoxValueSafely(panelSyncRspV2.totalTime);
        baseRsp.timestamp = CommonChatMessage.unBoxValueSafely(panelSyncRspV2.timeStamp);
        // The V2 prop panel goes through toPropPanelV2, whose nested kill, report and buff parts
        // reuse the V1 helper types.
        baseRsp.propPanelV2 = toPropPanelV2(panelSyncRspV2.propPanelV2);

        baseRsp.winningStreakCount = CommonChatMessage.unBoxValueSafely(panelSyncRspV2.winningStreakCnt);

        // Force-close info is null when the message lacks it; otherwise it carries the current and
        // maximum counts.
        baseRsp.forceClosePkInfo = toForceClosePkInfo(panelSyncRspV2.forceClosePkInfo);

        // startLigatureTime is assigned only on this V2 path, never by toPanelSync.
        baseRsp.startLigatureTime = CommonChatMessage.unBoxValueSafely(panelSyncRspV2.startLigatureTime);

        return baseRsp;
    }

    /**
     * Converts a rank-change notice into a room info entity: room and anchor ids, rank, grade,
     * template id, and the txt string as text.
     */
    public static CommonPkRoomInfo toPkRankChange(PkRankChange pkRankChange) {
        if (pkRankChange == null) {
            return null;
        }
        CommonPkRoomInfo commonPkRoomInfo = new CommonPkRoomInfo();
        commonPkRoomInfo.roomId = CommonChatMessage.unBoxValueSafely(pkRankChange.roomId);
        commonPkRoomInfo.anchorId = CommonChatMessage.unBoxValueSafely(pkRankChange.anchorId);
        commonPkRoomInfo.rank = CommonChatMessage.unBoxValueSafely(pkRankChange.rank);
        commonPkRoomInfo.grade = CommonChatMessage.unBoxValueSafely(pkRankChange.grade);
        commonPkRoomInfo.templateId = CommonChatMessage.unBoxValueSafely(pkRankChange.templateId);
        commonPkRoomInfo.text = pkRankChange.txt;
        return commonPkRoomInfo;
    }

    /**
     * Maps a start-match response: the base result fields plus the room id and matchTimeoutMs. The
     * timeout is unboxed without any unit conversion.
     */
    public static CommonPkTimeRsp toStartMatchRsp(StartMatchRsp startMatchRsp) {
        if (startMatchRsp == null) {
            return null;
        }
        CommonPkTimeRsp commonPkTimeRsp = new CommonPkTimeRsp();
        commonPkTimeRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(startMatchRsp.uniqueId);
        commonPkTimeRsp.mResultCode = CommonChatMessage.unBoxValueSafely(startMatchRsp.resultCode);
        commonPkTimeRsp.mReason = startMatchRsp.reason;
        commonPkTimeRsp.roomId = CommonChatMessage.unBoxValueSafely(startMatchRsp.roomId);
        commonPkTimeRsp.matchTimeoutMs = CommonChatMessage.unBoxValueSafely(startMatchRsp.matchTimeoutMs);
        return commonPkTimeRsp;
    }

    /**
     * Sets the current and maximum counts of a force-close info through setters, or returns null
     * when that part is absent.
     */
    private static CommonForceClosePkInfo toForceClosePkInfo(ForceClosePkInfo forceClosePkInfo) {
        if (forceClosePkInfo == null)
            return null;
        CommonForceClosePkInfo commonForceClosePkInfo = new CommonForceClosePkInfo();
        commonForceClosePkInfo.setCurrentNums(CommonChatMessage.unBoxValueSafely(forceClosePkInfo.currentNums));
        commonForceClosePkInfo.setMaxNums(CommonChatMessage.unBoxValueSafely(forceClosePkInfo.maxNums));
        return commonForceClosePkInfo;
    }

    /**
     * Passes the four bonus fields straight to the setters without unBoxValueSafely, unlike most
     * mappers here, so the setters receive the wire values exactly as they are.
     */
    private static CommonAdditionalResult toAdditionalResult(AdditionalResult additionalResult) {
        if (additionalResult == null)
            return null;
        CommonAdditionalResult commonAdditionalResult = new CommonAdditionalResult();
        commonAdditionalResult.setTotal(additionalResult.total);
        commonAdditionalResult.setDailyFirstWin(additionalResult.dailyFirstWin);
        commonAdditionalResult.setEffectiveRoundBonus(additionalResult.effectiveRoundBonus);
        commonAdditionalResult.setEffectiveWinRoundBonus(additionalResult.effectiveWinRoundBonus);
        return commonAdditionalResult;
    }

    /**
     * Maps one UserInfo to a chat user with uid, nickname and invisible flag. It serves the mic-PK
     * inviter in toMicPkInviteeSync and the VIP user in toPkReport.
     */
    private static BaseCommonChatUser toUserInfo(UserInfo userInfo) {
        if (userInfo == null)
            return null;
        BaseCommonChatUser baseCommonChatUser = new BaseCommonChatUser();
        baseCommonChatUser.mUid = CommonChatMessage.unBoxValueSafely(userInfo.userId);
        baseCommonChatUser.mNickname = userInfo.nickname;
        baseCommonChatUser.mInvisible = CommonChatMessage.unBoxValueSafely(userInfo.invisible);
        return baseCommonChatUser;
    }

    /**
     * Converts a user list element by element, preserving order. The loop body repeats toUserInfo,
     * so a field added to one should be added to the other.
     */
    private static List<BaseCommonChatUser> toUserInfoList(List<UserInfo> userInfos) {
        if (userInfos == null)
            return null;
        // A new ArrayList is returned for any non-null input, so an empty input gives an empty
        // list that can still be modified.
        List<BaseCommonChatUser> users = new ArrayList<>();
        for (UserInfo userInfo : userInfos) {
            BaseCommonChatUser baseCommonChatUser = new BaseCommonChatUser();
            baseCommonChatUser.mUid = CommonChatMessage.unBoxValueSafely(userInfo.userId);
            baseCommonChatUser.mNickname = userInfo.nickname;
            baseCommonChatUser.mInvisible = CommonChatMessage.unBoxValueSafely(userInfo.invisible);
            users.add(baseCommonChatUser);
        }
        return users;
    }

    /**
     * 将各类只带通用结果字段的wire响应转为 BaseCommonChatRsp
     */
    public static BaseCommonChatRsp toBaseCommonChatRsp(Message message) {
        // A null input gives null. Any other message gets a new response object, even when its
        // type matches none of the branches below.
        if (message == null) {
            return null;
        }
        // One response object is shared by every branch, and the first matching instanceof check
        // decides which fields fill it.
        BaseCommonChatRsp baseRsp = new BaseCommonChatRsp();
        // Each branch casts to one concrete response type and copies the three shared fields
        // uniqueId, resultCode and reason, with the first two unboxed and reason copied as is.
        if (message instanceof CancelMatchRsp) {
            CancelMatchRsp cancelMatchRsp = (CancelMatchRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(cancelMatchRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(cancelMatchRsp.resultCode);
            baseRsp.mReason = cancelMatchRsp.reason;
            return baseRsp;
        }
        if (message instanceof OverPkRsp) {
            OverPkRsp overPkRsp = (OverPkRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(overPkRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(overPkRsp.resultCode);
            baseRsp.mReason = overPkRsp.reason;
            return baseRsp;
        }
        if (message instanceof QuitPkRsp) {
            QuitPkRsp quitPkRsp = (QuitPkRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(quitPkRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(quitPkRsp.resultCode);
            baseRsp.mReason = quitPkRsp.reason;
            return baseRsp;
        }
        if (message instanceof InvitePkRsp) {
            InvitePkRsp invitePkRsp = (InvitePkRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(invitePkRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(invitePkRsp.resultCode);
            baseRsp.mReason = invitePkRsp.reason;
            return baseRsp;
        }
        if (message instanceof InviteAcceptRsp) {
            InviteAcceptRsp inviteAcceptRsp = (InviteAcceptRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(inviteAcceptRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(inviteAcceptRsp.resultCode);
            baseRsp.mReason = inviteAcceptRsp.reason;
            return baseRsp;
        }
        if (message instanceof InviteRejectRsp) {
            InviteRejectRsp inviteRejectRsp = (InviteRejectRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(inviteRejectRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(inviteRejectRsp.resultCode);
            baseRsp.mReason = inviteRejectRsp.reason;
            return baseRsp;
        }
        if (message instanceof InviteCancelRsp) {
            InviteCancelRsp inviteCancelRsp = (InviteCancelRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(inviteCancelRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(inviteCancelRsp.resultCode);
            baseRsp.mReason = inviteCancelRsp.reason;
            return baseRsp;
        }
        if (message instanceof MicPkRsp) {
            MicPkRsp micPkRsp = (MicPkRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(micPkRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(micPkRsp.resultCode);
            baseRsp.mReason = micPkRsp.reason;
            return baseRsp;
        }
        if (message instanceof MicPkStopRsp) {
            MicPkStopRsp micPkStopRsp = (MicPkStopRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(micPkStopRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(micPkStopRsp.resultCode);
            baseRsp.mReason = micPkStopRsp.reason;
            return baseRsp;
        }
        if (message instanceof MicPkInviteRejectRsp) {
            MicPkInviteRejectRsp micPkInviteRejectRsp = (MicPkInviteRejectRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(micPkInviteRejectRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(micPkInviteRejectRsp.resultCode);
            baseRsp.mReason = micPkInviteRejectRsp.reason;
            return baseRsp;
        }
        // This last branch has no return of its own and falls through to the shared return below
        // with the same effect.
        if (message instanceof MicPkInviteAcceptRsp) {
            MicPkInviteAcceptRsp micPkInviteAcceptRsp = (MicPkInviteAcceptRsp) message;
            baseRsp.mUniqueId = CommonChatMessage.unBoxValueSafely(micPkInviteAcceptRsp.uniqueId);
            baseRsp.mResultCode = CommonChatMessage.unBoxValueSafely(micPkInviteAcceptRsp.resultCode);
            baseRsp.mReason = micPkInviteAcceptRsp.reason;
        }
        // Reached both for MicPkInviteAcceptRsp and for any unlisted message type. In the second
        // case the response carries no copied fields, so a new response type needs its own branch
        // above.
        return baseRsp;
    }

    /**
     * Converts a supply package into a CommonPkPunishment holding the current score, score
     * threshold and package status. It is shared by toPanelScore and toPropPanel.
     */
    public static CommonPkPunishment toSupplyPackage(SupplyPackage supplyPackage) {
        if (supplyPackage == null)
            return null;
        CommonPkPunishment punishment = new CommonPkPunishment();
        punishment.currentScore = CommonChatMessage.unBoxValueSafely(supplyPackage.currentScore);
        punishment.scoreThreshold = CommonChatMessage.unBoxValueSafely(supplyPackage.scoreThreshold);
        punishment.supplyPackageStatus = CommonChatMessage.unBoxValueSafely(supplyPackage.supplyPackageStatus);
        return punishment;
    }

    /**
     * Single-anchor mapper used for the home and visitor anchors in toPkResult, toPanelSync and
     * toPanelSyncV2. It copies the full display set (grade, three frames, two template ids,
     * streak, level, app id, cover) but not rank.
     */
    private static CommonPkAnchorInfo toAnchorInfo(AnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return null;
        }
        CommonPkAnchorInfo commonPkAnchorInfo = new CommonPkAnchorInfo();
        commonPkAnchorInfo.mUid = CommonChatMessage.unBoxValueSafely(anchorInfo.userId);
        commonPkAnchorInfo.mNickname = anchorInfo.nickname;
        commonPkAnchorInfo.roomId = CommonChatMessage.unBoxValueSafely(anchorInfo.roomId);
        commonPkAnchorInfo.score = CommonChatMessage.unBoxValueSafely(anchorInfo.score);
        commonPkAnchorInfo.pkResult = CommonChatMessage.unBoxValueSafely(anchorInfo.pkResult);
        commonPkAnchorInfo.mute = CommonChatMessage.unBoxValueSafely(anchorInfo.mute);
        commonPkAnchorInfo.bounty = CommonChatMessage.unBoxValueSafely(anchorInfo.bounty);
        commonPkAnchorInfo.mediaType = CommonChatMessage.unBoxValueSafely(anchorInfo.mediaType);
        commonPkAnchorInfo.pkGrade = CommonChatMessage.unBoxValueSafely(anchorInfo.pkGrade);
        // The frame fields and coverUrl are copied as references without empty-string defaults, so
        // they stay null whenever they are null on the wire.
        commonPkAnchorInfo.avatarFrame = anchorInfo.avatarFrame;
        commonPkAnchorInfo.videoFrame = anchorInfo.videoFrame;
        commonPkAnchorInfo.panelFrame = anchorInfo.panelFrame;
        commonPkAnchorInfo.pkMicWaveTemplateId = CommonChatMessage.unBoxValueSafely(anchorInfo.pkMicWaveTemplateId);
        commonPkAnchorInfo.pkTagTemplateId = CommonChatMessage.unBoxValueSafely(anchorInfo.pkTagTemplateId);
        commonPkAnchorInfo.winStreak = CommonChatMessage.unBoxValueSafely(anchorInfo.winStreak);
        commonPkAnchorInfo.winLevel = CommonChatMessage.unBoxValueSafely(anchorInfo.winLevel);
        commonPkAnchorInfo.appId = CommonChatMessage.unBoxValueSafely(anchorInfo.appId);
        commonPkAnchorInfo.coverUrl = anchorInfo.coverUrl;
        return commonPkAnchorInfo;
    }

    /**
     * List variant used only by toMicPkPanelSync. It returns null for a null list; otherwise it
     * returns a new list in input order with one entity per anchor.
     */
    private static List<CommonPkAnchorInfo> toAnchorInfos(List<AnchorInfo> anchorInfos) {
        if (anchorInfos == null) {
            return null;
        }
        List<CommonPkAnchorInfo> anchorList = new ArrayList<>();
        for (AnchorInfo anchorInfo : anchorInfos) {
            CommonPkAnchorInfo commonPkAnchorInfo = new CommonPkAnchorInfo();
            commonPkAnchorInfo.mUid = CommonChatMessage.unBoxValueSafely(anchorInfo.userId);
            commonPkAnchorInfo.mNickname = anchorInfo.nickname;
            commonPkAnchorInfo.roomId = CommonChatMessage.unBoxValueSafely(anchorInfo.roomId);
            commonPkAnchorInfo.score = CommonChatMessage.unBoxValueSafely(anchorInfo.score);
            commonPkAnchorInfo.pkResult = CommonChatMessage.unBoxValueSafely(anchorInfo.pkResult);
            commonPkAnchorInfo.mute = CommonChatMessage.unBoxValueSafely(anchorInfo.mute);
            commonPkAnchorInfo.bounty = CommonChatMessage.unBoxValueSafely(anchorInfo.bounty);
            commonPkAnchorInfo.mediaType = CommonChatMessage.unBoxValueSafely(anchorInfo.mediaType);
            // rank is set here but not in toAnchorInfo, while appId, coverUrl, winStreak, winLevel
            // and both template ids are set there but not here.
            commonPkAnchorInfo.rank = CommonChatMessage.unBoxValueSafely(anchorInfo.rank);
            commonPkAnchorInfo.pkGrade = CommonChatMessage.unBoxValueSafely(anchorInfo.pkGrade);
            commonPkAnchorInfo.avatarFrame = anchorInfo.avatarFrame;
            commonPkAnchorInfo.videoFrame = anchorInfo.videoFrame;
            commonPkAnchorInfo.panelFrame = anchorInfo.panelFrame;
            anchorList.add(commonPkAnchorInfo);
        }
        return anchorList;
    }

    /**
     * Maps the KillStatus enum to a plain int code by comparing getValue() against three known
     * constants, so the int codes are independent of the enum's own numbering.
     */
    private static int toKillStatusCode(KillStatus killStatus) {
        if (killStatus == null) {
            return 0;
        }
        int killCode = killStatus.getValue();
        // Example: PROP_KILL_STATUS_LAG gives 2. Any constant other than the three checked falls
        // through to the final 0, the same code as none or null, so a new status needs its own
        // branch to be told apart.
        if (killCode == KillStatus.PROP_KILL_STATUS_NONE.getValue()) {
            return 0;
        }
        if (killCode == KillStatus.PROP_KILL_STATUS_LEAD.getValue()) {
            return 1;
        }
        if (killCode == KillStatus.PROP_KILL_STATUS_LAG.getValue()) {
            return 2;
        }
        return 0;
    }

    /**
     * Builds prediction info with id, status and a converted time calibration, or returns null
     * when the part is absent.
     */
    private static CommonPkPredictInfo toPredictionInfo(PredictionInfo predictionInfo) {
        if (predictionInfo == null) {
            return null;
        }
        CommonPkPredictInfo predictInfo = new CommonPkPredictInfo();
        predictInfo.predictionId = CommonChatMessage.unBoxValueSafely(predictionInfo.predictionId);
        predictInfo.status = CommonChatMessage.unBoxValueSafely(predictionInfo.status);
        predictInfo.timeCalibration = toTimeCalibration(predictionInfo.timeCalibration);
        return predictInfo;
    }

    /**
     * Copies the revenge flag, the defender and revenger uids, the round id and the launch status,
     * plus a time calibration converted by toTimeCalibration.
     */
    private static CommonPkRevengeInfo toRevengeInfo(RevengeInfo revengeInfo) {
        if (revengeInfo == null) {
            return null;
        }
        CommonPkRevengeInfo commonRevengeInfo = new CommonPkRevengeInfo();
        commonRevengeInfo.revenge = CommonChatMessage.unBoxValueSafely(revengeInfo.revenge);
        commonRevengeInfo.defenderUid = CommonChatMessage.unBoxValueSafely(revengeInfo.defenderUid);
        commonRevengeInfo.revengeRoundId = CommonChatMessage.unBoxValueSafely(revengeInfo.revengeRoundId);
        commonRevengeInfo.launchStatus = CommonChatMessage.unBoxValueSafely(revengeInfo.launchStatus);
        commonRevengeInfo.revengerUid = CommonChatMessage.unBoxValueSafely(revengeInfo.revengerUid);
        commonRevengeInfo.timeCalibration = toTimeCalibration(revengeInfo.timeCalibration);
        return commonRevengeInfo;
    }

    /**
     * Single-buff converter that returns null only for a null input, which is what lets toBuffs
     * drop null entries.
     */
    private static CommonPkPropPanelNotify.Buff2 toBuff(Buff buff) {
        if (buff == null) {
            return null;
        }
        CommonPkPropPanelNotify.Buff2 buff2 = new CommonPkPropPanelNotify.Buff2();
        buff2.buffId = CommonChatMessage.unBoxValueSafely(buff.buffId);
        return buff2;
    }

    /**
     * Returns the shared immutable Collections.emptyList() for a null or empty input, so callers
     * must not add to buffList or visitorBuffList in that case. Otherwise it returns a new list in
     * input order with null entries removed.
     */
    private static List<CommonPkPropPanelNotify.Buff2> toBuffs(List<Buff> buffs) {
        if (buffs == null || buffs.isEmpty()) {
            return Collections.emptyList();
        }
        List<CommonPkPropPanelNotify.Buff2> buffList = new ArrayList<>();
        for (Buff buff : buffs) {
            CommonPkPropPanelNotify.Buff2 aloeBitToastPkProtoBuff2 = toBuff(buff);
            if (aloeBitToastPkProtoBuff2 != null) {
                buffList.add(aloeBitToastPkProtoBuff2);
            }
        }
        return buffList;
    }

    /**
     * Converts one used prop, including both room ids, the time-limit and fog flags, and a nested
     * time calibration.
     */
    private static CommonPkPropPanelNotify.PropUsed2 toPropUsed(PropUsed propUsed) {
        if (propUsed == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropUsed2 propUsed2 = new CommonPkPropPanelNotify.PropUsed2();
        propUsed2.pkId = CommonChatMessage.unBoxValueSafely(propUsed.pkId);
        propUsed2.userId = CommonChatMessage.unBoxValueSafely(propUsed.userId);
        propUsed2.homeRoomId = CommonChatMessage.unBoxValueSafely(propUsed.homeRoomId);
        propUsed2.visitorRoomId = CommonChatMessage.unBoxValueSafely(propUsed.visitorRoomId);
        propUsed2.propId = CommonChatMessage.unBoxValueSafely(propUsed.propId);
        propUsed2.content = propUsed.content;
        // The wire names isTimeLimit and isFog become timeLimited and fog, while showTmpId keeps
        // its name.
        propUsed2.timeLimited = CommonChatMessage.unBoxValueSafely(propUsed.isTimeLimit);
        propUsed2.fog = CommonChatMessage.unBoxValueSafely(propUsed.isFog);
        propUsed2.showTmpId = CommonChatMessage.unBoxValueSafely(propUsed.showTmpId);
        propUsed2.timeCalibration = toTimeCalibration(propUsed.timeCalibration);
        return propUsed2;
    }

    /**
     * Same contract as toBuffs: an immutable empty list for null or empty input, otherwise a new
     * ordered list that skips null elements.
     */
    private static List<CommonPkPropPanelNotify.PropUsed2> toPropUseds(List<PropUsed> propUseds) {
        if (propUseds == null || propUseds.isEmpty()) {
            return Collections.emptyList();
        }
        List<CommonPkPropPanelNotify.PropUsed2> usedList = new ArrayList<>();
        for (PropUsed propUsed : propUseds) {
            CommonPkPropPanelNotify.PropUsed2 aloeBitToastPkProtoPropUsed2 = toPropUsed(propUsed);
            if (aloeBitToastPkProtoPropUsed2 != null) {
                usedList.add(aloeBitToastPkProtoPropUsed2);
            }
        }
        return usedList;
    }

    /**
     * Converts an egg task's total and finish counts plus its content text. It serves both home
     * and visitor tasks in the egg collect and egg result mappers.
     */
    private static CommonPkPropPanelNotify.EggTask2 toEggTask(EggTask eggTask) {
        if (eggTask == null) {
            return null;
        }
        CommonPkPropPanelNotify.EggTask2 eggTask2 = new CommonPkPropPanelNotify.EggTask2();
        eggTask2.total = CommonChatMessage.unBoxValueSafely(eggTask.total);
        eggTask2.finish = CommonChatMessage.unBoxValueSafely(eggTask.finish);
        eggTask2.content = eggTask.content;
        return eggTask2;
    }

    /**
     * Converts a collect-task user. The gift id and count are always copied, but the identity
     * fields only when userInfo is present; otherwise they keep their defaults.
     */
    private static CommonPkPropPanelNotify.CollectTaskUser2 toCollectTaskUser(CollectTaskUser collectTaskUser) {
        if (collectTaskUser == null) {
            return null;
        }
        CommonPkPropPanelNotify.CollectTaskUser2 taskUser = new CommonPkPropPanelNotify.CollectTaskUser2();
        taskUser.giftId = CommonChatMessage.unBoxValueSafely(collectTaskUser.giftId);
        taskUser.giftCount = CommonChatMessage.unBoxValueSafely(collectTaskUser.giftCount);
        if (collectTaskUser.userInfo != null) {
            taskUser.mUid = CommonChatMessage.unBoxValueSafely(collectTaskUser.userInfo.userId);
            taskUser.mNickname = collectTaskUser.userInfo.nickname;
            taskUser.mInvisible = CommonChatMessage.unBoxValueSafely(collectTaskUser.userInfo.invisible);
        }
        return taskUser;
    }

    /**
     * Same contract as toBuffs, applied to collect-task users.
     */
    private static List<CommonPkPropPanelNotify.CollectTaskUser2> toCollectTaskUsers(List<CollectTaskUser> collectTaskUsers) {
        if (collectTaskUsers == null || collectTaskUsers.isEmpty()) {
            return Collections.emptyList();
        }
        List<CommonPkPropPanelNotify.CollectTaskUser2> userList = new ArrayList<>();
        for (CollectTaskUser collectTaskUser : collectTaskUsers) {
            CommonPkPropPanelNotify.CollectTaskUser2 aloeBitToastPkProtoCollectTaskUser2 = toCollectTaskUser(collectTaskUser);
            if (aloeBitToastPkProtoCollectTaskUser2 != null) {
                userList.add(aloeBitToastPkProtoCollectTaskUser2);
            }
        }
        return userList;
    }

    /**
     * Converts a PK report: the result-effect flag, byeContent, and the VIP user through
     * toUserInfo. vipIntegrals is passed through unconverted.
     */
    private static CommonPkPropPanelNotify.PkReport2 toPkReport(PkReport pkReport) {
        if (pkReport == null) {
            return null;
        }
        CommonPkPropPanelNotify.PkReport2 report = new CommonPkPropPanelNotify.PkReport2();
        report.showResultEffect = CommonChatMessage.unBoxValueSafely(pkReport.isShowResultEffect);
        report.byeContent = pkReport.byeContent;
        report.vipIntegrals = pkReport.vipIntegrals;
        report.vipUser = toUserInfo(pkReport.vipUser);
        return report;
    }

    /**
     * Shared by nearly every prop-panel mapper. It copies startTime, totalTime and timestamp, or
     * returns null so that the parent's timeCalibration stays null when the part is absent.
     */
    private static CommonPkPropPanelNotify.TimeCalibration2 toTimeCalibration(TimeCalibration timeCalibration) {
        if (timeCalibration == null) {
            return null;
        }
        CommonPkPropPanelNotify.TimeCalibration2 calibration = new CommonPkPropPanelNotify.TimeCalibration2();
        calibration.startTime = CommonChatMessage.unBoxValueSafely(timeCalibration.startTime);
        calibration.totalTime = CommonChatMessage.unBoxValueSafely(timeCalibration.totalTime);
        calibration.timestamp = CommonChatMessage.unBoxValueSafely(timeCalibration.timeStamp);
        return calibration;
    }

    /**
     * Converts a task result. The collect users go through toCollectTaskUsers and the collect
     * tasks through toCollectTasks, so neither list in the result is ever null.
     */
    private static CommonPkPropPanelNotify.PropTaskResult2 toPropTaskResult(PropTaskResult propTaskResult) {
        if (propTaskResult == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropTaskResult2 taskResult = new CommonPkPropPanelNotify.PropTaskResult2();
        taskResult.finished = CommonChatMessage.unBoxValueSafely(propTaskResult.isFinish);
        taskResult.resultContent = propTaskResult.resultContent;
        taskResult.collectTaskUserList = toCollectTaskUsers(propTaskResult.collectTaskUserList);
        // The wire field collecContent is read into collectContent.
        taskResult.collectContent = propTaskResult.collecContent;
        taskResult.collectTasks = toCollectTasks(propTaskResult.collectTaskList);
        return taskResult;
    }

    /**
     * Copies total, finish, the taskPrefixion text and the gift id of one collect task.
     */
    private static CommonPkPropPanelNotify.CollectTask2 toCollectTask(CollectTask collectTask) {
        if (collectTask == null) {
            return null;
        }
        CommonPkPropPanelNotify.CollectTask2 task = new CommonPkPropPanelNotify.CollectTask2();
        task.total = CommonChatMessage.unBoxValueSafely(collectTask.total);
        task.finish = CommonChatMessage.unBoxValueSafely(collectTask.finish);
        task.taskPrefixion = collectTask.taskPrefixion;
        task.giftId = CommonChatMessage.unBoxValueSafely(collectTask.giftId);
        return task;
    }

    /**
     * Converts a collect hint: countdown text, addition text and a time calibration.
     * toPropEggCollectHint has the same shape for the egg stage.
     */
    private static CommonPkPropPanelNotify.PropTaskCollectHint2 toPropTaskCollectHint(PropTaskCollectHint propTaskCollectHint) {
        if (propTaskCollectHint == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropTaskCollectHint2 hint = new CommonPkPropPanelNotify.PropTaskCollectHint2();
        hint.countDownContent = propTaskCollectHint.countDownContent;
        hint.additionContent = propTaskCollectHint.additionContent;
        hint.timeCalibration = toTimeCalibration(propTaskCollectHint.timeCalibration);
        return hint;
    }

    /**
     * Wraps only the collect task list, which toCollectTasks never returns as null.
     */
    private static CommonPkPropPanelNotify.PropTaskCollect2 toPropTaskCollect(PropTaskCollect propTaskCollect) {
        if (propTaskCollect == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropTaskCollect2 taskCollect = new CommonPkPropPanelNotify.PropTaskCollect2();
        taskCollect.collectTaskList = toCollectTasks(propTaskCollect.collectTaskList);
        return taskCollect;
    }

    /**
     * Same contract as toBuffs, applied to collect tasks. It is shared by toPropTaskCollect and
     * toPropTaskResult.
     */
    private static List<CommonPkPropPanelNotify.CollectTask2> toCollectTasks(List<CollectTask> collectTasks) {
        if (collectTasks == null || collectTasks.isEmpty()) {
            return Collections.emptyList();
        }
        List<CommonPkPropPanelNotify.CollectTask2> taskList = new ArrayList<>();
        for (CollectTask collectTask : collectTasks) {
            CommonPkPropPanelNotify.CollectTask2 aloeBitToastPkProtoCollectTask2 = toCollectTask(collectTask);
            if (aloeBitToastPkProtoCollectTask2 != null) {
                taskList.add(aloeBitToastPkProtoCollectTask2);
            }
        }
        return taskList;
    }

    /**
     * Egg-stage counterpart of toPropTaskCollectHint, with the same three fields and the same null
     * handling.
     */
    private static CommonPkPropPanelNotify.PropEggCollectHint2 toPropEggCollectHint(PropEggCollectHint propEggCollectHint) {
        if (propEggCollectHint == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropEggCollectHint2 hint = new CommonPkPropPanelNotify.PropEggCollectHint2();
        hint.countDownContent = propEggCollectHint.countDownContent;
        hint.additionContent = propEggCollectHint.additionContent;
        hint.timeCalibration = toTimeCalibration(propEggCollectHint.timeCalibration);
        return hint;
    }

    /**
     * Keeps only the content text of a kill failure.
     */
    private static CommonPkPropPanelNotify.PropKillFail2 toPropKillFail(PropKillFail propKillFail) {
        if (propKillFail == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropKillFail2 killFail = new CommonPkPropPanelNotify.PropKillFail2();
        killFail.content = propKillFail.content;
        return killFail;
    }

    /**
     * Converts the kill state, reusing toKillStatusCode so the status follows the same 0, 1, 2
     * codes as toPkResult.
     */
    private static CommonPkPropPanelNotify.PropKill2 toPropKill(PropKill propKill) {
        if (propKill == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropKill2 kill = new CommonPkPropPanelNotify.PropKill2();
        kill.killStatus = toKillStatusCode(propKill.killStatus);
        kill.killStatusContent = propKill.killStatusContent;
        kill.countDownContent = propKill.countDownContent;
        kill.killValueContent = propKill.killValueContent;
        kill.timeCalibration = toTimeCalibration(propKill.timeCalibration);
        // killValue is unboxed by hand: a null wire value becomes 0L, and any other value is
        // copied, so 1500 stays 1500.
        kill.killValue = propKill.killValue != null ? propKill.killValue : 0L;
        return kill;
    }

    /**
     * Converts a kill hint's countdown text, kill value text and time calibration.
     */
    private static CommonPkPropPanelNotify.PropKillHint2 toPropKillHint(PropKillHint propKillHint) {
        if (propKillHint == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropKillHint2 killHint = new CommonPkPropPanelNotify.PropKillHint2();
        killHint.countDownContent = propKillHint.countDownContent;
        killHint.killValueContent = propKillHint.killValueContent;
        killHint.timeCalibration = toTimeCalibration(propKillHint.timeCalibration);
        return killHint;
    }

    /**
     * Converts the home and visitor egg tasks separately, so either may be null on its own.
     */
    private static CommonPkPropPanelNotify.PropEggCollect2 toPropEggCollect(PropEggCollect propEggCollect) {
        if (propEggCollect == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropEggCollect2 eggCollect = new CommonPkPropPanelNotify.PropEggCollect2();
        eggCollect.homeEggTask = toEggTask(propEggCollect.homeEggTask);
        eggCollect.visitorEggTask = toEggTask(propEggCollect.visitorEggTask);
        return eggCollect;
    }

    /**
     * An egg result adds the user who acquired the prop, converted by toPropAcquireUser, to the
     * same home and visitor egg tasks.
     */
    private static CommonPkPropPanelNotify.PropEggResult2 toPropEggResult(PropEggResult propEggResult) {
        if (propEggResult == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropEggResult2 eggResult = new CommonPkPropPanelNotify.PropEggResult2();
        eggResult.homeEggTask = toEggTask(propEggResult.homeEggTask);
        eggResult.visitorEggTask = toEggTask(propEggResult.visitorEggTask);
        eggResult.propAcquireUser = toPropAcquireUser(propEggResult.propAcquireUser);
        return eggResult;
    }

    /**
     * Converts a prop acquirer. The identity fields are set only when userInfo is present; then
     * come the prop count, prop id, template id and the propPrefixion text.
     */
    private static CommonPkPropPanelNotify.PropAcquireUser2 toPropAcquireUser(PropAcquireUser propAcquireUser) {
        if (propAcquireUser == null) {
            return null;
        }
        CommonPkPropPanelNotify.PropAcquireUser2 acquireUser = new CommonPkPropPanelNotify.PropAcquireUser2();
        if (propAcquireUser.userInfo != null) {
            acquireUser.mUid = CommonChatMessage.unBoxValueSafely(propAcquireUser.userInfo.userId);
            acquireUser.mNickname = propAcquireUser.userInfo.nickname;
            acquireUser.mInvisible = CommonChatMessage.unBoxValueSafely(propAcquireUser.userInfo.invisible);
        }
        acquireUser.propCount = CommonChatMessage.unBoxValueSafely(propAcquireUser.propCount);
        acquireUser.propId = CommonChatMessage.unBoxValueSafely(propAcquireUser.propId);
        acquireUser.templateId = CommonChatMessage.unBoxValueSafely(propAcquireUser.templateId);
        acquireUser.propPrefixion = propAcquireUser.propPrefixion;
        return acquireUser;
    }

    /**
     * Assembles the V1 prop panel notify from its stage parts. Each part is converted on its own
     * and is null when absent, while the four buff and prop-used lists are never null.
     */
    public static CommonPkPropPanelNotify toPropPanel(PropPanel propPanel) {
        if (propPanel == null)
            return null;
        CommonPkPropPanelNotify notify = new CommonPkPropPanelNotify();
        notify.propStatus = CommonChatMessage.unBoxValueSafely(propPanel.propStatus);
        notify.taskCollectHint = toPropTaskCollectHint(propPanel.taskCollectHint);
        notify.taskCollect = toPropTaskCollect(propPanel.taskCollect);
        notify.taskResult = toPropTaskResult(propPanel.taskResult);
        notify.eggCollectHint = toPropEggCollectHint(propPanel.eggCollectHint);
        notify.eggCollect = toPropEggCollect(propPanel.eggCollect);
        notify.eggResult = toPropEggResult(propPanel.eggResult);
        notify.killHint = toPropKillHint(propPanel.killHint);
        notify.kill = toPropKill(propPanel.kill);
        notify.killFail = toPropKillFail(propPanel.killFail);
        notify.pkReport = toPkReport(propPanel.pkReport);
        // The home lists come from buffList and propUsedList, and the visitor lists from the
        // visitor-prefixed fields; both sides go through the same helpers.
        notify.buffList = toBuffs(propPanel.buffList);
        notify.propUsedList = toPropUseds(propPanel.propUsedList);
        notify.visitorBuffList = toBuffs(propPanel.visitorBuffList);
        notify.visitorPropUsedList = toPropUseds(propPanel.visitorPropUsedList);
        notify.timeCalibration = toTimeCalibration(propPanel.timeCalibration);
        // The panel's own supply package uses the same converter as the score detail in
        // toPanelScore.
        notify.supplyPackage = toSupplyPackage(propPanel.supplyPackage);
        return notify;
    }

    /**
     * Converts V2 prop-used entries inline, skipping null elements. Compared with toPropUsed, it
     * has no visitor room id or fog flag but adds propType and quantity.
     */
    private static List<CommonPkPropPanelNotifyV2.PropUsed> toPropUsedV2s(List<PropUsedV2> propUsedV2s) {
        if (propUsedV2s == null || propUsedV2s.isEmpty()) {
            // An immutable empty list is returned for null or empty input, the same contract as
            // the V1 list helpers.
            return Collections.emptyList();
        }
        List<CommonPkPropPanelNotifyV2.PropUsed> usedList = new ArrayList<>();
        for (PropUsedV2 propUsedV2 : propUsedV2s) {
            if (propUsedV2 == null) continue;
            CommonPkPropPanelNotifyV2.PropUsed propUsedV22 = new CommonPkPropPanelNotifyV2.PropUsed();
            propUsedV22.pkId = CommonChatMessage.unBoxValueSafely(propUsedV2.pkId);
            propUsedV22.userId = CommonChatMessage.unBoxValueSafely(propUsedV2.userId);
            propUsedV22.homeRoomId = CommonChatMessage.unBoxValueSafely(propUsedV2.homeRoomId);
            propUsedV22.propId = CommonChatMessage.unBoxValueSafely(propUsedV2.propId);
            propUsedV22.content = propUsedV2.content;
            propUsedV22.timeLimited = CommonChatMessage.unBoxValueSafely(propUsedV2.isTimeLimit);
            propUsedV22.showTemplateId = CommonChatMessage.unBoxValueSafely(propUsedV2.showTmpId);
            propUsedV22.propType = CommonChatMessage.unBoxValueSafely(propUsedV2.propType);
            propUsedV22.timeCalibration = toTimeCalibration(propUsedV2.timeCalibration);
            propUsedV22.quantity = CommonChatMessage.unBoxValueSafely(propUsedV2.quantity);
            usedList.add(propUsedV22);
        }
        return usedList;
    }

    /**
     * Assembles the V2 prop panel. The first-delivery and assist-task stages use the V2 converters
     * below, while the kill, report, buff and time parts reuse the V1 helpers.
     */
    public static CommonPkPropPanelNotifyV2 toPropPanelV2(PropPanelV2 propPanelV2) {
        if (propPanelV2 == null) return null;
        CommonPkPropPanelNotifyV2 commonPkPropNotifyV2 = new CommonPkPropPanelNotifyV2();
        commonPkPropNotifyV2.propStatus = CommonChatMessage.unBoxValueSafely(propPanelV2.propStatus);
        commonPkPropNotifyV2.firstDeliveryHint = toFirstDeliveryHint(propPanelV2.firstDeliveryHint);
        commonPkPropNotifyV2.firstDelivery = toFirstDelivery(propPanelV2.firstDelivery);
        commonPkPropNotifyV2.firstDeliveryResult = toFirstDeliveryResult(propPanelV2.firstDeliveryResult);
        commonPkPropNotifyV2.assistTaskHint = toAssistTaskHint(propPanelV2.assistTaskHint);
        commonPkPropNotifyV2.assistTask = toAssistTask(propPanelV2.assistTask);
        commonPkPropNotifyV2.assistTaskFail = toAssistTaskFail(propPanelV2.assistTaskFail);
        commonPkPropNotifyV2.assistTaskSuccess = toAssistTaskSuccess(propPanelV2.assistTaskSuccess);

        commonPkPropNotifyV2.assistBonus = toAssistBonus(propPanelV2.assistBonus);
        commonPkPropNotifyV2.assistBonusResult = toAssistBonusResult(propPanelV2.assistBonusResult);
        commonPkPropNotifyV2.killHint = toPropKillHint(propPanelV2.killHint);
        commonPkPropNotifyV2.kill = toPropKill(propPanelV2.kill);
        commonPkPropNotifyV2.killFail = toPropKillFail(propPanelV2.killFail);

        commonPkPropNotifyV2.pkReport = toPkReport(propPanelV2.pkReport);
        commonPkPropNotifyV2.buffList = toBuffs(propPanelV2.buffList);
        // The prop-used lists go through toPropUsedV2s, so each one is non-null and holds no null
        // entries.
        commonPkPropNotifyV2.propUsedList = toPropUsedV2s(propPanelV2.propUsedList);
        commonPkPropNotifyV2.visitorBuffList = toBuffs(propPanelV2.visitorBuffList);
        commonPkPropNotifyV2.visitorPropUsedList = toPropUsedV2s(propPanelV2.visitorPropUsedList);
        commonPkPropNotifyV2.timeCalibration = toTimeCalibration(propPanelV2.timeCalibration);
        commonPkPropNotifyV2.versionInfo = CommonChatMessage.unBoxValueSafely(propPanelV2.versionInfo);
        commonPkPropNotifyV2.pkStage = CommonChatMessage.unBoxValueSafely(propPanelV2.pkStage);
        // propUsedListSize and visitorPropUsedListSize are copied from the message, not counted
        // from the converted lists, so they can differ from those lists' lengths, for example when
        // null entries were skipped.
        commonPkPropNotifyV2.propUsedListSize = CommonChatMessage.unBoxValueSafely(propPanelV2.propUsedListSize);
        commonPkPropNotifyV2.visitorPropUsedListSize = CommonChatMessage.unBoxValueSafely(propPanelV2.visitorPropUsedListSize);
        return commonPkPropNotifyV2;
    }

    /**
     * Converts the first-delivery stage: a time calibration and the bonus multiplier.
     */
    public static CommonPkPropPanelNotifyV2.FirstDelivery toFirstDelivery(PropFirstDelivery firstDelivery) {
        if (firstDelivery == null) return null;
        CommonPkPropPanelNotifyV2.FirstDelivery firstDelivery2 = new CommonPkPropPanelNotifyV2.FirstDelivery();
        firstDelivery2.timeCalibration = toTimeCalibration(firstDelivery.timeCalibration);
        firstDelivery2.bonusMultiplier = CommonChatMessage.unBoxValueSafely(firstDelivery.bonusMultiplier);
        return firstDelivery2;
    }

    /**
     * Hint for the first-delivery stage, with the same two fields as toFirstDelivery.
     */
    public static CommonPkPropPanelNotifyV2.FirstDeliveryHint toFirstDeliveryHint(PropFirstDeliveryHint firstDeliveryHint) {
        if (firstDeliveryHint == null) return null;
        CommonPkPropPanelNotifyV2.FirstDeliveryHint firstDeliveryHint2 = new CommonPkPropPanelNotifyV2.FirstDeliveryHint();
        firstDeliveryHint2.timeCalibration = toTimeCalibration(firstDeliveryHint.timeCalibration);
        firstDeliveryHint2.bonusMultiplier = CommonChatMessage.unBoxValueSafely(firstDeliveryHint.bonusMultiplier);
        return firstDeliveryHint2;
    }

    /**
     * Result of the first-delivery stage: the time calibration and a bonusValue in place of the
     * multiplier.
     */
    public static CommonPkPropPanelNotifyV2.FirstDeliveryResult toFirstDeliveryResult(PropFirstDeliveryResult firstDeliveryResult) {
        if (firstDeliveryResult == null) return null;
        CommonPkPropPanelNotifyV2.FirstDeliveryResult firstDeliveryResult22 = new CommonPkPropPanelNotifyV2.FirstDeliveryResult();
        firstDeliveryResult22.timeCalibration = toTimeCalibration(firstDeliveryResult.timeCalibration);
        firstDeliveryResult22.bonusValue = CommonChatMessage.unBoxValueSafely(firstDeliveryResult.bonusValue);
        return firstDeliveryResult22;
    }

    /**
     * Converts an assist task's calibration, assisted value, maximum value and task type.
     * toAssistTaskFail and toAssistTaskSuccess copy the same four fields into their own target
     * types.
     */
    public static CommonPkPropPanelNotifyV2.AssistTask toAssistTask(PropAssistTask propAssistTask) {
        if (propAssistTask == null) return null;
        CommonPkPropPanelNotifyV2.AssistTask assistTask = new CommonPkPropPanelNotifyV2.AssistTask();
        assistTask.timeCalibration = toTimeCalibration(propAssistTask.timeCalibration);
        assistTask.assistedValue = CommonChatMessage.unBoxValueSafely(propAssistTask.assistedValue);
        assistTask.assistMaxValue = CommonChatMessage.unBoxValueSafely(propAssistTask.assistMaxValue);
        assistTask.taskType = CommonChatMessage.unBoxValueSafely(propAssistTask.taskType);
        return assistTask;
    }

    /**
     * Failure outcome of an assist task, with the same four fields as toAssistTask.
     */
    public static CommonPkPropPanelNotifyV2.AssistTaskFail toAssistTaskFail(PropAssistTaskFail fail) {
        if (fail == null) return null;
        CommonPkPropPanelNotifyV2.AssistTaskFail assistTaskFail = new CommonPkPropPanelNotifyV2.AssistTaskFail();
        assistTaskFail.timeCalibration = toTimeCalibration(fail.timeCalibration);
        assistTaskFail.assistedValue = CommonChatMessage.unBoxValueSafely(fail.assistedValue);
        assistTaskFail.assistMaxValue = CommonChatMessage.unBoxValueSafely(fail.assistMaxValue);
        assistTaskFail.taskType = CommonChatMessage.unBoxValueSafely(fail.taskType);
        return assistTaskFail;
    }

    /**
     * An assist task hint carries only a calibration and the assist multiplier.
     */
    public static CommonPkPropPanelNotifyV2.AssistTaskHint toAssistTaskHint(PropAssistTaskHint assistTaskHint) {
        if (assistTaskHint == null) return null;
        CommonPkPropPanelNotifyV2.AssistTaskHint taskHint = new CommonPkPropPanelNotifyV2.AssistTaskHint();
        taskHint.timeCalibration = toTimeCalibration(assistTaskHint.timeCalibration);
        taskHint.assistMultiplier = CommonChatMessage.unBoxValueSafely(assistTaskHint.assistMultiplier);
        return taskHint;
    }

    /**
     * Success outcome of an assist task, with the same four fields as toAssistTask.
     */
    public static CommonPkPropPanelNotifyV2.AssistTaskSuccess toAssistTaskSuccess(PropAssistTaskSuccess assistTaskSuccess) {
        if (assistTaskSuccess == null) return null;
        CommonPkPropPanelNotifyV2.AssistTaskSuccess assistTaskSuccess2 = new CommonPkPropPanelNotifyV2.AssistTaskSuccess();
        assistTaskSuccess2.timeCalibration = toTimeCalibration(assistTaskSuccess.timeCalibration);
        assistTaskSuccess2.assistedValue = CommonChatMessage.unBoxValueSafely(assistTaskSuccess.assistedValue);
        assistTaskSuccess2.assistMaxValue = CommonChatMessage.unBoxValueSafely(assistTaskSuccess.assistMaxValue);
        assistTaskSuccess2.taskType = CommonChatMessage.unBoxValueSafely(assistTaskSuccess.taskType);
        return assistTaskSuccess2;
    }

    /**
     * Assist bonus stage: a calibration plus the bonus multiplier, mirroring toFirstDelivery.
     */
    public static CommonPkPropPanelNotifyV2.AssistBonus toAssistBonus(PropAssistBonus assistBonus) {
        if (assistBonus == null) return null;
        CommonPkPropPanelNotifyV2.AssistBonus bonus = new CommonPkPropPanelNotifyV2.AssistBonus();
        bonus.timeCalibration = toTimeCalibration(assistBonus.timeCalibration);
        bonus.bonusMultiplier = CommonChatMessage.unBoxValueSafely(assistBonus.bonusMultiplier);
        return bonus;
    }

    /**
     * Assist bonus result: a calibration plus bonusValue, mirroring toFirstDeliveryResult.
     */
    public static CommonPkPropPanelNotifyV2.AssistBonusResult toAssistBonusResult(PropAssistBonusResult result) {
        if (result == null) return null;
        CommonPkPropPanelNotifyV2.AssistBonusResult bonusResult = new CommonPkPropPanelNotifyV2.AssistBonusResult();
        bonusResult.timeCalibration = toTimeCalibration(result.timeCalibration);
        bonusResult.bonusValue = CommonChatMessage.unBoxValueSafely(result.bonusValue);
        return bonusResult;
    }
}
