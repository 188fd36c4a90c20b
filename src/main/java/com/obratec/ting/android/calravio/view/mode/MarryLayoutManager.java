/*
 * Places the list's children at fixed spots in a seat arrangement instead of a scrolling line.
 * Each layout pass scraps the attached views and lays out every item again, using the
 * RecyclerView's own width and height as the frame. Position 0 sits in the center, 4 at top
 * center, 1 to 3 on the left and 5 to 7 mirrored on the right; items past index 7 are added and
 * measured but get no position here. Offsets are dp values converted with DensityUtils.
 */
package com.obratec.ting.android.calravio.view.mode;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.stats2.DensityUtils;

/**
 * 非诚勿扰的坐标点计算
 */
public class MarryLayoutManager extends RecyclerView.LayoutManager {

    private Context context;
    private int screenWidth;
    private int screenHeight;
    private boolean childrenLaidOut;
    
    public MarryLayoutManager(Context context) {
        this.context = context;
        screenWidth = DensityUtils.getScreenWidth(context);
        screenHeight = DensityUtils.getScreenHeight(context);
    }

    /**
     * Both helpers use the same dp2px conversion; the two names only mark which axis an offset
     * belongs to.
     */
    private int toPxVertical(int dp) {
        return DensityUtils.dp2px(context, dp);
    }
    
    private int toPxHorizontal(int dp) {
        return DensityUtils.dp2px(context, dp);
    }
    
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children keep their own measured size, since their positions come from fixed offsets.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Removes the old adapter's views so the next layout builds only from the new adapter.
        removeAllViews();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, leftover views are scrapped and nothing is laid out.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        if (getChildCount() == 0) {
            //预布局且尚无子视图时不处理
            if (state.isPreLayout()) {
                return;
            }
        }
        // All current views go to scrap so the loop below can add them back by position.
        detachAndScrapAttachedViews(recycler);

        int maxViewCount = getItemCount();
        // Offsets are relative to this RecyclerView's size, not the screen size logged next.
        int height = getHeight();
        int width = getWidth();
        Log.d("MarryLayoutManager", " " + height + " / " + screenHeight + ", layout8ChildrenFinished: " + childrenLaidOut);
        for (int i = 0; i < maxViewCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Measuring before positioning gives the decorated size each slot needs to center or
            // right-align the item.
            measureChildWithMargins(view, 0, 0);
            int itemHeight = getDecoratedMeasuredHeight(view);
            int itemWidth = getDecoratedMeasuredWidth(view);
            Log.d("MarryLayoutManager", "item: " + itemWidth + " / " + itemHeight);
            if (i == 0) {
                // Example: width 1080 and item width 200 give left 440; top is the vertical center
                // minus half the item, raised by 7dp.
                int left = width / 2 - itemWidth / 2;
                int top = height / 2 - itemHeight / 2 - toPxVertical(7);
                int right = left + itemWidth;
                int bottom = top + itemHeight;
                layoutDecorated(view, left, top, right, bottom);
            } else if (i == 1) {
                int left = toPxHorizontal(95);
                int right = left + itemWidth;
                // Bottom-left slot: its top is chosen so the item reaches 2dp below the bottom
                // edge.
                int top = height - itemHeight + toPxVertical(2);
                int bottom = top + itemHeight;
                layoutDecorated(view, left, top, right, bottom);
            } else if (i == 2) {
                int left = toPxHorizontal(15);
                int right = left + itemWidth;
                // This slot starts 10dp above the middle and hangs downward, while slot 3 ends on
                // that same line and sits above it.
                int top = height / 2 - toPxVertical(10);
                int bottom = top + itemHeight;
                layoutDecorated(view, left, top, right, bottom);
            } else if (i == 3) {
                int left = toPxHorizontal(40);
                int right = left + itemWidth;
                int bottom = height / 2 - toPxVertical(10);
                int top = bottom - itemHeight;
                layoutDecorated(view, left, top, right, bottom);
            } else if (i == 4) {
                int left = width / 2 - itemWidth / 2;
                int right = left + itemWidth;
                // Top-center slot, flush with the top edge.
                int top = 0;
                int bottom = top + itemHeight;
                layoutDecorated(view, left, top, right, bottom);
            } else if (i == 5) {
                // Slots 5 to 7 mirror slots 3, 2 and 1 by measuring from the right edge; for
                // example width 1080, item 150 and 40dp at density 3 (120px) give left 810.
                int left = width - itemWidth - toPxHorizontal(40);
                int right = left + itemWidth;
                int bottom = height / 2 - toPxVertical(10);
                int top = bottom - itemHeight;
                layoutDecorated(view, left, top, right, bottom);
            } else if (i == 6) {
                int left = width - itemWidth - toPxHorizontal(15);
                int right = left + itemWidth;
                int top = height / 2 - toPxVertical(10);
                int bottom = top + itemHeight;
                layoutDecorated(view, left, top, right, bottom);
            } else if (i == 7) {
                int left = width - itemWidth - toPxHorizontal(95);
                int right = left + itemWidth;
                int top = height - itemHeight + toPxVertical(2);
                int bottom = top + itemHeight;
                layoutDecorated(view, left, top, right, bottom);
            }
        }
        // Set after each full pass; the debug log above is the only place in this class that reads
        // it.
        childrenLaidOut = true;
    }
    
}
