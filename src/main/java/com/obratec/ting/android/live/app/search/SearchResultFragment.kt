/*
 * Shows search results for one keyword as a three-page pager under a tab strip, where each page is
 * a child fragment that gets the keyword and its tab's numeric value in its own Bundle. initUi
 * runs a fixed sequence: it reads the arguments, creates the view model and observes it, looks up
 * the views, builds the tabs and adapter, attaches the page listener and finally asks the view
 * model to search. The order matters, because views must be bound before tabs use them and the
 * observer must exist before the search is requested. Selecting a page asks that page's cached
 * fragment to prepare its data.
 */
package com.obratec.ting.android.live.app.search

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.astuetz.PagerSlidingTabStrip
import com.obratec.ting.android.framework.adapter.TabCommonAdapter
import com.obratec.ting.android.framework.fragment.BaseActivityLikeFragment
import com.obratec.ting.android.framework.fragment.BaseFragment
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.view.StickyNavLayout
import com.obratec.ting.android.host.view.other.MyViewPager
import com.obratec.ting.android.live.app.search.base.BaseSearchTabFragment
import com.obratec.ting.android.live.app.search.model.SearchResultModel
import com.obratec.ting.android.live.common.R
import app.live.res6.LiveResourceIds
import app.live.search.SearchViewModel

class SearchResultFragment : BaseFragment2() {

    companion object {
        /**
         * Writes the same keys that readArguments reads; the default of 0 opens the first page
         * without the delayed switch in setupTabs.
         */
        fun newInstance(keyword: String, initialTabType: Int = 0): SearchResultFragment =
            SearchResultFragment().apply {
                arguments = Bundle().apply {
                    putString("search_keyword", keyword)
                    putInt("search_type", initialTabType)
                }
            }
    }

    /**
     * tabValue is what each page receives as "search_type"; it starts at 1, so it differs from the
     * pager index of the same tab.
     */
    enum class TabType(val tabValue: Int) {
        ANCHOR(1),
        LIVE(2),
        USER(3)
    }

    /**
     * The order of this list fixes the page order: ANCHOR is page 0, LIVE is page 1 and USER is
     * page 2.
     */
    private val tabTypes = listOf(TabType.ANCHOR, TabType.LIVE, TabType.USER)
    /**
     * Used in setupTabs as a pager index, so 2 opens the third page.
     */
    private var initialTabType = 0
    private var keyword = ""

    private lateinit var searchResultViewModel: SearchViewModel
    private lateinit var stickyNavLayout: StickyNavLayout
    private lateinit var viewPager: MyViewPager
    private lateinit var indicator: PagerSlidingTabStrip
    private var tabAdapter: TabCommonAdapter? = null

    override fun getContainerLayoutId(): Int = R.layout.live_fra_search_result

    override fun getPageLogicName(): String = "SearchResultFragment"

    override fun initUi(savedInstanceState: Bundle?) {
        readArguments()
        observeViewModel()
        bindViews()
        setupTabs()
        setupViewPager()
        requestSearch()
    }

    override fun loadData() {
        // The search is requested from initUi.
    }

    private fun readArguments() {
        arguments?.let { args ->
            keyword = args.getString("search_keyword", "")
            initialTabType = args.getInt("search_type", 0)
        }
    }

    private fun observeViewModel() {
        searchResultViewModel = SearchViewModel().apply {
            // The observer is bound to this fragment's lifecycle; `!!` throws if a null value is
            // posted.
            searchResults.observe(this@SearchResultFragment) { model -> applyResult(model!!) }
        }
    }

    private fun bindViews() {
        stickyNavLayout = findViewById(LiveResourceIds.live_search_result_sticky_nav)
        stickyNavLayout.setInterceptDrag(false)

        indicator = findViewById(LiveResourceIds.host_id_stickynavlayout_indicator)
        viewPager = findViewById(LiveResourceIds.host_id_stickynavlayout_content)
    }

    private fun setupTabs() {
        indicator.setTextSize(15)
        indicator.setTabTextSizeScaleRate(1f)

        val holders = createTabHolders()
        tabAdapter = TabCommonAdapter(childFragmentManager, holders)
        viewPager.adapter = tabAdapter
        // With a limit equal to the page count (3), every page stays alive, so switching does not
        // recreate pages and getCachedFragment can find them.
        viewPager.offscreenPageLimit = holders.size

        // The strip stays hidden while a non-zero starting page is applied, so the first tab is
        // not shown briefly before the jump.
        indicator.visibility = View.INVISIBLE
        indicator.setViewPager(viewPager)

        if (initialTabType > 0) {
            // Posting waits until the pager has been laid out with its adapter; the jump is not
            // animated, and a second post shows the strip only after it has followed the jump. For
            // example, 2 jumps straight to page 2.
            viewPager.post {
                viewPager.setCurrentItem(initialTabType, false)
                viewPager.post { indicator.visibility = View.VISIBLE }
            }
        } else {
            indicator.visibility = View.VISIBLE
        }
    }

    private fun createTabHolders(): List<TabCommonAdapter.FragmentHolder> =
        tabTypes.map { tabType ->
            createFragmentHolder(tabType, Bundle().apply {
                putString("search_keyword", keyword)
                putInt("search_type", tabType.tabValue)
            })
        }

    private fun createFragmentHolder(
        tabType: TabType,
        args: Bundle
    ): TabCommonAdapter.FragmentHolder =
        when (tabType) {
            TabType.ANCHOR -> TabCommonAdapter.FragmentHolder(
                SearchUserTabFragment::class.java,
                "主播",
                args
            )
            TabType.LIVE -> TabCommonAdapter.FragmentHolder(
                SearchLiveTabFragment::class.java,
                "直播",
                args
            )
            TabType.USER -> TabCommonAdapter.FragmentHolder(
                SearchUserTabFragment::class.java,
                "用户",
                args
            )
        }

    private fun setupViewPager() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                notifyTabSelected(position)
                val parent = parentFragment as? BaseActivityLikeFragment
                // The parent's slide gesture is enabled only on page 0, where swiping right cannot
                // move the pager any further.
                parent?.slideView?.setSlide(position == 0)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun requestSearch() {
        searchResultViewModel.searchKeyword(keyword)
    }

    private fun applyResult(searchResult: SearchResultModel) {
    }

    /**
     * Does nothing if the page has no cached fragment yet or if that fragment is not a
     * BaseSearchTabFragment.
     */
    private fun notifyTabSelected(position: Int) {
        (tabAdapter?.getCachedFragment(position) as? BaseSearchTabFragment)?.onPrepareData()
    }

    /**
     * Returns the pager index, not a tabValue; reading it before bindViews runs throws, because
     * viewPager is lateinit.
     */
    val currentTab: Int
        get() = viewPager.currentItem
}
