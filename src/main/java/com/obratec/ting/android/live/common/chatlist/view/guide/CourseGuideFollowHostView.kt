/*
 * Builds a 54dp-high guide card entirely in code: a round 40dp avatar at the start, a bold white
 * message of up to two lines, and a 52x28dp gradient follow button at the end. The init block adds
 * the three children and then positions them once with a ConstraintSet cloned from this layout, so
 * the children must exist before the set is built. bindHost later fills in the avatar for a uid,
 * sets a fixed prompt and wires the button through a debouncer to the caller's listener.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.host.DrawableIds
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import chat.list.createGuideCardDrawable
import live.ui.drawable.createGradientBackground

/**
 * 用途  : 引导关注主播卡片
 */
class CourseGuideFollowHostView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A 40dp square with a 20dp corner radius, half its side, so it is drawn as a circle.
     */
    private val avatarView = RoundImageView(context).apply {
        // Every child gets a generated id because ConstraintSet addresses views only by id.
        id = View.generateViewId()
        layoutParams = LayoutParams(DensityUtils.dpToPx(BaseApplication.mAppInstance,40f), DensityUtils.dpToPx(BaseApplication.mAppInstance,40f))
        scaleType = ImageView.ScaleType.CENTER_CROP
        setCornerRadius(DensityUtils.dpToPx(BaseApplication.mAppInstance,20f))
        setRoundBackground(true)
    }
    private val messageView = TextView(context).apply {
        id = View.generateViewId()
        // Zero width lets the constraints between the avatar and the button set the width; the
        // text wraps to two lines and then ends with an ellipsis.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        textSize = 13f
        setTextColor(Color.WHITE)
        // Keeps the current typeface and applies bold on top of it.
        setTypeface(typeface, Typeface.BOLD)
    }
    private val followButton = TextView(context).apply {
        id = View.generateViewId()
        layoutParams = LayoutParams(DensityUtils.dpToPx(BaseApplication.mAppInstance,52f), DensityUtils.dpToPx(BaseApplication.mAppInstance,28f))
        text = "关注"
        textSize = 12f
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTypeface(typeface, Typeface.BOLD)
        background = createGradientBackground()
    }
    init {
        id = View.generateViewId()
        // The card matches its parent's width at a fixed 54dp height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(BaseApplication.mAppInstance,54f))
        background = createGuideCardDrawable(Color.parseColor("#4D000000"))
        addView(avatarView)
        addView(messageView)
        addView(followButton)
        // Called after all addView calls, because cloning reads the layout's current children, and
        // applyTo only affects views that are present.
        layoutChildren()
    }

    private fun layoutChildren() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        val avatarId = avatarView.id
        val messageId = messageView.id
        val followId = followButton.id

        // 8dp from the start, and centred vertically by pinning both its top and its bottom to the
        // parent.
        constraintSet.connect(avatarId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DensityUtils.dpToPx(BaseApplication.mAppInstance,8f))
        constraintSet.connect(
            avatarId,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            avatarId,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        // The message runs from 8dp after the avatar to 12dp before the button, and is centred
        // vertically like the avatar.
        constraintSet.connect(messageId, ConstraintSet.START, avatarId, ConstraintSet.END, DensityUtils.dpToPx(BaseApplication.mAppInstance,8f))
        constraintSet.connect(messageId, ConstraintSet.END, followId, ConstraintSet.START, DensityUtils.dpToPx(BaseApplication.mAppInstance,12f))
        constraintSet.connect(messageId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(
            messageId,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        // Width stays limited by the start and end anchors, and a horizontal bias of 0 favours the
        // start side.
        constraintSet.constrainedWidth(messageId, true)
        constraintSet.setHorizontalBias(messageId, 0f)

        // 12dp from the end; the 12dp top and bottom margins leave 54 - 24 = 30dp for a 28dp
        // button, which is centred with 1dp to spare above and below.
        constraintSet.connect(followId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, DensityUtils.dpToPx(BaseApplication.mAppInstance,12f))
        constraintSet.connect(followId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DensityUtils.dpToPx(BaseApplication.mAppInstance,12f))
        constraintSet.connect(followId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtils.dpToPx(BaseApplication.mAppInstance,12f))

        constraintSet.applyTo(this)
    }

    /**
     * Forwards the click only when ClickDebouncer.onClick accepts the view; otherwise the tap is
     * dropped.
     */
    private fun dispatchFollowClick(listener: OnClickListener, view: View) {
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return
        }
        listener.onClick(view)
    }

    /**
     * Loads the avatar for uid through the shared avatar cache, with a transparent default, and
     * shows a fixed prompt; calling it again replaces the previous click listener on the button.
     */
    @SuppressLint("SetTextI18n")
    fun bindHost(uid: Long, clickListener: OnClickListener) {
        // 设置头像
        ChatUserAvatarCache.self().displayMiddleAvatar(
            avatarView,
            uid,
            DrawableIds.host_common_default_transparent_avatar
        )
        messageView.text = "喜欢就关注我吧，开播会收到通知哦~"
        followButton.setOnClickListener { view -> dispatchFollowClick(clickListener, view) }
    }
}
