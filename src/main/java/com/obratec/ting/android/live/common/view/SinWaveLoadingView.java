/*
 * Draws a looping wave loader: a row of vertical rounded bars whose heights follow the absolute
 * sine of the animation progress, each bar phase-shifted from its neighbour. An infinitely
 * repeating linear ValueAnimator sends frames through a weakly held listener into onAnimatorFrame,
 * which stores the fraction and invalidates. onDraw then paints mirrored pairs of bars, but only
 * while the animator runs. Bar width and spacing come from XML attributes or are derived in
 * onMeasure from the available width. Attaching to a window or becoming visible starts the
 * animation, and detaching or hiding stops it and removes its listeners.
 */
package com.obratec.ting.android.live.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.resources2.AttrStyleables;

import java.lang.ref.WeakReference;

public class SinWaveLoadingView extends View {

    private ValueAnimator animator;

    private int lineNum = 6;                    //线的数目
    private float lineWidth = 0;               //线的宽度
    private float lineSpacing = 0;             //线的间距
    private float lineMiniHeightRatio = 0;     //线的最小高度缩放比
    private float lineRoundCornerRatio = 0;    //线的圆角缩放比
    private float allColumnWidthRatio = 0.5F;         //所有线宽占整个宽度的比例
    private float widthHeightRatio = 1.5F;          //宽高比
    private final Paint linePaint = new Paint();   //画线的画笔
    private final RectF lineRect = new RectF();    //线的矩形
    private @ColorInt int lineColor = Color.BLACK;      //线的颜色
    private int loadDuration = 2000;                    //动画时间一轮的时间

    protected float animatedFraction = 0;

    private WeakUpdateListener updateListener;

    public SinWaveLoadingView(Context context) {
        this(context, null);
    }

    public SinWaveLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes override the field defaults declared above; with null attrs each getter
        // returns the fallback it is given.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.SinWaveLoadingView);
        lineColor = typedArray.getColor(AttrStyleables.SinWaveLoadingView_xm_loading_view_line_color, lineColor);
        lineNum = typedArray.getInt(AttrStyleables.SinWaveLoadingView_xm_loading_view_line_num, lineNum);
        loadDuration = typedArray.getInt(AttrStyleables.SinWaveLoadingView_xm_loading_view_duration, loadDuration);

        // A width or spacing left at zero here is filled in later by onMeasure, either with a
        // fixed 5 or from the measured width.
        lineWidth = typedArray.getDimension(AttrStyleables.SinWaveLoadingView_xm_loading_view_line_width, lineSpacing);
        lineSpacing = typedArray.getDimension(AttrStyleables.SinWaveLoadingView_xm_loading_view_line_spacing, lineMiniHeightRatio);
        lineMiniHeightRatio = typedArray.getFloat(AttrStyleables.SinWaveLoadingView_xm_loading_view_line_mini_height_ratio, lineMiniHeightRatio);
        lineRoundCornerRatio = typedArray.getFloat(AttrStyleables.SinWaveLoadingView_xm_loading_view_line_round_corner_ratio, lineRoundCornerRatio);
        allColumnWidthRatio = typedArray.getFloat(AttrStyleables.SinWaveLoadingView_xm_loading_view_line_all_column_width_ratio, allColumnWidthRatio);
        widthHeightRatio = typedArray.getFloat(AttrStyleables.SinWaveLoadingView_xm_loading_view_width_height_ratio, widthHeightRatio);

