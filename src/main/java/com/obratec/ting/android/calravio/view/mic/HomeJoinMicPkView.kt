/*
 * Renders one seat of a mic/PK layout: an anchor name label, an empty-seat placeholder and, for
 * audio seats, a lazily inflated layer with a round avatar, a tagged background image and a
 * volume-driven sound wave. bindMic records the seat's user and mic type. Video seats hide the
 * audio layer, while audio seats inflate it on first use, position the avatar and load the images.
 * onVolumeChanged toggles the wave, and updateLayoutByUserNum resizes the avatar, wave and name
 * for the number of people shown. While attached, the view listens for follow changes and
 * re-applies its size tier when its own anchor's state changes.
 */
package com.obratec.ting.android.calravio.view.mic

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.resources2.DrawableIds
import app.resources4.LiveViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.ViewIds
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.manager.account.AnchorFollowManage
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.live.common.lib.utils.setMarginsDp
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType
import app.ui.util.ViewUtils as VisibilityUtils
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * 连麦 pk view
 *
 */
class HomeJoinMicPkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), AnchorFollowManage.FollowChangeListener {

    /**
     * Callers can read this value, but only bindMic changes it. It stays zero until a seat is
     * bound, and onFollowChanged ignores values at or below zero.
     */
    var anchorUid: Long = 0
        private set

    /**
     * Holds the last count passed to updateLayoutByUserNum, so a follow change can re-apply the
     * same size tier.
     */
    private var userNum: Int = 0

    private var showCenter: Boolean = false
    private var roomId: Long = 0
    private var hasPkInfo = false
    private var isAudioOnly = false
    private var isFollowed = false

    private var soundWaveView: LiveDefaultSoundWaveView? = null


    //音频直播 模式下使用的View
    private var avatarView: RoundImageView? = null
    /**
     * This stays null until inflateMicView runs. bindMic inflates it only for non-video seats.
     */
    private var contentLayout: ConstraintLayout? = null
    private var audioBgView: ImageView? = null

    private var micType = UserMicType.USER_MIC_TYPE_VIDEO

    private var nickname: String = ""
    private var numberFormat: NumberFormat = DecimalFormat()

    private val pollIntervalMillis = 1000L
    private val maxWaitMillis = 1000L * 10

    /**
     * These are the size tier bounds: up to 4 users uses the large tier, more than 6 uses the
     * compact tier, and 5 or 6 uses a middle tier.
     */
    private val minUsers = 4
    private val maxUsers = 6
    private val nameView: TextView
    private val nameLayout: LinearLayout
    private val emptyMicView: ImageView

    companion object {
    }

    /**
     * Only the name label, name row and empty-mic placeholder come from the base layout. The audio
     * layer is added later by inflateMicView.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.live_home_mic_pk_view, this)
        nameView = findViewById(LiveViewIds.live_tv_name)
        nameLayout = findViewById(LiveViewIds.live_ll_anchor_name)
        emptyMicView = findViewById(LiveViewIds.live_empty_mic_view)
    }


    /**
     * Copies the current constraints of contentLayout, changes only the vertical bias of viewId
     * and writes them back, so contentLayout must already be inflated. A bias of 0.5 centers the
     * view vertically, and 0.45 places it slightly above center.
     */
    private fun buildConstraints(viewId: Int, bias: Float): ConstraintSet {
        return ConstraintSet().also {
            it.clone(contentLayout)
            it.setVerticalBias(viewId, bias)
            it.applyTo(contentLayout)
        }
    }

    private fun showSoundWave() {
        // The wave is shown only while isAudioOnly is false. hideSoundWave only stops the wave and
        // leaves its visibility unchanged.
        if (!isAudioOnly) {
            soundWaveView?.run {
                visibility = View.VISIBLE
                triggerWave()
            }
        }
    }

    private fun hideSoundWave() {
        soundWaveView?.run {
            stopWave()
        }
    }

    fun hideAnchorName() {
        nameLayout.visibility = View.GONE
    }

