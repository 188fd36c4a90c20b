/*
 * Extends the pull-to-refresh list with a load-more footer, a scroll-offset tracker and
 * pull-header color switching. A pull calls onRefresh, which resets the more and loading flags and
 * forwards to the RefreshLoadMoreListener. Callers finish with completeRefreshWithHasMore, which
 * may delay completion to keep a minimum gap after the pull. Load more runs through
 * triggerLoadMore from three paths: the last item becoming visible, the scroll going idle near the
 * end, or a footer tap; loadingMore blocks repeats until a refresh or footer call clears it. The
 * internal scroll listener passes scroll events to added listeners, estimates the pixel offset
 * from cached item heights and reports it to height listeners and, when enabled, as a local
 * broadcast, while scrollTo picks the header color from a header background found on attach.
 */
package com.obratec.ting.android.framework.view.refreshload;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;
import com.obratec.ting.android.framework.R;
import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.util.ViewUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.stats2.DensityUtils;

/**
 * Implements the last-item, refresh and b_2 callbacks itself so that initFooter and each loading
 * layout can register this instance directly.
 */
public class RefreshLoadMoreListView extends PullToRefreshListView implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>, com.handmark.pulltorefresh.library.internal.b_2 {

    /**
     * Set by showLoadingFooter before the load-more callback and cleared by onRefresh,
     * onRefreshComplete, updateFooterState and setFootViewText(int); while true, triggerLoadMore
     * does nothing.
     */
    public boolean loadingMore = false;// used for load more

    /**
     * When false, triggerLoadMore does nothing; onRefresh sets it back to true and the setHasMore
     * methods overwrite it.
     */
    private boolean hasMore = true;

    private RefreshLoadMoreListener loadMoreListener;

    private ProgressBar footerProgressBar;

    private TextView footerTextView;

    private View footerView;

    /**
     * Weak so the list does not keep the header background view alive; set on attach and read in
     * scrollTo.
     */
    private WeakReference<ScrollMetrics> headerBgRef;

    private View leftDivider;

    private View rightDivider;

    private View cloneFloatView;

    private Context context;

    /**
     * Gates both the scroll-offset broadcast and the header recoloring in scrollTo; set by
     * setSendScrollListener or by findHeaderBackground when an ancestor ViewPager carries the home
     * tag.
     */
    private boolean sendScrollEnabled = false;

    private boolean paddingForStatusBar;

    private boolean secondFlooding = false;

    /**
     * 盒子是否展示
     */
    private boolean boxShowing = false;

    /**
     * listview是否在scrollview内部
     */
    private boolean inScrollViewInside = false;

    /**
     * Coordinates of the latest ACTION_DOWN, recorded in dispatchTouchEvent.
     */
    int lastTouchY;
    int lastTouchX;
    /**
     * Extra scroll listeners; the ListView itself keeps internalScrollListener, so
     * setOnScrollListener adds here instead of replacing it.
     */
    private List<AbsListView.OnScrollListener> scrollListeners;

    private List<ScrollChangeListener> scrollChangeListeners;
    /**
     * Color given to each newly created loading layout; setAllHeaderViewColor keeps it equal to
     * allHeaderColor.
     */
    private int headerViewColor = BaseFragmentActivity.sIsDarkMode?0xFFCFCFCF:0xFF000000;
    /**
     * Last color passed to setAllHeaderViewColor, used to skip repeated updates with the same
     * color.
     */
    private int allHeaderColor = BaseFragmentActivity.sIsDarkMode?0xFFCFCFCF:0xFF000000;

    private ScrollHeightListener scrollHeightListener;
    private List<ScrollHeightListener> scrollHeightListeners = new ArrayList<>();
    /**
     * When true the list swallows every touch; see onInterceptTouchEvent and onTouchEvent.
     */
    private boolean intercepting = false;



    /**
     * 是否根据刷新之间的最小间隔过滤
     */
    private boolean refreshMinIntervalEnabled;


    /**
     * Queued retry of completeRefreshWithHasMore; cancelPendingTasks removes it first, so only one
     * is queued at a time.
     */
    private Runnable pendingRefreshTask;
    private Runnable pendingDelayedTask;

