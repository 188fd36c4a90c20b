/*
 * Sends PK-related protobuf requests over the chat-room connection and turns each reply into a
 * callback result. Every method follows the same path. It takes a fresh id from IdGenerator,
 * builds a request that carries it, and hands both to sendProtoMessage with an anonymous
 * ResultCallback. Inside that callback it rejects a null reply, rejects a non-OK result code with
 * the reply's reason, and otherwise forwards a converted response. Transport errors pass through
 * errorMessageFor before reaching the caller. The only state kept across calls is the connection
 * given at construction.
 */
package app.pk

import ENT.Base.ResultCode
import ENT.DrameRo.PkInviteAcceptReq
import ENT.DrameRo.PkInviteAcceptRsp
import ENT.DrameRo.PkInviteCancelReq
import ENT.DrameRo.PkInviteCancelRsp
import ENT.DrameRo.PkInviteRejectReq
import ENT.DrameRo.PkInviteRejectRsp
import ENT.DrameRo.PkInviteReq
import ENT.DrameRo.PkInviteRsp
import ENT.DrameRo.PkMuteReq
import ENT.DrameRo.PkMuteRsp
import ENT.DrameRo.PkOverReq
import ENT.DrameRo.PkOverRsp
import ENT.DrameRo.PkPanelReq
import ENT.DrameRo.PkPanelRsp
import ENT.DrameRo.PkQuitReq
import ENT.DrameRo.PkQuitRsp
import ENT.DrameRo.PkRandomCancelReq
import ENT.DrameRo.PkRandomCancelRsp
import ENT.DrameRo.PkRandomReq
import ENT.DrameRo.PkRandomRsp
import ENT.DrameRo.PkRandomStatusReq
import ENT.DrameRo.PkRandomStatusRsp

import room.BaseCommonChatRsp2

import chatroom.ChatRoomConnectionManager

import app.live.util2.IdGenerator

import com.obratec.ting.android.live.common.lib.utils.NetworkTips
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * The connection is nullable. When it is null, every method builds its request and returns without
 * sending, and the caller's callback is never invoked. The caller then gets neither success nor
 * error. Callbacks are nullable too, and each outcome is dropped silently when none is given.
 */
