/*
 * A ListView whose height is capped at 200 dp. onMeasure passes an AT_MOST spec of that size, so a
 * short list wraps its rows and a long list stops at the cap and scrolls.
 */
package com.obratec.ting.android.host.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import app.stats2.DensityUtils;

/**
 * 高度自定义的listview
 *
 */

public class ListViewInCustomHeight extends ListView {

    /**
     * Every constructor calls loadHeight, which replaces this 100 before any measure pass.
     */
    private int customHeight = 100;

    public ListViewInCustomHeight(Context context) {
        super(context);
        loadHeight(context);
    }

    public ListViewInCustomHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadHeight(context);
    }

    public ListViewInCustomHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadHeight(context);
    }

    private void loadHeight(Context context) {
        this.customHeight = DensityUtils.dip2px(context, 200);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(
                customHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
