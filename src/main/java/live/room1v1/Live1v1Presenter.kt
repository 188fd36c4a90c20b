package live.room1v1

import live.signal.ResultCallback

/**
 * Actions the 1v1 room component delegates; results come back through ResultCallback.
 */
interface Live1v1Presenter {
    fun setMicMute(mute: Boolean, callback: ResultCallback)
    fun sendMessage()
    fun extendHeart(callback: ResultCallback)
    fun endCall2()
}
