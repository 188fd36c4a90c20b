/*
 * Banner item for an auto-scrolling pager; every banner reports view type 1 and returns itself as
 * its data.
 */
package com.obratec.ting.android.live.host.data

import com.obratec.ting.android.live.common.view.viewpager.AutoScrollViewPager

data class CreateLiveBanner(var id: Long = 0,var imageUrl: String = "", var position: Int = 0, var targetUrl: String = "") : AutoScrollViewPager.PagerItem<CreateLiveBanner> {
    override fun getViewType(): Int {
        return 1
    }

    override fun getData(): CreateLiveBanner {
        return this
    }
}
