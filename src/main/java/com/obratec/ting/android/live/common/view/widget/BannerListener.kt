package com.obratec.ting.android.live.common.view.widget

import android.view.View

/** A tap on a banner page, with the page's real position. */
fun interface BannerListener {
    fun onPageClick(view: View, position: Int)
}
