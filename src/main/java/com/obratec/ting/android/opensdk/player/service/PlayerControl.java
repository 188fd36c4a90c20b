package com.obratec.ting.android.opensdk.player.service;

import android.os.SystemClock;

/**
 * Counts how long the current sound has actually played: time between a start and the next
 * pause/stop, summed, and reset when the sound changes.
 */
public class PlayerControl {
    private long playedDuration;
    private long startedAt = -1;

    public synchronized void onStart() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void onPauseOrStop() {
        if (startedAt >= 0) {
            playedDuration += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public synchronized void reset() {
        playedDuration = 0;
        startedAt = -1;
    }

    /** Milliseconds played so far, the running stretch included. */
    public synchronized int getPlayedDuration() {
        return (int) (playedDuration + (startedAt >= 0 ? SystemClock.elapsedRealtime() - startedAt : 0));
    }
}
