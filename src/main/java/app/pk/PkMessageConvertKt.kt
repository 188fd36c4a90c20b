/*
 * Turns ENT.Base and ENT.DrameRo message objects into the app's room and chat-room model objects.
 * Each extension builds a fresh target inside apply and copies fields one by one. Boxed numeric
 * and flag fields are read through CommonChatMessage.unBoxValueSafely, and nested objects go
 * through the other converters in this file. Nine plain responses collapse into the one
 * BaseCommonChatRsp shape. Panel data is nested: toPanelNotify and toPanelRsp call toPkRoomInfo,
 * which calls toRoomInfo and toMicStatusInfo. A null nested source leaves the target field null
 * instead of being converted.
 */
package app.pk

import ENT.Base.PkMicStatusInfo
import ENT.Base.PkRoomInfo
import ENT.Base.RoomInfo
import ENT.DrameRo.PkInviteAcceptRsp
import ENT.DrameRo.PkInviteCancelRsp
import ENT.DrameRo.PkInviteRejectRsp
import ENT.DrameRo.PkInviteResultMsg
import ENT.DrameRo.PkInviteRsp
import ENT.DrameRo.PkInviteSyncMsg
import ENT.DrameRo.PkMuteRsp
import ENT.DrameRo.PkOverRsp
import ENT.DrameRo.PkPanelNotify
import ENT.DrameRo.PkPanelRsp
import ENT.DrameRo.PkQuitRsp
import ENT.DrameRo.PkRandomCancelRsp
import ENT.DrameRo.PkRandomRsp
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import room.BaseCommonChatRsp2
import room.CommonPkRoomInfo
import room.PkResultInfo
import room.RoomBasePanelSimpleMsg
import room.RoomInfo2
import room.RoomPkInviteSyncMsg
import room.RoomPkMicStatusInfo

/**
 * The nine response converters from here through toRandomRsp share one body. uniqueId and
 * resultCode go through unBoxValueSafely, and reason is copied untouched. The this@ label is
 * needed because inside apply a bare name would look first at the new BaseCommonChatRsp receiver
 * rather than at the wire message.
 */
fun PkInviteAcceptRsp.toInviteAcceptRsp(): BaseCommonChatRsp = BaseCommonChatRsp().apply {
    mUniqueId = CommonChatMessage.unBoxValueSafely(this@toInviteAcceptRsp.uniqueId)
    mResultCode = CommonChatMessage.unBoxValueSafely(this@toInviteAcceptRsp.resultCode)
    mReason = this@toInviteAcceptRsp.reason
}

fun PkInviteCancelRsp.toInviteCancelRsp(): BaseCommonChatRsp = BaseCommonChatRsp().apply {
    mUniqueId = CommonChatMessage.unBoxValueSafely(this@toInviteCancelRsp.uniqueId)
    mResultCode = CommonChatMessage.unBoxValueSafely(this@toInviteCancelRsp.resultCode)
    mReason = this@toInviteCancelRsp.reason
}

fun PkInviteRejectRsp.toInviteRejectRsp(): BaseCommonChatRsp = BaseCommonChatRsp().apply {
    mUniqueId = CommonChatMessage.unBoxValueSafely(this@toInviteRejectRsp.uniqueId)
    mResultCode = CommonChatMessage.unBoxValueSafely(this@toInviteRejectRsp.resultCode)
    mReason = this@toInviteRejectRsp.reason
}

fun PkInviteRsp.toInviteRsp(): BaseCommonChatRsp = BaseCommonChatRsp().apply {
    mUniqueId = CommonChatMessage.unBoxValueSafely(this@toInviteRsp.uniqueId)
    mResultCode = CommonChatMessage.unBoxValueSafely(this@toInviteRsp.resultCode)
    mReason = this@toInviteRsp.reason
}

fun PkMuteRsp.toMuteRsp(): BaseCommonChatRsp = BaseCommonChatRsp().apply {
    mUniqueId = CommonChatMessage.unBoxValueSafely(this@toMuteRsp.uniqueId)
    mResultCode = CommonChatMessage.unBoxValueSafely(this@toMuteRsp.resultCode)
    mReason = this@toMuteRsp.reason
}

fun PkOverRsp.toOverRsp(): BaseCommonChatRsp = BaseCommonChatRsp().apply {
    mUniqueId = CommonChatMessage.unBoxValueSafely(this@toOverRsp.uniqueId)
    mResultCode = CommonChatMessage.unBoxValueSafely(this@toOverRsp.resultCode)
    mReason = this@toOverRsp.reason
}

fun PkQuitRsp.toQuitRsp(): BaseCommonChatRsp = BaseCommonChatRsp().apply {
    mUniqueId = CommonChatMessage.unBoxValueSafely(this@toQuitRsp.uniqueId)
    mResultCode = CommonChatMessage.unBoxValueSafely(this@toQuitRsp.resultCode)
    mReason = this@toQuitRsp.reason
}

fun PkRandomCancelRsp.toRandomCancelRsp(): BaseCommonChatRsp = BaseCommonChatRsp().apply {
    mUniqueId = CommonChatMessage.unBoxValueSafely(this@toRandomCancelRsp.uniqueId)
    mResultCode = CommonChatMessage.unBoxValueSafely(this@toRandomCancelRsp.resultCode)
    mReason = this@toRandomCancelRsp.reason
}

fun PkRandomRsp.toRandomRsp(): BaseCommonChatRsp = BaseCommonChatRsp().apply {
    mUniqueId = CommonChatMessage.unBoxValueSafely(this@toRandomRsp.uniqueId)
    mResultCode = CommonChatMessage.unBoxValueSafely(this@toRandomRsp.resultCode)
    mReason = this@toRandomRsp.reason
}

