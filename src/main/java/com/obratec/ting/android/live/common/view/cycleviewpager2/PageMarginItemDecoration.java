package com.obratec.ting.android.live.common.view.cycleviewpager2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播页之间的间距：每页在翻页方向两侧各留一半间距。
 */
public class PageMarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int mMarginPx;

    public PageMarginItemDecoration(int marginPx) {
        mMarginPx = marginPx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int half = mMarginPx / 2;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean vertical = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
        if (vertical) {
            outRect.top = half;
            outRect.bottom = half;
        } else {
            outRect.left = half;
            outRect.right = half;
        }
    }
}
