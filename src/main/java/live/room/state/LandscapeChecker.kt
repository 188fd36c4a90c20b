/*
 * Reports whether the orientation value stored for the live room means landscape.
 */
package live.room.state

import app.toggle.Checkable
import com.obratec.ting.android.live.host.components.LiveRoomComponentHost

/**
 * 屏幕横竖屏状态检查器
 */
class LandscapeChecker(private val liveRoom: LiveRoomComponentHost<*>?) :
    Checkable {

    companion object {
        private const val CFG_ORIENTATION = "orientation"
        private const val ORIENTATION_PORTRAIT = 1
        private const val ORIENTATION_LANDSCAPE = 2
    }

    override fun isChecked(): Boolean {
        // A null room or store, a missing key, or any exception while reading falls back to
        // portrait, so the result is then false.
        val orientation = try {
            liveRoom?.dataStore?.get<Int>(CFG_ORIENTATION)
                ?: ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            ORIENTATION_PORTRAIT
        }
        return orientation == ORIENTATION_LANDSCAPE
    }
}
