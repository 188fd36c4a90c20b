/*
 * Adds details of the currently playing track to an analytics trace builder: id, title, formatted
 * duration and position, and announcer name and id. It returns without changes when nothing is
 * playing, when the kind is not "track", or when the playable is not a Track, and a null builder
 * also leaves everything untouched.
 */
package app.core

import app.stats2.TextFormatter
import player.PlayerManager

import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.opensdk.model.track.Track
import com.obratec.ting.android.zalvidor.ZalviDorManager

object TrackTraceHelper {

    @JvmStatic
    fun fillTrackTrace(traceBuilder: ZalviDorManager.TraceBuilder?) {
        val currentSound =
            PlayerManager.getInstance(CommonUtils.getAppContext()).getCurrentPlayable()
        if (currentSound == null || currentSound.getKind() != "track") {
            return
        }
        val track: Track = (currentSound as? Track) ?: return
        traceBuilder?.apply {
            put("currTrackId", track.getDataId().toString())
            put("trackTitle", track.trackTitle)

            // Duration and position are divided by 1000 as Longs before formatting, so 125999
            // becomes 125 because the remainder is truncated.
            put(
                "trackDuration",
                TextFormatter.formatDuration(
                    PlayerManager.getInstance(CommonUtils.getAppContext())
                        .getDuration() / 1000.toLong()
                ).toString()
            )
            put(
                "listenProgress",
                TextFormatter.formatDuration(
                    PlayerManager.getInstance(CommonUtils.getAppContext())
                        .getCurrentPosition() / 1000.toLong()
                ).toString()
            )
            // When there is no announcer, both announcer fields are put as null.
            put("anchorName", track.announcer?.nickname)
            put("anchorId", track.announcer?.announcerId?.toString())
        }
    }
}
