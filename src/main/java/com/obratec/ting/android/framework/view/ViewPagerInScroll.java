/*
 * Claims each gesture for the pager at touch-down by asking the chosen ancestor not to intercept.
 * It gives that claim back when the move turns mainly vertical or the gesture ends, and measures
 * the move from the down point recorded here.
 */
package com.obratec.ting.android.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在可滚动父布局里的 ViewPager：横向拖动时不让父布局拦截，竖向拖动交还给父布局。
 */
public class ViewPagerInScroll extends ViewPager {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private ViewParent mDisallowInterceptView;

    public ViewPagerInScroll(Context context) {
        this(context, null);
    }

    public ViewPagerInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The ancestor asked not to intercept while paging; by default the direct parent.
     */
    public void setDisallowInterceptTouchEventView(ViewGroup view) {
        mDisallowInterceptView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Chosen again on every event, so a view set in the middle of a gesture takes effect at
        // once.
        ViewParent parent = mDisallowInterceptView != null ? mDisallowInterceptView : getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // With slop 8, a move of dx 5 and dy 20 hands the drag back to the ancestor, while
                // dy 20 with dx 30 keeps it. A move still within the slop keeps the claim.
                if (parent != null && dy > mTouchSlop && dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // An IllegalArgumentException from ViewPager's own intercept handling counts as not
        // intercepting instead of crashing.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
