/*
 * Edit text that stops its parent from taking touches while the text can still scroll in the
 * direction of the drag, and gives control back when the finger lifts.
 */
package com.obratec.ting.android.live.lib.livetopic.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class LiveScrollEditText constructor(context: Context, attrs: AttributeSet?)
    : AppCompatEditText(context, attrs) {

    private var downY = 0F
    private var currentY = 0F
    private var movingUp = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Reset on each event, so only an upward ACTION_MOVE sets it.
        movingUp = false
        event ?.run {
            when(action) {
                MotionEvent.ACTION_DOWN -> downY = event.y

                MotionEvent.ACTION_MOVE -> {
                    currentY = event.y
                    val diff = currentY - downY
                    movingUp = diff < 0
                }
            }
        }
        // An upward drag checks scrolling down (1); any other event checks scrolling up (-1).
        if (canScrollVertically(if (movingUp) 1 else -1)) {
            parent.requestDisallowInterceptTouchEvent(true)
            event?.let {
                if (it.action == MotionEvent.ACTION_UP) {
                    // Lets the parent intercept again once the gesture ends.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
