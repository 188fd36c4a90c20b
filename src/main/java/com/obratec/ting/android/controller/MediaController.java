package com.obratec.ting.android.controller;

import android.view.View;

/**
 * Playback controls shown over a video view (XmVideoViewWithControl). The view hands itself over
 * as the listener, anchors the controls to its parent, enables them once the player is prepared
 * and shows or hides them on touch, key and playback events.
 */
public interface MediaController {

    void setListener(MediaControllerListener listener);

    void setAnchorView(View anchorView);

    void setEnabled(boolean enabled);

    void show();

    void hide();

    boolean isShowing();

    /**
     * Playback has (re)started: the controls update their play/pause state.
     */
    void notifyPlaying();
}
