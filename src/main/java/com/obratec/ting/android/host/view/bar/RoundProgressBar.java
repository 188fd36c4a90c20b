/*
 * Draws a circular track and a progress arc in the padded area, sized so the stroke stays inside
 * it. setMax and setProgress only store clamped values and invalidate. onDraw turns progress/max
 * into a sweep angle each time it draws.
 */
package com.obratec.ting.android.host.view.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring drawn over an icon (a sound effect's play progress): a faint full track
 * and an arc from the top, clockwise, for progress out of max (100 unless set). Progress 0 draws
 * only the track.
 */
public class RoundProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Kept at 1 or more by setMax, since onDraw divides by it.
     */
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2 dp in pixels, shared by both paints so the track and the arc line up.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF4477"));
    }

    public void setMax(int max) {
        // A max of zero or below becomes 1, so the sweep division never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /**
     * Values are kept within 0..max.
     */
    public void setProgress(int progress) {
        // With max 100, -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        arcBounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // When padding or the stroke leaves no room for a ring, nothing is drawn.
        if (arcBounds.width() <= 0 || arcBounds.height() <= 0) {
            return;
        }
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        if (progress > 0) {
            // A start of -90 is twelve o'clock; progress 25 of 100 sweeps 360*25/100 = 90 degrees,
            // a quarter turn clockwise. The float multiply comes first, so integer division cannot
            // truncate the result to 0.
            canvas.drawArc(arcBounds, -90, 360f * progress / max, false, progressPaint);
        }
    }
}
