/*
 * Wraps a vertical ViewPager2 in a pull-to-refresh container. The base class builds the pager
 * through createRefreshableView and exposes it as mRefreshableView, which the adapter and
 * current-item methods pass through to. A refresh pull is allowed only from the first page, and
 * pulling past the last page is never allowed.
 */
package com.obratec.ting.android.host.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.internal.LoadingLayout
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout

class PullToRefreshViewPager2(context: Context, attrs: AttributeSet?) :
    PullToRefreshBase<ViewPager2>(context, attrs) {

    override fun createLoadingLayout(
        context: Context?,
        mode: PullToRefreshBase.Mode?,
        attrs: TypedArray?
    ): LoadingLayout? {
        val loadingLayout = super.createLoadingLayout(context, mode, attrs)
        // Only XmLoadingLayout gets a single recolor across all its views and has its loading
        // drawable removed; other layouts are returned unchanged.
        if (loadingLayout is XmLoadingLayout) {
            loadingLayout.setAllViewColor(-0x1)
            loadingLayout.setLoadingDrawable(null)
        }
        return loadingLayout
    }

    override fun createRefreshableView(context: Context, attrs: AttributeSet?): ViewPager2 {
        val v = ViewPager2(context, attrs)
        v.orientation = ViewPager2.ORIENTATION_VERTICAL
        return v
    }

    fun getCurrentItem(): Int = mRefreshableView.currentItem

    override fun getPullToRefreshScrollDirection(): PullToRefreshBase.Orientation =
        PullToRefreshBase.Orientation.VERTICAL

    override fun isReadyForPullEnd(): Boolean = false

    /**
     * For example, on page 2 a downward drag pages the pager instead of starting a refresh.
     */
    override fun isReadyForPullStart(): Boolean = mRefreshableView.currentItem == 0

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        mRefreshableView.adapter = adapter
    }

    fun setCurrentItem(itemIndex: Int) {
        mRefreshableView.currentItem = itemIndex
    }
}
