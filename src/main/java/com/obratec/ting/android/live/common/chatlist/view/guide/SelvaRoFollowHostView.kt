/*
 * Builds a 54dp-tall follow-the-host card in code. It has a bordered round avatar, a two-line
 * block with the nickname above a tip, and an image button on the right. The constructor's init
 * creates and styles the children, applies the background resource, then runs one ConstraintSet
 * pass in which the two text lines form a vertical chain between the avatar and the button.
 * bindHost fills in the avatar and nickname, uses its enhance flag to choose one of two button
 * image and tip pairs, and sets the debounced follow handler on the button.
 */
package com.obratec.ting.android.live.common.chatlist.view.guide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.lib.avatarcache.ChatUserAvatarCache
import app.stats2.ClickDebouncer
import app.stats2.DensityUtils
import app.resources2.DrawableIds

class SelvaRoFollowHostView: ConstraintLayout {
    private lateinit var avatarView: RoundImageView
    private lateinit var nicknameText: TextView
    private lateinit var followTipText: TextView
    private lateinit var followButton: ImageView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            :super(context, attrs, defStyle){
        init(context)
    }

    private fun init(context: Context) {
        avatarView = RoundImageView(context)
        avatarView.id = View.generateViewId()
        avatarView.layoutParams = LayoutParams(
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 36f),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 36f)
        )
        // CENTER_CROP fills the 36dp square without distortion. The 18dp radius, half of the side,
        // makes it a circle inside a 1dp border.
        avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
        avatarView.setCornerRadius(DensityUtils.dpToPx(BaseApplication.mAppInstance, 18f))
        avatarView.setBorderWidth(DensityUtils.dpToPx(BaseApplication.mAppInstance, 1f))
        avatarView.setBorderColor(Color.parseColor("#FCFCE9"))
        avatarView.setRoundBackground(true)

        nicknameText = TextView(context)
        nicknameText.id = View.generateViewId()
        // Both text lines are single-line with an end ellipsis and MATCH_CONSTRAINT width, so a
        // long nickname or tip is cut short instead of running into the button.
        nicknameText.layoutParams = LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.WRAP_CONTENT
        )
        nicknameText.setSingleLine(true)
        nicknameText.setEllipsize(TextUtils.TruncateAt.END)
        nicknameText.textSize = 12f
        nicknameText.setTextColor(Color.parseColor("#009CD0"))
        nicknameText.setTypeface(
            nicknameText.typeface,
            Typeface.BOLD
        )

        followTipText = TextView(context)
        followTipText.id = View.generateViewId()
        followTipText.layoutParams = LayoutParams(
            LayoutParams.MATCH_CONSTRAINT,
            LayoutParams.WRAP_CONTENT
        )
        followTipText.setSingleLine(true)
        followTipText.setEllipsize(TextUtils.TruncateAt.END)
        followTipText.textSize = 12f
        followTipText.setTextColor(Color.parseColor("#393939"))
        followTipText.setTypeface(
            followTipText.typeface,
            Typeface.BOLD
        )

        // The follow button shows no image until bindHost picks one.
        followButton = ImageView(context)
        followButton.id = View.generateViewId()
        followButton.layoutParams = LayoutParams(
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 66f),
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 38f)
        )

        // The card's height is fixed at 54dp, and the background resource is drawn across its full
        // bounds.
        setId(View.generateViewId())
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 54f)
        )
        setBackgroundResource(DrawableIds.livecomm_bg_guide_follow_host)

        addView(avatarView)
        addView(nicknameText)
        addView(followTipText)
        addView(followButton)
        applyConstraints()
    }

    private fun applyConstraints() {
        var constraintSet = ConstraintSet()
        constraintSet.clone(this)
        val avatarID = avatarView.id
        val nicknameID = nicknameText.id
        // contentTvID holds the follow tip's id, and joinBtnID holds the follow button's id.
        val contentTvID = followTipText.id
        val joinBtnID = followButton.id

        // The avatar sits 6dp from the start and is vertically centered, leaving (54 - 36) / 2 =
        // 9dp above and below it.
        constraintSet.connect(
            avatarID,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 6f)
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

        // The nickname fills the gap from 8dp after the avatar to 3dp before the button.
        constraintSet.connect(
            nicknameID,
            ConstraintSet.START,
            avatarID,
            ConstraintSet.END,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        )
        constraintSet.connect(
            nicknameID,
            ConstraintSet.END,
            joinBtnID,
            ConstraintSet.START,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 3f)
        )
        constraintSet.connect(
            nicknameID,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        // The nickname's bottom links to the tip's top, and the tip's top links back to the
        // nickname's bottom. These two-way links form a vertical chain headed by the nickname,
        // with a 2dp gap between the lines.
        constraintSet.connect(
            nicknameID,
            ConstraintSet.BOTTOM,
            contentTvID,
            ConstraintSet.TOP,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 2f)
        )
        constraintSet.constrainedWidth(nicknameID, true)
        constraintSet.setHorizontalBias(nicknameID, 0f)
        // nickname heads a packed vertical chain with the tip text
        constraintSet.setVerticalChainStyle(nicknameID, 2)

        // The tip text uses the nickname's 8dp start offset but has no end margin, so it can reach
        // right up to the button's start edge.
        constraintSet.connect(
            contentTvID,
            ConstraintSet.START,
            avatarID,
            ConstraintSet.END,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 8f)
        )
        constraintSet.connect(
            contentTvID,
            ConstraintSet.END,
            joinBtnID,
            ConstraintSet.START
        )
        constraintSet.connect(
            contentTvID,
            ConstraintSet.TOP,
            nicknameID,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            contentTvID,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.constrainedWidth(contentTvID, true)
        constraintSet.setHorizontalBias(contentTvID, 0f)

        constraintSet.connect(
            joinBtnID,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 4f)
        )
        // The 38dp button is centered below a 2dp top margin. The free 14dp (54 - 38 - 2) splits
        // into 7 and 7, so the button sits 9dp from the top and 7dp from the bottom.
        constraintSet.connect(
            joinBtnID,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            DensityUtils.dpToPx(BaseApplication.mAppInstance, 2f)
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
     * Forwards the tap only when ClickDebouncer's onClick returns true for this view.
     */
    private fun dispatchFollowClick(listener: OnClickListener, view:View){
        if(!ClickDebouncer.getInstance().onClick(view)){
            return
        }
        listener.onClick(view)
    }

    /**
     * SetTextI18n is suppressed because the nickname is joined with a literal "@" and the tips are
     * hard-coded strings passed to setText.
     */
    @SuppressLint("SetTextI18n")
    fun bindHost(uid:Long, nickname:String, enhance:Boolean, clickListener:OnClickListener){
        // Loads the avatar by uid through the avatar cache, falling back to a transparent default.
        ChatUserAvatarCache.self().displayMiddleAvatar(
            avatarView,
            uid,
            DrawableIds.host_common_default_transparent_avatar
        )
        nicknameText.setText("@${nickname}")
        // enhance=true pairs button image 2 with the second tip, and false pairs image 1 with the
        // first tip, so every call sets both together.
        if(enhance){
            followButton.setImageResource(DrawableIds.livecomm_ic_guide_follow_host_btn_2)
            followTipText.setText("宝，还不关注我呀🥺")
        } else{
            followButton.setImageResource(DrawableIds.livecomm_ic_guide_follow_host_btn_1)
            followTipText.setText("可以得到你的关注吗💕")
        }
        // Only the button gets a listener, and each bindHost call replaces the previous one.
        followButton.setOnClickListener { view->dispatchFollowClick(clickListener, view) }
    }
}
