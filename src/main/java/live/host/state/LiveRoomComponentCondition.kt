/*
 * Reports a checked state that is true only while the host's room component says its gift panel is
 * shown.
 */
package live.host.state

import app.toggle.Checkable
import com.obratec.ting.android.live.host.components.LiveRoomComponentHost
import com.obratec.ting.android.live.host.components.RoomComponentContract

class LiveRoomComponentCondition(
    private val host: LiveRoomComponentHost<*>?
) : Checkable {

    override fun isChecked(): Boolean {
            // A null host, an absent interaction and any thrown exception all end in false.
            try {
                return host
                    ?.getInteraction(RoomComponentContract::class.java)
                    ?.isGiftPanelShown()
                    ?: false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
}
