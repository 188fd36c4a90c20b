package com.obratec.ting.android.framework.view.refreshload;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView inside a PullToRefreshNestedListView: it takes part in nested scrolling, so a
 * scrolling parent (a CoordinatorLayout, a sticky layout) moves together with it. An exception
 * thrown while it lays out or draws goes to PullToRefreshNestedListView's catch handler.
 */
public class NestedListView extends ListView {

    public NestedListView(Context context) {
        this(context, null);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (RuntimeException e) {
            if (!PullToRefreshNestedListView.swallow(e)) {
                throw e;
            }
        }
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (RuntimeException e) {
            if (!PullToRefreshNestedListView.swallow(e)) {
                throw e;
            }
        }
    }
}
