/*
 * Room component contract supplying the effect audio id; the default returns null, so hosts
 * without an id need no override.
 */
package app.voice

import com.obratec.ting.android.live.host.components.RoomComponentContract

interface VoiceEffectHost : RoomComponentContract {

    /**
     * 获取特效音频的ID
     */
    fun getEffectId(): Int? {
        return null
    }
}
