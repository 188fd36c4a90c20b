package app.live.callback2

import app.live.room.RoomCore

/**
 * Called when playback on the given player core stops.
 */
interface PlayerStopCallback {
    /**
     * @param stopPlayStream 是否停止拉流
     * @param restorPlayer   是否恢复播放器
     */
    fun onStopPlayback(core: RoomCore, stopPlayStream: Boolean, restorPlayer: Boolean)
}
