/*
 * Callbacks a chat room connection reports to its listener: cached messages, reconnect progress,
 * errors, room switches, core readiness, failed joins and room detail.
 */
package app.live.callback2

import app.live.room.RoomCore
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

interface ChatRoomListener {
    fun onCachedMessages(coreCacheMessages: List<CommonChatMessage>)
    fun onReconnecting()
    fun onReconnected()
    /**
     * @param msg  错误信息
     */
    fun onError2(code: Int, msg: String?)

    fun onRoomChanged(biz: Int, nowRoomId: Long, nowLiveId: Long)

    fun onCoreReady(core: RoomCore)
    /**
     * Gets the id of the room whose join failed, with its code and message.
     */
    fun onJoinFailed(roomId: Long, code: Int, msg: String?)
    fun onRoomDetail(detail: BaseRoomDetail?)
}
