/*
 * Single-callback contract that delivers each AI sound penalty message to its receiver.
 */
package app.live.aiprop

import com.obratec.ting.android.live.common.lib.entity.LiveAiSoundPenalty

interface AiSoundPenaltyListener {

    fun onAiSoundPenalty(message: LiveAiSoundPenalty)
}
