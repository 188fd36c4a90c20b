/*
 * Shows a paged, pull-to-refresh list of live broadcasts for one category. loadData uses
 * requesting to block overlapping requests, then requestLiveList sends the category id, the
 * current pageId and a page size of 20. A non-empty reply is appended to holderList and advances
 * pageId, an empty reply goes to showEmptyState, and a failure goes to onLoadFailed. onRefresh
 * resets pageId to 1 so the next result replaces the list instead of extending it, and the adapter
 * is created on first data and released in onDestroyView.
 */
package com.obratec.ting.android.calravio.fragment.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.navigation.LiveUrlUtils;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.host.fragment.AbsUserTrackFragment;
import com.obratec.ting.android.calravio.adapter.HomeRecordListAdapter;
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList;
import com.obratec.ting.android.calravio.data.model.home.LiveCategoryRecordItemList;
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo;
import com.obratec.ting.android.calravio.data.request.CommonRequestForLive;

import live.audience.tracking.RecordExposureTracker;
import app.resources4.LiveViewIds;
import callback.ResultCallback;

import java.util.List;
import java.util.Map;

public class CommonLiveListFragment extends AbsUserTrackFragment {


    /**
     * One-based number of the next page to request. It goes up after each non-empty page,
     * onRefresh resets it to 1, and populateList and showEmptyState use it to tell whether a
     * result is the first page.
     */
    private int pageId = 1;
    /**
     * Set in loadData and cleared in onSuccess and onLoadFailed before their canUpdateUi check, so
     * a reply that cannot touch the UI still unlocks loading.
     */
    private boolean requesting = false;
    private FrameLayout titleBar;
    private long categoryId;
    private int listType;
    /**
     * Created on the first non-empty page and reused for every later one. The adapter holds this
     * same instance, so clearing or adding items here changes what the list shows after a notify.
     */
    private LiveAudioInfoHolderList holderList;
    private HomeRecordListAdapter adapter;

