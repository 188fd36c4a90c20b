package com.obratec.ting.android.opensdk.player.service;

import android.content.Context;
import android.media.AudioManager;

/** The player service's access to the system audio state. */
public class AudioController {
    private final AudioManager audioManager;

    public AudioController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }
}
