/*
 * A ViewPager whose paging can be turned off and which drops IllegalArgumentException from its
 * touch handling. It can also report itself as not horizontally scrollable to callers that ask.
 */
package com.obratec.ting.android.host.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    /**
     * When false, both intercept and touch return false at once, so swipes go to the children and
     * the page never changes.
     */
    private boolean canSlide = true;

    private boolean childCanScroll = true;

    public interface ScrollListener {

    }

    public void setScrollListener(ScrollListener listener) {

    }

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否可以左右滑动
     *
     * @param canSlide
     */
    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    /**
     * An IllegalArgumentException from the paging logic is printed and treated as not intercepting
     * instead of propagating through dispatch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide)
            return false;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSlide)
            return false;
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setChildCanScroll(boolean canScroll) {
        this.childCanScroll = canScroll;
    }

    /**
     * With childCanScroll false, any caller asking whether this pager can scroll sideways gets
     * false, so an enclosing scrollable such as another ViewPager may take the swipe.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!childCanScroll) {
            return false;
        } else {
            return super.canScrollHorizontally(direction);
        }
    }

    /**
     * Reports no focus whatever its children hold.
     */
    @Override
    public boolean hasFocus() {
        return false;
    }
}
