/*
 * Extends HorizontalScrollView to record whether a finger is down and the last horizontal scroll
 * offset. onTouchEvent sets the touching flag from the action type, onScrollChanged stores each
 * new left offset, and a handler compares the stored offset with the current one through a weak
 * reference to the view. Touch interception, scrolling and flings are all left to the platform
 * view.
 */
package com.obratec.ting.android.host.view.list;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NotifyingHorizontalScrollView extends HorizontalScrollView {
    /**
     * True from a down or move until an up or cancel arrives.
     */
    private boolean isTouching;
    /**
     * One handler per view; it reaches the view only through a weak reference, so queued messages
     * do not keep the view reachable.
     */
    private Handler scrollHandler = new ScrollHandler(this);
    /**
     * Left scroll offset from the latest onScrollChanged call.
     */
    private int lastScrollX;

    private static class ScrollHandler extends Handler {
        private WeakReference<NotifyingHorizontalScrollView> viewRef;
        private ScrollHandler(NotifyingHorizontalScrollView view){
            viewRef=new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            NotifyingHorizontalScrollView scrollView = null;
           if(viewRef!=null){
               // The reference can be cleared once the view is collected, so the view is
               // null-checked before use.
               scrollView= viewRef.get();
           }
           if(scrollView!=null){
               if(scrollView.lastScrollX == scrollView.getScrollX()) {
                   // scrolling has stopped; no state listener is kept to notify
               }
           }
        }
    }

    public NotifyingHorizontalScrollView(Context context) {
        super(context);
    }

    public NotifyingHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addChildrenForAccessibility(ArrayList<View> outChildren) {
        super.addChildrenForAccessibility(outChildren);
    }

    public interface OnScrollChangedListener {
    }

    public interface OnScrollStateChangedListener {
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Stores the new left offset for the handler's comparison.
        lastScrollX = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                isTouching=true;
                break;
            case MotionEvent.ACTION_MOVE:
                isTouching=true;
                break;
            case MotionEvent.ACTION_UP:
                isTouching=false;

                break;
            case MotionEvent.ACTION_CANCEL:
                isTouching=false;
                break;
        }
        // Every event still goes to HorizontalScrollView, so the flag tracking does not change how
        // scrolling behaves.
        return super.onTouchEvent(ev);
    }
}
