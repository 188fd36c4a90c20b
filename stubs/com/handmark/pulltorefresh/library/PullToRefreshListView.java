/*
 * Stand-in for the outside pull-to-refresh library (com.handmark.pulltorefresh), which no
 * registry serves: written from what this app's callers use, not taken from the library.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * A pull-to-refresh ListView. It also tells an OnLastItemVisibleListener when a scroll comes to
 * rest with the last item in view.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /** Decides about an exception thrown while the list draws or lays out: true swallows it. */
    public interface ListViewCatchException {
        boolean onCatchException(Throwable throwable);
    }

    private static ListViewCatchException sCatchException;

    public static void setListViewCatchException(ListViewCatchException handler) {
        sCatchException = handler;
    }

    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private AbsListView.OnScrollListener mOnScrollListener;
    private boolean mLastItemVisible;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                PullToRefreshListView.this.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                PullToRefreshListView.this.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        return listView;
    }

    /**
     * What the list's own scroll listener does. A caller that puts another listener on the list
     * (getRefreshableView().setOnScrollListener) passes the list's events on here.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
            mOnLastItemVisibleListener.onLastItemVisible();
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible(mRefreshableView);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible(mRefreshableView);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    /** The list's own scroll listener stays in place; this one is told of every scroll after it. */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** The loading layout shown when the list is pulled from its end. */
    public LoadingLayout getListViewLoadingView() {
        return getFooterLayout();
    }

    /**
     * Unlike the library, where the first-item check returns false when no child is laid out,
     * accepts a first visible position of 0 or 1, and compares the child's top with the list's
     * top, this stub reports true for an empty child list and requires position 0 and a top at or
     * below the list padding.
     */
    static boolean isFirstItemVisible(AbsListView view) {
        if (view.getAdapter() == null || view.getAdapter().isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        View first = view.getChildAt(0);
        return view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getListPaddingTop();
    }

    static boolean isLastItemVisible(AbsListView view) {
        if (view.getAdapter() == null || view.getAdapter().isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        int lastIndex = view.getChildCount() - 1;
        View last = view.getChildAt(lastIndex);
        return view.getFirstVisiblePosition() + lastIndex >= view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getListPaddingBottom();
    }

    private static boolean swallow(RuntimeException e) {
        return sCatchException != null && sCatchException.onCatchException(e);
    }

    class InternalListView extends ListView {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * The library's list catches only an IndexOutOfBoundsException here, prints it and goes
         * on, and also guards touch dispatch; this stub catches any RuntimeException from drawing
         * or layout, rethrows it unless the static handler returns true, and leaves touch dispatch
         * unguarded.
         */
        @Override
        protected void dispatchDraw(Canvas canvas) {
            try {
                super.dispatchDraw(canvas);
            } catch (RuntimeException e) {
                if (!swallow(e)) {
                    throw e;
                }
            }
        }

        @Override
        protected void layoutChildren() {
            try {
                super.layoutChildren();
            } catch (RuntimeException e) {
                if (!swallow(e)) {
                    throw e;
                }
            }
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean result = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
            OverscrollHelper.overScrollBy(PullToRefreshListView.this, deltaX, scrollX, deltaY, scrollY, scrollRangeY, isTouchEvent);
            return result;
        }
    }
}
