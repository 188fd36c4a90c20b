/*
 * Room lifecycle contract for a call feature: listening toggles, listener registration, and
 * accepting or ending an incoming invite.
 */
package ralteria

import live.roomcore.RoomLifecycle
import live.signal.ResultCallback

interface RalteRiaCall : RoomLifecycle {
    fun startListening()

    fun setCallEventListener(listener: CallEventListener?)

    fun endCall(reason: String?, callback: ResultCallback)

    fun startCall(callback: ResultCallback)

    fun stopListening()
}
