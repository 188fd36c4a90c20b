package com.obratec.ting.android.framework.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * A page container that the user can swipe from the left edge to close. Children go into an
 * inner content view; dragging it past a third of the width slides it out and calls the
 * OnFinishListener (a missing or declining listener lets the hosting activity finish). A
 * shorter drag slides it back. setSlide(false) turns the gesture off.
 */
public class SlideView extends FrameLayout {

    public interface OnFinishListener {
        /** Returns true when the listener closed the page itself. */
        boolean onFinish();
    }

    public interface OnSlideListener {
        void onSlideStart();

        void onSlideEnd();

        void onSlideReset();

        /** The sliding view came back to the top (scrollY 0). */
        default void onScrollToTop() {
        }

        /** The finger left the view after a drag. */
        default void onRelease() {
        }
    }

    /** Told of the touch events the slide gesture sees. */
    public interface MotionEventListener {
        void onMotionEvent(MotionEvent event);
    }

    /** Asked whether a slide may start at this moment. */
    public interface Callback {
        boolean canSlide();
    }

    private final FrameLayout contentView;
    private final ViewDragHelper dragHelper;
    private boolean slide = true;
    private boolean fullSlide;
    private boolean sliding;
    private OnFinishListener onFinishListener;
    private OnSlideListener onSlideListener;
    private MotionEventListener motionEventListener;
    private Callback callback;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = new FrameLayout(context);
        super.addView(contentView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public FrameLayout getContentView() {
        return contentView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == contentView) {
            super.addView(child, index, params);
        } else {
            contentView.addView(child, index, params);
        }
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public boolean isSlide() {
        return slide;
    }

    /** Whether a drag anywhere on the page (not only from the left edge) slides it away. */
    public void setFullSlide(boolean fullSlide) {
        this.fullSlide = fullSlide;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public void setSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public void setMotionEventListener(MotionEventListener motionEventListener) {
        this.motionEventListener = motionEventListener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private boolean canSlide() {
        return slide && (callback == null || callback.canSlide());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (motionEventListener != null) {
            motionEventListener.onMotionEvent(ev);
        }
        if (!canSlide()) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSlide()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void finishSlide() {
        if (onFinishListener != null && onFinishListener.onFinish()) {
            return;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only a full-page slide catches a drag that starts away from the left edge.
            return fullSlide && child == contentView && canSlide();
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (canSlide()) {
                dragHelper.captureChildView(contentView, pointerId);
            }
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            sliding = true;
            if (onSlideListener != null) {
                onSlideListener.onSlideStart();
            }
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean out = releasedChild.getLeft() > getWidth() / 3 || xvel > 2000;
            dragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE || !sliding) {
                return;
            }
            sliding = false;
            if (contentView.getLeft() >= getWidth() && getWidth() > 0) {
                if (onSlideListener != null) {
                    onSlideListener.onSlideEnd();
                }
                finishSlide();
            } else if (onSlideListener != null) {
                onSlideListener.onSlideReset();
            }
        }
    }
}
