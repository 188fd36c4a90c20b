/*
 * Both startScroll overloads go through one path, so a duration set with setScrollDuration
 * replaces whatever ViewPager passes in.
 */
package com.obratec.ting.android.framework.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager 翻页用的 Scroller：可设定固定的翻页时长，未设定时用系统按距离算出的时长。
 */
public class ViewPagerScroller extends Scroller {

    /**
     * Below zero means unset. Zero or more replaces every page change's duration, so 600 turns a
     * 300 ms scroll into 600 ms.
     */
    private int mScrollDuration = -1;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Fills in 250 ms and goes through the five-argument overload, so the fixed duration
        // applies here too.
        startScroll(startX, startY, dx, dy, 250);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration >= 0 ? mScrollDuration : duration);
    }
}
