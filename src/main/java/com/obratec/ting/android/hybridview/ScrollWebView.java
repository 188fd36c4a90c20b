/*
 * WebView subclass that adds programmatic smooth scrolling and scroll callbacks. smoothScrollTo
 * starts a Scroller animation that computeScroll advances frame by frame on the inner view, and a
 * DOWN or MOVE touch seen in onInterceptTouchEvent marks scrolling as user-driven until the next
 * smoothScrollTo. Scroll and overscroll events go first to the single deprecated listener, then to
 * each listener in the list, and only then to the superclass. destroy detaches the view from its
 * parent before the superclass teardown.
 */
package com.obratec.ting.android.hybridview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class ScrollWebView extends WebView {

    /**
     * Single listener from the deprecated setter, notified before those in the list.
     */
    private OnScrollListener scrollListener;

    /**
     * Created lazily on the first add, so it stays null until then and both dispatch methods check
     * for that.
     */
    private List<OnScrollListener> scrollListeners;

    /**
     * Becomes true when a DOWN or MOVE touch is intercepted; only smoothScrollTo sets it back to
     * false.
     */
    private boolean touchScrolling;

    /**
     * Created on the first smoothScrollTo; while null, computeScroll always defers to the
     * superclass.
     */
    private Scroller scroller;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame moves the inner view from getView() to the
        // Scroller's current position and posts another redraw; once it has finished, the
        // superclass behavior resumes.
        if (scroller != null && scroller.computeScrollOffset()) {
            getView().scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else {
            super.computeScroll();
        }
    }

    @Override
    public void destroy() {
        ViewParent parent = getParent();
        // Removing the view from its parent before the superclass destroy takes it out of the
        // layout first; the parent must be a ViewGroup for the cast to succeed.
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        super.destroy();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (listener == null || (scrollListeners != null && scrollListeners.contains(listener))) {
            return;
        }
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        scrollListeners.add(listener);
    }

    public boolean isTouchScrolling() {
        return touchScrolling;
    }

    /**
     * Deltas are taken from the inner view's current scroll, e.g. moving from y 100 to y 400 gives
     * dy 300 over duration milliseconds, and invalidate starts the computeScroll loop.
     */
    public void smoothScrollTo(int x, int y, int duration) {
        if (scroller == null) {
            scroller = new Scroller(getContext());
        }
        // Marks the scroll as programmatic, so isTouchScrolling reports false during the
        // animation.
        touchScrolling = false;
        int h = getView().getScrollX();
        int v = getView().getScrollY();
        scroller.startScroll(h, v, x - h, y - v, duration);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The event is only observed here; the superclass still decides whether to intercept.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchScrolling = true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (scrollListener != null) {
            scrollListener.onOverScrolled2(scrollX, scrollY, clampedX, clampedY);
        }
        if (scrollListeners != null) {
            for (OnScrollListener l : scrollListeners) {
                if (l != null) {
                    l.onOverScrolled2(scrollX, scrollY, clampedX, clampedY);
                }
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        if (scrollListeners != null) {
            for (OnScrollListener listener : scrollListeners) {
                if (listener != null) {
                    listener.onScrollChanged(l, t, oldl, oldt);
                }
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // On finger lift, lets ancestors intercept touch events again.
            requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        return super.requestChildRectangleOnScreen(child, rectangle, immediate);
    }

    /**
     * use addOnScrollListener instead
     * */
    @Deprecated
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Both callbacks receive the values of the View hooks that trigger them, unchanged.
     */
    public interface OnScrollListener {

        void onOverScrolled2(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

        void onScrollChanged(int l, int t, int oldl, int oldt);

    }
}
