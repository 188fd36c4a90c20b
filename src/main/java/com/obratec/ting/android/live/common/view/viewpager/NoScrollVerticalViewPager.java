/*
 * Provides a vertical pager whose touch handling can be switched off and which sends page-change
 * events to many listeners. Both constructors install one internal listener that forwards scroll,
 * selection and state events to every member of a copy-on-write set, so listeners can be added or
 * removed during dispatch. setNoScroll makes both touch handlers return false, and
 * IllegalArgumentException from superclass touch handling is caught and printed. handleSlowScroll
 * reports once per gesture when a drag is still moving after the threshold. Detaching clears and
 * nulls the listener set; addPageChangeListener creates it again.
 */
package com.obratec.ting.android.live.common.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;

import app.config3.SchemeConfig;

import java.util.concurrent.CopyOnWriteArraySet;

public class NoScrollVerticalViewPager
extends LiveVerticalViewPager {
    private boolean noScroll = false;
    /**
     * Milliseconds after the down that must pass before a moving drag counts as slow.
     */
    protected int slowScrollThresholdMs = 1000;
    /**
     * Set on down, reset to 0 on up, cancel, or after a slow-scroll report; 0 means nothing is
     * left to report.
     */
    protected long touchStartTime;
    protected ScrollSlowlyListener scrollSlowlyListener;
    private CopyOnWriteArraySet<PageChangeListener> pageChangeListeners;
    /**
     * Protected reference to the forwarding listener the constructors install.
     */
    protected PageChangeListener internalPageListener;

    public NoScrollVerticalViewPager(Context context) {
        super(context);
        this.pageChangeListeners = new CopyOnWriteArraySet<PageChangeListener>();
        this.setOnPageChangeListener(this.internalPageListener = new PageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The null check is needed because onDetachedFromWindow sets the set to null.
                if (pageChangeListeners != null) {
                    for (PageChangeListener listener : pageChangeListeners) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListeners != null) {
                    for (PageChangeListener listener : pageChangeListeners) {
                        listener.onPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListeners != null) {
                    for (PageChangeListener listener : pageChangeListeners) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            }
        });
    }

    public NoScrollVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageChangeListeners = new CopyOnWriteArraySet();
        this.setOnPageChangeListener(this.internalPageListener = new PageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListeners != null) {
                    for (PageChangeListener listener : pageChangeListeners) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListeners != null) {
                    for (PageChangeListener listener : pageChangeListeners) {
                        listener.onPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListeners != null) {
                    for (PageChangeListener listener : pageChangeListeners) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            }
        });
    }

    public void setScrollSlowlyListener(ScrollSlowlyListener scrollSlowlyListener) {
        this.scrollSlowlyListener = scrollSlowlyListener;
    }

    @Override
    public void setCurrentItem2(int item, boolean smoothScroll) {
        if (SchemeConfig.debugMode) {
            Log.e("qmc_scroll", "setCurrentItem " + item);
        }
        super.setCurrentItem2(item, smoothScroll);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * With noScroll set, no event is intercepted, so children keep every gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (this.noScroll) {
                return false;
            }
            switch (event.getAction()) {
                case 0: {
                    this.touchStartTime = System.currentTimeMillis();
                    break;
                }
                case 3: 
                case 1: {
                    this.touchStartTime = 0L;
                    break;
                }
            }
            return super.onInterceptTouchEvent(event);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (this.noScroll) {
                return false;
            }
            this.handleSlowScroll(event);
            return super.onTouchEvent(event);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (SchemeConfig.debugMode) {
            Log.e("qmc_scroll", "setCurrentItem " + item);
        }
        super.setCurrentItem(item);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    // Notifies the listener once when a drag keeps going longer than the threshold after touch down
    protected void handleSlowScroll(MotionEvent ev) {
        // Fake drags and unscrollable states are not tracked.
        if (!this.canScroll() || this.isFakeDragging) {
            return;
        }
        // A down that touches a screen edge is ignored.
        if (ev.getAction() == 0 && ev.getEdgeFlags() != 0) {
            return;
        }
        if (this.adapter == null || this.adapter.getCount() == 0) {
            return;
        }
        switch (ev.getAction()) {
            case 0: {
                this.touchStartTime = System.currentTimeMillis();
                this.activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }
            case 2: {
                if (!this.isBeingDragged) break;
                int activePointerIndex = MotionEventCompat.findPointerIndex(ev, this.activePointerId);
                float y = MotionEventCompat.getY(ev, activePointerIndex);
                // Measured against the superclass's lastMotionY; a positive value means the finger
                // moved down.
                int deltaY = (int)(y - this.lastMotionY);
                long pressDuration = System.currentTimeMillis() - this.touchStartTime;
                // Example: down at t = 0 and a move at t = 1200 with deltaY -5 give 1200 > 1000,
                // so onScrollUp fires. Zeroing touchStartTime then stops any further report in
                // that gesture.
                if (this.touchStartTime <= 0L || pressDuration <= (long)this.slowScrollThresholdMs || Math.abs(deltaY) <= 0) break;
                if (this.scrollSlowlyListener != null) {
                    if (deltaY > 0) {
                        this.scrollSlowlyListener.onScrollDown();
                    } else {
                        this.scrollSlowlyListener.onScrollUp();
                    }
                }
                this.touchStartTime = 0L;
                break;
            }
            case 1: 
            case 3: {
                this.touchStartTime = 0L;
            }
        }
    }

    /**
     * Ignores null and prints any exception from the superclass instead of throwing it.
     */
    @Override
    public void removeView(View view) {
        if (view != null) {
            try {
                super.removeView(view);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.pageChangeListeners != null) {
            this.pageChangeListeners.clear();
            this.pageChangeListeners = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * The set drops duplicates and is recreated if detach has nulled it.
     */
    public void addPageChangeListener(@NonNull PageChangeListener listener) {
        if (this.pageChangeListeners == null) {
            this.pageChangeListeners = new CopyOnWriteArraySet<PageChangeListener>();
        }
        this.pageChangeListeners.add(listener);
    }

    public void removePageChangeListener(@NonNull PageChangeListener listener) {
        if (this.pageChangeListeners != null) {
            this.pageChangeListeners.remove(listener);
        }
    }

    public static interface ScrollSlowlyListener {
        public void onScrollDown();

        public void onScrollUp();
    }
}
