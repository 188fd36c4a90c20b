/*
 * A FrameLayout that paints a shadow and a rounded card background behind its children, styled
 * from the ShadowCardView XML attributes. Every constructor runs loadAttributes. It reads blur,
 * offsets, inset, colors and four corner radii and pushes them into the lazily built
 * ShadowDrawable. When no card drawable attribute is given, it falls back to a PaintDrawable in
 * the card color. At draw time both drawables are stretched to the padded area before the children
 * are drawn, and drawable state changes are forwarded to both. The shadow's invalidations reach
 * the view through ShadowCardCallback.
 */
package com.obratec.ting.android.live.home.page.voiceconnection

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.obratec.ting.android.live.home.R

class ShadowCardView : FrameLayout {
    /**
     * Created on first access, which is inside loadAttributes during construction, so it is
     * configured before the first draw.
     */
    private val shadowDrawable: ShadowDrawable by lazy {
        createShadowDrawable(this)
    }
    private var cardBackground: Drawable? = null
    private var cardColor = Color.WHITE
    /**
     * Eight floats as x/y radius pairs for top-left, top-right, bottom-right and bottom-left, the
     * layout setCornerRadii expects; both the shadow and the default card drawable use this array.
     */
    val mShapeCorner = FloatArray(8)

    /**
     * When true, dispatchDraw skips both the shadow and the card background and only the children
     * are drawn; the setter invalidates so the change shows at once.
     */
    var disableShadow = false
        set(disableShadow) {
            field = disableShadow
            invalidate()
        }

    private fun createShadowDrawable(view: ShadowCardView): ShadowDrawable {
        return ShadowDrawable().apply {
            // Routes the drawable's invalidate requests back to this view so a change to the
            // shadow triggers a redraw.
            callback = ShadowCardCallback(view)
        }
    }

    // -----------------------------------------------------------------------------------
    // Initialization

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initialize(context, attrs)
    }

    private fun obtainAttributes(context: Context, attributeSet: AttributeSet?, attr: IntArray) =
        context.obtainStyledAttributes(attributeSet, attr, 0, 0)

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // The TypedArray is recycled in the finally block even if reading an attribute throws.
        obtainAttributes(context, attrs, R.styleable.ShadowCardView).also {
            try {
                cardBackground = it.getDrawable(R.styleable.ShadowCardView_hm_card_drawable)

                val blurRadius =
                    it.getDimension(R.styleable.ShadowCardView_hm_shadowEffect, 0f)
                val dx = it.getDimensionPixelSize(R.styleable.ShadowCardView_hm_dx, 0)
                val dy = it.getDimensionPixelSize(R.styleable.ShadowCardView_hm_dy, 0)
                val radius = it.getDimension(R.styleable.ShadowCardView_hm_card_corner, 0f)
                // Each corner falls back to hm_card_corner, which itself defaults to 0, so one
                // attribute can round all corners and the per-corner attributes override it
                // individually.
                mShapeCorner[0] = it.getDimension(R.styleable.ShadowCardView_hm_card_corner_lt, radius)
                mShapeCorner[1] = mShapeCorner[0]
                mShapeCorner[2] = it.getDimension(R.styleable.ShadowCardView_hm_card_corner_rt, radius)
                mShapeCorner[3] = mShapeCorner[2]
                mShapeCorner[4] = it.getDimension(R.styleable.ShadowCardView_hm_card_corner_rb, radius)
                mShapeCorner[5] = mShapeCorner[4]
                mShapeCorner[6] = it.getDimension(R.styleable.ShadowCardView_hm_card_corner_lb, radius)
                mShapeCorner[7] = mShapeCorner[6]
                val inset = it.getDimensionPixelSize(R.styleable.ShadowCardView_hm_shadow_inset, 0)
                cardColor = it.getColor(R.styleable.ShadowCardView_hm_card_color, Color.WHITE)
                val shadowColor =
                    it.getColor(
                        R.styleable.ShadowCardView_hm_shadowColor,
                        resources.getColor(R.color.default_shadow_color)
                    )
                shadowDrawable.run {
                    setShadowColor(shadowColor)
                    setBlurRadius(blurRadius)
                    setDx(dx)
                    setDy(dy)
                    setCornerRadii(mShapeCorner)
                    setInset(inset)
                }

                // Must run after cardColor and mShapeCorner are filled, because createCardDrawable
                // reads both; an explicit hm_card_drawable is kept as is.
                cardBackground = cardBackground ?: createCardDrawable()

            } finally {
                it.recycle()
            }
        }
    }

    private fun createCardDrawable() = PaintDrawable(cardColor).apply {
        setCornerRadii(mShapeCorner)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        loadAttributes(context, attrs)
    }

    // -----------------------------------------------------------------------------------
    // Measurement

    override fun getSuggestedMinimumWidth(): Int {
        return 0
    }

    override fun getSuggestedMinimumHeight(): Int {
        return 0
    }

    // -----------------------------------------------------------------------------------
    // Overrides
    override fun dispatchDraw(canvas: Canvas) {
        if (!disableShadow) {
            // The shadow and the card get the same padded bounds, so padding is what leaves room
            // for the blurred edge around the card.
            shadowDrawable.setBounds(
                paddingLeft,
                paddingTop,
                width - paddingRight,
                height - paddingBottom
            )
            shadowDrawable.draw(canvas)
            cardBackground?.setBounds(
                paddingLeft,
                paddingTop,
                width - paddingRight,
                height - paddingBottom
            )

            cardBackground?.draw(canvas)
        }
        // Children are drawn last so they sit on top of the shadow and card.
        super.dispatchDraw(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Keeps state-list drawables, for example pressed or selected variants, in step with the
        // view.
        shadowDrawable.state = drawableState
        cardBackground?.state = drawableState
    }

    /** 设置背景 */
    fun setCardBackground(@DrawableRes drawableRes: Int) {
        cardBackground = context.resources.getDrawable(drawableRes)
        // A fresh drawable starts without the view's state, so it is copied here before the
        // redraw.
        cardBackground?.state = drawableState
        invalidate()
    }

    /**
     * Only invalidation is forwarded; scheduling requests are ignored, so animated drawables get
     * no frame callbacks through it.
     */
    private class ShadowCardCallback(private val view: ShadowCardView) : Drawable.Callback {
        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            // ignore
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            // ignore
        }

        override fun invalidateDrawable(who: Drawable) {
            view.invalidate()
        }
    }
}
