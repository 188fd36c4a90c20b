/*
 * Answers a Checkable query for the bottom-bar guide. The result is true only when the room
 * fragment holds a TelroRexComponent whose operation area is not visible.
 */
package app.live.giftguide

import app.toggle.Checkable
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment
import com.obratec.ting.android.xmutil.Logger
import telrorex.ITelroRexComponent

class BottomBarGuideCondition(private val roomFragment: BaseRoomFragment<*>?) : Checkable {

    override fun isChecked(): Boolean {
            // A null fragment or a missing component leaves this null, which makes the check below
            // false.
            val rightComponent = roomFragment?.findComponent("TelroRexComponent") as ITelroRexComponent?

            val rightComponentIsShow = roomFragment != null && (rightComponent != null && !rightComponent.isOperationVisible())

            // Logs on every call, since the condition is recomputed each time.
            Logger.i("LiveRecallGiftGuideDialog", "底部运营位条件避让: $rightComponentIsShow")
            return rightComponentIsShow
    }

}
