/*
 * Sends drama-room protocol requests over a ChatRoomConnectionManager and hands each reply back to
 * the caller in a common form. The ProtocolType given at construction picks one of two adapter
 * families, ENT or LOVE, and never changes afterwards. Each send method forwards the Wire message
 * and uniqueId to sendProtoMessage and wraps the caller's callback in a matching adapter. The
 * adapter checks the reply's result code, converts the reply, and sends transport errors back
 * through localizeError.
 */
package app.chatroom.request

import chatroom.ChatRoomConnectionManager
import com.squareup.wire.Message
import com.obratec.ting.android.live.biz.pia.entity.CommonPiaStatusRsp
import com.obratec.ting.android.live.common.lib.utils.NetworkTips
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp

class ChatRoomRequester(chatroomService:ChatRoomConnectionManager, type:ProtocolType){
        

    private val service:ChatRoomConnectionManager = chatroomService

    /**
     * Fixed for the requester's lifetime, so every request it sends uses the same response
     * classes.
     */
    private val type:ProtocolType=type

    /**
     * Each send method switches on this with an exhaustive when expression, so adding a value
     * forces every send method to choose an adapter for it.
     */
    enum class ProtocolType{
        TYPE_ENT,TYPE_LOVE
    }

    // Error code 2004 is reported with the shared message instead of the given text
    internal fun localizeError(code: Int, s: String): String {
        // For example, code 2004 with any text yields the NetworkTips message, while code 500 with
        // "busy" returns "busy" unchanged.
        if (code == 2004) {
            return NetworkTips.getNetworkErrorMessage()
        }
        return s
    }

    /**
     * The generic bounds accept any Wire-generated request type; the adapter built here is typed
     * to the ProUpdate reply class of the chosen family.
     */
    fun <M : Message<M, B>, B : Message.Builder<M, B>> sendProUpdate(
        uniqueId: Long,
        message: Message<M, B>,
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    ) {
        service.sendProtoMessage(uniqueId,message,
            when (type) {
                ProtocolType.TYPE_ENT -> ProUpdateEntCallback(callback,this)
                ProtocolType.TYPE_LOVE -> ProUpdateLoveCallback(callback,this)
            })
    }

    /**
     * Unlike the other send methods, this one delivers a CommonPiaStatusRsp instead of a
     * BaseCommonChatRsp.
     */
    fun <M : Message<M, B>, B : Message.Builder<M, B>> sendPiaStatus(
        uniqueId: Long,
        message: Message<M, B>,
        callback: ChatRoomConnectionManager.ResultCallback<CommonPiaStatusRsp>?
    ) {
        service.sendProtoMessage(uniqueId,message,
            when (type) {
                ProtocolType.TYPE_ENT -> PiaStatusEntCallback(callback,this)
                ProtocolType.TYPE_LOVE -> PiaStatusLoveCallback(callback,this)
            })
    }

    fun <M : Message<M, B>, B : Message.Builder<M, B>> sendChoseDrama(
        uniqueId: Long,
        message: Message<M, B>,
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    ) {
        service.sendProtoMessage(uniqueId,message,
            when (type) {
                ProtocolType.TYPE_ENT -> ChoseDramaEntCallback(callback,this)
                ProtocolType.TYPE_LOVE -> ChoseDramaLoveCallback(callback,this)
            })
    }

    /**
     * Start and stop follow the same pattern as sendChoseDrama and differ only in the adapter
     * classes.
     */
    fun <M : Message<M, B>, B : Message.Builder<M, B>> startPia(
        uniqueId: Long,
        message: Message<M, B>,
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    ) {
        service.sendProtoMessage(uniqueId,message,
            when (type) {
                ProtocolType.TYPE_ENT -> StartPiaEntCallback(callback,this)
                ProtocolType.TYPE_LOVE -> StartPiaLoveCallback(callback,this)
            })
    }

    fun <M : Message<M, B>, B : Message.Builder<M, B>> stopPia(
        uniqueId: Long,
        message: Message<M, B>,
        callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp>?
    ) {
        service.sendProtoMessage(uniqueId,message,
            when (type) {
                ProtocolType.TYPE_ENT -> StopPiaEntCallback(callback,this)
                ProtocolType.TYPE_LOVE -> StopPiaLoveCallback(callback,this)
            })
    }

}
