/*
 * Converts Pia drama responses and notifications from the ENT.DrameRo and LOVE.DrameRo packages
 * into the chat room's common models. Status responses and notifications become CommonPiaStatusRsp
 * with drama id, status and position. The ChoseDrama, ProUpdate, StartPia and StopPia responses
 * become BaseCommonChatRsp with unique id, result code and reason. Each numeric field goes through
 * CommonChatMessage.unBoxValueSafely, while reason is copied as is. The LOVE functions mirror the
 * ENT ones field for field under their own names, and @file:JvmName lets Java call all of them as
 * static methods of PiaStatusConverter.
 */
@file:JvmName("PiaStatusConverter")

package app.pia.share

import ENT.DrameRo.ChoseDramaRsp
import ENT.DrameRo.PiaStatusRsp
import ENT.DrameRo.ProUpdateRsp
import ENT.DrameRo.StartPiaRsp
import ENT.DrameRo.StopPiaRsp
import LOVE.DrameRo.PiaStatusNotify
import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * Maps an ENT status response into the common status model.
 */
fun PiaStatusRsp.toCommonPiaStatus(): CommonPiaStatusRsp {
    return CommonPiaStatusRsp().apply {
        // The this@ label is needed because, inside apply, the bare names dramaId, piaStatus and
        // position bind to the new CommonPiaStatusRsp's own fields.
        dramaId = CommonChatMessage.unBoxValueSafely(this@toCommonPiaStatus.dramaId)
        piaStatus = CommonChatMessage.unBoxValueSafely(this@toCommonPiaStatus.piaStatus)
        position = CommonChatMessage.unBoxValueSafely(this@toCommonPiaStatus.position)
    }
}

/**
 * Same mapping for the LOVE status response, written fully qualified because the PiaStatusRsp name
 * is already imported from ENT.
 */
fun LOVE.DrameRo.PiaStatusRsp.toCommonPiaStatusLove(): CommonPiaStatusRsp {
    return CommonPiaStatusRsp().apply {
        dramaId = CommonChatMessage.unBoxValueSafely(this@toCommonPiaStatusLove.dramaId)
        piaStatus = CommonChatMessage.unBoxValueSafely(this@toCommonPiaStatusLove.piaStatus)
        position = CommonChatMessage.unBoxValueSafely(this@toCommonPiaStatusLove.position)
    }
}

/**
 * Unlike the LOVE functions, these read uniqueId, resultCode and reason without this@ labels, so
 * they rely on BaseCommonChatRsp having no members of those names.
 */
fun ChoseDramaRsp.toChoseDramaChatRsp(): BaseCommonChatRsp {
    return BaseCommonChatRsp().apply {
        mUniqueId = CommonChatMessage.unBoxValueSafely(uniqueId)
        mResultCode = CommonChatMessage.unBoxValueSafely(resultCode)
        mReason = reason
    }
}

/**
 * Same result mapping for the ENT ProUpdateRsp.
 */
fun ProUpdateRsp.toProUpdateChatRsp(): BaseCommonChatRsp {
    return BaseCommonChatRsp().apply {
        mUniqueId = CommonChatMessage.unBoxValueSafely(uniqueId)
        mResultCode = CommonChatMessage.unBoxValueSafely(resultCode)
        mReason = reason
    }
}

/**
 * Same result mapping for the ENT StartPiaRsp.
 */
fun StartPiaRsp.toStartPiaChatRsp(): BaseCommonChatRsp {
    return BaseCommonChatRsp().apply {
        mUniqueId = CommonChatMessage.unBoxValueSafely(uniqueId)
        mResultCode = CommonChatMessage.unBoxValueSafely(resultCode)
        mReason = reason
    }
}

/**
 * Same result mapping for the ENT StopPiaRsp.
 */
fun StopPiaRsp.toStopPiaChatRsp(): BaseCommonChatRsp {
    return BaseCommonChatRsp().apply {
        mUniqueId = CommonChatMessage.unBoxValueSafely(uniqueId)
        mResultCode = CommonChatMessage.unBoxValueSafely(resultCode)
        mReason = reason
    }
}

/**
 * LOVE counterpart of toChoseDramaChatRsp; it qualifies every source field with this@, so no field
 * can bind to the new object.
 */
fun LOVE.DrameRo.ChoseDramaRsp.toChoseDramaChatRspLove(): BaseCommonChatRsp {
    return BaseCommonChatRsp().apply {
        mUniqueId = CommonChatMessage.unBoxValueSafely(this@toChoseDramaChatRspLove.uniqueId)
        mResultCode = CommonChatMessage.unBoxValueSafely(this@toChoseDramaChatRspLove.resultCode)
        mReason = this@toChoseDramaChatRspLove.reason
    }
}

/**
 * LOVE counterpart of toProUpdateChatRsp, with the same labelled field reads.
 */
fun LOVE.DrameRo.ProUpdateRsp.toProUpdateChatRspLove(): BaseCommonChatRsp {
    return BaseCommonChatRsp().apply {
        mUniqueId = CommonChatMessage.unBoxValueSafely(this@toProUpdateChatRspLove.uniqueId)
        mResultCode = CommonChatMessage.unBoxValueSafely(this@toProUpdateChatRspLove.resultCode)
        mReason = this@toProUpdateChatRspLove.reason
    }
}

/**
 * LOVE counterpart of toStartPiaChatRsp.
 */
fun LOVE.DrameRo.StartPiaRsp.toStartPiaChatRspLove(): BaseCommonChatRsp {
    return BaseCommonChatRsp().apply {
        mUniqueId = CommonChatMessage.unBoxValueSafely(this@toStartPiaChatRspLove.uniqueId)
        mResultCode = CommonChatMessage.unBoxValueSafely(this@toStartPiaChatRspLove.resultCode)
        mReason = this@toStartPiaChatRspLove.reason
    }
}

/**
 * LOVE counterpart of toStopPiaChatRsp.
 */
fun LOVE.DrameRo.StopPiaRsp.toStopPiaChatRspLove(): BaseCommonChatRsp {
    return BaseCommonChatRsp().apply {
        mUniqueId = CommonChatMessage.unBoxValueSafely(this@toStopPiaChatRspLove.uniqueId)
        mResultCode = CommonChatMessage.unBoxValueSafely(this@toStopPiaChatRspLove.resultCode)
        mReason = this@toStopPiaChatRspLove.reason
    }
}

/**
 * A PiaStatusNotify is mapped into the same CommonPiaStatusRsp as the status responses, so
 * notifications and responses share one model.
 */
fun PiaStatusNotify.toCommonPiaStatusNotify(): CommonPiaStatusRsp {
    return CommonPiaStatusRsp().apply {
        dramaId = CommonChatMessage.unBoxValueSafely(this@toCommonPiaStatusNotify.dramaId)
        piaStatus = CommonChatMessage.unBoxValueSafely(this@toCommonPiaStatusNotify.piaStatus)
        position = CommonChatMessage.unBoxValueSafely(this@toCommonPiaStatusNotify.position)
    }
}
