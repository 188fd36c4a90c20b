/*
 * Draws a fixed track ring and an arc whose sweep a ValueAnimator raises linearly from 0 to 360
 * degrees over COUNTDOWN_MILLIS. startCountdown begins the fill, stopCountdown freezes it and
 * resetCountdown empties it. Each of them first cancels any running animator through
 * cancelAnimator, so at most one animator drives sweep.
 */
package com.obratec.ting.android.host.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The ring around the record button: a grey track and an arc that fills clockwise while a take
 * records. A full ring is the 20-second limit that RecordLayout stops at.
 */
public class CountdownRingView extends View {
    private static final long COUNTDOWN_MILLIS = 20000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    /**
     * Degrees of the progress arc, from 0 to 360; 5 seconds into the 20-second countdown it is 90.
     */
    private float sweep;

    public CountdownRingView(Context context) {
        this(context, null);
    }

    public CountdownRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3 dp converted to pixels, for example 9 px at density 3.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFE8E8E8);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFF86442);
    }

    /** Starts filling the ring from empty. */
    public void startCountdown() {
        cancelAnimator();
        sweep = 0;
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(COUNTDOWN_MILLIS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            sweep = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Stops the ring where it is. */
    public void stopCountdown() {
        cancelAnimator();
        invalidate();
    }

    /** Stops the ring and empties it. */
    public void resetCountdown() {
        cancelAnimator();
        sweep = 0;
        invalidate();
    }

    private void cancelAnimator() {
        if (animator != null) {
            // Dropping the update listener first leaves the released animator no path back to
            // sweep or invalidate.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it does not keep running and invalidating the view after the view
        // leaves the window.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width, so the stroke, which is centred on the
        // oval's edge, stays inside the padded area.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (sweep > 0) {
            // A start angle of -90 puts the arc's start at twelve o'clock, and a positive sweep
            // runs clockwise.
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
    }
}
