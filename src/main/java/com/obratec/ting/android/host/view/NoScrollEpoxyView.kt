/*
 * Makes an Epoxy list ignore all touches: it never intercepts them and never consumes them, so
 * children or parents handle them and the list never scrolls by finger.
 */
package com.obratec.ting.android.host.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.epoxy.EpoxyRecyclerView

class NoScrollEpoxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EpoxyRecyclerView(context, attrs) {
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false
    override fun onTouchEvent(e: MotionEvent?): Boolean = false
}
