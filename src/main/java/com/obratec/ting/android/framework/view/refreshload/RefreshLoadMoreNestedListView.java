/*
 * Adds a load-more footer, scroll-offset tracking and header recoloring to a pull-to-refresh
 * nested list view. The footer's progress bar and text follow the hasMore and loadingMore flags.
 * Loading more starts when the last item shows, when the footer is clicked, or when scrolling
 * stops near the end. All three go through loadMoreIfNeeded, which allows only one request until a
 * state update clears loadingMore. ScrollTracker is the list's only real scroll listener: it
 * passes events on to registered listeners, estimates the scroll offset from cached item heights
 * and may send a local broadcast. scrollTo recolors the refresh header based on a top background
 * view found when the view is attached.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;
import com.obratec.ting.android.framework.R;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.util.ViewUtil;
import app.stats2.DensityUtils;
import broadcast.LocalBroadcastHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RefreshLoadMoreNestedListView extends PullToRefreshNestedListView implements
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<NestedListView>,
        com.handmark.pulltorefresh.library.internal.b_2 {
    /**
     * Static, so it is shared by every instance; each initViews call overwrites it with 40dp in
     * pixels. Offsets at or below it are always broadcast.
     */
    public static int scrollThreshold;
    private int headerViewColor = BaseFragmentActivity.sIsDarkMode ? 0xFFCFCFCF : Color.BLACK;
    /**
     * Last color pushed to all loading layouts, so setAllHeaderViewColor can skip repeated
     * requests for the same color.
     */
    private int allHeaderViewColor = headerViewColor;
    /**
     * When positive, offsets up to this height are broadcast on every change, like offsets under
     * scrollThreshold.
     */
    private int maxSendBroadHeight;
    private RefreshLoadMoreListener refreshLoadMoreListener;
    /**
     * Set by showLoadingMore and cleared by updateFooterState, setFootViewText(int), onRefresh and
     * onRefreshComplete; while set, loadMoreIfNeeded sends no new request.
     */
    public boolean loadingMore = false;
    private boolean hasMore = true;
    private View leftDivider;
    private View rightDivider;
    private View footerView;
    private TextView footerTextView;
    private ProgressBar footerProgressBar;
    private View cloneFloatView;
    private boolean sendScrollEnabled = false;
    private boolean secondFlooding = false;
    private ScrollHeightListener scrollHeightListener;
    private List<ScrollHeightListener> scrollHeightListeners = new ArrayList<>();
    private long refreshMinInterval = 800l;
    private boolean refreshMinIntervalEnabled;
    private long lastRefreshTime;
    private int scrollYBeforeRefreshComplete = 0;
    private com.handmark.pulltorefresh.library.internal.b_2 refreshPullProportion;
    private List<com.handmark.pulltorefresh.library.internal.b_2> refreshPullProportionListeners = new ArrayList<>();
    /**
     * Number of rows before the end at which ScrollTracker marks the list as near its end; zero or
     * less turns preloading off.
     */
    private int preLoadMoreItemCount = 3;
    private boolean boxShowing = false;
    private boolean inScrollViewInside = false;
    private List<OnScrollChangeListener> scrollChangeListeners;
    private List<AbsListView.OnScrollListener> scrollListeners;
    /**
     * Installed directly on the superclass in initViews, so it gets the raw scroll events and
     * passes them on to scrollListeners.
     */
    private ScrollTracker scrollTracker = new ScrollTracker();
    private Context context;
    /**
     * When true, the touch overrides below consume every event, which blocks scrolling and child
     * touches.
     */
    private boolean intercept = false;
    private boolean showLastSoundInfo;
    private boolean paddingForStatusBar;

    /**
     * Recorded only on ACTION_DOWN in dispatchTouchEvent.
     */
    int lastTouchX;
    int lastTouchY;

    public RefreshLoadMoreNestedListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RefreshLoadMoreNestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Sets loadingMore before loadMoreIfNeeded calls the listener, so a second trigger during the
     * request is ignored.
     */
    public void showLoadingMore() {
        loadingMore = true;
        footerProgressBar.setVisibility(View.VISIBLE);
        footerTextView.setVisibility(View.VISIBLE);
        footerTextView.setText(R.string.framework_ui_loading_more);
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFootViewText(String str) {
        footerProgressBar.setVisibility(View.GONE);
        footerTextView.setVisibility(View.VISIBLE);
        footerTextView.setText(str);
    }

    /**
     * Unlike the String overload, this also clears loadingMore, so load-more can run again after
     * the message is shown.
     */
    public void setFootViewText(int resId) {
        loadingMore = false;
        footerProgressBar.setVisibility(View.GONE);
        footerTextView.setVisibility(View.VISIBLE);
        footerTextView.setText(resId);
    }

    /**
     * Footer dividers are turned off on the list whenever the footer visibility changes.
     */
    public void setFooterViewVisible(int visible) {
        if (footerView != null) {
            getRefreshableView().setFooterDividersEnabled(false);
            footerView.setVisibility(visible);
        }
    }

    public void setFooterTextViewColor(int color){
        if (footerTextView != null){
            footerTextView.setTextColor(color);
        }
    }

    public void setFooterDivider(boolean show) {
        leftDivider.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        rightDivider.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFooterViewClickListener(OnClickListener clickListener) {
        footerView.setOnClickListener(clickListener);
    }

    public void setFooterViewColor(int colorId) {
        if (footerView != null) {
            footerView.setBackgroundColor(colorId);
        }
    }

    public void setFooterTextViewPaddingTop(int dp){
        if (footerTextView != null){
            ViewUtil.setPaddingByOrientation(footerView,dp,2);
        }
    }
    /**对应加上了底部的margin*/
    public void setFooterTvBottomMargin(int dp){
        // Does nothing unless the footer, context and text view exist and the text view's layout
        // params support margins. A zero or negative dp becomes a zero margin; other values are
        // converted to pixels before being set.
        if (footerView != null && context != null && footerTextView != null && footerTextView.getLayoutParams() instanceof  ViewGroup.MarginLayoutParams) {
            if(dp <=0){
                dp = 0;
            } else {
                dp = DensityUtils.dp2px(context, dp);
            }
            ((ViewGroup.MarginLayoutParams)footerTextView.getLayoutParams()).bottomMargin = dp;
            footerView.requestLayout();
        }
    }

    /**
     * Passes the progress value to the single registered receiver first, then to every entry in
     * the list, in order.
     */
    @Override
    public void d(float progress) {
        if (refreshPullProportion != null) {
            refreshPullProportion.d(progress);
        }
        if (refreshPullProportionListeners != null) {
            for (com.handmark.pulltorefresh.library.internal.b_2 listenr : refreshPullProportionListeners) {
                listenr.d(progress);
            }
        }
    }

    /**
     * Clears loadingMore, then chooses the text. With no more data the text is blanked. With an
     * empty or missing adapter the "none" text wins, because that check runs second.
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

    public void setBoxShowing(boolean boxShowing) {
        this.boxShowing = boxShowing;
    }

    public void setInScrollViewInside(boolean isInScrollViewInside) {
        inScrollViewInside = isInScrollViewInside;
    }

    public void setCloneFloatViewBackground(Drawable drawable) {
        if (cloneFloatView != null) {
            cloneFloatView.setBackgroundDrawable(drawable);
        }
    }

    public void setOnRefreshLoadMoreListener(RefreshLoadMoreListener listener) {
        refreshLoadMoreListener = listener;
    }

    public int getMyHeaderSize(){
        return this.getHeaderSize();
    }

    public int getHeaderViewColor() {
        return headerViewColor;
    }

    /**
     * updateFooterState runs first, so when hasMore is true the "load more" text replaces whatever
     * it set, even the "none" text for an empty adapter.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        updateFooterState();
        if (hasMore) {
            footerProgressBar.setVisibility(View.GONE);
            footerTextView.setVisibility(View.VISIBLE);
            footerTextView.setText(R.string.framework_ui_load_more);
        }
    }

    /**设置是否加载更多, 没有更多时隐藏底部的进度条和文字*/
    public void setHasMoreNoFooterView(boolean hasMore) {
        this.hasMore = hasMore;
        updateFooterState();
        if (hasMore) {
            footerProgressBar.setVisibility(View.GONE);
            footerTextView.setVisibility(View.VISIBLE);
            footerTextView.setText(R.string.framework_ui_load_more);
        }else{
            footerProgressBar.setVisibility(View.GONE);
            footerTextView.setVisibility(View.GONE);

        }
    }

    /**只设置是否加载更多, 不更新底部视图*/
    public void setHasMoreOnly(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean getHasMore(){
        return this.hasMore;
    }

    /**
     * A missing adapter counts as empty; the footer view added in initViews is not counted here.
     */
    private boolean isAdapterEmpty() {
        return getRefreshableView().getAdapter() == null || getRefreshableView().getAdapter().getCount() == 0;
    }
    /**
     * 最后一条Item可见时触发该回调
     */
    @Override
    public void onLastItemVisible() {
        loadMoreIfNeeded();
    }

    /**
     * Skips empty lists, exhausted data, a request already running and a missing listener.
     * Otherwise it shows the loading footer and then calls onLoadMore.
     */
    private void loadMoreIfNeeded() {
        if (isAdapterEmpty()) {
            return;
        }
        if (hasMore && !loadingMore && refreshLoadMoreListener != null) {
            showLoadingMore();
            refreshLoadMoreListener.onLoadMore();
        }
    }

    /**
     * A new refresh starts a new page cycle: hasMore and loadingMore are reset before the listener
     * reloads. The refresh time is stored only when interval control is on.
     */
    @Override
    public void onRefresh(PullToRefreshBase<NestedListView> refreshView) {
        if (refreshMinIntervalEnabled) {
            lastRefreshTime = System.currentTimeMillis();
        }
        hasMore = true;
        loadingMore = false;
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.onRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        loadingMore = false;
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, Mode m, TypedArray headerStyle) {
        return createXmLoadingLayout(context, m, headerStyle);
    }

    /**
     * First looks up the top background view by id from the root view. bindTopBgFromParents may
     * then replace it or turn on scroll broadcasting.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View rootView = getRootView();
        if (null != rootView) {
            View view = rootView.findViewById(R.id.framework_tab_top_bg);
            if (view instanceof ScrollMetrics) {
                topBgViewRef = new WeakReference<>((ScrollMetrics)view);
            }
        }
        bindTopBgFromParents();
    }

    /** 向上查找最接近的viewpager, 如果这个viewpager tag tag为true, 则查找其兄弟节点为顶部背景view*/
    private void bindTopBgFromParents() {
        // Walks up the parents until one is not a View. Untagged ViewPagers are skipped. The first
        // pager tagged as the home page turns on broadcasting. The first pager tagged as the VIP
        // tab takes the top background from its own parent. Either tag ends the walk.
        View view = RefreshLoadMoreNestedListView.this;
        while (true) {
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof View) {
                 view = (View) viewParent;
                if (viewParent instanceof ViewPager) {
                    Object tag = ((ViewPager)viewParent).getTag(R.id.framework_home_page_view_pager);
                    if (tag instanceof Boolean && (Boolean)tag) {
                        sendScrollEnabled = true;
                        break;
                    }
                    tag = ((ViewPager)viewParent).getTag(R.id.host_vip_tab_viewage);
                    if (tag instanceof Boolean && (Boolean)tag) {
                        if (viewParent.getParent() instanceof View) {
                            View viewById = ((View) viewParent.getParent()).findViewById(R.id.host_vip_tab_top_bg);
                            if (viewById instanceof ScrollMetrics) {
                                topBgViewRef = new WeakReference<>((ScrollMetrics)viewById);
                            }
                        }
                        break;
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * Held weakly so the list does not keep the background view alive; scrollTo checks for a
     * cleared reference.
     */
    private WeakReference<ScrollMetrics> topBgViewRef;

    /**
     * If this runs while the superclass constructor is still executing, field initializers have
     * not run and headerViewColor is still 0, so the theme default is filled in. The layout gets
     * this view as its pull-proportion receiver, so its calls reach d above.
     */
    private LoadingLayout createXmLoadingLayout(Context context, Mode mode, TypedArray headerStyle) {
        LoadingLayout layout = super.createLoadingLayout(context, mode, headerStyle);
        if (layout instanceof XmLoadingLayout) {
            XmLoadingLayout xmLoadingLayout = (XmLoadingLayout) layout;
            if(headerViewColor == 0) {
                headerViewColor = BaseFragmentActivity.sIsDarkMode ? 0xFFCFCFCF : Color.BLACK;
            }
            xmLoadingLayout.setAllViewColor(headerViewColor);
            xmLoadingLayout.setIRefreshPullProportion(this);
            xmLoadingLayout.setLoadingDrawable(null);
        }
        return layout;
    }

    /**
     * Runs from both constructors, after the superclass is built. The footer is added to the list
     * here and stays there; resetFooterMode then hides its text and progress bar until a state
     * update shows them.
     */
    protected void initViews() {
        footerView = View.inflate(getContext(), R.layout.framework_view_footer_refresh, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.ui_footer_loading_bar);
        footerTextView = (TextView) footerView.findViewById(R.id.ui_footer_loading_tv);
        leftDivider = footerView.findViewById(R.id.ui_divider_left);
        rightDivider = footerView.findViewById(R.id.ui_divider_right);
        getRefreshableView().addFooterView(footerView);
        setOnLastItemVisibleListener(this);
        setOnRefreshListener(this);
        setPullToRefreshOverScrollEnabled(false);
        // A footer click goes through the same load-more path as reaching the last item.
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onLastItemVisible();
            }
        });
        resetFooterMode();
        scrollThreshold = DensityUtils.dp2px(getContext(), 40.0F);
        // Calls the superclass setter directly, because the override below would only add the
        // tracker to scrollListeners and the list would never send it events.
        super.setOnScrollListener(scrollTracker);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (intercept) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (intercept) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Leaves only pull from the start enabled and hides the footer text and progress bar.
     */
    public void resetFooterMode() {
        setMode(Mode.PULL_FROM_START);
        footerProgressBar.setVisibility(View.GONE);
        footerTextView.setVisibility(View.GONE);
    }

    public void setOnCloneFloatViewVisibilityChangedCallback(CloneFloatViewVisibilityListener callback) {
    }

    public interface CloneFloatViewVisibilityListener {
    }

    public interface ScrollDirectionListener {
    }

    public interface OnActionChangeListener {
    }

    public static interface OnScrollChangeListener {
        public void onScrolled(View view, int l, int t);
    }

    public static interface ScrollHeightListener {
        public void onScrollHeightChanged(int scrollHeight);
    }

    public void setIsShowLastSoundInfo(boolean isShow) {
        showLastSoundInfo = isShow;
    }
    
    public void setIsShowLoadingLabel(boolean isShow) {
          getHeaderLayout().setIsShowRefreshText(isShow);
          LoadingLayout  loadingLayout=getListViewLoadingView();
          if (loadingLayout != null)loadingLayout.setIsShowRefreshText(isShow);
    }
    
    public void setIsRandomLabel(boolean isRandom) {
        getHeaderLayout().setIsRandomRefresh(isRandom);
        LoadingLayout  loadingLayout=getListViewLoadingView();
        if (loadingLayout != null) loadingLayout.setIsRandomRefresh(isRandom);
    }

    public void setScrollHeightListener(ScrollHeightListener listener) {
        scrollHeightListener = listener;
    }

    /**
     * @deprecated please use {@link #addScrollChangeListener(OnScrollChangeListener)}
     * instead of this method
     */
    @Deprecated
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        addScrollChangeListener(listener);
    }

    /**
     * Created lazily. The copy-on-write list lets listeners be added while scrollTo is iterating
     * over it. A listener already in the list is not added again.
     */
    public void addScrollChangeListener(OnScrollChangeListener listener) {
        if (scrollChangeListeners == null) {
            scrollChangeListeners = new CopyOnWriteArrayList<>();
        }
        if (!scrollChangeListeners.contains(listener)) {
            scrollChangeListeners.add(listener);
        }
    }

    /**
     * @deprecated please use {@link #addScrollListener(AbsListView.OnScrollListener)}
     * instead of this method
     */
    @Override
    @Deprecated
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        addScrollListener(scrollListener);
    }

    /**
     * A listener already in the list is not added again; ScrollTracker calls these for every
     * scroll and state event.
     */
    public void addScrollListener(AbsListView.OnScrollListener scrollListener) {
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        if (!scrollListeners.contains(scrollListener)) {
            scrollListeners.add(scrollListener);
        }
    }

    public void setOnScrollDirectionListener(ScrollDirectionListener scrollListener) {

    }

    public void setMaxSendBroadH(int maxH) {
        maxSendBroadHeight = maxH;
    }

    public void setSendScrollListener(boolean sendListener) {
        sendScrollEnabled = sendListener;
    }

    public void setSecondFlooding(boolean secondFlooding) {
        this.secondFlooding = secondFlooding;
    }

    /**
     * Updates both stored colors and applies the new one through the loading layout proxy. A color
     * equal to the last one applied is ignored.
     */
    public void setAllHeaderViewColor(int headerViewColor) {
        if(allHeaderViewColor == headerViewColor) {
            return;
        }
        allHeaderViewColor = headerViewColor;
        this.headerViewColor = headerViewColor;
        getLoadingLayoutProxy().setAllViewColor(headerViewColor);
    }

    /**
     * After scroll listeners are told, the header color is chosen. It is chosen only when
     * broadcasting is on, a top background is bound, and neither second-flooding nor the box is
     * showing. With a range of 0, dark mode and offset 0 give white; otherwise offsets 0 or -1
     * give black and any other offset gives white. A non-zero range gives the theme default.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (scrollChangeListeners != null) {
            for (OnScrollChangeListener listener : scrollChangeListeners) {
                listener.onScrolled(this, x, y);
            }
        }
        if (sendScrollEnabled) {
            if (topBgViewRef != null && !secondFlooding && !boxShowing) {
                if (topBgViewRef != null && topBgViewRef.get() != null && topBgViewRef.get().getRange() == 0) {
                    if (BaseFragmentActivity.sIsDarkMode && topBgViewRef.get().getOffset() == 0) {
                        setAllHeaderViewColor(Color.WHITE);
                    } else {
                        setAllHeaderViewColor(topBgViewRef.get().getOffset() == 0 || topBgViewRef.get().getOffset()==-1 ? Color.BLACK : Color.WHITE);
                    }
                } else {
                    setAllHeaderViewColor(BaseFragmentActivity.sIsDarkMode ? 0xFFCFCFCF : Color.BLACK);
                }
            }
        }
    }

    public void setPreLoadMoreItemCount(int count) {
        preLoadMoreItemCount = count;
    }

    public void setOnActionChange(OnActionChangeListener onActionChange) {

    }


    /**
     * 刷新间隔控制
     */
    public void setRefreshMinIntervalState(boolean runner) {
        this.refreshMinIntervalEnabled = runner;
    }

    public void setRefreshMinInterval(long refreshMinInterval) {
        this.refreshMinInterval = refreshMinInterval;
    }

    public void setScrollYBeforeRefreshComplete(int scrollYBeforeRefreshComplete) {
        this.scrollYBeforeRefreshComplete = scrollYBeforeRefreshComplete;
    }

    public void setRefreshPullProportion(com.handmark.pulltorefresh.library.internal.b_2 refreshPullProportion) {
        this.refreshPullProportion = refreshPullProportion;
    }

    public void setPaddingForStatusBar(boolean isPaddingForStatusBar) {
        this.paddingForStatusBar = isPaddingForStatusBar;
    }

    /**
     * Stores the ACTION_DOWN position before dispatch. Any exception thrown by the superclass
     * dispatch is printed and the event is reported as handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        int x = (int) ev.getX();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = y;
            lastTouchX = x;
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Sends the pixel offset as an int extra on a local broadcast.
     */
    private void sendScrollChangeBroadcast(int scrollHeight) {

        Intent intent = new Intent("scroll_change_listener_action");
        intent.putExtra("scroll_change_data", scrollHeight);
        LocalBroadcastHelper.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Keeps a per-position cache of child heights and tops so it can estimate the pixel offset of
     * a list view whose own scroll position only counts rows.
     */
    private class ScrollTracker implements AbsListView.OnScrollListener {
        private Handler mainHandler;
        private SparseArray<ItemInfo> itemInfos = new SparseArray<>(0);

        private int firstVisibleItem = 0;
        private int lastScrollHeight = 0;
        private boolean nearEnd;
        private boolean broadcastSent;

        /**
         * Runs the task inline on the main thread; otherwise it posts it through a handler that is
         * created on first use.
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
        public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    handleScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            });
        }

        /**
         * Tells the external listeners first, then caches the top child's height and top under its
         * position and computes the offset. Broadcasts happen only when the offset changes. At or
         * below the limits every change is sent and the latch is reset. Above them one broadcast
         * is sent, and it is latched only when the refresh state is RESET.
         */
        private void handleScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollListeners != null) {
                for (AbsListView.OnScrollListener l :
                        scrollListeners) {
                    l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
            this.firstVisibleItem = firstVisibleItem;
            View topChild = view.getChildAt(0);
            if (topChild != null) {
                ItemInfo info = itemInfos.get(firstVisibleItem);
                if (info == null) {
                    info = new ItemInfo();
                }
                info.height = topChild.getHeight();
                info.top = topChild.getTop();
                itemInfos.append(firstVisibleItem, info);
                int scrollHeight = computeScrollOffset();
                if (scrollHeightListener != null) {
                    scrollHeightListener.onScrollHeightChanged(scrollHeight);
                }
                for (ScrollHeightListener l : scrollHeightListeners) {
                    l.onScrollHeightChanged(scrollHeight);
                }
                if (sendScrollEnabled && !inScrollViewInside && lastScrollHeight != scrollHeight) {
                    lastScrollHeight = scrollHeight;
                    // && binds tighter than ||, so this reads as (maxSendBroadHeight > 0 and
                    // offset <= it) or offset <= scrollThreshold.
                    if (maxSendBroadHeight > 0 && scrollHeight <= maxSendBroadHeight || scrollHeight <= scrollThreshold) {
                        sendScrollChangeBroadcast(scrollHeight);
                        broadcastSent = false;
                    } else if (!broadcastSent) {
                        sendScrollChangeBroadcast(scrollHeight);
                        if (getState() == State.RESET) {
                            broadcastSent = true;
                        }
                    }
                }
            }
            if (preLoadMoreItemCount > 0) {
                // With 20 items and a preload count of 3 the limit is 20 - 1 - 3 = 16. First item
                // 10 with 6 visible gives 16, so the list counts as near its end.
                nearEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1 - preLoadMoreItemCount;
            } else {
                nearEnd = false;
            }
        }

        /**
         * Adds up the cached heights of every position above the first visible one, then subtracts
         * the first item's top. Heights 100 and 80 for positions 0 and 1, with position 2 at top
         * -30, give 180 + 30 = 210. Positions never cached add nothing.
         */
        private int computeScrollOffset() {
            int offset = 0;
            for (int i = 0; i < this.firstVisibleItem; i++) {
                ItemInfo info = itemInfos.get(i);
                if (info != null) {
                    offset += info.height;
                }
            }
            ItemInfo firstInfo = itemInfos.get(firstVisibleItem);
            if (firstInfo == null) {
                firstInfo = new ItemInfo();
            }
            return offset - firstInfo.top;
        }

        /**
         * Loading more only when scrolling stops keeps the near-end check from firing on every
         * scroll frame; the last-item callback still covers the very end.
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollListeners != null) {
                for (AbsListView.OnScrollListener l :
                        scrollListeners) {
                    l.onScrollStateChanged(view, scrollState);
                }
            }
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (nearEnd) {
                    loadMoreIfNeeded();
                }
            }
        }
    }

    /**
     * The size and offset of a child while it was the first visible row; top is negative when the
     * row is partly scrolled off.
     */
    class ItemInfo {
        int height = 0;
        int top = 0;
    }

}
