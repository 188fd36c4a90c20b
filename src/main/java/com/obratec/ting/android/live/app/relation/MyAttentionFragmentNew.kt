/*
 * Hosts two FollowListFragmentNew pages in a pager under a tab strip: page 0 is built with type 1
 * and page 1 with type 0, and both get this fragment's uid and from. initUi reads the arguments,
 * which pick the starting page, then replaces the title bar's title with a custom layout and
 * styles the tab strip. setupPager is deferred until doAfterAnimation runs it. The pager then
 * keeps the selected page in currentPage and turns slideView's sliding on or off as the user
 * swipes.
 */
package com.obratec.ting.android.live.app.relation

import android.os.Bundle
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import app.core.TabStripStyler
import app.ui.util.TitleBar
import ui.tabs.MainTabAdapter

import com.astuetz.PagerSlidingTabStrip
import com.obratec.ting.android.framework.adapter.TabCommonAdapter
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.view.other.MyViewPager
import com.obratec.ting.android.xmliveappmyspace.R
import app.live.res3.LiveViewIds

class MyAttentionFragmentNew : BaseFragment2(true, null) {
    private var uid: Long = 0L
    private var type = 0
    private var from = 0
    private var tabStrip: PagerSlidingTabStrip? = null
    private var viewPager: MyViewPager? = null
    private var pagerAdapter: MainTabAdapter? = null
    /**
     * Index of the page to show; set from the type argument, then kept in step with the selected
     * tab.
     */
    private var currentPage = 0
    private var tabTitles: Array<String> = arrayOf("粉丝", "关注")
    private var paused = false

    private fun setupPager() {
        val fragments = arrayListOf(
            TabCommonAdapter.FragmentHolder(
                FollowListFragmentNew::class.java,
                tabTitles[0],
                Bundle().apply {
                    putLong("uid", uid)
                    putInt("type", 1)
                    putInt("from", from)
                }
            ),
            TabCommonAdapter.FragmentHolder(
                FollowListFragmentNew::class.java,
                tabTitles[1],
                Bundle().apply {
                    putLong("uid", uid)
                    putInt("type", 0)
                    putInt("from", from)
                }
            )
        )
        pagerAdapter = MainTabAdapter(childFragmentManager, fragments)
        viewPager?.let { pager ->
            pager.setOffscreenPageLimit(fragments.size)
            pager.setAdapter(pagerAdapter)
            tabStrip?.setViewPager(pager)
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    if (slideView != null) {
                        // Sliding is allowed only while position is 0, which covers dragging from
                        // the first page toward the second; position 1 turns it off.
                        if (position == 0) {
                            if (positionOffset >= 0f) {
                                slideView.setSlide(true)
                            } else {
                                slideView.setSlide(false)
                            }
                        } else {
                            slideView.setSlide(false)
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    // Keeps currentPage matching the tab the user lands on.
                    currentPage = position
                }
            })

            // Applied after the adapter is set and the listener is added, so the first page shown
            // is the one chosen in readArguments.
            pager.setCurrentItem(currentPage)
            getTitleBar()?.relayout()
        }
    }

    private fun readArguments() {
        uid = arguments?.getLong("uid") ?: 0L
        type = arguments?.getInt("type") ?: 0
        from = arguments?.getInt("from") ?: 0

        // type=1 -> 粉丝tab -> index 0
        // type=0 -> 关注tab -> index 1
        currentPage = if (type == 1) 0 else 1
    }

    private fun setupTitleBar() {
        // Without a title bar, nothing is changed.
        if (titleBar == null) return
        titleBar.removeItem("title")
        // The "title" item is replaced by a custom layout action keyed "switchPage", and relayout
        // is needed for the change to show.
        val titleAction = TitleBar.TitleAction("switchPage", 0, R.layout.live_my_attention_title, 0)
        titleAction.setSize(-1, -1)
        titleBar.addAction(titleAction, null)
        titleBar.relayout()
    }

    companion object {
        fun newInstance(
            uid: Long,
            type: Int,
            from: Int
        ): MyAttentionFragmentNew {
            // These keys match the ones read back in readArguments.
            val bundle = Bundle().apply {
                putLong("uid", uid)
                putInt("type", type)
                putInt("from", from)
            }
            return MyAttentionFragmentNew().apply {
                arguments = bundle
            }
        }
    }

    override fun getContainerLayoutId(): Int {
        return R.layout.live_fra_my_attention_new
    }

    override fun getPageLogicName(): String {
        return "MyAttentionFragmentNew"
    }

    override fun getTitleBarResourceId(): Int {
        return LiveViewIds.main_title_bar
    }

    override fun initUi(savedInstanceState: Bundle?) {

        readArguments()
        // Reset here so both tabs get these two titles, in the same order as the pages built in
        // setupPager.
        tabTitles = arrayOf("粉丝", "关注")
        setupTitleBar()
        tabStrip = findViewById(LiveViewIds.main_tabs) as PagerSlidingTabStrip?
        TabStripStyler.getInstance().applyStyle(getContext(), tabStrip)
        // Uses this fragment's root view as the view passed to the tab strip.
        tabStrip?.setDisallowInterceptTouchEventView(this.view as ViewGroup?)
        viewPager = findViewById(LiveViewIds.main_view_pager) as MyViewPager?
        doAfterAnimation { setupPager() }
    }

    override fun isShowPlayButton(): Boolean {
        return false
    }

    override fun loadData() {
    }

    override fun onMyResume() {
        tabIdInBugly = 164391
        super.onMyResume()
        if (paused) {
            paused = false
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }
}