    fun inflateMicView() {
        // The layer is inserted at child index 0, so it is drawn beneath the name row and the
        // empty-mic view from the base layout. Inside run, lookups are scoped to the inflated
        // layer, and the wave color is set right after soundWaveView is found.
        LayoutInflater.from(context).inflate(R.layout.liveaudi_layout_home_mic_audio, null).also { contentLayout = it as ConstraintLayout }.also { addView(it, 0) }.run {
            soundWaveView = findViewById(LiveViewIds.live_mic_host_sound_wave)
            setSoundWaveColor(LiveDefaultSoundWaveView.WaveColor.RED)
            avatarView = findViewById(LiveViewIds.live_mic_iv_avatar)
            audioBgView = findViewById(LiveViewIds.live_mic_iv_audio_bg)
            audioBgView?.run {
                //实时音频模式下, 标识大图区域用于特殊背景效果
                setTag(ViewIds.framework_blur_image, true)
                // These tags mark the background image for the blur effect, with lightness 70 and
                // radius 10, for whatever code reads these ids.
                setTag(ViewIds.framework_blur_lightness, 70)
                setTag(ViewIds.framework_blur_radius, 10)
            }
        }
    }

    fun bindMic(uid: Long, name: String, roomId: Long, userMicType: UserMicType?, showCenter: Boolean = false) {
        // Rebinding with unchanged values does nothing, so repeated calls do not reload avatars or
        // rebuild constraints.
        if (uid == anchorUid && nickname == name && roomId == this.roomId && micType == userMicType && showCenter == this.showCenter) {
            return
        }
        emptyMicView.visibility = View.GONE
        anchorUid = uid
        nickname = name
        this.roomId = roomId
        this.showCenter = showCenter
        // A null mic type is treated as audio.
        micType = userMicType ?: UserMicType.USER_MIC_TYPE_AUDIO
        nameView.text = nickname
        nameLayout.visibility = View.VISIBLE
        if (micType == UserMicType.USER_MIC_TYPE_VIDEO) {
            //视频直播，隐藏音频View
            VisibilityUtils.setVisibilityAll(View.GONE, contentLayout)
            return
        } else {
            // The audio layer is inflated once, on the first non-video bind, and reused after
            // that.
            if (contentLayout == null) {
                inflateMicView()
            }
        }

        // Constraints are rebuilt on every audio bind because showCenter may differ from the
        // previous bind.
        if (showCenter) {
            buildConstraints(LiveViewIds.live_mic_iv_avatar, 0.5f)
        } else {
            buildConstraints(LiveViewIds.live_mic_iv_avatar, 0.45f)
        }

        VisibilityUtils.setVisibilityAll(View.VISIBLE, contentLayout)

        loadAvatar()

    }

    fun showEmptyMic() {
        emptyMicView.visibility = View.VISIBLE
        // A later bindMic with changed values hides this placeholder and shows the name row again.
        VisibilityUtils.setVisibilityAll(View.GONE, nameLayout)
    }

    /**
     *  更新音量
     */
    fun onVolumeChanged(volume: Double) {
        // Volumes below 5 stop the wave. Volumes of 5 and above call triggerWave again on every
        // such update.
        if (volume < 5) {
            hideSoundWave()
        } else {
            showSoundWave()
        }
    }

    fun onMuteChanged(isMute: Boolean) {
    }

    private fun loadAvatar() {
        // If no URL is cached, the background is loaded through the avatar cache by uid; otherwise
        // the URL is loaded directly, with the same placeholder in both cases. The round avatar is
        // always loaded with the URL, even an empty one, together with the uid.
        val avatarUrl = ChatUserAvatarCache.self().getAvatarUrl(anchorUid)
        if (TextUtils.isEmpty(avatarUrl)) {
            ChatUserAvatarCache.self().displayMiddleAvatar(audioBgView, anchorUid, DrawableIds.live_ic_pk_matching)
        } else {
            ImageManager.getInstance(context).displayImageDefault(audioBgView, avatarUrl, DrawableIds.live_ic_pk_matching)
        }
        ViewUtils.loadAvatar(avatarView, avatarUrl, anchorUid)
    }

