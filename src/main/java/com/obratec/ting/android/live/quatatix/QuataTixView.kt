/*
 * Shows who is connected on mic over a live video, either as a row of overlapping round avatars
 * with mute badges or as a rounded video preview. updateMicUsers drives the avatar mode and keeps
 * micUsers as the list the avatars were built from, so a later call can patch only the mute badges
 * instead of rebuilding. playVideoStream and showPendingUsers switch the same layout to video mode
 * by flipping the visibility of the avatar and video groups. isSelfOnMic reads both micUsers and
 * pendingUsers, while clear empties only micUsers before hiding the view. Taps on the inner
 * container are debounced and forwarded to a ClickCallback.
 */
package com.obratec.ting.android.live.quatatix

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.obratec.ting.android.framework.R as FrameworkR
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import com.obratec.ting.android.liveim.mic.api.IXmMicService
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType
import com.obratec.ting.android.liveim.micmessage.entity.OnlineUser
import login.UserInfoManager
import com.obratec.ting.android.live.common.view.widget.RoundOutlineProvider
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils

/**
 * 视频播放上麦用户
 */

@Suppress("NAME_SHADOWING")
class QuataTixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0)
    : RelativeLayout(context, attrs, defStyle) {

    private var container: RelativeLayout? = null
    private var avatarContainer: RelativeLayout? = null
    private var videoPreview: TextureView? = null

    private var bgImage: View? = null
    private var bgTopImage: View? = null
    private var nickname: TextView? = null
    private var bottomMask: View? = null

    private var clickCallback: ClickCallback? = null

    /**
     * Users the current avatar views were built from; updateMicUsers compares against this list on
     * each call and mutates it in place when only a mute state changes.
     */
    private var micUsers: MutableList<OnlineUser> = ArrayList()
    /**
     * Users waiting to connect. showPendingUsers sets it and keeps the caller's list object,
     * updateMicUsers empties it, and only isSelfOnMic reads it.
     */
    private var pendingUsers: MutableList<OnlineUser> = ArrayList()

    init {
        initViews()
    }

    fun getVideoPreview(): TextureView? {
        return videoPreview
    }

    private var audioMic = true

    fun setAudioMic(audioMic: Boolean) {
        this.audioMic = audioMic
    }

    /**
     * 创建连麦用户view
     *
     * @param size     宽高
     * @param rightMargin 距离右边的距离
     * @return View
     */
    private fun createMicView(
        position: Int,
        count: Int,
        onlineUser: OnlineUser,
        size: Int,
        rightMargin: Int
    ): View {

        // Each avatar frame is size by size and pinned to the right edge. Its right margin grows
        // by rightMargin for each later user, so the last user sits flush right and earlier users
        // shift left. Example: count 3 and a 23dp step give margins of 46dp, 23dp and 0 for
        // positions 0, 1 and 2.
        val layoutParams = LayoutParams(size, size)
        layoutParams.addRule(ALIGN_PARENT_RIGHT)
        layoutParams.rightMargin = (count - position - 1) * rightMargin
        val layout = FrameLayout(context)
        layout.setLayoutParams(layoutParams)

        //添加头像
        RoundImageView(context).apply {
            setCornerRadius(size)
            setBackgroundDrawable(context?.resources?.getDrawable(DrawableIds.calravio_bg_mic_view))
            scaleType = ImageView.ScaleType.CENTER_CROP
            val padding = DensityUtils.dp2px(context, 1f)
            setPadding(padding, padding, padding, padding)
            ChatUserAvatarCache.self()
                .displayImage(this, onlineUser.userId, DrawableIds.host_common_default_transparent_avatar)
            contentDescription = "头像"
        }.also {
            layout.addView(
                it,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT))
        }

        //添加蒙层
        val maskView = RoundImageView(context).apply {
            setCornerRadius(size)
            setImageResource(DrawableIds.calravio_bg_mute_mask)
            // The mask is tagged userId + 1 and the mute badge below is tagged userId, so
            // updateMicUsers can find both by tag and toggle them without rebuilding the frame.
            tag = onlineUser.userId + 1
        }.also { layout.addView(it, FrameLayout.LayoutParams(-1, -1)) }

        //添加禁言标记
        val muteView = ImageView(context).also {
            val lp = FrameLayout.LayoutParams(DensityUtils.dp2px(context, 10f),
                DensityUtils.dp2px(context, 10f))
            lp.gravity = Gravity.RIGHT or Gravity.BOTTOM
            it.setImageResource(DrawableIds.live_ic_mic_mute)
            it.layoutParams = lp
            it.tag = onlineUser.userId
            layout.addView(it)
        }

        //根据禁言状态更新
        if (MuteType.MUTE_TYPE_UNMUTE == onlineUser.muteType) {
            muteView.visibility = View.GONE
            maskView.visibility = View.GONE
        } else {
            muteView.visibility = View.VISIBLE
            maskView.visibility = View.VISIBLE
        }

        return layout
    }

    private fun onContainerClick(view: View) {
        // The callback runs only when the debouncer returns true for this view, and only if a
        // callback has been set.
        if (ClickDebouncer.getInstance().onClick(view)) {
            if (clickCallback != null) {
                clickCallback!!.onClick()
            }
        }
    }


    /**
     * 清除连麦列表
     *
     */
    fun clear() {
        // pendingUsers is left as it is, so isSelfOnMic can still report true after clear.
        micUsers.clear()
        visibility = GONE
    }

    fun isSelfOnMic(): Boolean {
        // Compares each list's userId values with UserInfoManager.getUid2(); a match in either the
        // connected list or the pending list counts as being on mic.
        micUsers.filter { it.userId == UserInfoManager.getUid2() }.apply {
            if (size > 0) return true
        }
        pendingUsers.filter { it.userId == UserInfoManager.getUid2() }.apply {
            if (size > 0) return true
        }
        return false
    }

    fun initViews() {
        // Inflates the layout with this view as parent, so the findViewById calls below search the
        // inflated content.
        LayoutInflater.from(context).inflate(R.layout.livecommon_layout_mic_view, this)
        container = findViewById(ViewIds.live_rl_container)
        nickname = findViewById(ViewIds.live_tv_nickname)
        videoPreview = findViewById(ViewIds.live_mic_playView)
        bottomMask = findViewById(ViewIds.live_bottom_mask)
        avatarContainer = findViewById(ViewIds.live_rl_mic_avatar)
        bgImage = findViewById(ViewIds.live_mic_view_bg_iv)
        bgTopImage = findViewById(ViewIds.live_mic_view_bg_top_iv)
        // The background image is tagged under framework blur keys with true, 70 and 10; nothing
        // in this view reads these tags back.
        findViewById<ImageView>(ViewIds.live_mic_view_bg_iv).setTag(FrameworkR.id.framework_blur_image, true)
        findViewById<ImageView>(ViewIds.live_mic_view_bg_iv).setTag(FrameworkR.id.framework_blur_lightness, 70)
        findViewById<ImageView>(ViewIds.live_mic_view_bg_iv).setTag(FrameworkR.id.framework_blur_radius, 10)

        container?.setOnClickListener { view -> onContainerClick(view) }
        //视频预览圆角裁剪
        videoPreview?.outlineProvider = RoundOutlineProvider(DensityUtils.dp2px(context, 4f).toFloat())
        videoPreview?.clipToOutline = true
    }


    /**
     * Switches to video mode: hides the avatar group, background images and nickname, shows the
     * preview and mask, then asks the mic service to render streamId into the preview. With a null
     * service only the layout changes.
     */
    fun playVideoStream(streamId: String?, xmMicService: IXmMicService?) {
        audioMic = false
        bottomMask?.visibility = View.VISIBLE
        videoPreview?.visibility = View.VISIBLE
        bgImage?.visibility = View.GONE
        bgTopImage?.visibility = View.GONE
        avatarContainer?.visibility = View.GONE
        nickname?.visibility = View.GONE
        xmMicService?.startPlayVideoStream(streamId, videoPreview)
    }

    /**
     * 显示
     */
    fun show() {
        visibility = VISIBLE
    }

    /**
     * 更新麦位用户列表
     *
     * @param users 麦位列表
     */
    fun updateMicUsers(users: List<OnlineUser>?) {
        // pendingUsers is emptied even when users is null, but a null list returns before any
        // visibility or avatar change.
        audioMic = true
        pendingUsers.clear()
        if (users == null) {
            return
        }
        bottomMask?.visibility = GONE
        videoPreview?.visibility = GONE
        bgImage?.visibility = View.VISIBLE
        avatarContainer?.visibility = View.VISIBLE
        bgTopImage?.visibility = View.VISIBLE
        nickname?.visibility = View.VISIBLE
        var shouldReset = false
        // When the count is the same, each incoming user is looked up in micUsers by userId. A
        // missing user or a changed userMicType forces a rebuild, while a changed muteType alone
        // is patched in place. A reordered list with the same users and states changes nothing,
        // since lookup is by id, not by position.
        if (users.size == micUsers.size) {//已连麦麦位人数不变，先判断是否需要更新
            for ((index, user) in users.withIndex()) {
                val targetOnlineUser =
                    micUsers.filter { it.userId == user.userId }
                if (targetOnlineUser.isNotEmpty()) {
                    val onlineUser = targetOnlineUser[0]
                    if (onlineUser.userMicType == user.userMicType) {
                        if (onlineUser.muteType != user.muteType) {//只有禁言状态发生变化才需要更新
                            //直接修改禁言状态
                            if((avatarContainer?.childCount?:0) > index){
                                onlineUser.muteType = user.muteType
                                val childCount = avatarContainer?.childCount ?: 0
                                for (i in 0..childCount) {
                                    avatarContainer?.getChildAt(i)
                                        ?.findViewWithTag<ImageView>(onlineUser.userId)
                                        ?.setVisibility(
                                            if (MuteType.MUTE_TYPE_UNMUTE == onlineUser.muteType) View.GONE else View.VISIBLE
                                        )
                                    avatarContainer?.getChildAt(i)
                                        ?.findViewWithTag<ImageView>(onlineUser.userId + 1)
                                        ?.setVisibility(
                                            if (MuteType.MUTE_TYPE_UNMUTE == onlineUser.muteType) View.GONE else View.VISIBLE
                                        )
                                }
                            }
                        }
                    } else {
                        shouldReset = true
                    }
                } else {
                    shouldReset = true
                }
            }
        } else {
            shouldReset = true
        }
        // A rebuild copies the incoming entries into micUsers and recreates every avatar frame.
        if (shouldReset) {
            micUsers.clear()
            micUsers.addAll(users)

            var size: Int
            var padding: Int

            // Avatar size and spacing shrink as users are added, and spacing smaller than the size
            // makes neighbours overlap. For example, two users at 34dp with a 26dp step overlap by
            // 8dp, and five users at 26dp with a 13dp step overlap by half. Counts other than one
            // to five give size 0, so the frames have no area.
            when (users.size) {
                1 -> {
                    size = DensityUtils.dp2px(context, 34f)
                    padding = 0
                }
                2 -> {
                    size = DensityUtils.dp2px(context, 34f)
                    padding = DensityUtils.dp2px(context, 26f)
                }
                3 -> {
                    size = DensityUtils.dp2px(context, 30f)
                    padding = DensityUtils.dp2px(context, 23f)
                }
                4 -> {
                    size = DensityUtils.dp2px(context, 30f)
                    padding = DensityUtils.dp2px(context, 16f)
                }
                5 -> {
                    size = DensityUtils.dp2px(context, 26f)
                    padding = DensityUtils.dp2px(context, 13f)

                }
                else -> {
                    size = 0
                    padding = 0
                }
            }

            avatarContainer?.removeAllViews()
            // Frames are added from the last user to the first, so user 0 is added last and is
            // drawn above its overlapping neighbours.
            for (i in users.indices.reversed()) {
                val onlineUser = users[i]
                avatarContainer?.addView(createMicView(i, users.size, onlineUser, size, padding))
            }

            //显示连麦中
            if (nickname != null) {
                // The label is set only on a rebuild; the mute-only path leaves the text as it
                // was.
                nickname?.text = "连麦中..."
            }
        }
    }

    /**
     *
     *在待连麦列表
     */
    fun showPendingUsers(users: MutableList<OnlineUser>?) {
        // Enters the same video layout as playVideoStream without starting a stream. It clears
        // micUsers, so the next updateMicUsers with a non-empty list rebuilds the avatars. A null
        // list keeps the previous pendingUsers.
        audioMic = false
        micUsers.clear()
        if (users != null) {
            pendingUsers = users
        }
        bottomMask?.visibility = View.VISIBLE
        videoPreview?.visibility = View.VISIBLE
        bgImage?.visibility = View.GONE
        avatarContainer?.visibility = View.GONE
        bgTopImage?.visibility = View.GONE
        nickname?.visibility = View.GONE
    }

    fun setClickCallback(clickCallback: ClickCallback?) {
        this.clickCallback = clickCallback
    }

    /**
     * Implemented by the host to react to a debounced tap on the container.
     */
    interface ClickCallback {
        fun onClick()
    }
}
