/*
 * Builds one TextView per title, each with width 0 and weight 1, so all tabs share the width
 * equally. select stores the index in selected, recolours every tab and gives only the selected
 * tab the indicator background. With a ViewPager attached, a tap moves the pager and the pager's
 * page callback performs the selection; without one, the tap selects directly. Setting titles, the
 * indicator or the pager applies the selection again.
 */
package com.obratec.ting.android.live.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * 等分宽度的标签栏：与 ViewPager 联动，选中的标签铺上指示背景，可给整条栏加圆角底色。
 */
public class LiveEqualTabLayout extends LinearLayout {

    private final int selectedColor = Color.BLACK;
    private final int normalColor = 0xFF999999;
    @Nullable
    private ViewPager viewPager;
    @DrawableRes
    private int indicatorDrawableRes;
    /**
     * This index can lie outside the tab range, for example after fewer titles are set; then no
     * tab is highlighted.
     */
    private int selected;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public LiveEqualTabLayout(Context context) {
        this(context, null);
    }

    public LiveEqualTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitles(String[] titles) {
        // Old tabs are always removed first, so null titles leave an empty bar.
        removeAllViews();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                } else {
                    select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Follows the pager's current item, so after new titles the highlight matches the shown
        // page.
        select(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    /**
     * 整条栏的圆角浅色底
     */
    public void setCurveBackgroundEnabled(boolean enabled) {
        if (enabled) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFF3F4F5);
            // The corner radius is 100dp, for example 300 px at density 3.
            background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
            setBackground(background);
        } else {
            setBackground(null);
        }
    }

    public void setIndicatorDrawableRes(@DrawableRes int drawableRes) {
        indicatorDrawableRes = drawableRes;
        select(selected);
    }

    public void setViewPager(@Nullable ViewPager pager) {
        // Detaches from the previous pager, so that pager no longer moves this bar's selection.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
            select(pager.getCurrentItem());
        }
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isSelected = i == position;
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(isSelected ? selectedColor : normalColor);
            }
            // With indicator resource 0, every tab's background is cleared, including the selected
            // tab's.
            Drawable indicator = isSelected && indicatorDrawableRes != 0
                    ? ContextCompat.getDrawable(getContext(), indicatorDrawableRes) : null;
            child.setBackground(indicator);
        }
    }
}
