/*
 * Converts between dp and px with the system display density, adding 0.5 before truncating, which
 * rounds non-negative values to the nearest integer.
 */
package ui.dimens

import android.content.res.Resources

/**
 * At density 2.75, 10f gives 27.5 + 0.5, which is 28 px.
 */
internal fun Float.dpToPx() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

internal fun Int.dpToPxInt() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

internal fun Int.pxToDp() = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
