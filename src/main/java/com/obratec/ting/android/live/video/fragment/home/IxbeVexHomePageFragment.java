/*
 * Shows a paged, pull-to-refresh list of live items for one category and opens a live room when an
 * item is tapped. initUi reads the category and live ids from the arguments and wires the list
 * view and adapter. loadData waits for the enter animation, then calls requestHomeData(true) to
 * fetch page 1 with 20 rows. pageId holds the next page to fetch and grows only after a non-empty
 * page, while loading blocks overlapping requests from refresh, load-more and the login listener.
 * The login listener is added in initUi and removed in onDestroyView, and it reloads the list when
 * login info loads.
 */
package com.obratec.ting.android.live.video.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.router.BundleRouter;
import app.callback7.ReadyListener;
import app.chat.message.LoginCallback;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.mediapath.LiveRoomFragmentUtil;
import startroom.StartRoomIntent;
import login.UserInfoManager;
import app.live.ids.LiveViewIds;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.video.R;
import com.obratec.ting.android.live.video.adapter.home.IxbeVexHomePageListAdapter;
import com.obratec.ting.android.live.video.data.model.VideoLiveCategoryItemInfo;
import com.obratec.ting.android.live.video.data.model.VideoLiveCategoryResult;
import com.obratec.ting.android.live.video.data.request.CommonRequestForIxbeVex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

public class IxbeVexHomePageFragment extends BaseFragment2 implements RefreshLoadMoreListener, IxbeVexHomePageListAdapter.RecordActionListener {

    /**
     * Filled in initUi from the arguments. They stay 0 if an argument is missing or cannot be
     * cast, and are sent as strings with each request.
     */
    private int categoryId, liveId;

    private boolean loading;

    /**
     * One-based number of the next page to request. It is reset to 1 on refresh.
     */
    private int pageId = 1;

    private RefreshLoadMoreListView listView;

    private IxbeVexHomePageListAdapter listAdapter;

    /**
     * Passed to the adapter when it is created. requestHomeData shows the full-page loading state
     * only while this list is empty.
     */
    private List<VideoLiveCategoryItemInfo> dataList;

    /**
     * The public constructor passes false for the first base argument. newInstance uses the
     * private one with true.
     */
    public IxbeVexHomePageFragment() {
        super(false, 1, null);
    }

    @SuppressLint("ValidFragment")
    private IxbeVexHomePageFragment(boolean canSiding) {
        super(canSiding, 1, null);
    }

