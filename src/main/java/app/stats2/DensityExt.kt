package app.stats2

import android.content.Context

/**
 * dp to whole pixels for this context, as DensityUtils.dp2px computes them.
 */
fun Context.dp(value: Int): Int = DensityUtils.dp2px(this, value)

fun Context.dp(value: Float): Int = DensityUtils.dp2px(this, value)
