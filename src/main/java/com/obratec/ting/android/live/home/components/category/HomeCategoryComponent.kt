/*
 * Builds and drives the home category tab strip: it creates a HomeCategoryTabLayout, takes tab
 * lists through loadTabData, and renders them with a HomeChannelTabAdapter that is built on the
 * first load. loadTabData moves the anchor-entrance tab into the layout and makes sure a recommend
 * tab with id 10000 exists, then fills tabItems. After view inflation it calls updateTabAdapter
 * and runs the queued pendingTasks. Adapter and layout events are forwarded to the host's
 * CategoryEventListener. Once released is set, the guarded entry points return early.
 */
package com.obratec.ting.android.live.home.components.category

import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.host.adapter.ValueCallback2
import com.obratec.ting.android.live.host.scrollroom.model.feed.FeedModuleInfo
import com.obratec.ting.android.live.lifecycle.Component
import com.obratec.ting.android.calravio.adapter.home.HomeCenterLayoutManager
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager
import app.navigation.LiveUrlUtils

class HomeCategoryComponent : Component(), CategoryView {
    protected var tabLayout: HomeCategoryTabLayout? = null
        private set
    /**
     * This single synthetic recommend tab is built on first access and reused across loads, so its
     * selected flag persists.
     */
    private val recommendModuleLazy = lazy {
        createRecommendModule()
    }
    private val recommendModule by recommendModuleLazy
    private var layoutReady: Boolean = false
    private var attentionCardExpanded: Boolean = false
    private var released = false

    private var tabAdapter: HomeChannelTabAdapter? = null
    private val tabItems: MutableList<FeedModuleInfo> = mutableListOf()
    private var tabRecyclerView: RecyclerView? = null
    /**
     * Holds deferred work that is run after updateTabAdapter each time a tab load completes.
     */
    private val pendingTasks: MutableList<Runnable> = mutableListOf()
    /**
     * Holds the previous loadTabData input as the caller's own list object, so the in-place edits
     * loadTabData makes also appear here.
     */
    private var lastTabList: List<FeedModuleInfo>? = null
    /**
     * Holds the tab flagged anchorEntrance, which is removed from the strip and handed to the
     * layout through setMineData.
     */
    private var mineModule: FeedModuleInfo? = null

