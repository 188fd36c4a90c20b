/*
 * Declares the room-detail contract on top of RoomLifecycle: callers read the possibly null cached
 * detail, trigger a reload, and bind or unbind RoomDetailService.RoomDetailCallback listeners.
 */
package app.room.detail

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import live.roomcore.RoomLifecycle

interface RoomDetailApi : RoomLifecycle {

    /**
     * 此接口拿到的房间信息可能为空，使用前请检查
     */
    fun getRoomDetail(): BaseRoomDetail?

    /**
     * 注销房间详情回调
     */
    fun unbindRoomCallback(roomCoreCallback: RoomDetailService.RoomDetailCallback?)

    /**
     * 可以调用此接口去更新房间信息
     */
    fun loadData()

    /**
     * 注册房间详情回调，已有详情或错误时立即回调
     */
    fun bindRoomCallback(roomCoreCallback: RoomDetailService.RoomDetailCallback?)
}
