/*
 * Base for movie players that stores the completion, error, first-frame and prepared listeners
 * passed to the MoviePlayer setters. Subclasses read them through protected read-only properties
 * when their playback engine reports an event. Because the value is read at event time, a listener
 * set later replaces the earlier one from the next event on.
 */
package com.obratec.ting.android.alphamovie

import android.media.MediaPlayer

abstract class AbstractMoviePlayer : MoviePlayer {
    protected val mediaErrorListener: MediaPlayer.OnErrorListener? get() = null

    protected val completionListener: OnCompletionListener?
        get() = _completionListener

    protected val errorListener: OnErrorListener?
        get() = _errorListener

    protected val firstFrameListener: OnFirstFrameListener?
        get() = _firstFrameListener

    protected val infoListener: OnInfoListener?
        get() = null

    protected val preparedListener: OnPreparedListener?
        get() = _preparedListener

    protected val videoSizeChangedListener: OnVideoSizeChangedListener?
        get() = null

    /**
     * Each setter overwrites its field, so only one listener of each kind is held at a time.
     */
    private var _errorListener: OnErrorListener? = null
    private var _preparedListener: OnPreparedListener? = null
    private var _completionListener: OnCompletionListener? = null
    private var _firstFrameListener: OnFirstFrameListener? = null

    override fun setOnFirstFrameListener(listener: OnFirstFrameListener) {
        _firstFrameListener = listener
    }

    override fun setOnPreparedListener(listener: OnPreparedListener) {
        _preparedListener = listener
    }

    override fun setOnErrorListener(listener: OnErrorListener) {
        _errorListener = listener
    }

    override fun setOnCompletionListener(listener: OnCompletionListener) {
        _completionListener = listener
    }

}