class PkRequestService(private val connection: ChatRoomConnectionManager?) : PkRequestApi {
    /**
     * Builds a PkInviteAcceptReq whose inviterRoomId is the given room id, and reports success
     * with the reply converted by toInviteAcceptRsp.
     */
    override fun sendPkInvite(inviteRoomId: Long, callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?) {
        // The same id goes into the request body and is also the first argument of
        // sendProtoMessage. A new one is drawn on each call, so two calls to this method do not
        // reuse a request object or id variable.
        val uniqueId: Long = IdGenerator.nextId()
        val pkInviteContent: PkInviteAcceptReq =
            PkInviteAcceptReq.Builder().inviterRoomId(inviteRoomId).uniqueId(uniqueId)
                .build()
        // The safe call means a missing connection skips the send entirely, including the callback
        // below.
        connection?.sendProtoMessage(
            uniqueId,
            pkInviteContent,
            object : ChatRoomConnectionManager.ResultCallback<PkInviteAcceptRsp?> {
                // The reply arrives here already parsed into the typed message. A null message is
                // reported as error -100, a code separate from the server's result codes.
                override fun onSuccess(message: PkInviteAcceptRsp?) {
                    if (message == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        // This value is handed to the caller on failure, with -101 passed to
                        // unBoxValueSafely as its fallback. The check on the next line reads
                        // message.resultCode directly rather than this local. Example: a reply
                        // with resultCode 3 and reason "busy" leads to onError(3, "busy").
                        val resultCode: Int = CommonChatMessage.unBoxValueSafely(message.resultCode, -101)
                        if (message.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, message.reason)
                            // Returning here keeps a rejected reply from also reaching onSuccess,
                            // so the caller sees exactly one outcome per reply.
                            return
                        }
                        // Only replies whose code equals RESULT_CODE_OK reach this conversion into
                        // the caller's BaseCommonChatRsp type.
                        callback?.onSuccess(message.toInviteAcceptRsp())
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    // Connection-level failures keep their original code. Only the message text
                    // may be replaced, and that happens for code 2004.
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    /**
     * Sends a PkMuteReq carrying the mute flag and the request id. An OK reply is converted by
     * toMuteRsp; null and non-OK replies follow the same error path as every other method here.
     */
    override fun setPkMute(
        mute: Boolean,
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    ) {
        val uniqueId: Long = IdGenerator.nextId()
        val req: PkMuteReq = PkMuteReq.Builder().uniqueId(uniqueId).mute(mute).build()
        connection?.sendProtoMessage(
            uniqueId,
            req,
            object : ChatRoomConnectionManager.ResultCallback<PkMuteRsp?> {
                override fun onSuccess(message: PkMuteRsp?) {
                    if (message == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        val resultCode: Int =
                            CommonChatMessage.unBoxValueSafely(message.resultCode, -101)
                        if (message.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, message.reason)
                            return
                        }
                        callback?.onSuccess(message.toMuteRsp())
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    override fun startPk(
        inviteRoomId: Long,
        pkTimeMinutes: Long,
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    ) {
        val uniqueId: Long = IdGenerator.nextId()
        // The given room id is set as inviteeRoomId, not inviterRoomId. pkTimeMinutes is passed
        // through unchecked, so zero or negative values reach the server as given.
        val req: PkInviteCancelReq =
            PkInviteCancelReq.Builder().inviteeRoomId(inviteRoomId).pkTimeMinutes(pkTimeMinutes)
                .uniqueId(uniqueId).build()
        connection?.sendProtoMessage(
            uniqueId,
            req,
            object : ChatRoomConnectionManager.ResultCallback<PkInviteCancelRsp?> {
                override fun onSuccess(message: PkInviteCancelRsp?) {
                    if (message == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        val resultCode: Int =
                            CommonChatMessage.unBoxValueSafely(message.resultCode, -101)
                        if (message.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, message.reason)
                            return
                        }
                        // Success is reported with the PkInviteCancelRsp converted by
                        // toInviteCancelRsp.
                        callback?.onSuccess(message.toInviteCancelRsp())
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    override fun quitPk(callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?) {
        val uniqueId: Long = IdGenerator.nextId()
        // The request carries only the id. The reply type is PkRandomCancelRsp, converted by
        // toRandomCancelRsp on success.
        val req: PkRandomCancelReq = PkRandomCancelReq.Builder().uniqueId(uniqueId).build()
        connection?.sendProtoMessage(
            uniqueId,
            req,
            object : ChatRoomConnectionManager.ResultCallback<PkRandomCancelRsp?> {
                override fun onSuccess(rsp: PkRandomCancelRsp?) {
                    if (rsp == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        val resultCode: Int =
                            CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101)
                        if (rsp.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, rsp.reason)
                            return
                        }
                        callback?.onSuccess(rsp.toRandomCancelRsp())
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    /**
     * Unlike the other methods, this callback is typed to the protobuf message itself. The reply
     * therefore goes to the caller without conversion.
     */
    override fun getPkRandomStatus(
        callback: ChatRoomConnectionManager.ResultCallback<PkRandomStatusRsp>?
    ) {
        val uniqueId: Long = IdGenerator.nextId()
        val req: PkRandomStatusReq = PkRandomStatusReq.Builder().uniqueId(uniqueId).build()
        connection?.sendProtoMessage(
            uniqueId,
            req,
            object : ChatRoomConnectionManager.ResultCallback<PkRandomStatusRsp?> {
                override fun onSuccess(rsp: PkRandomStatusRsp?) {
                    if (rsp == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        val resultCode: Int =
                            CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101)
                        if (rsp.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, rsp.reason)
                            return
                        }
                        // The raw reply is forwarded only after the null and result-code checks,
                        // so the caller never receives a non-OK PkRandomStatusRsp.
                        callback?.onSuccess(rsp)
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    /**
     * Reports through a BaseCommonChatRsp2 callback rather than BaseCommonChatRsp. It is the only
     * method here that validates reply content beyond the result code.
     */
    override fun getPkPanel(
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp2>?
    ) {
        val uniqueId: Long = IdGenerator.nextId()
        val pkPanelReq: PkPanelReq = PkPanelReq.Builder().uniqueId(uniqueId).build()
        connection?.sendProtoMessage(
            uniqueId,
            pkPanelReq,
            object : ChatRoomConnectionManager.ResultCallback<PkPanelRsp?> {
                override fun onSuccess(message: PkPanelRsp?) {
                    if (message == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        val resultCode: Int =
                            CommonChatMessage.unBoxValueSafely(message.resultCode, -101)
                        if (message.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, message.reason)
                            return
                        }
                        // Even with an OK result code, a reply lacking homeRoomInfo is reported as
                        // error -1 with a fixed message. Example: resultCode OK with homeRoomInfo
                        // null yields onError(-1, …), and toPanelRsp is never called. As a result,
                        // onSuccess only ever sees panels that include the home room.
                        if (message.homeRoomInfo == null) {
                            callback?.onError(-1, "面板数据异常")
                        } else {
                            callback?.onSuccess(message.toPanelRsp())
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    override fun cancelPkRandomMatch(
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    ) {
        val uniqueId: Long = IdGenerator.nextId()
        // The request carries only the id. The PkQuitRsp reply is converted by toQuitRsp on
        // success.
        val req: PkQuitReq = PkQuitReq.Builder().uniqueId(uniqueId).build()
        connection?.sendProtoMessage(
            uniqueId,
            req,
            object : ChatRoomConnectionManager.ResultCallback<PkQuitRsp?> {
                override fun onSuccess(message: PkQuitRsp?) {
                    if (message == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        val resultCode: Int =
                            CommonChatMessage.unBoxValueSafely(message.resultCode, -101)
                        if (message.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, message.reason)
                            return
                        }
                        callback?.onSuccess(message.toQuitRsp())
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    override fun cancelPkInvite(
        nviteRoomId: Long,
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    ) {
        val uniqueId: Long = IdGenerator.nextId()
        // The nviteRoomId argument becomes the request's inviterRoomId. The PkInviteRejectRsp
        // reply is converted by toInviteRejectRsp on success.
        val req: PkInviteRejectReq =
            PkInviteRejectReq.Builder().inviterRoomId(nviteRoomId).uniqueId(uniqueId).build()
        connection?.sendProtoMessage(
            uniqueId,
            req,
            object : ChatRoomConnectionManager.ResultCallback<PkInviteRejectRsp?> {
                override fun onSuccess(message: PkInviteRejectRsp?) {
                    if (message == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        val resultCode: Int =
                            CommonChatMessage.unBoxValueSafely(message.resultCode, -101)
                        if (message.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, message.reason)
                            return
                        }
                        callback?.onSuccess(message.toInviteRejectRsp())
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    override fun matchRandomPk(callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?) {
        val uniqueId: Long = IdGenerator.nextId()
        // The request carries only the id. The PkOverRsp reply is converted by toOverRsp on
        // success.
        val req: PkOverReq = PkOverReq.Builder().uniqueId(uniqueId).build()
        connection?.sendProtoMessage(
            uniqueId,
            req,
            object : ChatRoomConnectionManager.ResultCallback<PkOverRsp?> {
                override fun onSuccess(message: PkOverRsp?) {
                    if (message == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        val resultCode: Int =
                            CommonChatMessage.unBoxValueSafely(message.resultCode, -101)
                        if (message.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, message.reason)
                            return
                        }
                        callback?.onSuccess(message.toOverRsp())
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    /**
     * Besides the room id and duration, this method sends bizType as the request's appId, so one
     * call shape serves several business types.
     */
    override fun sendPkInviteWithBiz(
        inviteRoomId: Long,
        pkTimeMinutes: Long,
        bizType: Int,
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    ) {
        val uniqueId: Long = IdGenerator.nextId()
        // bizType is widened from Int to Long for appId, with its value unchanged. Example:
        // bizType 7 becomes appId 7L, and a negative value stays negative. The room id is set as
        // inviteeRoomId.
        val pkInviteContent: PkInviteReq =
            PkInviteReq.Builder().inviteeRoomId(inviteRoomId).pkTimeMinutes(pkTimeMinutes)
                .appId(bizType.toLong()).uniqueId(uniqueId).build()
        connection?.sendProtoMessage(
            uniqueId,
            pkInviteContent,
            object : ChatRoomConnectionManager.ResultCallback<PkInviteRsp?> {
                override fun onSuccess(message: PkInviteRsp?) {
                    if (message == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        val resultCode: Int =
                            CommonChatMessage.unBoxValueSafely(message.resultCode, -101)
                        if (message.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, message.reason)
                            return
                        }
                        // Success is reported with the PkInviteRsp converted by toInviteRsp.
                        callback?.onSuccess(message.toInviteRsp())
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    override fun clearPkState(callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?) {
        val uniqueId: Long = IdGenerator.nextId()
        // The request carries only the id. The PkRandomRsp reply is converted by toRandomRsp on
        // success.
        val req: PkRandomReq = PkRandomReq.Builder().uniqueId(uniqueId).build()
        connection?.sendProtoMessage(
            uniqueId,
            req,
            object : ChatRoomConnectionManager.ResultCallback<PkRandomRsp?> {
                override fun onSuccess(rsp: PkRandomRsp?) {
                    if (rsp == null) {
                        callback?.onError(-100, "parse message is null")
                    } else {
                        val resultCode: Int =
                            CommonChatMessage.unBoxValueSafely(rsp.resultCode, -101)
                        if (rsp.resultCode != ResultCode.RESULT_CODE_OK.value) {
                            callback?.onError(resultCode, rsp.reason)
                            return
                        }
                        callback?.onSuccess(rsp.toRandomRsp())
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessageFor(errorCode, errorMessage))
                }
            })
    }

    // Error code 2004 is reported with the shared default message instead of the given one.
    private fun errorMessageFor(code: Int, errorMessage: String?): String? {
        // Any code other than 2004, including -100 or -101 style values from a transport error,
        // keeps the message it came with, which may be null.
        return if (code == 2004) NetworkTips.getNetworkErrorMessage() else errorMessage
    }
}
