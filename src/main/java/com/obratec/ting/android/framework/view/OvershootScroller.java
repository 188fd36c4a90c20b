package com.obratec.ting.android.framework.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller that overshoots its target with the given interpolator and, once started with a
 * duration, uses that duration for every scroll instead of the distance-based one.
 */
public class OvershootScroller extends Scroller {
    private int fixedDuration = -1;

    public OvershootScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void start(int duration) {
        this.fixedDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, fixedDuration >= 0 ? fixedDuration : duration);
    }
}
