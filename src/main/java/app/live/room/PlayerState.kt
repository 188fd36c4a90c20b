/*
 * Holds mutable playback and display flags for a room's player; visible can be changed from
 * outside only through setShowWarning, and playing cannot be set from outside at all.
 */
package app.live.room

class PlayerState {
    var sourceName: String? = null

    var sourceId: String? = null

    var roomTitle: String? = null

    var paused = false

    var playing = false
        private set

    var loading = false

    var visible = true
        private set

    /**
     * A shown warning is the visible leave dialog.
     */
    fun setShowWarning(show: Boolean) {
        visible = show
    }

    var buffering = false
}
