package com.obratec.ting.android.live.common.view.widget

/** Told when the banner shows another page (its real position). */
fun interface BannerCallback {
    fun onPageSelected(position: Int)
}
