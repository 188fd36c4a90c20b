/*
 * Hosts two package usage lists in a view pager under a tab indicator. One tab shows records
 * gained and the other records consumed, with type 1 and type 2. Each page is a
 * PackageUseDetailFragment built from the category set through withCategory, which must be called
 * before the pages are created. Tab clicks move the pager, and page swipes update the indicator.
 * Each selected page's list, plus page 0 after a delay, is bound as the sub-scroller for the
 * vertical slide container.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.async.TaskScheduler;
import app.fragment.pager.DataFragmentPagerAdapter;
import app.resources2.ViewIds;
import app.stats2.ClickDebouncer;

import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.view.other.MyViewPager;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.view.widget.LiveTabIndicator;

import java.util.Arrays;
import java.util.List;

public class PackageUseDetailsDialog extends BaseVerticalSlideContentFragment implements View.OnClickListener {
    /**
     * Titles and tabTypes match by index, so tab 0 uses type 1 and tab 1 uses type 2.
     */
    private static final String[] tabTitles = new String[]{"获得明细", "消耗明细"};
    private static final List<Integer> tabTypes = Arrays.asList(1, 2);
    private ImageView backButton;
    private LiveTabIndicator tabIndicator;
    private MyViewPager viewPager;
    private DataFragmentPagerAdapter<PackageUseDetailFragment, Integer> pagerAdapter;

    /**
     * Passed into every page, and newInstance reads it at once, so it must be set before the
     * adapter creates any page.
     */
    private GiftPanelLoader category;

    public PackageUseDetailsDialog withCategory(GiftPanelLoader category) {
        this.category = category;
        return this;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_dialog_package_use_detail;
    }

    @Override
    protected String getPageLogicName() {
        return "PackageUseDetailsDialog";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        backButton = (ImageView) findViewById(ViewIds.live_iv_back);
        backButton.setOnClickListener(this);
        tabIndicator = (LiveTabIndicator) findViewById(ViewIds.live_package_detail_indicator);
        viewPager = (MyViewPager) findViewById(ViewIds.live_package_detail_view_pager);
        // A limit equal to the tab count keeps both pages alive, so switching tabs does not
        // rebuild or reload them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabIndicator.setTitles(tabTitles);
        tabIndicator.setOnTabClickListener(new LiveTabIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(int oldTabIndex, int newTabIndex) {
                // Clicking the tab that is already selected does nothing.
                if (oldTabIndex != newTabIndex && viewPager != null) {
                    viewPager.setCurrentItem(newTabIndex);
                }
            }
        });
        pagerAdapter = new DataFragmentPagerAdapter<>(getChildFragmentManager());
        // The creator gets each data item, a tab type, and turns it into a page fragment.
        pagerAdapter.setCreator(this::createPageFragment);
        pagerAdapter.setData(tabTypes);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the indicator in step with swipes and moves the sub-scroller binding to
                // the newly shown list.
                tabIndicator.setCurrentTab(i, true);
                bindCurrentPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }
        // Page 0 gets no onPageSelected call at start, so it is bound once after a 500 ms delay.
        // If its list is still not built, getScrollableView returns null and nothing is bound.
        TaskScheduler.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                bindCurrentPage(0);
            }
        }, 500);
    }

    @Override
    protected void loadData() {

    }

    private PackageUseDetailFragment createPageFragment(Integer type, int viewType) {
        return PackageUseDetailFragment.newInstance(type, category);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks the debouncer rejects are dropped before the id is checked.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }
        if (id == ViewIds.live_iv_back) {
            dismiss();
        }
    }

    private void bindCurrentPage(int position) {
        // Only binds when the page is a PackageUseDetailFragment whose list view already exists;
        // in every other case it does nothing.
        if (viewPager.getAdapter() instanceof DataFragmentPagerAdapter) {
            Fragment currentFragment
                    = ((DataFragmentPagerAdapter<?, ?>) viewPager.getAdapter()).getItem(position);
            if (currentFragment instanceof PackageUseDetailFragment) {
                View view = ((PackageUseDetailFragment) currentFragment).getScrollableView();
                if (view != null) {
                    bindSubScrollerView(view);
                }
            }
        }
    }

}
