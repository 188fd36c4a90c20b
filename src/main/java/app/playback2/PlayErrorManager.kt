/*
 * Reports ffmpeg decode failures from playback to PlayExceptionCollector, once per playable in a
 * row, and logs every error it receives.
 */
package app.playback2

import android.util.Log
import com.obratec.ting.android.opensdk.model.PlayExceptionModel
import com.obratec.ting.android.opensdk.model.PlayableModel

object PlayErrorManager {

    private var lastPlayable: PlayableModel? = null

    fun getInstance(): PlayErrorManager {
        return this
    }

    fun onPlayError(playable: PlayableModel?, url: String?, message: String?) {
        Log.i("playErrorManager", "1 --- onError, id: ${playable?.dataId}, url: $url, playError: $message")
        // Returns unless the message is exactly "ffmpeg_decode_error_new", and also when it
        // repeats the last reported non-null playable; lastPlayable changes only when a report is
        // sent.
        if (lastPlayable != null && lastPlayable == playable || !"ffmpeg_decode_error_new".equals(message)) return

        lastPlayable = playable
        PlayExceptionCollector.collectFromService(
            PlayExceptionModel().apply {
                ffmpegDecodeError = true
                errorMsg = "id: ${playable?.dataId}, url: $url, error: $message"
            }
        )
        Log.i("playErrorManager", "2 --- onError, id: ${playable?.dataId}, url: $url, error: $message")
    }
}
