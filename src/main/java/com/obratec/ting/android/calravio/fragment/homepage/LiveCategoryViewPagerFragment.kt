/*
 * Shows live categories as tabs of a ViewPager. loadData requests the category list, and after the
 * enter animation it replaces the cached categories and calls populateTabs. populateTabs builds
 * one fragment holder per category, using an H5 page fragment or a local home page fragment. On
 * its first call it sets up the adapter, tab strip and page-change tracking, and on later calls it
 * only refreshes them. The play source, preselected category and title flag read in initUi go into
 * every page's bundle, and page views, exits and tab selections are reported as trace events.
 */
package com.obratec.ting.android.calravio.fragment.homepage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import callback.ResultCallback
import com.astuetz.PagerSlidingTabStrip
import com.obratec.ting.android.framework.adapter.TabCommonAdapter
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.framework.reflect.ReflectUtil
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.live.R
import com.obratec.ting.android.live.host.adapter.FragmentTabAdapter as CategoryPagerAdapter
import com.obratec.ting.android.calravio.data.model.home.LiveCategoryInfo
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive
import com.obratec.ting.android.zalvidor.ZalviDorManager
import app.listview.CountDownHelper
import text.span.LiveTraceLogger
import app.toast.ToastManager2

class LiveCategoryViewPagerFragment : BaseFragment2() {

    // 相关参数
    private var playSource = 0
    /**
     * Matched against LiveCategoryInfo.id in populateTabs to choose the page the pager starts on.
     */
    private var selectedCategoryId = 0
    private var showTitle = false

    // 列表数据
    private var adapter: CategoryPagerAdapter? = null
    /**
     * Set by the first response, success or error, so the category or error log is written only
     * once per fragment instance.
     */
    private var dataLoaded = false
    /**
     * Kept in the same order as fragmentHolders, so one ViewPager position indexes both lists.
     */
    private val categories = ArrayList<LiveCategoryInfo>()
    private val fragmentHolders = ArrayList<TabCommonAdapter.FragmentHolder>()

    // 缓存需要保持的fragment tag列表
    private val keptPageTags = ArrayList<String>()

