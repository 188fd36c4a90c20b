/*
 * Holds a replaceable room core and its business id, and gets room and network callbacks.
 */
package app.live.room

import app.live.callback2.RoomAndNetworkListener

interface RoomCoreHolder : RoomAndNetworkListener {

    fun getRoomCore(): RoomCoreSource?

    fun setRoomCore(roomCore: RoomCoreSource?)

    fun getBusinessId(): Int
}
