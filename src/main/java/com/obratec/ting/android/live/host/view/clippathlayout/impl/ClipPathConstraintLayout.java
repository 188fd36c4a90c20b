/*
 * Lets each child be clipped to a path while it draws, handing the clip work to a ClipPathHelper
 * that wraps this layout. Every child draw is bracketed by a clip call and a restore call. Results
 * from a FenceLayoutHelper are passed straight to the helper. Each layout request also refreshes
 * the clip path.
 */
package com.obratec.ting.android.live.host.view.clippathlayout.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import clippath.ClipPathHelper;
import graphics.clip.FenceLayoutHelper;
import graphics.clip.ResultListener;

public class ClipPathConstraintLayout extends ConstraintLayout implements ResultListener {
    ClipPathHelper clipPathHelper;

    public ClipPathConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClipPathConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipPathConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is created only after the super constructor returns, so any earlier
        // requestLayout call sees it as null.
        clipPathHelper = new ClipPathHelper(this);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Clip first and restore after, so the clip set for this child does not carry over to the
        // next sibling drawn on the same canvas.
        clipChildCanvas(canvas, child, drawingTime);
        boolean more = super.drawChild(canvas, child, drawingTime);
        restoreChildCanvas(canvas, child, drawingTime);
        return more;
    }

    @Override
    public void onResult(FenceLayoutHelper fenceLayoutHelper) {
        clipPathHelper.onResult(fenceLayoutHelper);
    }

    public void restoreChildCanvas(Canvas canvas, View child, long drawingTime) {
        clipPathHelper.restoreChildCanvas(canvas, child, drawingTime);
    }

    public void clipChildCanvas(Canvas canvas, View child, long drawingTime) {
        clipPathHelper.clipChildCanvas(canvas, child, drawingTime);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // may be called from the super constructor before the helper exists
        if (clipPathHelper == null) {
            return;
        }
        // Runs on every layout request so the path can follow the new child bounds before the next
        // draw.
        clipPathHelper.refreshClipPath();
    }
}
