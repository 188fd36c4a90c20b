/*
 * Claims the exit only while a room core exists and its mic is busy, minimizing the room with
 * callbacks that enter the home or follow tab.
 */
package exitroom.interceptor

import app.live.room.LiveRoomPlayDispatcher
import app.live.room.RoomCoreJumpHelper

/**
 * RoomCore 拦截器
 */
class RoomCoreInterceptor(container: RoomContainer) : BaseInterceptor(container) {

    override fun tryIntercept(): Boolean {
        if (isActive) return false
        if (container.getRoomCore() == null) return false
        val roomCore: LiveRoomPlayDispatcher? = container.getRoomCore()
        // The follow callback checks isPlaying again when it runs.
        if (roomCore != null && roomCore.isMicBusy) {
            RoomCoreJumpHelper.minimizeRoom(
                { enterHomeTab() },
                { if (container.isPlaying()) enterFollowTab() },
                container.isPlaying()
            )
            return true
        }
        return false
    }
}
