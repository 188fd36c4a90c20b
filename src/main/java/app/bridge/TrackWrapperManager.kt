/*
 * Serves the player's current item as a PlayableTrack wrapper built from a Track and cached by
 * live room id. Reading playable fetches the PlayerManager singleton's current playable and wraps
 * it; anything that is not a Track yields null. On a cache hit, every other cached wrapper is
 * offered to a small recycle pool and dropped. On a miss, a pooled or new wrapper is filled and
 * added without evicting the others.
 */
package app.bridge

import app.player.media.PlayerEventListener
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.model.track.Track
import com.obratec.ting.android.xmutil.Logger
import player.PlayerManager
import player.model.PlayableModel2
import player.model.PlayableProvider
import player.model.PlayableTrack
import app.player.media.PlayerEventListener as PlayStatusListener

class TrackWrapperManager : PlayableProvider {
    private val listenersById: MutableMap<Int, PlayStatusListener> = LinkedHashMap()
    private val roomEntriesById: MutableMap<Int, PlayerManager.PlayerConnectListener> = LinkedHashMap()
    private val roomSettingsById: MutableMap<Int, PlayerManager.PlayerStateListener> = LinkedHashMap()
    private var chatStatesById: MutableMap<Int, PlayerEventListener> = LinkedHashMap()
    /**
     * Keyed by liveRoomId. Misses add entries, and the next hit trims the map to the current room
     * alone.
     */
    private var wrappedTracksById: MutableMap<Long, PlayableTrack> = LinkedHashMap()
    /**
     * Holds cleared wrappers that wrapTrack reuses, taking them from the front.
     */
    private var recycledTracks: MutableList<PlayableTrack> = ArrayList()

    companion object {
        // recyclerWrapTrack adds while the size is at most 5, so the pool can reach 6 entries.
        private const val MAX_RECYCLED_TRACK_COUNT = 5
    }

    /**
     * Each read re-wraps the current playable, so repeated reads in the same room return the same
     * wrapper object.
     */
    override val playable: PlayableModel2?
        get() = wrapTrack(getDatabase().currentPlayable)

    private fun getDatabase(): PlayerManager {
        return PlayerManager.getInstance(BaseApplication.getMyApplicationContext())
    }

    private fun wrapTrack(realTrack: PlayableModel?): PlayableTrack? {
        if (realTrack !is Track) return null

        Logger.d("MainAppPlayer1", "wrapPlayableModel liveRoomId ${realTrack.liveRoomId}")
        val existedWrappedTrack: PlayableTrack? = wrappedTracksById[realTrack.liveRoomId]
        // A hit returns the cached wrapper as it is; its fields are not refreshed from realTrack.
        if (existedWrappedTrack != null) {
            Logger.d("MainAppPlayer1", "wrapPlayableModel find wrapTrack $existedWrappedTrack")
            // The other entries are copied out first so that removing them does not change the map
            // while it is being iterated.
            val restTracks = LinkedHashMap<Long, PlayableTrack>()
            wrappedTracksById.forEach {
                if (it.key != realTrack.liveRoomId) {
                    restTracks[it.key] = it.value
                }
            }
            restTracks.forEach { wrappedTrack ->
                Logger.d("MainAppPlayer1", "wrapPlayableModel find invalid model ${wrappedTrack.value} remove it")
                recyclerWrapTrack(wrappedTrack.value)
                wrappedTracksById.remove(wrappedTrack.key)
            }
            return existedWrappedTrack
        }

        // new wrap track
        var wrapTrack = getRecycledTrack()
        if (wrapTrack == null) {
            Logger.d("MainAppPlayer1", "wrapPlayableModel no recycler wrapTrack create new")
            wrapTrack = PlayableTrack()
        } else {
            Logger.d("MainAppPlayer1", "wrapPlayableModel find recycler wrapTrack $wrapTrack")
        }

        // Only covers, type, ids and play URL are copied. Other fields keep their cleared values
        // in a recycled wrapper, or their defaults in a new one.
        wrapTrack.coverUrlLarge = realTrack.coverUrlLarge
        wrapTrack.coverUrlMiddle = realTrack.coverUrlMiddle
        wrapTrack.coverUrlSmall = realTrack.coverUrlSmall

        wrapTrack.kind = realTrack.kind
        wrapTrack.roomModelType = realTrack.roomModelType
        wrapTrack.liveRoomId = realTrack.liveRoomId
        wrapTrack.liveId = realTrack.liveId
        wrapTrack.dataId = realTrack.dataId

        wrapTrack.playUrl = realTrack.playUrl32

        wrappedTracksById[realTrack.liveRoomId] = wrapTrack

        return wrapTrack
    }

    private fun getRecycledTrack(): PlayableTrack? {
        // Takes the oldest pooled wrapper first.
        return if (recycledTracks.isEmpty()) null else recycledTracks.removeAt(0)
    }

    private fun recyclerWrapTrack(wrapTrack: PlayableTrack) {
        // The contains check keeps a wrapper from being pooled twice; when the pool is full, the
        // wrapper is not cleared and not kept.
        if (recycledTracks.size <= MAX_RECYCLED_TRACK_COUNT && !recycledTracks.contains(wrapTrack)) {
            wrapTrack.playUrl = ""
            wrapTrack.liveRoomId = 0L
            wrapTrack.liveId = 0L
            wrapTrack.dataId = 0L
            wrapTrack.kind = ""
            wrapTrack.setAnnouncer(null)
            wrapTrack.anchorUid = 0L
            wrapTrack.trackIntro = ""
            wrapTrack.trackTitle = ""
            wrapTrack.coverUrlSmall = ""
            wrapTrack.coverUrlMiddle = ""
            wrapTrack.coverUrlLarge = ""

            recycledTracks.add(wrapTrack)
        }

        Logger.d("MainAppPlayer1", "recyclerWrapTrack size ${recycledTracks.size}")
    }
}
