/*
 * A banner that advertises a gift for new users, with an icon, title, name, count and an action
 * button. All children are built and positioned in init but are only attached on the first
 * bindGuide, or at once in the layout editor. Until then measure, draw and dispatchDraw
 * short-circuit, so the view takes no space. Pressing the action button hides the view before
 * calling the click callback, and any hide through setVisibility runs the disappear callback.
 */
package com.obratec.ting.android.live.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg
import com.obratec.ting.android.live.common.lib.utils.ViewUtils2

import app.stats2.DensityUtils


import app.resources2.DrawableIds

class NewbieTimeRestrictedGiftGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Set once, when the children are first attached. It also gates measuring and drawing, so
     * nothing shows before the first bind.
     */
    private var contentAdded = false

    private var actionClickListener: View.OnClickListener? = null
    /**
     * Run on every change to INVISIBLE or GONE, including the hide done by the action button.
     */
    private var disappearCallback: Runnable? = null
    private val backgroundView: View
    private val iconView: ImageView
    private val titleView: TextView
    private val nameView: TextView
    private val countView: TextView
    private val actionButton: TextView
    private val clickGuideView: ImageView

    init {
        backgroundView = View(context)
        backgroundView.id = View.generateViewId()
        // 62 dp high with 10 dp margins on each side: 10 + 62 + 10 = 82 dp, the height this view
        // gives itself below.
        backgroundView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dip2px(BaseApplication.mAppInstance, 62f)
        ).apply {
            setMargins(
                DensityUtils.dip2px(BaseApplication.mAppInstance, 10f),
                DensityUtils.dip2px(BaseApplication.mAppInstance, 10f),
                DensityUtils.dip2px(BaseApplication.mAppInstance, 10f),
                DensityUtils.dip2px(BaseApplication.mAppInstance, 10f)
            )
        }
        backgroundView.setBackgroundResource(DrawableIds.livecomm_bg_newbie_gift_guide)

        iconView = ImageView(context)
        iconView.id = View.generateViewId()
        iconView.layoutParams = LayoutParams(
            DensityUtils.dip2px(BaseApplication.mAppInstance, 68f),
            DensityUtils.dip2px(BaseApplication.mAppInstance, 68f)
        ).apply {
            marginStart = DensityUtils.dip2px(BaseApplication.mAppInstance, 18f)
        }

        actionButton = TextView(context)
        actionButton.id = View.generateViewId()
        actionButton.layoutParams = LayoutParams(
            DensityUtils.dip2px(BaseApplication.mAppInstance, 87f),
            DensityUtils.dip2px(BaseApplication.mAppInstance, 35f)
        ).apply {
            // -1 is the value RelativeLayout reads as true for these parent-alignment rules.
            addRule(ALIGN_PARENT_END, -1)
            topMargin = DensityUtils.dip2px(BaseApplication.mAppInstance, 24f)
            marginEnd = DensityUtils.dip2px(BaseApplication.mAppInstance, 20f)
        }
        actionButton.setPadding(0, 0, 0, DensityUtils.dip2px(BaseApplication.mAppInstance, 3f))
        actionButton.gravity = Gravity.CENTER
        actionButton.textSize = 13f
        actionButton.setTextColor(Color.parseColor("#ffffffff"))
        actionButton.setBackgroundResource(DrawableIds.livecomm_bg_newbie_gift_guide_action)
        actionButton.setOnClickListener { v -> onActionClick(v) }

        titleView = TextView(context)
        titleView.id = View.generateViewId()
        titleView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // The title's MATCH_PARENT width is bounded by the icon on the start side and the
            // action button on the end side, so a long title ellipsizes between them.
            addRule(LEFT_OF, actionButton.id)
            addRule(RIGHT_OF, iconView.id)
            marginStart = DensityUtils.dip2px(BaseApplication.mAppInstance, 9f)
            marginEnd = DensityUtils.dip2px(BaseApplication.mAppInstance, 9f)
            topMargin = DensityUtils.dip2px(BaseApplication.mAppInstance, 17f)
        }
        titleView.textSize = 15f
        titleView.setTextColor(Color.parseColor("#FFFFFFFF"))
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.setMaxLines(1)
        titleView.ellipsize = TextUtils.TruncateAt.END

        nameView = TextView(context)
        nameView.id = View.generateViewId()
        nameView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // The name sits under the title, starting at the same edge, and the count is placed to
            // its right.
            addRule(BELOW, titleView.id)
            addRule(ALIGN_START, titleView.id)
            topMargin = DensityUtils.dip2px(BaseApplication.mAppInstance, 3f)
        }
        nameView.textSize = 14f
        nameView.setTextColor(Color.parseColor("#80FFFFFF"))

        countView = TextView(context)
        countView.id = View.generateViewId()
        countView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Its bottom aligns with the name's, so the smaller count text shares the name's
            // baseline area.
            addRule(ALIGN_BOTTOM, nameView.id)
            addRule(RIGHT_OF, nameView.id)
            marginStart = DensityUtils.dip2px(BaseApplication.mAppInstance, 7f)
        }
        countView.textSize = 12f
        countView.setTextColor(Color.parseColor("#80FFFFFF"))

        clickGuideView = ImageView(context)
        clickGuideView.id = View.generateViewId()
        clickGuideView.layoutParams = LayoutParams(
            DensityUtils.dip2px(BaseApplication.mAppInstance, 50f),
            DensityUtils.dip2px(BaseApplication.mAppInstance, 50f)
        ).apply {
            // The click guide image sits in the bottom-end corner, over the action button's area.
            addRule(ALIGN_PARENT_END, -1)
            addRule(ALIGN_PARENT_BOTTOM, -1)
            bottomMargin = DensityUtils.dip2px(BaseApplication.mAppInstance, 4f)
        }
        clickGuideView.setImageResource(DrawableIds.livecomm_img_newbie_gift_click_guide)


        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dip2px(BaseApplication.mAppInstance, 82f)
        )
        // Starts hidden. This runs the setVisibility override, but no disappear callback is set
        // yet.
        visibility = View.GONE

        // Attaching the children here lets the layout editor preview the banner without a bind.
        if (isInEditMode) {
            addChildViews()
        }
    }

    private fun addChildViews() {
        if (contentAdded) return
        contentAdded = true
        addView(backgroundView)
        addView(iconView)
        addView(titleView)
        addView(nameView)
        addView(countView)
        addView(actionButton)
        addView(clickGuideView)
    }

    @SuppressLint("SetTextI18n")
    fun bindGuide(guideInfo: LiveNewbieGuideMsg.GuideModel) {
        addChildViews()
        ImageManager.getInstance(context)
            .displayImageDefault(iconView, guideInfo.icon, DrawableIds.livecomm_ent_ic_default_gift)
        titleView.text = guideInfo.title
        nameView.text = when (guideInfo.type) {
            2 -> {
                guideInfo.expireDay?.let {
                    if (it.toInt() > 0) guideInfo.name + " " + guideInfo.expireDay + "天" else guideInfo.name
                } ?: guideInfo.name
            }

            else -> {
                guideInfo.name
            }
        } ?: guideInfo.name
        countView.text = if (guideInfo.type == 1) {
            guideInfo.count?.let {
                val count = it.toInt()
                val countStrInfo = if (count > 0) {
                    "x${count}"
                } else "" ?: ""
                countStrInfo
            } ?: ""
        } else ""
        actionButton.text = guideInfo.btnTxt
    }

    /**
     * Before the first bind the children are not attached, so drawing is skipped unless in edit
     * mode.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (!contentAdded && !isInEditMode) {
            return
        }
        super.dispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        if (!contentAdded && !isInEditMode) {
            return
        }
        super.draw(canvas)
    }

    /**
     * Reports 0x0 before content is attached, so the empty banner takes no space in its parent.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!contentAdded && !isInEditMode) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setActionClickCallback(clickCallback: OnClickListener?) {
        this.actionClickListener = clickCallback
    }

    fun setDisappearCallback(disappearCallback: Runnable?) {
        this.disappearCallback = disappearCallback
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            disappearCallback?.run()
        }
    }

    /**
     * The view is hidden first, so the disappear callback runs before the action listener.
     */
    private fun onActionClick(view: View) {
        ViewUtils2.gone(this)
        actionClickListener?.onClick(view)
    }
}
