/*
 * Makes a vertical layout whose header (a top view plus an optional ad view) scrolls off screen by
 * moving the layout's own scrollY up to topViewHeight. The indicator and the content area then
 * fill the view, and scrolling passes to an inner scrollable view. That view is either the content
 * itself or a view found in the current ViewPager page's fragment. onInterceptTouchEvent decides,
 * per type of inner view, when a vertical drag belongs to the header. onTouchEvent then scrolls or
 * flings the layout, and computeScroll advances the OverScroller. When the header is hidden and
 * the inner view is at its top and the finger moves down, dispatchTouchEvent injects a CANCEL
 * followed by a DOWN so the gesture restarts and can be intercepted here. The touch handlers share
 * lastX, lastY, isDragging, interceptState, hasDispatchedCancel and the velocity tracker.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.ShowToastRefreshLoadMoreListView;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;
import ui.pager.TabFragmentAdapter;
import app.chat.message.ViewIdProvider;

/**
 * Children are recognised by resource id in addView and again in onFinishInflate. onMeasure writes
 * to the content view's layout params, so a content child must exist before the first measure
 * pass.
 */
public class StickyNavLayout extends LinearLayout {
    private float downY;
    private float lastX;
    private float lastY;
    private boolean isDragging;
    /**
     * Set in the constructor to a fifth of the platform slop, using integer division, so very
     * small moves already count as a drag. setTouchSlop can replace it.
     */
    private int touchSlop;//最小滑动距离
    private final int maxFlingVelocity;
    private final int minFlingVelocity;
    /**
     * Every scrollTo recomputes this as scrollY == topViewHeight, so a value passed to
     * setTopHidden only lasts until the next scroll.
     */
    private boolean isTopHidden = false;// 顶部是否隐藏了
    private final OverScroller scroller;
    private int lastVelocity;
    /**
     * Set when a CANCEL+DOWN pair is injected, so the pair is not injected again. Only
     * onTouchEvent clears it, when the layout reaches the fully hidden position while the finger
     * moves up.
     */
    private boolean hasDispatchedCancel = false; // 是否分发了Cancel
    private VelocityTracker velocityTracker;
    /**
     * The ViewPager page whose inner scroll view was last looked up. The value -1 matches no page,
     * so the first move always triggers a lookup.
     */
    private int currentPosition = -1;
    private boolean canScroll = true; //外部策略控制的可滑动标致
    private boolean canScrollVertical = true; //策略可控制的竖直滑动控制
    private boolean shouldIgnore = false; //是否需忽略手势
    private boolean dealMoveEvent = false; //此界面中的ScrollView是否需要做move事件的重写

    private View topView;//顶部view
    private View topAdView;//顶部广告view
    private int topBottomMargin = 0;//顶部和列表间的间距

    private ViewGroup innerScrollView;//内部可滚动的view
    private ViewGroup contentViewGroup;//主体内容