    /**
     * 根据分类列表填充ViewPager
     */
    private fun populateTabs() {
        // 缓存需要保持的fragment tag列表
        keptPageTags.clear()

        // 清空fragment列表
        fragmentHolders.clear()

        // 本地分类和H5分类，使用不同的Fragment，创建对应的FragmentHolder对象
        for (info in categories) {
            // H5 categories load jumpUrl in a full-screen web page fragment, and only their tags
            // are collected into keptPageTags for the adapter's setTabIds.
            if (info.h5Page) {
                // Built exactly like the holder tag below, so the kept tag and the fragment tag
                // match.
                val url = "H5-Fragment-" + info.name + "-" + info.id

                fragmentHolders.add(
                    TabCommonAdapter.FragmentHolder(
                        LiveCategoryH5ListFragment::class.java,
                        info.name,
                        Bundle().apply {
                            putString("extra_url", info.jumpUrl)
                            putBoolean("show_title", false)
                            putInt("play_source", playSource)
                            putBoolean("fullscreen", true)
                        }, "H5-Fragment-" + info.name + "-" + info.id,
                    ),
                )

                keptPageTags.add(url)
            } else {
                // Local categories get their own id and tab name. The different tag prefix keeps
                // their tags apart from H5 tags even when the name and id are the same.
                fragmentHolders.add(
                    TabCommonAdapter.FragmentHolder(
                        LiveHomePageFragment::class.java,
                        info.name,
                        Bundle().apply {
                            putInt("live_home_page_selected_category_id", info.id)
                            putInt("play_source", playSource)
                            putBoolean("show_title", showTitle)
                            putBoolean("IN_VIEWPAGER", true)
                            putString("KEY_TAB_NAME", info.name)
                        }, "本地-Fragment-" + info.name + "-" + info.id,
                    ),
                )
            }
        }

        CountDownHelper.TraceLogger.log(
            "LiveCategoryViewPagerFragment-保持的页面:",
            keptPageTags.toString(),
        )

        // 找到点击的分类对应的位置
        val index = categories.indexOfFirst { it.id == selectedCategoryId }

        // 设置ViewPager当前位置
        if (index > 0 && index != 0) {
            // The private field is written directly, and any exception is only printed, so tab
            // building still continues.
            try {
                ReflectUtil.setField(viewPager, "mCurItem", index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Reports the tab that is current after building, with position counted from 1:
        // currentItem 2 is sent as "3". currentItem must index into the new categories list.
        ZalviDorManager.TraceBuilder()
            .click(38773)
            .put(
                "Item",
                categories[viewPager.currentItem].name,
            )
            .put("position", "${viewPager.currentItem + 1}")
            .put(
                "currPage",
                "liveCategoryList",
            )
            .put("playSource", playSource.toString())
            .createTrace()

        // The first call wires the adapter, tab strip and listener. Later calls take the else
        // branch, so the listener is never added a second time.
        if (adapter == null) {
            // 配置ViewPager
            adapter = CategoryPagerAdapter(childFragmentManager, fragmentHolders)

            // 设置保持的fragment列表
            adapter?.setTabIds(keptPageTags)

            viewPager.adapter = adapter

            // 配置Indicator
            tabStrip.setViewPager(viewPager)

            // 配置ViewPager事件
            viewPager.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                    // Reports each tab selection with the same event id as the initial report,
                    // again with position counted from 1.
                    override fun onPageSelected(position: Int) {
                        ZalviDorManager.TraceBuilder()
                            .click(38773)
                            .put(
                                "Item",
                                categories[position].name,
                            )
                            .put("position", "${position + 1}")
                            .put(
                                "currPage",
                                "liveCategoryList",
                            )
                            .put("playSource", playSource.toString())
                            .createTrace()
                    }
                },
            )
        } else {
            // Refreshes the pager and the tab strip after fragmentHolders has been rebuilt above.
            adapter?.notifyDataSetChanged()
            tabStrip.notifyDataSetChanged()
        }
    }

    companion object {}

    //region UI
    private val backButton by lazy {
        findBackButton()
    }
    private val tabStrip by lazy {
        findTabStrip()
    }
    private val viewPager by lazy {
        findViewPager()
    }

    // 返回按钮
    private fun findBackButton() = findViewById<ImageView>(R.id.live_iv_back)

    // 顶部滑动菜单TabStrip对象
    private fun findTabStrip(): PagerSlidingTabStrip =
        findViewById(R.id.live_tab_category)

    private fun findViewPager(): ViewPager = findViewById(R.id.live_view_pager)

    private fun onBackClicked(view: View) {
        finishFragment()
    }
    //endregion

    // region lifecycle

    override fun getPageLogicName(): String = "直播分类页面"
    override fun loadData() {
        CommonRequestForLive.queryCategoryTabs(
            object : ResultCallback<List<LiveCategoryInfo>?> {
                override fun onSuccess(liveCategoryInfos: List<LiveCategoryInfo>?) {
                    // All UI work waits for the animation, and canUpdateUi is checked after that
                    // wait.
                    doAfterAnimation {
                        if (canUpdateUi()) {
                            // A null or empty result keeps the previous categories. NOCONTENT is
                            // shown only if nothing was loaded before.
                            if (!liveCategoryInfos.isNullOrEmpty()) {
                                categories.clear()
                                categories.addAll(liveCategoryInfos)

                                populateTabs()
                            }

                            onPageLoadingCompleted(
                                if (categories.isEmpty()) BaseFragment.PageState2.NOCONTENT else BaseFragment.PageState2.OK,
                            )

                            if (!dataLoaded) {
                                // Receives the raw result, which may be null or empty here.
                                LiveTraceLogger.logCategories("直播分类页", liveCategoryInfos)

                                dataLoaded = true
                            }
                        }
                    }
                }

                // Runs immediately, without waiting for the animation. It marks the page empty,
                // shows a toast, and logs the error only if no earlier response was recorded.
                override fun onError(code: Int, message: String) {
                    if (canUpdateUi()) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT)

                        // 失败
                        ToastManager2.showBasic("网络请求失败")

                        if (!dataLoaded) {
                            LiveTraceLogger.logError("直播分类页", code, message)

                            dataLoaded = true
                        }
                    }
                }
            },
        )
    }
    override fun isShowPlayButton(): Boolean = false

    override fun getContainerLayoutId(): Int =
        R.layout.calravio_fragment_category_viewpager

    override fun initUi(savedInstanceState: Bundle?) {
        // 返回按钮
        backButton.setOnClickListener { onBackClicked(it) }

        // 读取传递的参数，如果没有传递，则使用默认参数4045
        playSource = arguments?.getInt("play_source", 4045) ?: 4045
        // Non-positive values, including an explicit 0 or -1, also fall back to 4045.
        if (playSource <= 0) {
            playSource = 4045
        }

        // 读取传递的参数。如果没有传递，则使用默认id 0
        selectedCategoryId = arguments?.getInt("live_home_page_selected_category_id", 0) ?: 0

        // 是否显示标题栏
        showTitle = arguments?.getBoolean("show_title", false) ?: false

        // 日志
        CountDownHelper.TraceLogger.log(
            "LiveHomePageUiFragment-ViewPager-PlaySource-",
            "" + playSource,
        )
        CountDownHelper.TraceLogger.log(
            "LiveHomePageUiFragment-ViewPager-segmentId-",
            "" + selectedCategoryId,
        )

        // Keeps one page on each side of the current page alive.
        viewPager.offscreenPageLimit = 1
    }

    override fun onResume() {
        super.onResume()
        // Sends a page-view event on every resume, not only on the first display.
        ZalviDorManager.TraceBuilder()
            .pageView(
                38769,
                "liveCategoryList",
            )
            .put("currPage", "liveCategoryList")
            .put("playSource", playSource.toString())
            .createTrace()
    }

    override fun onDestroy() {
        // The exit event is sent before super.onDestroy, while playSource still holds the value
        // read in initUi.
        ZalviDorManager.TraceBuilder()
            .pageExit2(38770)
            .put("currPage", "liveCategoryList")
            .put("playSource", playSource.toString())
            .createTrace()
        super.onDestroy()
    }
    //endregion lifecycle
}
