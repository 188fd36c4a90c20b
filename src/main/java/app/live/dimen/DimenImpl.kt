/*
 * Converts between dp and pixels by passing the application instance from BaseApplication to
 * DensityUtils, so callers never need a Context of their own.
 */
package app.live.dimen

import com.obratec.ting.android.framework.BaseApplication
import app.stats2.DensityUtils

internal object DimenImpl {
    fun dpToPx(dp: Float): Int {
        return DensityUtils.dp2px(BaseApplication.mAppInstance, dp)
    }

    /**
     * The Int dp is widened to Float and goes through the same DensityUtils.dp2px call as dpToPx.
     */
    fun dpToPxInt(dp: Int): Int {
        return DensityUtils.dp2px(BaseApplication.mAppInstance, dp.toFloat())
    }

    fun dpToPxFloat(dp: Int): Float {
        return DensityUtils.dp2pxFloat(BaseApplication.mAppInstance, dp.toFloat())
    }

    fun pxToDp(px: Int): Int {
        return DensityUtils.px2dp(BaseApplication.mAppInstance, px)
    }
}
