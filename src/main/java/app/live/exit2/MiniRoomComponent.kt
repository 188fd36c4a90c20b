package app.live.exit2

import com.obratec.ting.android.live.host.components.RoomComponentContract

interface MiniRoomComponent : RoomComponentContract {
    /**
     * When true, a back press closes the room at once and skips the back interceptors.
     */
    fun canShowEnterTips(): Boolean

    /**
     * The room is being minimized (the exit component calls it before the page closes).
     */
    fun onMinimizeRoom() {}
}
