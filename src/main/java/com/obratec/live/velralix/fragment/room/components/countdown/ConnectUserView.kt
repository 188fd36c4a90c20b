/*
 * Shows a connected user as a card with an avatar, a nickname, a follow button, a region text, a
 * row of tag chips and a sound wave. bindUserInfo is the main entry point. It loads the avatar,
 * sets the name and follow state, and shows or hides the region. It then rebuilds the tag row and,
 * for non-round cards, resizes the avatar, wave, name and follow button. The name is redrawn by
 * refreshNickname from nick and mute, the wave stops on detach, and follow-button clicks are
 * passed to followClickListener.
 */
package com.obratec.live.velralix.fragment.room.components.countdown

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callback5.ViewCallback
import app.resource.ColorIds
import app.resource.DrawableIds
import app.resource.LiveViewIds
import app.stats2.DensityUtils
import com.obratec.live.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.live.common.lib.utils.invisible
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.common.view.widget.LiveDefaultSoundWaveView

class ConnectUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * The lazy lookups resolve on first use, after init has inflated the layout. regionTv and
     * tagsLl are typed explicitly but work the same way.
     */
    private val avatar by lazy { findViewById<RoundImageView>(LiveViewIds.live_1v1_anchor_avatar) }
    private val nickname by lazy { findViewById<TextView>(LiveViewIds.live_1v1_anchor_nickname) }
    private val followIv by lazy { findViewById<TextView>(LiveViewIds.live_user_follow_view) }
    private val regionTv: TextView by lazy { findViewById<TextView>(LiveViewIds.live_1v1_region_tv) }
    private val tagsLl: LinearLayout by lazy { findViewById<LinearLayout>(LiveViewIds.live_1v1_tags_ll) }
    // the wave view starts red once it is first looked up
    private val soundWaveView by lazy {
        findViewById<LiveDefaultSoundWaveView>(LiveViewIds.live_1v1_sound_wave).apply {
            setWaveColor(LiveDefaultSoundWaveView.WaveColor.RED)
        }
    }
    private var nick: String? = null
    var followClickListener: ViewCallback? = null
    private var mute: Boolean = false /*当前用户是否被禁麦*/

    /**
     * Assigning a color forces the lazy wave lookup if it hasn't run yet; the initial RED default
     * skips the setter.
     */
    var soundColor: LiveDefaultSoundWaveView.WaveColor = LiveDefaultSoundWaveView.WaveColor.RED
        set(value) {
            soundWaveView.setWaveColor(value)
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.live_1v1_room_connect_user, this, true)
        followIv.setOnClickListener(this)
        nick = ""
    }

    /**
     * Bounds are set because setCompoundDrawables uses the drawable's own bounds; here the gap
     * between text and icon is 4dp. An icon that fails to load is passed as null, which leaves no
     * icon.
     */
    private fun refreshNickname() {
        nickname.text = nick ?: ""
        if (mute) {
            val mute = ContextCompat.getDrawable(context, DrawableIds.live_1v1_user_mute)
            if (mute != null) {
                val size = DensityUtils.dp2px(BaseApplication.mAppInstance, 20)
                mute.setBounds(0, 0, size, size)
            }
            nickname.compoundDrawablePadding = DensityUtils.dp2px(BaseApplication.mAppInstance, 4)
            nickname.setCompoundDrawables(null, null, mute, null)
        } else {
            nickname.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun onAvatarLoaded(url: String?, bitmap: Bitmap?) {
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
     * A null or empty url leaves the earlier avatar in place.
     */
    fun loadAvatar(avatar: String?) {
        if (avatar.isNullOrEmpty()) return
        ImageManager.getInstance(context)
            .displayImageFitView(this.avatar, avatar, 0, ::onAvatarLoaded)
    }

    override fun onClick(v: View?) {
        if (v?.id == LiveViewIds.live_user_follow_view) {
            followClickListener?.onViewAttached(v)
        }
    }

    /**
     * In this class, only detaching or a direct stopSoundWave call stops the wave.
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
     * Changes are applied once and never reverted, so a view resized here keeps those sizes if it
     * is later bound with isRound true. Each step casts the current layout params with as? and is
     * skipped when the parent uses another params type.
     */
    private fun applyRoundCardLayout(isRound: Boolean) {
        if (isRound) {
            return
        }

        val avatarSize = DensityUtils.dp2px(BaseApplication.mAppInstance, 88)
        // The radius is half of the 88dp size, so the avatar is drawn as a circle.
        val avatarRadius = DensityUtils.dp2px(BaseApplication.mAppInstance, 44)

        (avatar.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.width = avatarSize
            params.height = avatarSize
            params.topMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 5)
            avatar.layoutParams = params
        }
        avatar.setCornerRadius(avatarRadius)

        // At 118dp, the wave is 30dp larger than the 88dp avatar, which is 15dp per side when both
        // are centered.
        val waveSize = DensityUtils.dp2px(BaseApplication.mAppInstance, 118)
        (soundWaveView.layoutParams as? LayoutParams)?.let { params ->
            params.width = waveSize
            params.height = waveSize
            soundWaveView.layoutParams = params
        }
        soundWaveView.setAvatarSize(88f)

        (nickname.layoutParams as? LayoutParams)?.let { params ->
            params.topMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 24)
            nickname.layoutParams = params
        }

        (followIv.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // The negative margin pushes the follow button 11dp past the bottom edge of its
            // container.
            params.bottomMargin = -DensityUtils.dp2px(BaseApplication.mAppInstance, 11)
            params.rightMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 0)
            followIv.layoutParams = params
        }
    }

    /**
     * Rebinding replaces the tags instead of stacking them. Example: with 4 children before,
     * removeViews(1, 3) leaves 1, and binding ["a", "b"] then gives 3. A null or empty list leaves
     * only that first child.
     */
    private fun setTags(tags: List<String>?) {
        // keep the first child, drop the tags added before
        val childCount = tagsLl.childCount
        if (childCount > 1) {
            tagsLl.removeViews(1, childCount - 1)
        }
        if (tags == null || tags.isEmpty()) return
        val tagHeight = DensityUtils.dp2px(BaseApplication.mAppInstance, 20)
        val tagTextPadding = DensityUtils.dp2px(BaseApplication.mAppInstance, 8)
        val tagMargin = DensityUtils.dp2px(BaseApplication.mAppInstance, 4)

        // Each tag becomes a single-line chip 20dp high with 8dp side padding and a 4dp start
        // margin, and long text is cut with an ellipsis at the end.
        for (tag in tags) {
            val textView = TextView(context)

            textView.text = tag
            textView.setBackgroundResource(DrawableIds.velralix_bg_tag)
            textView.setTextColor(ContextCompat.getColor(textView.context, ColorIds.host_white))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.gravity = Gravity.CENTER
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setPadding(tagTextPadding, 0, tagTextPadding, 0)

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                tagHeight
            )
            layoutParams.marginStart = tagMargin

            tagsLl.addView(textView, layoutParams)
        }
    }

    fun bindUserInfo(info: LiveUserInfo, isRound: Boolean) {
        loadAvatar(info.avatar)
        setNickname(info.nickname)
        setFollowState(info.isFollowed)
        // A null or empty location hides the region view; otherwise its text is set and it is
        // shown, so a reused view never keeps the previous user's region.
        if (TextUtils.isEmpty(info.location)) {
            ViewUtils.hideViews(regionTv)
        } else {
            regionTv.text = info.location
            ViewUtils.showViews(regionTv)
        }
        setTags(info.tags)
        applyRoundCardLayout(isRound)

    }

}
