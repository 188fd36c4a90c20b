/*
 * Makes AutoScrollViewPager page vertically by swapping the axes of touch events and drawing pages
 * with a transformer that cancels the horizontal slide and moves them vertically instead.
 */
package com.obratec.ting.android.live.common.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalAutoViewPager
extends AutoScrollViewPager {
    public VerticalAutoViewPager(Context context) {
        super(context);
        this.initPager();
    }

    public VerticalAutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPager();
    }

    private void initPager() {
        this.setPageTransformer(true, (ViewPager.PageTransformer)new VerticalPageTransformer());
        // 2 is OVER_SCROLL_NEVER.
        this.setOverScrollMode(2);
    }

    // Swaps the x and y coordinates so the horizontal pager logic handles vertical swipes
    private MotionEvent swapAxes(MotionEvent ev) {
        // Changes the event in place. In a 1080x1920 view a touch at (540, 480) becomes (480 /
        // 1920 * 1080, 540 / 1080 * 1920) = (270, 960).
        float width = this.getWidth();
        float height = this.getHeight();
        float swappedX = ev.getY() / height * width;
        float swappedY = ev.getX() / width * height;
        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = super.onInterceptTouchEvent(this.swapAxes(event));
        // Swapping again returns the event to its first coordinates, so it reaches children
        // unchanged.
        this.swapAxes(event);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(this.swapAxes(event));
    }

    private class VerticalPageTransformer
    implements ViewPager.PageTransformer {
        private VerticalPageTransformer() {
        }

        /**
         * For pages within one page of the center, translationX = -position * width cancels the
         * horizontal offset and translationY = position * height moves the page above or below. At
         * 0.5 a page moves left by half its width and down by half its height. Pages farther out
         * are fully transparent.
         */
        @Override
        public void transformPage(View view, float position) {
            if (position < -1.0f) {
                view.setAlpha(0.0f);
            } else if (position <= 1.0f) {
                view.setAlpha(1.0f);
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * (float)view.getHeight());
            } else {
                view.setAlpha(0.0f);
            }
        }
    }

}
