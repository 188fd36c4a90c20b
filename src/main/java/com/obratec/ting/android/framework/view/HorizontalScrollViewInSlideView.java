/*
 * A horizontal scroller that, while a finger is on it, asks a chosen ancestor ViewGroup not to
 * intercept touches, so horizontal drags stay with this view instead of being taken by an
 * enclosing sliding container. The ancestor is given through setDisallowInterceptTouchEventView,
 * and setEnableIntercept can switch the behaviour off; with no ancestor nothing is requested.
 * Scroll position changes are also forwarded to one optional listener.
 */
package com.obratec.ting.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewInSlideView extends HorizontalScrollView {
  /**
   * Starts true in every constructor; only setEnableIntercept turns it off.
   */
  private boolean interceptEnabled;
  private ViewGroup disallowInterceptView;
  private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

  public HorizontalScrollViewInSlideView(Context context) {
    super(context);
    interceptEnabled = true;
  }

  public HorizontalScrollViewInSlideView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    interceptEnabled = true;
  }

  public HorizontalScrollViewInSlideView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
    interceptEnabled = true;
  }

  public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
    if ((disallowInterceptView != null) && (interceptEnabled))
      switch (motionEvent.getAction()) {
        // Action codes 0 and 2 are ACTION_DOWN and ACTION_MOVE, so the ancestor is kept from
        // intercepting for the whole gesture.
        case 0:
          disallowInterceptView.requestDisallowInterceptTouchEvent(true);
          break;
        case 2:
          disallowInterceptView.requestDisallowInterceptTouchEvent(true);
          break;
        // Codes 1 and 3 are ACTION_UP and ACTION_CANCEL, which release the ancestor so it can
        // intercept later gestures again.
        case 1:
          disallowInterceptView.requestDisallowInterceptTouchEvent(false);
          break;
        case 3:
          disallowInterceptView.requestDisallowInterceptTouchEvent(false);
      }
    // The base class still decides whether this view itself intercepts, whatever was requested of
    // the ancestor above.
    return super.onInterceptTouchEvent(motionEvent);
  }

  protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
    super.onScrollChanged(left, top, oldLeft, oldTop);
    // Runs after the base update, so the listener sees the new scroll position; the listener
    // receives no coordinates.
    if (scrollChangedListener != null)
      scrollChangedListener.onScrollChanged();
  }

  public void setDisallowInterceptTouchEventView(ViewGroup viewGroup) {
    disallowInterceptView = viewGroup;
  }

  public void setEnableIntercept(boolean enable) {
    interceptEnabled = enable;
  }

  public void setOnScrollListener(ViewTreeObserver.OnScrollChangedListener listener) {
    scrollChangedListener = listener;
  }
}
