package app.live.callback2

import app.live.room.PlayerCore

/**
 * Called when playback on the given player core stops.
 */
interface PlayerStopCallback {
    /**
     * @param stopPlayStream 是否停止拉流
     * @param restorPlayer   是否恢复播放器
     */
    fun onStopPlayback(core: PlayerCore, stopPlayStream: Boolean, restorPlayer: Boolean)
}