    /**
     * default 0.8s
     */
    private long refreshMinInterval = 800l;

    /**
     * Time of the last pull in System.currentTimeMillis terms, recorded by onRefresh only while
     * the interval check is enabled.
     */
    private long lastRefreshTime;

    /**
     * 刷新完成前的滑动值
     */
    private int scrollYBeforeRefreshComplete = 0;
    /**
     * Single proportion listener from setRefreshPullProportion; the list beside it receives the
     * same calls.
     */
    private com.handmark.pulltorefresh.library.internal.b_2 refreshProportionListener;
    private List<com.handmark.pulltorefresh.library.internal.b_2> refreshProportionListeners = new ArrayList<>();
    /**
     * 下拉刷新的回调
     *
     * @param pro
     */
    @Override
    public void d(float pro) {
        // The same call is forwarded to every registered proportion listener. The single listener
        // stored by setRefreshPullProportion is called first.
        if (refreshProportionListener != null) {
            refreshProportionListener.d(pro);
        }
        List<com.handmark.pulltorefresh.library.internal.b_2> proList = refreshProportionListeners;
        if (proList != null) {
            for (com.handmark.pulltorefresh.library.internal.b_2 proportionListener : proList) {
                proportionListener.d(pro);
            }
        }
    }

    /**
     * Removes queued delayed callbacks from this view's message queue so an older retry cannot run
     * after a newer completion.
     */
    private void cancelPendingTasks() {
        this.removeCallbacks(this.pendingRefreshTask);
        this.pendingRefreshTask = null;
        this.removeCallbacks(this.pendingDelayedTask);
    }

    /**
     * Measured height and top of an item's view, cached per adapter position whenever that item is
     * the first visible child.
     */
    class ChildMetrics {
        int height = 0;
        int top = 0;
    }

    /**
     * Publishes the offset in pixels through LocalBroadcastManager under a fixed action with an
     * int extra, so only receivers in this process get it.
     */
    private void sendScrollBroadcast(int i) {
        Intent intent = new Intent("scroll_change_listener_action");
        intent.putExtra("scroll_change_data", i);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * How many items before the end an idle scroll starts loading more; zero or less turns that
     * path off.
     */
    private int preLoadMoreItemCount = 3;

    /**
     * Static, so all instances share it; each construction sets it to 40dp in pixels through
     * initFooter.
     */
    public static int sTriggerDistancePx = 0;

    /**
     * Only XmLoadingLayout instances are customised: they get the current header color, report
     * pull proportion to this view's d, and have their loading drawable cleared. A zero
     * headerViewColor falls back to the mode-dependent default first.
     */
    private LoadingLayout createColoredLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        LoadingLayout loadingLayout = super.createLoadingLayout(context, mode, attrs);
        if (loadingLayout instanceof XmLoadingLayout) {
            XmLoadingLayout xmLoadingLayout = (XmLoadingLayout) loadingLayout;
            if (0 == headerViewColor) {
                headerViewColor = (BaseFragmentActivity.sIsDarkMode ? 0xFFCFCFCF : 0xFF000000);
            }
            xmLoadingLayout.setAllViewColor(headerViewColor);
            xmLoadingLayout.setIRefreshPullProportion(this);
            xmLoadingLayout.setLoadingDrawable(null);
        }

        return loadingLayout;
    }

    private boolean showLastSound;

    public void setIsShowLastSoundInfo(boolean z) {
        showLastSound = z;
    }

    /**
     * True when no adapter is set or it reports zero items; both triggerLoadMore and the empty
     * footer text depend on it.
     */
    private boolean isAdapterEmpty() {
        return getRefreshableView().getAdapter() == null || getRefreshableView().getAdapter().getCount() == 0;
    }

    /**
     * Used by the delayed task so the retry goes back through completeRefreshWithHasMore and
     * repeats the interval check.
     */
    private void postHasMore(boolean z) {
        completeRefreshWithHasMore(z);
    }

    /**
     * Installed once in initFooter through super.setOnScrollListener.
     */
    private final InternalScrollListener internalScrollListener = new InternalScrollListener();

