/*
 * RelativeLayout that rounds the corners of everything it draws, including its background and
 * children. On each size change a rounded rectangle the size of the view is built into a path.
 * draw renders into an off-screen layer and then paints that path with a DST_IN paint, so only
 * pixels inside the rounded shape survive when the layer is restored. The radius comes from a
 * layout attribute and falls back to 4dp.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.resources2.AttrStyleables;
import app.stats2.DensityUtils;

/**
 * 在根部裁剪内容区域的圆角
 */
public class ClipCornerRelativeLayout extends RelativeLayout {

    /**
     * With DST_IN, drawing the path keeps existing layer pixels only where the path is opaque and
     * clears the rest.
     */
    private Paint maskPaint;

    private Path clipPath;

    // 宽高
    private int viewWidth;
    private int viewHeight;

    // 圆角
    private float defaultRadius;
    /**
     * Set only when an AttributeSet is given; the one-argument constructor passes null, so the
     * radius stays 0 and the corners stay square.
     */
    private float cornerRadius;

    public ClipCornerRelativeLayout(Context context) {
        this(context, null);
    }

    /**
     * Runs from the two-argument constructor after super, so the path and paint exist before any
     * size change or draw.
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {
        defaultRadius = DensityUtils.dp2px(context, 4.0F);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                    AttrStyleables.ClipCornerRelativeLayout);
            if (typedArray != null) {
                // 圆角大小
                cornerRadius = typedArray.getDimension(AttrStyleables.ClipCornerRelativeLayout_live_root_corner_dimen,
                        defaultRadius);

                typedArray.recycle();
            }
        }

        initPaint();

        clipPath = new Path();

        // ViewGroups skip draw() by default and only dispatch to children; this makes the
        // overridden draw run.
        setWillNotDraw(false);
    }

    private void initPaint() {
        // 用于遮盖
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

    }


    /**
     * Without a canvas or path nothing is drawn at all. The layer covers 0..viewWidth by
     * 0..viewHeight, so it is empty until onSizeChanged has stored a non-zero size.
     */
    @Override
    public void draw(Canvas canvas) {
        if (canvas == null || clipPath == null) {
            return;
        }
        // 1-canvas保存为图层，将图层的id保存为saveCount
        int saveCount = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);

        // 2-将子类canvas绘制在clipPath圆角图形上，这部分区域将会保存不变，其它区域颜色透明
        super.draw(canvas);

        // 3-绘制圆角遮罩
        canvas.drawPath(clipPath, maskPaint);

        // 4-恢复到saveCount图层，也就是说，第三步中绘制的部分就可以遮盖掉原图中相应的位置
        if (saveCount > 0) {
            // Restoring to the saved count composites the masked layer back onto the canvas.
            canvas.restoreToCount(saveCount);
        }
    }


    /**
     * A zero width or height is ignored, so the previous path and size are kept.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w == 0 || h == 0) {
            return;
        }

        // Each size change clears the path before the new round rectangle is added.
        viewWidth = getWidth();
        viewHeight = getHeight();

        // 按当前宽高添加圆角矩形
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, viewWidth, viewHeight),
                cornerRadius, cornerRadius, Path.Direction.CW);
    }

    /**
     * Passes the attributes on to initAttributes, which reads the corner radius and builds the
     * path and paint.
     */
    public ClipCornerRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initAttributes(context, attributeSet);
    }

}
