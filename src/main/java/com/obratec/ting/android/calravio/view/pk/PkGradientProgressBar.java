/*
 * Draws a pill-shaped progress bar: a 1px outline and, inside it, a two-color gradient fill whose
 * width follows currentProgress. onSizeChanged builds the outline path from the view size,
 * dispatchDraw paints the outline and then the fill before any children, and setProgress animates
 * currentProgress with a reusable ValueAnimator that invalidates on each frame. setReversed
 * switches to the blue palette and mirrors the fill so it grows from the right edge; otherwise it
 * is pink and grows from the left.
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

import app.stats2.DensityUtils;

public class PkGradientProgressBar extends FrameLayout {
    public final String TAG = "GradientProgressBar";

    // 当前进度，初始值为 0.05f
    private float currentProgress =0.05f;
    // 进度条的内边距，默认4dp
    private int horizontalPadding = 0;
    // 是否是反转的
    private boolean isReversed;
    // 带圆角的矩形边框的圆角半径
    private float cornerRadius;
    // 边框画笔
    private Paint strokePaint;
    // 进度填充画笔
    private Paint fillPaint;
    // 自定义view的边界
    private RectF bounds;
    /**
     * Reused on every draw to hold the filled part of bounds.
     */
    private RectF progressRect;
    // 进度路径
    private Path clipPath;
    // 和 bounds 一样大小的路径
    private Path boundsPath;
    // 进度条动画变化
    private ValueAnimator progressAnimator;
    // 边框宽度
    private int borderWidth = 1;
    // 默认边框颜色，会根据红蓝主题变换
    private String strokeColorHex = "#EF6885";
    /**
     * Start and end colors of the fill gradient.
     */
    private int[] gradientColors = PINK_GRADIENT_COLORS;
    private static final int[] BLUE_GRADIENT_COLORS = { Color.parseColor("#5C52D8"), Color.parseColor("#392876") };
    private static final int[] PINK_GRADIENT_COLORS = { Color.parseColor("#F87466"), Color.parseColor("#FE5196") };
    private static final int[] GREY_GRADIENT_COLORS = { Color.parseColor("#8F8F8F"), Color.parseColor("#7B7B7B") };


    /**
     * new 一个代码的时候
     */
    public PkGradientProgressBar(@NonNull Context context) {
        super(context);
        initPaints(context);
    }

    /**
     * 在 xml 里面添加 自定义的 PkGradientProgressBar，走的是这个构造函数
     */
    public PkGradientProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public PkGradientProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {

        // Radius for the fill's rounded corners; the outline uses half the height instead, set in
        // onSizeChanged.
        cornerRadius = 20f;  // 带圆角的矩形边框的圆角半径
        borderWidth = 1;
        // 初始化 水平方向绘制内边距
        horizontalPadding = DensityUtils.dp2px(getContext(), 4);

        boundsPath = new Path();
        boundsPath.setFillType(Path.FillType.WINDING);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Set in pixels, so the outline is 1px wide on any density.
        strokePaint.setStrokeWidth(1);
        updateStrokeColor();

        clipPath = new Path();
        clipPath.setFillType(Path.FillType.WINDING);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);

        bounds = new RectF();
        progressRect = new RectF();
    }

    private void log(String text) {
        Log.i(TAG, text);
    }

    /**
     * An unparsable hex string is printed and the paint keeps its previous color.
     */
    private void updateStrokeColor() {
        try {
            strokePaint.setColor(Color.parseColor(strokeColorHex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        log("dispatchDraw");
        // The outline is drawn unrotated; only the fill is mirrored.
        canvas.drawPath(boundsPath, strokePaint);
        // Rotating 180 degrees about the origin and then translating by minus the size maps a
        // point (x, y) to (width - x, height - y), so a fill starting at bounds.left is drawn from
        // the right edge. Example: width 300 and a fill ending at x = 90 appear from x = 210 to
        // the right end.
        if (isReversed) {
            canvas.save();
            // 先旋转
            canvas.rotate(180);
            // 再平移
            canvas.translate(-1 * getMeasuredWidth(), -1 * getMeasuredHeight());
        }
        drawProgress(canvas);
        if (isReversed) {
            canvas.restore();
        }
        // Children are drawn last, on top of the bar.
        super.dispatchDraw(canvas);
    }

    /**
     * 设置反转
     */
    public PkGradientProgressBar setReversed(boolean reversed) {
        isReversed = reversed;
        if(reversed){
            setGradientColors(BLUE_GRADIENT_COLORS);
            setStrokeColor("#8968EF");
        }else{
            setGradientColors(PINK_GRADIENT_COLORS);
            setStrokeColor("#EF6885");
        }
        return this;
    }

    public PkGradientProgressBar setStrokeColor(String colorHex) {
        this.strokeColorHex = colorHex;
        updateStrokeColor();
        return this;
    }

    /**
     * Takes effect on the next draw; the colors are spread evenly along the filled part because no
     * positions are passed to LinearGradient.
     */
    public PkGradientProgressBar setGradientColors(int[] colors) {
        gradientColors = colors;
        return this;
    }

    /**
     * Applies to the fill's corners only, not to the outline.
     */
    public PkGradientProgressBar setCornerRadius(float radius){
        cornerRadius = radius;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        log("onDraw");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        log("onLayout");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        log("onSizeChanged");
        // boundsPath is cleared before addRoundRect, so each size change leaves only the current
        // outline in boundsPath.
        if (w > 0 && h > 0) {
            // The rectangle is inset by horizontalPadding on each side, spans the full height and
            // uses the measured size rather than w and h. Half the height as radius makes the ends
            // round: a 26px-tall bar gets radius 13.
            int left = horizontalPadding;
            int top = 0;
            int right = getMeasuredWidth() - horizontalPadding;
            int bottom = getMeasuredHeight();
            log("onSizeChanged: " + top + ", " + right + ", " + bottom);
            bounds.set(left, top, right, bottom);
            float testRadius = bounds.height() / 2;
            boundsPath.rewind();
            boundsPath.addRoundRect(bounds, testRadius, testRadius, Path.Direction.CW);
        }
    }

    private void drawProgress(@NonNull Canvas canvas) {
        // Right edge of the fill is left plus the progress share of the width: left 12, width 300
        // and progress 0.25 give 87. The gradient spans only the filled part, so its full color
        // range shows at any progress. Intersecting with the outline path keeps the fill's corners
        // inside the pill; before the first size change that path is empty, so nothing is filled.
        float newProgressWidth = bounds.left + bounds.width() * currentProgress;
        fillPaint.setShader(new LinearGradient(bounds.left, bounds.centerY(), newProgressWidth, bounds.centerY(), gradientColors, null,
                Shader.TileMode.CLAMP));
        clipPath.rewind();
        // Bottom uses the height, which equals bounds.bottom because onSizeChanged always sets top
        // to 0.
        progressRect.set(bounds.left, bounds.top, newProgressWidth, bounds.height());
        clipPath.addRoundRect(progressRect, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.op(boundsPath, Path.Op.INTERSECT);
        canvas.drawPath(clipPath, fillPaint);
    }

    /**
     * 以动画方式更新进度
     * @param newProgress 新进度，取值 0 到 1
     */
    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float newProgress) {
        // Only negative values are clamped; a value above 1 makes the fill wider than the outline,
        // and the intersection in drawProgress clips it to a full bar.
        if (newProgress < 0) {
            newProgress = 0;
        }
        // 当新进度的浮点数比较大于精度阈值时才更新动画
        if (Math.abs(newProgress - currentProgress) > 0.001f) {
            // The animator is created once; later calls cancel any running animation and restart
            // from the value reached so far, so the bar moves on without jumping back.
            if (progressAnimator == null) {
                progressAnimator = ValueAnimator.ofFloat(currentProgress, newProgress);
                progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        currentProgress = (float) animation.getAnimatedValue();
                        log("setProgress, onAnimationUpdate mCurrentProgress = " + currentProgress);
                        PkGradientProgressBar.this.invalidate();
                    }
                });
            } else {
                progressAnimator.cancel();
                progressAnimator.setFloatValues(currentProgress, newProgress);
            }
            progressAnimator.start();
            log("setProgress, newProgress = " + newProgress);
        }
    }
}
