/*
 * Room-start helpers: pick a room id from a playable model, match a play source against a
 * configured list, and raise a debug-only assertion.
 */
package live.room.start

import app.config3.SchemeConfig
import app.live.room.RoomCoreLogger
import app.playback.LivePlayHelper
import com.obratec.ting.android.opensdk.model.PlayableModel
import live.setting.LiveSettingManager

object RoomIdUtil {
    @JvmStatic
    fun getRoomId(model: PlayableModel?): Long {
        val id = LivePlayHelper.getLiveRoomIdIfLive(model)
        // Falls back to the ent live room id when the live room id is 0 or less.
        return if (id <= 0L) {
            LivePlayHelper.getEntLiveRoomId(model)
        } else id
    }

    @JvmStatic
    fun isPlaySourceHit(playSource: Int): Boolean {
        val roomList = LiveSettingManager.getOffExchangeRoomIds()
        RoomCoreLogger.logWithDefaults("playSourceHitConfigAndAutoScrollToNexRoom playSource $playSource ,list $roomList")
        // A null configured list counts as no hit.
        return roomList?.contains(playSource) == true
    }

    @JvmStatic
    fun check(condition: Boolean, e: String?) {
        // In release builds a true condition is ignored, so callers must still handle the failure
        // case themselves.
        if (condition && SchemeConfig.debugMode) {
            throw RuntimeException(e)
        }
    }
}
