/*
 * Drives a scrollable home list of live rooms: it reads launch arguments, builds a pull-to-refresh
 * list, and wires an adapter whose clicks, long presses, banner taps and removals become scheme
 * routing and trace events. Scroll callbacks keep a scroll state and visible bounds. These decide
 * which rows play dynamic covers, when exposure is traced, and whether a floating copy of the
 * channel tab is shown. Lifecycle calls, a tab-switch broadcast and fragment-stack changes feed
 * the fragmentVisible LiveData, which gates a recommended-anchor dialog. They also feed the
 * mHidden flag, whose changes start the automatic room-join flow.
 */
package com.obratec.ting.android.calravio.fragment.homepage;

import android.content.IntentFilter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.config3.SchemeConfig;
import live.autojoin.AutoJoinRoomHelper;
import live.autojoin.LiveHomePageCallback;
import broadcast.LocalBroadcastHelper;
import app.util.arraymap.ArrayMap2;
import app.abtest.ConfigCenterImpl;
import kotlin.Unit;
import live.audience.tracking.RecordExposureTracker;
import app.live.widget.TrackState;
import app.mediapath.ManageFragmentHelper;
import kotlin.jvm.functions.Function0;
import live.home.popup.LiveRecordItemCallback;
import homeloader.LiveHomeDataLoader;
import hometab.ParentTabController;
import app.listview.ListViewUtil;
import app.resources4.LiveViewIds;
import app.navigation.LiveUrlUtils;
import live.openroom.animation.OpenRoomAnimationManager;
import live.player.PlaySourceUrls;
import app.live.room.RoomCoreManager;
import app.async.TaskScheduler;
import cylenia.SessionCallback;
import uihelper.SkeletonLayoutFactory;
import text.span.ObjectStore;
import app.fragment2.TabFragmentManager;
import app.nordador.ToastHelper;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.framework.fragment.ManageFragment;
import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.XmLottieAnimationView;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.negativefeedback.LiveNegativeFeedbackManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveWebUtil;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.live.common.view.viewpager.AutoScrollViewPager;
import com.obratec.ting.android.live.host.data.LiveRecommendAnchor;
import com.obratec.ting.android.live.host.fragment.AbsUserTrackFragment;
import com.obratec.ting.android.live.host.fragment.morelive.LiveRecommendAnchorDialog;
import com.obratec.ting.android.live.host.fragment.morelive.RecommendAnchorStore;
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment;
import com.obratec.ting.android.calravio.adapter.HomeRecordListAdapter;
import com.obratec.ting.android.calravio.adapter.home.HomeChannelHolder9160;
import com.obratec.ting.android.calravio.adapter.home.HomeChannelRecyclerAdapter9160;
import com.obratec.ting.android.calravio.adapter.home.web.WebTabRegistry;
import com.obratec.ting.android.calravio.data.model.home.HotModule;
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList;
import com.obratec.ting.android.calravio.data.model.home.LiveRecordItemInfo;
import com.obratec.ting.android.calravio.view.home.LiveHomePageRoomItemView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as listener for the adapter's channel and record callbacks, the managed fragment stack and
 * the auto-join helper, so all of them call back into the shared fields declared below.
 */
