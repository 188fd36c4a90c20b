/*
 * Shows the current user's cash purchase records as a paged list with pull-to-refresh and
 * load-more. pageNum and the loading flag are shared between the list callbacks and the request:
 * onRefresh resets to page 1, onLoadMore advances the page, and loadData lets only one request run
 * at a time. The response callback clears the adapter on page 1, appends each page's records,
 * decides from the total count whether more pages exist, and switches the page between loading,
 * empty, error and content states.
 */
package com.obratec.ting.android.main.payModule.recharge;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.main.model.pay.CashRecordModel;
import com.obratec.ting.android.main.model.pay.PaymentCashRecordViewDto;
import com.obratec.ting.android.xmliveappplay.R;

import java.util.ArrayList;
import java.util.Map;

import callback.ResultCallback;
import app.util.arraymap.ArrayMap2;
import login.UserInfoManager;
import app.pay.PayRequest;
import app.resources3.ColorRes2;
import app.resources3.ViewIds;
import app.stats2.ToastUtil;

public class DealRecordOfCashFragment extends AbsDealFragment implements RefreshLoadMoreListener {

    private RefreshLoadMoreListView listView;
    private CashRecordAdapter adapter;

    public DealRecordOfCashFragment() {
        super(false, null);
    }

    /**
     * One-based page index sent as pageNum; onRefresh resets it and onLoadMore increments it.
     */
    private int pageNum = 1;

    /**
     * True from the moment a request is sent until its success or error callback runs.
     */
    private boolean loading;

    @Override
    public int getContainerLayoutId() {
        return R.layout.main_fra_deal_list;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // The adapter starts with an empty list; rows arrive later through addData.
        adapter = new CashRecordAdapter(mContext, new ArrayList<PaymentCashRecordViewDto>(0));
        adapter.setUnit("现金");

        listView = (RefreshLoadMoreListView) findViewById(ViewIds.main_deal_list);

        listView.setOnRefreshLoadMoreListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Refresh or load-more that arrives while a request is in flight is ignored; onLoadMore
        // still changes pageNum.
        if(loading){
            return;
        }
        loading = true;
        requestCashRecords();
    }

    @Override
    public void onRefresh() {
        if (loading) {
            // Ends the pull gesture right away so the refresh indicator does not stay up while the
            // earlier request finishes.
            listView.onRefreshComplete();
            return;
        }
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadData();
    }

    private void requestCashRecords() {
        // The page enters the loading state before every request, load-more ones included.
        onPageLoadingCompleted(PageState2.LOADING);
        Map<String, String> map = new ArrayMap2<>();
        map.put("domain", "1");
        map.put("pageNum", String.valueOf(pageNum));
        // Records are requested 20 rows at a time for the current user id.
        map.put("pageSize", "20");
        map.put("userId", String.valueOf(UserInfoManager.getUid2()));
        PayRequest.getCashRecords(map, new ResultCallback<CashRecordModel>() {
            @Override
            public void onSuccess(@Nullable CashRecordModel cashRecordModel) {
                // The flag is cleared before the canUpdateUi check, so a response that arrives
                // after teardown still unblocks later loads.
                loading = false;
                if (!canUpdateUi()) {
                    return;
                }

                // Page 1 replaces the list. A null or empty first page shows the no-content state
                // on a white background and stops there.
                if (pageNum == 1) {
                    adapter.clearData();
                    if (cashRecordModel == null || cashRecordModel.getPaymentCashRecordViewDtos().isEmpty()) {
                        onPageLoadingCompleted(PageState2.NOCONTENT);
                        if (getView() != null) {
                            getView().setBackgroundColor(ContextCompat.getColor(getView().getContext(), ColorRes2.framework_white_ffffff));
                        }
                        return;
                    }
                } else {
                    // A null later page only settles the footer and keeps the rows already shown.
                    if (cashRecordModel == null) {
                        listView.updateFooterState();
                        return;
                    }
                }
                if (getView() != null) {
                    getView().setBackgroundColor(ContextCompat.getColor(getView().getContext(), ColorRes2.framework_color_f0f1f6_1e1e1e));
                }
                adapter.addData(cashRecordModel.getPaymentCashRecordViewDtos());
                // More pages exist while fewer rows are shown than the total. With a total of 45,
                // after pages 1 and 2 the adapter holds 40, so hasMore stays true; after page 3 it
                // holds 45 and the footer reads 没有更多了.
                int total = cashRecordModel.getTotalCount();
                if (adapter.getCount() < total) {
                    if (pageNum == 1) {
                        // On page 1 the refresh is completed with hasMore true in both branches;
                        // the setHasMore call just after sets the real value.
                        listView.completeRefreshWithHasMore(true);
                    } else {
                        listView.updateFooterState();
                    }
                    listView.setHasMore(true);
                    listView.setFooterTvHeight(-2);
                    listView.setFooterTvTopMargin(14);
                } else {
                    if (pageNum == 1) {
                        listView.completeRefreshWithHasMore(true);
                    } else {
                        listView.updateFooterState();
                    }
                    listView.setHasMore(false);
                    listView.setFootViewText("没有更多了");
                    listView.setFooterTvHeight(-2);
                    listView.setFooterTvTopMargin(14);
                }
                onPageLoadingCompleted(PageState2.OK);
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
                // With no rows on screen the whole page switches to the network error state.
                // Otherwise the rows stay, load-more is turned off without a footer, and the error
                // message is shown as a toast.
                if (adapter == null || adapter.getCount() == 0) {
                    if (getView() != null) {
                        getView().setBackgroundColor(ContextCompat.getColor(getView().getContext(), ColorRes2.framework_white_ffffff));
                    }
                    onPageLoadingCompleted(PageState2.NETWOEKERROR);
                } else {
                    if (listView != null) {
                        listView.setHasMoreNoFooterView(false);
                    }
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    @Override
    protected String getPageLogicName() {
        return "现金";
    }
}
