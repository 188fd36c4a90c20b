/*
 * A ScrollView whose scrolling can be switched off with setEnableScrolling. When it is off, the
 * view neither intercepts nor handles touches, so children receive every gesture and the content
 * stays where it is. When it is on, onTouchEvent tracks whether a finger is down and saves scrollY
 * when the finger lifts, and the handler compares that saved value with the current offset.
 */
package com.obratec.ting.android.host.view.list;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class NotifyingScrollView extends ScrollView {
    private boolean interceptEnabled=true;
    private boolean isTouching=false;
    /**
     * Defaults to true; read through isEnableScrolling by both touch methods.
     */
    private boolean enableScrolling =true;

    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    /**
     * An anonymous inner Handler bound to the constructing thread's looper; it reads lastScrollY
     * and getScrollY from this view.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(lastScrollY == getScrollY()) {
                // scrolling has stopped; no state listener is kept to notify
            }
        }
    };
    /**
     * Scroll offset saved on up or cancel.
     */
    private int lastScrollY=0;
    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollChangedListener {
    }

    public interface OnScrollStateChangedListener {
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
    }

    @Override
    public void addChildrenForAccessibility(ArrayList<View> outChildren) {
        super.addChildrenForAccessibility(outChildren);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {

    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return super.getBottomFadingEdgeStrength();
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return super.getTopFadingEdgeStrength();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, events are never intercepted, so children keep the whole gesture.
        if (isEnableScrolling()) {
            return super.onInterceptTouchEvent(ev);
        }else {
            return false;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l,t,oldl,oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false even for a down means this view takes no part in the gesture while
        // scrolling is off.
        if(!isEnableScrolling()){
            return false;
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTouching=true;
                break;
            case MotionEvent.ACTION_MOVE:
                isTouching=true;
                break;
            case MotionEvent.ACTION_UP:
                isTouching=false;
                // The offset at finger lift, which the handler later compares with the current
                // offset.
                lastScrollY = getScrollY();
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouching=false;
                lastScrollY = getScrollY();
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }
}
