/*
 * Shows the gifts an anchor received in one live session as a list that loads 50 records per
 * request. requestGiftRecords sends liveId, anchorUid and pageNum. On success it appends the page
 * to the shared records list through showGiftRecords, then either advances pageNum or closes
 * paging with setHasMoreFooter(false). Load-more pulls and reload() both go through loadData into
 * requestGiftRecords, and the loading flag lets only one request run at a time. The class
 * implements the parent's Reloadable, so the parent's refresh button can restart the list from
 * page 1.
 */
package com.obratec.ting.android.calravio.fragment.income;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.BaseVerticalSlideContentFragment;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.host.liverouter.LiveRouter;
import com.obratec.ting.android.calravio.adapter.DrabeVanIncomeRecordAdapter;
import com.obratec.ting.android.calravio.data.model.gift.ReceiveGiftRecordList;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;

import app.stats2.ToastUtil;
import app.live.res.ViewIds;
import app.resources4.LiveViewIds;
import app.callback7.ReadyListener;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.Map;

public class DrabeVanReceiveGiftListFragment extends BaseFragment2 implements RefreshLoadMoreListener, DrabeVanIncomeRecordFragment.Reloadable {
    private RefreshLoadMoreListView listView;
    private DrabeVanIncomeRecordAdapter adapter;
    /**
     * The backing list shared with the adapter. It is created with the first non-empty page and
     * grows with each later page.
     */
    private ArrayList<Object> records;

    public long liveId;
    public long anchorUid;
    /**
     * The next page to request, starting at 1. It advances only after a successful page that is
     * not the last one.
     */
    private int pageNum = 1;
    /**
     * True while a request is in flight; both result callbacks clear it.
     */
    private boolean loading = false;
    private ReceiveGiftRecordList giftRecords;

    /**
     * With no more pages, the pull mode becomes DISABLED and the list stops offering load-more.
     * Otherwise it is PULL_FROM_END, the same mode that initUi sets.
     */
    private void setHasMoreFooter(boolean hasMore) {
        if (listView != null) {
            listView.completeRefreshWithHasMore(hasMore);
            listView.setHasMoreNoFooterView(hasMore);
            if (!hasMore) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }
    }

