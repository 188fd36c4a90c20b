/*
 * Shows a voice clip as a play icon and its length, and plays it through a MediaPlayer that is
 * created only on demand. togglePlay builds, prepares and starts the player on a tap, or tears it
 * down if one exists. stop is the one teardown path, used on completion, error, a new source, the
 * close button and detach, so the view holds at most one player and the icon goes back to play. A
 * non-null player is what marks the view as playing or preparing.
 */
package com.obratec.ting.android.dynamic.view

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.live.res7.DrawableIds
import app.stats2.DensityUtils
import com.obratec.ting.android.xmutil.Logger

/**
 * 动态里的一段语音：播放按钮和时长，点按钮播放 / 暂停。
 *
 * The edit page may add a close button after the duration (addCloseView).
 */
class DynamicVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val playIcon = ImageView(context)
    private val durationView = TextView(context)
    private var voiceUrl: String? = null
    private var player: MediaPlayer? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val iconSize = DensityUtils.dp2px(context, 20f)
        playIcon.setImageResource(DrawableIds.live_ic_dynamic_voice_play)
        addView(playIcon, LayoutParams(iconSize, iconSize))
        durationView.textSize = 13f
        durationView.setTextColor(Color.parseColor("#333333"))
        val textParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textParams.leftMargin = DensityUtils.dp2px(context, 6f)
        addView(durationView, textParams)
        playIcon.setOnClickListener { togglePlay() }
    }

    /**
     * @param url the voice file path or address; null clears the view
     * @param durationMs length of the voice in milliseconds, shown in whole seconds
     */
    fun setVoiceResource(url: String?, durationMs: Int) {
        // Releases any player for the previous clip before the source changes, so the old clip
        // cannot keep playing under the new duration.
        stop()
        voiceUrl = url
        // Rounds up to whole seconds: 1 ms and 1000 ms both show 1", 1001 ms shows 2", 0 shows 0".
        durationView.text = "${(durationMs + 999) / 1000}\""
    }

    /** Adds a close button after the duration; tapping it stops playback and calls [onClose]. */
    fun addCloseView(iconRes: Int, onClose: () -> Unit) {
        val closeView = ImageView(context)
        closeView.setImageResource(iconRes)
        val size = DensityUtils.dp2px(context, 16f)
        val params = LayoutParams(size, size)
        params.leftMargin = DensityUtils.dp2px(context, 10f)
        addView(closeView, params)
        closeView.setOnClickListener {
            stop()
            onClose()
        }
    }

    private fun togglePlay() {
        // A non-null player means playing or still preparing; a tap in either state stops and
        // releases it.
        if (player != null) {
            stop()
            return
        }
        val url = voiceUrl ?: return
        try {
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(url)
            // prepareAsync returns at once, so playback only begins here when preparation
            // finishes.
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.setOnCompletionListener { stop() }
            mediaPlayer.setOnErrorListener { _, what, extra ->
                Logger.e("DynamicVoiceView", "play error $what $extra")
                stop()
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener afterwards.
                true
            }
            mediaPlayer.prepareAsync()
            // Set only after prepareAsync returns; if setDataSource or prepareAsync throws, player
            // stays null and the catch resets the icon.
            player = mediaPlayer
            playIcon.setImageResource(DrawableIds.live_ic_dynamic_voice_pause)
        } catch (e: Exception) {
            Logger.e("DynamicVoiceView", "play failed ${e.message}")
            stop()
        }
    }

    private fun stop() {
        player?.let {
            try {
                it.stop()
            } catch (ignored: IllegalStateException) {
                // Stopping before prepare finished; release below still frees it.
            }
            it.release()
        }
        player = null
        playIcon.setImageResource(DrawableIds.live_ic_dynamic_voice_play)
    }

    override fun onDetachedFromWindow() {
        // Ends playback when the view leaves the window, so audio does not go on from a view that
        // is no longer shown.
        stop()
        super.onDetachedFromWindow()
    }
}
