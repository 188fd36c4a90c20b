/*
 * Places a 32dp tip strip above a PullToRefreshRecyclerView inside a vertical LinearLayout, and
 * hides the strip by scrolling the content up by its height. hideTip animates back to that hidden
 * offset in 300 ms through SmoothScrollRunnable, which is always stopped and replaced when a new
 * scroll starts. onScroll handles AbsListView callbacks. It caches row heights by position, adds
 * the heights of rows passed into accumulatedHeight, and derives scrollOffset from that total plus
 * the first child's top, the top padding and the dividers. The adapter, has-more and refresh
 * listener setters pass to the recycler wrapper. dpToPx converts the strip height and falls back
 * to a fixed factor when there is no context.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.internal.ViewCompat;

import java.lang.ref.WeakReference;

/**
 * 带失败弹窗的RecyclerView
 */
public class ShowToastRefreshLoadMoreRecyclerView extends LinearLayout implements AbsListView.OnScrollListener {

    private LinearLayout tipContainer;
    private TextView tipText;
    private PullToRefreshRecyclerView refreshListView;
    /**
     * Strip height in px and the scrollY that keeps the strip hidden.
     */
    private int tipHeight;
    private Interpolator interpolator;
    /**
     * The animation in progress, stopped before any new one starts.
     */
    private SmoothScrollRunnable runnable;
    private AbsListView.OnScrollListener externalScrollListener;
    /**
     * Sum of the heights of rows passed; onScroll rebuilds scrollOffset from it.
     */
    private int accumulatedHeight;
    /**
     * Position-to-height cache, created in init rather than at declaration.
     */
    private SparseIntArray itemHeights;
    /**
     * Pixel distance scrolled from the list top, including the partial first row, top padding and
     * dividers.
     */
    private int scrollOffset;
    private int lastFirstVisible;
    private Handler hideTipHandler;

