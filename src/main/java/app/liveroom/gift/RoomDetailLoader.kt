/*
 * Declares room detail loading as part of the room lifecycle contract.
 */
package app.liveroom.gift

import app.chatroom3.RoomStatusRsp2
import chatroom.ChatRoomConnectionManager
import live.roomcore.RoomLifecycle

/**
 * Room detail loading.
 */
interface RoomDetailLoader : RoomLifecycle {
    fun loadRoomDetail(
        roomId: Long,
        callBack: ChatRoomConnectionManager.ResultCallback<RoomStatusRsp2>?,
    )
}
