/*
 * Wraps a RefreshLoadMoreNestedListView in a vertical LinearLayout, with a 32dp tip strip on top
 * that starts hidden because the content is scrolled up by the strip's height. hideTip scrolls
 * back to that hidden offset over 300 ms through SmoothScrollRunnable, which stamps a start time,
 * then eases scrollY toward the target on each animation frame. Calling smoothScrollTo always
 * cancels the animation in flight before posting a new one. As the inner list's scroll listener,
 * this view records per-position row heights and keeps a running offset of the rows passed, then
 * forwards each callback to an external listener if one is set. Adapter, footer, has-more,
 * refresh-listener and nested-scrolling setters act on the inner list.
 */
package com.obratec.ting.android.framework.view.refreshload;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.obratec.ting.android.framework.R;

import java.lang.ref.WeakReference;

import app.stats2.DensityUtils;

/**
 * 带失败弹窗的listview
 */
public class ShowToastRefreshLoadMoreNestedListView extends LinearLayout implements AbsListView.OnScrollListener {

    private LinearLayout tipContainer;
    private TextView tipText;
    private RefreshLoadMoreNestedListView refreshListView;
    /**
     * Strip height in px; scrollY equal to this value leaves the strip just out of view.
     */
    public int tipHeight;
    private Interpolator interpolator;
    /**
     * Kept so that a new animation can stop this one first.
     */
    private SmoothScrollRunnable runnable;
    private AbsListView.OnScrollListener externalScrollListener;
    /**
     * Last seen height of each adapter position; entries exist only for rows that have been on
     * screen.
     */
    private final SparseIntArray itemHeights = new SparseIntArray();
    /**
     * Sum of the heights of rows that have left the top, less those that came back into view.
     */
    private int scrollOffset;
    /**
     * First visible position as of the last onScroll, used to measure how far the list moved.
     */
    private int lastFirstVisible;
    private Handler hideTipHandler;

    public ShowToastRefreshLoadMoreNestedListView(Context context) {
        this(context, null);
    }

    public ShowToastRefreshLoadMoreNestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void initTip() {
        tipHeight = DensityUtils.dp2px(getContext(),32);
        tipContainer = new LinearLayout(getContext());
        tipContainer.setBackgroundColor(
                getResources().getColor(R.color.framework_color_ffece8_2a2827));
        tipContainer.setGravity(Gravity.CENTER);
        tipText = new TextView(getContext());
        tipText.setTextSize(14);
        tipText.setTextColor(Color.parseColor("#ff4444"));
        tipText.setGravity(Gravity.CENTER);
        tipContainer.addView(tipText);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, tipHeight);
        params.gravity = Gravity.TOP;
        addView(tipContainer, params);
        // The content moves up by one strip height, so the strip starts outside the visible area.
        scrollTo(0, tipHeight);
        // Bottom padding shrinks by five strip heights (for example 320 px when tipHeight is 64),
        // so the inner list is measured taller than the space left under the strip and still
        // reaches the bottom after the offset.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() - tipHeight*5);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Adding the strip before the list places it on top in the vertical order.
        initTip();
        // XML attributes of this wrapper are applied to the nested list as well.
        refreshListView = new RefreshLoadMoreNestedListView(context, attrs);
        // The wrapper's own onScroll must see events first to update its cache and offset.
        refreshListView.setOnScrollListener(this);
        addView(refreshListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hideTipHandler = new HideTipHandler(this);
        lastFirstVisible = 0;
    }

    /**
     * Moves scrollY from where it is to scrollValue over duration ms, one animation frame at a
     * time.
     */
    private void  smoothScrollTo(int scrollValue, long duration, ScrollEndListener listener) {
        // An earlier animation still running would fight this one over scrollY.
        if (null != runnable) {
            runnable.stop();
        }

        int oldScrollValue = getScrollY();
        // No runnable is posted when scrollY already equals the target.
        if (oldScrollValue != scrollValue) {
            // The runnable constructor copies this interpolator, so it has to be created first.
            if (null == this.interpolator) {
                interpolator = new DecelerateInterpolator();
            }
            runnable = new SmoothScrollRunnable(oldScrollValue, scrollValue, duration, listener);
            post(runnable);
        }
    }

    /**
     * Returns the strip to its hidden offset over 300 ms.
     */
    public void hideTip() {
        smoothScrollTo(tipHeight,300,null);
    }

    public ViewGroup getRefreshListView() {
        return refreshListView;
    }

