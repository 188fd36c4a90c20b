/*
 * Displays one connected user as a round avatar with a nickname, a follow button, an optional mute
 * icon and a volume-driven sound wave. bindUserInfo stores the user and passes its fields to
 * loadAvatar, setNickname and setFollowState. setMute and setNickname both keep their state in
 * nick and mute and redraw through refreshNickname, so the mute icon survives a name change. Each
 * volume update decides whether the wave runs, detaching from the window stops it, and
 * follow-button clicks go to followClickListener.
 */
package com.obratec.live.velralix.fragment.room.components.countdown

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback5.ViewCallback
import app.resource.DrawableIds
import app.resource.LiveViewIds
import app.stats2.DensityUtils
import com.obratec.live.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView

/**
 * 连线用户的圆形头像 view
 */
class ConnectUserRoundView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * These lazy lookups run on first access, which must come after the inflate in init; followIv
     * is first touched there.
     */
    private val avatar by lazy { findViewById<RoundImageView>(LiveViewIds.live_1v1_anchor_avatar) }
    private val nickname by lazy { findViewById<TextView>(LiveViewIds.live_1v1_anchor_nickname) }
    private val followIv by lazy { findViewById<TextView>(LiveViewIds.live_user_follow_view) }
    // the wave view starts red once it is first looked up
    private val soundWaveView by lazy {
        findViewById<LiveDefaultSoundWaveView>(LiveViewIds.live_1v1_sound_wave).apply {
            setWaveColor(LiveDefaultSoundWaveView.WaveColor.RED)
        }
    }
    private var nick: String? = null
    private var mute: Boolean = false /*当前用户是否被禁麦*/
    var info: LiveUserInfo? = null
    var followClickListener: ViewCallback? = null

    /**
     * The default value does not run the setter; only later assignments push a color to the wave
     * view, and that forces its lazy lookup.
     */
    var soundColor: LiveDefaultSoundWaveView.WaveColor = LiveDefaultSoundWaveView.WaveColor.RED
        set(value) {
            soundWaveView.setWaveColor(value)
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.live_1v1_room_connect_round_user, this, true)
        followIv.setOnClickListener(this)
        nick = ""
    }

    private fun onAvatarLoaded(url: String?, bitmap: Bitmap?) {
    }

    /**
     * The mute icon gets 20dp square bounds first because setCompoundDrawables uses the drawable's
     * own bounds. If the drawable can't be loaded, null is passed and no icon is shown.
     */
    private fun refreshNickname() {
        nickname.text = nick ?: ""
        if (mute) {
            val mute = ContextCompat.getDrawable(context, DrawableIds.live_1v1_user_mute)
            if (mute != null) {
                val size = DensityUtils.dp2px(BaseApplication.mAppInstance, 20)
                mute.setBounds(0, 0, size, size)
            }
            nickname.compoundDrawablePadding = DensityUtils.dp2px(BaseApplication.mAppInstance, 2)
            nickname.setCompoundDrawables(null, null, mute, null)
        } else {
            nickname.setCompoundDrawables(null, null, null, null)
        }

    }

    override fun onClick(v: View?) {
        if (v?.id == LiveViewIds.live_user_follow_view) {
            followClickListener?.onViewAttached(v)
        }
    }

    /**
     * Stops the wave whenever the view leaves its window, even if no low-volume update arrived
     * before.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSoundWave()
    }

    /**
     * 停止波动
     */
    fun stopSoundWave() {
        soundWaveView.stopWave()
    }

    /**
     * Mute takes priority over volume, so a muted user never shows a wave. Otherwise a volume of 6
     * shows and triggers the wave, while 5 or less stops it, because the threshold is strictly
     * above 5.
     */
    fun updateSoundWave(volume: Int) {
        if (mute) {
            stopSoundWave()
        } else {
            if (volume > 5) {
                soundWaveView.showView()
                soundWaveView.triggerWave(false)
            } else {
                stopSoundWave()
            }
        }
    }

    /**
     * 设置是否被禁麦
     * @param mute :boolean
     */
    fun setMute(mute: Boolean) {
        this.mute = mute
        refreshNickname()
    }

    fun showFollow() {
        followIv.invisible()
    }

    fun setFollowState(isFollow: Boolean) {
        if (isFollow) {
            followIv.invisible()
        } else {
            followIv.showView()
        }
    }

    fun setNickname(nickname: String?) {
        this.nick = nickname
        refreshNickname()
    }

    /**
     * A null or empty url returns early without touching the image, so the previous avatar stays
     * on screen.
     */
    fun loadAvatar(avatar: String?) {
        if (avatar.isNullOrEmpty()) return
        ImageManager.getInstance(context).displayImageFitView(this.avatar, avatar, 0, ::onAvatarLoaded)
    }

    /**
     * Binding does not change mute, so a mute state set earlier stays in effect when another user
     * is bound.
     */
    fun bindUserInfo(info: LiveUserInfo) {
        this.info = info
        loadAvatar(info.avatar)
        setNickname(info.nickname)
        setFollowState(info.isFollowed)
    }
}
