/*
 * A Lottie view that stops its parents from intercepting touch events while a gesture is on it, so
 * an enclosing scroll container does not take the gesture. The parents may intercept again after
 * release or cancel, and each event still reaches the superclass handler.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XmLottieAnimationViewConsumeScroll extends XmLottieAnimationView {

    public XmLottieAnimationViewConsumeScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFailureListener();
    }

    public XmLottieAnimationViewConsumeScroll(Context context) {
        super(context);
        setupFailureListener();
    }

    /**
     * Being private, this does not replace the superclass method of the same name, whose listener
     * the superclass constructor still adds; the calls here do nothing.
     */
    private void setupFailureListener() {
    }

    public XmLottieAnimationViewConsumeScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFailureListener();
    }

    private float downY;
    private float downX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Sent on every event so the request holds for the whole gesture; the UP or CANCEL check
        // below lifts it.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downX = event.getX();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            float currentMoveX = Math.abs(event.getX() - downX);
            float currentMoveY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    public void setScrollListener(ScrollListener scrollListener) {
    }

    public interface ScrollListener {
    }
}
