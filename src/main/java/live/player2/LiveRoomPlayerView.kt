/*
 * Lets a live-room player component handle gestures, back presses, orientation, resolution,
 * loading, mute, refresh and close.
 */
package live.player2

import com.obratec.ting.android.live.host.components.RoomComponentContract
import display.orientation.ResolutionRatio

internal interface LiveRoomPlayerView : RoomComponentContract {

    /**
     * Has an empty default, so implementations may ignore drags.
     */
    fun onDragGesture(x: Float, y: Float, isLandController: Boolean) {}
    fun onBackPressed()
    fun isLandscape(): Boolean
    fun setResolution(
        resolutionRatio: ResolutionRatio?,
        width: Int,
        height: Int
    )

    fun hideLoading()
    fun isMuted(): Boolean
    fun onRefresh()
    fun getRoomInfo(): ResolutionRatio?
    fun onResume()
    fun onClose()
    fun setVisible2(isVisible: Boolean)
}
