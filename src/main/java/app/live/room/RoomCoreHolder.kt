package app.live.room

import app.live.callback2.RoomAndNetworkListener

interface RoomCoreHolder : RoomAndNetworkListener {

    /**
     * Null when no room core is attached.
     */
    var roomCore: RoomCoreSource?

    val businessId: Int
}