/**
 * The wire resultType is stored as resultCode and msg as resultDesc. No other field of the wire
 * message is copied, so anything else it carries is dropped.
 */
fun PkInviteResultMsg.toInviteResultMsg(): PkResultInfo = PkResultInfo().apply {
    this.resultCode = CommonChatMessage.unBoxValueSafely(this@toInviteResultMsg.resultType)
    this.resultDesc = this@toInviteResultMsg.msg
}

/**
 * The inviter and invitee room infos are converted with toRoomInfo only when present. A missing
 * one leaves that model field null, so readers of RoomPkInviteSyncMsg must null-check both.
 */
fun PkInviteSyncMsg.toInviteSyncMsg(): RoomPkInviteSyncMsg =
    RoomPkInviteSyncMsg().apply {
        this.inviterInfo = this@toInviteSyncMsg.inviterInfo?.toRoomInfo()
        this.inviteeInfo = this@toInviteSyncMsg.inviteeInfo?.toRoomInfo()
        this.pkTimeMinutes = CommonChatMessage.unBoxValueSafely(this@toInviteSyncMsg.pkTimeMinutes)
        this.waitTimeSeconds = CommonChatMessage.unBoxValueSafely(this@toInviteSyncMsg.waitTimeSeconds)
        this.isCancel = CommonChatMessage.unBoxValueSafely(this@toInviteSyncMsg.isCancel)
    }

/**
 * micStatus is unboxed, while opponentRtcMixId is passed through as is.
 */
fun PkMicStatusInfo.toMicStatusInfo(): RoomPkMicStatusInfo = RoomPkMicStatusInfo().apply {
    this.micStatus = CommonChatMessage.unBoxValueSafely(this@toMicStatusInfo.micStatus)
    this.opponentRtcMixId = this@toMicStatusInfo.opponentRtcMixId
}

/**
 * Uses the same field mapping as toPanelRsp, plus pkStatusChanged, which only this notify
 * conversion copies. The result is one of the three types that
 * CommonMessageChecker.isCommonMessage accepts.
 */
fun PkPanelNotify.toPanelNotify(): RoomBasePanelSimpleMsg = RoomBasePanelSimpleMsg().apply {
    this.pkStatus = CommonChatMessage.unBoxValueSafely(this@toPanelNotify.pkStatus)
    this.pkId = CommonChatMessage.unBoxValueSafely(this@toPanelNotify.pkId)
    this.homeRoomInfo = this@toPanelNotify.homeRoomInfo?.toPkRoomInfo()
    this.guestRoomInfo = this@toPanelNotify.guestRoomInfo?.toPkRoomInfo()
    this.startTimeStamp = CommonChatMessage.unBoxValueSafely(this@toPanelNotify.startTimeStamp)
    this.currentTimeStamp = CommonChatMessage.unBoxValueSafely(this@toPanelNotify.currentTimeStamp)
    this.pkTimeSeconds = CommonChatMessage.unBoxValueSafely(this@toPanelNotify.pkTimeSeconds)
    this.pkStatusChanged = CommonChatMessage.unBoxValueSafely(this@toPanelNotify.pkStatusChanged)
}

/**
 * Produces BaseCommonChatRsp2, the type that PkRequestApi.getPkPanel's callback receives. It has
 * no pkStatusChanged. A panel field added later must be mapped both here and in toPanelNotify.
 */
fun PkPanelRsp.toPanelRsp(): BaseCommonChatRsp2 = BaseCommonChatRsp2().apply {
    this.pkStatus = CommonChatMessage.unBoxValueSafely(this@toPanelRsp.pkStatus)
    this.pkId = CommonChatMessage.unBoxValueSafely(this@toPanelRsp.pkId)
    this.homeRoomInfo = this@toPanelRsp.homeRoomInfo?.toPkRoomInfo()
    this.guestRoomInfo = this@toPanelRsp.guestRoomInfo?.toPkRoomInfo()
    this.startTimeStamp = CommonChatMessage.unBoxValueSafely(this@toPanelRsp.startTimeStamp)
    this.currentTimeStamp = CommonChatMessage.unBoxValueSafely(this@toPanelRsp.currentTimeStamp)
    this.pkTimeSeconds = CommonChatMessage.unBoxValueSafely(this@toPanelRsp.pkTimeSeconds)
}

/**
 * Converts one side of the panel, home or guest, with its score and result type. roomInfo and
 * micStatusInfo are converted only when non-null.
 */
fun PkRoomInfo.toPkRoomInfo(): CommonPkRoomInfo = CommonPkRoomInfo().apply {
    this.roomInfo = this@toPkRoomInfo.roomInfo?.toRoomInfo()
    this.score = CommonChatMessage.unBoxValueSafely(this@toPkRoomInfo.score)
    this.pkResultType = CommonChatMessage.unBoxValueSafely(this@toPkRoomInfo.pkResultType)
    this.micStatusInfo = this@toPkRoomInfo.micStatusInfo?.toMicStatusInfo()
}

/**
 * The wire name lands in ownerName. A null coverUrl becomes an empty string, so the model never
 * holds null there, while fmNo gets no such default.
 */
fun RoomInfo.toRoomInfo(): RoomInfo2 = RoomInfo2().apply {
    this.roomId = CommonChatMessage.unBoxValueSafely(this@toRoomInfo.roomId)
    this.fmNo = this@toRoomInfo.fmNo
    this.ownerName = this@toRoomInfo.name
    this.coverUrl = this@toRoomInfo.coverUrl ?: ""
    this.appId = CommonChatMessage.unBoxValueSafely(this@toRoomInfo.appId)
    this.userId = CommonChatMessage.unBoxValueSafely(this@toRoomInfo.userId)
}