    public ShowToastRefreshLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public ShowToastRefreshLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void initTip() {
        tipHeight = dpToPx(getContext(),32);
        tipContainer = new LinearLayout(getContext());
        // The background is a fixed parsed color here rather than a resource lookup.
        tipContainer.setBackgroundColor(Color.parseColor("#FFECE8"));
        tipContainer.setGravity(Gravity.CENTER);
        tipText = new TextView(getContext());
        tipText.setTextSize(14);
        tipText.setTextColor(Color.parseColor("#ff4444"));
        tipText.setGravity(Gravity.CENTER);
        tipContainer.addView(tipText);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, tipHeight);
        params.gravity = Gravity.TOP;
        addView(tipContainer, params);
        // Scrolling up by tipHeight keeps the strip out of view at the start.
        scrollTo(0, tipHeight);
        // Bottom padding drops by four strip heights here (256 px when tipHeight is 64), so the
        // recycler is measured taller than the space under the strip.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() - tipHeight * 4);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 32 dp at density 2.0 gives 64.
     * With a null context it uses a factor of 1.5, so 32 dp becomes 48.
     */
    public static int dpToPx(Context context, float dp){
        if (context == null) {
            return (int) (dp * 1.5);
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // The strip must be added before the recycler so it sits on top.
        initTip();
        refreshListView = new PullToRefreshRecyclerView(context,attrs);
        // Blocking descendant focus keeps the refresh view's children from taking focus.
        refreshListView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(refreshListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hideTipHandler = new HideTipHandler(this);
        // onScroll reads this cache, so it has to exist before any scroll callback arrives.
        itemHeights = new SparseIntArray();
        lastFirstVisible = 0;
    }

    /**
     * Takes the listener type declared in ShowToastRefreshLoadMoreListView and eases scrollY to
     * scrollValue over duration ms.
     */
    private void  smoothScrollTo(int scrollValue, long duration, ShowToastRefreshLoadMoreListView.ScrollEndListener listener) {
        // Two live runnables would both write scrollY, so the old one is stopped first.
        if (null != runnable) {
            runnable.stop();
        }

        int oldScrollValue = getScrollY();
        // Equal positions post nothing.
        if (oldScrollValue != scrollValue) {
            // The runnable's constructor copies this value, so it is created first.
            if (null == this.interpolator) {
                this.interpolator = new DecelerateInterpolator();
            }
            runnable = new SmoothScrollRunnable(oldScrollValue, scrollValue, duration, listener);
            post(runnable);
        }
    }

    /**
     * Slides back to the hidden offset over 300 ms.
     */
    public void hideTip() {
        smoothScrollTo(tipHeight,300,null);
    }

    public ViewGroup getRefreshListView() {
        return refreshListView;
    }

    public RecyclerView getRefreshableView() {
        return refreshListView.getRefreshableView();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Restore errors from the superclass are printed and not rethrown, so hideTip still runs.
        try{
            super.onRestoreInstanceState(state);
        }catch (Exception e){
            e.printStackTrace();
        }
        hideTip();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Bookkeeping runs only when the list reports items; forwarding happens either way.
        if (totalItemCount > 0) {
            int upHeight = 0;
            // Child i maps to position firstVisibleItem + i; the cache is written only when the
            // height is new or has changed.
            for (int i = 0, nums = firstVisibleItem; i < visibleItemCount; i++, nums++) {

                if (itemHeights.indexOfKey(nums) < 0 || itemHeights.get(nums) != view.getChildAt(i).getHeight()) {
                    itemHeights.put(nums, view.getChildAt(i).getHeight());
                }
            }
            // Example: rows 0 and 1 are cached at 120 px, so moving first visible from 0 to 2 adds
            // 240, and moving back to 1 subtracts 120. Unknown rows add nothing.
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
            accumulatedHeight += upHeight;
            // Example: accumulated 200, first child top -30, top padding 0, divider 2 and first
            // visible 2 give 200 + 30 + 0 + 4 = 234. view must be a ListView, because it is cast
            // to read the divider height.
            scrollOffset = accumulatedHeight - view.getChildAt(0).getTop() + getPaddingTop() + (((ListView) view).getDividerHeight() * firstVisibleItem);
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

    public void setAdapter(RecyclerView.Adapter adapter){
        refreshListView.setAdapter(adapter);
    }

    public void setFootViewText(String text){
    }

    public void setHasMore(boolean hasMore){
        refreshListView.setHasMore(hasMore);
    }

    public void setOnRefreshLoadMoreListener(PullToRefreshRecyclerView.b_2 refreshLoadMoreListener){
        refreshListView.setOnRefreshLoadMoreListener(refreshLoadMoreListener);
    }

    /**
     * Each runnable copies this at construction, so later changes do not reach an animation
     * already running.
     */
    static Interpolator getInterpolator(final ShowToastRefreshLoadMoreRecyclerView view) {
        return view.interpolator;
    }

    /**
     * One frame per run; it reposts via postOnAnimation until it reaches to or is stopped.
     */
    private class SmoothScrollRunnable implements Runnable {
        private final Interpolator interpolator;
        private final int from;
        private final int to;
        private final long duration;
        private boolean running = true;
        /**
         * -1 marks that no frame has run yet; the first run only records the time.
         */
        private long startTime = -1;
        private int currentY = -1;

        SmoothScrollRunnable(int fromY, int toY, long duration, ShowToastRefreshLoadMoreListView.ScrollEndListener listener) {
            from = fromY;
            to = toY;
            interpolator = getInterpolator(ShowToastRefreshLoadMoreRecyclerView.this);
            this.duration = duration;
        }

        /**
         * Prevents further reposts and pulls any queued post of this runnable.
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
                // Elapsed time as a share of duration, scaled to 0..1000 and clamped, so late
                // frames finish exactly on to.
                long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - startTime) * 1000 / duration), 1000), 0);
                // Example: from 0 to 48, at 150 of 300 ms DecelerateInterpolator gives 0.75,
                // deltaY is -36 and currentY is 36.
                int deltaY = Math.round((from - to) * interpolator.getInterpolation(normalizedTime / 1000f));
                currentY = from - deltaY;
                scrollTo(0, currentY);
            }
            if (running && to != currentY) {
                ViewCompat.postOnAnimation(ShowToastRefreshLoadMoreRecyclerView.this, this);
            }
        }
    }

    /**
     * A weak reference, so pending messages do not keep the view alive.
     */
    private static class HideTipHandler extends Handler {
        WeakReference<ShowToastRefreshLoadMoreRecyclerView> viewRef;

        HideTipHandler(ShowToastRefreshLoadMoreRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ShowToastRefreshLoadMoreRecyclerView view = viewRef.get();
            // Only what 1 hides the tip, and only while the view is still reachable.
            if (view != null && msg.what == 1) {
                view.hideTip();
            }
        }
    }

}
