/*
 * Banner item for AutoScrollViewPager that carries a picture, a link and a name, and returns
 * itself as its own pager data.
 */
package com.obratec.ting.android.calravio.data.model.home

import com.obratec.ting.android.live.common.view.viewpager.AutoScrollViewPager

class CategoryBanner(
    var xmRequestId: String = "",
    var picUrl: String = "",
    var position: Int = 0,
    var itingUrl: String = "",
    var name: String = ""
) : AutoScrollViewPager.PagerItem<CategoryBanner> {

    override fun getData(): CategoryBanner {
        return this
    }

    override fun getViewType(): Int {
        // Every banner reports the same view type, 1.
        return 1
    }

}
