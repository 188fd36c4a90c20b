/*
 * A RelativeLayout that blocks a chosen ancestor from intercepting touches from ACTION_DOWN until
 * the gesture ends, so gestures starting on it stay with this layout and its children. Its own
 * interception is unchanged, because the result of super is returned.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Description: 使RelativeLayout能否拦截其parent的触摸事件
 */
public class RelativeLayoutCanDisallowIntercept extends RelativeLayout {
    /**
     * Must be set before touches begin; while it is null the override only defers to
     * RelativeLayout.
     */
    private ViewGroup disallowInterceptView;

    public RelativeLayoutCanDisallowIntercept(Context context) {
        super(context);
    }

    public RelativeLayoutCanDisallowIntercept(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutCanDisallowIntercept(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisallowInterceptTouchEventView(ViewGroup disallowInterceptView) {
        this.disallowInterceptView = disallowInterceptView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowInterceptView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    disallowInterceptView.requestDisallowInterceptTouchEvent(false);
                    break;
                // DOWN and MOVE both set the flag because ViewGroup clears it when a new gesture
                // starts; UP and CANCEL clear it so the ancestor regains control.
                case MotionEvent.ACTION_DOWN:
                    disallowInterceptView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    disallowInterceptView.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    disallowInterceptView.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
