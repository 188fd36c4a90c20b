/*
 * Resolves the room and live ids of a start-room request and copies the request's fields into the
 * bundle without overwriting keys already there. It returns false only when a room type other than
 * 10000 has no room id and no playable model, leaving the bundle unchanged. On success it also
 * records the play source in LiveRoomExitManager.
 */
package live.room.start

import android.os.Bundle
import app.live.exit.LiveRoomExitManager
import app.playback.LivePlayHelper
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import startroom.StartRoomIntent

class RoomParamsHandler {

    fun fillParams(startRoomIntent: StartRoomIntent, bundle: Bundle, asyncCall: AsyncCall?): Boolean {
        var effectiveRoomId = startRoomIntent.roomId
        var effectiveLiveId = startRoomIntent.liveId
        val effectiveAlbumId = startRoomIntent.albumId
        val disableScroll = startRoomIntent.disableScroll
        val playSource = startRoomIntent.playSource

        // A missing bundle key reads as 0, so the id can stay 0 or less here. A fallback value is
        // also written back into the intent.
        if (effectiveRoomId <= 0L) {
            effectiveRoomId = bundle.getLong("roomId")
            startRoomIntent.roomId = effectiveRoomId
        }

        // Every type except 10000 needs a room id. Type 10000 only resolves a live id, and only
        // when the intent has none.
        if (startRoomIntent.roomType != 10000) {
            if (effectiveRoomId <= 0L) {
                val playableModel = startRoomIntent.playableModel
                if (playableModel == null) {
                    // In debug mode check throws here; otherwise the failure is logged and false
                    // is returned.
                    RoomIdUtil.check(true, "roomId <=0 && playableModel == null")
                    LiveXdcsReporter.postXdcsLog("AllLiveRoomStarter", "roomId <=0 && playableModel == null$startRoomIntent")
                    return false
                }
                // This id goes only into the bundle below; unlike the fallback above, it is not
                // written back into the intent.
                effectiveRoomId = RoomIdUtil.getRoomId(playableModel)
            }
        } else if (effectiveLiveId <= 0L) {
            val playableModel = startRoomIntent.playableModel
            if (playableModel != null) {
                effectiveLiveId = LivePlayHelper.getIxbeVexId(playableModel)
            }
            // A missing live id does not stop the flow: check throws only in debug mode, and
            // otherwise the value of 0 or less is stored.
            if (effectiveLiveId <= 0L) {
                RoomIdUtil.check(true, "课程直播liveId不可未空")
            }
        }

        // Each key is written only when absent, so caller values win. For example, a bundle that
        // already holds liveId 42 keeps 42 even if the intent holds another id.
        if (!bundle.containsKey("commonStartRoom")) {
            bundle.putBoolean("commonStartRoom", true)
        }
        if (!bundle.containsKey("playSource")) {
            bundle.putInt("playSource", playSource)
        }
        if (!bundle.containsKey("roomId")) {
            bundle.putLong("roomId", effectiveRoomId)
        }
        if (!bundle.containsKey("liveId")) {
            bundle.putLong("liveId", effectiveLiveId)
        }
        if (!bundle.containsKey("albumId")) {
            bundle.putLong("albumId", effectiveAlbumId)
        }
        if (!bundle.containsKey("disable_scroll")) {
            bundle.putBoolean("disable_scroll", disableScroll)
        }
        if (!bundle.containsKey("room_type")) {
            bundle.putInt("room_type", startRoomIntent.roomType)
        }
        if (!bundle.containsKey("recSrc")) {
            bundle.putString("recSrc", startRoomIntent.referrer)
        }
        if (!bundle.containsKey("recContent")) {
            bundle.putString("recContent", startRoomIntent.pageTag)
        }
        if (!bundle.containsKey("recTrack")) {
            bundle.putString("recTrack", startRoomIntent.sourceTag)
        }

        // Set on every successful call, overwriting the previous value.
        LiveRoomExitManager.playSource = startRoomIntent.playSource
        return true
    }
}
