/*
 * Draws an ImageView's content clipped to a rounded rectangle the size of the view, then a border
 * ring on top. roundPath builds that shape once and keeps it in clipPath; setCornerRadius,
 * setUseCache and onSizeChanged clear pathValid so the next draw builds it again from the current
 * size and radius. draw clips the whole view, background included, when round background is on.
 * onDraw clips only the image, then strokes the border after its own clip is restored.
 */
package com.obratec.ting.android.framework.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a rounded rectangle (corner radius in px), with an optional border; with
 * round background on, the background is clipped to the same shape. The image loader turns off its
 * fade for this view.
 */
public class RoundImageView extends ImageView {
    /**
     * In pixels. Zero or less draws the view unclipped, since draw and onDraw only clip when it is
     * positive.
     */
    private float cornerRadius;
    private float borderWidth;
    private int borderColor;
    private Paint.Style borderStyle = Paint.Style.STROKE;
    private boolean roundBackground;
    private boolean useCache = true;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final RectF borderBounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False means clipPath no longer matches the size or radius and must be rebuilt before it is
     * used.
     */
    private boolean pathValid;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        pathValid = false;
        invalidate();
    }

    public void setCornerRadius(int radius) {
        setCornerRadius((float) radius);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setBorderWidth(float width) {
        this.borderWidth = width;
        invalidate();
    }

    public void setBorderWidth(int width) {
        setBorderWidth((float) width);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Paint style of the border ring; STROKE unless set otherwise.
     */
    public void setBorderStyle(Paint.Style style) {
        this.borderStyle = style;
        invalidate();
    }

    public Paint.Style getBorderStyle() {
        return borderStyle;
    }

    /**
     * Clips the background to the rounded shape too.
     */
    public void setRoundBackground(boolean roundBackground) {
        this.roundBackground = roundBackground;
        invalidate();
    }

    public boolean isRoundBackground() {
        return roundBackground;
    }

    /**
     * With the cache off, the clip shape is built again on every draw.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
        pathValid = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pathValid = false;
    }

    private Path roundPath() {
        if (!pathValid || !useCache) {
            clipPath.reset();
            // The shape spans the whole view from 0,0 and ignores padding; e.g. a 200 by 100 view
            // with radius 16 gets a 200 by 100 rectangle with 16 px corners.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            pathValid = true;
        }
        return clipPath;
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundBackground && cornerRadius > 0) {
            int save = canvas.save();
            canvas.clipPath(roundPath());
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            int save = canvas.save();
            canvas.clipPath(roundPath());
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
        if (borderWidth > 0) {
            borderPaint.setStyle(borderStyle);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // The stroke is centred on its rectangle, so insetting by half the width keeps the
            // whole ring inside the view; e.g. width 4 gives an inset of 2.
            float half = borderWidth / 2;
            borderBounds.set(half, half, getWidth() - half, getHeight() - half);
            // Shrinking the radius by the same half keeps the ring on the clip's curve: radius 10
            // with width 4 gives 8, while radius 1 gives max(0, -1) = 0, so square corners.
            float radius = Math.max(0, cornerRadius - half);
            canvas.drawRoundRect(borderBounds, radius, radius, borderPaint);
        }
    }
}
