package app.live.themeguide

import live.bgsound.player.BgSoundPlayer

/**
 * Implementers must also satisfy BgSoundPlayer, since this contract extends it.
 */
interface ThemeGuideBlockContract : BgSoundPlayer {
    fun showThemeGuide()
    fun release()
}
