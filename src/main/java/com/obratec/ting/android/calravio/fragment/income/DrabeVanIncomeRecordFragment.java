/*
 * Hosts a two-tab income record panel: a ViewPager shows a DrabeVanFavoriteValueFragment on page 0
 * and a DrabeVanReceiveGiftListFragment on page 1, and two TextViews act as the tab headers. Tab
 * clicks and swipes both reach showTab through the pager's page-change listener. showTab restyles
 * the headers, points reloadTargetRef at the page now shown and hands that page's list view to
 * bindSubScrollerView. The refresh button reloads whichever page reloadTargetRef names. loadData
 * relies on the viewPager that initUi looks up, and the child fragments exist only once loadData
 * has run.
 */
package com.obratec.ting.android.calravio.fragment.income;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;

import app.stats2.ClickDebouncer;
import app.toast.ToastManager2;
import app.live.res.ColorIds;
import app.resources2.DrawableIds;
import app.resources4.LiveViewIds;
import ui.pager.SafeFragmentPagerAdapter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DrabeVanIncomeRecordFragment extends BaseVerticalSlideContentFragment {
    private TextView favoriteValueTv;
    private TextView historyChatTv;
    private ViewPager viewPager;

    private DrabeVanFavoriteValueFragment favoriteValueFragment;
    private DrabeVanReceiveGiftListFragment receiveGiftListFragment;
    /**
     * The page that the refresh button reloads. It is held weakly, so once that fragment is gone
     * reloadActiveTab does nothing.
     */
    private WeakReference<Reloadable> reloadTargetRef;
    /**
     * Only newInstanceWithRefresh can set this to false. When it is false, initUi hides the
     * refresh button instead of giving it a click handler.
     */
    private boolean refreshVisible = true;
    /**
     * The last page reported by onPageSelected. It starts at -1, so the first reported page, 0 or
     * 1, is always applied.
     */
    private int selectedTab = -1;

    public long liveId;
    public long anchorUid;

    /**
     * This only moves the pager. The header styling and the reload target then follow from
     * onPageSelected.
     */
    private void onFavoriteTabClick(View view) {
        if (canUpdateUi()) {
            viewPager.setCurrentItem(0);
        }
    }

    private void onHistoryTabClick(View view) {
        if (canUpdateUi()) {
            viewPager.setCurrentItem(1);
        }
    }

    private void onRefreshClick(View view) {
        reloadActiveTab();
    }

    /**
     * Repeated taps are filtered by ClickDebouncer before the income rule toast is shown.
     */
    private void onRuleDescClick(View view) {
        if (!ClickDebouncer.getInstance().onClick(view)) {
            return;
        }

        ToastManager2.showBasic(getString(R.string.liveaudi_only_show_income_in_live));
    }

    /**
     * refreshVisible keeps its default of true. The ids are stored only in fields, not in an
     * arguments bundle.
     */
    public static DrabeVanIncomeRecordFragment newInstance(long liveId, long anchorUid) {
        DrabeVanIncomeRecordFragment fragment = new DrabeVanIncomeRecordFragment();
        fragment.liveId = liveId;
        fragment.anchorUid = anchorUid;
        return fragment;
    }

    public static DrabeVanIncomeRecordFragment newInstanceWithRefresh(long liveId, long anchorUid, boolean refreshVisible) {
        DrabeVanIncomeRecordFragment fragment = new DrabeVanIncomeRecordFragment();
        fragment.liveId = liveId;
        fragment.anchorUid = anchorUid;
        fragment.refreshVisible = refreshVisible;
        return fragment;
    }

    /**
     * Reads the field once into ref for the null checks. It does nothing before loadData sets a
     * target or after onDestroy clears it.
     */
    private void reloadActiveTab() {
        Reference<Reloadable> ref = reloadTargetRef;
        if (ref != null && ref.get() != null) {
            reloadTargetRef.get().reload();
        }
    }

    /**
     * Index 0 selects the favorite-value page and 1 the gift-list page; any other index changes
     * nothing. Both child fragments are dereferenced, so this relies on loadData having created
     * them.
     */
    private void showTab(int index) {
        switch (index) {
            case 0:
                setTabActive(favoriteValueTv);
                setTabInactive(historyChatTv);
                reloadTargetRef = new WeakReference<>(favoriteValueFragment);
                bindSubScrollerView(favoriteValueFragment.getListView1());
                break;
            case 1:
                setTabInactive(favoriteValueTv);
                setTabActive(historyChatTv);
                reloadTargetRef = new WeakReference<>(receiveGiftListFragment);
                bindSubScrollerView(receiveGiftListFragment.getListView());
                break;
        }
    }

    /**
     * Does nothing when the view or mContext is null, so a styling call without a context is
     * skipped.
     */
    private void setTabActive(TextView textView) {
        if (textView != null && mContext != null) {
            textView.setTextColor(ContextCompat.getColor(mContext, ColorIds.live_white));
            textView.setBackground(ContextCompat.getDrawable(mContext, DrawableIds.live_common_bg_host_manage_btn));
        }
    }

    private void setTabInactive(TextView textView) {
        if (textView != null && mContext != null) {
            textView.setTextColor(ContextCompat.getColor(mContext, ColorIds.live_color_white_20));
            textView.setBackground(null);
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_dialog_anchor_gift_record;
    }

    @Override
    protected String getPageLogicName() {
        return "主播收入";
    }

    @Override
    protected boolean darkStatusBar() {
        return false;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        viewPager = findViewById(LiveViewIds.live_info_pager);
        favoriteValueTv = findViewById(LiveViewIds.live_favorite_value_tv);
        historyChatTv = findViewById(LiveViewIds.live_history_chat_tv);
        // The first tab starts out active to match page 0, which loadData selects.
        setTabActive(favoriteValueTv);
        favoriteValueTv.setOnClickListener(view -> onFavoriteTabClick(view));
        historyChatTv.setOnClickListener(view -> onHistoryTabClick(view));
        TextView refreshTv = findViewById(LiveViewIds.live_record_refresh_tv);
        if (refreshVisible) {
            refreshTv.setOnClickListener(view -> onRefreshClick(view));
        } else {
            ViewUtils.hideViews(refreshTv);
        }
        findViewById(LiveViewIds.live_iv_rule_desc).setOnClickListener(view -> onRuleDescClick(view));
    }

    @Override
    protected void loadData() {
        // The adapter captures this list, and the list fixes the page order: index 0 is the
        // favorite-value page and index 1 is the gift list.
        final List<Fragment> fragments = new ArrayList<>();
        favoriteValueFragment = DrabeVanFavoriteValueFragment.createFragment(liveId, anchorUid);
        receiveGiftListFragment = DrabeVanReceiveGiftListFragment.newInstance(liveId, anchorUid);
        fragments.add(favoriteValueFragment);
        fragments.add(receiveGiftListFragment);

        SafeFragmentPagerAdapter adapter = new SafeFragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither page is dropped when the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skips repeated reports of the same page, so showTab does not rebind the scroller
                // or reset the reload target for no change.
                if (selectedTab == position) {
                    return;
                }
                selectedTab = position;
                showTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(0);
        // Selecting page 0 on a freshly adapted pager reports no page change. The first page's
        // reload target and scroller are therefore set here directly, and selectedTab stays -1.
        reloadTargetRef = new WeakReference<>(favoriteValueFragment);
        bindSubScrollerView(favoriteValueFragment.getListView1());
    }

    @Override
    public void onDestroy() {
        // Drops the references to both child fragments and the reload target when this fragment is
        // destroyed.
        reloadTargetRef = null;
        favoriteValueFragment = null;
        receiveGiftListFragment = null;
        super.onDestroy();
    }

    /** Implemented by tab pages whose content can be reloaded from the refresh button. */
    public interface Reloadable {
        void reload();
    }
}
