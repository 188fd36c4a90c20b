/*
 * Normalises the bundle's showBack flag and its start time. A true flag stamps the current time
 * into both the bundle and BackRoomManager; a false or missing flag stores 0 in both places.
 */
package live.room.start

import android.os.Bundle
import com.obratec.ting.android.live.biz.mode.data.BackRoomManager
import startroom.StartRoomIntent

class ShowBackHandler {

    fun applyShowBack(startRoomIntent: StartRoomIntent, bundle: Bundle, asyncCall: AsyncCall?): Boolean {
        // A missing key is treated as false and the flag is written explicitly.
        if (bundle.containsKey("showBack")) {
            val showBack = bundle.getBoolean("showBack")
            if (!showBack) {
                bundle.putLong("showBackTime", 0L)
                BackRoomManager.getInstance().setStartTime(0L)
            } else {
                bundle.putBoolean("showBack", true)
                val now = System.currentTimeMillis()
                bundle.putLong("showBackTime", now)
                BackRoomManager.getInstance().setStartTime(now)
            }
        } else {
            bundle.putBoolean("showBack", false)
            bundle.putLong("showBackTime", 0L)
            BackRoomManager.getInstance().setStartTime(0L)
        }
        // Always returns true.
        return true
    }
}
