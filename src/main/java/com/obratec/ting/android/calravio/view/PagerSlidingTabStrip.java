/*
 * Tab strip that forces black tab text and sizes the indicator to the current tab's content width
 * before the base class draws.
 */
package com.obratec.ting.android.calravio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
        // Set after super returns, so it replaces whatever text color the base constructor chose.
        tabTextColor = Color.parseColor("#000000");
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabTextColor = Color.parseColor("#000000");
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tabTextColor = Color.parseColor("#000000");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipping the draw when currentPosition is outside the tab views keeps getChildAt from
        // returning null.
        if(isInEditMode() || tabCount == 0
                || currentPosition >= tabsContainer.getChildCount()){
            return;
        }
        // 指示器宽度与当前tab内容宽度一致
        final View currentTabView = tabsContainer.getChildAt(currentPosition);
        // For example, a 120 px tab with 16 px padding on each side gives an 88 px indicator.
        indicatorWidth = currentTabView.getMeasuredWidth() - currentTabView.getPaddingLeft() - currentTabView.getPaddingRight();
        super.onDraw(canvas);
    }
}
