package com.obratec.ting.android.live.common.view.widget

/** Maps BannerView's virtual looping pages (Int.MAX_VALUE of them) to real item positions. */
object BannerUtils {
    /** The page in the middle of the virtual run that shows real item 0; 0 with fewer than 2 items. */
    @JvmStatic
    fun getStartItem(realCount: Int): Int {
        if (realCount <= 1) {
            return 0
        }
        val half = Int.MAX_VALUE / 2
        return half - half % realCount
    }

    @JvmStatic
    fun getRealPosition(position: Int, realCount: Int): Int {
        if (realCount <= 0) {
            return 0
        }
        return position % realCount
    }
}
