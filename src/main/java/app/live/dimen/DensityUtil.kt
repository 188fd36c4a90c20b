/*
 * Exposes the dp and px conversions as Java-callable statics, each forwarding unchanged to
 * DimenImpl.
 */
package app.live.dimen

object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Float): Int = DimenImpl.dpToPx(dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = DimenImpl.dpToPxInt(dp)

    @JvmStatic
    fun dpToPxFloat(dp: Int): Float = DimenImpl.dpToPxFloat(dp)

    @JvmStatic
    fun pxToDp(px: Int): Int = DimenImpl.pxToDp(px)
}
