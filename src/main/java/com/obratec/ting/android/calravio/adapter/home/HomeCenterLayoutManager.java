/*
 * Linear layout manager whose smooth scrolls stop with the target item centered in the
 * RecyclerView. Both scroll methods build a CenterSmoothScroller; smoothScrollToCenter passes a
 * speed factor of 5 instead of the default 100, so each pixel takes one twentieth of the time.
 */
package com.obratec.ting.android.calravio.adapter.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class HomeCenterLayoutManager extends LinearLayoutManager {

    public HomeCenterLayoutManager(Context context) {
        super(context);
    }

    public HomeCenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void smoothScrollToCenter(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext(),5f);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        private float distancePerDpi = 100f;

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        public CenterSmoothScroller(Context context, float distancePerDpi) {
            super(context);
            this.distancePerDpi = distancePerDpi;
        }

        // 让目标item滚动到容器中间
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the gap between the container center and the view center, ignoring
            // snapPreference. With a box of 0 to 1000 and a view from 1200 to 1400 this gives 500
            // - 1300 = -800.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel fall as screen density rises; at 480 dpi the default 100
            // gives about 0.21 ms and 5 gives about 0.01 ms.
            return distancePerDpi / displayMetrics.densityDpi;
        }

    }
}
