/*
 * Lists the audio prompt kinds, from AUDIO_TYPE_NONE to AUDIO_TYPE_HOLD_ON.
 */
package com.evvemex.liveness;

public enum AudioPromptType {
    AUDIO_TYPE_NONE,
    AUDIO_TYPE_CLOSER,
    AUDIO_TYPE_FARER,
    AUDIO_TYPE_SLOWLY_APPROACH,
    AUDIO_TYPE_HOLD_ON
}
