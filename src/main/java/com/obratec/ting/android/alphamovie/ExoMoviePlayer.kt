/*
 * Plays a movie through a media3 ExoPlayer that is built once per instance, and maps the
 * MoviePlayer calls onto that player. The constructor attaches one Player.Listener that turns
 * ready, ended, error and first-rendered-frame events into calls to the listeners stored by the
 * base class. A caller sets a source, calls prepare and then calls start. prepare leaves
 * playWhenReady false, so playback waits for start.
 */
package com.obratec.ting.android.alphamovie

import android.content.Context
import android.net.Uri
import android.view.Surface
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

@UnstableApi
open class ExoMoviePlayer(private val context: Context) : AbstractMoviePlayer() {
    private var player: ExoPlayer

    init {
        player = ExoPlayer.Builder(context).build()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // READY can be reached again after buffering or seeking, so the prepared
                    // listener may be called more than once for one source.
                    Player.STATE_READY -> {
                        preparedListener?.onPrepared(this@ExoMoviePlayer)
                    }

                    Player.STATE_ENDED -> {
                        completionListener?.onCompletion(this@ExoMoviePlayer)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // ExoPlayer has no what/extra codes, so both are passed as 0 together with the
                // exception itself.
                errorListener?.onError(this@ExoMoviePlayer, 0, 0, error)
            }

            override fun onRenderedFirstFrame() {
                firstFrameListener?.onFirstFrame()
            }
        })
    }

    override fun prepare() {
        player.prepare()
        // Without this, a player whose playWhenReady was left true would begin playing as soon as
        // it became ready.
        player.setPlayWhenReady(false)
    }

    override fun setSurface(surface: Surface?) {
        player.setVideoSurface(surface)
    }

    override fun getCurrentPosition(): Int {
        // currentPosition is a Long in milliseconds. toInt keeps only the low 32 bits, so
        // positions past Int.MAX_VALUE ms wrap.
        return player.currentPosition.toInt()
    }

    override fun setDataSource(fileName: String?) {
        // Each call builds a new progressive source that replaces any source set before; it takes
        // effect on the next prepare.
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(fileName)))
        player.setMediaSource(mediaSource)
    }

    override fun setScreenOnWhilePlaying(on: Boolean) {
        player.setHandleAudioBecomingNoisy(on)
    }

    override fun setLooping(looping: Boolean) {
        // REPEAT_MODE_ONE replays the current item endlessly until looping is turned off.
        val mode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        player.setRepeatMode(mode)
    }

    override fun setAssetDataSource(fileName: String?) {
        if (fileName != null) {
            if (fileName.startsWith("")) {
                setDataSource(fileName)
            } else {
                setDataSource("asset:///$fileName")
            }
        }
    }

    override fun release() {
        // After release the ExoPlayer cannot be used again, and this class does not build a
        // replacement.
        player.release()
    }

    override fun reset() {
    }

    override fun start() {
        player.play()
    }

    override fun stop() {
        player.stop()
    }
}
