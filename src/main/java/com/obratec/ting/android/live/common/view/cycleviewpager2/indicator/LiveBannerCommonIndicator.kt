/*
 * Adapts the circle page indicator to PagerIndicatorListener, so a banner can update the dots by
 * reporting its real item count and current position, with the indicator itself serving as the
 * view.
 */
package com.obratec.ting.android.live.common.view.cycleviewpager2.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.obratec.ting.android.framework.view.pageindicator.CirclePageIndicator
import pagerindicator.PagerIndicatorListener

class LiveBannerCommonIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CirclePageIndicator(context, attrs), PagerIndicatorListener {


    override fun getIndicatorView(): View {
        return this
    }




    override fun updatePosition(itemCount: Int, currentPosition: Int) {
        setPagerRealCount(itemCount)
        setCurrentItem(currentPosition)
    }
}
