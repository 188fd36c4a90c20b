/*
 * Draws a thin track whose filled part ends at a round thumb, with the thumb's whole percentage as
 * text above it, and maps touches along the track to a progress. Every change, from a touch or
 * from setProgress, goes through updateProgress, which clamps the value, redraws and notifies the
 * listener. onMeasure, onDraw and onTouchEvent share one geometry: thumb radius, text height and
 * gap. This keeps the drawn thumb, the text and the touch mapping inside the measured height and
 * at the same places.
 */
package com.obratec.ting.android.live.host.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.stats2.DensityUtils;

/**
 * Horizontal bar whose progress runs from 0 to 1, with the value shown as a whole percentage above
 * the thumb. Dragging or tapping sets the progress and reports it with fromUser true; setProgress
 * reports it with fromUser false.
 */
public class LiveTextProgressBar extends View {

    public interface ProgressChangeListener {
        void onProgressChanged(LiveTextProgressBar bar, float progress, boolean fromUser);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackHeight;
    private final float thumbRadius;
    private final float textGap;
    /**
     * Starts at 0 and is written only by updateProgress.
     */
    private float progress;
    private ProgressChangeListener listener;

    public LiveTextProgressBar(Context context) {
        this(context, null);
    }

    public LiveTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackHeight = DensityUtils.dp2pxFloat(context, 2f);
        thumbRadius = DensityUtils.dp2pxFloat(context, 8f);
        textGap = DensityUtils.dp2pxFloat(context, 4f);
        trackPaint.setColor(0x4DFFFFFF);
        progressPaint.setColor(0xFFFF4C2E);
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.dp2pxFloat(context, 12f));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProgressChangedListener(ProgressChangeListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Values outside 0..1 are clamped, so setProgress(1.5f) stores 1 and reports 1 to the listener
     * with fromUser false.
     */
    public void setProgress(float progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(float value, boolean fromUser) {
        float clamped = Math.max(0f, Math.min(1f, value));
        // An unchanged value is skipped, so a drag that stays past an end does not repeat
        // callbacks. Moving beyond the right edge keeps yielding 1, and only the first time is
        // reported.
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The wanted height is one text line, plus the gap, plus the thumb's diameter, plus
        // vertical padding. resolveSize lets an exact or smaller size from the parent win.
        int wanted = (int) Math.ceil((fm.descent - fm.ascent) + textGap + thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track's ends are inset by the thumb radius, so the whole circle stays inside the
        // padding at 0 and at 1.
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        // The thumb's centre sits one radius above the bottom padding, which leaves the text area
        // above it.
        float centerY = getHeight() - getPaddingBottom() - thumbRadius;
        // For example, left 10, right 210 and progress 0.25 put the thumb at 10 + 200 × 0.25 = 60.
        float thumbX = left + (right - left) * progress;
        canvas.drawRect(left, centerY - trackHeight / 2, right, centerY + trackHeight / 2, trackPaint);
        canvas.drawRect(left, centerY - trackHeight / 2, thumbX, centerY + trackHeight / 2, progressPaint);
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint);
        // The baseline is placed so the text's descent ends textGap above the thumb's top.
        // Math.round shows a progress of 0.255 as 26.
        canvas.drawText(String.valueOf(Math.round(progress * 100)), thumbX, centerY - thumbRadius - textGap - textPaint.descent(), textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag started here. ACTION_DOWN
                // then falls through and sets the progress from the touch point, so a tap also
                // moves the thumb.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float left = getPaddingLeft() + thumbRadius;
                // Uses the same span as onDraw, so a touch at left gives 0 and a touch at left
                // plus width gives 1. Points outside the span are clamped.
                float width = getWidth() - getPaddingRight() - thumbRadius - left;
                // A view too narrow for its thumb has no span to map onto, so the touch is
                // consumed without a change.
                if (width > 0) {
                    updateProgress((event.getX() - left) / width, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
