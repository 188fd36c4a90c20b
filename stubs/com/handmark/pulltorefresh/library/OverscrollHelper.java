/*
 * Stand-in for the outside pull-to-refresh library (com.handmark.pulltorefresh), which no
 * registry serves: written from what this app's callers use, not taken from the library.
 */
package com.handmark.pulltorefresh.library;

/**
 * Called from the refreshable view's overScrollBy: a fling (not a drag, which the
 * pull-to-refresh view handles itself) that runs past the start or the end of the content shows
 * the loading layout by the distance overshot and lets it spring back.
 */
public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                    int scrollY, int scrollRange, boolean isTouchEvent) {
        overScrollBy(view, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, 1f, isTouchEvent);
    }

    /**
     * @param fuzzyThreshold how far past an edge the scroll must go before it counts
     * @param scaleFactor    how much of the overshoot the loading layout shows
     */
    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                    int scrollY, int scrollRange, int fuzzyThreshold,
                                    float scaleFactor, boolean isTouchEvent) {
        if (isTouchEvent || !view.isPullToRefreshOverScrollEnabled() || view.isRefreshing()) {
            return;
        }
        boolean horizontal = view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.HORIZONTAL;
        int newScroll = horizontal ? scrollX + deltaX : scrollY + deltaY;
        PullToRefreshBase.Mode mode = view.getMode();
        if (newScroll < -fuzzyThreshold && mode == PullToRefreshBase.Mode.PULL_FROM_START) {
            view.overScrollBounce(Math.round(scaleFactor * newScroll));
        } else if (newScroll > scrollRange + fuzzyThreshold && mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            view.overScrollBounce(Math.round(scaleFactor * (newScroll - scrollRange)));
        }
    }
}
