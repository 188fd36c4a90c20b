/*
 * A PaintDrawable whose paint carries the shadow color and a blur mask filter, configured by
 * ShadowCardView through its setters. Color and blur are applied to the paint only when the value
 * changes; dx, dy and inset are stored in fields. Drawing and corner radii come from PaintDrawable
 * itself.
 */
package com.obratec.ting.android.live.home.page.voiceconnection

import android.graphics.BlurMaskFilter
import android.graphics.Rect
import android.graphics.drawable.PaintDrawable

class ShadowDrawable : PaintDrawable() {
    private var blurRadius = 0f
    private var shadowColor = 0x28000000
    private var dx = 0
    private var dy = 0
    private var inset = 0

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
    }

    fun setDx(dx: Int) {
        this.dx = dx
    }

    fun setDy(dy: Int) {
        this.dy = dy
    }

    fun setShadowColor(shadowColor: Int) {
        // Skips the paint update when the color is unchanged, including a first call with the
        // field's initial value.
        if (this.shadowColor != shadowColor) {
            this.shadowColor = shadowColor
            paint.color = this.shadowColor
        }
    }

    fun setBlurRadius(blurRadius: Float) {
        // Equal radii return early, so the starting 0f never creates a filter, and a new
        // BlurMaskFilter is built only on a real change.
        if (this.blurRadius == blurRadius) return
        this.blurRadius = blurRadius
        paint.maskFilter = BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL)
    }

    fun setInset(inset: Int) {
        this.inset = inset
    }
}