public abstract class LiveHomePageUiFragment extends AbsUserTrackFragment implements View.OnClickListener,
        ManageFragment.StackChangeListener, HomeChannelRecyclerAdapter9160.OnChannelClickListener, LiveHomePageCallback, LiveRecordItemCallback, SessionCallback {

    /**
     * Row type whose holders carry room cards; findFirstRecordItem and trackExposure read info
     * items only from holders of this type.
     */
    private static final int LIVE_ITEM_TYPE = 0;
    /**
     * Height in dp of the network error view placed in mHeaderLayout; dp2px converts it, so 250 dp
     * becomes 750 px at density 3.
     */
    private static final int DISPLAY_NO_NET_HEIGHT = 250;
    /**
     * Delay in ms before the join is handed to the helper when, for action 1, the page's left edge
     * is still at or left of zero.
     */
    private static final long AUTO_JOIN_DELAY = 600;
    /**
     * Delay in ms between the awaited first cover reporting its bitmap and the saved join task
     * running again.
     */
    private static final long AUTO_JOIN_DELAY_ENSURE = 300;
    /**
     * Delay in ms after the list settles before exposure is traced; a touch scroll removes the
     * pending task, so only a rest of at least this long produces a trace.
     */
    private static final long SCROLL_EXPOSE_DELAY = 500;

    private static final String KEY_PLAY_SOURCE = "play_source";
    private static final String KEY_SHOW_TITLE = "show_title";
    /**
     * Argument key read as the initial category; only values above zero replace mCurrentLiveType.
     */
    private static final String KEY_RECOM_PLAY_SOURCE = "live_home_page_selected_category_id";

    protected boolean mShowTitle = false;                   // 是否显示TitleBar
    protected boolean mStartedOnce = false;
    /**
     * Makes page-view and page-exit traces alternate: trackPageView sets it, trackPageExit clears
     * it, and each is skipped when the flag already has its target value.
     */
    private boolean mIsAutoTracked;
    /**
     * Set after the first home-card report, so trackHomeKapian reports at most once per instance.
     */
    private boolean mHomeCardTracked = false;
    protected boolean mIsRefreshing = false;
    private LiveNegativeFeedbackManager mLiveNegativeFeedbackManager;

    protected int mPlaySource;                              // 播放来源
    /**
     * Shared data model of the page; the floating tab holder gets this same list, and
     * findFirstRecordItem, indexOfItemType, isRecordEmpty and trackExposure scan it.
     */
    protected final LiveAudioInfoHolderList recordList = new LiveAudioInfoHolderList(2); //新首页数据
    protected HotModule hotModule;
    protected int mPageNum = 1;

    /**
     * Both auto-join paths, joinRoom and tryAutoJoinRoom, stop unless this still equals its
     * default 10000.
     */
    protected int mCurrentLiveType = 10000;                 // 当前选中的直播类别
    protected String mTabName = "推荐";
    protected boolean mIsPageOnTop = true;                  // 本层fragment是否显示在外层
    /**
     * When true, the recommend dialog observation, the floating top tab, page-view, page-exit and
     * home-card traces are skipped, and trace names switch to the category-list values.
     */
    protected boolean mIsInViewPager = false;               // 看这个fragment是否处于viewpager之中
    protected boolean mIsInHomeLiveTab = true;              // 当前是否位于直播tab内
    protected View noContentView;
    protected View networkErrorView;

    /**
     * When set, onPageLoadingCompleted clears the adapter's dynamic cover cache before it handles
     * the load state.
     */
    protected boolean emptyRoomContent = false;

    // 顶部分类标识
    protected HomeChannelHolder9160 topChannelHolder;
    protected boolean mIsRecordVisible = false;
    protected boolean mIsRefreshPending = false;

    // 推荐主播弹窗相关
    private boolean mHasShowRecommendDialog = false;

    /**
     * One-shot task run at the next idle scroll state and then cleared; hideTopCategoryTab also
     * drops it when a floating tab holder exists.
     */
    protected Runnable idleTask;

    public LiveHomePageUiFragment() {
        super(false, 1, null);
    }

    public void setRecordVisible(boolean shown) {
        this.mIsRecordVisible = shown;
    }

    /**
     * When true, an OK load state hides both placeholder views before the base class handles it.
     */
    protected boolean showErrorPlaceholder;

    // 当前滑动状态
    protected int scrollState;

    private View loadingView;
    private XmLottieAnimationView lottieAnimationView;

    @Override
    public int getContainerLayoutId() {
        return R.layout.calravio_fra_list;
    }

    @Override
    protected View getLoadingView() {
        // The skeleton is sized to the whole screen, not to the list area.
        int height = DensityUtils.getScreenHeight(getActivity());
        int width = DensityUtils.getScreenWidth(getActivity());
        return SkeletonLayoutFactory.createSkeletonView(getActivity(), width, height);
    }

    @Override
    protected View getNoContentView() {
        // Inflated once and cached; attachToRoot is false, so the caller decides where the view is
        // placed.
        if (noContentView == null) {
            noContentView = LayoutInflater.from(getContext())
                    .inflate(R.layout.calravio_homepage_no_content_layout, mHeaderLayout, false);
        }
        return noContentView;
    }

    /**
     * Footer container of the list; the network error view is added into it on the first network
     * failure.
     */
    protected LinearLayout mHeaderLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or non-positive play source falls back to 4005, so an argument of 0 becomes
        // 4005; with no arguments at all, mPlaySource keeps its field default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.mPlaySource = bundle.getInt(KEY_PLAY_SOURCE, 4005);
            mIsInViewPager = bundle.getBoolean("IN_VIEWPAGER", false);
            if (mIsInViewPager) {
                // The tab name from the arguments is used only inside a view pager; otherwise the
                // field default stays.
                mTabName = bundle.getString("KEY_TAB_NAME", "热门");
            }
            mShowTitle = bundle.getBoolean(KEY_SHOW_TITLE, false);
            if (mPlaySource <= 0) {
                mPlaySource = 4005;
            }

            // The -1 default marks an absent value: 0 keeps 10000, while 12 selects category 12.
            int selectedCategory = bundle.getInt(KEY_RECOM_PLAY_SOURCE, -1);
            if (selectedCategory > 0) {
                this.mCurrentLiveType = selectedCategory;
            }

            Logger.i("LiveHomePageUiFragment-PlaySource-", mPlaySource + "");
            Logger.i("LiveHomePageUiFragment-segmentId-", selectedCategory + "");
            Logger.i("LiveHomePageUiFragment-mCurrentLiveType-", mCurrentLiveType + "");
        }
        // Listens for tab-switch broadcasts from creation on; onDestroyView unregisters the
        // receiver.
        LocalBroadcastHelper.getInstance(getContext()).registerReceiver(liveTabSwitchReceiver, new IntentFilter("com.obratec.ting.android.action.LIVE_TAB_SWITCH"));
        // Must run after the arguments are read, because observation is skipped when
        // mIsInViewPager is true.
        observeRecommendAnchors();
    }

    /**
     * Shows the dialog only for a non-empty list; following an anchor from it calls onRefresh, and
     * a trace lists the shown anchor ids.
     */
    private void showRecommendDialog(List<LiveRecommendAnchor> list) {
        if (list != null && !list.isEmpty()) {
            LiveRecommendAnchorDialog dialog = LiveRecommendAnchorDialog.create("liveAudio", list);
            dialog.setFollowCallback(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    LiveHomePageUiFragment.this.onRefresh();
                    return null;
                }
            });
            dialog.show(getChildFragmentManager(), "LiveRecommendAnchorDialog");
            // A dash goes before every id except the first, since the builder is empty only then;
            // uids 11, 22 and 33 give 11-22-33.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(builder)) {
                    builder.append("-");
                }
                builder.append(list.get(i).getUid());
            }

            new ZalviDorManager.TraceBuilder()
                    .setMetaId(53393)
                    .setServiceId("dialogView")
                    .put("currPage", "liveAudio")
                    .put("anchorId", builder.toString())
                    .createTrace();

            Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-showRecommendDialog");
        } else {
            Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-showRecommendDialog-数据为null，不展示");
        }
    }

    private void observeRecommendAnchors() {
        if (mIsInViewPager) {
            return;
        }
        // Observing with the fragment as owner ties delivery to its lifecycle; a value that
        // arrives while the page is hidden or another dialog is up is retried through
        // recommendGuideTask every 3 seconds.
        RecommendAnchorStore.getInstance()
                .getAnchorsLiveData()
                .observe(this, new Observer<List<LiveRecommendAnchor>>() {
                    @Override
                    public void onChanged(List<LiveRecommendAnchor> list) {
                        Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-observe");
                        if (list != null && !list.isEmpty()) {
                            Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-observe，有数据");
                            // 在首页可见，且可以弹窗，则弹窗
                            if (fragmentVisible.getValue() != null && fragmentVisible.getValue() && !ViewUtil.haveDialogShowing(getActivity())) {
                                Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-observe，showRecommendDialog");
                                showRecommendDialog(list);
                            } else {
                                Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-observe，不满足显示条件，继续延迟");
                                TaskScheduler.postMainDelayed(recommendGuideTask, 3_000);
                            }
                        } else {
                            Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-observe，没数据");
                        }
                    }
                });
    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }

    @Override
    public void onPageLoadingCompleted(BaseFragment.PageState2 pageState) {
        if (emptyRoomContent && adapter != null) {
            LiveHomePageRoomItemView.log("页面加载完成，但没有房间内容");
            adapter.clearDynamicCache2();
        }

        if (pageState == BaseFragment.PageState2.OK) {
            if (showErrorPlaceholder) {
                ViewUtils.hideViews(noContentView, networkErrorView);
            }
            super.onPageLoadingCompleted(pageState);
            return;
        }

        // Reports OK first so the base class leaves the list in place for the placeholder handling
        // below.
        super.onPageLoadingCompleted(BaseFragment.PageState2.OK);

        if (pageState == BaseFragment.PageState2.NOCONTENT) {
            super.onPageLoadingCompleted(pageState);
            Logger.i("live主页", "直接使用父类方式显示加载错误页");
        } else if (pageState == BaseFragment.PageState2.NETWOEKERROR) {
            // Created once and added to the footer container at 250 dp; later network errors only
            // toggle its visibility.
            if (networkErrorView == null) {
                networkErrorView = getNetworkErrorView();
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, DISPLAY_NO_NET_HEIGHT)
                );
                // Relies on mHeaderLayout, which initListView sets up.
                mHeaderLayout.addView(networkErrorView, lp);
            }

            // Hides the no-content view so that only one placeholder shows.
            ViewUtils.hideViews(noContentView);
            ViewUtils.showViews(networkErrorView);
        }
    }

    /**
     * Passes -1 as the action; when the hidden value does not change, maybeAutoJoin ignores it
     * because it reacts only to action 5.
     */
    protected void setFeedHidden(boolean hidden) {
        updateFeedHidden(hidden, -1);
    }

    /**
     * Only a real change of mHidden reaches applyHiddenChange; a repeated value goes to
     * maybeAutoJoin. With mHidden true, a call with hidden false tries to join. A second call with
     * hidden false and action 1 does nothing.
     */
    protected void updateFeedHidden(boolean hidden, int action) {
        Logger.d("qmc_test24", "onFeedPageHideChange  hidden " + hidden);

        if (mHidden != hidden) {
            // applyHiddenChange runs before mHidden is updated, so during that call the field
            // still holds the old value.
            applyHiddenChange(hidden, action);
            mHidden = hidden;
        } else {
            maybeAutoJoin(hidden, action);
        }
    }

    @Override
    public void onMyResume() {
        // Set before super.onMyResume, so the base class already sees this value during its
        // resume.
        tabIdInBugly = 38337;
        super.onMyResume();

        if (trackListener != null) {
            trackListener.onVisibleChanged(true);
        }
        // Visibility is recomputed before the adapter resumes, so the dialog observer sees the new
        // state first.
        updateVisibleState();
        resumeRecordList();

        if (adapter != null && listView != null) {
            adapter.onScrollFling(listView.getRefreshableView());
        }

        // An exposure missed while paused is traced once on resume; onPause sets the flag.
        if (pendingExposure) {
            Logger.i("LiveHomePageUiFragment", "埋点test" + mTabName + "  曝光-mOnPause");
            trackExposure();
            pendingExposure = false;
        }

        trackPageView();
        // Feeds the current real visibility into the hidden flag, which may start auto-join.
        setFeedHidden(!isRealVisable());
    }

    /**
     * Called from onPause, onDestroyView and when setUserVisibleHint reports the page hidden;
     * resumeRecordList undoes it.
     */
    protected void pauseRecordList() {
        if (adapter != null) {
            adapter.onDetached();
        }
    }

    private void resumeRecordList() {
        if (adapter != null) {
            adapter.onAttached();
        }
    }

    public void setDialogShown(boolean shown) {
        mHasShowRecommendDialog = shown;
    }

    /**
     * Counterpart of addManageListener; both do nothing unless the main activity exists and its
     * ManageFragment is added.
     */
    protected void removeManageListener() {
        MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
        if (mainActivity != null
                && mainActivity.getManageFragment() != null
                && mainActivity.getManageFragment().isAdded()) {
            mainActivity.getManageFragment().removeStackChangeListener(this);
        }
    }

    protected void updateVisibleState() {
        // The page counts as visible only when all three hold; a page that is on top and really
        // visible but has another bottom tab selected posts false.
        fragmentVisible.setValue(mIsInHomeLiveTab && isRealVisable() && mIsPageOnTop);
        Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-updateFragmentVisible ："
                + "isInHomeLiveTab："
                + mIsInHomeLiveTab
                + "  isRealVisable："
                + isRealVisable()
                + "   isThisPageInTop:"
                + mIsPageOnTop);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping usually makes isRealVisable false, so the dialog gate closes.
        updateVisibleState();
    }

    /**
     * Shows or hides a floating copy of the channel tab above the list. Hiding acts only when that
     * copy exists and is not already gone, and then moves the tab back into its list row. Showing
     * builds the holder on first use under the title bar, and later re-parents the tab and makes
     * it visible.
     */
    protected void updateTopCategoryTab(boolean show) {
        Logger.d("qmc_home", "updateHomeTopCategoryTab show " + show);
        if (getView() == null || mIsInViewPager) {
            return;
        }

        // The shown state is stored in the registry before any early return below, so it follows
        // every call.
        WebTabRegistry.setTopTabShown(show);

        // 不显示悬浮tab
        if (!show) {
            // Returning early avoids repeating the move on every scroll callback while the
            // floating tab is already gone.
            if (topChannelHolder == null || topChannelHolder.getRootView().getVisibility() == View.GONE) {
                return;
            }
            Logger.d("qmc_home", "updateHomeTopCategoryTab 2");
            app.ui.util.ViewUtils.setVisibilityAll(View.GONE, topChannelHolder.getRootView());
            HomeChannelHolder9160.moveTabToListView(hashCode());
            return;
        } else if (topChannelHolder == null) {
            Logger.d("qmc_home", "updateHomeTopCategoryTab 3");
            LayoutInflater inflater = LayoutInflater.from(BaseApplication.getMainActivity());
            View root = inflater.inflate(R.layout.liveaudi_home_newchannel, null);
            topChannelHolder = new HomeChannelHolder9160(root, false, hashCode());

            View titleBar = findViewById(LiveViewIds.live_title_bar);
            ViewGroup rootLayout = (ViewGroup) getView();
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The top margin equals the title bar's measured height, so the floating tab sits just
            // below it.
            int topMargin = titleBar.getMeasuredHeight();
            lp.topMargin = topMargin;
            rootLayout.addView(topChannelHolder.getRootView(), lp);
            // The holder shares recordList with the page, so it reads the same channel data.
            topChannelHolder.setAudioInfo(recordList);
            topChannelHolder.bindAdapter();
        } else {
            Logger.d("qmc_home", "updateHomeTopCategoryTab 4");
            topChannelHolder.addTabToParent(topChannelHolder.getRootView());
            app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, topChannelHolder.getRootView());
        }
    }

    /**
     * INVISIBLE keeps the floating root's layout space and is not GONE, so a later hide in
     * updateTopCategoryTab still proceeds to move the tab back into the list.
     */
    protected void hideTopCategoryTab() {
        if (topChannelHolder != null) {
            app.ui.util.ViewUtils.setVisibilityAll(View.INVISIBLE, topChannelHolder.getRootView());
            idleTask = null;
        }
    }

    private void initListView() {
        // mHeaderLayout是holder9160 parent
        mHeaderLayout = (LinearLayout) mInflater.inflate(R.layout.calravio_layout_home_header, listView, false);

        listView = (RefreshLoadMoreListView) findViewById(LiveViewIds.live_listview);
        listView.setClipChildren(false);
        listView.setClipToPadding(false);

        // Only pull-from-start refresh; loading more is started by the view renderer below.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshLoadMoreListener(this);
        // Added as a footer view, so mHeaderLayout sits after all adapter rows.
        listView.getRefreshableView().addFooterView(mHeaderLayout);
        listView.setIsShowLoadingLabel(false);
        listView.setIsRandomLabel(false);

        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.bottomMargin = 0;
        }

        // createAdapter reads listView, so it must run after listView is assigned above.
        adapter = createAdapter();
        adapter.setFragment(this);
        adapter.setCoverDisplayListener(this);
        adapter.setSourceInfo(mTabName, mCurrentLiveType);

        // Calling getTrackListener here also creates the exposure tracker now that listView
        // exists.
        if (getTrackListener() != null) {
            getTrackListener().onTrackIdGenerated(mTabName);
        }

        // After any data set change the scroll state is forced back to idle, so handleCoverIdle
        // can pick covers again.
        adapter.setDataSetChangedCallback(() -> resetScrollState());

        adapter.setViewRenderer(new HomeRecordListAdapter.ViewRenderer() {
            @Override
            public void getView(int position, View convertView, ViewGroup parent) {
                // Prefetch is off unless the remote config flag is true; the flag is read on every
                // row bind.
                boolean autoLoad = ConfigCenterImpl.getInstance().getBoolOrDefault("live", "live_home_tab_auto_load", false);
                if (autoLoad && recordList.size() > 0) {
                    int total = recordList.size();
                    int itemViewType = adapter.getItemViewType(position);
                    int visibleLastIndex = listView.getRefreshableView().getLastVisiblePosition();
                    int visibleFirstIndex = listView.getRefreshableView().getFirstVisiblePosition();

                    // Load more fires when exactly eight positions remain after the last visible
                    // one: total 30 with last visible 21 gives 30 - 1 - 21 = 8. The total counts
                    // holders in recordList, while the index is a list position.
                    Logger.i("LiveHomePageUiFragment",
                            "GetViewListener：total：" + total + "  position:" + position + "   itemViewType:" + itemViewType
                                    + "   lastVisiblePosition:" + visibleLastIndex + "   firstVisiblePosition:"
                                    + visibleFirstIndex);

                    // 在倒数第8个位置
                    if (total - 1 - visibleLastIndex == 8) {
                        Logger.i("LiveHomePageUiFragment",
                                "GetViewListener-预加载：total：" + total + "  position:" + position + "   itemViewType:" + itemViewType
                                        + "   lastVisiblePosition:" + visibleLastIndex + "   firstVisiblePosition:"
                                        + visibleFirstIndex);
                        // The check is an equality, so binds at other distances never load;
                        // several binds at distance eight each call onLoadMore.
                        onLoadMore();
                    }
                }
            }
        });

        adapter.setAdapterCallback(new HomeRecordListAdapter.AdapterCallback() {
            @Override
            public void onDataChanged() {
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(100047)
                        .setServiceId("slipPage")
                        .createTrace();
            }

            @Override
            public void onItemCleared(@NonNull LiveRecordItemInfo infoItem) {
                // Anchor id is presideId for bizType 5 when presideId is positive, else uid;
                // bizType 5 with presideId 0 falls back to uid. The other traces in this class use
                // the same rule.
                long id = infoItem.bizType == 5 && infoItem.presideId > 0 ? infoItem.presideId
                        : infoItem.uid;
                Map<String, String> traceMap = TraceProps.createSlipPageTraceProps(
                        infoItem.getXmRequestId(),
                        String.valueOf(infoItem.roomId));

                // Positions in traces are 1-based, so indexOfList 0 is sent as 1 in both
                // livePosition and positionNew; category pages and the home page use different
                // meta ids and currPage values.
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(mIsInViewPager ? 52110 : 52111)
                        .setServiceId("slipPage")
                        .put("currPage", mIsInViewPager ? "liveCategoryList" : "liveAudio")
                        .put("tabId", String.valueOf(infoItem.currentTypeId))
                        .put("tabName", infoItem.currentTypeName)
                        .put("livePosition", String.valueOf((infoItem.indexOfList + 1)))
                        .put("roomId", String.valueOf(infoItem.roomId))
                        .put("liveId", String.valueOf(infoItem.id))
                        .put("anchorId", String.valueOf(id))
                        .put("liveRoomType", String.valueOf(infoItem.bizType))
                        .put("tagName", String.valueOf(infoItem.labelName))
                        .put("liveTagType", String.valueOf(infoItem.labelType))
                        .put("rewardName", String.valueOf(infoItem.showLabelType))
                        // 增加positionNew参数，位置从1开始计数
                        .put("positionNew", String.valueOf(infoItem.indexOfList + 1))
                        .put("rec_src", String.valueOf(infoItem.recSrc))
                        .put("rec_track", String.valueOf(infoItem.recTrack))
                        .put("ubtTraceId", String.valueOf(infoItem.ubtTraceId))
                        .putAll(traceMap)
                        .createTrace();

            }
        });

        // The adapter calls handleCoverIdle through its delayed callback with a 200 ms delay.
        adapter.setDelayedCallback(this::handleCoverIdle, 200L);
        listView.setAdapter(adapter);

        // Sets the title after the list is configured.
        setTitle("直播");
    }

    /**
     * live tab 切换状态广播事件
     */
    private final BroadcastReceiver liveTabSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }

            // Only an Integer viewId extra is used; any other type leaves the tab state untouched.
            Object viewIdExtra = extras.get("viewId");
            if (viewIdExtra instanceof Integer) {
                int viewId = (Integer) viewIdExtra;
                mIsInHomeLiveTab = (viewId == TabFragmentManager.homePageTabId);

                updateVisibleState();
                // The feed counts as shown only when the live tab is selected, the page is really
                // visible and the managed stack is empty. Action 5 is the one value that lets an
                // unchanged shown state still retry auto-join in maybeAutoJoin.
                updateFeedHidden(!(mIsInHomeLiveTab && (isRealVisable() && (ManageFragmentHelper.getStackCount() <= 0))), 5);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Repeated taps that the debouncer rejects are dropped.
        if (!ClickDebouncer.getInstance().onClick(v)) {
            return;
        }

        int id = v.getId();
        if (id == HostResourceIds.back_btn) {
            finish();
        }
    }

    @Override
    protected void loadData() {
        if (listView != null) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!canUpdateUi() || mIsInViewPager) {
                        return;
                    }

                    LiveHomeDataLoader.INSTANCE.request(null);
                }
            }, 1500);
        }
    }

    /**
     * Built with this page as its callback; tryAutoJoinRoom hands the final join step to it.
     */
    protected AutoJoinRoomHelper autoJoinHelper = new AutoJoinRoomHelper(this);
    protected Runnable autoJoinWhenListReady;               // 无数据时，准备请求后的自动进房使用
    protected Runnable autoJoinWhenCoverReady;              // 第一个房间未展示出来时，展示后使用自动进房

    /**
     * Picks dynamic covers only while the list is idle. It prefers the bounds saved by the last
     * moving scroll callback and otherwise measures the current window, so the adapter gets the
     * first and last fully visible positions either way.
     */
    protected void handleCoverIdle() {
        LiveHomePageRoomItemView.log("滑动 Idle 状态回调，handleDynamicRecordCoverIdle()，adapter("
                + adapter + ")，listView(" + listView + ")");
        if (adapter != null && listView != null) {
            LiveHomePageRoomItemView.log("滑动 Idle 状态回调，handleDynamicRecordCoverIdle()，scrollState("
                    + scrollState + ")");
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (bounds != null) {
                    adapter.pickRandomDynamicCover(listView.getRefreshableView(),
                            bounds.getFirstCompletelyVisiblePosition(), bounds.getLastCompletelyVisiblePosition());
                    return;
                }
                // 没有滑动记录时按当前可见区域计算
                int firstVisiblePosition = listView.getRefreshableView().getFirstVisiblePosition();
                // The count is last minus first, so first 3 and last 7 give 4.
                int visibleCount = listView.getRefreshableView().getLastVisiblePosition() - firstVisiblePosition;
                ListViewUtil.VisibleInfoBounds current = ListViewUtil.computeVisibleBounds(
                        listView.getRefreshableView(), firstVisiblePosition, visibleCount);
                adapter.pickRandomDynamicCover(listView.getRefreshableView(),
                        current.getFirstCompletelyVisiblePosition(), current.getLastCompletelyVisiblePosition());
            }
        }
    }

    @Override
    public void onScrollStateChangedExtra(View view, int scrollState) {
        Logger.d("LiveHomePageUiFragment", "onScrollStateChanged, scrollState = " + scrollState);
        LiveHomePageRoomItemView.log("onScrollStateChanged(" + scrollState + ")");
        this.scrollState = scrollState;

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (idleTask != null) {
                idleTask.run();
                // Cleared after running, so the task fires once.
                idleTask = null;
            }
            attachAdapterToList();
            handleCoverIdle();

            // onListViewScrolled removes this task when a touch scroll starts, so quick successive
            // scrolls produce one trace.
            TaskScheduler.postMainDelayed(exposeTask, SCROLL_EXPOSE_DELAY);
        }
    }

    // 当前可视列表情况记录
    private ListViewUtil.VisibleInfoBounds bounds;

    /**
     * Resets covers the adapter tracks for scrolling before new ones are picked in
     * handleCoverIdle.
     */
    private void attachAdapterToList() {
        if (adapter != null && listView != null) {
            adapter.resetScrollCovers(listView.getRefreshableView());
        }
    }

    /**
     * Replaces any earlier idle task; it runs at the next idle scroll state, not at once.
     */
    public void setIdleTask(Runnable runnable) {
        this.idleTask = runnable;
    }

    @Override
    public void onListViewScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (SchemeConfig.debugMode) {
            Logger.d("LiveHomePageUiFragment",
                    "onScroll, firstVisibleItem = " + firstVisibleItem + ", visibleItemCount = " + visibleItemCount + ", totalItemCount = " + totalItemCount);
        }

        // State 1 is the touch-scroll state of AbsListView.OnScrollListener.
        if (scrollState == 1) {
            TaskScheduler.removeMain(exposeTask);
        }

        if (WebTabRegistry.getTabPosition() >= 0) {
            // With the tab at position 2, a first visible item of 3 shows the floating tab and 2
            // hides it; a negative registered position makes it invisible instead.
            boolean shouldShowOpt2Tab = firstVisibleItem > WebTabRegistry.getTabPosition();
            updateTopCategoryTab(shouldShowOpt2Tab);
        } else {
            hideTopCategoryTab();
        }

        // 对可见 item 进行分析
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            handleVisibleItems(view, firstVisibleItem, visibleItemCount);
        }

        // Any open negative feedback popup is dismissed as soon as the list scrolls.
        if (mLiveNegativeFeedbackManager != null) {
            mLiveNegativeFeedbackManager.dismiss(true);
        }
    }

    /**
     * Stores the bounds that handleCoverIdle later reuses, then stops covers at the partly visible
     * indices the utility returns.
     */
    private void handleVisibleItems(AbsListView view, int firstVisibleItem, int visibleItemCount) {
        LiveHomePageRoomItemView.log("滑动中回调，检测不完全可见 item，有必要需停止动态封面");
        bounds = ListViewUtil.computeVisibleBounds(view, firstVisibleItem, visibleItemCount);
        LiveHomePageRoomItemView.log("列表完全可见 item 位置: " + bounds.getFirstCompletelyVisiblePosition() + " ~ " + bounds.getLastCompletelyVisiblePosition());
        List<Integer> idx = ListViewUtil.getVisibleIndices(bounds);
        LiveHomePageRoomItemView.log("列表不完全可见 item 位置: " + idx);
        if (adapter != null && listView != null) {
            adapter.clearCoversAt(listView.getRefreshableView(), idx);
        }
    }

    private final Runnable exposeTask = new Runnable() {
        @Override
        public void run() {
            Logger.i("LiveHomePageUiFragment", mTabName + "  曝光-mExposeListTask");
            trackExposure();
        }
    };

    @Override
    protected boolean isShowPlayButton() {
        return !mShowTitle && super.isShowPlayButton();
    }

    /**
     * 重置
     */
    protected void resetParentTab() {
        if (canUpdateUi()) {
            Fragment topFragment = getParentFragment();
            if (topFragment instanceof ParentTabController) {
                ParentTabController tab = (ParentTabController) topFragment;
                tab.resetTab(0);
            }
        }
    }

    /**
     * Retry task that reposts itself every 3 seconds until the page is visible with no other
     * dialog; it stops for good when the anchor data is empty, the UI cannot update or the page is
     * in a view pager.
     */
    private final Runnable recommendGuideTask = new Runnable() {
        @Override
        public void run() {
            if (!canUpdateUi() || mIsInViewPager) {
                return;
            }

            List<LiveRecommendAnchor> list = RecommendAnchorStore.getInstance().getAnchorsLiveData().getValue();
            if (list == null || list.isEmpty()) {
                Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-mGuideTask,没有数据，就不用延迟或者展示了");
                return;
            }

            // 只有可见才能弹出推荐弹窗
            if (fragmentVisible.getValue() != null && fragmentVisible.getValue() && !ViewUtil.haveDialogShowing(getActivity())) {
                Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-mGuideTask，showRecommendDialog");
                showRecommendDialog(list);
            } else {
                Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-mGuideTask，不满足显示条件，继续延迟");
                TaskScheduler.postMainDelayed(recommendGuideTask, 3_000);
            }
        }
    };

    public boolean isDialogShown() {
        return mHasShowRecommendDialog;
    }

    @Override
    protected String getPageLogicName() {
        return "直播首页";
    }

    @Override
    @Nullable
    protected String getPushPageName() {
        // Inside a view pager this returns the base class's trace page name; otherwise it returns
        // a fixed name.
        return mIsInViewPager ? super.getTracePageName() : "首页";
    }

    @Override
    @Nullable
    protected String getTracePageName() {
        return mIsInViewPager ? super.getTracePageName() : "liveAudio";
    }

    protected HomeRecordListAdapter adapter;
    protected LayoutInflater mInflater;

    @Override
    protected void initUi(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(mActivity);

        ViewUtils.setViewsVisibleOrGone(mShowTitle, findViewById(LiveViewIds.live_title_bar));

        initListView();

        if (mIsInViewPager) {
            mIsRefreshing = true;
            loadData();
            Logger.i("LiveHomePageUiFragment-isInViewPager-", "loadData");
        }
        fragmentVisible.observe(this, visibleObserver);
    }

    /**
     * 记录已展示封面的房间
     */
    private final ArrayMap2<Long, Boolean> coverLoadedMap = new ArrayMap2<>();

    @Override
    public void onRecordItemBitmap(@Nullable LiveRecordItemInfo infoItem, @Nullable Bitmap bitmap) {
        if (infoItem == null) {
            return;
        }

        Logger.d("qmc_test90", "onCoverDisplay roomId " + infoItem.roomId);
        if (AutoJoinRoomHelper.isDoubleMode()) {
            Logger.d("qmc_test90", "onCoverDisplay roomId " + infoItem.roomId + " waitCoverData " + waitCoverInfo);
            Logger.d("qmc_test90", "onCoverDisplay roomId " + infoItem.roomId + " autoJoinRoomDelay " + autoJoinWhenListReady);
            coverLoadedMap.put(infoItem.roomId, Boolean.TRUE);
            // Identity comparison: a different item object for the same room does not release the
            // wait.
            if (autoJoinWhenCoverReady != null && waitCoverInfo == infoItem) {
                Logger.e("qmc_test90", " find wait task run it ");
                TaskScheduler.postMainDelayed(autoJoinWhenCoverReady, AUTO_JOIN_DELAY_ENSURE);
            }
        }
    }

    /**
     * Item whose cover joinRoom waits for; cleared once its cover is known.
     */
    private LiveRecordItemInfo waitCoverInfo;

    @Override
    public void joinRoom() {
        if (autoJoinInBlock) {
            Logger.d("FS_Home", "autoJoinRoom autoJoinInBlock == true , $from");
            ToastHelper.showToast("服务端禁止自动进房");
            return;
        }

        Logger.e("qmc_test90", "realAutoJoinCurrentRoom");

        // Each call replaces the earlier pending task, so only the latest request runs when the
        // list arrives.
        if (recordList.isEmpty()) {
            ToastHelper.showToast("首页直播列表为空，等待请求");
            autoJoinWhenListReady = new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToast("首页直播列表请求完成，自动进房");
                    joinRoom();
                }
            };
            return;
        }

        LiveRecordItemInfo firstRecordItem = findFirstRecordItem();
        if (firstRecordItem == null || !canUpdateUi()) {
            return;
        }

        // Only the default category 10000 auto-joins.
        if (mCurrentLiveType != 10000) {
            ToastHelper.showToast("直播tab没在推荐，不自动进房");
            return;
        }

        // 封面没有展示出来，不进行自动进房
        if (!coverLoadedMap.containsKey(firstRecordItem.roomId)) {
            Logger.e("qmc_test90", "coverIds.containsKey false roomId " + firstRecordItem.roomId);
            ToastHelper.showToast("首页直播列表第一个封面未加载完成，等待");
            autoJoinWhenCoverReady = new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToast("第一个封面加载完成，进房");
                    joinRoom();
                }
            };
            waitCoverInfo = firstRecordItem;
            return;
        } else {
            // Stale waits are cleared once the cover is known.
            autoJoinWhenCoverReady = null;
            waitCoverInfo = null;
        }

        Logger.e("qmc_test90", "cover displayed roomId " + firstRecordItem.roomId);

        if (listView == null) {
            ToastHelper.showToast("页面ListView 为 null，不进房");
            return;
        }

        // Takes the first room card found depth-first among the list's children; it may be bound
        // to a different item than firstRecordItem.
        final LiveHomePageRoomItemView view = findRoomItemView((ViewGroup) listView.getRefreshableView());
        if (view == null) {
            return;
        }

        // An identity check against the card's bound item chooses between animating a copy and
        // fading out the card itself.
        if (firstRecordItem != view.getCacheData()) {
            Logger.e("qmc_test90", "第一个房间不可见，从坐上角出现");
            ToastUtil.showToast("第一个房间不可见，从坐上角出现");
            // 不可见，需要从左上角出现
            OpenRoomAnimationManager.getSharedInstance().setEnabled(true);
            // The copy gets the card's measured size and is placed at x 0, y 100 in pixels.
            final LiveHomePageRoomItemView animView = new LiveHomePageRoomItemView(mContext, null);
            animView.setX(0);
            animView.setY(100);
            animView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    view.getMeasuredWidth(),
                    view.getMeasuredHeight()
            ));
            animView.bindData(firstRecordItem);
            // handleItemClick later reads this tag as the status of the click trace; in this
            // branch the tag goes on the list's card, not on the copy.
            view.setTag(LiveViewIds.drabevan_home_grid_item_data, AutoJoinRoomHelper.getAutoJoinText());
            OpenRoomAnimationManager.getSharedInstance()
                    .addRoomView(firstRecordItem.roomId, new OpenRoomAnimationManager.RoomViewProvider() {
                        @Override
                        public View getRoomView() {
                            return animView;
                        }
                    });
            OpenRoomAnimationManager.getSharedInstance().startAnimationForRoom(firstRecordItem.roomId, new Runnable() {
                @Override
                public void run() {
                    // Clicking after the animation routes the scheme and sends a click trace for
                    // position 0.
                    handleItemClick(view, firstRecordItem, 0);
                }
            });
        } else { // 第一个房间可见
            Logger.e("qmc_test90", "第一个房间可见,渐变封面后进房");
            OpenRoomAnimationManager.getSharedInstance().setEnabled(true);
            view.setTag(LiveViewIds.drabevan_home_grid_item_data, AutoJoinRoomHelper.getAutoJoinText());
            OpenRoomAnimationManager.getSharedInstance()
                    .addRoomView(firstRecordItem.roomId, new OpenRoomAnimationManager.RoomViewProvider() {
                        @Override
                        public View getRoomView() {
                            return view;
                        }
                    });
            view.fadeOut(new Runnable() {
                @Override
                public void run() {
                    Logger.d("qmc_test90", "首页标签消失，进房 " + firstRecordItem.roomId);
                    handleItemClick(view, firstRecordItem, 0);
                }

            });
        }
    }

    /**
     * Inflates a looping Lottie loader once into the list's parent, then adds it, brings it to the
     * front and plays it; any exception is caught and printed.
     */
    public void showLoadingView() {
        try {
            if (listView != null) {
                if (loadingView == null) {
                    loadingView = LayoutInflater.from(getActivity())
                            .inflate(com.obratec.ting.android.host.R.layout.host_loading_view_progress,
                                    (ViewGroup) listView.getParent(), false);
                    lottieAnimationView = (XmLottieAnimationView) loadingView
                            .findViewById(HostResourceIds.host_loading_view_progress_xmlottieview);
                    lottieAnimationView.setImageAssetsFolder("lottie/host_loading/");
                    lottieAnimationView.setAnimation("lottie/host_loading/loading.json");
                    // A repeat count of -1 loops the animation until hideLoadingView cancels it.
                    lottieAnimationView.setRepeatCount(-1);
                }
                loadingView.setVisibility(View.VISIBLE);
                ((ViewGroup) listView.getParent()).addView(loadingView);
                loadingView.bringToFront();
                lottieAnimationView.playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and hides the loader without removing it from its parent.
     */
    public void hideLoadingView() {
        if (loadingView != null) {
            lottieAnimationView.cancelAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    private void trackSlipPageShow() {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(14301)
                .setServiceId("slipPage")
                .put("currPage", "liveAudio")
                .put("tabId", "新首页")
                .put("tabName", "新首页")
                .put("position", "新首页")
                .put("isDuplicateView", "2")
                .createTrace();
        Logger.i("LiveHomePageUiFragment", "埋点测试：直播首页-14301");
    }

    /**
     * Empty only when holders, channels and banners are all empty; no holders but one banner
     * counts as not empty.
     */
    protected boolean isRecordEmpty() {
        boolean recordEmpty = CommonUtils.isCollectionEmpty(recordList);
        boolean channelsEmpty = CommonUtils.isCollectionEmpty(recordList.liveChannels);
        boolean bannersEmpty = CommonUtils.isCollectionEmpty(recordList.categoryBanners);
        Logger.d("LiveHomePageUiFragment", "recordEmpty " + recordEmpty);
        return recordEmpty && channelsEmpty && bannersEmpty;
    }

    /**
     * Linear scan that returns the first holder of the given type, or null.
     */
    protected LiveAudioInfoHolderList.LiveRecordHolder findHolderByType(int type) {
        for (LiveAudioInfoHolderList.LiveRecordHolder holder : recordList) {
            if (holder.itemViewType == type) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Returns an index into recordList, not a list position; callers add their own offsets.
     */
    protected int indexOfItemType(int type) {
        for (int i = 0; i < recordList.size(); ++i) {
            LiveAudioInfoHolderList.LiveRecordHolder holder = recordList.get(i);
            if (holder.itemViewType == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Screen position of the page, moved down by the title bar height when it is shown; a view at
     * y 200 with a 120 px title gives y 320, and with no view the result stays 0, 0.
     */
    public int[] getContentLocationOnScreen() {
        int[] location = new int[2];
        if (getView() != null) {
            getView().getLocationOnScreen(location);
            if (mShowTitle) {
                location[1] += findViewById(LiveViewIds.live_title_bar).getMeasuredHeight();
            }
        }
        return location;
    }

    /**
     * Depth-first search for the first LiveHomePageRoomItemView in child order. A subtree's result
     * replaces child, so a match found deeper returns at once, and a subtree without one moves on
     * to the next sibling.
     */
    protected LiveHomePageRoomItemView findRoomItemView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof LiveHomePageRoomItemView) {
                return (LiveHomePageRoomItemView) child;
            }
            if (child instanceof ViewGroup) {
                child = findRoomItemView((ViewGroup) child);

            }
            if (child instanceof LiveHomePageRoomItemView) {
                return (LiveHomePageRoomItemView) child;
            }
        }
        return null;
    }

    /**
     * Returns the first non-null info item of the first LIVE_ITEM_TYPE holder whose first slot is
     * filled; other types, empty arrays and null first slots are skipped.
     */
    private LiveRecordItemInfo findFirstRecordItem() {
        if (recordList.isEmpty()) {
            return null;
        }

        for (LiveAudioInfoHolderList.LiveRecordHolder sub : recordList) {
            if (sub.itemViewType != LIVE_ITEM_TYPE) {
                continue;
            }

            boolean isValidInfoObject = sub.getInfoItems() != null && sub.getInfoItems().length > 0;
            if (isValidInfoObject && sub.getInfoItems()[0] != null) {
                return sub.getInfoItems()[0];
            }
        }
        return null;
    }

    /**
     * Builds the adapter on the list's inner ListView with an empty backing list and wires the
     * channel, click, banner, header and long-press hooks; listView must already be set.
     */
    protected HomeRecordListAdapter createAdapter() {
        final HomeRecordListAdapter recordAdapter = new HomeRecordListAdapter(
                getActivity(),
                new ArrayList<LiveAudioInfoHolderList.LiveRecordHolder>(), listView.getRefreshableView(), listView
        );
        recordAdapter.setChannelCallback(this);
        recordAdapter.setItemClickListener((view, infoItem, position) -> onItemClick(view, infoItem, position));

        recordAdapter.setBannerPreparedListener(indicatorViewPager -> bindBannerClick(indicatorViewPager));
        recordAdapter.setHeaderViewProvider((RecordExposureTracker) getTrackListener());
        recordAdapter.setItemLongClickListener(new HomeRecordListAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(LiveAudioInfoHolderList.LiveRecordHolder holder, LiveRecordItemInfo infoItem, View child, int position) {
                final TrackState trackState = new TrackState();
                final View trackView = ScreenUtil.findAncestorOfClass(child, LiveHomePageRoomItemView.class);

                long id = infoItem.bizType == 5 && infoItem.presideId > 0 ? infoItem.presideId
                        : infoItem.uid;
                Map<String, String> slipPageMap = new HashMap<>();
                slipPageMap.put("currPage", mIsInViewPager ? "liveCategoryList" : "liveAudio");
                slipPageMap.put("tabId", String.valueOf(infoItem.currentTypeId));
                slipPageMap.put("tabName", infoItem.currentTypeName);
                slipPageMap.put("playSource", mPlaySource + "");
                slipPageMap.put("LiveBroadcastState", infoItem.status + "");
                slipPageMap.put("livePosition", String.valueOf((infoItem.indexOfList + 1)));
                slipPageMap.put("roomId", String.valueOf(infoItem.roomId));
                slipPageMap.put("liveId", String.valueOf(infoItem.id));
                slipPageMap.put("anchorId", String.valueOf(id));
                slipPageMap.put("liveRoomType", String.valueOf(infoItem.bizType));
                slipPageMap.put("liveCategoryId", String.valueOf(infoItem.subBizType));

                slipPageMap.put("tagName", String.valueOf(infoItem.labelName));
                slipPageMap.put("rewardName", String.valueOf(infoItem.showLabelType));
                slipPageMap.put("liveTagType", String.valueOf(infoItem.labelType));
                slipPageMap.put("rec_track", String.valueOf(infoItem.recTrack));
                slipPageMap.put("rec_src", String.valueOf(infoItem.recSrc));
                slipPageMap.put("positionNew", String.valueOf(infoItem.indexOfList + 1));
                slipPageMap.put("strategy_src", String.valueOf(infoItem.strategySrc));
                slipPageMap.put("strategy_track", String.valueOf(infoItem.strategyTrack));
                slipPageMap.put("ubtTraceId", String.valueOf(infoItem.ubtTraceId));
                slipPageMap.put("xmRequestId", String.valueOf(infoItem.getXmRequestId()));

                trackState.setHeaders(slipPageMap);
                trackState.setParams(new HashMap<String, String>(slipPageMap));
                trackState.setFragment(LiveHomePageUiFragment.this);
                trackState.setView(trackView);
                // The track state carries bizType as position and roomId as end time; for the
                // start time bizType 5 uses presideId whatever its value, and other types use uid.
                trackState.setPosition(infoItem.bizType);
                trackState.setEndTime(infoItem.roomId);
                if (infoItem.bizType == 5) {
                    trackState.setStartTime(infoItem.presideId);
                } else {
                    trackState.setStartTime(infoItem.uid);
                }
                trackState.setOnDismiss(() -> {
                    recordAdapter.onItemRemoved(holder, infoItem);

                    return null;
                });
                // Dismisses the earlier manager's popup before a new manager replaces it.
                if (mLiveNegativeFeedbackManager != null) {
                    mLiveNegativeFeedbackManager.dismiss(true);
                }

                final int[] location = new int[2];
                // Prefers the floating tab when it exists and is not gone; otherwise it uses the
                // cached tab view weakly held under this page's hashCode, and any lookup failure
                // leaves it null.
                View tabView = topChannelHolder != null && topChannelHolder.getRootView().getVisibility() != View.GONE ? topChannelHolder.getRootView() : null;
                if (tabView == null) {
                    try {
                        tabView = (View) ((WeakReference) HomeChannelHolder9160.getTabViewCache().get(hashCode())).get();
                    } catch (Exception e) {
                        // ignore
                    }
                }
                Logger.i("qmc_test5", "tabView = " + tabView);
                if (tabView != null) {
                    tabView.getLocationOnScreen(location);
                    // Stores the tab's bottom edge on screen: a top of 300 plus a height of 120
                    // stores 420.
                    ObjectStore.set("live_home_tab_bottom", location[1] + tabView.getMeasuredHeight());
                }
                if (BaseApplication.getMainActivity() != null) {
                    // Also stores the main activity's bottom radio group height for the same
                    // feedback flow.
                    ObjectStore.set("app_home_tab_height", ((MainActivity) BaseApplication.getMainActivity()).getRadioGroup().getMeasuredHeight());
                }
                Logger.i("qmc_test5", "tabView = " + tabView);
                mLiveNegativeFeedbackManager = new LiveNegativeFeedbackManager();
                mLiveNegativeFeedbackManager.fetchConfig(trackState);
            }
        });
        return recordAdapter;
    }

    /**
     * Called after adapter data changes so that handleCoverIdle treats the list as idle.
     */
    private void resetScrollState() {
        scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    /**
     * Routes the banner's scheme only when the position lies inside categoryBanners.
     */
    private void onBannerClick(int position, AutoScrollViewPager.PagerItem pagerItem, View view) {
        if (recordList.categoryBanners != null && recordList.categoryBanners.size() > position) {
            // The trace position is 1-based, so banner 0 is sent as 1.
            new ZalviDorManager.TraceBuilder()
                    .click(39090)
                    .put("itingUrl", recordList.categoryBanners.get(position).getItingUrl())
                    .put("position", position + 1 + "")
                    .put("currPage", "liveCategoryList")
                    .createTrace();

            LiveUrlUtils.routeScheme(recordList.categoryBanners.get(position).getItingUrl());
        }
    }

    private void bindBannerClick(AutoScrollViewPager pager) {
        pager.setPagerItemClickListener((position, pagerItem, view)
                -> onBannerClick(position, pagerItem, view));
    }

    private void onItemClick(View view, LiveRecordItemInfo infoItem, int position) {
        if (infoItem == null) {
            return;
        }

        handleItemClick(view, infoItem, position);
    }

    /**
     * Builds the room scheme from rec params, play source and category type. When a stream url
     * exists it adds that url, plus media type and screen size for bizType 4. It then routes the
     * scheme and sends a click trace whose area and status come from the adapter and the view tag.
     */
    protected void handleItemClick(View view, LiveRecordItemInfo infoItem, int position) {
        Logger.i("LiveHomePageUiFragment", "当前点击 tab: " + mTabName);

        // In debug mode a card without a scheme only shows a toast and stops; otherwise an empty
        // url goes on, and appendRecParams turns it into an empty string.
        if (TextUtils.isEmpty(infoItem.itingUrl) && SchemeConfig.debugMode) {
            ToastUtil.showToast("DEBUG 首页直播卡片缺少 itingUrl roomId = " + infoItem.roomId + " playSource " + mPlaySource);
            return;
        }

        // 首页直播添加参数
        String playUrl = PlaySourceUrls.appendPlaySource(appendRecParams(infoItem.itingUrl, infoItem.recSrc, infoItem.recTrack, infoItem.recContent), mPlaySource);
        playUrl = LiveWebUtil.appendQueryParam(playUrl, "categoryType=" + mCurrentLiveType);
        Logger.d("qmc_test4", "handHomeItemClickSchemaJump  playUrl " + infoItem.playUrl);
        if (!TextUtils.isEmpty(infoItem.playUrl)) {
            playUrl = LiveWebUtil.appendQueryParam(playUrl, "liveStreamUrl=" + infoItem.playUrl);
            if (infoItem.bizType == 4) {
                playUrl = LiveWebUtil.appendQueryParam(playUrl, "liveMediaType=" + infoItem.mediaType);
                playUrl = LiveWebUtil.appendQueryParam(playUrl, "screenSize=" + infoItem.screenSize);
            }
        }
        Logger.d("qmc_test4", "handHomeItemClickSchemaJump iting end " + playUrl);

        LiveUrlUtils.routeScheme(playUrl);

        // 首页点击添加参数
        long id = infoItem.bizType == 5 && infoItem.presideId > 0 ? infoItem.presideId
                : infoItem.uid;
        // The area is video while the adapter shows a dynamic cover for the item, and cover
        // otherwise.
        String area = adapter != null && adapter.isDynamicCoverShowing(infoItem) ? "video" : "cover";

        // Status starts from a fixed label; a non-empty String tag, such as the one joinRoom sets,
        // replaces it, and an empty tag keeps the label.
        String status = "常规";
        Object data = view.getTag(LiveViewIds.drabevan_home_grid_item_data);
        if (data instanceof String){
            status = (String) data;
            if (status.isEmpty()){
                status = "常规";
            }
        }
        Logger.d("LiveHomePageUiFragment", "handItemListClick status " + status);
        ToastHelper.showToast("handItemListClick，" + "status " + status);
        new ZalviDorManager.TraceBuilder()
                .click(mIsInViewPager ? 38775 : 14304)
                .setServiceId("click")
                .put("LiveBroadcastState", infoItem.status + "")
                .put("currPage", (mIsInViewPager ? "liveCategoryList" : "liveAudio"))
                .put("tabId", String.valueOf(infoItem.currentTypeId))
                .put("tabName", infoItem.currentTypeName)
                .put("playSource", mPlaySource + "")
                .put("livePosition", String.valueOf((position + 1)))
                .put("roomId", String.valueOf(infoItem.roomId))
                .put("liveId", String.valueOf(infoItem.id))
                .put("anchorId", String.valueOf(id))
                .put("liveRoomType", String.valueOf(infoItem.bizType))
                .put("liveCategoryId", String.valueOf(infoItem.subBizType))
                .put("tagName", String.valueOf(infoItem.labelName))
                .put("liveTagType", String.valueOf(infoItem.labelType))
                .put("rewardName", String.valueOf(infoItem.showLabelType))
                .put("rec_track", String.valueOf(infoItem.recTrack))
                .put("rec_src", String.valueOf(infoItem.recSrc))

                .put("strategy_src", String.valueOf(infoItem.strategySrc))
                .put("strategy_track", String.valueOf(infoItem.strategyTrack))
                .put("area", area)
                .put("ubtTraceId", String.valueOf(infoItem.ubtTraceId))
                .put("xmRequestId", infoItem.getXmRequestId())
                .put("status", status)
                .createTrace();
    }

    /**
     * Runs the join task saved by joinRoom once data is present, then clears it; an empty list
     * discards the task, so no later load can run it.
     */
    protected void runPendingAutoJoin(int type) {
        if (recordList.isEmpty()) {
            autoJoinWhenListReady = null;
            return;
        }
        if (autoJoinWhenListReady != null) {
            autoJoinWhenListReady.run();
            autoJoinWhenListReady = null;
        }
    }

    int lastScrollPosition = -1;
    /**
     * Action saved by handleEntryRemoved; applyHiddenChange uses it in place of its own action on
     * the next shown change, then resets it to -1.
     */
    int pendingTabState = -1;
    /**
     * Starts true, so the first call that reports the feed shown counts as a change and tries
     * auto-join.
     */
    boolean mHidden = true;

    /**
     * When true, joinRoom only shows a toast and returns.
     */
    protected boolean autoJoinInBlock = false;

    @Override
    public void onDestroyView() {
        // The adapter is paused and the receiver removed before the adapter is destroyed, all
        // before the base class tears the view down.
        pauseRecordList();
        LocalBroadcastHelper.getInstance(getContext()).unregisterReceiver(liveTabSwitchReceiver);
        if (adapter != null) {
            adapter.destroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 当前 fragment 显示或隐藏
        super.setUserVisibleHint(isVisibleToUser);

        // Resumes covers only when the page is both visible to the user and resumed.
        boolean visbile = isVisibleToUser && isResumed();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The view-pager flag is re-read from the arguments on each call.
            mIsInViewPager = bundle.getBoolean("IN_VIEWPAGER", false);
        }
        if (visbile) {
            resumeRecordList();
        }

        if (adapter != null && listView != null) {
            // The adapter gets both the hint and the resumed state, so it can tell a hidden page
            // from one that is not resumed.
            adapter.onFoldModeChanged(isVisibleToUser, isResumed(), listView.getRefreshableView());
        }

        if (isVisibleToUser) {
            trackPageView();
            recordExposureIfVisible();
            trackHomeKapian();
            trackSlipPageShow();
        } else {
            pauseRecordList();
            trackPageExit();
        }

        // Null-safe read; the LiveData starts false.
        boolean visible = fragmentVisible.getValue() != null ? fragmentVisible.getValue() : false;
        // Stack listener registration changes only when the hint differs from the last posted
        // visibility.
        if (visible != isVisibleToUser) {
            updateVisibleState();
            if (isVisibleToUser) {
                addManageListener();
            } else {
                removeManageListener();
            }
        }

        if (isVisibleToUser) {
            // Reported shown with action 1, which makes tryAutoJoinRoom check the page's screen
            // position first.
            updateFeedHidden(false, 1);
        } else {
            setFeedHidden(!isRealVisable());
        }
    }

    /**
     * Traces exposure only when the UI can update and the page is really visible.
     */
    protected void recordExposureIfVisible() {
        if (canUpdateUi() && isRealVisable()) {
            Logger.i("LiveHomePageUiFragment", "埋点test" + mTabName + "  曝光-recordHomeListExposure");
            trackExposure();
        }
    }

    private void trackPageView() {
        if (mIsInViewPager || mIsAutoTracked) {
            return;
        }
        mIsAutoTracked = true;

        new ZalviDorManager.TraceBuilder()
                .pageView(339, "liveAudio")
                .put("currPage", "liveAudio")
                .createTrace();
        Logger.i("LiveHomePageUiFragment", "埋点测试：直播首页-339");
    }

    private void trackPageExit() {
        if (mIsInViewPager || !mIsAutoTracked) {
            return;
        }
        mIsAutoTracked = false;

        new ZalviDorManager.TraceBuilder()
                .pageExit2(2339)
                .createTrace();
        Logger.i("LiveHomePageUiFragment", "埋点测试：直播首页-2339");
    }

    /**
     * Sends the enter and show reports once, plus the extra report when the helper asks for it.
     */
    private void trackHomeKapian() {
        if (mHomeCardTracked || mIsInViewPager) {
            return;
        }
        AutoJoinRoomHelper.reportEnter();
        AutoJoinRoomHelper.reportShow();
        if (AutoJoinRoomHelper.needExtraTrack()) {
            AutoJoinRoomHelper.trackExtra();
        }
        mHomeCardTracked = true;
        Logger.i("LiveHomePageUiFragment", "埋点测试：直播首页-live_broadcast_home-kapian");
    }

    /**
     * Appends each non-empty rec value as a query param in the order recSrc, recTrack, recContent;
     * an empty url returns an empty string. A url with recSrc a and the others empty gains only
     * recSrc=a.
     */
    private String appendRecParams(String itingUrl, String recSrc, String recTrack, String recContent) {
        if (TextUtils.isEmpty(itingUrl)) {
            return "";
        }

        String finalUrl = itingUrl;
        if (!TextUtils.isEmpty(recSrc)) {
            finalUrl = LiveWebUtil.appendQueryParam(finalUrl, "recSrc=" + recSrc);
        }
        if (!TextUtils.isEmpty(recTrack)) {
            finalUrl = LiveWebUtil.appendQueryParam(finalUrl, "recTrack=" + recTrack);
        }
        if (!TextUtils.isEmpty(recContent)) {
            finalUrl = LiveWebUtil.appendQueryParam(finalUrl, "recContent=" + recContent);
        }

        return finalUrl;
    }

    /**
     * Only a change to shown acts; becoming hidden does nothing here. A saved pendingTabState wins
     * over the passed action: pending 2 with action 4 tries to join with 2.
     */
    protected void applyHiddenChange(boolean hidden, int action) {
        if (!hidden) {
            if (pendingTabState != -1) {
                tryAutoJoinRoom(pendingTabState);
            } else {
                tryAutoJoinRoom(action);
            }
            pendingTabState = -1;
        }
    }

    /**
     * A repeated shown state retries the join only for action 5, the tab-switch broadcast.
     */
    protected void maybeAutoJoin(boolean hidden, int action) {
        if (!hidden && action == 5) {
            tryAutoJoinRoom(action);
        }
    }

    /**
     * Gate chain: it stops while a room core is active, outside the default category or outside
     * double mode. For action 1 it waits until the view exists, then hands over after 600 ms if
     * the left edge is at or before zero. Other actions hand over at once.
     */
    protected void tryAutoJoinRoom(int action) {
        if (RoomCoreManager.getInstance().findActiveCore() != null) {
            ToastHelper.showToast("有最小化，不自动机房");
            return;
        }

        if (mCurrentLiveType != 10000) {
            ToastHelper.showToast("直播tab没在推荐，不自动进房");
            Logger.e("qmc_test90", "直播tab没在推荐，不自动进房");
            return;
        }

        if (!AutoJoinRoomHelper.isDoubleMode()) {
            Logger.e("qmc_test90", "location[0] < 0");
            ToastHelper.showToast("没命中任何实验，不自动进房");
            return;
        }

        if (action == 1) {
            View view = getView();
            if (view == null) {
                Logger.e("qmc_test90", "页面 view null，wait");
                ToastUtil.showToast("页面 view null，wait");
                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retry runs all gates again, so a state change in the meantime can
                        // stop it.
                        tryAutoJoinRoom(action);
                    }
                }, 500);
                return;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if (location[0] <= 0) {
                Logger.e("qmc_test90", "location[0] < 0");
                // 页面尚未移入屏幕，延迟进入
                TaskScheduler.postMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoJoinHelper.tryAutoJoinRoom(action);
                    }
                }, AUTO_JOIN_DELAY);
            } else {
                autoJoinHelper.tryAutoJoinRoom(action);
            }
        } else {
            autoJoinHelper.tryAutoJoinRoom(action);
        }
    }

    /**
     * Pauses covers, marks exposure pending for the next resume, calls the adapter's onScrollStart
     * and traces page exit, with super.onPause last.
     */
    @Override
    public void onPause() {
        pauseRecordList();
        if (trackListener != null) {
            trackListener.onVisibleChanged(false);
        }

        pendingExposure = true;
        if (adapter != null) {
            adapter.onScrollStart();
        }
        trackPageExit();
        super.onPause();
    }

    @Override
    public void onEntryAdd(Fragment fragment) {
        MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
        if (mainActivity != null
                && mainActivity.getManageFragment() != null
                && mainActivity.getManageFragment().isAdded()
                && mainActivity.getManageFragment().mStacks.size() == 1) {
            mIsPageOnTop = false;
            updateVisibleState();
        }

        if (!mHidden) {
            Logger.d("qmc_test24", "onFeedPageHideChange from onEntryAdd $fragment");
            updateFeedHidden(true, 4);
        }
    }

    @Override
    public void onEntryRemove(Fragment fragment) {
        MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
        if (mainActivity != null
                && mainActivity.getManageFragment() != null
                && mainActivity.getManageFragment().isAdded()
                && mainActivity.getManageFragment().mStacks.isEmpty()) {
            mIsPageOnTop = true;
            updateVisibleState();
        }

        handleEntryRemoved(fragment);
    }

    /**
     * Returning from a LiveScrollFragment with an empty stack saves action 2 and posts the shown
     * change to a later main-thread turn, so applyHiddenChange uses 2 even if another path reports
     * the feed shown first.
     */
    private void handleEntryRemoved(Fragment fragment) {
        Logger.d("qmc_test24", "onFeedPageHideChange from onEntryRemove $fragment");
        if (mHidden && isStackedFragment(fragment)) {
            if (ManageFragmentHelper.getStackCount() <= 0) {
                Logger.d("qmc_test26", "onFeedPageHideChange 1 from onEntryRemove $fragment");
                updateFeedHidden(false, 4);
            }
        } else if (mHidden && (fragment instanceof LiveScrollFragment)) {
            if (ManageFragmentHelper.getStackCount() <= 0) {
                Logger.d("qmc_test26", "onFeedPageHideChange 3 from onEntryRemove $fragment");
                pendingTabState = 2;
                TaskScheduler.postMain(new Runnable() {
                    @Override
                    public void run() {
                        updateFeedHidden(false, 2);
                    }
                });
            }
        }
    }

    private boolean isStackedFragment(Fragment fragment) {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean isHide) {
        super.onHiddenChanged(isHide);
        setFeedHidden(!isRealVisable());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registers this page for stack entry changes only when the main activity's ManageFragment
     * exists and is added.
     */
    protected void addManageListener() {
        MainActivity mainActivity = (MainActivity) BaseApplication.getMainActivity();
        if (mainActivity != null
                && mainActivity.getManageFragment() != null
                && mainActivity.getManageFragment().isAdded()) {
            mainActivity.getManageFragment().addStackChangeListener(this);
        }
    }

    /**
     * Observer target called for each posted value; on true with anchors present it shows the
     * dialog, or retries in 3 s while another dialog is up, and false does nothing.
     */
    protected void onFragmentVisibleChange(Boolean visible) {
        Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-onFragmentVisibleChange，visible：" + visible);
        if (visible) {
            List<LiveRecommendAnchor> list = RecommendAnchorStore.getInstance().getAnchorsLiveData().getValue();
            if (list != null && !list.isEmpty()) {
                // 只有可见才能弹出推荐弹窗
                if (!ViewUtil.haveDialogShowing(getActivity())) {
                    Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-onFragmentVisibleChange，showRecommendDialog");
                    showRecommendDialog(list);
                } else {
                    TaskScheduler.postMainDelayed(recommendGuideTask, 3_000);
                    Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-onFragmentVisibleChange，不满足显示条件，继续延迟");
                }

                return;
            }

            Logger.i("LiveHomePageUiFragment", "推荐弹窗，首页-onFragmentVisibleChange，没有数据");
        }
    }

    /**
     * The method reference is kept in a field, so one observer instance is registered.
     */
    private final Observer<Boolean> visibleObserver = this::onFragmentVisibleChange;
    /**
     * Starts false, so setUserVisibleHint's comparison and the dialog checks see the page as not
     * visible until updateVisibleState runs.
     */
    protected MutableLiveData<Boolean> fragmentVisible = new MutableLiveData<>(false);

    /**
     * Set in onPause and consumed in onMyResume.
     */
    private boolean pendingExposure;

    /**
     * Smooth-scrolls so the type 3 holder's target lands at an offset equal to the floating tab
     * height; index 0 or absent (-1) does nothing. Index 4 with a 120 px tab scrolls to position
     * 6, 120 px from the top.
     */
    public void scrollToRecommend() {
        if (listView == null || listView.getRefreshableView() == null) {
            return;
        }

        int recommendIdx = indexOfItemType(3);
        if (recommendIdx > 0) {
            // 推荐item的位置+2 顶部悬浮，offset需要加上placeholder的偏移
            int scrollDistance = HomeChannelHolder9160.getTabMeasuredHeight(hashCode());
            Logger.d("qmc_home", "getRecyclerParentHeight " + scrollDistance);
            listView.getRefreshableView().smoothScrollToPositionFromTop(recommendIdx + 2, scrollDistance);
        }
    }

    /**
     * Without a type 3 holder past index 0, it jumps to the first type 0 holder plus one with no
     * offset; otherwise it places that row below the floating tab height. Type 0 at index 5
     * selects position 6.
     */
    protected void scrollToFirstItem() {
        if (listView == null || listView.getRefreshableView() == null) {
            return;
        }

        // 判断是否有快捷标签
        int chanelHeader = indexOfItemType(3);
        if (chanelHeader <= 0) {
            int listHeader = indexOfItemType(0);
            if (listHeader >= 0) {
                listView.getRefreshableView().setSelection(listHeader + 1);
            }
        } else {
            int listHeader = indexOfItemType(0);
            int scrollDistance = HomeChannelHolder9160.getTabMeasuredHeight(hashCode());
            Logger.d("qmc_home", "getRecyclerParentHeight " + scrollDistance);
            listView.getRefreshableView().setSelectionFromTop(listHeader + 1, scrollDistance);
        }
    }

    /**
     * The record list, for the load callbacks of this package (listView itself is protected in
     * another package).
     */
    RefreshLoadMoreListView getListView() {
        return listView;
    }

    @Override
    protected AbsUserTrackFragment.TrackListener getTrackListener() {
        if (shouldTrackScroll() && trackListener == null && listView != null) {
            trackListener = new RecordExposureTracker(listView);
        }
        return trackListener;
    }

    /**
     * Maps each visible list position to a holder by subtracting the header count, skipping
     * positions outside the data. Rows that are not live are skipped, except type 4 with attention
     * data, which sends its own trace. Each non-null room item of a live row gets one trace: first
     * 0, last 5 and two headers map positions 2 to 5 onto holders 0 to 3.
     */
    protected void trackExposure() {
        if (listView == null || adapter == null || CommonUtils.isCollectionEmpty(adapter.getRecordList())) {
            Logger.i("埋点测试-直播间：", "setLiveHomeListExposure-没数据-不曝光");
            return;
        }

        int firstPosition = listView.getRefreshableView().getFirstVisiblePosition();
        int lastPosition = listView.getRefreshableView().getLastVisiblePosition();
        int headerViewCount = listView.getRefreshableView().getHeaderViewsCount();
        Logger.d("LiveHomePageUiFragment", "liveHomeList position ：firstPosition =  " + firstPosition + "，lastPosition = " + lastPosition + "，headerViewCount = " + headerViewCount);

        Logger.i("LiveHomePageUiFragment", "埋点test：" + mTabName + "  曝光");

        int maxIndex = Math.max(firstPosition, headerViewCount);
        for (int position = maxIndex; position <= lastPosition; position++) {
            int dataIdx = position - headerViewCount;
            ArrayList<LiveAudioInfoHolderList.LiveRecordHolder> holders = adapter.getRecordList();

            if (dataIdx < 0 || dataIdx >= holders.size()) {
                continue;
            }

            LiveAudioInfoHolderList.LiveRecordHolder holder = holders.get(dataIdx);
            int itemViewType = holder.itemViewType;
            Logger.d("LiveHomePageUiFragment", "itemViewType = " + itemViewType);

            if (itemViewType != LIVE_ITEM_TYPE) {
                if (itemViewType == 4 && recordList.mHomeMyAttention != null) {
                    new ZalviDorManager.TraceBuilder().setMetaId(44132).setServiceId("slipPage")
                            .put("currPage", "liveAudio").put("status",
                                    recordList.mHomeMyAttention.getStatus() + "").put("Item", recordList
                                    .mHomeMyAttention.getLivingCount() > 0 ? String.valueOf(recordList.mHomeMyAttention
                                    .getLivingCount()) : "-1").putAll(
                                    TraceProps.createSlipPageTraceProps(recordList.mHomeMyAttention.getXmRequestId(), "0"))
                            .createTrace();
                }
                continue;
            }

            for (LiveRecordItemInfo item : holder.getInfoItems()) {
                if (item == null) {
                    continue;
                }

                long mAnchorId = item.bizType == 5 && item.presideId > 0 ? item.presideId : item.uid;
                int meta = mIsInViewPager ? 38776 : 14303;
                if (!mIsInViewPager) {
                    Logger.i("埋点测试：", "糖葫芦曝光-14303");
                }
                // Here the area depends on whether a webp cover path exists, not on whether the
                // adapter is playing a dynamic cover.
                String area = TextUtils.isEmpty(item.coverWebpPath) ? "cover" : "video";
                String xmRequestId = item.getXmRequestId();
                Map<String, String> traceMap = TraceProps.createSlipPageTraceProps(xmRequestId, String.valueOf(item.roomId));

                // A missing request id is reported once per instance; the flag stays set after the
                // first report.
                if (!xmReqIdLog && xmRequestId == null) {
                    LiveXdcsReporter.postXdcsLog("LiveHomeXmRequest", "infoItem xmReqId null roomId " + item.roomId + " biz " + item.bizType + " subBiz " + item.subBizType + " mPlaySource " + mPlaySource + " name " + item.name + " this " + getClass().getSimpleName());
                    xmReqIdLog = true;
                }

                if (!TextUtils.isEmpty(item.name)) {
                    Logger.i("埋点测试-直播间：", "setLiveHomeListExposure-直播间曝光-" + meta + " " + item.name);
                }

                new ZalviDorManager.TraceBuilder()
                        .setMetaId(meta)
                        .setServiceId("slipPage")
                        .put("currPage", mIsInViewPager ? "liveCategoryList" : "liveAudio")
                        .put("tabId", String.valueOf(item.currentTypeId))
                        .put("tabName", item.currentTypeName)
                        .put("playSource", mPlaySource + "")
                        .put("LiveBroadcastState", item.status + "")
                        .put("livePosition", String.valueOf(item.indexOfList + 1))
                        .put("roomId", String.valueOf(item.roomId))
                        .put("liveId", String.valueOf(item.id))
                        .put("anchorId", String.valueOf(mAnchorId))
                        .put("liveRoomType", String.valueOf(item.bizType))
                        .put("liveCategoryId", String.valueOf(item.subBizType))
                        .put("tagName", String.valueOf(item.labelName))
                        .put("rewardName", String.valueOf(item.showLabelType))
                        .put("liveTagType", String.valueOf(item.labelType))
                        .put("rec_track", String.valueOf(item.recTrack))
                        .put("rec_src", String.valueOf(item.recSrc))
                        .put("positionNew", String.valueOf(item.indexOfList + 1))
                        .put("strategy_src", String.valueOf(item.strategySrc))
                        .put("strategy_track", String.valueOf(item.strategyTrack))
                        .put("area", area)
                        .put("ubtTraceId", String.valueOf(item.ubtTraceId))
                        .putAll(traceMap)
                        .createTrace();
            }
        }
    }

    /**
     * Set by trackExposure after it reports the first missing request id.
     */
    private boolean xmReqIdLog = false;

}
