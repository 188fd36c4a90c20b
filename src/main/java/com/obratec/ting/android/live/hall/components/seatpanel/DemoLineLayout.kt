/*
 * A LinearLayout usable from XML or code; both clip setters simply pass the flag on to
 * LinearLayout unchanged.
 */
package com.obratec.ting.android.live.hall.components.seatpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import kotlin.jvm.JvmOverloads

class DemoLineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    override fun setClipToPadding(clipToPadding: Boolean) {
        super.setClipToPadding(clipToPadding)
    }

    override fun setClipChildren(clipChildren: Boolean) {
        super.setClipChildren(clipChildren)
    }
}
