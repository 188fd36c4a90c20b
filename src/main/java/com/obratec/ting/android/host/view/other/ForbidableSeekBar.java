/*
 * A SeekBar whose seeking can be switched off; canSeek starts false, so touch seeking stays
 * blocked until setCanSeek(true).
 */
package com.obratec.ting.android.host.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class ForbidableSeekBar extends SeekBar {

    private boolean canSeek;

    public ForbidableSeekBar(Context context) {
        super(context);
    }

    public ForbidableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCanSeek() {
        return canSeek;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    /**
     * Parent interception is blocked for every touch; with seeking off the event is consumed as
     * true without reaching SeekBar, so touch never changes progress.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return !canSeek || super.onTouchEvent(event);
    }

}
