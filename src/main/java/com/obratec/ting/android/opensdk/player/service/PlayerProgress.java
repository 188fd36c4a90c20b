package com.obratec.ting.android.opensdk.player.service;

/**
 * The player's output latency: how long audio handed to the output takes to be heard, so data
 * tied to a position can be dispatched when it is heard.
 */
public class PlayerProgress {
    private volatile long delayMs;

    public long getDelayMs() {
        return delayMs;
    }

    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }
}
