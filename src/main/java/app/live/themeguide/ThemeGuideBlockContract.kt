package app.live.themeguide

import live.bgsound.player.RoomModeBlock

/**
 * The theme-guide play block; implementers are room-mode blocks, since this contract extends RoomModeBlock.
 */
interface ThemeGuideBlockContract : RoomModeBlock {
    fun showThemeGuide()
    fun release()
}
