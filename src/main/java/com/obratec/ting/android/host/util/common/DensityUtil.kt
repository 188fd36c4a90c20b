package com.obratec.ting.android.host.util.common

import app.stats2.DensityUtils
import com.obratec.ting.android.host.MainApplication

/**
 * dp单位转换为[px]单位
 *
 * @return [px]单位
 */
fun Float.dp2px(): Float {
    // Uses the application's resources, so no view or activity is needed, but MainApplication must
    // already be initialised.
    val context = MainApplication.getInstance().application
    return DensityUtils.dp2pxFloat(context, this)
}

object DensityUtil {

    /** [dp] in pixels, as [Float.dp2px] gives it. */
    fun dpToPx(dp: Float): Float = dp.dp2px()
}