    /**
     * Used for type 2 items: room type 1 with both the item id and its room id. Any exception from
     * routing, including the cast, is caught and only printed, so the tap then does nothing.
     */
    private void openRoomWithAnchor(Activity activity, long anchorId, long roomId) {
        try {
            StartRoomIntent startRoomIntent = new StartRoomIntent()
                    .setActivity(activity)
                    .setRoomId(roomId)
                    .setLiveId(anchorId)
                    .setRoomType(1)
                    .setPlaySource(4077);
            ((LiveActionRouter)BundleRouter.getActionRouter("live")).getFunctionAction().startLiveRoom(startRoomIntent);
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a room of type 10000 using only the item id as the live id, with no room id. Failures
     * are swallowed the same way as above.
     */
    private void openRoom(Activity activity, long recordId) {
        try {
            ((LiveActionRouter)BundleRouter.getActionRouter("live")).getFunctionAction().startLiveRoom(new StartRoomIntent()
                    .setActivity(activity)
                    .setRoomType(10000)
                    .setLiveId(recordId)
                    .setPlaySource(4077));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListView() {
        listView = (RefreshLoadMoreListView) findViewById(LiveViewIds.live_listview);
        listView.getRefreshableView().setBackgroundColor(0);
        // The gesture only triggers refresh from the top. Further pages come through onLoadMore
        // from the listener set below.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getRefreshableView().setDividerHeight(DensityUtils.dp2px(mContext, 0f));
        listView.setOnRefreshLoadMoreListener(this);
        listView.setIsShowLoadingLabel(true);
        listView.setIsRandomLabel(true);
        dataList = new ArrayList<>();
        listAdapter = new IxbeVexHomePageListAdapter(getActivity(), dataList);
        listAdapter.setListener(this);
        listView.setAdapter(listAdapter);
    }

    public static IxbeVexHomePageFragment newInstance(int categoryId, int liveId) {
        Bundle bundle = new Bundle();
        bundle.putInt("live_course_category_id", categoryId);
        bundle.putInt("live_course_live_id", liveId);
        IxbeVexHomePageFragment fragment = new IxbeVexHomePageFragment(true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Example: refresh sets pageId to 1 and clears the items. A page of 20 rows with hasMore true
     * replaces the list and moves pageId to 2, and onLoadMore then appends page 2 and moves it to
     * 3.
     */
    public void requestHomeData(boolean isRefresh) {
        if (loading) {
            return;
        }
        loading = true;
        if (isRefresh) {
            pageId = 1;
            listAdapter.clearItems();
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("categoryId", "" + categoryId);
        maps.put("liveId", "" + liveId);
        maps.put("pageId", "" + pageId);
        maps.put("pageSize", "20");
        // The full-page loading state is shown only when nothing is listed yet, so load-more does
        // not cover existing rows.
        if (dataList == null || dataList.isEmpty()) {
            onPageLoadingCompleted(BaseFragment.PageState2.LOADING);
        }
        CommonRequestForIxbeVex.getVideoLiveHomeData(maps, new ResultCallback<VideoLiveCategoryResult>() {
            @Override
            public void onSuccess(@Nullable VideoLiveCategoryResult object) {
                loading = false;
                // The page state is reset before the canUpdateUi check and loading is cleared, so
                // a detached fragment does not stay locked.
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                if (!canUpdateUi()) {
                    return;
                }
                listView.setVisibility(View.VISIBLE);
                listView.onRefreshComplete();
                if (object != null && object.rows != null && !object.rows.isEmpty()) {
                    setListData(object.rows, (pageId != 1), object.hasMore);
                    pageId ++;
                } else {
                    // An empty or null page turns off load-more. It shows the no-content state
                    // only when it was page 1 and the adapter holds nothing.
                    if (pageId == 1 && listAdapter.getCount() == 0) {
                        onPageLoadingCompleted(BaseFragment.PageState2.NOCONTENT);
                    }
                    listView.completeRefreshWithHasMore(false);
                }
            }

            @Override
            public void onError(int code, String error) {
                loading = false;
                onPageLoadingCompleted(BaseFragment.PageState2.OK);
                // The toast appears even when the UI can no longer update. An empty server message
                // is replaced by a generic network message.
                ToastUtil.showFailToast(TextUtils.isEmpty(error) ? "网络异常，请稍后再试" : error);
                if (!canUpdateUi()) {
                    return;
                }
                // A failed first load with no rows shows the network error page and disables
                // load-more. Otherwise the rows stay and load-more remains on so the same pageId
                // can be retried.
                if (pageId == 1 && listAdapter.getCount() == 0) {
                    onPageLoadingCompleted(BaseFragment.PageState2.NETWOEKERROR);
                    listView.completeRefreshWithHasMore(false);
                } else {
                    onPageLoadingCompleted(BaseFragment.PageState2.OK);
                    listView.completeRefreshWithHasMore(true);
                }
            }
        });
    }

    public void setListData(List<VideoLiveCategoryItemInfo> dataList, boolean isAppend, boolean hasMore) {
        // When isAppend is false the adapter is cleared first, so page 1 replaces rather than
        // extends the list.
        if (!isAppend) {
            listAdapter.clearItems();
        }
        listAdapter.appendItems(dataList);
        listView.completeRefreshWithHasMore(hasMore);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.drabevan_fra_list_home;
    }

    @Override
    protected String getPageLogicName() {
        return "课程直播首页";
    }

    @Override
    public int getTitleBarResourceId() {
        return LiveViewIds.live_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        try {
            // getArgument returns an Object that is cast to Integer. Any failure is printed and
            // leaves the ids at their current values.
            categoryId = (Integer) LiveRoomFragmentUtil.getArgument(this, "live_course_category_id");
            liveId = (Integer) LiveRoomFragmentUtil.getArgument(this, "live_course_live_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle("全部直播");
        initListView();
        UserInfoManager.getCurrentInstance().addListener(loginListener);
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {
        // The first request waits until the enter animation is done.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                requestHomeData(true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        requestHomeData(false);
    }

    @Override
    public void onDestroyView() {
        UserInfoManager.getCurrentInstance().removeListener(loginListener);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is pending. Otherwise it restarts from page 1 and shows the
        // refreshing indicator.
        if (loading) {
            return;
        }
        requestHomeData(true);
        listView.setRefreshing(true);
        super.onRefresh();
    }

    @Override
    public void onStatusClick(IxbeVexHomePageListAdapter.RecordHolder holder, VideoLiveCategoryItemInfo info, int position) {
        // The status control always opens a type 10000 room, whatever the item's type.
        openRoom(mActivity, info.id);
    }

    @Override
    public void onItemClick(IxbeVexHomePageListAdapter.RecordHolder holder, VideoLiveCategoryItemInfo info, int position) {
        // Type 1 opens by item id alone and type 2 also passes the room id. Any other type is
        // ignored.
        if (info.type == 1) {
            openRoom(mActivity, info.id);
        } else if (info.type == 2) {
            openRoomWithAnchor(mActivity, info.id, info.roomId);
        }
    }

    /**
     * When login info loads, loadData is posted to the UI thread, so the list reloads from page 1
     * after the animation check. Updates to login info are ignored.
     */
    private LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onLoginInfoLoaded(LoginInfoModelNew modelNew) {
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
        }

        @Override
        public void onLoginInfoUpdated(LoginInfoModelNew modelNew) {

        }
    };
}
