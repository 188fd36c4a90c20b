/*
 * A room-mode block that plays main-area animations, sets a volume for a given user id and plays
 * an optional background sound.
 */
package live.bgsound.player

import app.mainarea.MainAreaAnimConfig
import com.obratec.ting.android.host.model.live.BgSound

interface BgSoundPlayer : RoomModeBlock {
    fun playAnimation(animConfig: MainAreaAnimConfig)

    fun setVolume(uid: Long, volume: Double)

    fun playSound(sound: BgSound?)
}
