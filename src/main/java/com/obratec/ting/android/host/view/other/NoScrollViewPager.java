package com.obratec.ting.android.host.view.other;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager the media preview layouts name: a MyViewPager, whose swiping can be turned off with
 * setCanSlide.
 */
public class NoScrollViewPager extends MyViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
