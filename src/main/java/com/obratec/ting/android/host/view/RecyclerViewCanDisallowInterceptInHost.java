/*
 * A RecyclerView that, once given an ancestor ViewGroup, keeps that ancestor from intercepting
 * touches while a gesture runs inside the list, and lets it intercept again when the gesture ends.
 * The request is made from onInterceptTouchEvent, before the list's own handling, and
 * RecyclerView's normal interception result is still returned.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 使RecyclerView能否拦截其parent的触摸事件
 */
public class RecyclerViewCanDisallowInterceptInHost extends RecyclerView {
    /**
     * While null no request is made, and the list behaves like a plain RecyclerView.
     */
    private ViewGroup disallowInterceptView;

    public RecyclerViewCanDisallowInterceptInHost(Context context) {
        super(context);
    }

    public RecyclerViewCanDisallowInterceptInHost(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewCanDisallowInterceptInHost(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisallowInterceptTouchEventView(ViewGroup disallowInterceptView) {
        this.disallowInterceptView = disallowInterceptView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowInterceptView != null) {
            // getAction is compared without masking, so multi-pointer actions carrying a pointer
            // index fall to default and leave the flag unchanged.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    disallowInterceptView.requestDisallowInterceptTouchEvent(false);
                    break;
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
