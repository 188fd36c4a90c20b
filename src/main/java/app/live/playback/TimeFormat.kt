/*
 * Formats seconds as minutes:seconds, e.g. 125 gives "02:05" and 3700 gives "61:40".
 */
package app.live.playback

object TimeFormat {
    @JvmStatic
    fun formatDuration(second: Int): String {
        return String.format("%02d:%02d", second / 60, second % 60)
    }
}
