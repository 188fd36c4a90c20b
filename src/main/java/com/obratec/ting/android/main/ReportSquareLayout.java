/*
 * Lays out a FrameLayout as a square by passing one MeasureSpec for both dimensions to
 * FrameLayout.onMeasure. With measureMode left at 0, the smaller non-zero side sets the square's
 * size.
 */
package com.obratec.ting.android.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReportSquareLayout extends FrameLayout {

    /**
     *  0： 其他
     *  1： 宽度优先
     *  2： 高度优先
     *  */
    private int measureMode = 0;

    public ReportSquareLayout(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public ReportSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public ReportSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureMode == 1)
        {
            // 宽度优先
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            return;
        }
        else if (measureMode == 2)
        {
            // 高度优先
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            return;
        }

        // For example, width 1080 and height 720 pass the height spec twice, giving 720x720; if
        // one size is 0, the other spec is used.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (height == 0) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            return;
        }
        if (width == 0) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            return;
        }

        // 以小的数为准 这里我们使用正方形
        if (width > height) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
        else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

}
