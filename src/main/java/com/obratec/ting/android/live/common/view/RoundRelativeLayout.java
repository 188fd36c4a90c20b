/*
 * A RelativeLayout whose content is clipped to a rounded rectangle with 8 dp corners, set up at
 * construction by installing an outline provider and turning on clipToOutline.
 */
package com.obratec.ting.android.live.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import app.stats2.DensityUtils;

public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyRoundClip();
    }

    private void applyRoundClip() {
        // The 8 dp radius is converted to pixels once here, so it stays fixed for the life of the
        // view.
        setOutlineProvider(new RoundOutlineProvider(DensityUtils.dp2px(getContext(), 8.0F)));
        setClipToOutline(true);
    }

    private static class RoundOutlineProvider extends ViewOutlineProvider {
        private final int radius;

        public RoundOutlineProvider(int radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // The outline uses the view's current width and height, so the rounded rectangle
            // always covers the whole view bounds.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
