package com.obratec.ting.android.framework.view.refreshload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * A pull-to-refresh list whose list (a NestedListView) scrolls together with a nested-scrolling
 * parent. It tells an OnLastItemVisibleListener when a scroll comes to rest with the last item in
 * view, and hands exceptions thrown inside the list to one handler for all such lists.
 */
public class PullToRefreshNestedListView extends PullToRefreshBase<NestedListView> {

    /** Decides about an exception thrown while the list draws or lays out: true swallows it. */
    public interface ListViewCatchException {
        boolean onCatchException(Throwable throwable);
    }

    private static ListViewCatchException sCatchException;

    /** Null removes the handler; exceptions are then thrown on. */
    public static void setListViewCatchException(ListViewCatchException handler) {
        sCatchException = handler;
    }

    static boolean swallow(RuntimeException e) {
        ListViewCatchException handler = sCatchException;
        return handler != null && handler.onCatchException(e);
    }

    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private AbsListView.OnScrollListener mOnScrollListener;
    private boolean mLastItemVisible;

    public PullToRefreshNestedListView(Context context) {
        super(context);
    }

    public PullToRefreshNestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected NestedListView createRefreshableView(Context context, AttributeSet attrs) {
        NestedListView listView = new NestedListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
                    mOnLastItemVisibleListener.onLastItemVisible();
                }
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        NestedListView view = getRefreshableView();
        if (view.getAdapter() == null || view.getAdapter().isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        View first = view.getChildAt(0);
        return view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getListPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        NestedListView view = getRefreshableView();
        if (view.getAdapter() == null || view.getAdapter().isEmpty() || view.getChildCount() == 0) {
            return true;
        }
        int lastIndex = view.getChildCount() - 1;
        View last = view.getChildAt(lastIndex);
        return view.getFirstVisiblePosition() + lastIndex >= view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getListPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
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
}
