/*
 * Screen listing the live sessions the user has bought, loaded page by page into a pull-to-refresh
 * list. Tapping a row or its enter button opens that live room. initUi builds the list and adapter
 * and registers a login listener that reloads the first page when login info arrives;
 * onDestroyView removes it again. Refresh and load-more both go through loadPage, where a loading
 * flag keeps requests to one at a time and pageId advances only after a non-empty page. Responses
 * move the page between loading, content, empty and network-error states.
 */
package com.obratec.ting.android.live.host.fragment.paidlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.PaidLivePageListAdapter;
import com.obratec.ting.android.live.host.data.paid.PaidLiveItemInfo;
import com.obratec.ting.android.live.host.data.paid.PaidLiveListRsp;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import app.chat.message.LoginCallback;
import app.router.BundleRouter;
import app.callback7.ReadyListener;
import app.live.res.DrawableIds;
import app.live.res.ViewIds;
import live.request.LiveRoomApi;
import login.UserInfoManager;
import startroom.StartRoomIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

public class PaidLiveListFragment extends BaseFragment2 implements RefreshLoadMoreListener, PaidLivePageListAdapter.OnItemActionListener {
    private RefreshLoadMoreListView listView;
    private PaidLivePageListAdapter adapter;
    /**
     * Same list instance handed to the adapter; loadPage checks it to decide whether to show the
     * full-page loading state.
     */
    private List<PaidLiveItemInfo> items;
    /**
     * One-based index of the next page to request; reset to 1 on refresh and incremented after
     * each non-empty page.
     */
    private int pageId = 1;
    /**
     * True while a request is in flight; loadPage and onRefresh both return early while it is set.
     */
    private boolean loading;

