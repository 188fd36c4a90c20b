/*
 * A RelativeLayout that stops its parent from intercepting any touch it handles itself, so the
 * parent's default scrolling cannot take over those gestures. The parent is released again on UP
 * or CANCEL, and all other touch handling stays with RelativeLayout.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Description: 这个控件会消耗掉Android默认的滑动行为
 */
public class RelativeLayoutConsumeScroll extends RelativeLayout {

    public interface ScrollListener {
    }

    /**
     * Saved on ACTION_DOWN; only downX is read back, on ACTION_UP.
     */
    private float downY;

    private float downX;

    private void init() {
    }

    public void setScrollListener(ScrollListener scrollListener) {
    }

    public RelativeLayoutConsumeScroll(Context context) {
        super(context);
        init();
    }

    public RelativeLayoutConsumeScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RelativeLayoutConsumeScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Set for every event this view receives; later events of a gesture arrive here only if
        // super.onTouchEvent accepted ACTION_DOWN, as View does when it is clickable.
        getParent().requestDisallowInterceptTouchEvent(true);

        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Undone at the end of the gesture so the parent can intercept the next one.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float moveX = event.getX();
            float moveY = event.getY();
            float dx = Math.abs(moveX - downX);
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
