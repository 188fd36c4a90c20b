/*
 * Draws a circular loading indicator: a stroked ring around the view's edge and a filled pie wedge
 * that grows clockwise from the top in proportion to progress over max. Sizes come from
 * onSizeChanged. Nothing is drawn until progress is at least 0 and max is positive, so reset()
 * hides it.
 */
package com.obratec.ting.android.host.socialModule.imageviewer.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class ProgressView extends View {

    /**
     * 总进度
     */
    private int max;

    /**
     * 进度值
     */
    private int progress = -1;

    /**
     * 圆环画笔
     */
    private Paint ringPaint;

    Paint arcPaint;

    int width;
    int height;
    int centerX;
    int centerY;

    RectF bounds;


    public ProgressView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * 绘制环形进度
     *
     * @param canvas
     */
    private void drawProgressArc(Canvas canvas) {
        bounds.top = 0 + 3;
        bounds.right = width - 3;
        bounds.left = 0 + 3;
        bounds.bottom = height - 3;
        // The wedge starts at -90 degrees (twelve o'clock), inset 3 px inside the ring. The sweep
        // is truncated to whole degrees: progress 33 of max 100 gives 118.8, drawn as 118.
        canvas.drawArc(bounds, -90, (int) (progress * 1.0f / max * 360), true, arcPaint);

    }

    private void drawRing(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, width / 2.0f, ringPaint);
    }

    private void initPaints() {
        int progressColor = Color.parseColor("#CCFFFFFF");
        arcPaint = new Paint();
        arcPaint.setColor(progressColor);
        arcPaint.setAntiAlias(true);
        bounds = new RectF(0, 0, 0, 0);

        ringPaint = new Paint();
        ringPaint.setColor(progressColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
    }

    public void reset() {
        this.progress = -1;
        this.max = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers the reset state (-1/-1) and the initial max of 0; without this check the sweep
        // below would divide by zero.
        if (progress < 0 || max <= 0) {
            return;
        }
        centerX = width / 2;
        centerY = height / 2;

        canvas.save();
        drawRing(canvas);
        canvas.restore();

        canvas.save();
        drawProgressArc(canvas);
        canvas.restore();


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }
}
