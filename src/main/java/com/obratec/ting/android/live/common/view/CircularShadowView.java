/*
 * Draws one circle at the centre, inset by the blur radius, with an OUTER blur mask, so only the
 * soft halo outside the circle's edge is painted. The colour starts at 0x33000000, and
 * setShadowColor can change it.
 */
package com.obratec.ting.android.live.common.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 圆形阴影：在视图中心画一个外缘模糊的圆，垫在圆形头像下面。
 */
public class CircularShadowView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float shadowRadius;

    public CircularShadowView(Context context) {
        this(context, null);
    }

    public CircularShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The blur radius is 6dp (for example 18 px at density 3). It serves both as the blur
        // width and as the inset in onDraw, so the halo stays inside the view.
        shadowRadius = 6 * getResources().getDisplayMetrics().density;
        paint.setColor(0x33000000);
        paint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.OUTER));
    }

    public void setShadowColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 100x80 view at density 3 draws a circle of 40 - 18 = 22 px whose halo
        // reaches the view's edge. A view too small for a positive radius draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - shadowRadius;
        if (radius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
