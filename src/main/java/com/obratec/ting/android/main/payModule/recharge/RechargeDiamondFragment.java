/*
 * Diamond top-up screen that shows the current diamond balance, an optional shortfall hint and a
 * one-page ViewPager holding a RechargeDiamondSubFragment. The shortfall amount moves from
 * newInstance into the fragment arguments. onCreate reads it into difference before initUi builds
 * the hint and the pager adapter, which passes it to the sub-fragment. loadData fetches the
 * balance through CommonRequestM, and a title bar action opens the deal record list. Resume and
 * pause each send a page trace.
 */
package com.obratec.ting.android.main.payModule.recharge;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.xmutil.NetworkType;
import app.resources3.ViewIds;
import app.resources3.ColorRes2;
import app.stats2.ToastUtil;
import app.ui.util.TitleBar;
import login3.LoginHelper;

import com.obratec.ting.android.host.data.model.pay.XiBeanAndXiDiamond;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.xmliveappplay.R;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import callback.ResultCallback;
import app.util.arraymap.ArrayMap2;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *
 * 钻石充值
 *
 */

public class RechargeDiamondFragment extends BaseFragment2 {

    private static final String KEY_DIFFERENCE = "KEY_DIFFERENCE";
    private TextView diamondView;
    /**
     * Stays 0 when there are no arguments; a non-zero value turns on the shortfall hint.
     */
    private double difference;

    /**
     * Only difference is written into the arguments bundle.
     */
    public static RechargeDiamondFragment newInstance(int accountinsufficient, double difference) {
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_DIFFERENCE, difference);
        RechargeDiamondFragment fragment = new RechargeDiamondFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.live_pay_main_fra_recharge_diamond_1;
    }

    @Override
    protected String getPageLogicName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.main_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("钻石充值");
        // The balance number uses a font loaded from the app assets.
        Typeface typeface = Typeface.createFromAsset(getResourcesSafe().getAssets(), "fonts/SyNumberV1.0-Regular.otf");
        diamondView = (TextView) findViewById(ViewIds.main_account_diamond);
        diamondView.setTypeface(typeface);
        TextView hintTv = (TextView) findViewById(ViewIds.main_account_hint);
        // The cast drops the fraction, so a difference of 12.7 shows as 12; with 0 the hint keeps
        // its layout text.
        if (difference != 0){
            hintTv.setText(Html.fromHtml("当前余额不足，还差<font color='#ff4444'>"+(int)difference+"</font>钻石"));
        }
        // Uses the child fragment manager so the sub-fragment is nested inside this fragment.
        RechargePagerAdapter pagerAdapter = new RechargePagerAdapter(getChildFragmentManager());
        ViewPager pager = (ViewPager) findViewById(ViewIds.main_wallet_pager);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so difference is set before initUi and the pager adapter use it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            difference = bundle.getDouble(KEY_DIFFERENCE);
        }
        LoginHelper.runLoginAction();
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        // Adds a text action to the title bar that opens DealRecordFragment.
        TitleBar.TitleAction titleAction = new TitleBar.TitleAction("tagOrderRecord", 1, R.string.order_record_string,
                0, ColorRes2.host_color_131313, TextView.class, 0, Gravity.CENTER_VERTICAL);
        titleAction.setTextSize(14);
        titleBar.addAction(titleAction, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealRecordFragment dealRecordFragment = new DealRecordFragment();
                RechargeDiamondFragment.this.startFragment(dealRecordFragment);
            }
        });
        // Relayout so the added action is placed in the bar.
        titleBar.relayout();
    }

    @Override
    protected void loadData() {
        loadDiamondAmount();
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        new ZalviDorManager.TraceBuilder()
                .pageView(459, "RechargeDiamond")
                .put("currPage", "RechargeDiamond")
                .createTrace();

    }

    @Override
    public void onPause() {
        super.onPause();
        new ZalviDorManager.TraceBuilder()
                .pageExit2(2459)
                .put("currPage", "RechargeDiamond")
                .createTrace();
    }

    //////////////////////////////////adapter/////////////////////////////////////////////////////////
    class RechargePagerAdapter extends FragmentPagerAdapter {

        /**
         * The array length is the page count, so the pager has a single page.
         */
        String[] titles = new String[]{"钻石充值"};
        //Fragment集合，用于切换页面
        Map<Integer, WeakReference<BaseFragment2>> fragmentCache;

        public RechargePagerAdapter(FragmentManager fm) {
            super(fm);
            // Entries are weak references, so a cached sub-fragment can be collected. getItem then
            // builds a fresh one with the current difference.
            fragmentCache = new ArrayMap2<>(titles.length);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // A cached fragment still alive is returned instead of building a new one.
            WeakReference<BaseFragment2> weakReference = fragmentCache.get(position);
            if (weakReference != null) {
                BaseFragment2 baseFragment2 = weakReference.get();
                if (baseFragment2 != null) {
                    return baseFragment2;
                }
            }
            // A new sub-fragment takes the difference value current at the time it is created.
            RechargeDiamondSubFragment rechargeDiamondSubFragment = RechargeDiamondSubFragment.newInstance(difference);
            weakReference = new WeakReference<BaseFragment2>(rechargeDiamondSubFragment);
            fragmentCache.put(position, weakReference);
            return rechargeDiamondSubFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    // 加载钻石余额
    private void loadDiamondAmount() {
        CommonRequestM.getXiBeanAndXiDiamondAmount(null, new ResultCallback<XiBeanAndXiDiamond>() {
            @Override
            public void onSuccess(@Nullable XiBeanAndXiDiamond result) {
                // A null result or a detached UI leaves the balance text as it was.
                if (result != null && canUpdateUi()) {
                    diamondView.setText(result.getXiDiamondToIntString());
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!canUpdateUi()) {
                    return;
                }
                // When offline, a fixed network message replaces the server message.
                if (!NetworkType.isNetworkAvailable(getContext())) {
                    ToastUtil.showToast("网络不可用，请检查网络设置");
                    return;
                }

                ToastUtil.showToast(message);
            }
        });
    }
}
