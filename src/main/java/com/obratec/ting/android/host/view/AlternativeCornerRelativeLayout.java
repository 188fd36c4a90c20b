/*
 * A RelativeLayout that clips its background, content and children to a rounded rectangle with
 * four independent corner radii. The constructor reads the radii once from XML attributes, where 0
 * means a square corner, and setSimpleCornerRadius can later set all four together. draw rebuilds
 * the clip path from the measured size on every pass.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obratec.ting.android.host.HostStyleables;

public class AlternativeCornerRelativeLayout extends RelativeLayout {
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private RectF cornerRect;
    private Path cornerPath;

    public AlternativeCornerRelativeLayout(Context context) {
        this(context, null);
    }

    public AlternativeCornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, HostStyleables.AlternativeCornerRelativeLayout);

        topLeftRadius = typedArray.getDimension(
                HostStyleables.AlternativeCornerRelativeLayout_alter_left_top_corner_radius, 0);

        topRightRadius = typedArray.getDimension(
                HostStyleables.AlternativeCornerRelativeLayout_alter_right_top_corner_radius, 0);
        bottomRightRadius = typedArray.getDimension(
                HostStyleables.AlternativeCornerRelativeLayout_alter_right_bottom_corner_radius, 0);
        bottomLeftRadius = typedArray.getDimension(
                HostStyleables.AlternativeCornerRelativeLayout_alter_left_bottom_corner_radius, 0);

        typedArray.recycle();

        initDrawing();
    }

    private void initDrawing() {
        // A layout with willNotDraw set can have draw skipped in favour of dispatchDraw, which
        // would bypass the clip below. Clearing the flag ensures the draw override runs.
        setWillNotDraw(false);
        cornerPath = new Path();
        cornerRect = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        cornerRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        cornerPath.reset();
        // Radii are given as x/y pairs, clockwise from the top-left corner. Each corner uses the
        // same value for x and y, so every rounded corner is a circular arc.
        cornerPath.addRoundRect(cornerRect, new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        }, Path.Direction.CCW);
        // The clip is applied before super.draw, so the background and all children are cut to the
        // rounded shape.
        canvas.clipPath(cornerPath);
        super.draw(canvas);
    }

    public void setSimpleCornerRadius(float radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomRightRadius = radius;
        bottomLeftRadius = radius;
        // postInvalidate only schedules a redraw, so the new radius appears on the next frame; it
        // may also be called off the UI thread.
        postInvalidate();
    }
}
