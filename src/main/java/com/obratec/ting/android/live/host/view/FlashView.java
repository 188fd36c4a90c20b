/*
 * Image view that stretches its image to fill its bounds and gives callers a fixed 120 dp width
 * through getWidthPx. setFlashImage records whether the flash shows and loads the drawable only
 * when it does, returning the view for chaining. onSizeChanged records the parent's width once the
 * view has a positive size.
 */
package com.obratec.ting.android.live.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.stats2.DensityUtils;

public class FlashView extends AppCompatImageView {
    private int parentWidth;
    private int widthPx;
    private float alpha = 0f;
    private boolean flashVisible;

    public FlashView(Context context) {
        super(context);
        init(context);
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.FIT_XY);
        widthPx = DensityUtils.dp2px(context, 120f);
    }

    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getWidthPx() {
        return widthPx;
    }

    public FlashView setFlashImage(boolean flash, int resId) {
        flashVisible = flash;
        if (flashVisible) {
            setImageResource(resId);
        }
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // The parent is cast to ViewGroup, so placing this view under any other parent type
            // throws ClassCastException.
            ViewGroup parent = (ViewGroup) getParent();
            parentWidth = parent.getWidth();
        }
    }


}
