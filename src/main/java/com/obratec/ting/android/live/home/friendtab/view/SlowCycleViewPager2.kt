/*
 * Subclass of CycleViewPager2 whose only addition is a flag recording the first time the view is
 * attached to a window.
 */
package com.obratec.ting.android.live.home.friendtab.view

import android.content.Context
import android.util.AttributeSet

import com.obratec.ting.android.live.common.view.cycleviewpager2.CycleViewPager2

class SlowCycleViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CycleViewPager2(context, attrs) {

    companion object

    /**
     * Starts false and becomes true on the first attach, after the superclass attach handling has
     * run; later attaches leave it unchanged.
     */
    private var hasAttached: Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!hasAttached) {
            hasAttached = true
        }
    }
}
