/*
 * Draws a filled, optionally blurred rectangle the size of the layout, shifted by a polar offset,
 * before its children are drawn, so the children sit on top of it. Each setter stores its value
 * and invalidates the view; the shadow is drawn only when both flags are on. The view is drawn in
 * software so the blur filter can apply.
 */
package com.obratec.ting.android.host.view.layout;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws a blurred shadow under its bounds, offset by distance along angle
 * (degrees, 0 = right, 90 = down). The shadow shows while it is enabled and shadowed.
 */
public class ShadowLayout extends FrameLayout {
    /**
     * Reused on every draw; its colour and mask filter are reset each time before use.
     */
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Translucent black by default.
     */
    private int shadowColor = 0x33000000;
    /**
     * Negative radii are stored as 0; a radius of 0 draws a sharp-edged rectangle with no blur.
     */
    private float shadowRadius;
    private float shadowAngle;
    private float shadowDistance;
    /**
     * False by default, so nothing is drawn until setIsShadowed(true) is called, even though
     * shadowEnabled starts as true.
     */
    private boolean shadowed;
    private boolean shadowEnabled = true;

    public ShadowLayout(Context context) {
        super(context);
        init();
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The blur mask filter is not drawn by hardware layers, so the view draws in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
        invalidate();
    }

    public void setIsShadowed(boolean shadowed) {
        this.shadowed = shadowed;
        invalidate();
    }

    public void setShadowRadius(float radius) {
        this.shadowRadius = Math.max(0f, radius);
        invalidate();
    }

    public void setShadowAngle(float angle) {
        this.shadowAngle = angle;
        invalidate();
    }

    public void setShadowDistance(float distance) {
        this.shadowDistance = distance;
        invalidate();
    }

    public void setShadowEnabled(boolean enabled) {
        this.shadowEnabled = enabled;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A view with zero width or height skips the shadow entirely.
        if (shadowEnabled && shadowed && getWidth() > 0 && getHeight() > 0) {
            double radians = Math.toRadians(shadowAngle);
            // For example, an angle of 90 and a distance of 10 give dx ≈ 0 and dy = 10, so the
            // shadow sits 10px below the bounds.
            float dx = (float) (Math.cos(radians) * shadowDistance);
            float dy = (float) (Math.sin(radians) * shadowDistance);
            shadowPaint.setColor(shadowColor);
            // A new filter is built on each draw so the current radius is always used; a radius of
            // 0 clears any filter left over from before.
            shadowPaint.setMaskFilter(shadowRadius > 0 ? new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL) : null);
            canvas.drawRect(dx, dy, getWidth() + dx, getHeight() + dy, shadowPaint);
        }
        // Drawing the children after the shadow keeps the shadow underneath them.
        super.dispatchDraw(canvas);
    }
}
