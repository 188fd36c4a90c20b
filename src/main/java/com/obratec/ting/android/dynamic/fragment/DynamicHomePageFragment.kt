/*
 * Hosts the dynamic home screen: a sticky tab strip over a pager with two DynamicListFragment
 * tabs, plus a button that opens DynamicEditFragment. initUi binds the views first and then builds
 * the pager. The pager's adapter creates each tab from its fragment class, its title and its
 * optional arguments.
 */
package com.obratec.ting.android.dynamic.fragment

import android.os.Bundle
import android.view.View
import com.astuetz.PagerSlidingTabStrip
import com.obratec.ting.android.framework.adapter.TabCommonAdapter
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.view.StickyNavLayout
import com.obratec.ting.android.host.view.other.MyViewPager
import app.live.res7.AnimRes
import app.live.res7.LiveViewIds

/**
 * DynamicHomePageFragment - 动态首页
 *
 * 功能：
 * - 展示动态分类（关注/推荐）
 * - 支持发布新动态
 */
class DynamicHomePageFragment : BaseFragment2() {

    private lateinit var stickyNavLayout: StickyNavLayout
    private lateinit var indicator: PagerSlidingTabStrip
    private lateinit var viewPager: MyViewPager
    private var adapter: TabCommonAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(): DynamicHomePageFragment {
            return DynamicHomePageFragment()
        }
    }

    override fun getContainerLayoutId(): Int = com.obratec.ting.android.R.layout.live_fra_dynamic_page

    override fun initUi(savedInstanceState: Bundle?) {
        bindViews()
        setupViewPager()
    }

    private fun bindViews() {
        stickyNavLayout = findViewById(LiveViewIds.live_search_result_sticky_nav)
        stickyNavLayout.setDealMoveEvent(true)

        indicator = findViewById(LiveViewIds.host_id_stickynavlayout_indicator)
        viewPager = findViewById(LiveViewIds.host_id_stickynavlayout_content)

        findViewById<View>(LiveViewIds.live_tv_create_dynamic).setOnClickListener {
            onCreateDynamicClick(it)
        }
    }

    /**
     * Opens the editor with a slide-in from the bottom and a slide-out back to the bottom.
     */
    private fun onCreateDynamicClick(view: View) {
        val fragment = DynamicEditFragment()
        startFragment(fragment, AnimRes.live_dynamic_slide_in_bottom, AnimRes.live_dynamic_slide_out_bottom)
    }

    private fun setupViewPager() {
        // The tab text size of 15 is paired with a scale rate of 1.133, which comes to about 17
        // when scaled.
        indicator.setTextSize(15)
        indicator.setTabTextSizeScaleRate(1.133f)
        val tabs = createTabs()
        adapter = TabCommonAdapter(childFragmentManager, tabs)
        viewPager.adapter = adapter
        // The offscreen limit equals the tab count, two here, so switching tabs keeps both lists
        // alive instead of rebuilding them.
        viewPager.setOffscreenPageLimit(tabs.size)
        indicator.setViewPager(viewPager)
    }

    /**
     * Both tabs use DynamicListFragment; the only difference between them here is that the first
     * tab gets key_is_followed set to true.
     */
    private fun createTabs(): List<TabCommonAdapter.FragmentHolder> {
        val tabs = ArrayList<TabCommonAdapter.FragmentHolder>()
        val followBundle = Bundle()
        followBundle.putBoolean("key_is_followed", true)
        tabs.add(TabCommonAdapter.FragmentHolder(DynamicListFragment::class.java, "关注", followBundle))
        tabs.add(TabCommonAdapter.FragmentHolder(DynamicListFragment::class.java, "推荐"))
        return tabs
    }

    override fun loadData() {
    }

    override fun getPageLogicName(): String? = DynamicHomePageFragment::class.java.simpleName
}
