/*
 * Wraps the scrollable content inside the refresh layout. The layout asks it whether it can scroll
 * down or load more, moves it by the spinner offset, passes touches to it and gets it an animator
 * update listener for a given offset.
 */
package ui.refresh.api;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.event.DragPolicy;

public interface RefreshContent {

    void setScrollBoundaryDecider(DragPolicy policy);
    void setEnableNestedScroll(boolean boo);
    void moveSpinner(int spinner, int percent, int offset);
    @NonNull View getScrollableView();
    void dispatchTouchEvent(MotionEvent e);
    @NonNull View getView();
    void onInitialized(RefreshLayout2 refreshLayoutKernel, View fixedHeaderView, View fixedFooterView);
    boolean canLoadMore();
    boolean canScrollDown();
    ValueAnimator.AnimatorUpdateListener createUpdateListener(int offset);

}
