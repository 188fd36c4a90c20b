/*
 * Presents a ViewPager2 as a ViewPager so indicators that accept only ViewPager can follow it. A
 * callback registered on the ViewPager2 forwards scroll-state, scroll and selection events to the
 * single listener last passed to setOnPageChangeListener. Both setCurrentItem overloads update
 * this pager and then move the ViewPager2. The page count is read live from the ViewPager2
 * adapter.
 */
package com.obratec.ting.android.live.ad.view.banner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * 由 ViewPager2 驱动的 ViewPager，供只支持 ViewPager 的指示器使用
 */
@SuppressLint("ViewConstructor")
class FakeViewPager(val viewPager2: ViewPager2, context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Only one listener is kept: each setOnPageChangeListener call replaces it, and null stops
     * forwarding.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            pageChangeListener?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            pageChangeListener?.onPageSelected(position)
        }
    }

    init {
        adapter = PageAdapter()
        viewPager2.registerOnPageChangeCallback(pageCallback)
    }


    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item)
        // This pager's own position is updated first, then the ViewPager2 is moved, whose callback
        // then reports the change to the listener.
        viewPager2.currentItem = item
    }

    override fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        super.setOnPageChangeListener(listener)
        pageChangeListener = listener
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
        viewPager2.setCurrentItem(item, smoothScroll)
    }

    private inner class PageAdapter : PagerAdapter() {
        override fun getCount(): Int {
            // Reports 0 pages while the ViewPager2 has no adapter.
            return viewPager2.adapter?.itemCount ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return false
        }
    }
}