    fun updateLayoutByUserNum(userNum: Int) {
        this.userNum = userNum

        val roomLayout = avatarView?.layoutParams
        val liveDefaultSoundWaveViewLp = soundWaveView?.layoutParams


        // For 4 users: 66dp avatar, 108dp wave, 11sp name up to 70dp wide, 8dp margins on two
        // sides. For 7 users: 48dp avatar, 68dp wave, 9sp text, 4dp margins. For 5 or 6 users: the
        // 66dp and 108dp sizes with the smaller 9sp text and 4dp margins.
        if (userNum <= minUsers) {
            roomLayout?.width = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 66) }
            roomLayout?.height = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 66) }
            liveDefaultSoundWaveViewLp?.width = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 108) }
            liveDefaultSoundWaveViewLp?.height = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 108) }
            soundWaveView?.setAvatarSize(66F)
            nameView.textSize = 11f
            nameView.maxWidth = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 70) }
            nameView.ellipsize = null
            nameLayout.setMarginsDp(0, 0, 8, 8)
        } else if (userNum > maxUsers) {
            roomLayout?.width = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 48) }
            roomLayout?.height = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 48) }
            liveDefaultSoundWaveViewLp?.width = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 68) }
            liveDefaultSoundWaveViewLp?.height = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 68) }
            soundWaveView?.setAvatarSize(48F)
            nameView.textSize = 9f

            nameView.ellipsize = null
            // The name is capped at 46dp when there is PK info or the seat is not audio-only, and
            // at 30dp otherwise. The middle tier uses the same rule.
            if (hasPkInfo || !isAudioOnly) { //pk or video
                nameView.maxWidth = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 46) }
            } else {
                nameView.maxWidth = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 30) }
            }
            nameLayout.setMarginsDp(0, 0, 4, 4)
        } else {
            roomLayout?.width = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 66) }
            roomLayout?.height = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 66) }
            liveDefaultSoundWaveViewLp?.width = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 108) }
            liveDefaultSoundWaveViewLp?.height = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 108) }
            soundWaveView?.setAvatarSize(66F)
            nameView.textSize = 9f

            nameView.ellipsize = null
            if (hasPkInfo || !isAudioOnly) { //pk or video
                nameView.maxWidth = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 46) }
            } else {
                nameView.maxWidth = BaseApplication.mAppInstance.run { DensityUtils.dp2px(this, 30) }
            }
            nameLayout.setMarginsDp(0, 0, 4, 4)
        }
        //更新布局
        avatarView?.layoutParams = roomLayout
        soundWaveView?.layoutParams = liveDefaultSoundWaveViewLp
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is added on attach and removed on detach, so the view only receives follow
        // callbacks while it is in a window.
        AnchorFollowManage.getInstance().addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AnchorFollowManage.getInstance().removeListener(this)
    }

    /**
     * 用户关注状态发生改变时会执行这个方法
     * 关注，取消关注都会执行这个方法
     *
     * @param uid
     * @param isFollow
     */
    override fun onFollowChanged(uid: Long, isFollow: Boolean) {
        // Only changes for this seat's positive anchor uid are handled. The new state is stored,
        // and the current size tier is re-applied.
        if (anchorUid != uid) return
        if (anchorUid <= 0) return
        isFollowed = isFollow
        updateLayoutByUserNum(userNum)
    }

    fun setPkInfoVisible(visible: Int) {

    }

    fun setPreTvVisible(visible: Int) {

    }

    fun setSoundWaveColor(waveColor: LiveDefaultSoundWaveView.WaveColor?) {
        // Before inflateMicView this does nothing. Once the wave view exists, a null color throws.
        soundWaveView?.run {
            setWaveColor(waveColor!!)
        }
    }

}
