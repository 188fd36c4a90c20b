/*
 * ScrollView whose measured height is capped at a maximum. The cap is read from a styleable
 * attribute and defaults to 200dp converted to pixels.
 */
package com.obratec.ting.android.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import app.stats2.DensityUtils;

import resources.Styleable;

public class MaxHeightScrollView extends ScrollView {
    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final int maxHeight;
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.login_MaxHeightScrollView);
        maxHeight = array.getDimensionPixelSize(Styleable.login_MaxHeightScrollView_login_maxHeight,
                DensityUtils.dp2px(context, 200.0F));
        // The attribute is read once into the final field, so the TypedArray can be released
        // immediately.
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is replaced with AT_MOST maxHeight, so the view wraps its
        // content up to the cap. With a 600px cap, 400px of content measures 400px, while 900px of
        // content measures 600px and scrolls.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}
