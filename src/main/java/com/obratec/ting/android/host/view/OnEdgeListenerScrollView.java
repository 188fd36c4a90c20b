package com.obratec.ting.android.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.chat.message.ScrollPositionListener;

/**
 * ScrollView that reports, on every scroll, whether it is at the top, at the bottom or in between,
 * in the same way as RecyclerScrollListener does for a RecyclerView.
 */
public class OnEdgeListenerScrollView extends ScrollView {

    private ScrollPositionListener onEdgeListener;

    public OnEdgeListenerScrollView(Context context) {
        super(context);
    }

    public OnEdgeListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnEdgeListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEdgeListener(ScrollPositionListener listener) {
        this.onEdgeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        resetEdgeState();
    }

    /**
     * Reports the current edge again (after a layout change, e.g. the keyboard showing, moved it
     * without a scroll).
     */
    public void resetEdgeState() {
        if (onEdgeListener == null) {
            return;
        }
        // Top is checked first, so content too short to scroll reports top, never bottom.
        if (!canScrollVertically(-1)) {
            onEdgeListener.onScrolledToTop();
        } else if (!canScrollVertically(1)) {
            onEdgeListener.onScrolledToBottom();
        } else {
            onEdgeListener.onScrolledToMiddle();
        }
    }
}
