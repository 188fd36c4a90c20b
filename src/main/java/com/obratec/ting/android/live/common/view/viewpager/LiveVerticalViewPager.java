package com.obratec.ting.android.live.common.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obratec.ting.android.framework.util.ViewUtil;
import com.obratec.ting.android.framework.view.ViewPagerScroller;

/**
 * 竖向翻页的 ViewPager：触摸坐标交换 x/y 交给 ViewPager 处理，页面用变换摆成上下排列。
 * 子类可读取拖动状态（是否已开始拖动、是否判定为横向不可拖动、上次的 y 等），
 * 并可通过 performDrag2 否决某一步拖动。
 */
public class LiveVerticalViewPager extends ViewPager {

    protected static final int INVALID_POINTER = -1;

    protected int touchSlop;
    protected int maximumVelocity;
    protected int flingDistance;
    protected int activePointerId = INVALID_POINTER;
    protected float lastMotionY;
    protected boolean isBeingDragged;
    protected boolean dragStarted;
    protected boolean isUnableToDrag;
    protected boolean isFakeDragging;
    @Nullable
    protected PagerAdapter adapter;

    private boolean canScroll = true;
    private boolean enableVelocityTracker;
    private float touchScrollPageOffset = 0.5f;
    private float downX;
    private float downY;
    private final ViewPagerScroller scroller;

    public LiveVerticalViewPager(Context context) {
        this(context, null);
    }

    public LiveVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        flingDistance = (int) (25 * context.getResources().getDisplayMetrics().density);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
        scroller = new ViewPagerScroller(context, new DecelerateInterpolator());
        ViewUtil.setViewPagerScroller(this, scroller);
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setCurrentItem2(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    /**
     * 是否允许手指拖动翻页
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean canScroll() {
        return canScroll;
    }

    /**
     * 翻页动画时长(ms)，0 恢复为按距离计算
     */
    public void setTempDuration(int duration) {
        scroller.setScrollDuration(duration > 0 ? duration : -1);
    }

    public void setEnableVelocityTracker(boolean enable) {
        this.enableVelocityTracker = enable;
    }

    public boolean isIsBeingDragged() {
        return isBeingDragged;
    }

    public boolean isEnableVelocityTracker() {
        return enableVelocityTracker;
    }

    public void setTouchScrollPageOffset(float offset) {
        this.touchScrollPageOffset = offset;
    }

    public float getTouchScrollPageOffset() {
        return touchScrollPageOffset;
    }

    /**
     * 手指拖动 dy 之前调用，返回 false 时这一步不移动页面
     */
    protected boolean performDrag2(float x, float dy) {
        return true;
    }

    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastMotionY = downY;
                activePointerId = ev.getPointerId(0);
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (!isBeingDragged && !isUnableToDrag && dy > touchSlop && dy > dx) {
                    isBeingDragged = true;
                    dragStarted = true;
                } else if (!isBeingDragged && dx > touchSlop && dx > dy) {
                    isUnableToDrag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        if (!canScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float y = ev.getY();
            float dy = y - lastMotionY;
            lastMotionY = y;
            if (!performDrag2(ev.getX(), dy)) {
                return true;
            }
        }
        boolean handled = super.onTouchEvent(swapXY(ev));
        swapXY(ev);
        trackDrag(ev);
        return handled;
    }

    @Override
    public boolean beginFakeDrag() {
        isFakeDragging = super.beginFakeDrag();
        return isFakeDragging;
    }

    @Override
    public void endFakeDrag() {
        super.endFakeDrag();
        isFakeDragging = false;
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
