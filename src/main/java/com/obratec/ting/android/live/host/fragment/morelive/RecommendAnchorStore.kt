/*
 * Process-wide store for the anchors recommended on the more-anchors screen. Observers watch
 * anchorsLiveData, and the single instance is reached through getInstance because the constructor
 * is private.
 */
package com.obratec.ting.android.live.host.fragment.morelive

import androidx.lifecycle.MutableLiveData
import com.obratec.ting.android.live.host.data.LiveRecommendAnchor

/**
 * 记录更多主播界面推荐的主播
 */
class RecommendAnchorStore private constructor() {

    /**
     * 当前显示的主播列表
     */
    private val anchors = mutableListOf<LiveRecommendAnchor>()

    /**
     * 上次更新时间
     */
    private var lastUpdateTime = -1L

    /**
     * 当前选中的下标
     */
    private var selectedIndex = -1

    /**
     * Holds a nullable list, so observers must handle null as well as an empty list.
     */
    val anchorsLiveData = MutableLiveData<List<LiveRecommendAnchor>?>()

    companion object {
        private val sharedStore: RecommendAnchorStore = SingletonHolder.instance

        @JvmStatic
        fun getInstance(): RecommendAnchorStore = sharedStore
    }

    private object SingletonHolder {
        val instance = RecommendAnchorStore()
    }
}
