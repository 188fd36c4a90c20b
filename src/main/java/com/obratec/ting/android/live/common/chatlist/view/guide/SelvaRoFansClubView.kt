/*
 * Builds a 52dp-tall fan-club invitation card in code. It has a stretched decorative image behind
 * everything, a round avatar on the left, a bold tip line in the middle and a fixed-size gradient
 * join button on the right. The constructor runs init, which creates and styles the four children,
 * sizes the card, gives it a gradient background, adds the children and runs one ConstraintSet
 * pass. Either bindUser, which loads the avatar by user id, or bindContent, which loads it from a
 * URL and replaces the tip text, then fills the card in. Each of them installs the join button's
 * debounced click handler.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import live.ui.drawable.createGradientBackground
import uihelper.GradientDrawableFactory
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.resources2.DrawableIds

class SelvaRoFansClubView: ConstraintLayout {

    /**
     * These lateinit fields are assigned in init, which the constructor calls, so they are set
     * before any bind method can run.
     */
    private lateinit var backgroundImage: ImageView
    private lateinit var avatarView: RoundImageView
    private lateinit var joinTipText: TextView
    private lateinit var joinButton: TextView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle){
        init(context)
    }

    private fun init(context: Context) {

        // The background image wraps its width but matches the card's height, and FIT_XY stretches
        // the drawable to those bounds without keeping its aspect ratio.
        backgroundImage = ImageView(context)
        backgroundImage.id = View.generateViewId()
        backgroundImage.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        backgroundImage.scaleType = ImageView.ScaleType.FIT_XY
        backgroundImage.setImageResource(DrawableIds.livecomm_ic_guide_fans_club)

        avatarView = RoundImageView(context)
        avatarView.id = View.generateViewId()
        avatarView.layoutParams = LayoutParams(
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 36f),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 36f)
        )
        avatarView.scaleType = ImageView.ScaleType.FIT_XY
        // An 18dp radius is half of the 36dp side, so the avatar is clipped to a full circle.
        avatarView.setCornerRadius(DensityUtils.dpToPx(BaseApplication.mAppInstance, 18f))
        avatarView.setRoundBackground(true)

        joinTipText = TextView(context)
        joinTipText.id = View.generateViewId()
        // MATCH_CONSTRAINT lets the tip text take the width left between the avatar and the join
        // button once applyConstraints runs. This default text stays until bindContent replaces
        // it.
        joinTipText.layoutParams = LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.WRAP_CONTENT
        )
        joinTipText.text = "喜欢就加入我的粉丝团吧~"
        joinTipText.textSize = 13f
        joinTipText.setTextColor(Color.parseColor("#5E3800"))
        joinTipText.setTypeface(
            joinTipText.typeface,
            Typeface.BOLD
        )

        joinButton = TextView(context)
        joinButton.id = View.generateViewId()
        joinButton.layoutParams = LayoutParams(
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 52f),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 28f)
        )
        joinButton.text = "加入"
        joinButton.textSize = 12f
        joinButton.setGravity(Gravity.CENTER)
        joinButton.setTextColor(Color.WHITE)
        joinButton.setTypeface(
            joinButton.typeface,
            Typeface.BOLD
        )
        joinButton.background = createGradientBackground()

        setId(View.generateViewId())
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 52f)
        )

        background = GradientDrawableFactory.GradientDrawableBuilder()
            .setColors(intArrayOf(
                Color.parseColor("#FFE59B"),
                Color.parseColor(  "#FFEEC6")
            ))
            .setCornerRadius(DensityUtils.dpToPxFloat(BaseApplication.mAppInstance, 12f))
            .build()

        // The background image is added first so it is drawn beneath the avatar, text and button.
        // applyConstraints must follow the addView calls because clone(this) picks up only
        // attached children.
        addView(backgroundImage)
        addView(avatarView)
        addView(joinTipText)
        addView(joinButton)
        applyConstraints()
    }

    private fun applyConstraints() {
        var constraintSet = ConstraintSet()
        constraintSet.clone(this)
        val bgID = backgroundImage.id
        val avatarID = avatarView.id
        val tipTextID = joinTipText.id
        val joinBtnID = joinButton.id

        // Connected to both parent edges at its wrapped width, the background image is centered
        // horizontally. It has no vertical connections and takes its height from MATCH_PARENT.
        constraintSet.connect(
            bgID,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            bgID,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )

        constraintSet.connect(
            avatarID,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        )
        constraintSet.connect(
            avatarID,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            avatarID,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        // The tip text fills the gap from 8dp after the avatar to 12dp before the join button, and
        // it is vertically centered in the card.
        constraintSet.connect(
            tipTextID,
            ConstraintSet.START,
            avatarID,
            ConstraintSet.END,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        )
        constraintSet.connect(
            tipTextID,
            ConstraintSet.END,
            joinBtnID,
            ConstraintSet.START,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 12f)
        )
        constraintSet.connect(
            tipTextID,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            tipTextID,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.constrainedWidth(tipTextID, true)
        constraintSet.setHorizontalBias(tipTextID, 0f)

        // The 52x28dp button sits 12dp from the end and is vertically centered, leaving (52 - 28)
        // / 2 = 12dp above and below it.
        constraintSet.connect(
            joinBtnID,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 12f)
        )
        constraintSet.connect(
            joinBtnID,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            joinBtnID,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        constraintSet.applyTo(this)
    }

    /**
     * Both dispatch helpers forward the click only when ClickDebouncer's onClick returns true;
     * otherwise the tap is dropped.
     */
    private fun dispatchAvatarClick(listener: OnClickListener, view:View){
        if(!ClickDebouncer.getInstance().onClick(view)){
            return
        }
        listener.onClick(view)
    }

    private fun dispatchJoinClick(listener: OnClickListener, view:View){
        if(!ClickDebouncer.getInstance().onClick(view)){
            return
        }
        listener.onClick(view)
    }

    /**
     * Loads the avatar for uid through the avatar cache with a gray default and leaves the tip
     * text unchanged. The debounced listener goes on the join button only, so the avatar gets no
     * click listener.
     */
    fun bindUser(uid:Long, clickListener:OnClickListener){
        ChatUserAvatarCache.self().displayMiddleAvatar(
            avatarView,
            uid,
            DrawableIds.host_common_default_avatar_gray
        )

        joinButton.setOnClickListener { view->dispatchAvatarClick(clickListener, view) }
    }


    /**
     * Loads the avatar from url with the same gray default and sets the tip text to content.
     * Because bindUser and bindContent both set the join button's listener, whichever of them runs
     * last decides which listener a tap reaches.
     */
    fun bindContent(url:String, content:String, clickListener:OnClickListener){
        ImageManager.getInstance(getContext()).displayImageDefault(
            avatarView,
            url,
            DrawableIds.host_common_default_avatar_gray
        )

        joinTipText.text = content

        joinButton.setOnClickListener { view->dispatchJoinClick(clickListener, view) }
    }
}
