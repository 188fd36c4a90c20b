/*
 * Shows a paged list with pull-to-refresh and load-more, where the subclass supplies the list view
 * id, the adapter class, setupViews and fetchData. initUi builds the adapter by reflection, hands
 * this fragment to the list as its item-click and load-more listener, and drives the go-to-top
 * button from scrolling. loadData passes this fragment to fetchData as the callback, and onSuccess
 * or onError then update the adapter and the list footer. pageIndex is the next page to request:
 * onRefresh resets it to 1, and it grows only after a successful page that reports more data. The
 * loading flag stops overlapping fetches until a result arrives.
 */
package com.obratec.ting.android.host.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.manager.AppFlags;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.host.DimenRes2;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.model.base.ListModeBase;

import java.util.List;

import callback.ResultCallback;
import app.chat.message.StatefulClickHost;
import app.callback7.ReadyListener;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

public abstract class BaseListHaveRefreshFragment<T, K extends HolderAdapter<T>> extends BaseFragment2 implements AdapterView.OnItemClickListener, RefreshLoadMoreListener,
        ResultCallback<ListModeBase<T>> {
    protected StatefulClickHost.ClickListener gotoTopClickListener;
    protected boolean pullToRefreshEnabled;
    protected boolean loadMoreEnabled;
    protected int pageIndex;
    protected RefreshLoadMoreListView listView;
    protected K adapter;
    protected ListModeBase<T> listModel;
    protected boolean allowEmptyComplete;
    protected ResultCallback<ListModeBase<T>> preLoadCallback;
    protected ResultCallback<ListModeBase<T>> postLoadCallback;
    protected int loadedPageCount;
    protected boolean loading;
    private AbsListView.OnScrollListener scrollListener;

    protected abstract int getListViewId();

    public boolean shouldShowGotoTop() {
        return true;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // Falls back to the shared ViewIds.listview id when the subclass returns zero or a
        // negative id.
        this.listView = (RefreshLoadMoreListView) findViewById(this.getListViewId() > 0 ? getListViewId() : ViewIds.listview);
        ListView refreshableView = this.listView.getRefreshableView();
        // The top padding is the title bar height, plus the status bar height when
        // AppFlags.statusBarPadding is set. The bottom padding is the bottom bar height. With
        // clipToPadding off, rows scroll under both bars instead of being cut at the padding.
        refreshableView.setPadding(0, getResourcesSafe().getDimensionPixelOffset(DimenRes2.host_title_bar_height) + (AppFlags.statusBarPadding ? DensityUtils.getStatusBarHeight(this.mContext) : 0), 0, getResourcesSafe().getDimensionPixelSize(DimenRes2.host_bottom_bar_height));
        refreshableView.setClipToPadding(false);
        this.listView.setOnItemClickListener(this);
        this.pageIndex = 1;
        // createAdapter returns null when no supported constructor exists or construction throws,
        // so adapter can be null from here on.
        this.adapter = (K) createAdapter(getAdapterClass(), getActivity());
        // setupViews runs before the refresh and load-more flags are read below, so a subclass can
        // set pullToRefreshEnabled and loadMoreEnabled there.
        this.setupViews();
        this.listView.setAdapter(this.adapter);
        if (!this.pullToRefreshEnabled) {
            this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        if (this.loadMoreEnabled) {
            this.listView.setOnRefreshLoadMoreListener(this);
        } else {
            // Without load-more, the list is marked as having no more pages from the start and
            // shows no footer for it.
            this.listView.completeRefreshWithHasMore(false);
            this.listView.setHasMoreNoFooterView(false);
        }

        // Forwards every scroll event to scrollListener when it is set, then shows the go-to-top
        // control once the first visible row index reaches 12.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }

                if (getiGotoTop() != null && shouldShowGotoTop()) {
                    getiGotoTop().setState(firstVisibleItem >= 12);
                }

            }
        });
    }

    protected abstract void setupViews();

    @Override
    protected void loadData() {
        // A request already in flight makes this a no-op. The flag is cleared only in
        // handleLoadSuccess or onError, so a result deferred by doAfterAnimation keeps further
        // loads blocked until it runs.
        if (!this.loading) {
            // The loading page state is shown only when the list is empty, so refreshing a filled
            // list keeps its rows on screen.
            if (this.canUpdateUi() && this.adapter != null && this.adapter.getCount() == 0) {
                this.onPageLoadingCompleted(PageState2.LOADING);
            }

            this.loading = true;
            this.fetchData(this);
        }
    }

    @Override
    protected void loadDataError() {
        if (this.listView != null) {
            this.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            this.listView.setHasMoreNoFooterView(false);
        }
    }

    @Override
    protected void loadDataOk() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (this.listView != null) {
            this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    public abstract void fetchData(ResultCallback<ListModeBase<T>> resultCallback);

    @Override
    public void onSuccess(final ListModeBase<T> listModel) {
        // The result is applied only once doAfterAnimation signals ready, not directly on this
        // call.
        this.doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                handleLoadSuccess(listModel);
            }
        });
    }

    protected void handleLoadSuccess(ListModeBase<T> listModel) {
        this.loading = false;
        if (this.canUpdateUi()) {
            this.onPageLoadingCompleted(PageState2.OK);
            if (this.preLoadCallback != null && listModel != null) {
                this.preLoadCallback.onSuccess(listModel);
            }

            // Data is applied when allowEmptyComplete is set, or when the model reports a nonzero
            // total count and a maxPageId other than 0. Anything else only stops the refresh
            // indicator and returns before onDataLoaded.
            if (allowEmptyComplete || listModel != null && listModel.getTotalCount() != 0
                    && !(listModel.getMaxPageId() == 0)) {
                if (listModel != null && listModel.getList() != null && !listModel.getList().isEmpty()) {
                    // The first non-empty result is kept as the shared model, and later pages
                    // merge their paging fields into it.
                    if (this.listModel == null) {
                        this.listModel = listModel;
                    }

                    // Page 1 means a fresh load or refresh, so the old rows are dropped before the
                    // new ones are added.
                    if (this.pageIndex == 1 && this.adapter != null) {
                        this.adapter.clearData();
                    }

                    this.listModel.updateListModeBaseParams(listModel);
                    if (this.postLoadCallback != null) {
                        this.postLoadCallback.onSuccess(listModel);
                    }

                    if (this.adapter != null) {
                        this.adapter.addData(listModel.getList());
                    }

                    if (this.pageIndex == 1) {
                        this.listView.getRefreshableView().setSelection(0);
                    }

                    boolean mayHasMore;
                    // A maxPageId of -1 switches to count-based paging. For example, pageSize 20,
                    // pageIndex 2 and totalCount 50 gives 40 < 50, so there are more pages.
                    // Otherwise maxPageId 5 with pageIndex 5 means no more pages.
                    if (listModel.getMaxPageId() == -1) {
                        mayHasMore = listModel.getPageSize() * this.pageIndex < listModel.getTotalCount();
                    } else {
                        mayHasMore = listModel.getMaxPageId() > this.pageIndex;
                    }

                    if (mayHasMore) {
                        this.listView.completeRefreshWithHasMore(true);
                        // pageIndex only advances here, so the next onLoadMore requests the
                        // following page. loadedPageCount counts the pages that advanced it.
                        ++this.pageIndex;
                        ++this.loadedPageCount;
                    } else {
                        this.listView.completeRefreshWithHasMore(false);
                        this.onPageLoadingCompleted(PageState2.OK);
                        this.onNoMoreData();
                    }
                } else {
                    // An empty page on an empty adapter shows the no-content state. On a filled
                    // adapter it only marks the end of the list.
                    if (this.adapter.getData() == null || this.adapter.getData().isEmpty()) {
                        this.onPageLoadingCompleted(PageState2.NOCONTENT);
                        this.listView.onRefreshComplete();
                    } else {
                        this.listView.completeRefreshWithHasMore(false);
                    }

                    if (this.postLoadCallback != null) {
                        this.postLoadCallback.onSuccess(listModel);
                    }
                }
            } else {
                this.listView.onRefreshComplete();
                return;
            }

            this.onDataLoaded(listModel);
        }
    }

    /**
     * 加载完成
     *
     * @param data 数据
     */
    protected void onDataLoaded(ListModeBase data) {
    }

    public void onNoMoreData() {
    }

    protected abstract Class<K> getAdapterClass();

    @Override
    public void onError(int errorNo, String errorMsg) {
        // postLoadCallback hears about errors even when the UI cannot update, but preLoadCallback
        // only does when canUpdateUi() is true.
        if (this.postLoadCallback != null) {
            this.postLoadCallback.onError(errorNo, errorMsg);
        }

        this.loading = false;
        if (this.canUpdateUi()) {
            if (this.preLoadCallback != null) {
                this.preLoadCallback.onError(errorNo, errorMsg);
            }

            // A failed first page clears the list and shows the network-error state. A failed
            // later page keeps the rows, shows the message as a toast and leaves pageIndex
            // unchanged, so the next load-more asks for the same page.
            if (this.pageIndex == 1) {
                if (this.adapter != null) {
                    this.adapter.clearData();
                }

                this.listView.completeRefreshWithHasMore(true);
                this.listView.setHasMoreNoFooterView(false);
                this.onPageLoadingCompleted(PageState2.NETWOEKERROR);
            } else {
                ToastUtil.showToast(errorMsg);
                this.listView.completeRefreshWithHasMore(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The go-to-top click listener is removed while paused. onMyResume and
        // setUserVisibleHint(true) add it back.
        if (this.getiGotoTop() != null) {
            this.getiGotoTop().removeOnClickListener(this.gotoTopClickListener);
        }

    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        if (this.getiGotoTop() != null) {
            this.getiGotoTop().addOnClickListener(this.gotoTopClickListener);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes handleLoadSuccess clear the adapter and scroll to the top when
        // the data arrives.
        this.pageIndex = 1;
        if (this.listView != null) {
            this.listView.setFooterViewVisible(View.VISIBLE);
        }

        this.loadData();
    }

    @Override
    public void onLoadMore() {
        this.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment and the adapter from the list view, which can outlive this call.
        if (this.listView != null) {
            this.listView.setOnRefreshLoadMoreListener(null);
            this.listView.setOnItemClickListener(null);
            this.listView.setAdapter(null);
        }

    }

    /**
     * Tries three constructor shapes in order: (Context, List), then (Context, List, BaseFragment)
     * with this fragment, then (MainActivity, List). Each gets a null list. Any exception,
     * including a missing third constructor, is swallowed and yields null.
     */
    private HolderAdapter<T> createAdapter(Class<K> adapterType, Context context) {
        HolderAdapter adapter = null;

        try {
            try {
                adapter = (HolderAdapter) adapterType.getDeclaredConstructor(Context.class, List.class).newInstance(context, null);
            } catch (NoSuchMethodException noContextConstructor) {
                try {
                    adapter = (HolderAdapter) adapterType.getDeclaredConstructor(Context.class, List.class, BaseFragment.class).newInstance(context, null, this);
                } catch (NoSuchMethodException noFragmentConstructor) {
                    adapter = (HolderAdapter) adapterType.getDeclaredConstructor(MainActivity.class, List.class).newInstance(context, null);
                }
            }
        } catch (Exception ignored) {
        }

        return adapter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.getiGotoTop() != null) {
            this.getiGotoTop().addOnClickListener(this.gotoTopClickListener);
        }

    }

}
