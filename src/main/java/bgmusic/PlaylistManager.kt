/*
 * Keeps an ordered background music playlist with a parallel set of song ids for quick membership
 * checks, and answers next and previous song queries with wrap-around. Each replace or removal
 * updates both collections and then notifies the optional listener with the songs.
 */
package bgmusic

import com.obratec.ting.android.host.model.live.BgSound
import java.util.concurrent.CopyOnWriteArrayList

internal class PlaylistManager(
    private val listener: ((List<BgSound>) -> Unit)?
) {
    /**
     * Copy-on-write list, so iteration in getNextSong sees a stable snapshot; songIds must stay in
     * step with it.
     */
    private var songList = CopyOnWriteArrayList<BgSound>()
    private val songIds = HashSet<Long>()

    private val songCount get() = songList.size

    private fun firstSong(): BgSound? {
        return if (songCount > 0) songList[0] else null
    }

    private fun lastSong(): BgSound? {
        return if (songCount > 0) songList[songCount - 1] else null
    }

    fun removeSong(song: BgSound) {
        songList.remove(song)
        songIds.remove(song.id)
        listener?.invoke(songList)
    }

    val defaultSong: BgSound?
        get() = firstSong()

    val songs: List<BgSound>
        get() = songList

    // Song after the given one; wraps around to the first song when there is none
    fun getNextSong(songId: Long?): BgSound? {
        // Null or unknown ids start from the first song. For songs A, B, C, next of C finds
        // nothing after it and wraps to A.
        return if (songId == null || !songIds.contains(songId)) {
            firstSong()
        } else {
            val iterator = songList.iterator()
            while (iterator.hasNext()) {
                val song = iterator.next()
                if (song.id == songId) {
                    break
                }
            }
            if (iterator.hasNext()) iterator.next() else firstSong()
        }
    }

    // Song before the given one; wraps around to the last song when there is none
    fun getPreviousSong(songId: Long?): BgSound? {
        // For A, B, C, previous of B returns A; previous of A fails the i > 0 test and falls
        // through to C.
        return if (songId == null || !songIds.contains(songId)) {
            lastSong()
        } else {
            for (i in 0 until songList.size) {
                val song = songList[i]
                if (song != null && song.id == songId && i > 0) {
                    return songList[i - 1]
                }
            }
            lastSong()
        }
    }

    /**
     * Clears both collections before refilling so ids from the old list do not linger; the
     * listener gets the passed list, not the internal copy.
     */
    fun setSongs(songs: List<BgSound>) {
        songList.clear()
        songIds.clear()
        songs.forEach {
            songList.add(it)
            songIds.add(it.id)
        }
        listener?.invoke(songs)
    }

    val songCount2: Int
        get() = songCount
}
