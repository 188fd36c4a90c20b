/*
 * Shows a paged list of account deal records for one account type and keeps that list in step with
 * pull-to-refresh and load-more. Refresh sets pageId back to 1 and load-more raises it by one.
 * Both then go through loadData, whose loading flag drops a call made while a request is still
 * running. requestDealRecords asks PayRequest for pages of 20, and its callback either replaces
 * the rows (page 1) or appends them. It then sets the footer from the page size and shows a
 * one-time tip for the account type.
 */
package com.obratec.ting.android.main.payModule.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources3.ColorRes2;
import app.resources3.ViewIds;
import app.pay.PayRequest;
import app.stats2.ToastUtil;
import app.support2.DebugInfoCollector;
import app.util3.RaisePrefs;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.main.model.pay.BuyLogModel;
import com.obratec.ting.android.main.model.pay.DealRecord;
import com.obratec.ting.android.xmliveappplay.R;

import callback.ResultCallback;
import app.util.arraymap.ArrayMap2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消费流水 之 钻石
 *
 */
public class DealRecordOfDiamondFragment extends AbsDealFragment implements RefreshLoadMoreListener {

    private RefreshLoadMoreListView listView;
    private BuyLogAdapter adapter;//列表adapter
    /**
     * Set in loadData and cleared in both request callbacks; onRefresh also reads it to skip
     * starting a second request.
     */
    private boolean loading = false;//是否正在请求记录数据(避免并发请求)
    private int pageId = 1; //列表页数
    /**
     * Sent as the accounttypeid parameter and used to build the tip key; type 16 also gets a
     * built-in tip.
     */
    private int accountTypeId = 1;  //账户类型，默认钻石
    private String logicName = "钻石";

    /**
     * Defaults to account type 1 with the same label as the field default.
     */
    public DealRecordOfDiamondFragment() {
        this(1, "钻石");
    }

    /**
     * A null logicName keeps the default label, which serves both as the page name and as the
     * adapter's unit text.
     */
    public DealRecordOfDiamondFragment(int accountTypeId, String logicName) {
        super(false, null);
        this.accountTypeId = accountTypeId;
        if (logicName != null) {
            this.logicName = logicName;
        }
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_deal_list;
    }

    @Override
    protected String getPageLogicName() {
        return logicName;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // The adapter starts empty; rows only arrive through onSuccess.
        adapter = new BuyLogAdapter(mContext,new ArrayList<>(0));
        adapter.setUnit(logicName);
        listView = (RefreshLoadMoreListView) findViewById(ViewIds.main_deal_list);
        listView.setOnRefreshLoadMoreListener(this);
        listView.setAdapter(adapter);
        // Puts the page in the loading state until the first response sets OK, NOCONTENT or
        // NETWOEKERROR.
        onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
    }

    @Override
    protected void loadData() {
        // A call while a request is pending returns with no request, so the page it would have
        // fetched is never requested.
        if (loading) {
            return;
        }
        loading = true;
        requestDealRecords();
    }