    override fun createComponentView(
        inflater: LayoutInflater,
        attrs: AttributeSet?,
        container: ViewGroup?
    ): View? {
        tabLayout = HomeCategoryTabLayout(getContext(), null)
        tabLayout?.arrowClickListener = object :HomeCategoryTabLayout.ArrowClickListener{
            // Logged-out users are sent to login and the host is not notified.
            override fun onAttentionClicked() {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(BaseApplication.getMyApplicationContext())
                }else{
                    getComponentHost().getInteraction(CategoryEventListener::class.java).onArrowClick()
                }
            }

            override fun onArrowClicked() {
                // Does nothing when the last load had no anchor-entrance tab.
                mineModule?.let {
                    LiveUrlUtils.routeScheme(it.getUrl())
                }
            }
        }
        return tabLayout
    }


    override fun measureTabHeight(callback: ValueCallback2<Int>) {
        if (released) {
            return
        }
        // While layoutReady is true, the report is queued for the next flush. Otherwise it is
        // posted to the tab RecyclerView so measuredHeight is read on a later main-thread turn,
        // and nothing is reported if that view is null.
        if (layoutReady) {
            pendingTasks.add(Runnable {
                postTabHeightReport(callback)
            })
            return
        }
        tabLayout?.recyclerView?.post {
            callback.accept(tabLayout?.measuredHeight)
        }
    }

    override fun setRecommendStyle(isDarkStyle: Boolean) {
        if (released) {
            return
        }
        tabAdapter?.let {
            Logger.d("qmc_test15", "setRecommendStyle adapter.isRecommendStyle ${it.isRecommendStyle()}  ${it.itemCount}")
            Logger.d("qmc_test15", "setRecommendStyle isRecommendStyle $isDarkStyle  ${it.itemCount}")
            // Only a real change on a populated adapter repaints. With 5 tabs and the adapter not
            // in recommend style, passing true rebinds items 0 to 4 and restyles the layout. A
            // call made while the adapter is null or empty is dropped.
            if (it.isRecommendStyle() != isDarkStyle && it.itemCount > 0) {
                it.setRecommendStyle(isDarkStyle)
                it.notifyItemRangeChanged(0, it.itemCount)
                tabLayout?.setRecommendStyle(isDarkStyle)
            }
        }
    }

    override fun onAttentionCardExpandChanged(expand: Boolean) {
        if (released) {
            return
        }
        this.attentionCardExpanded = expand
        Logger.d("qmc_test15", "notifyAttentionCardExpandChange $expand 1 ${tabItems.size}")
        if (expand) {
            tabLayout?.hideAttentionLayout()
        } else {
            tabLayout?.showAttentionLayout()
        }
        Logger.d("qmc_test15", "notifyAttentionCardExpandChange $expand 2 ${tabItems.size}")
    }

    override fun onPageSelected(position: Int) {
        // Does nothing until the first load has created the adapter.
        tabAdapter?.setSelectedPosition(
            position
        )
    }

    override fun getCategoryView(): View? {
        return getView()
    }

    override fun loadTabData(list: List<FeedModuleInfo>?) {
        if (released) return
        
        // 如果数据完全相同，不需要更新
        if (isSameTabList(list)) {
            Logger.d("qmc_test15", "HomeCategoryComponent loadTabData tab 数据完全相同，不更新了")
            return
        }
        
        // 如果新数据为空但旧数据不为空，忽略
        if (lastTabList.isNullOrEmpty().not() && list != null && list.isEmpty()) {
            return
        }

        lastTabList = list

        if (list.isNullOrEmpty().not()) {
            // Edits the list in place, so the caller must pass one that supports remove and add.
            // For example, [A(anchorEntrance), B, C] with no id 10000 gives mineModule A and tabs
            // [recommend, B, C]; an existing id-10000 tab is instead marked selected and kept
            // where it is.
            val recommendModule = list!!.find { it.getId() == 10000 }
            this.recommendModule.setSelect(true)
            mineModule = list.find { it.anchorEntrance==true }
            (list as MutableList<FeedModuleInfo>).remove(mineModule)
            if (recommendModule == null) {
                list.add(0, this.recommendModule)
            } else {
                recommendModule.setSelect(true)
            }
            tabItems.clear()
            tabItems.addAll(list)
            runAfterViewInflate {
                flushPendingAfterLayout()
            }
            return
        }

        // Null or empty input with no earlier tabs leaves just the synthetic recommend tab,
        // selected, and drops the anchor entry.
        tabItems.clear()
        mineModule = null
        tabItems.add(this.recommendModule.apply { setSelect(true) })
        runAfterViewInflate {
            flushPendingTasks()
        }
    }

    fun getTabRecyclerView(): RecyclerView? = tabRecyclerView

    override fun setTabVisible(show: Boolean?) {
        tabLayout?.setAttentionVisible(show ?: false)
    }

    /**
     * Compares only names, by position. The return inside mapIndexed exits the whole function at
     * the first mismatch, so [X, Y] against [X, Z] fails at index 1. Null on either side counts as
     * different.
     */
    private fun isSameTabList(newList: List<FeedModuleInfo>?): Boolean {
        if (newList == null || lastTabList == null) return false
        if (newList.size != lastTabList!!.size) return false
        return newList.mapIndexed { index, info -> 
            if (info.getName() != lastTabList!![index].getName()) return false
            true
        }.all { it }
    }

    fun updateTabAdapter() {
        // The first call creates the adapter, wires it to the host and reads the layout's
        // RecyclerView. That view is captured only here, so the first call must come after
        // createComponentView; later calls only reset the data and redraw.
        if (tabAdapter == null) {
            tabAdapter = HomeChannelTabAdapter().apply {
                setTabListener(object : HomeChannelTabAdapter.TabListener {
                    override fun onTabClick(
                        category: FeedModuleInfo?,
                        position: Int,
                        clickSamePosition: Boolean,
                        runnable: Runnable,
                    ): Boolean {
                        return getComponentHost().getInteraction(CategoryEventListener::class.java).onTabClick(category, position, clickSamePosition, runnable)
                    }

                    override fun onTabSelected(category: FeedModuleInfo?, position: Int, clickSamePosition: Boolean) {
                        getComponentHost().getInteraction(CategoryEventListener::class.java).onTabSelected(category, position, clickSamePosition)
                        // Darkens the attention text for the id-10000 tab and lightens it
                        // otherwise. The strip then scrolls to the tab if its layout manager is a
                        // HomeCenterLayoutManager.
                        if(category!= null && category.id==10000) tabLayout?.setAttentionTextDark(true) else tabLayout?.setAttentionTextDark(false)
                        (tabRecyclerView?.layoutManager as? HomeCenterLayoutManager)?.smoothScrollToPosition(tabRecyclerView, RecyclerView.State(), position)
                    }
                    
                    override fun onArrowClick(category: FeedModuleInfo?, position: Int) {
                        getComponentHost().getInteraction(CategoryEventListener::class.java).onArrowClick()
                    }
                })
            }
            tabRecyclerView = tabLayout?.recyclerView
            tabAdapter?.setData(tabItems)
            tabRecyclerView?.adapter = tabAdapter
            tabLayout?.tabAdapter = tabAdapter
        } else {
            tabAdapter?.setData(tabItems)
            tabAdapter?.notifyDataSetChanged()
        }
        tabLayout?.setMineData(mineModule)
    }

    private fun flushPendingAfterLayout() {
        updateTabAdapter()
        pendingTasks.forEach { it.run() }
    }

    private fun flushPendingTasks() {
        updateTabAdapter()
        pendingTasks.forEach { it.run() }
    }

    private fun postTabHeightReport(callback: ValueCallback2<Int>) {
        tabLayout?.recyclerView?.post {
            callback.accept(tabLayout?.measuredHeight)
        }
    }

    companion object {
        /**
         * Its id 10000 is the value that loadTabData searches for and onTabSelected checks.
         */
        private fun createRecommendModule(): FeedModuleInfo {
            val module = FeedModuleInfo()
            module.name = "推荐"
            module.id = 10000
            return module
        }
    }
}
