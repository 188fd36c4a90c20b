/*
 * Shows a row of equal-width title tabs that can follow a ViewPager. setViewPager moves the one
 * page-change listener from the old pager to the new one and syncs the selection. A page change
 * calls select, which recolors the titles and redraws the line. A tab click reports to
 * TraceEventListener, then either changes the pager page, with selection following through
 * onPageSelected, or selects directly when there is no pager. dispatchDraw places the line from
 * the selected child's laid-out bounds.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的标题栏：每个标题是一个子 View，点击切页，翻页时更新选中态。
 */
public class LiveTabLayout extends LinearLayout {

    public interface TraceEventListener {
        void onTabClick(int index, String tabName);
    }

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSelectedColor = Color.BLACK;
    private final int mNormalColor = 0xFF999999;

    @Nullable
    private ViewPager mViewPager;
    @Nullable
    private TraceEventListener mTraceEventListener;
    private String[] mTitles = new String[0];
    private int mSelected;

    /**
     * Kept as one instance so setViewPager can remove it from the previous pager.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public LiveTabLayout(Context context) {
        this(context, null);
    }

    public LiveTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(0xFFFF4477);
    }

    public void setViewPager(@Nullable ViewPager viewPager) {
        // Detaches from the previous pager so its page changes no longer drive this layout.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
            // Syncs to the pager's current page at once, without waiting for a page change.
            select(viewPager.getCurrentItem());
        }
    }

    public void setTraceEventListener(@Nullable TraceEventListener listener) {
        mTraceEventListener = listener;
    }

    public void setTitle(String[] titles) {
        // Null becomes an empty array. Click lambdas read mTitles by index, so it is replaced
        // before the new children are built.
        mTitles = titles != null ? titles : new String[0];
        removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(v -> {
                if (mTraceEventListener != null) {
                    mTraceEventListener.onTabClick(index, mTitles[index]);
                }
                // With a pager, selection is left to onPageSelected, so the pager stays the single
                // source of the selected page.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                } else {
                    select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Rebuilt tabs take their colors from the pager's current page, or from tab 0 without a
        // pager.
        select(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    private void select(int position) {
        // No range check here. A position past the last tab leaves every title in the normal
        // color, and dispatchDraw then draws no line.
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? mSelectedColor : mNormalColor);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        // Skips the line for an empty row or a selection outside the children.
        if (count == 0 || mSelected < 0 || mSelected >= count) {
            return;
        }
        View tab = getChildAt(mSelected);
        float density = getResources().getDisplayMetrics().density;
        float lineWidth = 16 * density;
        float lineHeight = 3 * density;
        // Uses the child's laid-out left and width. A tab at left 100 with width 100 at density 2
        // gets a 32 px line from 134 to 166.
        float left = tab.getLeft() + (tab.getWidth() - lineWidth) / 2f;
        canvas.drawRect(left, getHeight() - lineHeight, left + lineWidth, getHeight(), mIndicatorPaint);
    }
}