    private void requestLiveList() {
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        // categoryId is read back from the arguments Bundle, so a fragment restored by the system
        // still sends the category it was created for.
        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getLong("liveCategoryId", categoryId);
        }
        // Values are sent as strings. For example, category 42 after two non-empty pages sends
        // categoryId "42", pageId "3" and pageSize "20".
        params.put("categoryId", categoryId + "");
        params.put("pageId", pageId + "");
        params.put("pageSize", "20");
        CommonRequestForLive.getPersonLivesByCategoryId(params, new ResultCallback<LiveCategoryRecordItemList>() {
            @Override
            public void onSuccess(LiveCategoryRecordItemList liveCategoryRecordItemList) {
                requesting = false;
                if (!canUpdateUi()) {
                    return;
                }
                listView.onRefreshComplete();
                if (liveCategoryRecordItemList == null || CommonUtils.isCollectionEmpty(liveCategoryRecordItemList.getLiveList())) {
                    showEmptyState();
                } else {
                    populateList(liveCategoryRecordItemList.getLiveList());
                    pageId++;
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    // A true isLastPage turns off further loading and shows the end-of-list text
                    // in the footer; false keeps load-more on.
                    setHasMoreFooter(liveCategoryRecordItemList.isLastPage);
                }
            }

            @Override
            public void onError(int i, String s) {
                onLoadFailed();
            }
        });
    }

    /**
     * The id is stored both in the field and in the arguments Bundle under "liveCategoryId", the
     * key requestLiveList reads.
     */
    public static CommonLiveListFragment newInstance(long categoryId, int listType) {
        CommonLiveListFragment fra = new CommonLiveListFragment();
        fra.categoryId = categoryId;
        fra.listType = listType;
        Bundle args = new Bundle();
        args.putLong("liveCategoryId", categoryId);
        fra.setArguments(args);
        return fra;
    }

    /**
     * The first call creates the adapter and gives it holderList. Later calls only notify, which
     * works because holderList stays the same object the adapter holds.
     */
    private void updateAdapter(LiveAudioInfoHolderList holderList) {
        if (adapter == null) {
            adapter = createAdapter();
            adapter.setRecordHolders(holderList);
            adapter.setFragment(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setHasMoreFooter(boolean isLast) {
        if (isLast) {
            listView.setHasMoreNoFooterView(false);
            listView.setFootViewText("没有更多内容");
        } else {
            listView.setHasMoreNoFooterView(true);
        }
    }

    private void showEmptyState() {
        // pageId still at 1 means the first page came back empty, so earlier items are cleared,
        // the footer is hidden and the no-content state is shown. A later empty page keeps the
        // list and only shows the end-of-list text.
        if (pageId == 1) {
            if (holderList != null) {
                holderList.clear();
                updateAdapter(holderList);
            }
            listView.setFooterViewVisible(View.GONE);
            onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
        } else {
            onPageLoadingCompleted(BaseFragment.PageState2.OK);
            listView.setFootViewText("没有更多内容");
        }
        listView.setHasMoreNoFooterView(false);
    }

    private void populateList(List<LiveRecordItemInfo> liveList) {
        if (liveList == null) {
            return;
        }
        // pageId 1 with an existing list means a refresh, so the old items are dropped before the
        // new page is appended.
        if (holderList == null) {
            holderList = new LiveAudioInfoHolderList(2);
        } else if (pageId == 1) {
            holderList.clear();
        }
        for (LiveRecordItemInfo item : liveList) {
            holderList.addItem(item);
        }
        updateAdapter(holderList);

    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_category_list_item;
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.live_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setNoContentTitle("暂无此类型直播，先听听其他的吧");
        titleBar = (FrameLayout) findViewById(LiveViewIds.live_title_bar);
        listView = (RefreshLoadMoreListView) findViewById(LiveViewIds.live_list_view);
        listView.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected String getPageLogicName() {
        return "";
    }

    @Override
    protected void loadData() {
        if (requesting) {
            return;
        }
        requesting = true;
        // The full-page LOADING state appears only when nothing is listed yet; refresh and
        // load-more keep the current items visible.
        if (CommonUtils.isCollectionEmpty(holderList)) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        }
        requestLiveList();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // Skipped while a request is running, so a refresh cannot reset pageId under a page load
        // that is still in flight.
        if (!requesting) {
            pageId = 1;
            loadData();
        }
    }

    @Override
    public boolean shouldTrackScroll() {
        return false;
    }

    protected HomeRecordListAdapter createAdapter() {
        // The adapter starts without data; updateAdapter passes it holderList right after
        // creation.
        HomeRecordListAdapter adapter = new HomeRecordListAdapter(getActivity(), null, listView.getRefreshableView());
        adapter.setItemClickListener(new HomeRecordListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, LiveRecordItemInfo itemInfo, int position) {
                LiveUrlUtils.routeScheme(itemInfo.itingUrl);

            }
        });
        // shouldTrackScroll returns false, so getTrackListener never creates a tracker here and
        // returns whatever trackListener already holds.
        adapter.setHeaderViewProvider((RecordExposureTracker) getTrackListener());
        return adapter;
    }

    @Override
    public void onDestroyView() {
        // The adapter is destroyed and nulled so that a recreated view gets a fresh one from
        // updateAdapter, while holderList is kept.
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        super.onDestroyView();
    }

    @Override
    protected TrackListener getTrackListener() {
        if (shouldTrackScroll() && trackListener == null && listView != null) {
            trackListener = new RecordExposureTracker(listView);
        }
        return trackListener;
    }

    protected void onLoadFailed() {
        requesting = false;
        if (!canUpdateUi()) {
            return;
        }
        listView.onRefreshComplete();
        // The error state replaces the page only when nothing is listed. If items are already
        // shown, a failed refresh or load-more just ends the refresh indicator, and since pageId
        // is unchanged the next attempt asks for the same page.
        if (CommonUtils.isCollectionEmpty(holderList)) {
            onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
            listView.setHasMore(false);
        }
    }
}
