/*
 * Vertical linear layout manager for the chat list. It stacks items from the end and lets callers
 * switch vertical scrolling off. Exceptions thrown during layout are reported instead of crashing.
 * Smooth scrolls run at a fixed speed with one scroller that is reused.
 */
package com.obratec.ting.android.live.common.chatlist.base;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

public class ChatListLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds per pixel for smooth scrolls. At 0.2, a 500 px scroll takes about 100 ms at
     * full speed.
     */
    private float speedFactor = 0.2f;
    private boolean scrollEnabled = true;

    private LinearSmoothScroller smoothScroller;
    private boolean scrollerStale = false;

    public ChatListLayoutManager(Context context) {
        super(context);
        // Items fill from the bottom, so a short list sits at the lower end of the view.
        this.setStackFromEnd(true);
    }

    @Override
    public boolean canScrollVertically() {
        // When scrolling is disabled, RecyclerView treats this manager as not vertically
        // scrollable and ignores vertical drags.
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
            LiveCommonUtils2.handleException(e);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller is built on first use or when scrollerStale is set. Later calls only give
        // it a new target.
        if (smoothScroller == null || scrollerStale) {
            smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return speedFactor;
                }
            };
            scrollerStale = false;
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