    public interface ScrollHeightListener {
        void onScrollHeightChanged(int i);
    }

    public void setScrollHeightListener(ScrollHeightListener scrollHightListener) {
        this.scrollHeightListener = scrollHightListener;
    }

    /**
     * When positive, offsets up to this value are always broadcast, in addition to those within
     * sTriggerDistancePx.
     */
    private int maxBroadcastHeight;


    /**
     * Receives the ListView's scroll events, forwards them to scrollListeners, tracks the scroll
     * offset and flags when the end is near so loading more starts once scrolling stops.
     */
    private class InternalScrollListener implements AbsListView.OnScrollListener {

        private Handler mainHandler;
        /**
         * Set on every scroll event and read on the next idle state.
         */
        private boolean reachedBottom;
        /**
         * Set once a broadcast beyond the trigger range went out while the pull state was RESET;
         * further out-of-range offsets are then not broadcast until the offset comes back in
         * range.
         */
        private boolean scrollReset;
        private int firstVisibleItem = 0;
        // 自定义滚动监听来记录每个item的高度，并计算总的滚动高度
        private SparseArray itemHeights = new SparseArray(0);
        /**
         * Last offset handled, so broadcasts go out only when the offset actually changes.
         */
        private int lastScrollOffset = 0;

        /**
         * Runs the work directly on the main thread; from any other thread it posts to a
         * main-looper Handler created on first need, so listeners and view access stay on the main
         * thread.
         */
        private void runOnMainThread(Runnable runnable) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }

