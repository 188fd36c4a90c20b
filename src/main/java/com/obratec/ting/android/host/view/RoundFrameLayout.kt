/*
 * Clips this layout and its children to a rounded rectangle the size of the view. The radius comes
 * from the xradius attribute, defaults to 0 (square corners) and can be changed at runtime.
 */
package com.obratec.ting.android.host.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.obratec.ting.android.host.HostStyleables

class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var cornerRadius = 0f

    init {
        context.obtainStyledAttributes(attrs, HostStyleables.RoundFrameLayout).apply {
            cornerRadius = getDimension(HostStyleables.RoundFrameLayout_xradius, 0f)
            recycle()
        }
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is read on demand, so it follows size changes and the current
                // cornerRadius.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
    }

    @Suppress("unused")
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        // The outline is cached, so without this call a new radius would not show.
        invalidateOutline()
    }
}
