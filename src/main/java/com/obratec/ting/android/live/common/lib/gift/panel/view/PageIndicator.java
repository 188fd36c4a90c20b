/*
 * Draws a row of page dots: callers push the page count and selected index through updatePages,
 * onMeasure sizes the view from those values plus the dot diameter and spacing, and dispatchDraw
 * paints one dot per page after the children. The selected page is drawn as a wider rounded bar
 * and every other page as a filled circle. Each kind uses its own Paint, whose color comes from
 * XML attributes or from the color setters.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.stats2.DensityUtils;

import app.resources2.AttrStyleables;

public class PageIndicator extends FrameLayout {
    private int pageCount = 0;
    private int currentPage;
    private Paint normalPaint = new Paint();
    private Paint selectedPaint = new Paint();
    private float circleWidth; // 圆点的直径
    private float dotPadding; // 圆点之间的间隔
    /**
     * The bar is centered where a circle would sit, so it reaches a neighbouring circle only once
     * it exceeds circleWidth + 2 * dotPadding; the defaults give 8dp against 14dp.
     */
    private int selectRoundWidth = DensityUtils.dp2px(getContext(), 8f); // 选中圆点的长度
    private int dotHeight = DensityUtils.dp2px(getContext(), 4f); // 选中圆点的高度
    protected RectF rect = new RectF();

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.PageIndicator);

        // 声明并初始化默认颜色
        int defaultNormalColor = 0x33D8D8D8;
        int defaultSelectedColor = 0xFFFF4646;

        int normalColor = a.getColor(AttrStyleables.PageIndicator_indicator_normal_color, defaultNormalColor);
        int selectedColor = a.getColor(AttrStyleables.PageIndicator_indicator_selected_color, defaultSelectedColor);

        // 初始化画笔
        circleWidth = DensityUtils.dp2px(context, 4f);
        normalPaint.setStrokeWidth(circleWidth / 2);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(normalColor);

        selectedPaint.setStrokeWidth(circleWidth / 2);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(selectedColor);

        // 设置圆点间距
        dotPadding = DensityUtils.dp2px(context, 5f);
    }

    public void updatePages(int pageCount, int currentPage) {
        // Repeated calls with the same count and index cause no relayout or redraw.
        if (pageCount == this.pageCount && currentPage == this.currentPage) {
            return;
        }

        this.pageCount = pageCount;
        this.currentPage = currentPage;
        // requestLayout is needed because the measured width depends on pageCount; invalidate
        // alone would keep the old width.
        requestLayout();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        float cy = circleWidth / 2;
        // The first center sits half a gap in from the left edge: with the default 4dp dots and
        // 5dp gaps it lands at 2 + 2.5 = 4.5dp, and each pass of the loop then moves right by 9dp.
        float cx = cy + dotPadding / 2;
        for (int index = 0; index < pageCount; index++) {
            Paint paint;
            // A currentPage outside 0..pageCount-1 matches no index, so every dot is drawn as a
            // plain circle.
            if (index == currentPage) {
                paint = selectedPaint;
            } else {
                paint = normalPaint;
            }

            if (index == currentPage) {
                rect.top = 0;
                rect.left = cx - selectRoundWidth / 2f;
                rect.bottom = dotHeight;
                rect.right = cx + selectRoundWidth / 2f;
                // The corner radius is half the dot diameter, so with the default 4dp bar height
                // the bar ends are fully rounded.
                canvas.drawRoundRect(rect, cy, cy, paint);
            } else {
                canvas.drawCircle(cx, cy, cy, paint);
            }

            cx = cx + (circleWidth + dotPadding);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the dots plus the gaps between them, plus one extra gap split across both
        // edges. For 3 pages with the defaults it is 4*3 + 5*2 + 5 = 27dp, and for 0 pages it is 0
        // - 5 + 5 = 0.
        int width = (int) (circleWidth * pageCount + (dotPadding * (pageCount - 1)) + dotPadding);
        // The height covers only the circle diameter and does not follow dotHeight.
        int height = (int) circleWidth;

        // The parent's incoming specs are not consulted; the computed sizes are wrapped with
        // AT_MOST and passed on as they are.
        int wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int hSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        setMeasuredDimension(wSpec, hSpec);
    }

    /**
     * 设置小圆点的直径
     */
    public void setCircleWidth(float strokeWidth) {
        // Later measure and draw passes use the new diameter, but this method requests neither a
        // layout nor a redraw.
        this.circleWidth = strokeWidth;
        normalPaint.setStrokeWidth(circleWidth / 2);
        selectedPaint.setStrokeWidth(circleWidth / 2);
    }


    /**
     * 这边改变了圆点间的间隔,需要重绘
     */
    public void setDotPadding(float dotPadding) {
        this.dotPadding = dotPadding;
        // A redraw is requested only while the view is attached to a parent; the measured width,
        // which also depends on the spacing, is recomputed on the next layout pass.
        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * 设置普通状态下的小圆点颜色
     */
    public void setNormalColor(int normalColor) {
        // Takes effect on the next draw.
        normalPaint.setColor(normalColor);
    }

    public void setSelectRoundWidth(int width) {
        this.selectRoundWidth = width;

        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * 设置选中状态下的小圆点颜色
     */
    public void setSelectedColor(int selectedColor) {
        selectedPaint.setColor(selectedColor);
    }

}
