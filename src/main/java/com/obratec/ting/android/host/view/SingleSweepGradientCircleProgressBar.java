/*
 * Draws a progress ring whose stroke is coloured by a sweep gradient around the centre, starting
 * at the top and growing clockwise with progress out of max. setProgress stores the value and
 * invalidates, and each onDraw rebuilds the gradient and arc bounds from the measured width.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 渐变色的圆形进度条
 */
public class SingleSweepGradientCircleProgressBar extends View {

    private int progress = 0;//当前进度，默认0
    private int max = 100;//默认总进度
    private int strokeWidth = 10; //画笔粗细，默认为10
    private int arcColors[] = {Color.parseColor("#ff4444"), Color.parseColor("#ff0d7c")};//颜色
    private RectF arcBounds;
    private Paint paint;
    private EmbossMaskFilter embossFilter;
    private float direction[] = new float[] { 1, 1, 1 };//光源的方向
    private float ambient = 0.4f;//环境光亮度
    private float specular = 6;//镜面反射系数
    private float blurRadius = 3.5f;//模糊半径
    private boolean needsClear = false;
    private RectF spareRect;

    public SingleSweepGradientCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        arcBounds = new RectF();
        spareRect = new RectF();
        embossFilter = new EmbossMaskFilter(direction, ambient, specular, blurRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsClear) {
            canvas.drawColor(Color.TRANSPARENT);
            needsClear = false;
        }
        drawProgress(canvas);
    }


    /**
     * 画环形的进度
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        // Width is used for both axes, so the ring fits the top square of the view. The arc radius
        // is half the width minus the stroke; for example, width 200 and stroke 10 give a radius
        // of 90 centred at 100,100.
        int height = getMeasuredWidth();
        final int outerDiameter = getMeasuredWidth() / 2 - strokeWidth;
        final int outerBounds = getMeasuredWidth() / 2;
        // With a null positions array the colours spread evenly around the circle, beginning at
        // the 3 o'clock direction, while the arc itself starts at 270 degrees, the top.
        SweepGradient sweepGradient = new SweepGradient(outerBounds, height / 2, arcColors, null);
        paint.setShader(sweepGradient);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Round caps extend past each arc end by half the stroke, so even a small progress value
        // shows a dot.
        paint.setStrokeWidth(strokeWidth + 1);
        arcBounds.set(outerBounds - outerDiameter, height / 2 - outerDiameter, outerBounds + outerDiameter, height / 2 + outerDiameter);
        // Float division keeps the fraction: 25 of 100 gives 0.25 and a 90 degree sweep. If
        // progress exceeds max, the sweep passes 360 and drawArc draws a full circle.
        float rate = (progress * 1.0f / max * 1.0f);
        canvas.drawArc(arcBounds, 270, rate * 360, false, paint);
    }

    private void initPaint() {
        paint = new Paint();
        // 消除画笔锯齿
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // 设置空心
        paint.setStyle(Paint.Style.STROKE);
        // 防抖动
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }


    public int[] getArcColors() {
        return arcColors;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setArcColors(int[] arcColors) {
        this.arcColors = arcColors;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {

        this.progress = progress;
        // invalidate schedules onDraw, so the new value appears on the next frame; setMax and
        // setArcColors show up only at the next redraw.
        invalidate();
    }
}
