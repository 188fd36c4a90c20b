/*
 * Draws a vertical dashed line with a filled dot at its top, over this layout's own children.
 * onLayout keeps the measured width and height, and dispatchDraw uses them after the children are
 * drawn: first the optional line down the horizontal center, then a circle as wide as the view.
 * setDotColor and setDrawLine change paint or flag state and ask for a redraw only while the view
 * is attached to a window.
 */
package com.obratec.ting.android.calravio.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.live.res.ColorIds;
import app.stats2.DensityUtils;

/**
 * 虚线
 */
public class DashedLine extends LinearLayout {
    Paint linePaint;
    Paint dotPaint;
    Path linePath = new Path();

    int dotColor;
    int dotRadius = 10;
    int dotMargin;
    boolean attached;
    private int layoutHeight;
    private int layoutWidth;

    private boolean drawLine = true;

    public DashedLine(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        /** 画笔 */
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Stroke width 1 px with the dash effect below gives a thin gray dotted stroke.
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setColor(getResources().getColor(ColorIds.live_color_bbbbbb));
        linePaint.setStrokeWidth(1);
        // 设置虚线的效果
        DashPathEffect dash3 = new DashPathEffect(new float[]{2, 4, 2, 4}, 0);
        linePaint.setPathEffect(dash3);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStrokeWidth(10);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(getResources().getColor(ColorIds.live_color_D8AD24));
        // dp2px turns 30 dp into pixels for the current screen density.
        dotMargin = DensityUtils.dp2px(getContext(), 30f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the line and dot paint over them.
        super.dispatchDraw(canvas);
        if (drawLine) {
            canvas.save();
            linePath.reset();
            // For a width of 20 px the path runs at x = 10 from y = 2 to the bottom edge; before
            // the first layout both sizes are 0.
            linePath.moveTo(layoutWidth / 2, 2);
            linePath.lineTo(layoutWidth / 2, layoutHeight);
            canvas.drawPath(linePath, linePaint);
            canvas.restore();
        }

        canvas.save();
        // Center (w/2, w/2 + 2) and radius w/2 make the dot span y = 2 to w + 2. For w = 20 that
        // is center (10, 12) and radius 10, so the dot starts where the line starts and covers its
        // top.
        canvas.drawCircle(layoutWidth / 2, layoutWidth / 2 + 2, layoutWidth / 2, dotPaint);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Measured sizes are cached here because dispatchDraw reads these fields, not the current
        // view bounds.
        layoutHeight = getMeasuredHeight();
        layoutWidth = getMeasuredWidth();
    }

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        this.dotPaint.setColor(dotColor);
        // When detached, only the paint color changes; it is used at the next draw.
        if (attached) {
            invalidate();
        }
    }

    public void setDrawLine(boolean drawLine1) {
        this.drawLine = drawLine1;
        if (attached) {
            invalidate();
        }
    }
}
