/*
 * Relative layout that claims every touch event from its children while shouldIntercept is set,
 * and otherwise leaves interception to the default behaviour.
 */
package com.obratec.ting.android.calravio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptLayout extends RelativeLayout {
    /**
     * Volatile so that a value set from another thread is seen by the UI thread's next intercept
     * check.
     */
    private volatile boolean shouldIntercept =  false;

    public InterceptLayout(Context context) {
        super(context);
    }

    public InterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(shouldIntercept){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }

}
