/*
 * Room lifecycle events a reporter receives: entering, reset, detail update, messages, playback
 * start, stop and progress, and exit.
 */
package app.live.report

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail

interface RoomReportListener {
    fun enterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int)

    fun resetRoom()

    fun updateRoomDetail(roomDetail: BaseRoomDetail)

    /**
     * Has a default empty body, so implementers need not override it.
     */
    fun onMessageReceived() {
    }

    fun onPlayStop()

    fun onPlayStart()

    fun onProgress(currPos: Int, duration: Int)

    fun exitRoom()
}