    private int cachedScreenHeight = 0;
    /**
     * The maximum scrollY. It is recomputed from topViewHeightWithTitle minus topOffset in
     * onSizeChanged and on every MOVE in dispatchTouchEvent.
     */
    private int topViewHeight;//可滑动顶部的高度
    private int topViewHeightWithTitle;//顶部和title总的高度
    private View indicatorView;
    private int topOffset; // 吸顶偏移量
    /**
     * Reused across moves by shouldBlockScroll, so no Rect is allocated for each event.
     */
    private Rect touchBounds;
    /**
     * 是否拦截事件在Inner的ScrollView
     */
    private boolean disallowIntercept = false;
    /**
     * Only read by shouldBlockScroll. It is a separate flag from isTopHidden.
     */
    private boolean topHidden = false;
    /**
     * True once this layout has taken the current gesture. UP and CANCEL clear it, as does
     * reaching the hidden position in onTouchEvent. requestDisallowInterceptTouchEvent sets it to
     * the opposite of its argument. When no inner scroll view exists, it keeps interception going
     * after the header is hidden.
     */
    private boolean interceptState = false; //事件拦截状态
    private boolean scrollViewNeedCache = true;//是否缓存innerScrollView，为false时每次滑动重新获取

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context, new DecelerateInterpolator(10));
        // Example: a platform slop of 24 px gives 24 / 5 = 4 px.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 5;
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * The fling runs from the current scrollY and is bounded to 0..topViewHeight. A positive
     * velocity moves toward a hidden header. invalidate makes computeScroll run each frame until
     * the fling ends.
     */
    private void flingContent(int velocityY) {
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, topViewHeight);
        invalidate();
    }

    /**
     * Created lazily and paired with recycleVelocityTracker, so each gesture starts with an empty
     * tracker.
     */
    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    // 是否应该阻塞滑动
    private boolean shouldBlockScroll(int y){
        if(topHidden && y > getScrollY()){
            if(touchBounds == null){
                touchBounds = new Rect();
            }
            // getGlobalVisibleRect returns false when no part of the top view is visible, and in
            // that case the scroll is not blocked.
            return topView.getGlobalVisibleRect(touchBounds) && touchBounds.bottom < DensityUtils.getScreenHeight(getContext())- DensityUtils.dp2px(getContext(), 100);
        }
        return false;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Resolves innerScrollView. For a ViewPager it asks the adapter for the current page's
     * fragment, but only when the page changed or nothing is cached. Any other content group is
     * used directly.
     */
    private void getCurrentScrollView() {
        if (contentViewGroup instanceof ViewPager) {
            int currentItem = ((ViewPager) contentViewGroup).getCurrentItem();
            if (currentItem != currentPosition || innerScrollView == null) {
                currentPosition = currentItem;
                PagerAdapter adapter = ((ViewPager) contentViewGroup).getAdapter();
                // The adapter supplies the id to look up inside the page fragment's view. The cast
                // assumes its pages are fragments. This check comes before the adapter-class
                // checks, so an adapter that implements ViewIdProvider always uses its own id.
                if (adapter instanceof ViewIdProvider) {
                    Fragment fragment = (Fragment) adapter.instantiateItem(contentViewGroup, currentItem);
                    if (fragment != null && fragment.getView() != null) {
                        innerScrollView = (ViewGroup) fragment.getView().findViewById(((ViewIdProvider) adapter).getViewId());
                    }
                } else if (adapter instanceof TabFragmentAdapter) {
                    // Only a cached fragment that implements InnerScrollProvider supplies a view.
                    // Otherwise innerScrollView keeps its previous value.
                    Fragment fragment = ((TabFragmentAdapter) adapter).getCachedFragment(currentItem);
                    if (fragment instanceof InnerScrollProvider) {
                        innerScrollView = ((InnerScrollProvider) fragment).getInnerScrollView();
                    }
                } else if (adapter instanceof androidx.fragment.app.FragmentPagerAdapter) {
                    Fragment fragment = (Fragment) ((androidx.fragment.app.FragmentPagerAdapter) adapter).instantiateItem(contentViewGroup, currentItem);
                    if (fragment != null && fragment.getView() != null) {
                        // Looks up the fixed inner-scroll id first. If it is not found, a fragment
                        // that implements ViewProvider can hand over its own view. The
                        // state-adapter branch below does the same.
                        innerScrollView = (ViewGroup) fragment.getView().findViewById(HostResourceIds.host_id_stickynavlayout_innerscrollview);
                        //找不到时由fragment提供滚动控件
                        if (innerScrollView == null && fragment instanceof IMainFunctionAction.ViewProvider)
                            innerScrollView = (ViewGroup) ((IMainFunctionAction.ViewProvider) fragment).getView();
                    }
                } else if (adapter instanceof androidx.fragment.app.FragmentStatePagerAdapter) {
                    Fragment fragment = (Fragment) ((androidx.fragment.app.FragmentStatePagerAdapter) adapter).instantiateItem(contentViewGroup, currentItem);
                    if (fragment != null && fragment.getView() != null) {
                        innerScrollView = (ViewGroup) fragment.getView().findViewById(HostResourceIds.host_id_stickynavlayout_innerscrollview);
                        //找不到时由fragment提供滚动控件
                        if (innerScrollView == null && fragment instanceof IMainFunctionAction.ViewProvider)
                            innerScrollView = (ViewGroup) ((IMainFunctionAction.ViewProvider) fragment).getView();
                    }
                }
            }
        } else {
            // Without a pager, the content group itself is scrolled, and it is reassigned on every
            // call.
            innerScrollView = contentViewGroup;
        }
    }

    public void setScrollListener(ScrollListener li) {
    }

    public void setOnNavScrollListener(NavScrollListener li) {
    }

    public void setTopHidden(boolean topHidden) {
        isTopHidden = topHidden;
    }

    // 设置是否可滑动
    public void setCanScroll(boolean canScroll) {
        // When false, all three touch methods return true without passing the event on, so
        // children receive no touch events at all.
        this.canScroll = canScroll;
    }

    // 是否可以竖直滚动
    public void setCanScrollVertical(boolean b) {
        // When false, any move that is more vertical than horizontal is swallowed, while
        // horizontal moves still reach children.
        this.canScrollVertical = b;
    }

    public void setSizeChange(SizeChangeListener listener) {
    }

    public void setContentViewGroup(ViewGroup contentViewGroup) {
        // A null argument is ignored and the current content view is kept.
        if (contentViewGroup == null) {
            return;
        } else {
            this.contentViewGroup = contentViewGroup;
        }
    }

    /**
     * Only read when no inner scroll view was found. There, true stops this layout from
     * intercepting.
     */
    public void setInterceptDrag(boolean disallow) {
        disallowIntercept = disallow;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs for each direct child as it is added. The content id must belong to a ViewGroup
        // because of the cast.
        super.addView(child, index, params);
        int id = child.getId();
        if (id == HostResourceIds.host_id_stickynavlayout_topview) {
            topView = child;
        } else if (id == HostResourceIds.host_id_stickynavlayout_indicator) {
            indicatorView = child;
        } else if (id == HostResourceIds.host_id_stickynavlayout_content) {
            contentViewGroup = (ViewGroup) child;
        } else if (id == HostResourceIds.host_id_stickynavlayout_top_ad_content) {
            topAdView = child;
        }

    }

    @Override
    public void computeScroll() {
        // Advances an active fling one frame at a time. scrollTo clamps each position and updates
        // isTopHidden.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return true;
        }
        int action = ev.getAction();
        float y = ev.getY();
        float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                downY = y;
                // A new touch stops a running fling, so the finger takes over at once.
                if (!scroller.isFinished())
                    scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                // lastX is only recorded in onInterceptTouchEvent on DOWN, so the horizontal
                // distance is measured from the touch's start.
                if (!canScrollVertical && (Math.abs(x - lastX) < Math.abs(dy))) { //控制能否竖直方面滑动，可以外部控制水平控件滑动，而不会down到自身
                    return true;
                }
                // Example: topViewHeightWithTitle 820, topOffset 100 and topBottomMargin 20 give
                // 700. With the top view GONE, the value is -topOffset, which scrollTo clamps to
                // 0.
                if (topView.getVisibility() == GONE) {
                    topViewHeight = -topOffset;
                } else {
                    topViewHeight = topViewHeightWithTitle - topOffset;
                    if (topBottomMargin > 0) {
                        topViewHeight -= topBottomMargin;
                    }
                }

                // The inner view is refreshed before the per-type checks, so a page switch is
                // picked up mid-gesture.
                getCurrentScrollView();

                if (innerScrollView instanceof ScrollView) {
                    if (innerScrollView.getScrollY() == 0
                            && isTopHidden && dy > 0 && !hasDispatchedCancel) {
                        // Children first receive the event as CANCEL. The recursive call skips the
                        // switch because CANCEL has no case, so it reaches super. A copy made
                        // after setAction is then re-sent as DOWN, which resets lastY and lets
                        // onInterceptTouchEvent take the drag from a fresh start.
                        hasDispatchedCancel = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent obtain = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);
                        obtain.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(obtain);
                    }
                } else if (innerScrollView instanceof ListView) {
                    ListView innerListView = (ListView) innerScrollView;
                    // With dealMoveEvent on, "at top" means the first adapter position is visible
                    // and child 0 is flush with the list's top edge.
                    if (dealMoveEvent) {
                        View c = innerListView.getChildAt(0);
                        int position = innerListView.getFirstVisiblePosition();
                        if (position < 1 && !hasDispatchedCancel && c != null && c.getTop() == 0 && isTopHidden && dy > 0) {
                            hasDispatchedCancel = true;
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            MotionEvent obtain = MotionEvent.obtain(ev);
                            dispatchTouchEvent(ev);
                            obtain.setAction(MotionEvent.ACTION_DOWN);
                            return dispatchTouchEvent(obtain);
                        }
                    } else {
                        int position = innerListView.getFirstVisiblePosition();
                        View c = innerListView.getChildAt(position);
                        // Fires either while the header is visible and the item sits below the top
                        // edge, or while the header is hidden and the item is flush, as long as
                        // the finger moves down.
                        if (!hasDispatchedCancel && c != null
                                && ((c.getTop() > 0 && !isTopHidden)
                                || ((c.getTop() == 0 && isTopHidden)))

                                && dy > 0) {
                            hasDispatchedCancel = true;
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            MotionEvent obtain = MotionEvent.obtain(ev);
                            dispatchTouchEvent(ev);
                            obtain.setAction(MotionEvent.ACTION_DOWN);
                            return dispatchTouchEvent(obtain);
                        }
                    }
                } else if (innerScrollView instanceof RefreshLoadMoreListView || innerScrollView instanceof ShowToastRefreshLoadMoreListView) {
                    // Both pull-to-refresh list wrappers are unwrapped to their ListView, so the
                    // same first-child check applies.
                    ListView innerListView = null;
                    if (innerScrollView instanceof RefreshLoadMoreListView) {
                        innerListView = ((RefreshLoadMoreListView) innerScrollView).getRefreshableView();
                    } else if (innerScrollView instanceof ShowToastRefreshLoadMoreListView) {
                        innerListView = ((ShowToastRefreshLoadMoreListView) innerScrollView).getRefreshableView();
                    }
                    View c = innerListView.getChildAt(0);
                    if (dealMoveEvent) {
                        int position = innerListView.getFirstVisiblePosition();

                        if (position < 1 && !hasDispatchedCancel && c != null && c.getTop() == 0 && isTopHidden && dy > 0) {
                            hasDispatchedCancel = true;
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            MotionEvent obtain = MotionEvent.obtain(ev);
                            dispatchTouchEvent(ev);
                            obtain.setAction(MotionEvent.ACTION_DOWN);
                            return dispatchTouchEvent(obtain);
                        }
                    } else {
                        // Used only for the log line. The test below repeats the same conditions.
                        boolean condition = !hasDispatchedCancel && isTopHidden && dy > 0 && c != null && c.getTop() == 0;
                        Logger.d("stickNavLayout", "mInnerScrollView dispatchTouchEvent " + condition);
                        if (!hasDispatchedCancel && c != null && c.getTop() == 0 && isTopHidden && dy > 0) {
                            hasDispatchedCancel = true;
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            MotionEvent obtain = MotionEvent.obtain(ev);
                            dispatchTouchEvent(ev);
                            obtain.setAction(MotionEvent.ACTION_DOWN);
                            return dispatchTouchEvent(obtain);
                        }
                    }
                } else if (innerScrollView instanceof RecyclerView) {
                    View c = ((RecyclerView) innerScrollView).getChildAt(0);
                    RecyclerView innerRecyclerView = (RecyclerView) innerScrollView;
                    // By default "at top" means child 0's top is 0. With dealMoveEvent on,
                    // canScrollVertically(-1) returning false is used instead, meaning the list
                    // cannot scroll further toward its start.
                    boolean b = !hasDispatchedCancel && c != null
                            && c.getTop() == 0 && isTopHidden && dy > 0;


                    if (dealMoveEvent) {
                        b = !hasDispatchedCancel && isTopHidden && dy > 0 && !innerRecyclerView.canScrollVertically(-1);
                    }
                    if (b) {
                        hasDispatchedCancel = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent obtain = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);
                        obtain.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(obtain);
                    }

                } else if (innerScrollView instanceof PullToRefreshRecyclerView) {
                    // A false result means the wrapped RecyclerView is already at its top.
                    boolean b = ((PullToRefreshRecyclerView) innerScrollView).getRefreshableView().canScrollVertically(-1);
                    if (!hasDispatchedCancel && !b && isTopHidden && dy > 0) {
                        hasDispatchedCancel = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent obtain = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);
                        obtain.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(obtain);
                    }
                } else if (innerScrollView instanceof GridView) {
                    GridView gridView = (GridView) innerScrollView;
                    // Uses the child at the first visible position's index, and requires its top
                    // to be flush.
                    View c = gridView.getChildAt(gridView.getFirstVisiblePosition());
                    if (!hasDispatchedCancel && c != null && c.getTop() == 0 && isTopHidden && dy > 0) {
                        hasDispatchedCancel = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent obtain = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);
                        obtain.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(obtain);
                    }
                } else if (innerScrollView instanceof PullToRefreshGridView) {
                    GridView gridView = ((PullToRefreshGridView) innerScrollView).getRefreshableView();
                    View c = gridView.getChildAt(gridView.getFirstVisiblePosition());
                    if (!hasDispatchedCancel && c != null && c.getTop() == 0 && isTopHidden && dy > 0) {
                        hasDispatchedCancel = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent obtain = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);
                        obtain.setAction(MotionEvent.ACTION_DOWN);
                        return dispatchTouchEvent(obtain);
                    }
                } else {
                    //没有内部滚动控件时，在拦截状态下同样补发CANCEL和DOWN事件
                    if (innerScrollView == null) {
                        // With no inner view, the pair is only injected while this layout already
                        // holds the interception.
                        if (isTopHidden && dy > 0 && !hasDispatchedCancel && interceptState) {
                            hasDispatchedCancel = true;
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            MotionEvent obtain = MotionEvent.obtain(ev);
                            dispatchTouchEvent(ev);
                            obtain.setAction(MotionEvent.ACTION_DOWN);
                            return dispatchTouchEvent(obtain);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        Logger.d("stickNavLayout", "super dispatchTouchEvent " + (action == MotionEvent.ACTION_MOVE));
        // Every other case, including a MOVE that needs no re-dispatch, continues the normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }

    public int getTopOffset() {
        return topOffset;
    }

    public int getTopViewHeight() {
        // Returns the value from the latest recomputation, which can lag a topOffset change until
        // the next size change or move.
        return topViewHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById searches all descendants, so these views can be nested, while addView only
        // sees direct children. The ad view is not looked up here.
        topView = findViewById(HostResourceIds.host_id_stickynavlayout_topview);
        indicatorView = findViewById(HostResourceIds.host_id_stickynavlayout_indicator);
        contentViewGroup = findViewById(HostResourceIds.host_id_stickynavlayout_content);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return true;
        }

        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (!canScrollVertical && (Math.abs(dx) < Math.abs(dy))) {//控制能否竖直方面滑动，可以外部控制水平控件滑动，而不会down到自身
                    return true;
                }
                // Mainly horizontal moves are left to children such as pagers. Ties count as
                // vertical.
                if (Math.abs(dx) > Math.abs(dy)) // 横向滑动
                {
                    return false;
                }


                // Clearing the cache makes getCurrentScrollView look the page's view up again on
                // every move.
                if (!scrollViewNeedCache) {
                    innerScrollView = null;
                }
                getCurrentScrollView();

                if (Math.abs(dy) > touchSlop) {
                    isDragging = true;
                    if (innerScrollView instanceof ScrollView) {
                        // 滑动ScrollView
                        if ((!isTopHidden && dy < 0) || (innerScrollView.getScrollY() == 0 && dy > 0)) {
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastY = y;
                            interceptState = true;
                            return true;
                        }
                        // 滑动的是listview 往contentView方向滑动
                    } else if (innerScrollView instanceof ListView) {
                        ListView innerListView = (ListView) innerScrollView;
                        int position = innerListView.getFirstVisiblePosition();
                        if (dealMoveEvent) {
                            View c = innerListView.getChildAt(0);
                            // Intercepts when the header is visible and the finger moves up or the
                            // list is at its top, or when the header is hidden, the list is at its
                            // top and the finger moves down. An empty list, where c is null,
                            // counts as at its top.
                            boolean b = (!isTopHidden && (dy < 0 || (position < 1 && (c == null || c.getTop() == 0)))
                                    || (position < 1 && (c == null || c.getTop() == 0) && isTopHidden && dy > 0));

                            if (b) {
                                ensureVelocityTracker();
                                velocityTracker.addMovement(ev);
                                lastY = y;
                                interceptState = true;
                                return true;
                            }
                        } else {
                            View c = innerListView.getChildAt(position);
                            // 顶部未隐藏且首项在顶部，或顶部已隐藏、首项置顶且向下滑时拦截
                            if ((!isTopHidden && (position <= 1 && c != null && c.getTop() == 0))
                                    || ((c != null && c.getTop() == 0) && isTopHidden && dy > 0)) {
                                ensureVelocityTracker();
                                velocityTracker.addMovement(ev);
                                lastY = y;
                                interceptState = true;
                                return true;
                            }
                        }


                    } else if (innerScrollView instanceof RefreshLoadMoreListView
                            || innerScrollView instanceof ShowToastRefreshLoadMoreListView) {
                        ListView innerListView = null;
                        PullToRefreshBase InnerPullView = null;
                        if (innerScrollView instanceof RefreshLoadMoreListView) {
                            innerListView = ((RefreshLoadMoreListView) innerScrollView).getRefreshableView();
                            InnerPullView = (RefreshLoadMoreListView) innerScrollView;
                        } else if (innerScrollView instanceof ShowToastRefreshLoadMoreListView) {
                            innerListView = ((ShowToastRefreshLoadMoreListView) innerScrollView).getRefreshableView();
                            InnerPullView = ((ShowToastRefreshLoadMoreListView) innerScrollView).getRefreshListView();
                        }
                        if (dealMoveEvent) {
                            Logger.d("stickNavLayout", "interceptTouchEvent mInnerScrollView RefreshLoadMoreListView");
                            //已在顶部下拉且内部列表可下拉刷新时交给内部处理
                            if (getScrollY() == 0 && dy > 0 && InnerPullView.isPullToRefreshEnabled()) {
                                return false;
                            }
                            Logger.d("stickNavLayout", "interceptTouchEvent mInnerScrollView RefreshLoadMoreListView2");
                            // setShouldIgnore(true) stops this layout from taking drags from these
                            // list wrappers. Only these wrapper branches read it.
                            if (shouldIgnore) {
                                return false;
                            }
                            Logger.d("stickNavLayout", "interceptTouchEvent mInnerScrollView RefreshLoadMoreListView3");
                            int position = innerListView.getFirstVisiblePosition();
                            View c = innerListView.getChildAt(0);
                            boolean b = (!isTopHidden && (dy < 0 || (position < 1 && (c == null || c.getTop() == 0)))
                                    || (position < 1 && (c == null || c.getTop() == 0) && isTopHidden && dy > 0));
                            Logger.d("stickNavLayout", "interceptTouchEvent mInnerScrollView " + isTopHidden + " " + position + " " + (c == null ? "null" : String.valueOf(c.getTop())) + " " + dy);
                            if (b) {
                                ensureVelocityTracker();
                                velocityTracker.addMovement(ev);
                                lastY = y;
                                interceptState = true;
                                return true;
                            }
                        } else {
                            Logger.d("stickNavLayout", "interceptTouchEvent mInnerScrollView RefreshLoadMoreListView");
                            //已在顶部下拉且内部列表可下拉刷新时交给内部处理
                            if (getScrollY() == 0 && dy > 0 && InnerPullView.isPullToRefreshEnabled()) {
                                return false;
                            }
                            Logger.d("stickNavLayout", "interceptTouchEvent mInnerScrollView RefreshLoadMoreListView2");
                            if (shouldIgnore) {
                                return false;
                            }
                            Logger.d("stickNavLayout", "interceptTouchEvent mInnerScrollView RefreshLoadMoreListView3");

                            View c = innerListView.getChildAt(0);
                            Logger.d("stickNavLayout", "interceptTouchEvent " + isTopHidden + ", " + (dy < 0) + ", " + (c != null && c.getTop() == 0));

                            int position = innerListView.getFirstVisiblePosition();
                            // Unlike the dealMoveEvent branch, this test ignores the first visible
                            // position and looks only at child 0's top.
                            boolean b = ((!isTopHidden && (dy < 0 || c == null || c.getTop() == 0)) || ((c == null || c.getTop() == 0) && isTopHidden && dy > 0));

                            if (b) {
                                ensureVelocityTracker();
                                velocityTracker.addMovement(ev);
                                lastY = y;
                                interceptState = true;
                                return true;
                            }
                        }
                    } else if (innerScrollView instanceof PullToRefreshRecyclerView) {
                        RecyclerView innerListView = ((PullToRefreshRecyclerView) innerScrollView).getRefreshableView();
                        int position;
                        View c = null;
                        // Gets the first visible position from the layout manager. A staggered
                        // grid uses span 0. Any other manager leaves position 0 and c null, which
                        // counts as at top.
                        if (innerListView.getLayoutManager() instanceof LinearLayoutManager) {
                            position = ((LinearLayoutManager) innerListView.getLayoutManager()).findFirstVisibleItemPosition();
                            c = innerListView.getLayoutManager().getChildAt(0);
                        } else if (innerListView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) innerListView.getLayoutManager();
                            int[] positions = new int[layoutManager.getSpanCount()];
                            layoutManager.findFirstVisibleItemPositions(positions);
                            position = positions[0];
                            c = layoutManager.getChildAt(0);
                        } else {
                            position = 0;
                        }
                        // With the header fully shown and the finger pulling down, the drag is
                        // left to the wrapper, for example to refresh.
                        if (getScrollY() == 0 && dy > 0) {
                            return false;
                        }
                        if ((!isTopHidden && (dy < 0 || c == null || c.getTop() == 0))
                                || ((c == null || c.getTop() == 0) && position <= 0 && isTopHidden && dy > 0)) {
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastY = y;
                            interceptState = true;
                            return true;
                        }
                    } else if (innerScrollView instanceof RecyclerView) {
                        RecyclerView innerListView = (RecyclerView) innerScrollView;


                        // 适用于线性列表
                        int position = 0;
                        View c = innerListView.getChildAt(0);
                        if (innerListView.getLayoutManager() instanceof LinearLayoutManager) {
                            // 如果是LinearLayoutManager布局
                            // 找到第一个可见条目的下标
                            position = ((LinearLayoutManager) innerListView.getLayoutManager()).findFirstVisibleItemPosition();
                            // 获取第一个可见条目
                            c = innerListView.getLayoutManager().getChildAt(0);
                        }

                        Rect viewBound = new Rect();
                        if (c != null) {
                            // These bounds include item decorations and margins. Example: a first
                            // item with an 8 px top margin sits at getTop() 8 but has a decorated
                            // top of 0, so it counts as at top.
                            innerListView.getDecoratedBoundsWithMargins(c, viewBound);
                        }

                        // The second clause does not check isTopHidden. A downward drag at the
                        // list's top is intercepted whether or not the header is hidden.
                        boolean b = (!isTopHidden && (dy < 0 || (c == null || viewBound.top == 0))|| ((c == null || viewBound.top == 0) && position <= 0 && dy > 0));
                        Logger.e("StickyNavLayout",
                                "viewBound.top " + viewBound.top + " firstPosition" + position
                                        + " c" + (c == null) + " dy:" + dy+"");
                        if (b) {
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastY = y;
                            interceptState = true;
                            return true;
                        }

                    } else if (innerScrollView instanceof GridView) {
                        GridView gridView = (GridView) innerScrollView;
                        View c = gridView.getChildAt(gridView.getFirstVisiblePosition());
                        // While the header is visible and one of the first two positions is
                        // showing, any vertical drag is intercepted, whatever its direction.
                        if ((!isTopHidden && (gridView.getFirstVisiblePosition() <= 1))
                                || ((c != null && c.getTop() == 0) && isTopHidden && dy > 0)) {
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastY = y;
                            interceptState = true;
                            return true;
                        }
                    } else if (innerScrollView instanceof PullToRefreshGridView) {
                        GridView gridView = ((PullToRefreshGridView) innerScrollView).getRefreshableView();
                        View c = gridView.getChildAt(gridView.getFirstVisiblePosition());
                        if (getScrollY() == 0 && dy > 0) {
                            return false;
                        }
                        // With the header visible, every vertical drag is taken. With the header
                        // hidden, only a downward drag while the first cell is flush is taken.
                        if (!isTopHidden || ((c != null && c.getTop() == 0) && isTopHidden && dy > 0)) {
                            ensureVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastY = y;
                            interceptState = true;
                            return true;
                        }
                    } else {
                        if (innerScrollView == null) {
                            // With no inner view, drags are taken while the header is visible, or
                            // while interception is already held, unless setInterceptDrag(true)
                            // was called.
                            if (!disallowIntercept && (!isTopHidden || interceptState)) {
                                ensureVelocityTracker();
                                velocityTracker.addMovement(ev);
                                lastY = y;
                                interceptState = true;
                                return true;
                            }
                        }
                    }
                }
                break;

            // CANCEL falls through to UP, so both end the gesture the same way and release any
            // hold on it.
            case MotionEvent.ACTION_CANCEL:
                //到了UP后，放开事件拦截
            case MotionEvent.ACTION_UP:
                isDragging = false;
                recycleVelocityTracker();
                interceptState = false;
                break;
        }
        Logger.i("StickyNavLayout", "mIsInInterceptState: " + interceptState);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeight = MeasureSpec.getSize(heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = contentViewGroup.getLayoutParams();
        // An unbounded or zero height falls back to the window height, which is read once and
        // cached.
        if (cachedScreenHeight == 0) {
            cachedScreenHeight = DensityUtils.getWindowHeight(getContext());
        }
        newHeight = newHeight <= 0 ? cachedScreenHeight : newHeight;
        (layoutParams).height = newHeight - getNavHeight() - topOffset;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.UNSPECIFIED));
    }

    private int getNavHeight() {
        // Uses the indicator's measured height from its last measurement. A GONE or missing
        // indicator counts as 0.
        return (indicatorView == null || indicatorView.getVisibility() == View.GONE) ? 0 : indicatorView.getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int margin = 0;
        if (topAdView != null && topAdView.getVisibility() == View.VISIBLE && topAdView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topAdView.getLayoutParams();
            margin = topAdView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        topViewHeightWithTitle = topView.getMeasuredHeight() + margin;
        topViewHeight = topViewHeightWithTitle - topOffset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return true;
        }
        ensureVelocityTracker();
        velocityTracker.addMovement(event);
        boolean handled = false;
        int action = event.getAction();
        float y = event.getY();
        float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished())
                    scroller.abortAnimation();
                lastY = y;
                downY = y;
                // Claiming DOWN makes the rest of the gesture come to this method when no child
                // takes it.
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = y - lastY;
                if (!canScrollVertical && (Math.abs(x - lastX) < Math.abs(dy))) {//控制能否竖直方面滑动，可以外部控制水平控件滑动，而不会down到自身
                    return true;
                }
                // isDragging may already be true from onInterceptTouchEvent, in which case every
                // move scrolls at once.
                if (!isDragging && Math.abs(dy) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // An upward move (negative dy) raises scrollY. scrollTo clamps it and may
                    // refuse it through shouldBlockScroll.
                    scrollBy(0, (int) (-dy));
                    // Example: topViewHeight 720 reached while still moving up. The event is
                    // re-sent as DOWN so the inner list starts its own gesture and keeps
                    // scrolling. Both flags are cleared, so a later pull-down can be taken back.
                    if (getScrollY() == topViewHeight && dy < 0) {
                        event.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(event);
                        hasDispatchedCancel = false;
                        interceptState = false; //到了topview的临界点，将拦截状态关闭
                    }
                }
                lastY = y;
            }
            break;

            case MotionEvent.ACTION_CANCEL: {
                isDragging = false;
                recycleVelocityTracker();
                if (!scroller.isFinished())
                    scroller.abortAnimation();
            }
            break;
            case MotionEvent.ACTION_UP: {
                isDragging = false;
                // Units of 1000 give pixels per second, capped at the platform maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                lastVelocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(lastVelocity) > minFlingVelocity) {
                    // The sign is flipped. Example: a flick upward at -3000 px/s becomes
                    // flingContent(3000), which moves toward a hidden header.
                    flingContent(-lastVelocity);
                }
                recycleVelocityTracker();
                break;
            }
        }
        // A DOWN is always claimed. Other events are reported as handled only if LinearLayout
        // handles them.
        return handled || super.onTouchEvent(event);
    }

    /**
     * Switches to the alternative at-top tests for ListView, the list wrappers and RecyclerView,
     * in both dispatchTouchEvent and onInterceptTouchEvent.
     */
    public void setDealMoveEvent(boolean dealMoveEvent) {
        this.dealMoveEvent = dealMoveEvent;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // A child asking to block interception clears interceptState. A child releasing it sets
        // interceptState, which matters for the no-inner-view branches.
        interceptState = !disallowIntercept;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to the range 0..topViewHeight. The upper bound is applied first, so a negative
        // topViewHeight ends at 0.
        if (y > topViewHeight) {
            y = topViewHeight;
        }

        if (y < 0) {
            y = 0;
        }
        // The scroll is skipped when the position is unchanged or shouldBlockScroll refuses it.
        // isTopHidden is still updated from the actual scrollY.
        if (y != getScrollY() && !shouldBlockScroll(y)) {
            super.scrollTo(x, y);
        }
        isTopHidden = getScrollY() == topViewHeight;
    }

    public void setTopViewHeight(int topviewheight) {
        // Both heights are set equal, so topOffset is not subtracted here. The next onSizeChanged
        // or MOVE recomputes topViewHeight.
        this.topViewHeight = topviewheight;
        this.topViewHeightWithTitle = topviewheight;
    }

    public void setTopViewHeightWithTitle(int topviewheight) {
        // Example: 820 with topOffset 100 gives a topViewHeight of 720.
        this.topViewHeightWithTitle = topviewheight;
        this.topViewHeight = topviewheight - topOffset;
    }

    public void setTopOffset(int offset) {
        // Takes effect at the next measure, size change, move or setTopViewHeightWithTitle call.
        // topViewHeight is not recomputed here.
        topOffset = offset;
    }

    public void setTopBottomMargin(int topBottomMargin) {
        // Only a positive margin is subtracted, when dispatchTouchEvent recomputes topViewHeight
        // on MOVE.
        this.topBottomMargin = topBottomMargin;
    }

    /**
     * Implemented by a page fragment shown through a TabFragmentAdapter to name the view this
     * layout should track.
     */
    public interface InnerScrollProvider {
        /**
         * 获得Fragment中可拉动的View
         */
        ViewGroup getInnerScrollView();
    }

    public interface ScrollListener {

    }

    public interface SizeChangeListener {

    }

    public interface NavScrollListener {


    }

    public void setScrollViewNeedCache(boolean needCache) {
        // Passing false makes onInterceptTouchEvent look up the inner view on every move instead
        // of reusing the cached one.
        scrollViewNeedCache = needCache;
    }

    public void setShouldIgnore(boolean shouldIgnore) {
        this.shouldIgnore = shouldIgnore;
    }

    public void setTouchSlop(int touchSlop) {
        // Replaces the reduced platform slop set in the constructor. It is used by both
        // onInterceptTouchEvent and onTouchEvent.
        this.touchSlop = touchSlop;
    }
}
