/*
 * A room service that reloads the shared live video player only when the current business type is
 * 4. It uses media type 1 when the service starts and media type 2 when the room is re-entered.
 * Exiting the room changes nothing.
 */
package app.room.player

import app.live.player2.LiveVideoPlayerManager
import app.live.room.RoomCore
import live.roomcore.RoomCoreService
import live.roomcore.RoomLifecycle

/**
 *  Room 播放器服务
 */
class RoomPlayerService(roomCore: RoomCore) : RoomCoreService(roomCore), RoomLifecycle {

    override fun getLogTag(): String = "RoomPlayerService"

    companion object {}

    override fun onStart() {
        super.onStart()
        if (getCurrentBizType() == 4) {
            LiveVideoPlayerManager.getInstance().reloadWithMediaType(1)
        }
    }
    override fun onExitRoom() {}
    override fun onReenterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onReenterRoom(bizType, roomId, liveId, enterType)

        if (getCurrentBizType() == 4)
            LiveVideoPlayerManager.getInstance().reloadWithMediaType(2)
    }

}