                mainHandler.post(runnable);
            }

        }

        @Override
        public void onScroll(AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    onScrollInternal(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            });
        }

        /**
         * Sums cached heights of all positions above the first visible one and subtracts that
         * item's top. Example: heights 100 and 120 at positions 0 and 1, position 2 first visible
         * with top -30, gives 220 - (-30) = 250. Positions never cached add 0, and a missing entry
         * for the first visible item counts its top as 0.
         */
        private int computeScrollOffset() {
            int n = 0;
            for (int i = 0; i < firstVisibleItem; ++i) {
                ChildMetrics cm = (ChildMetrics) itemHeights.get(i);
                if (null != cm) {
                    n += cm.height;
                }
            }
            ChildMetrics cm = (ChildMetrics) itemHeights.get(firstVisibleItem);
            if (null == cm) {
                cm = new ChildMetrics();
            }
            return n - cm.top;
        }

        /**
         * Order matters: outside listeners first, then the cache update for the first visible
         * child, then the offset reports, then the near-end flag.
         */
        private void onScrollInternal(AbsListView absListView, final int firstVisibleItem, int visibleItemCount, final int totalItemCount) {
            if (scrollListeners != null) {
                for (AbsListView.OnScrollListener onScrollListener : scrollListeners) {
                    onScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
            this.firstVisibleItem = firstVisibleItem;
            // With no child views, no metrics, offsets or broadcasts are produced for this event.
            View firstView = absListView.getChildAt(0);
            if (null != firstView) {
                ChildMetrics cm = (ChildMetrics) itemHeights.get(firstVisibleItem);
                if (null == cm) {
                    cm = new ChildMetrics();
                }
                cm.height = firstView.getHeight();
                cm.top = firstView.getTop();
                itemHeights.append(firstVisibleItem, cm);

                int offset = computeScrollOffset();

                if (scrollHeightListener != null) {
                    scrollHeightListener.onScrollHeightChanged(offset);
                }
                for (ScrollHeightListener scrollHeightListener : scrollHeightListeners) {
                    scrollHeightListener.onScrollHeightChanged(offset);
                }

                // Broadcasts only when enabled, when the list is not inside a scroll view, and
                // only on a change of offset.
                if (sendScrollEnabled && !inScrollViewInside) {
                    if (lastScrollOffset != offset) {
                        lastScrollOffset = offset;
                        // Within range every change is sent and the reset flag cleared. With
                        // sTriggerDistancePx 120 and no max, offsets 100 then 130 are both sent;
                        // 130 sets scrollReset if the pull state is RESET, so a following 160 is
                        // dropped.
                        if ((maxBroadcastHeight > 0 && offset <= maxBroadcastHeight) || offset <= sTriggerDistancePx) {
                            sendScrollBroadcast(offset);
                            scrollReset = false;
                        } else if (!scrollReset) {
                            sendScrollBroadcast(offset);
                            if (getState() == PullToRefreshBase.State.RESET) {
                                scrollReset = true;
                            }
                        }
                    }
                }
            }

            if (preLoadMoreItemCount > 0 ) {
                // Near-end test. Example: 50 items and preLoadMoreItemCount 3 give a threshold of
                // 50 - 1 - 3 = 46, so first visible 40 with 6 visible (sum 46) sets the flag and
                // 39 with 6 does not.
                reachedBottom = (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1 - preLoadMoreItemCount);
            } else {
                reachedBottom = false;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            if (scrollListeners != null) {
                for (AbsListView.OnScrollListener onScrollListener : scrollListeners) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            // Loading more waits for the scroll to stop, so a fling past the threshold triggers
            // once the list is at rest.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && reachedBottom) {
                triggerLoadMore();
            }
        }
    }


    /**
     * Both constructors build the footer and register listeners through initFooter after the base
     * class is set up.
     */
    public RefreshLoadMoreListView(Context context) {
        super(context);
        this.context = context;
        initFooter();
    }

    public RefreshLoadMoreListView(Context context, AttributeSet attRs) {
        super(context, attRs);
        this.context = context;
        initFooter();
    }

    public View getFooterView() {
        return this.footerView;
    }

    /**
     * Walks up the ancestors and stops at the first ViewPager carrying a true Boolean tag. The
     * home tag turns on sendScrollEnabled; the VIP tab tag instead looks up the top background in
     * the pager's parent and keeps it weakly if it implements ScrollMetrics. Pagers with neither
     * tag are passed over.
     */
    private void findHeaderBackground() {
        View view = this;
        ViewParent parent;
        while ((parent = view.getParent()) instanceof View) {
            view = (View) parent;
            if (parent instanceof ViewPager) {
                ViewPager pager = (ViewPager) parent;
                Object obj = pager.getTag(ViewIds.framework_home_page_view_pager);
                if (obj instanceof Boolean) {
                    Boolean b = (Boolean) obj;
                    if (b) {
                        sendScrollEnabled = true;
                        return;
                    }
                }
                obj = pager.getTag(ViewIds.host_vip_tab_viewage);
                if (obj instanceof Boolean) {
                    Boolean b = (Boolean) obj;
                    if (b) {
                        if (parent.getParent() instanceof View) {
                            View topView = ((View) parent.getParent()).findViewById(ViewIds.host_vip_tab_top_bg);
                            if (topView instanceof ScrollMetrics) {
                                headerBgRef = new WeakReference((ScrollMetrics) topView);
                            }
                        }

                        return;
                    }
                }
            }
        }
    }

    private boolean isWithinRefreshInterval(){
        return (System.currentTimeMillis() - this.lastRefreshTime) < this.refreshMinInterval;
    }

    /**
     * Every header and footer loading layout the base class creates goes through the color and
     * proportion setup.
     */
    @Override
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        return createColoredLoadingLayout(context, mode, attrs);
    }

    /**
     * 设置下拉刷新距离同模块距离
     */
    public void setRefreshPullProportion(com.handmark.pulltorefresh.library.internal.b_2 proLisener) {
        refreshProportionListener = proLisener;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int mY = (int) motionEvent.getY();
        int mX = (int) motionEvent.getX();
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = mY;
            lastTouchX = mX;
        }
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Detaches the footer from the ListView; footerView itself is kept, so the footer setters
     * still act on it.
     */
    public void removeFooterView2() {
        if (footerView != null)
            getRefreshableView().removeFooterView(footerView);
    }

    /**
     * Marks a load in progress before the listener is called, which keeps triggerLoadMore from
     * firing twice.
     */
    public void showLoadingFooter() {
        loadingMore = true;
        footerProgressBar.setVisibility(View.VISIBLE);
        footerTextView.setVisibility(View.VISIBLE);
        footerTextView.setText(R.string.framework_ui_loading_more);
    }

    /**
     * Allows pulling from the start only, so loading more runs through this footer and the scroll
     * paths.
     */
    public void resetFooter() {
        setMode(Mode.PULL_FROM_START);
        footerProgressBar.setVisibility(View.GONE);
        footerTextView.setVisibility(View.GONE);
    }

    /**
     * Clears the loading flag, then sets footer text: empty when there is no more, and the
     * no-content text when the adapter is empty, the latter winning when both apply. With more
     * data and a non-empty adapter the footer is left as it was.
     */
    public void updateFooterState() {
        loadingMore = false;
        if (!hasMore) {
            footerProgressBar.setVisibility(View.GONE);
            footerTextView.setVisibility(View.VISIBLE);
            footerTextView.setText("");
        }
        if (isAdapterEmpty()) {
            footerProgressBar.setVisibility(View.GONE);
            footerTextView.setVisibility(View.VISIBLE);
            footerTextView.setText(R.string.framework_ui_loading_none);
        }
    }

    public void setRefreshMinIntervalState(boolean isOpen){
        refreshMinIntervalEnabled = isOpen;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (refreshMinIntervalEnabled){
            this.lastRefreshTime = System.currentTimeMillis();
        }
        hasMore = true;
        loadingMore = false;
        if (null != loadMoreListener)
            loadMoreListener.onRefresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View bgHeader;
        View rootView = this.getRootView();
        if (rootView != null) {
            bgHeader = rootView.findViewById(ViewIds.framework_tab_top_bg);
            if (bgHeader instanceof ScrollMetrics) {
                headerBgRef = new WeakReference((ScrollMetrics) bgHeader);
            }
        }
        findHeaderBackground();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return intercepting?true:super.onInterceptTouchEvent(event);
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        loadingMore = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (intercepting){
            return true;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
        }
        return super.onTouchEvent(event);
    }

    public void setOnActionChange(ActionChangeListener listener) {
    }

    @Override
    public void onLastItemVisible() {
        triggerLoadMore();
    }

    /**
     * Shared by the last-item callback, the idle-scroll check and the footer tap. It needs a
     * non-empty adapter, more data, no load running and a listener.
     */
    private void triggerLoadMore() {
        if (isAdapterEmpty()) {
            return;
        }
        if (hasMore && !loadingMore && loadMoreListener != null) {
            showLoadingFooter();
            loadMoreListener.onLoadMore();
        }
    }

    public void setInScrollViewInside(boolean flag){
        this.inScrollViewInside = flag;
    }

    /**
     * Backed by a CopyOnWriteArrayList, so scrollTo iterates a snapshot; adding the same listener
     * twice has no effect.
     */
    public void addScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        if (null == scrollChangeListeners) {
            scrollChangeListeners = new CopyOnWriteArrayList<>();
        }
        if (!scrollChangeListeners.contains(scrollChangeListener)) {
            scrollChangeListeners.add(scrollChangeListener);
        }
    }

    /**
     * 注意 设置了ScrollChangeListener注意要对scrollChangeed进行回收
     *
     * @param changeListener
     */
    @Deprecated
    public void setOnScrollChangeListener(ScrollChangeListener changeListener) {
        addScrollChangeListener(changeListener);
    }

    /**
     * Plain list created on first use; duplicates are ignored.
     */
    public void addScrollListener(AbsListView.OnScrollListener onScrollListener) {
        if (null == scrollListeners) {
            scrollListeners = new ArrayList<>();
        }
        if (!scrollListeners.contains(onScrollListener)) {
            scrollListeners.add(onScrollListener);
        }
    }

    @Deprecated
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        addScrollListener(onScrollListener);
    }

    @Override
    public void scrollTo(int i, int i2) {
        super.scrollTo(i, i2);
        if (scrollChangeListeners != null) {
            Iterator<ScrollChangeListener> it = scrollChangeListeners.iterator();
            while (it.hasNext()) {
                it.next().onScrolled(this, i, i2);
            }
        }
        if (this.sendScrollEnabled) {
            Reference reference = this.headerBgRef;
            if (reference != null && !this.secondFlooding && !this.boxShowing) {
                int color = 0xFF000000;
                // A background with range 0 gives white in dark mode at offset 0, white at any
                // offset other than 0 and -1, and the fixed color otherwise. Any other range, or a
                // collected background, gives the dark-mode color or that fixed color.
                if (reference != null && headerBgRef.get() != null && headerBgRef.get().getRange() == 0) {
                    if (BaseFragmentActivity.sIsDarkMode && headerBgRef.get().getOffset() == 0) {
                        setAllHeaderViewColor(Color.WHITE);
                    } else if (headerBgRef.get().getOffset() != 0 && headerBgRef.get().getOffset() != -1) {
                        setAllHeaderViewColor(Color.WHITE);
                    }else{
                        setAllHeaderViewColor(color);
                    }
                } else {
                    setAllHeaderViewColor(BaseFragmentActivity.sIsDarkMode ? 0xFFCFCFCF : color);
                }
            }
        }
    }

    public interface ScrollChangeListener {
        void onScrolled(View view, int x, int y);
    }

    public int getHeaderViewColor() {
        return headerViewColor;
    }

    /**
     * Skips when the color equals the last one applied, then updates both color fields and pushes
     * the color to the loading layouts through the proxy.
     */
    public void setAllHeaderViewColor(int c) {
        if (allHeaderColor == c) {
            return;
        }
        allHeaderColor = c;
        headerViewColor = c;
        getLoadingLayoutProxy().setAllViewColor(c);
    }

    public void setOnCloneFloatViewVisibilityChangedCallback(CloneVisibilityCallback callback){
    }

    public void setCloneFloatViewBackground(android.graphics.drawable.Drawable drawable){
        if (cloneFloatView != null) {
            cloneFloatView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Inflates the footer, adds it to the ListView and registers this view for last-item and
     * refresh callbacks. A footer tap triggers load more like reaching the end, until
     * setFooterViewClickListener replaces it. The scroll listener goes through super because this
     * class's setOnScrollListener only adds to the extra list.
     */
    private void initFooter() {
        footerView = View.inflate(getContext(), R.layout.framework_view_footer_refresh, null);
        footerProgressBar = footerView.findViewById(ViewIds.ui_footer_loading_bar);
        footerTextView = footerView.findViewById(ViewIds.ui_footer_loading_tv);
        leftDivider = footerView.findViewById(ViewIds.ui_divider_left);
        rightDivider = footerView.findViewById(ViewIds.ui_divider_right);
        getRefreshableView().addFooterView(footerView);
        setOnLastItemVisibleListener(this);
        this.setOnRefreshListener((OnRefreshListener<ListView>) this);
        setPullToRefreshOverScrollEnabled(false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLastItemVisible();
            }
        });
        resetFooter();
        sTriggerDistancePx = DensityUtils.dp2px(getContext(), 40.0F);
        super.setOnScrollListener(internalScrollListener);
    }

    public interface ActionChangeListener {
    }

    public interface CloneVisibilityCallback {
    }

    public interface ScrollDirectionListener {
    }
    
    public void setOnScrollDirectionListener(ScrollDirectionListener iScrollDirectionInterceptScrollListener ) {
    }

    /**
     * Read by onInterceptTouchEvent and onTouchEvent.
     */
    public void setIntercept(boolean intercept) {
        intercepting = intercept;
    }

    /**
     * Applies to the header layout always and to the list's loading view only when one exists.
     */
    public void setIsRandomLabel(boolean isRandom) {
        this.getHeaderLayout().setIsRandomRefresh(isRandom);
        LoadingLayout footLayout = this.getListViewLoadingView();
        if (footLayout != null) {
            footLayout.setIsRandomRefresh(isRandom);
        }
    }

    public void setIsShowLoadingLabel(boolean isShow){
        this.getHeaderLayout().setIsShowRefreshText(isShow);
        LoadingLayout footLayout = this.getListViewLoadingView();
        if (footLayout != null)  {
            footLayout.setIsShowRefreshText(isShow);
        }
    }
    /**
     * 设置为没有更多，不在计算有无更多，有刷新到头的提示语
     * @param hashMore
     */
    public void setHasMore(boolean hashMore) {
        // updateFooterState runs first so the no-more and empty texts apply; a true value then
        // shows the load-more prompt, overwriting the empty text.
        this.hasMore = hashMore;
        updateFooterState();
        if (hasMore) {
            footerProgressBar.setVisibility(View.GONE);
            footerTextView.setVisibility(View.VISIBLE);
            footerTextView.setText(R.string.framework_ui_load_more);
        }
    }
    
    /**
     * 设置为没有更多，不计算有无更多，没有刷新到头提示语
     * @param hashMore
     */
    public void setHasMoreNoFooterView(boolean hashMore) {
        // Like setHasMore, but with no more data both footer views are hidden instead of showing
        // the end or empty text.
        this.hasMore = hashMore;
        updateFooterState();
        if (hasMore) {
            footerProgressBar.setVisibility(View.GONE);
            footerTextView.setVisibility(View.VISIBLE);
            footerTextView.setText(R.string.framework_ui_load_more);
        } else {
            footerProgressBar.setVisibility(View.GONE);
            footerTextView.setVisibility(View.GONE);
        }
    }
    
    public void setHasMoreOnly(boolean hashMore) {
        // Changes only the flag; the footer is left as it is.
        this.hasMore = hashMore;
    }
    
    /**
     * Unlike the int overload, this leaves loadingMore unchanged, so a running load still blocks
     * triggerLoadMore.
     */
    public void setFootViewText(String text) {
        footerProgressBar.setVisibility(View.GONE);
        footerTextView.setVisibility(View.VISIBLE);
        footerTextView.setText(text);
    }

    public void setFootViewText(int textRes) {
        loadingMore = false;
        footerProgressBar.setVisibility(View.GONE);
        footerTextView.setVisibility(View.VISIBLE);
        footerTextView.setText(textRes);
    }
    
    /**
     * 设置footer底部距离 单位dp
     * 
     * @param pd
     */
    public void setFooterTvBottomMargin(int pd) {
        if (footerView == null || context == null || footerTextView == null) {
            return;
        }

        if (footerTextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // Input is in dp; zero or negative gives a margin of 0, otherwise it is converted to
            // pixels.
            pd = pd <= 0?0: DensityUtils.dp2px(context, pd);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) footerTextView.getLayoutParams();
            layoutParams.bottomMargin = pd;
            footerView.requestLayout();
        }
    }
    
    /**
     * 设置footer顶部距离 单位dp
     * 
     * @param pd
     */
    public void setFooterTvTopMargin(int pd) {
        if (footerView == null || context == null || footerTextView == null) {
            return;
        }
        if (footerTextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            pd = pd <= 0?0: DensityUtils.dp2px(context, pd);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) footerTextView.getLayoutParams();
            layoutParams.topMargin = pd;
            footerView.requestLayout();
        }
    }
    
    public void setFooterTvHeight(int height) {
        if (footerView == null || context == null || footerTextView == null) {
            return;
        }
        if (footerTextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // Height is used as given, without the dp conversion the margin setters apply.
            ViewGroup.LayoutParams layoutParams = footerTextView.getLayoutParams();
            layoutParams.height = height;
            footerView.requestLayout();
        }
    }
    
    /**
     * 设置footer的PaddingTop
     * @param paddingTop
     */
    public void setFooterTextViewPaddingTop(int paddingTop) {
        if (footerTextView != null) {
            ViewUtil.setPaddingByOrientation(footerView, paddingTop, 2);
        }
    }
    
    /**
     * 设置footer的PaddingBottom
     * @param paddingBottom
     */
    public void setFooterTextViewPaddingBottom(int paddingBottom) {
        if (footerTextView != null) {
            ViewUtil.setPaddingByOrientation(footerView, paddingBottom, 4);
        }
    }
    
    public void setFooterTextViewColor(int color) {
        if (footerTextView != null) {
            footerTextView.setTextColor(color);
        }
    }
    
    public void setFooterTextSize(int size) {
        if (footerTextView != null) {
            footerTextView.setTextSize(size);
        }
    }
    
    /**
     * 设置Footer颜色
     * 这个会被设置给setBackgroundColor使用  
     * @param footviewColor
     */
    public void setFooterViewColor(int footviewColor) {
        if (footerView != null) {
            footerView.setBackgroundColor(footviewColor);
        }
    }
    
    public void setFooterViewVisible(int visible) {
        if (footerView != null) {
            // List footer dividers are turned off whenever visibility is set here.
            getRefreshableView().setFooterDividersEnabled(false);
            footerView.setVisibility(visible);
        }
    }
    
    
    // 设置刷新触发滚动到footer的滚动加载距离
    public void setPreLoadMoreItemCount(int count) {
        // Read on every scroll event by the near-end test in InternalScrollListener.
        preLoadMoreItemCount = count;
    }
    
    public void setSecondFlooding(boolean secondFlooding) {
        this.secondFlooding = secondFlooding;
    }

    /**
     * 设置发送scroll的状态
     * @param enabled
     */
    public void setSendScrollListener(boolean enabled) {
        this.sendScrollEnabled = enabled;
    }

    public void setOnRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
        loadMoreListener = listener;
    }
    
    /**
     * Replaces the default tap, which starts loading more.
     */
    public void setFooterViewClickListener(OnClickListener listener) {
        footerView.setOnClickListener(listener);
    }

    /**
     *  水平分割线隐藏显示设置
     * @param visiable
     */
    public void setFooterDivider(boolean visiable){
        leftDivider.setVisibility(visiable?View.VISIBLE:View.INVISIBLE);
        rightDivider.setVisibility(visiable?View.VISIBLE:View.INVISIBLE);
    }

    public void setPaddingForStatusBar(boolean enable){
        paddingForStatusBar = enable;
    }

    /**
     * 设置最小刷新间隔，单位毫秒
     *
     * @param minInterval
     */
    public void setRefreshMinInterval(long minInterval) {
        this.refreshMinInterval = minInterval;
    }

    public void setScrollYBeforeRefreshComplete(int scrollY) {
        this.scrollYBeforeRefreshComplete = scrollY;
    }

    /**
     * Zero or less leaves sTriggerDistancePx as the only bound on the always-broadcast range.
     */
    public void setMaxSendBroadH(int maxBroH) {
        this.maxBroadcastHeight = maxBroH;
    }

    /**
     * 盒子是否已展开
     * @param boxShowing
     */
    public void setBoxShowing(boolean boxShowing) {
        this.boxShowing = boxShowing;
    }

    public int getMyHeaderSize() {
        int headerSize = getHeaderSize();
        return headerSize;
    }

    /**
     * 结束刷新并设置是否有更多。
     * <p>
     * 开启最小刷新间隔时，若距上次刷新过近，则延迟到间隔的一半后再处理
     */
    public void completeRefreshWithHasMore(boolean hasMore) {
        // Delays only when the check is on, the last pull is under refreshMinInterval ago and the
        // view is still refreshing. Each retry waits half the interval and repeats the check.
        // Example: interval 800 ms, pull at 0, call at 300: retry at 700, still within, so again
        // at 1100, which then completes.
        if (this.refreshMinIntervalEnabled && isWithinRefreshInterval() && isRefreshing()) {
            cancelPendingTasks();
            final RefreshLoadMoreListView that = this;
            this.pendingRefreshTask = new Runnable(){
                @Override
                public void run() {
                    that.postHasMore(hasMore);
                }
            };
            this.postDelayed(this.pendingRefreshTask, this.refreshMinInterval/2);
        }else {
            if (this.refreshMinIntervalEnabled) {
                // Drops a queued retry so it cannot run after this completion.
                cancelPendingTasks();
            }
            // The base completion is used, so loadingMore is cleared by setHasMore through
            // updateFooterState rather than by this class's onRefreshComplete.
            super.onRefreshComplete();
            setHasMore(hasMore);
        }
    }

}
