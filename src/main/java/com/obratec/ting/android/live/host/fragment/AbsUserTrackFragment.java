/*
 * Base fragment that forwards list scrolling, visibility changes and refreshes to whatever
 * TrackListener the subclass returns from getTrackListener. In onActivityCreated it attaches one
 * scroll listener, to listView if set, otherwise to the RecyclerView inside pullRefreshView. A
 * subclass must therefore assign one of those fields before that callback. Visibility goes out as
 * true from both onResume and onMyResume and as false from onPause, so a listener may see true
 * twice in a row. The nested AutoRefreshTimer is a separate helper that fires a callback once a
 * marked time is at least five minutes old.
 */
package com.obratec.ting.android.live.host.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.obratec.ting.android.framework.view.SlideView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.ToastUtil;

public abstract class AbsUserTrackFragment extends BaseFragment2 implements RefreshLoadMoreListener {

    private static final String logTag = "AbsUserTrackFragment";

    protected TrackListener trackListener;

    /**
     * 继承 ListView
     */
    @Nullable
    protected RefreshLoadMoreListView listView;

    /**
     * 继承 RecyclerView
     */
    @Nullable
    protected PullToRefreshRecyclerView pullRefreshView;

    public AbsUserTrackFragment() {
        super();
    }

    public AbsUserTrackFragment(boolean isCanSlide, @Nullable SlideView.OnFinishListener onFinishListener) {
        super(isCanSlide, onFinishListener);
    }

    public AbsUserTrackFragment(boolean isCanSlide, int firstFocusLocate, @Nullable SlideView.OnFinishListener onFinishListener) {
        super(isCanSlide, firstFocusLocate, onFinishListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only one list is wired: when listView is set, pullRefreshView is ignored even if it is
        // also non-null.
        if (listView != null) {
            listView.addScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    Logger.d(logTag, "onScrollStateChanged (ListView): " + scrollState);
                    // getTrackListener is called again for every event instead of being cached, so
                    // a subclass may return null or switch listeners at any time; each forward is
                    // null-guarded.
                    if (getTrackListener() != null) {
                        getTrackListener().onListScrollStateChanged(view, scrollState);
                    }
                    // The subclass hook runs after the listener and runs even when no listener
                    // exists.
                    onScrollStateChangedExtra(view, scrollState);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (getTrackListener() != null) {
                        getTrackListener().onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                    // As with state changes, the subclass hook gets every scroll whether or not a
                    // listener is present.
                    onListViewScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            });
        } else if (pullRefreshView != null) {
            // The listener goes on the wrapped RecyclerView, not on the pull-to-refresh container
            // around it.
            RecyclerView recyclerView = pullRefreshView.getRefreshableView();
            // addOnScrollListener registers the scroll listener on the RecyclerView.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    Logger.d(logTag, "onScrollStateChanged (recyclerView): " + newState);
                    if (getTrackListener() != null) {
                        getTrackListener().onListScrollStateChanged(recyclerView, newState);
                    }
                    onScrollStateChangedExtra(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Logger.d(logTag, "onScrolled (recyclerView): " + dx + ", " + dy);
                    super.onScrolled(recyclerView, dx, dy);
                    if (getTrackListener() != null) {
                        // This branch has no subclass hook for scroll offsets; only the listener
                        // receives dx and dy.
                        getTrackListener().onRecyclerScrolled(recyclerView, dx, dy);
                    }
                }
            });
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        if (getTrackListener() != null) {
            getTrackListener().onVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getTrackListener() != null) {
            getTrackListener().onVisibleChanged(false);
        }
    }

    @Override
    public void onRefresh() {
        // The superclass refresh runs first, then the listener is told a refresh happened.
        super.onRefresh();
        if (getTrackListener() != null) {
            getTrackListener().onRefreshTriggered();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getTrackListener() != null) {
            getTrackListener().onVisibleChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes that arrive while canUpdateUi() is false, such as before the view exists,
        // are not forwarded.
        if (canUpdateUi()) {
            if (getTrackListener() != null) {
                getTrackListener().onVisibleChanged(isVisibleToUser);
            }
        }
    }

    public void onScrollStateChangedExtra(View view, int scrollState) {

    }

    public void onListViewScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public boolean shouldTrackScroll() {
        return true;
    }

    /**
     * May return null, in which case events are dropped and only the subclass hooks run.
     */
    protected abstract TrackListener getTrackListener();

    /**
     * The view passed with scroll events is an AbsListView or a RecyclerView, depending on which
     * list was wired.
     */
    public interface TrackListener {
        void onListScrollStateChanged(View view, int state);

        void onListScrolled(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy);

        void getView(int position, View convertView, ViewGroup parent);

        void onVisibleChanged(boolean isVisible);

        void onRefreshTriggered();

        void onTabScrolledToPosition(int position);

        void onTrackIdGenerated(String trackId);
    }

    /**
     * canUpdateUi gates whether AutoRefreshTimer calls onAutoRefresh.
     */
    public interface AutoRefreshCallback {
        void onAutoRefresh();

        boolean canUpdateUi();
    }

    /**
     * Call markRefreshTime when data loads and checkAutoRefresh later, for example on return to
     * the page, to refresh data that has gone stale.
     */
    public static class AutoRefreshTimer {
        /**
         * 0 means no mark, and checkAutoRefresh never fires while it is 0.
         */
        private long mLastRefreshTime = 0;
        private final AutoRefreshCallback mCallback;

        public AutoRefreshTimer(AutoRefreshCallback callback) {
            mCallback = callback;
        }

        public void markRefreshTime() {
            mLastRefreshTime = System.currentTimeMillis();
        }

        public void checkAutoRefresh() {
            // Example: marked at 1,000,000 ms and checked at 1,300,000 ms gives 300,000 ≥ 300,000,
            // so it fires; a check at 1,299,999 does not.
            if (mLastRefreshTime > 0 && System.currentTimeMillis() - mLastRefreshTime >= getRefreshIntervalMillis()) {
                if (mCallback != null && mCallback.canUpdateUi()) {
                    ToastUtil.showToast("触发自动刷新");
                    mCallback.onAutoRefresh();
                }
            }
            // The mark is cleared after every check, fired or not, so markRefreshTime must be
            // called again before another check can trigger.
            mLastRefreshTime = 0;
        }

        private static int getRefreshIntervalMillis() {
            // 5 × 60 × 1000 = 300,000 ms, which is five minutes.
            return 5 * 60 * 1000;
        }
    }
}
