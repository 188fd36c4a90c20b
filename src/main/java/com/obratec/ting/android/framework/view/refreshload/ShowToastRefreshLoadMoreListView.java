/*
 * Stacks a 32dp red-text tip strip above a RefreshLoadMoreListView in a vertical LinearLayout, and
 * hides the strip by scrolling the content up by its height. hideTip returns to that hidden
 * position with a 300 ms decelerating scroll run by SmoothScrollRunnable, which reposts itself
 * each animation frame until it reaches its target. Starting a new animation always stops the
 * previous one first. The layout is the inner list's scroll listener: it caches row heights by
 * position, keeps a running pixel offset of the rows passed, and then forwards every event to an
 * optional external listener. The adapter, footer text, has-more and refresh listener setters pass
 * straight through to the inner list.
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
public class ShowToastRefreshLoadMoreListView extends LinearLayout implements AbsListView.OnScrollListener {

    private LinearLayout tipContainer;
    private TextView tipText;
    private RefreshLoadMoreListView refreshListView;
    /**
     * Strip height in pixels, and also the scrollY at which the strip sits fully above the top
     * edge.
     */
    public int tipHeight;
    private Interpolator interpolator;
    /**
     * The animation now posted, kept so the next smoothScrollTo can stop it.
     */
    private SmoothScrollRunnable runnable;
    private AbsListView.OnScrollListener externalScrollListener;
    /**
     * Maps adapter position to the last measured height of that row; rows never laid out have no
     * entry.
     */
    private final SparseIntArray itemHeights = new SparseIntArray();
    /**
     * Running total of the heights of rows scrolled past; it grows when scrolling down and shrinks
     * when scrolling back.
     */
    private int scrollOffset;
    private int lastFirstVisible;
    private Handler hideTipHandler;

    public ShowToastRefreshLoadMoreListView(Context context) {
        this(context, null);
    }

    public ShowToastRefreshLoadMoreListView(Context context, AttributeSet attrs) {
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
        // Scrolling the content up by tipHeight puts the strip just above the visible top, so it
        // starts hidden.
        scrollTo(0, tipHeight);
        // Cutting bottom padding by five strip heights (320 px when tipHeight is 64) lets the list
        // be measured taller than the space under the strip, so it still fills the view after the
        // upward scroll.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() - tipHeight*5);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // The strip is added first so that, in this vertical layout, it sits above the list.
        initTip();
        // The attributes given to this layout are also passed to the inner list.
        refreshListView = new RefreshLoadMoreListView(context, attrs);
        // Routing the list's scroll events here keeps the height cache and offset current before
        // forwarding.
        refreshListView.setOnScrollListener(this);
        addView(refreshListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hideTipHandler = new HideTipHandler(this);
        lastFirstVisible = 0;
    }

    /**
     * Animates scrollY from its current value to scrollValue over the given milliseconds.
     */
    private void  smoothScrollTo(int scrollValue, long duration, ScrollEndListener listener) {
        // Stopping the old runnable keeps two animations from writing scrollY at once.
        if (null != runnable) {
            runnable.stop();
        }

        int oldScrollValue = getScrollY();
        // When already at the target, nothing is posted.
        if (oldScrollValue != scrollValue) {
            // Created lazily, and it must exist before the runnable is built because its
            // constructor reads it.
            if (null == this.interpolator) {
                interpolator = new DecelerateInterpolator();
            }
            runnable = new SmoothScrollRunnable(oldScrollValue, scrollValue, duration, listener);
            post(runnable);
        }
    }

    public void hideTip() {
        smoothScrollTo(tipHeight,300,null);
    }

    public RefreshLoadMoreListView getRefreshListView() {
        return refreshListView;
    }

    public ListView getRefreshableView() {
        return refreshListView.getRefreshableView();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Errors from the superclass restore are printed and swallowed so that hideTip still runs.
        try{
            super.onRestoreInstanceState(state);
        }catch (Exception e){
            e.printStackTrace();
        }
        hideTip();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no items, only the forwarding below happens.
        if (totalItemCount > 0) {
            int upHeight = 0;
            // Child i is position firstVisibleItem + i; its height is stored only when it is new
            // or has changed.
            for (int i = 0, nums = firstVisibleItem; i < visibleItemCount; i++, nums++) {
                if (view.getChildAt(i) == null) {
                    continue;
                }
                if (itemHeights.indexOfKey(nums) < 0 || itemHeights.get(nums) != view.getChildAt(i).getHeight()) {
                    itemHeights.put(nums, view.getChildAt(i).getHeight());
                }
            }
            // Example: rows 0 and 1 are cached at 100 px each, so moving the first visible row
            // from 0 to 2 adds 200, and moving back to 1 subtracts 100. Uncached rows count as
            // zero.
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
     * The runnable copies this value into a final field when it is built, so a later change does
     * not affect an animation already running.
     */
    static Interpolator getInterpolator(final ShowToastRefreshLoadMoreListView view) {
        return view.interpolator;
    }

    /**
     * Each run is one frame; it reposts itself until currentY equals to or stop is called.
     */
    private class SmoothScrollRunnable implements Runnable {
        private final Interpolator interpolator;
        private final int from;
        private final int to;
        private final long duration;
        private boolean running = true;
        /**
         * -1 means no frame has run yet; the first run only records the time.
         */
        private long startTime = -1;
        private int currentY = -1;

        SmoothScrollRunnable(int fromY, int toY, long duration, ScrollEndListener listener) {
            from = fromY;
            to = toY;
            interpolator = getInterpolator(ShowToastRefreshLoadMoreListView.this);
            this.duration = duration;
        }

        /**
         * Clears the flag and removes any pending post of this runnable.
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
                // Elapsed time is scaled to 0..1000 and clamped, so frames after the duration land
                // exactly on to.
                long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - startTime) * 1000 / duration), 1000), 0);
                // Example: from 0 to 64, at 150 of 300 ms the time is 500, DecelerateInterpolator
                // gives 0.75, deltaY is -48 and currentY is 48.
                int deltaY = Math.round((from - to) * interpolator.getInterpolation(normalizedTime / 1000f));
                currentY = from - deltaY;
                scrollTo(0, currentY);
            }
            if (running && to != currentY) {
                ViewCompat.postOnAnimation(ShowToastRefreshLoadMoreListView.this, this);
            }
        }
    }

    interface ScrollEndListener {
    }

    /**
     * Holds the view weakly, so a queued message does not keep the view in memory.
     */
    private static class HideTipHandler extends Handler {
        WeakReference<ShowToastRefreshLoadMoreListView> viewRef;

        HideTipHandler(ShowToastRefreshLoadMoreListView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ShowToastRefreshLoadMoreListView view = viewRef.get();
            // Only what 1 triggers hideTip, and only while the view is still reachable.
            if (view != null && msg != null && msg.what == 1) {
                view.hideTip();
            }
        }
    }

}
