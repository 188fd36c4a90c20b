/*
 * Commands that other components use to steer the room background display.
 */
package live.room.background

interface BackgroundControl {
    fun setDynamicUrl(url: String?)

    fun showNormalBackground()

    fun showPlaceholder(res: Int)

    fun setDisplayMode(mode: Int)
}
