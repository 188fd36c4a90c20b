/*
 * A ViewPager dot indicator that draws pageCount dots for the page indices from startIndex onward.
 * The dot whose index equals currentPage is drawn larger and in the selected colour. Page
 * selection updates currentPage, setTotalPageCount bounds the windows that setPageRange accepts,
 * and the measured width grows with the dot count.
 */
package com.obratec.ting.android.host.view.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.host.HostColorIds;

import app.stats2.DensityUtils;

public class EmotionPagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private Context context;
    private Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * These are pixel sizes converted from 3dp and 4dp, and dot spacing equals the normal radius.
     */
    private int dotRadius;
    private int dotSpacing;
    private int selectedDotRadius;

    /**
     * totalPageCount bounds the window, startIndex is the page index of the first dot, and
     * currentPage is the selected pager position.
     */
    private int totalPageCount,pageCount,startIndex,currentPage;

    public void setPageRange(int startPage,int page){
        // A negative start or a window running past the total is ignored. For example, with total
        // 10, start 8 and 3 pages gives 11, so the call is rejected; setTotalPageCount must
        // therefore come first.
        if (startPage < 0 || startPage + page > totalPageCount){
            return;
        }
        startIndex = startPage;
        pageCount = page;
        invalidate();
        // requestLayout is needed because the measured width depends on pageCount.
        requestLayout();
    }

    public EmotionPagerIndicator(Context context) {
        this(context,null);
    }

    public EmotionPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EmotionPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        this.dotRadius = DensityUtils.dpToPx(context,3.0F);
        this.selectedDotRadius = DensityUtils.dpToPx(context,4.0F);
        this.dotSpacing = this.dotRadius;
        normalPaint.setColor(ContextCompat.getColor(context,HostColorIds.host_color_e8e8e8));
        selectedPaint.setColor(ContextCompat.getColor(context,HostColorIds.host_color_cccccc));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth()/2.0F - getPaddingLeft();
        // Each dot gets a slot the width of the selected diameter, so the row does not shift when
        // the selection moves. For example, 5 pages with selected radius 4 and spacing 3 span 40
        // plus 12, so the row starts 26 left of cx.
        float startX = cx-( (selectedDotRadius*2*pageCount) + (dotSpacing * (pageCount-1)) )/2.0F;
        int cy = getHeight()/2;
        float currentX = startX;
        int radius;
        int currentNum = startIndex;
        for (int i = 0; i < pageCount; i++){
            radius = currentNum == currentPage ? selectedDotRadius : dotRadius;
            // Each circle is centred at its slot start plus the selected radius, and the slot
            // start then advances by one diameter plus spacing.
            canvas.drawCircle(currentX+selectedDotRadius,cy,radius,currentNum == currentPage ? selectedPaint : normalPaint);
            currentX+=selectedDotRadius*2+dotSpacing;
            currentNum++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        // The desired width is padding plus the dot row. EXACTLY keeps the given size, AT_MOST
        // takes the smaller of the two, and UNSPECIFIED uses the desired width.
        int width = getPaddingLeft() + getPaddingRight() + 2*pageCount*selectedDotRadius+( (pageCount-1) * dotSpacing );
        switch (mode){
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                sizeW = Math.min(width,sizeW);
                break;
            case MeasureSpec.UNSPECIFIED:
                sizeW = width;
                break;
        }
        mode = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        // The height fits one selected dot plus vertical padding, and the mode is resolved the
        // same way as the width.
        int height = getPaddingTop() + getPaddingBottom() +2*selectedDotRadius;
        switch (mode){
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                sizeH = Math.min(height,sizeH);
                break;
            case MeasureSpec.UNSPECIFIED:
                sizeH = height;
                break;
        }
        setMeasuredDimension(sizeW,sizeH);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the position is stored here, and the highlight moves on the next draw.
        currentPage = position;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }
}
