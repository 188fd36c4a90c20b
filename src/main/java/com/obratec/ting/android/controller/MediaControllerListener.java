package com.obratec.ting.android.controller;

/**
 * What a MediaController drives: the player behind the video view it is attached to.
 */
public interface MediaControllerListener {

    void start();

    void pause();

    void seekTo(long positionMs);

    boolean isPlaying();

    long getDuration();

    int getCurrentPosition();

    int getBufferPercentage();
}
