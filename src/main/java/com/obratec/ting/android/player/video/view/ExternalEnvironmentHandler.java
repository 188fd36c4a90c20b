/*
 * Turns outside events into play and pause calls on one VideoPlayer. requestAudioFocus asks the
 * AudioManager for music-stream focus and starts headset, call and alarm monitoring through a
 * HeadsetEventMonitor; abandonAudioFocus undoes both, so the two are used as a pair. Focus changes
 * on the main thread resume or pause the player, and every monitor event pauses it, except a
 * headset removal during live playback.
 */
package com.obratec.ting.android.player.video.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;

import app.player.api.VideoPlayer;

/**
 * 用于处理播放跟外部环境的交互
 */
class ExternalEnvironmentHandler {
    private static final String TAG = "ExternalEnvironmentHandler";
    @NonNull
    private VideoPlayer player;
    @Nullable
    private AudioManager audioManager;
    private boolean audioFocusGranted;

    private HeadsetEventMonitor headsetMonitor;
    /**
     * Only full gain restarts playback; permanent and transient loss both pause it, and any other
     * change code leaves the player and audioFocusGranted untouched.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.i(TAG, "onAudioFocusChange: " + focusChange);
            // Callbacks that arrive off the main thread are dropped without touching the player.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                return;
            }
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                audioFocusGranted = true;
                player.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                audioFocusGranted = false;
                player.pause();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                audioFocusGranted = false;
                player.pause();
            }
        }
    };

    ExternalEnvironmentHandler(@NonNull VideoPlayer player, Context context) {
        this.player = player;
        headsetMonitor = new HeadsetEventMonitor(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Returns the outcome of this request, or, when no AudioManager was found, the value left by
     * the last request (false if there was none). Headset monitoring starts either way; repeated
     * calls register no second callback, because the monitor keeps callbacks in a set and ignores
     * a second start.
     */
    boolean requestAudioFocus() {
        if (audioManager != null) {
            audioFocusGranted = audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            Logger.i(TAG, "granted" + audioFocusGranted);
        }
        // 添加耳机监听
        headsetMonitor.addCallback(playbackCallback);
        headsetMonitor.startListening();
        return audioFocusGranted;
    }

    void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        headsetMonitor.removeCallback(playbackCallback);
        headsetMonitor.stopListening();
    }

    /**
     * A headset going away pauses only non-live content, so a live stream keeps running; calls,
     * ringing and alarms always pause.
     */
    private HeadsetEventMonitor.MonitorCallback playbackCallback = new HeadsetEventMonitor.MonitorCallback() {
        @Override
        public void onHeadsetStateChanged(boolean isHeadsetOn) {
            if (!isHeadsetOn && !player.isLive()) {
                player.pause();
            }
        }

        @Override
        public void onCallStarted() {
            player.pause();
        }

        @Override
        public void onAlarmAlert() {
            player.pause();
        }

        @Override
        public void onCallRinging() {
            player.pause();
        }
    };

}
