/*
 * Draws a vertical bar that fills from the bottom up: a rounded translucent track, and over it a
 * gradient fill whose height is the current progress fraction. onSizeChanged builds the rounded
 * track path. setProgress animates currentProgress and invalidates the view on each frame. onDraw
 * paints the track, then the fill clipped to the track, then any child views last so they sit
 * above the bar. The gradient defaults to the brand colors and can be swapped with
 * setGradientColors.
 */
package com.obratec.ting.android.calravio.view.pk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.ColorResources;
import live.ui.drawable.RoundedDrawableUtils;
import app.stats2.DensityUtils;

public class VerticalProgressBar extends FrameLayout {
    private RectF bounds;
    private float cornerRadius;
    private int horizontalInset;
    private Path progressPath;
    private Paint progressPaint;
    private RectF progressRect;
    private Path backgroundPath;
    private Paint backgroundPaint;
    private int[] gradientColors;
    private ValueAnimator animator;
    /**
     * Starts at half full, so the bar shows 50% until the first setProgress call, and each
     * animation begins from this value.
     */
    private float currentProgress = 0.5f;
    public final String TAG = "PkGradientProgressBar";

    private int unusedState = 1;
    //默认为黑色半透明
    private String backgroundColorHex = "#4D0B0B0B";

    public static final int[] DEFAULT_GRADIENT_COLORS = {
            Color.parseColor("#6EEDE2"),
            Color.parseColor("#2FC3F1")
    };

    //品牌渐变色
    public final static int[] BRAND_GRADIENT_COLORS = {
            RoundedDrawableUtils.getColorWithAlpha(ColorResources.livecomm_brand_gradient_color_start),
            RoundedDrawableUtils.getColorWithAlpha(ColorResources.livecomm_brand_gradient_color_end)
    };

    private static final int[] GRAY_GRADIENT_COLORS = {
            Color.parseColor("#8F8F8F"),
            Color.parseColor("#7B7B7B")
    };


    public VerticalProgressBar(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VerticalProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VerticalProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Corner radius of the track, 5dp converted to pixels; onSizeChanged uses it for the
        // rounded rect, and the fill is clipped to that shape.
        cornerRadius = DensityUtils.dp2px(context, 5f);
        backgroundPath = new Path();
        backgroundPath.setFillType(Path.FillType.WINDING);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(1f);
        applyBackgroundColor();
        progressPath = new Path();
        progressPath.setFillType(Path.FillType.WINDING);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(1f);
        bounds = new RectF();
        progressRect = new RectF();
        // The fill uses the brand gradient until setGradientColors is called.
        gradientColors = BRAND_GRADIENT_COLORS;
        // A non-null background makes Android run onDraw for this ViewGroup, which it otherwise
        // skips, and the bar is painted only in onDraw.
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void log(String message) {
        Log.i(TAG, message);
    }

    private void applyBackgroundColor() {
        try {
            backgroundPaint.setColor(Color.parseColor(backgroundColorHex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Not calling super here stops children from being drawn a second time, since onDraw
        // already calls super.dispatchDraw.
        log("dispatchDraw");
        //子视图在 onDraw 中绘制在进度条之上
    }


    /**
     * Returns this for chaining; it does not invalidate, so the new colors show on the next draw.
     */
    public VerticalProgressBar setGradientColors(int[] colors) {
        gradientColors = colors;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        log("onDraw");
        // Order matters: track first, then the fill over it, then children last.
        canvas.drawPath(backgroundPath, backgroundPaint);
        drawProgress(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawProgress(@NonNull Canvas canvas) {
        // The fill top moves up as progress grows: with bounds 0..200 and progress 0.25, top is 0
        // + 200 * 0.75 = 150, so the bottom 50px is filled.
        float progressTop = bounds.top + bounds.height() * (1 - currentProgress);
        // bounds.top is always 0, so bounds.height() equals the bottom edge; this caps the top
        // there so the fill rect never turns inside out.
        if (progressTop > bounds.height()) {
            progressTop = bounds.height();
        }

        // A new gradient is made on every draw, running from the fill top to the bottom, so the
        // full color range spans the filled part however short it is.
        Shader progressShader = new LinearGradient(bounds.left, progressTop, bounds.left,
                bounds.height(),
                gradientColors, null,
                Shader.TileMode.CLAMP);
        progressPaint.setShader(progressShader);
        progressPath.rewind();
        progressRect.set(bounds.left, progressTop, bounds.right, bounds.height());
        progressPath.addRect(progressRect, Path.Direction.CW);
        // Intersecting with the track path gives the fill the track's rounded corners instead of
        // square ones.
        progressPath.op(backgroundPath, Path.Op.INTERSECT);
        canvas.drawPath(progressPath, progressPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        log("onLayout");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        log("onSizeChanged");
        // Zero sizes are ignored, leaving the previous bounds and path in place.
        if ((w > 0) && (h > 0)) {
            int left = horizontalInset;
            int top = 0;
            // Bounds are inset by horizontalInset on both sides and span the full measured height.
            int right = this.getMeasuredWidth() - horizontalInset;
            int bottom = this.getMeasuredHeight();
            log("onSizeChanged: " + top + ", " + right + ", " + bottom);
            bounds.set(left, top, right, bottom);
            // backgroundPath is cleared first, so it holds only the rect of the current size.
            backgroundPath.rewind();
            backgroundPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    public void setProgress(@FloatRange(from = 0, to = 1) float newProgress) {
        // Negative targets are raised to 0.
        if (newProgress < 0) {
            newProgress = 0f;
        }
        // Changes of 0.001 or less are ignored, so repeated identical calls do not restart the
        // animation.
        if (Math.abs(newProgress - currentProgress) > 0.001f) {
            if (animator == null) {
                // The animator is created on the first call and reused by later ones.
                animator = ValueAnimator.ofFloat(currentProgress, newProgress);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        // Each frame stores the animated value and invalidates, which reruns
                        // onDraw with the new fill height.
                        currentProgress = (float) animator.getAnimatedValue();
                        log("setProgress, onAnimationUpdate mCurrentProgress = " + currentProgress);
                        invalidate();
                    }
                });

            } else {
                // Cancelling and restarting from currentProgress lets a new target interrupt a
                // running animation from the value shown at that moment, e.g. from 0.3, partway
                // from 0.2 to 0.6, straight on toward a new 0.9.
                animator.cancel();
                animator.setFloatValues(currentProgress, newProgress);
            }
            animator.start();
            log("setProgress, newProgress = " + newProgress);
        }
    }
}
