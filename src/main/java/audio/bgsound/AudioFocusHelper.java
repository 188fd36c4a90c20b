/*
 * Requests and abandons transient audio focus for the music stream through one statically cached
 * AudioManager. requestFocus returns false for a null context and true only when the request
 * result is 1, which is AUDIOFOCUS_REQUEST_GRANTED.
 */
package audio.bgsound;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper {

    private static AudioManager audioManager;

    public static void abandonFocus(AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
            // Clearing the cache makes the next requestFocus fetch the manager again.
            audioManager = null;
        }
    }

    public static boolean requestFocus(Context context, AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        if (context == null) {
            return false;
        } else {
            if (audioManager == null)
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            return audioManager != null
                && audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == 1;
        }
    }
}
