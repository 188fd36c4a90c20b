/*
 * Room actions and layout values that ClearScreenComponent depends on.
 */
package live.room.clearscreen

import com.obratec.ting.android.live.host.components.RoomComponentContract

interface RoomControls : RoomComponentContract {
    fun closeRoom()
    fun minimizeRoom()
    fun getBottomMargin(): Int
}
