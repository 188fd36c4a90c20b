/*
 * Holds a three-column span count and two spacings, 12 dp and 9 dp, converted to pixels for the
 * given activity.
 */
package com.obratec.ting.android.calravio.adapter.home

import androidx.fragment.app.FragmentActivity
import app.stats2.DensityUtils

class ItemSpacing(private val activity: FragmentActivity?) {

    private val spanCount = 3
    private val largeSpacing = DensityUtils.dp2px(activity, 12f)
    private val smallSpacing = DensityUtils.dp2px(activity, 9f)

}
