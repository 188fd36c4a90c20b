/*
 * A circular colour swatch. It fills a circle with the colour given to setColor; with no colour
 * set (-1), it draws a white circle with a gray outline. When the view is selected it adds an
 * outer ring. onMeasure caches the size, and the radii depend on the width alone.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.BaseApplication;

public class ColorSelector extends View {
    private int height;
    private int width;
    private Paint paint;
    /**
     * -1 means no colour. Color.WHITE is also -1, so setColor(Color.WHITE) draws the empty-swatch
     * style.
     */
    private int color = -1;
    private int strokeWidthPx;

    public ColorSelector(Context context) {
        super(context);
        initPaint();
    }

    public ColorSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ColorSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke is 2 raw pixels, while strokeWidthPx (2dp) is used only to space the circles.
        paint.setStrokeWidth(2);
        strokeWidthPx = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(), 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.color != -1) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The fill radius is half the width minus two stroke widths. For example, width 48 and
            // strokeWidthPx 4 give radius 20, and the selection ring radius 24; the integer
            // division drops any half pixel.
            canvas.drawCircle(width / 2, height / 2, width / 2 - strokeWidthPx * 2, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(width / 2, height / 2, width / 2 - strokeWidthPx * 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            // This leaves the paint gray, so in this case the selection ring is gray; in the
            // coloured case the ring uses the swatch colour.
            paint.setColor(Color.GRAY);
            canvas.drawCircle(width / 2, height / 2, width / 2 - strokeWidthPx * 2, paint);
        }
        if (isSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(width / 2, height / 2, width / 2 - strokeWidthPx, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }


    public void setColor(int color) {
        paint.setColor(color);
        this.color = color;
        invalidate();
    }
}
