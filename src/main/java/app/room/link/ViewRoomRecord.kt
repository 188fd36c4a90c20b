/*
 * Mutable room record carried by RoomRecordViewModel's roomRecords LiveData; only detail and
 * roomId have setters, so the other fields keep their zero or false defaults and toString reports
 * them as such.
 */
package app.room.link

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail

class ViewRoomRecord {
    private var detail: BaseRoomDetail? = null

    private var roomId: Long = 0
    private var roomName: Long = 0
    private var cover: Long = 0
    private var hostUid: Long = 0
    private var redPack: Boolean = false
    private var luckBag: Boolean = false

    fun setDetail(detail: BaseRoomDetail?) {
        this.detail = detail
    }

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    override fun toString(): String {
        return "ViewRoomRecord(detail=$detail, roomId=$roomId, roomName=$roomName, cover=$cover, hostUid=$hostUid, redPack=$redPack, luckBag=$luckBag)"
    }
}
