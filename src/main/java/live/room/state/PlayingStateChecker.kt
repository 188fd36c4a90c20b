/*
 * Reports whether the live room's input panel is shown, using its RoomComponentContract
 * interaction.
 */
package live.room.state

import app.toggle.Checkable
import com.obratec.ting.android.live.host.components.LiveRoomComponentHost
import com.obratec.ting.android.live.host.components.RoomComponentContract

/**
 * 输入框显隐状态检查器
 */
class PlayingStateChecker(private val liveRoom: LiveRoomComponentHost<*>?) :
    Checkable {

    override fun isChecked(): Boolean {
        // Returns false when the room is null, the interaction is absent, or the lookup throws.
        try {
            liveRoom?.getInteraction(RoomComponentContract::class.java)?.let {
                return it.isInputPanelShown()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
