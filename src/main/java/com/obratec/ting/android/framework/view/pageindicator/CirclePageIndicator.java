/*
 * Draws one dot per page of a ViewPager and fills the dot of the current page, listening to the
 * pager as its OnPageChangeListener. getCount decides the number of dots and is shared by
 * measuring, drawing and the page callbacks. With snap on, onPageSelected moves the filled dot;
 * with snap off, onPageScrolled stores the page and its fraction and onDraw paints a moving filled
 * dot over unfilled ones.
 */
package com.obratec.ting.android.framework.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one for each page, the current page's dot filled.
 * A looping pager reports more pages than it has: setPagerRealCount gives the real count, and
 * the dot shown is the pager's position modulo that count. setCircle marks such a pager.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mSpacing;
    private ViewPager mViewPager;
    private int mRealCount;
    private int mCurrentPage;
    private boolean mCircle;
    private boolean mSnap = true;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Radius and spacing are given in dp and turned into pixels here: at density 2 the radius
        // is 6 px and the gap 12 px.
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(0xFFF86442);
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(0xFFDDDDDD);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            // Once unhooked, the old pager's page changes no longer move these dots.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
            // A new adapter may bring another page count.
            mViewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> {
                requestLayout();
                invalidate();
            });
            // Takes the pager's current page at once instead of waiting for the next page change.
            setCurrentItem(mViewPager.getCurrentItem());
        }
        invalidate();
    }

    public void setPagerRealCount(int realCount) {
        mRealCount = realCount;
        requestLayout();
        invalidate();
    }

    public void setCircle(boolean circle) {
        mCircle = circle;
        invalidate();
    }

    public void setCurrentItem(int item) {
        int count = getCount();
        // The modulo maps a looping pager's position onto the real pages: position 1002 with 5
        // real pages shows dot 2. With no pages the index is 0.
        mCurrentPage = count > 0 ? item % count : 0;
        invalidate();
    }

    private int getCount() {
        // A real count set by setPagerRealCount wins over the adapter's count; zero or less falls
        // back to the adapter.
        if (mRealCount > 0) {
            return mRealCount;
        }
        if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null) {
                return adapter.getCount();
            }
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Truncating to int can drop a fraction, so 1 is added. At radius 6 and spacing 12, 5 dots
        // need 60 + 48 + 1 = 109 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mSpacing + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // A single page needs no dots.
        if (count <= 1) {
            return;
        }
        float rowWidth = count * 2 * mRadius + (count - 1) * mSpacing;
        // Centres the row in the space inside the padding, then moves one radius in to the first
        // dot's centre.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * (2 * mRadius + mSpacing);
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage && mSnap ? mPaintFill : mPaintPage);
        }
        if (!mSnap) {
            // The filled dot follows the finger between two pages.
            float cx = left + (mCurrentPage + mPageOffset) * (2 * mRadius + mSpacing);
            canvas.drawCircle(cx, cy, mRadius, mPaintFill);
        }
    }

    /**
     * true: the filled dot jumps when a page is selected; false: it slides along while paging.
     */
    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!mSnap) {
            int count = getCount();
            mCurrentPage = count > 0 ? position % count : 0;
            // On the last real page the next page is dot 0, not a dot past the row's end, so the
            // offset is dropped and the dot stays on the last one until it wraps.
            mPageOffset = mCurrentPage == count - 1 ? 0 : positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
