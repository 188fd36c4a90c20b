package live.audience.mic

import app.voice.VoiceEffectHost
import com.obratec.ting.android.liveim.mic.api.IXmMicService

/**
 * Provides the mic service to components.
 */
interface MicServiceProvider : VoiceEffectHost {
    /**
     * Null when no mic service is available; callers then do nothing.
     */
    val micService: IXmMicService?
}