    /**
     * Exceptions from the router call are caught and printed, so a failed user-card open does not
     * propagate out of the row click.
     */
    private void openUserProfile(long uid) {
        try {
            LiveRouter.getLamiaAction().showUserCard(getActivity(), uid, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ids go into the arguments too, so a system-recreated fragment sends the same ids.
     */
    public static DrabeVanReceiveGiftListFragment newInstance(long liveId, long anchorUid) {
        DrabeVanReceiveGiftListFragment fragment = new DrabeVanReceiveGiftListFragment();
        fragment.liveId = liveId;
        fragment.anchorUid = anchorUid;
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        args.putLong("anchorUid", anchorUid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns at once while another request is running, so a second call is dropped rather than
     * queued. Only page 1 shows the full-page loading state; later pages keep the current rows on
     * screen.
     */
    private void requestGiftRecords() {
        if (loading) {
            return;
        }
        loading = true;
        if (pageNum == 1) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        }

        // pageId carries pageNum, and pageSize is fixed at 50. The end-of-list check uses the page
        // size returned in the response.
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("anchorUid", anchorUid + "");
        params.put("liveId", liveId + "");
        params.put("pageId", pageNum + "");
        params.put("pageSize", "50");

        CommonRequestForLive.getAnchorReceiveGiftRecord(params, new ResultCallback<ReceiveGiftRecordList>() {
            @Override
            public void onSuccess(final ReceiveGiftRecordList object) {
                // The result is applied through doAfterAnimation, and loading is cleared only when
                // that callback runs.
                doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        loading = false;
                        if (!canUpdateUi()) {
                            return;
                        }
                        // A first-page result replaces the rows instead of appending to them,
                        // which is how reload() starts over.
                        if (pageNum == 1 && adapter != null) {
                            adapter.clearData();
                        }
                        giftRecords = object;
                        showGiftRecords();
                        // A null body shows the empty state and closes paging without changing
                        // pageNum.
                        if (giftRecords == null) {
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                            setHasMoreFooter(false);
                            return;
                        }
                        // An empty later page still counts as OK, so the rows already shown stay
                        // visible.
                        if (CommonUtils.isCollectionEmpty(giftRecords.getRecords()) && pageNum == 1) {
                            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                        } else {
                            onPageLoadingCompleted(BaseFragment.PageState2.OK);
                        }
                        // The page is treated as the last one when the pages loaded so far reach
                        // the total. For example, pageSize 50 with totalSize 120 advances pageNum
                        // to 2 and keeps loading on.
                        if ((long) pageNum * giftRecords.getPageSize() >= giftRecords.getTotalSize()) {
                            setHasMoreFooter(false);
                        } else {
                            pageNum++;
                            setHasMoreFooter(true);
                        }
                    }
                });
            }

            @Override
            public void onError(int status, String message) {
                // Cleared before the canUpdateUi check, so a failure after the view is gone still
                // lets later requests start.
                loading = false;
                if (!canUpdateUi()) {
                    return;
                }
                // A first-page failure replaces the list with the network-error view. A later-page
                // failure only shows the message as a toast and keeps the loaded rows. In both
                // cases load-more is switched off.
                if (pageNum == 1) {
                    if (adapter != null) {
                        adapter.clearData();
                    }
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                } else {
                    ToastUtil.showToast(message);
                }
                setHasMoreFooter(false);
            }
        });
    }

    /**
     * Does nothing for a null or empty page, so an empty later page adds no rows and no adapter is
     * built until data arrives. The first call creates records and an adapter whose row-click
     * handler opens the user card. Later calls append to records and pass the list back to the
     * adapter.
     */
    private void showGiftRecords() {
        if (giftRecords == null || !canUpdateUi() || CommonUtils.isCollectionEmpty(giftRecords.getRecords())) {
            return;
        }
        if (adapter == null) {
            records = new ArrayList<>();
            records.addAll(giftRecords.getRecords());
            adapter = new DrabeVanIncomeRecordAdapter(getContext(), records,
                    uid -> openUserProfile(uid));
            listView.setAdapter(adapter);
        } else {
            records.addAll(giftRecords.getRecords());
            adapter.setData(records);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the inner ListView of the pull-to-refresh wrapper, or null before initUi has found
     * it.
     */
    public ListView getListView() {
        if (listView != null) {
            return listView.getRefreshableView();
        }
        return null;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_host_receive_gift_list;
    }

    @Override
    protected String getPageLogicName() {
        return "";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // Ids from the arguments replace the fields, so a fragment created without newInstance's
        // field writes still has the ids.
        if (getArguments() != null) {
            liveId = getArguments().getLong("liveId");
            anchorUid = getArguments().getLong("anchorUid");
        }
        listView = findViewById(LiveViewIds.live_list_view);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshLoadMoreListener(this);

        // When the parent is a vertical-slide fragment, this list is registered as its
        // sub-scroller here. The parent's tab switching also registers it.
        Fragment fragment = getParentFragment();
        if (fragment instanceof BaseVerticalSlideContentFragment) {
            ((BaseVerticalSlideContentFragment) fragment)
                    .bindSubScrollerView(listView.getRefreshableView());
        }
    }

    @Override
    protected void loadData() {
        requestGiftRecords();
    }

    /**
     * Left empty. In the shown code the list is only ever in PULL_FROM_END or DISABLED mode, and
     * restarting from page 1 goes through reload().
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Requests the next page only once rows exist, so a pull before the first page has loaded
        // does nothing.
        if (!CommonUtils.isCollectionEmpty(records)) {
            loadData();
        }
    }

    @Override
    public void reload() {
        // Resetting pageNum makes the next successful response clear the adapter before its rows
        // are added.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener and the adapter from the list view as the view is torn down.
        listView.setOnRefreshLoadMoreListener(null);
        listView.setAdapter(null);
    }

    @Override
    protected boolean onPrepareNoContentView() {
        // Sets the empty-state title, which says there are no gift records, before the base class
        // prepares the view.
        setNoContentTitle("无送礼记录");
        return super.onPrepareNoContentView();
    }

    @Override
    protected View getNoContentView() {
        // Keeps the base empty-state view but hides its image, so only the title set in
        // onPrepareNoContentView remains.
        View defaultView = super.getNoContentView();
        ViewUtils.hideViews(defaultView.findViewById(HostResourceIds.image_no_content));
        return defaultView;
    }

    @Override
    protected boolean filtStatusBarSet() {
        return true;
    }

    @Override
    protected View getNetworkErrorView() {
        // Keeps the base network-error view but hides its no-network image.
        View defaultView = super.getNetworkErrorView();
        ViewUtils.hideViews(defaultView.findViewById(ViewIds.host_no_net_iv));
        return defaultView;
    }
}
