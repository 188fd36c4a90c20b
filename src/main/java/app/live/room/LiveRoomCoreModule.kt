/*
 * Overrides getModuleName on BaseXmLogger so that this object logs under the module name
 * Live_RoomCore.
 */
package app.live.room

import app.log2.BaseXmLogger

object LiveRoomCoreModule : BaseXmLogger() {
    override fun getModuleName(): String = "Live_RoomCore"
}
