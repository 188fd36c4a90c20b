/*
 * Hosts the order-record screen: a styled title bar, a tab strip and a pager whose pages come from
 * a trade-record tab list. loadData starts two independent requests, one that may add an
 * invoice-record action to the title bar and one that fetches the tabs. initUi must have bound
 * tabStrip and viewPager before the tab callback runs, since that callback wires the adapter to
 * them. The first tab response creates DealRecordPagerAdapter and links it to the pager and strip;
 * later responses swap its tab list and notify it. Account type id 0 maps to the cash page and
 * every other id to a diamond page.
 */
package com.obratec.ting.android.main.payModule.recharge;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.astuetz.PagerSlidingTabStrip;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.view.other.MyViewPager;
import com.obratec.ting.android.main.model.pay.TradeRecordTab;
import com.obratec.ting.android.xmliveappplay.R;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;
import app.config3.ConfigDefaults;
import app.ui.util.TitleBar;
import ui.pager.SafeFragmentPagerAdapter;
import app.pay.PayRequest;
import app.resources3.ColorRes2;
import app.resources3.ViewIds;

public class DealRecordFragment extends BaseFragment2 {

    private PagerSlidingTabStrip tabStrip;
    private MyViewPager viewPager;
    private DealRecordPagerAdapter pagerAdapter;

    public DealRecordFragment() {
        super(false, null);
    }

    @Override
    protected boolean isShowPlayButton() {
        return true;
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.main_title_bar;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_deal_record;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("订单记录");
        // The title is restyled only when the title bar exposes it as a TextView.
        if (getTitleBar().getTitleTextView() instanceof TextView) {
            TextView titleTxt = (TextView) getTitleBar().getTitleTextView();
            titleTxt.setTextColor(Color.parseColor("#131313"));
            titleTxt.setTextSize(17.0f);
            titleTxt.setTypeface(Typeface.DEFAULT_BOLD);
        }
        tabStrip = (PagerSlidingTabStrip) findViewById(ViewIds.main_tabs);
        viewPager = (MyViewPager) findViewById(ViewIds.main_content);
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);

    }

    @Override
    protected void loadData() {
        loadInvoiceButton();
        loadTradeTabs();
    }

    private void loadInvoiceButton() {
        // Only a non-null TRUE result adds the action; false, null and errors all leave the title
        // bar unchanged.
        PayRequest.queryBooleanStatus(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean aBoolean) {
                if (Boolean.TRUE.equals(aBoolean)) {
                    // titleBar is re-checked because the response can arrive at a time when it is
                    // not set.
                    if (titleBar != null) {
                        TitleBar.TitleAction action = new TitleBar.TitleAction("invoice", 1, R.string.host_invoice_record, 0, ColorRes2.host_color_131313, TextView.class, 0, 16);
                        action.setTextSize(14);
                        titleBar.addAction(action, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String url = "";
                                // configVersion is read at click time, not when the action is
                                // added, to choose which of the two invoice pages opens.
                                if (ConfigDefaults.configVersion == 1) {
                                    //正式环境
                                    url = "https://m.shop.example/gatekeeper/invoice-h5-new/home";
                                } else {
                                    //测试环境
                                    url = "https://m.test.shop.example/gatekeeper/invoice-h5-new/home";
                                }

                                Bundle bundle = new Bundle();
                                bundle.putString("extra_url", url);
                                // The chosen address is passed under the extra_url key to
                                // NativeHybridFragment.newInstance, and the page is pushed with
                                // startFragment.
                                startFragment(NativeHybridFragment.newInstance(bundle));
                            }
                        });
                        // relayout runs after addAction so the title bar lays out the newly added
                        // action.
                        titleBar.relayout();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void loadTradeTabs() {
        PayRequest.getTradeTabs(new ResultCallback<List<TradeRecordTab>>() {
            @Override
            public void onSuccess(@Nullable List<TradeRecordTab> list) {
                // When canUpdateUi is false the response is dropped and the pager is left
                // untouched.
                if (!canUpdateUi()) {
                    return;
                }
                // The cash tab is always added locally. A null or empty response falls back to
                // cash (id 0) plus diamond (id 1), while a non-empty response gets cash inserted
                // at index 0 of the returned list, so [A, B] becomes [cash, A, B].
                if (list == null || list.isEmpty()) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    TradeRecordTab tab = new TradeRecordTab();
                    tab.setAccountTypeId(0);
                    tab.setTitle("现金");
                    list.add(tab);

                    TradeRecordTab tab2 = new TradeRecordTab();
                    tab2.setAccountTypeId(1);
                    tab2.setTitle("钻石");
                    list.add(tab2);
                } else {
                    TradeRecordTab tab = new TradeRecordTab();
                    tab.setAccountTypeId(0);
                    tab.setTitle("现金");
                    list.add(0, tab);
                }

                // The adapter is built only once; a later response hands the existing adapter the
                // new list and notifyDataSetChanged refreshes the pages.
                if (pagerAdapter == null) {
                    pagerAdapter = new DealRecordPagerAdapter(getChildFragmentManager(), list);
                    viewPager.setAdapter(pagerAdapter);
                    tabStrip.setViewPager(viewPager);
                } else {
                    pagerAdapter.tabs = list;
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, final String message) {
                if (!canUpdateUi()) {
                    return;
                }
                // Errors are only logged; the user gets the same two default tabs as for an empty
                // response.
                Logger.d("mc_test", code + message);
                List<TradeRecordTab> list = new ArrayList<>();
                TradeRecordTab tab = new TradeRecordTab();
                tab.setAccountTypeId(0);
                tab.setTitle("现金");
                list.add(tab);

                TradeRecordTab tab2 = new TradeRecordTab();
                tab2.setAccountTypeId(1);
                tab2.setTitle("钻石");
                list.add(tab2);
                if (pagerAdapter == null) {
                    pagerAdapter = new DealRecordPagerAdapter(getChildFragmentManager(), list);
                    viewPager.setAdapter(pagerAdapter);
                    tabStrip.setViewPager(viewPager);
                } else {
                    pagerAdapter.tabs = list;
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Maps tab positions to page fragments and caches each created fragment by position through a
     * weak reference, so getItem can return it again while it is still alive.
     */
    private class DealRecordPagerAdapter extends SafeFragmentPagerAdapter {

        private List<TradeRecordTab> tabs;

        private final SparseArray<WeakReference<Fragment>> fragmentRefs;

        public DealRecordPagerAdapter(FragmentManager fm, List<TradeRecordTab> tabs) {
            super(fm);
            this.tabs = tabs;
            fragmentRefs = new SparseArray<>();
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = null;
            // A missing or already cleared reference falls through to creating a new page for that
            // position.
            WeakReference<Fragment> ref = fragmentRefs.get(i);
            if (ref != null)
                fragment = ref.get();
            if (fragment == null) {
                TradeRecordTab tab = tabs.get(i);
                // Id 0 gets the cash page with no arguments; any other id builds a diamond page
                // from the tab's id and title.
                if (tab.getAccountTypeId() == 0) {
                    fragment = new DealRecordOfCashFragment();
                } else {
                    fragment = new DealRecordOfDiamondFragment(tab.getAccountTypeId(), tab.getTitle());
                }
                fragmentRefs.put(i, new WeakReference<Fragment>(fragment));
            }
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            // The cache entry for a destroyed position is dropped, so the next getItem for that
            // position builds a new fragment.
            fragmentRefs.remove(position);
        }

        @Override
        public int getCount() {
            // A null tab list yields no pages.
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }
    }

    @Override
    protected String getPageLogicName() {
        return "订单记录";
    }
}
