/*
 * These are the operations a host drives on the category tab strip: reporting its height through a
 * callback, switching style and attention-card state, loading tabs, syncing the selected page,
 * toggling visibility and exposing its view.
 */
package com.obratec.ting.android.live.home.components.category

import android.view.View
import com.obratec.ting.android.live.host.adapter.ValueCallback2
import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedModuleInfo

interface CategoryView {
    fun measureTabHeight(callback: ValueCallback2<Int>)
    fun setRecommendStyle(isRecommendStyle: Boolean)
    fun onAttentionCardExpandChanged(expand: Boolean)
    fun loadTabData(list: List<FeedModuleInfo>?)
    fun onPageSelected(position: Int)
    fun setTabVisible(show :Boolean?)
    fun getCategoryView():View?
}
