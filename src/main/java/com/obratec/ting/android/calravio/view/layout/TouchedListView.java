/*
 * A ListView that acts as its own scroll listener. It records the latest scroll state and passes
 * every scroll callback on to listeners added through setMyOnScrollListener. dispatchTouchEvent
 * notes the touch-down point, marks a gesture as moved once either axis passes the touch slop and
 * resets that on up or cancel, then always lets the list handle the event. The constructor
 * registers this view through setOnScrollListener, which counts calls and shows a debug-mode toast
 * on any later call. Detaching clears the added listeners.
 */
package com.obratec.ting.android.calravio.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import app.config3.SchemeConfig;
import app.stats2.ToastUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 监听触摸事件的listview
 */
public class TouchedListView extends ListView implements AbsListView.OnScrollListener {
    private float downY;
    private boolean attached;
    private boolean moved = false;
    private int touchSlop;
    private float downX;
    /**
     * Counts setOnScrollListener calls; the constructor's own call brings it to 1.
     */
    private int listenerCount = 0;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * A HashSet ignores repeated adds of the same listener and gives no order for notification.
     */
    private final Set<AbsListView.OnScrollListener> scrollListeners = new HashSet<>();

    public TouchedListView(Context context) {
        // This constructor sets the touch slop and itself as scroll listener, like the
        // two-argument one.
        super(context);
        // The scaled slop is the distance in pixels a finger must travel before the gesture counts
        // as moved.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnScrollListener(this);
    }

    public TouchedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnScrollListener(this);
    }

    public void setICallback(TouchCallback callback) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY();
        float x = ev.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                downX = x;
                break;
            case MotionEvent.ACTION_MOVE:

                float distanceY = y - downY;
                float distanceX = x - downX;

                // Either axis alone is enough: with a slop of 8 px, a 10 px horizontal drag sets
                // moved even if the vertical drag is 0.
                if (Math.abs(distanceY) > touchSlop || Math.abs(distanceX) > touchSlop) {
                    moved = true;
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }

        // Tracking never consumes the event; the list's normal touch handling always runs.
        return super.dispatchTouchEvent(ev);
    }

    public int getScrollState() {
        return scrollState;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        scrollListeners.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The state is stored before the listeners run, so a listener that calls getScrollState
        // sees the new value.
        this.scrollState = scrollState;

        if (scrollListeners != null) {
            for (AbsListView.OnScrollListener listener : scrollListeners) {
                listener.onScrollStateChanged(view, scrollState);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //透传出去
        if (scrollListeners != null) {
            for (AbsListView.OnScrollListener listener : scrollListeners) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    public void setMyOnScrollListener(AbsListView.OnScrollListener listener) {
        // Null is ignored, and a listener already in the set is not added twice.
        if (listener != null) {
            scrollListeners.add(listener);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // super runs before the check, so a later call still replaces this view as the list's
        // scroll listener, even when the toast is shown.
        super.setOnScrollListener(listener);
        // After the constructor's call the count is 1, so any further call shows the warning, but
        // only when SchemeConfig.debugMode is set.
        if (listenerCount > 0) {
            if (SchemeConfig.debugMode) {
                ToastUtil.showToast("注意，TouchedListView setOnScrollListener 只能调一次,请使用 setMyOnScrollListener");
            }
        }
        listenerCount++;
    }

    public interface TouchCallback {

    }

}
