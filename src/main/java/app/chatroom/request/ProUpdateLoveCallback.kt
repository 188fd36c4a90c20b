/*
 * Adapts a LOVE ProUpdateRsp reply for a caller expecting BaseCommonChatRsp. A null reply or a
 * result code other than LOVE's OK value is reported through onError, and an OK reply is converted
 * with toProUpdateChatRspLove. Connection errors go through the requester's localizeError.
 */
package app.chatroom.request

import LOVE.Base.ResultCode
import LOVE.DrameRo.ProUpdateRsp
import app.pia.share.toProUpdateChatRspLove
import chatroom.ChatRoomConnectionManager
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

internal class ProUpdateLoveCallback(
    private val callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?,
    private val requester: ChatRoomRequester,
) : ChatRoomConnectionManager.ResultCallback<ProUpdateRsp> {
    override fun onSuccess(message: ProUpdateRsp?) {
        if (message == null) {
            callback?.onError(-100, "parse message is null")
            return
        }

        val resultCode = CommonChatMessage.unBoxValueSafely(message.resultCode, -101)
        if (message.resultCode == null || message.resultCode != ResultCode.RESULT_CODE_OK.value) {
            callback?.onError(resultCode, message.reason)
        } else {
            callback?.onSuccess(message.toProUpdateChatRspLove())
        }
    }

    override fun onError(code: Int, reason: String) {
        // Only the reason text is rewritten by localizeError; the code reaches the caller
        // unchanged.
        callback?.onError(code, requester.localizeError(code, reason))
    }
}
