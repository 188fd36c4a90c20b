/*
 * A RelativeLayout row for one user on the connect and countdown screen, showing avatar, nickname,
 * follow icon and a sound wave. The constructor inflates its own layout into itself, and each
 * child view is looked up lazily on first use, so every lookup happens after that inflation.
 * setNickname and setMuted both store state and then redraw through refreshNickname, and the muted
 * flag also blocks updateSoundWave. Clicks on the follow icon are passed to followClickListener,
 * and the wave stops when the view leaves the window.
 */
package com.obratec.live.velralix.fragment.room.components.countdown

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obratec.live.R
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import app.callback5.ViewCallback

class ConnectUserItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val avatar by lazy { findViewById<ImageView>(R.id.live_1v1_anchor_avatar) }
    private val nickname by lazy { findViewById<TextView>(R.id.live_1v1_anchor_nickname) }
    private val followIv by lazy { findViewById<ImageView>(R.id.live_1v1_room_follow_iv) }
    /**
     * On first access this lookup also sets the wave colour to RED, so that colour is in place
     * before soundColor or any wave call uses the view.
     */
    private val soundWaveView by lazy {
        val waveView: LiveDefaultSoundWaveView = findViewById<LiveDefaultSoundWaveView>(R.id.live_1v1_sound_wave)
        waveView.setWaveColor(LiveDefaultSoundWaveView.WaveColor.RED)
        waveView
    }

    private var nicknameText: String = ""
    private var muted: Boolean = false

    init {
        // Must run before followIv is read. The lazy lookup would otherwise search a view with no
        // children and find nothing.
        LayoutInflater.from(context).inflate(R.layout.live_1v1_room_connect_user_item, this, true)
        followIv.setOnClickListener(this)
    }

    var followClickListener: ViewCallback? = null

    fun loadAvatar(url: String) {
        ImageManager.getInstance(context).displayImageFitView(avatar, url, 0) { loadedUrl, bitmap ->
            onAvatarLoaded(loadedUrl, bitmap)
        }
    }

    private fun onAvatarLoaded(url: String?, bitmap: Bitmap?) {}

    fun setNickname(nickname: String) {
        nicknameText = nickname
        refreshNickname()
    }

    fun setMuted(mute: Boolean) {
        muted = mute
        refreshNickname()
    }

    /**
     * The RED initializer does not go through the setter. Only a later assignment pushes a colour
     * to the wave view, and that forces its lazy lookup first.
     */
    var soundColor: LiveDefaultSoundWaveView.WaveColor = LiveDefaultSoundWaveView.WaveColor.RED
        set(value) {
            soundWaveView.setWaveColor(value)
            field = value
        }

    override fun onClick(v: View?) {
        // Only the follow icon has this listener attached, and the id check keeps any other view
        // that gets it from reaching followClickListener.
        if (v != null && v.id == R.id.live_1v1_room_follow_iv) {
            followClickListener?.onViewAttached(v)
        }
    }

    fun setFollowState(follow: Boolean) {
        // The icon is shown again on every call, so a hideFollowIv call lasts only until the next
        // follow state arrives.
        ViewUtils.showViews(followIv)
        if (follow) {
            followIv.setImageResource(R.drawable.live_1v1_room_is_followed)
        } else {
            followIv.setImageResource(R.drawable.live_1v1_room_is_not_follow)
        }
    }

    fun hideFollowIv() {
        ViewUtils.hideViews(followIv)
    }

    fun stopSoundWave() {
        soundWaveView.stopWave()
    }

    fun updateSoundWave(number: Int) {
        // Mute wins over volume, so a muted user's wave stops whatever number arrives.
        if (muted) {
            stopSoundWave()
            return
        }
        // Strictly greater than 5. For example, 6 shows and triggers the wave, while 5 or below
        // stops it.
        if (number > 5) {
            ViewUtils.showViews(soundWaveView)
            soundWaveView.triggerWave(false)
        } else {
            stopSoundWave()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the wave when the row leaves the window, so the animation does not keep running
        // while the view is detached.
        stopSoundWave()
    }

    private fun refreshNickname() {
        nickname.text = nicknameText
        if (muted) {
            val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.live_1v1_user_mute)
            // Converts 18sp to pixels using the display metrics. With a scale factor of 2 this
            // gives 36, so the icon is 36 by 36 pixels.
            val px: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                18f,
                context.resources.displayMetrics
            ).toInt()
            // setCompoundDrawables draws using the drawable's bounds, so they are set here first;
            // the mute icon goes on the end side of the text.
            drawable?.setBounds(0, 0, px, px)
            nickname.setCompoundDrawables(null, null, drawable, null)
        } else {
            nickname.setCompoundDrawables(null, null, null, null)
        }
    }
}
