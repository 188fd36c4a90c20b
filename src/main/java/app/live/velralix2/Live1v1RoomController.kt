/*
 * Contract for the one-to-one room's logic side. Loads and match cancelling report through
 * callback.ResultCallback, while leaving, the mic list and muting report through the signal
 * package's ResultCallback, which is imported under the name SignalResultCallback.
 */
package app.live.velralix2

import android.util.Pair
import callback.ResultCallback
import com.obratec.live.velralix.model.Live1v1RematchPopup
import com.obratec.live.velralix.model.Live1v1RoomDetail
import live.signal.ResultCallback as SignalResultCallback

interface Live1v1RoomController {
    /**
     * The result is nullable, so callers must handle a room with no detail yet.
     */
    fun getRoomDetail(): Live1v1RoomDetail?

    fun loadRoomDetail(
        roomId: Long,
        recordId: Long,
        callback: ResultCallback<Live1v1RoomDetail?>? = null
    )

    fun loadRematchPopup(callback: ResultCallback<Live1v1RematchPopup>?)

    fun cancelMatch(
        matchId: String,
        cancelType: Int,
        callback: ResultCallback<Pair<Boolean, String>>?
    )

    fun setRole(isAnchor: Boolean, channel: Int)

    fun joinRoom(roomId: Long)

    fun leaveRoom(callback: SignalResultCallback)

    fun requestMicList(callback: SignalResultCallback)

    fun setMicMute(mute: Boolean, callback: SignalResultCallback)

    fun sendChatText(content: String?)

    fun destroy()
}