        // The TypedArray goes back to the framework pool, so it must not be read after this call.
        typedArray.recycle();
        // The listener must exist before init, because setupAnimator registers it with the
        // animator.
        updateListener = new WeakUpdateListener(this);
        init();
    }

    /**
     * Setters only trigger a relayout once the view has a parent and a positive measured width;
     * before that, the first measure pass picks up the new values anyway.
     */
    private void requestLayoutIfMeasured() {
        if (getParent() != null && getMeasuredWidth() > 0) {
            requestLayout();
        }
    }

    protected void init() {
        setupAnimator();
        setupPaint();
    }

    protected void setupAnimator() {
        // The 0..100 value range is never read; onAnimatorFrame uses getAnimatedFraction, which
        // runs from 0 to 1 in each cycle.
        animator = ValueAnimator.ofFloat(0, 100);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(loadDuration);
        animator.addUpdateListener(updateListener);
    }

    protected void setupPaint() {
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Running twice is a no-op, and after stop() has nulled the listener a fresh one is created
     * and re-added, so start/stop cycles can repeat.
     */
    public void start() {
        if (animator.isRunning())
            return;
        if (null == updateListener) {
            updateListener = new WeakUpdateListener(this);
            animator.addUpdateListener(updateListener);
        }
        if (null == updateListener.viewRef || null == updateListener.viewRef.get()) {
            updateListener.viewRef = new WeakReference<>(this);
        }
        animator.start();
    }

    /**
     * Cancelling first stops frames; removeAllListeners and removeAllUpdateListeners also drop any
     * other listeners registered on this animator.
     */
    public void stop() {
        if (animator.isRunning()) {
            animator.cancel();
        }
        if (null != updateListener) {
            animator.removeUpdateListener(updateListener);
            updateListener = null;
        }
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
    }

    /**
     * Frames that arrive while detached or not visible are dropped, so no redraw is queued off
     * screen and animatedFraction keeps its last value.
     */
    void onAnimatorFrame(ValueAnimator valueAnimator) {//记录动画进度并重绘
        if (!isAttachedToWindow() || getVisibility() != View.VISIBLE) {
            return;
        }
        animatedFraction = valueAnimator.getAnimatedFraction();
        invalidate();
    }

    /**
     * A view attached while hidden stays idle until setVisibility(VISIBLE) starts it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Because stop() cancels the animator, a stopped view draws no bars at all.
        if (null != animator && animator.isRunning()) {
            canvas.save();
            // Each pass draws bar i and its mirror image, bar lineNum-1-i, at the same height.
            for (int i = 0; i < lineNum / 2; i++) {
                //计算每条线的坐标
                int left = (int) (i * (lineWidth + lineSpacing));
                // Height swings between lineMiniHeightRatio*H and H, with a 30 degree phase step
                // per bar. Example: fraction 0.25, i=1, ratio 0.2, H=100 gives an angle of 120
                // degrees, sin 0.866, and 0.866*80+20 = 89.
                int height = (int) (Math.abs((float) Math.sin((float) Math.toRadians(animatedFraction * 360 + i * 30))) * (1 - lineMiniHeightRatio) * getHeight() + lineMiniHeightRatio * getHeight());
                // Centers the bar vertically; integer halving drops a pixel on odd heights (89
                // gives top 6 and bottom 94).
                int top = getHeight() / 2 - height / 2;
                int right = (int) (lineWidth + left);
                int bottom = getHeight() / 2 + height / 2;
                lineRect.set(left, top, right, bottom);
                // The corner radius scales with the bar width, so a ratio of 0.5 gives fully
                // rounded ends.
                canvas.drawRoundRect(lineRect, lineWidth * lineRoundCornerRatio, lineWidth * lineRoundCornerRatio, linePaint);    //画第一条线
                //画对称的线  从前向后第i条线与从后向前第i条线等高
                int sLeft = (int) ((lineNum - i - 1) * (lineWidth + lineSpacing));
                int sRight = (int) (lineWidth + sLeft);
                lineRect.set(sLeft, top, sRight, bottom);
                canvas.drawRoundRect(lineRect, lineWidth * lineRoundCornerRatio, lineWidth * lineRoundCornerRatio, linePaint);    //对称的线
            }
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //如果没有指定宽度  直接计算整个控件宽高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For a non-exact width (wrap_content or unspecified), the width is built up from the bars
        // instead of split from the parent's size.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (lineWidth == 0) {
                lineWidth = 5;
            }
            if (lineSpacing == 0) {
                lineSpacing = 5;
            }
            int height;
            // With 6 bars and the 5/5 defaults: 6*5 + 5*5 = 55.
            int measuredWidth = (int) (lineNum * lineWidth + (lineNum - 1) * lineSpacing);
            int widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
            // An exact height is kept only if it does not exceed the computed width; otherwise the
            // height is width/widthHeightRatio (55/1.5 gives 36).
            if (heightMode != MeasureSpec.EXACTLY || sizeHeight > measuredWidth) {
                height = (int) (measuredWidth / widthHeightRatio);
            } else {
                height = sizeHeight;
            }
            int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec1, heightMeasureSpec1);
            return;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // && binds tighter than ||: the height is derived when it is not exact, or when it is
        // exact but non-positive and the ratio is positive. Example: width 300 at ratio 1.5 gives
        // 200.
        if (heightMode != MeasureSpec.EXACTLY || sizeHeight <= 0 && widthHeightRatio > 0) {
            int height = (int) (width / widthHeightRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        //未指定线宽时  按所有线宽占整个宽度的比例平分
        if (lineWidth == 0) {
            float allLineWith = width * allColumnWidthRatio;
            lineWidth = allLineWith / (lineNum * 1.0F);
        }
        int totalLineWidth = (int) (lineNum * lineWidth);
        if (totalLineWidth <= width) {
            // The leftover width is split across the gaps: (300-150)/5 = 30.
            lineSpacing = (width - totalLineWidth) / ((lineNum - 1) * 1.0F);
        } else {
            float allLineWith = width * allColumnWidthRatio;
            lineWidth = allLineWith / lineNum;    //将平均宽度缩小  平铺
            lineSpacing = width * (1.0F - allColumnWidthRatio) / (lineNum - 1);
        }
        // Passes the replacement height spec, if one was built, to the default measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAllColumnWidthRatio(float allColumnWidthRatio) {
        this.allColumnWidthRatio = allColumnWidthRatio;
        requestLayoutIfMeasured();
    }

    /**
     * Updates the paint right away so the next draw uses the new color.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        if (null != linePaint) {
            linePaint.setColor(lineColor);
        }
        requestLayoutIfMeasured();
    }

    public void setLineMiniHeightRatio(float lineMiniHeightRatio) {
        this.lineMiniHeightRatio = lineMiniHeightRatio;
        requestLayoutIfMeasured();
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
        requestLayoutIfMeasured();
    }

    public void setLineRoundCornerRatio(float lineRoundCornerRatio) {
        this.lineRoundCornerRatio = lineRoundCornerRatio;
        requestLayoutIfMeasured();
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayoutIfMeasured();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        requestLayoutIfMeasured();
    }

    /**
     * This value is only stored; the animator keeps the duration applied in setupAnimator until
     * that method runs again.
     */
    public void setLoadDuration(int loadDuration) {
        this.loadDuration = loadDuration;
    }

    /**
     * VISIBLE starts the animator even while detached, where onAnimatorFrame ignores frames;
     * INVISIBLE and GONE both stop it and drop its listener.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    public void setWidthHeightRatio(float widthHeightRatio) {
        this.widthHeightRatio = widthHeightRatio;
        requestLayoutIfMeasured();
    }

    /**
     * Holds the view weakly, so the animator's listener list does not keep the view alive; once
     * the view is collected, frames are ignored.
     */
    private static class WeakUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private WeakReference<SinWaveLoadingView> viewRef;

        WeakUpdateListener(SinWaveLoadingView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (null != viewRef && null != viewRef.get()) {
                viewRef.get().onAnimatorFrame(valueAnimator);
            }
        }
    }
}
