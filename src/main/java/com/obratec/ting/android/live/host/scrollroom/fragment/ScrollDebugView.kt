/*
 * A vertical LinearLayout that holds one green text view, with its text size taken from 13 sp
 * converted to pixels.
 */
package com.obratec.ting.android.live.host.scrollroom.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication

@SuppressLint("ViewConstructor")
class ScrollDebugView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The first read happens in init, so the text view is created while the view is being
     * constructed and not on a later access.
     */
    private val roomIndexTv by lazy {
        createRoomIndexTv(context)
    }

    init {
        orientation = VERTICAL
        addView(roomIndexTv)
    }

    companion object {
        /**
         * Sized with BaseApplication.mAppInstance rather than the context that is passed in, and
         * holds no reference to the view.
         */
        private fun createRoomIndexTv(context: Context): TextView {
            return TextView(context).apply {
                setTextColor(Color.GREEN)
                setTextSize(
                    DensityUtils.sp2px(
                        BaseApplication.mAppInstance, 13
                    ).toFloat()
                )
            }
        }
    }
}