    private final LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModelNew) {
            // The reload is posted to the UI thread because loadData leads to list and view
            // updates.
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
        }

        @Override
        public void onLoginInfoUpdated(LoginInfoModelNew loginInfoModelNew) {
        }
    };

    public PaidLiveListFragment() {
        // The public no-arg constructor disables sliding; create() uses the private variant with
        // sliding enabled.
        super(false, 1, null);
    }

    @SuppressLint("ValidFragment")
    private PaidLiveListFragment(boolean canSlide) {
        super(canSlide, 1, null);
    }

    private void openLiveRoom(Activity activity, long liveId) {
        try {
            // Any failure here, such as a missing router or a failed cast, is only printed, and
            // the tap then does nothing.
            LiveActionRouter router = (LiveActionRouter) BundleRouter.getActionRouter("live");
            router.getFunctionAction().startLiveRoom(new StartRoomIntent()
                    .setActivity(activity)
                    .setRoomType(10000)
                    .setLiveId(liveId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getPageLogicName() {
        return "我购买的直播";
    }

    private void initListView() {
        this.listView = (RefreshLoadMoreListView) findViewById(ViewIds.live_listview);
        // Transparent list background and zero-height dividers.
        this.listView.getRefreshableView().setBackgroundColor(0);
        // Pull-to-refresh works only from the top; more pages arrive through onLoadMore from the
        // refresh-load-more listener.
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.listView.getRefreshableView().setDividerHeight(DensityUtils.dp2px(mContext, 0.0f));
        this.listView.setOnRefreshLoadMoreListener(this);
        this.listView.setIsShowLoadingLabel(false);
        this.listView.setIsRandomLabel(false);
        this.items = new ArrayList();
        this.adapter = new PaidLivePageListAdapter(getActivity(), this.items);
        this.adapter.setListener(this);
        this.listView.setAdapter(this.adapter);
    }

    public static PaidLiveListFragment create() {
        return new PaidLiveListFragment(true);
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.live_title_bar;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.drabevan_fra_list_home;
    }

    @Override
    protected void initUi(Bundle bundle) {
        setTitle("我购买的直播");
        initListView();
        UserInfoManager.getCurrentInstance().addListener(this.loginListener);
    }

    @Override
    protected void loadData() {
        // Waits for the page's enter animation before the first page is requested.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                loadPage(true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        loadPage(false);
    }

    @Override
    public void onItemClick(PaidLivePageListAdapter.ItemHolder holder, PaidLiveItemInfo item, int position) {
        openLiveRoom(mActivity, item.id);
    }

    /**
     * The enter/playback button opens the room just like a tap on the row.
     */
    @Override
    public void onGotoClick(PaidLivePageListAdapter.ItemHolder holder, PaidLiveItemInfo item, int position) {
        openLiveRoom(mActivity, item.id);

    }

    @Override
    public void onDestroyView() {
        // Removing the listener here stops a later login event from reloading a destroyed view.
        UserInfoManager.getCurrentInstance().removeListener(this.loginListener);
        super.onDestroyView();
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected boolean onPrepareNoContentView() {
        setNoContentImageView(DrawableIds.live_common_icon_base_empty_xiaoya);
        setNoContentTitle("暂无购买记录");
        return false;
    }

    /**
     * When isAppend is false the adapter contents are replaced; otherwise rows are added at the
     * end. The list is then told whether more pages remain.
     */
    public void appendItems(List<PaidLiveItemInfo> list, boolean isAppend, boolean hasMore) {
        if (!isAppend) {
            adapter.clearItems();
        }
        adapter.addItems(list);
        listView.completeRefreshWithHasMore(hasMore);
    }

    @Override
    public void onRefresh() {
        if (this.loading) {
            return;
        }
        loadPage(true);
        // The indicator is switched on after the request starts; onRefresh returns earlier if a
        // load is already running.
        this.listView.setRefreshing(true);
        super.onRefresh();
    }

    public void loadPage(boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        // A refresh restarts at page 1 and empties the adapter before the request, so the
        // full-page loading state can show.
        if (refresh) {
            pageId = 1;
            adapter.clearItems();
        }

        List<PaidLiveItemInfo> items = this.items;
        // Only an empty list gets the full-page loading state; when a page is appended, the
        // existing rows stay visible.
        if (items == null || items.isEmpty()) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        }

        Map<String, String> map = new HashMap(2);
        map.put("pageId", "" + this.pageId);
        // Each request asks for 200 rows of the current page.
        map.put("pageSize", "200");

        LiveRoomApi.getPaidLiveList(map, new ResultCallback<PaidLiveListRsp>() {
            @Override
            public void onSuccess(@Nullable PaidLiveListRsp rsp) {
                // The flag is cleared before the canUpdateUi check, so a response that arrives
                // after the view is gone still lets later loads run.
                loading = false;
                onPageLoadingCompleted(BaseFragment.PageState2.OK);

                if (!canUpdateUi()) {
                    return;
                }

                listView.setVisibility(View.VISIBLE);
                listView.onRefreshComplete();

                // A null or empty page ends paging. The empty-state view appears only on the first
                // page with nothing listed.
                if (rsp == null || rsp.rows == null || rsp.rows.isEmpty()) {
                    if (pageId == 1 && adapter.getCount() == 0) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    }
                    listView.completeRefreshWithHasMore(false);
                } else {
                    // Example: with pageId 1 the rows replace the list and pageId becomes 2; the
                    // next load-more appends page 2 and moves pageId to 3.
                    appendItems(rsp.rows, pageId != 1, rsp.hasMore);
                    pageId++;
                }
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
                onPageLoadingCompleted(BaseFragment.PageState2.OK);

                // The toast shows even if the view is gone, and falls back to a generic network
                // message when the returned text is empty.
                if (TextUtils.isEmpty(message)) {
                    message = "网络异常，请稍后再试";
                }
                ToastUtil.showToast(message);

                if (!canUpdateUi()) {
                    return;
                }

                // A first-page failure with nothing listed shows the network-error page and stops
                // load-more. Otherwise the existing rows stay and load-more remains enabled, so
                // the user can retry.
                if (pageId == 1 && adapter.getCount() == 0) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                    listView.completeRefreshWithHasMore(false);
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    listView.completeRefreshWithHasMore(true);
                }
            }
        });
    }
}
