/*
 * Image view that consumes every touch and runs its registered TaskAction on each ACTION_UP. The
 * beast view registers one that switches to its small layout.
 */
package com.obratec.ting.android.live.common.view.springfestival

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

import live.ui.task.TaskAction

class LiveScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var clickListener: TaskAction? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_MOVE -> {}
            MotionEvent.ACTION_UP -> {
                // Fires even after a drag, since no position is checked.
                clickListener?.execute()
            }
            MotionEvent.ACTION_CANCEL -> {}
        }
        return true
    }

    fun setScaleViewOnClickListener(listener: TaskAction) {
        clickListener = listener
    }
}
