/*
 * Gives a view a rounded-rectangle outline over its whole bounds, with a fixed corner radius in
 * pixels.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角轮廓：配合 setClipToOutline(true) 把视图裁成给定半径(px)的圆角矩形。
 */
public class RoundOutlineProvider extends ViewOutlineProvider {

    private final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Uses the view's current size, so the outline matches the bounds at the time it is
        // requested.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
