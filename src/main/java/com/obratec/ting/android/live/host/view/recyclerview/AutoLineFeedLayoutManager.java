/*
 * Lays out RecyclerView items in rows from left to right, wrapping to a new row when an item would
 * pass the view's width. Every layout pass detaches all views and then measures and places every
 * item, with no scrolling or recycling by visible area. Auto-measure lets the RecyclerView wrap
 * its height to the rows.
 */
package com.obratec.ting.android.live.host.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    public AutoLineFeedLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 先把所有的View都暂时移除掉并回收到缓存集合中备用。这样，就不会出现重复布局的问题了。
        detachAndScrapAttachedViews(recycler);

        int usedWidth = 0; // 用于累计已经布置的View的总宽度，之后用于与getWidth()的宽度作比较。
        int usedHeight = 0; // 表示需要向下布局的尺寸
        int lineHeight = 0; // 表示布局的行高

        for (int i = 0; i < getItemCount(); i++) {
            // 获取需要展示的View
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 由于getViewForPosition(i)获取到的View是没有经过measure过程的，因此如想要根据View的大小进行换行排版，需要先measure一下。
            addView(child);
            measureChildWithMargins(child, 0, 0);

            // The item's width and height include its margins, so margins count toward the row
            // width and the row height.
            int newWidth = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int newHeight = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            usedWidth += newWidth;
            // Example: with a width of 300 and items 120 wide and 40 high, the first two fit
            // (usedWidth becomes 240); the third brings it to 360, so it wraps.
            if (usedWidth <= getWidth()) {
                layoutDecorated(child,
                        params.leftMargin + usedWidth - newWidth,
                        params.topMargin + usedHeight,
                        usedWidth - params.rightMargin,
                        usedHeight + newHeight - params.bottomMargin);

                lineHeight = Math.max(lineHeight, newHeight);
                continue;
            }

            // In that example, the third item starts a new row at x 0 with usedWidth 120 and
            // usedHeight 40, which is the tallest item of the row above.
            usedWidth = newWidth;
            if (lineHeight == 0) {
                lineHeight = newHeight;
            }
            usedHeight += lineHeight; // 表示需要向下布局的尺寸

            layoutDecorated(child,
                    params.leftMargin,
                    params.topMargin + usedHeight,
                    usedWidth - params.rightMargin,
                    usedHeight + newHeight - params.bottomMargin);

            // 累加另外一行，所以重置行高
            lineHeight = newHeight;
        }
    }
}
