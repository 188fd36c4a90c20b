/*
 * Plays a movie through an android.media.MediaPlayer that is created in the constructor.
 * initMediaPlayer wires the player's prepared, seek-complete, info, completion and error callbacks
 * to private handlers. Those handlers forward the events to the listeners stored by the base
 * class, passing this wrapper rather than the raw MediaPlayer. Callers set a data source, call
 * prepare, which works asynchronously, and call start once the prepared listener fires.
 */
package com.obratec.ting.android.alphamovie

import android.content.Context
import android.media.MediaPlayer
import android.view.Surface

class MediaMoviePlayer(private val context: Context) : AbstractMoviePlayer() {
    private var mediaPlayer: MediaPlayer? = null

    init {
        initMediaPlayer()
    }

    private fun onCompletion(player: MediaPlayer) {
        val listener = completionListener
        listener?.onCompletion(this)
    }

    /**
     * The return value tells MediaPlayer whether the error was handled. When it is false,
     * MediaPlayer goes on to call the completion callback, so onCompletion can follow an error.
     */
    private fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        val errorListener = errorListener
        if (errorListener != null) {
            // MediaPlayer supplies no exception object, so null is passed as the fourth argument.
            return errorListener.onError(this, what, extra, null)
        } else {
            val listener = mediaErrorListener
            if (listener != null) {
                return listener.onError(player, what, extra)
            }
        }
        return false
    }

    private fun onPrepared(player: MediaPlayer) {
        val listener = preparedListener
        listener?.onPrepared(this)
    }

    private fun onSeekComplete(player: MediaPlayer) {
        val videoSizeChangedListener = videoSizeChangedListener
    }

    private fun onInfo(player: MediaPlayer, what: Int, extra: Int): Boolean {
        // The rendering-start info code becomes the first-frame callback and is still passed on to
        // the info listener below.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            firstFrameListener?.onFirstFrame()
        }
        val infoListener = infoListener
        if (infoListener != null) {
            return infoListener.onInfo(this, what, extra)
        }
        return false
    }

    override fun prepare() {
        // Preparation runs asynchronously, so start must wait until onPrepared has reported the
        // player ready.
        mediaPlayer!!.prepareAsync()
    }

    override fun setSurface(surface: Surface) {
        mediaPlayer!!.setSurface(surface)
    }

    override fun getCurrentPosition(): Int {
        // Methods that use !! throw if mediaPlayer is null. release leaves the field pointing at
        // the released player.
        return mediaPlayer!!.currentPosition
    }

    override fun setDataSource(fileName: String) {
        mediaPlayer!!.setDataSource(fileName)
    }

    override fun setScreenOnWhilePlaying(on: Boolean) {
        mediaPlayer!!.setScreenOnWhilePlaying(on)
    }

    override fun setLooping(looping: Boolean) {
        mediaPlayer!!.isLooping = looping
    }

    override fun setAssetDataSource(fileName: String?) {
        if (fileName != null) {
            // openFd gives the asset's offset and length inside the APK, so the player reads only
            // that region. It throws for assets stored compressed.
            val descriptor = context.assets.openFd(fileName)
            mediaPlayer!!.setDataSource(
                descriptor.fileDescriptor,
                descriptor.startOffset,
                descriptor.declaredLength
            )
        }
    }

    override fun release() {
        mediaPlayer?.release()
    }

    override fun reset() {
        // reset returns the MediaPlayer to its idle state, so a new data source can be set and
        // prepared again.
        mediaPlayer?.reset()
    }

    override fun start() {
        mediaPlayer!!.start()
    }

    override fun stop() {
        mediaPlayer!!.stop()
    }

    protected fun initMediaPlayer() {
        // The null check makes a second call do nothing, keeping one player with one set of
        // callbacks.
        if (mediaPlayer == null) {
            val player = MediaPlayer()
            mediaPlayer = player
            player.setOnPreparedListener { mp -> onPrepared(mp) }
            mediaPlayer!!.setOnSeekCompleteListener { mp -> onSeekComplete(mp) }
            mediaPlayer!!.setOnInfoListener { mp, what, extra -> onInfo(mp, what, extra) }
            mediaPlayer!!.setOnCompletionListener { mp -> onCompletion(mp) }
            mediaPlayer!!.setOnErrorListener { mp, what, extra -> onError(mp, what, extra) }
        }
    }
}