    public ListView getRefreshableView() {
        return refreshListView.getRefreshableView();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A failing superclass restore is logged and ignored, so the tip is still hidden
        // afterward.
        try{
            super.onRestoreInstanceState(state);
        }catch (Exception e){
            e.printStackTrace();
        }
        hideTip();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list skips the bookkeeping but still forwards the event.
        if (totalItemCount > 0) {
            int upHeight = 0;
            // Updates the cached height of each on-screen row, writing only when the value is
            // absent or different.
            for (int i = 0, nums = firstVisibleItem; i < visibleItemCount; i++, nums++) {
                // Null children are skipped and their cached heights stay as they were.
                if (view.getChildAt(i) == null) {
                    continue;
                }
                if (itemHeights.indexOfKey(nums) < 0 || itemHeights.get(nums) != view.getChildAt(i).getHeight()) {
                    itemHeights.put(nums, view.getChildAt(i).getHeight());
                }
            }
            // Example: with rows 0, 1 and 2 cached at 80 px, a jump from 0 to 3 adds 240, and a
            // return to 1 subtracts 160. Rows never cached add nothing.
            if (firstVisibleItem > lastFirstVisible) {
                for (int i = lastFirstVisible; i < firstVisibleItem; i++) {
                    if (itemHeights.indexOfKey(i) >= 0) {
                        upHeight += itemHeights.get(i);
                    }
                }
            } else if (firstVisibleItem < lastFirstVisible) {
                for (int i = firstVisibleItem; i < lastFirstVisible; i++) {
                    if (itemHeights.indexOfKey(i) >= 0) {
                        upHeight -= itemHeights.get(i);
                    }
                }
            }
            // Saved so the next call measures movement from this position.
            lastFirstVisible = firstVisibleItem;
            scrollOffset += upHeight;
        }
        if (null != externalScrollListener) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != externalScrollListener) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void setAdapter(ListAdapter adapter){
        refreshListView.setAdapter(adapter);
    }

    public void setFootViewText(String text){
        refreshListView.setFootViewText(text);
    }
    public void setHasMore(boolean hasMore){
        refreshListView.setHasMore(hasMore);
    }
    public void setOnRefreshLoadMoreListener(RefreshLoadMoreListener refreshLoadMoreListener){
        refreshListView.setOnRefreshLoadMoreListener(refreshLoadMoreListener);
    }

    /**
     * Turns nested scrolling on or off for the inner ListView itself; it does nothing when the
     * wrapper or its list is null.
     */
    public void setInnerNestedScrollingEnabled(boolean enabled){
        if (refreshListView != null && refreshListView.getRefreshableView() != null){
            refreshListView.getRefreshableView().setNestedScrollingEnabled(enabled);
        }
    }

    /**
     * Read once by each runnable when it is built, so swapping the interpolator later leaves a
     * running animation unchanged.
     */
    static Interpolator getInterpolator(final ShowToastRefreshLoadMoreNestedListView view) {
        return view.interpolator;
    }

    /**
     * Runs one frame per call and reposts itself with postOnAnimation until it reaches to or is
     * stopped.
     */
    private class SmoothScrollRunnable implements Runnable {
        private final Interpolator interpolator;
        private final int from;
        private final int to;
        private final long duration;
        private boolean running = true;
        /**
         * Stays -1 until the first frame, which only records the clock.
         */
        private long startTime = -1;
        private int currentY = -1;

        SmoothScrollRunnable(int fromY, int toY, long duration, ScrollEndListener listener) {
            from = fromY;
            to = toY;
            interpolator = getInterpolator(ShowToastRefreshLoadMoreNestedListView.this);
            this.duration = duration;
        }

        /**
         * After this, run will not repost, and any queued post is removed.
         */
        void stop() {
            running = false;
            removeCallbacks(this);
        }

        @Override
        public void run() {
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                // Milliseconds elapsed as a fraction of duration, scaled to 0..1000 and clamped at
                // both ends.
                long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - startTime) * 1000 / duration), 1000), 0);
                // Example: from 64 to 0, at 300 of 300 ms the value is 1.0, so deltaY is 64 and
                // currentY lands exactly on 0.
                int deltaY = Math.round((from - to) * interpolator.getInterpolation(normalizedTime / 1000f));
                currentY = from - deltaY;
                scrollTo(0, currentY);
            }
            // After the first frame currentY is still -1, so a second frame is always posted
            // unless to is -1.
            if (running && to != currentY) {
                ViewCompat.postOnAnimation(ShowToastRefreshLoadMoreNestedListView.this, this);
            }
        }
    }

    interface ScrollEndListener {
    }
    /**
     * The weak reference lets the view be collected while messages are still pending.
     */
    private static class HideTipHandler extends Handler {
        WeakReference<ShowToastRefreshLoadMoreNestedListView> viewRef;

        HideTipHandler(ShowToastRefreshLoadMoreNestedListView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ShowToastRefreshLoadMoreNestedListView view = viewRef.get();
            // Acts only on what 1 and a live view; anything else is dropped.
            if (view != null && msg != null && msg.what == 1) {
                view.hideTip();
            }
        }
    }

}
