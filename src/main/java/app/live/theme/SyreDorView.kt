/*
 * Contract for the theme card: theme data, enter-clear visibility, attaching, releasing, and
 * background sound.
 */
package app.live.theme

import com.obratec.ting.android.live.common.lib.base.bean.SyreDorResp
import live.bgsound.player.BgSoundPlayer

interface SyreDorView : BgSoundPlayer {

    fun setThemeInfo(themeResp: SyreDorResp?)

    fun setEnterClearVisible(enterClear : Boolean)

    fun attachThemeCard()

    fun release()
}