    private void requestDealRecords() {
        Map<String, String> params = new ArrayMap2<>();
        params.put("accounttypeid", String.valueOf(this.accountTypeId));
        params.put("pageid", String.valueOf(pageId));
        // The page size 20 is also the threshold onSuccess uses to decide whether more pages
        // exist.
        params.put("pagesize", String.valueOf(20));
        PayRequest.getDealRecords(params, new ResultCallback<DealRecord>() {

            @Override
            public void onSuccess(final DealRecord dealRecord) {
                // Cleared before the canUpdateUi check so the flag resets even when the fragment
                // can no longer show the result.
                loading = false;
                if (canUpdateUi()) {
                    // A null data list leaves the rows, footer and page state unchanged.
                    List<BuyLogModel> buyLogs = dealRecord.data;
                    if (buyLogs != null) {
                        // Page 1 comes from a refresh or the first load, so old rows are cleared
                        // here before new ones are added.
                        if (pageId ==1){
                            showTip(dealRecord, accountTypeId);
                            adapter.clearData();
                            // An empty first page shows the no-content state on a white background
                            // and returns before any footer setup.
                            if (buyLogs.isEmpty()) {
                                onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                                if (getView() != null){
                                    getView().setBackgroundColor(ContextCompat.getColor(getView().getContext(), ColorRes2.framework_white_ffffff));
                                }
                                return;
                            }
                        }
                        if (getView() != null){
                            getView().setBackgroundColor(ContextCompat.getColor(getView().getContext(), ColorRes2.framework_color_f0f1f6_1e1e1e));
                        }
                        adapter.addData(buyLogs);
                        // A full page suggests more may follow: 20 rows keeps load-more on, while
                        // 7 rows turns it off and shows the end-of-list footer text.
                        if (buyLogs.size() >= 20){
                            // Page 1 ends a refresh, so the refresh is completed with the has-more
                            // flag; later pages only update the footer.
                            if (pageId == 1) {
                                listView.completeRefreshWithHasMore(true);
                            } else {
                                listView.updateFooterState();
                                listView.setHasMore(true);
                            }
                            listView.setFooterTvHeight(-2);
                            listView.setFooterTvTopMargin(14);
                        } else {
                            if (pageId == 1) {
                                listView.completeRefreshWithHasMore(false);
                            } else {
                                listView.updateFooterState();
                            }
                            listView.setHasMore(false);
                            listView.setFootViewText("没有更多了");
                            listView.setFooterTvHeight(-2);
                            listView.setFooterTvTopMargin(14);
                        }
                        onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
                // If rows are already shown they stay, load-more is turned off and a toast is
                // shown; with no rows the whole page shows the network-error state.
                if (adapter != null && adapter.getCount() != 0) {
                    if (listView != null) {
                        listView.setHasMoreNoFooterView(false);
                    }
                    ToastUtil.showToast(message);
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                    if (getView() != null){
                        getView().setBackgroundColor(ContextCompat.getColor(getView().getContext(), ColorRes2.framework_white_ffffff));
                    }
                }
            }
        });
    }

    private void showTip(DealRecord dealRecord, int accountTypeId) {
        // Runs only when the page has records, so an empty first page leaves the tip layout as it
        // was.
        if (dealRecord != null && dealRecord.data != null && !dealRecord.data.isEmpty()) {
            // When the server sends no tip, account type 16 gets a fixed tip about the order in
            // which balances are spent.
            if (null == dealRecord.tip && accountTypeId == 16) {
                dealRecord.tip = "账户内有星券余额进行消费时，优先于钻石消耗\n消费优先级：贵族钻石 > 星券 > 钻石";
            }

            // debug 情况
            if (null == dealRecord.tip && DebugInfoCollector.isLiveLocalDebug("暂时订单记录tip", "home")) {
                dealRecord.tip = "账户内有星券余额进行消费时，优先于钻石消耗\n消费优先级：贵族钻石 > 星券 > 钻石";
            }

            if (!TextUtils.isEmpty(dealRecord.tip)) {

                // 通过id判断是否展示，每个账户类型只展示一次
                String showTipKey = "show_deal_record_tip_" + accountTypeId;
                boolean showTip = RaisePrefs.getInstance(getContext()).getBooleanWithDefault(showTipKey, false);
                if (!showTip) {

                    final ViewGroup tipLayout = (ViewGroup) findViewById(ViewIds.main_charge_record_tip_layout);
                    TextView tipTv = (TextView) findViewById(ViewIds.main_charge_record_tip_tv);

                    ImageView closeBtn = (ImageView) findViewById(ViewIds.main_charge_record_tip_close);
                    // Closing only hides the layout; the shown flag has already been saved below.
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipLayout.setVisibility(View.GONE);
                        }
                    });

                    tipLayout.setVisibility(View.VISIBLE);
                    tipTv.setText(dealRecord.tip);

                    // Saved when the tip is displayed, not when it is closed.
                    RaisePrefs.getInstance(getContext()).putBoolean(showTipKey, true);
                }
            } else {
                // An empty tip hides the layout, with a guard in case the view is not found.
                ViewGroup tipLayout = (ViewGroup) findViewById(ViewIds.main_charge_record_tip_layout);
                if (null != tipLayout) {
                    tipLayout.setVisibility(View.GONE);
                }
            }


        }
    }

    @Override
    public void onLoadMore() {
        // pageId is raised before loadData's loading check runs.
        pageId += 1;
        loadData();
    }

    @Override
    public void onRefresh() {
        // A refresh during a pending request only ends the refresh indicator and keeps the current
        // pageId.
        if (loading) {
            listView.onRefreshComplete();
            return;
        }
        pageId = 1;
        loadData();
    }
}
