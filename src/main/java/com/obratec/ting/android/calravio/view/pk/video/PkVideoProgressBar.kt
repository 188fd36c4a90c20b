/*
 * Reuses PkProgressBar for video PK and overrides only the corner-radius and padding hooks, so
 * both come back as zero.
 */
package com.obratec.ting.android.calravio.view.pk.video

import android.content.Context
import android.util.AttributeSet

import com.obratec.ting.android.calravio.view.pk.PkProgressBar

/**
 * 视频PK的进度条
 *
 */
class PkVideoProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PkProgressBar(context, attrs, defStyleAttr) {

    override fun getRoundCorner(): Float {
       return 0f;
    }

    override fun getPadding(): Int {
        return 0
    }

}
