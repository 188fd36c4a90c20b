/*
 * Builds a horizontal row of equal-width TextView tabs from a title array and draws a short
 * rounded line under the selected tab. setTitles rebuilds the children and keeps mCurrentTab in
 * range. setCurrentTab recolors the titles and moves mIndicatorPosition, either at once or through
 * a 200 ms ValueAnimator. dispatchDraw reads mIndicatorPosition as a fractional tab index, so the
 * line slides between tabs while the animation runs. A tab click calls setCurrentTab first and
 * then reports the old and new index to OnTabClickListener.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 直播通用的 Tab 指示器：一排等宽的标题，选中项下方画一条指示线。
 */
public class LiveTabIndicator extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int oldTabIndex, int newTabIndex);
    }

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();

    private int mSelectedTextColor = Color.BLACK;
    private int mNormalTextColor = 0xFF999999;
    private boolean mHideIndicator;
    private int mCurrentTab;
    /**
     * Fractional tab index the line is drawn at. It equals mCurrentTab when no animation runs, and
     * is for example 1.5 halfway from tab 1 to tab 2.
     */
    private float mIndicatorPosition;
    private ValueAnimator mAnimator;
    @Nullable
    private OnTabClickListener mOnTabClickListener;

    public LiveTabIndicator(Context context) {
        this(context, null);
    }

    public LiveTabIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTabIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(0xFFFF4477);
    }

    public void setTitles(String[] titles) {
        // Old tabs and their click listeners are dropped first, so a null array leaves an empty
        // row.
        removeAllViews();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            // Copy of the loop index that the click lambda captures.
            final int index = i;
            TextView textView = new TextView(getContext());
            textView.setText(titles[i]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(v -> {
                // Read before setCurrentTab overwrites mCurrentTab, so a move from tab 0 to tab 2
                // reports (0, 2). Clicking the selected tab reports the same index twice.
                int old = mCurrentTab;
                setCurrentTab(index, true);
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(old, index);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the selection valid when the new titles are fewer: mCurrentTab 3 with two titles
        // becomes 0, and the line snaps there without animation.
        if (mCurrentTab >= titles.length) {
            mCurrentTab = 0;
        }
        mIndicatorPosition = mCurrentTab;
        updateTextColors();
    }

    public void setOnTabClickListener(@Nullable OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        updateTextColors();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setHideIndicator(boolean hide) {
        mHideIndicator = hide;
        invalidate();
    }

    public void resetToFirstTab() {
        setCurrentTab(0, false);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int index, boolean animate) {
        // With no children yet, any non-negative index is accepted. A selection made before
        // setTitles is therefore kept, or reset to 0 by setTitles if it is too large.
        if (index < 0 || (getChildCount() > 0 && index >= getChildCount())) {
            return;
        }
        mCurrentTab = index;
        updateTextColors();
        // Stops a running slide so two animators never write mIndicatorPosition at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (animate) {
            // Starts from the current, possibly mid-slide, position, so an interrupted slide
            // continues from where the line is drawn.
            mAnimator = ValueAnimator.ofFloat(mIndicatorPosition, index);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(animation -> {
                mIndicatorPosition = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mIndicatorPosition = index;
            invalidate();
        }
    }

    private void updateTextColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == mCurrentTab ? mSelectedTextColor : mNormalTextColor);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        // A hidden indicator or an empty row draws only the children.
        if (mHideIndicator || count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float tabWidth = getWidth() / (float) count;
        // The line is 16dp wide, but never wider than one tab.
        float lineWidth = Math.min(tabWidth, 16 * density);
        float lineHeight = 3 * density;
        // Centers the line under the position. Example: width 300 px, 3 tabs, density 2 give
        // tabWidth 100 and lineWidth 32, so position 1 gives left = 100 + 34 = 134 and a line from
        // 134 to 166.
        float left = tabWidth * mIndicatorPosition + (tabWidth - lineWidth) / 2f;
        mIndicatorRect.set(left, getHeight() - lineHeight, left + lineWidth, getHeight());
        // A corner radius of half the 3dp height rounds both ends fully.
        canvas.drawRoundRect(mIndicatorRect, lineHeight / 2f, lineHeight / 2f, mIndicatorPaint);
    }
}
