package app.live.giftguide

import app.toggle.Checkable
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment
import com.obratec.ting.android.xmutil.Logger
import telrorex.TelroRexComponent

class BottomBarGuideCondition(private val roomFragment: BaseRoomFragment<*>?) : Checkable {

    override val isChecked: Boolean
        get() {
            // A null fragment or a missing component makes this false, so the guide is never held
            // back by an absent bar.
            val rightComponent = roomFragment?.e9("TelroRexComponent") as TelroRexComponent?

            val rightComponentIsShow = roomFragment != null && (rightComponent != null && !rightComponent.isOperationVisible())

            // Logs on every read, since the property is recomputed on each access.
            Logger.i("LiveRecallGiftGuideDialog", "底部运营位条件避让: $rightComponentIsShow")
            return rightComponentIsShow
        }

}
