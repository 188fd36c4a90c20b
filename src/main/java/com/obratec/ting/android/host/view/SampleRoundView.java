/*
 * Draws a ring-shaped progress indicator: a full background circle, an arc over it that starts at
 * the top and sweeps clockwise in proportion to progress, and a text label centred in the view.
 * The two-argument constructor reads colours and sizes from XML attributes before building the
 * paints, so the paints pick up those values. onDraw then re-applies the ring width on each frame
 * and derives the radius from the current view width.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.obratec.ting.android.host.HostStyleables;

import app.stats2.DensityUtils;

public class SampleRoundView extends View {
    /**
     * Reused for the progress arc bounds on every draw instead of allocating a new rectangle per
     * frame.
     */
    RectF rectF;
    private Paint ringPaint;
    private Paint progressPaint;
    private Paint textPaint;
    //底盘画笔颜色
    private int ringColor = Color.parseColor("#CCCCCC");
    //圆环画笔颜色
    private int ringProgressColor = Color.parseColor("#7ed321");
    //圆环的宽度
    private float ringWidth;
    //圆环进度
    private float progress = 0;
    //文字
    private String text = "0";
    //圆文字的颜色
    private int progressTextColor;
    //圆文字的大小
    private float progressTextSize;
    private int progressErrorColor;//错误颜色

    public SampleRoundView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * 初始化paint
     */
    private void initPaints() {
        //底圆
        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(ringWidth);

        //圆进度
        progressPaint = new Paint();
        progressPaint.setColor(ringProgressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(ringWidth);

        //进度文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(progressTextColor);
        textPaint.setTextSize(progressTextSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        rectF = new RectF(0, 0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**画圆环**/
        int mRadius = (int) (getWidth() / 2 - ringWidth / 2) - 2;
        //设置底圆的宽度
        ringPaint.setStrokeWidth(ringWidth);
        // The radius is half the width minus half the stroke, so the stroke stays inside the view,
        // less 2 more pixels. For example, width 100 and ringWidth 10 give 50 - 5 - 2 = 43. The
        // height is used only to place the centre.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, mRadius, ringPaint);

        //设置圆进度的宽度
        float half = getWidth() / 2;
        progressPaint.setStrokeWidth(ringWidth);
        // Both axes use half the width as the centre, and the box reaches 1 pixel beyond the
        // radius on each side.
        rectF.set(half - mRadius - 1, (half - mRadius) - 1, half + mRadius + 1, half + mRadius + 1);
        progressPaint.setStyle(Paint.Style.STROKE);
        // In Android's angle system 270 degrees is the top of the circle, and the sweep is 360 *
        // progress, so progress is read as a fraction: 0.25 draws a quarter turn clockwise and 1
        // draws a full ring.
        canvas.drawArc(rectF, 270, 360 * progress, false, progressPaint);


        /**画圆中间的文字**/
        float textWidth = textPaint.measureText(text);
        float textHeigth = progressTextSize;
        // The baseline sits half the text size below the vertical centre, which roughly centres
        // the glyphs vertically. Subtracting half the measured width centres them horizontally.
        canvas.drawText(text, getWidth() / 2 - textWidth / 2, getHeight() / 2 + textHeigth / 2, textPaint);
    }

    public SampleRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //settingStyles
        TypedArray a = context.obtainStyledAttributes(attrs, HostStyleables.SimpleRoundView);
        ringColor = a.getColor(HostStyleables.SimpleRoundView_ringColor, Color.parseColor("#CCCCCC"));
        ringProgressColor = a.getColor(HostStyleables.SimpleRoundView_ringProgressColor, Color.parseColor("#7ed321"));
        progressErrorColor = a.getColor(HostStyleables.SimpleRoundView_progressErrorColor, Color.RED);
        progressTextColor = a.getColor(HostStyleables.SimpleRoundView_progressTextColor, Color.parseColor("#111111"));

        progressTextSize = a.getDimension(HostStyleables.SimpleRoundView_progressTextSize, DensityUtils.dp2px(getContext(), 16));
        ringWidth = a.getDimension(HostStyleables.SimpleRoundView_ringWidth, DensityUtils.dp2px(getContext(), 5));

        // recycle hands the TypedArray back to the framework, so it must not be read after this
        // point.
        a.recycle();
        initPaints();
    }

    public SampleRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
   
}
