/*
 * Provides RoomSessionProvider with a fresh HomeSeatViewLayout built on the main activity on each
 * getSession call.
 */
package app.resources7

import app.room.user.RoomSessionProvider
import app.room.user.SpeakingListener
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.hall.view.seat.HomeSeatViewLayout

class SeatViewFactory : RoomSessionProvider {

    /**
     * 工厂函数，每次调用返回新的 HomeSeatViewLayout
     * */
    override fun getSession(): SpeakingListener {
        // Throws NullPointerException when no main activity is available.
        return BaseApplication.getMainActivity()!!.let { HomeSeatViewLayout(it) }
    }

}
