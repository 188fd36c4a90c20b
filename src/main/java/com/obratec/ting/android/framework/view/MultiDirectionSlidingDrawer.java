/*
 * A frame layout that slides a panel (the pull-down view) over a content view, with a dim image
 * between them whose alpha follows the panel. The panel is moved through its own scroll offset,
 * either vertically (direction 0) or horizontally (direction 1). At scroll 0 its content sits
 * where it was laid out and the dim is strongest; at upDistance it is shifted by the full travel
 * and the dim is clear. Touches are claimed in onInterceptTouchEvent and followed by hand in
 * onTouchEvent. On release they are settled by a Scroller animation, which computeScroll advances
 * each frame. closing and touchEnabled are updated together whenever the panel reaches or heads
 * for one of its ends.
 */
package com.obratec.ting.android.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import app.stats2.DensityUtils;
import com.obratec.ting.android.framework.FrameworkDrawableIds;
import com.obratec.ting.android.framework.ViewIds;

public class MultiDirectionSlidingDrawer extends FrameLayout {
    /**
     * Fallback id used in onFinishInflate when no child is tagged content_view; being static and
     * mutable, a change affects every drawer inflated afterwards.
     */
    public static int defaultContentId = ViewIds.framework_content;
    /**
     * Fling threshold in pixels per second, compared with VelocityTracker values computed over
     * 1000 ms.
     */
    private static final int MIN_FLING_VELOCITY = 300;

    private View pullDownView;
    private View contentView;
    //drawer的类型 0: 纵向滑动 1: 横向滑动
    private int direction = 0;
    //滑动到底部时移动的距离
    private int upDistance;
    //下拉控件 距离底部的距离 像素单位
    private int marginBottom;
    /**
     * Last pointer position, shared by both touch methods: intercept stores the down point so the
     * move test measures from it, while onTouchEvent overwrites it on every move so each scrollBy
     * applies only the step since the previous event.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Replaced by a fresh instance with its own interpolator each time an animation starts;
     * computeScroll always reads the current instance.
     */
    private Scroller scroller;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    /**
     * Dim layer kept between content and panel; its alpha runs from 200 down to 0 as the scroll
     * goes from 0 to upDistance.
     */
    private ImageView dimView;
    //是否允许拦截触摸事件
    private boolean touchEnabled = true;

    //按下位置在已展开的下拉view之外
    private boolean pullDownTriggered;
    //下拉view是否被下拉了 区别与向pullDownTriggered 主要是处理onIntercept
    private boolean closing = false;
    private int pullDownViewHeight = -1;


    /**
     * Set once the panel has been moved to upDistance before a draw; it is never cleared, so later
     * changes to upDistance do not reposition the panel through this path.
     */
    private boolean initialOffsetApplied;

    public MultiDirectionSlidingDrawer(Context context) {
        super(context);
        init(context);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        // Slop in pixels, scaled for the display; a move has to exceed it before the drawer claims
        // the gesture.
        touchSlop = vc.getScaledTouchSlop();
        scroller = new Scroller(context);
        dimView = new ImageView(context);
        dimView.setImageResource(FrameworkDrawableIds.framework_shape_window_dim);
        // Starts fully transparent, matching the panel's starting position at upDistance;
        // updateDimAlpha changes it only once the panel moves.
        dimView.setAlpha(0);

    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 3) {
            throw new IllegalArgumentException("The widget only and must only have 2 child views");
        }
        super.addView(child, index, params);
    }

    public void setContentView(View contentView) {
        // Replaces any previous content; index 0 keeps the content drawn beneath the dim layer and
        // the panel.
        if (this.contentView != null) {
            removeView(this.contentView);
        }
        this.contentView = contentView;
        addView(contentView, 0);
    }

    public void setPullDownContentView(View pullDownView) {
        if (this.pullDownView != null) {
            removeView(this.pullDownView);
        }
        this.pullDownView = pullDownView;
        // With content present, the dim is re-added at index 1 and the panel at index 2, giving
        // the draw order content, dim, panel; removing dimView first keeps it from being added
        // twice. Without content, the panel is simply appended and no dim is added here.
        if (contentView != null) {
            removeView(dimView);
            addView(dimView, 1);
            addView(this.pullDownView, 2);
        } else {
            addView(pullDownView);
        }
    }

    public void animateToOpen() {
        // The duration is 0, so the first computeScroll call jumps straight to upDistance and the
        // interpolator has no visible effect.
        scroller = new Scroller(getContext(), new AccelerateInterpolator());
        switch (direction) {
            case 0:
                scroller.startScroll(0, pullDownView.getScrollY(), 0, upDistance - pullDownView.getScrollY(), 0);
                break;
            case 1:
                scroller.startScroll(pullDownView.getScrollX(), 0, upDistance - pullDownView.getScrollX(), 0, 0);
                break;
        }
        // Reaching or heading for upDistance always pairs closing=false with touchEnabled=true,
        // the same as the drag and fling paths below.
        closing = false;
        setTouchEnabled(true);
        invalidate();
    }

    public void setFrom(int direction) {
        this.direction = direction;
    }

    public void setTouchEnabled(boolean enable) {
        touchEnabled = enable;
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation still has a new position, so each frame scrolls the
        // panel, updates the dim and invalidates to get the next computeScroll; the chain stops
        // once the scroller finishes.
        if (scroller.computeScrollOffset()) {
            switch (direction) {
                case 0:
                    pullDownView.scrollTo(0, scroller.getCurrY());
                    break;
                case 1:
                    pullDownView.scrollTo(scroller.getCurrX(), 0);
                    break;
            }
            updateDimAlpha();
            invalidate();
        }
    }

    /**
     * 侧边滑动时调节遮罩alpha
     */
    private void updateDimAlpha() {
        // Example: with upDistance 800 and scroll 200, (800-200)/800 = 0.75, so the alpha is 150
        // out of 255.
        float unitAlpha = 0;
        switch (direction) {
            case 0:
                unitAlpha = (float) (upDistance - pullDownView.getScrollY()) / (float) upDistance;
                break;
            case 1:
                unitAlpha = (float) (upDistance - pullDownView.getScrollX()) / (float) upDistance;
                break;
        }
        dimView.setAlpha((int) (unitAlpha * 200));

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // upDistance is usually known only after the first layout, so the panel is moved on the
        // first draw where it is positive, before the children draw, which avoids a frame showing
        // the panel at scroll 0.
        if (!initialOffsetApplied && upDistance > 0) {
            switch (direction) {
                case 0:
                    pullDownView.scrollTo(0, upDistance);
                    initialOffsetApplied = true;
                    break;
                case 1:
                    pullDownView.scrollTo(upDistance, 0);
                    initialOffsetApplied = true;
                    break;
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Tagged children take precedence; the id lookups are used only when no tagged child is
        // found.
        pullDownView = findViewWithTag("pull_down_content_view");
        contentView = findViewWithTag("content_view");
        if (pullDownView == null) {
            pullDownView = findViewById(ViewIds.framework_pulldown_widget);
        }
        if (contentView == null) {
            contentView = findViewById(defaultContentId);
        }
        // The dim is inserted at index 1, so when the content is declared first in XML the dim
        // sits above it and below the panel.
        addView(dimView, 1);
    }

    /**
     * 是否强制拦截在本控件的所有触摸事件
     * 默认不拦截
     */
    //是否强制拦截本身Drawer的所有触摸事件，返回 true 不拦截，false 拦截
    private boolean fullIntercept = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //如果强制拦截所有触摸事件
        //如果drawer已经关闭直接不拦截
        if (fullIntercept && !closing) {
            return super.onInterceptTouchEvent(ev);
        }

        // A touch past the panel's far edge while the panel is at scroll 0 is claimed for any
        // action, even with touch disabled. pullDownTriggered then makes the release run
        // animateToOpen. Example: for a panel 600 px tall, a touch at y 700 is claimed.
        switch (direction) {
            case 0:
                if (pullDownView.getScrollY() == 0 && ev.getY() > pullDownView.getHeight()) {
                    pullDownTriggered = true;
                    return true;
                }
                break;
            case 1:
                if (pullDownView.getScrollX() == 0 && ev.getX() > pullDownView.getWidth()) {
                    pullDownTriggered = true;
                    return true;
                }
                break;
        }
        // After a drag or fling has reached scroll 0, touchEnabled is false, so other gestures go
        // to the children unless alwaysGestureControl is set.
        if (!touchEnabled && !alwaysGestureControl) {
            return super.onInterceptTouchEvent(ev);
        }

        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                // A down during a running animation is claimed, so that onTouchEvent can stop the
                // animation and follow the finger.
                if (!scroller.isFinished()) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (direction) {
                    case 0:
                        // The vertical drawer claims a move only when it is mostly vertical and
                        // longer than the slop, measured from the down point; mainly horizontal
                        // moves stay with the children.
                        if ((Math.abs(y - lastTouchY) > Math.abs(x - lastTouchX) && Math.abs(y - lastTouchY) > touchSlop)) {
                            return true;
                        }
                        break;
                    case 1:
                        if ((Math.abs(x - lastTouchX) > Math.abs(y - lastTouchY) && Math.abs(x - lastTouchX) > touchSlop)) {
                            return true;
                        }
                        break;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (childCount > 3) {
            throw new IllegalArgumentException("The widget only and must only have 2 child views");
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            if (child == pullDownView) {
                switch (direction) {
                    case 0:
                        // The vertical panel keeps its measured size, which onMeasure made exactly
                        // the drawer's height minus marginBottom.
                        child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                        break;
                    case 1:
                        // The horizontal panel's right edge is pulled in by marginBottom.
                        child.layout(left, 0, right - marginBottom, child.getMeasuredHeight());
                        break;
                }
            } else if (child == contentView) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            } else if (child == dimView) {
                // The dim spans the drawer's full width and measured height.
                dimView.layout(left, 0, right, getMeasuredHeight());
            }
        }
        // upDistance is computed only while it is still 0, normally on the first layout; later
        // size changes or margin changes do not update it. Example: height 1920 and marginBottom
        // 120 give 1800.
        if (upDistance == 0) {
            switch (direction) {
                case 0:
                    //默认移动的距离为控件的高度
                    upDistance = getHeight() - marginBottom;
                    break;
                case 1:
                    //默认移动的距离为控件的宽度
                    upDistance = getWidth() - marginBottom;
                    break;
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures every child with the given specs. The panel is then measured again so
        // that its size along the sliding axis is exactly the drawer's size minus marginBottom,
        // e.g. an exact height of 1800 for a 1920 spec and margin 120.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         /* 获取测量的宽和高*/
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (pullDownView == null) {
            throw new IllegalArgumentException("Pull down panel can't be null");
        }
        switch (direction) {
            case 0:
                pullDownView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height - marginBottom, MeasureSpec.EXACTLY));
                break;
            case 1:
                pullDownView.measure(MeasureSpec.makeMeasureSpec(width - marginBottom, MeasureSpec.EXACTLY), heightMeasureSpec);
                break;
        }
    }

    /**
     * 设置下拉region高度
     */
    public void setPullDownViewHeight(int height) {
        // Heights at or above the screen height are ignored, which keeps the previous value
        // (initially -1).
        if (height < DensityUtils.getScreenHeight(getContext())) {
            pullDownViewHeight = height;
        }
    }

    private boolean alwaysGestureControl = false;

    /**
     * 即使不允许拦截触摸事件时也允许手势控制
     */
    public void setAlwaysGesureControl(boolean alwaysGestureControl) {
        this.alwaysGestureControl = alwaysGestureControl;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (velocityTracker == null) {
            // A single tracker is obtained lazily and kept across gestures; every event is added
            // to it so that the release can compute a fling velocity.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                this.lastTouchX = x;
                this.lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are previous minus current, so a finger moving up or left gives positive
                // values, which push the scroll toward upDistance.
                float dy = lastTouchY - y;
                float dx = lastTouchX - x;
                this.lastTouchX = x;
                this.lastTouchY = y;
                switch (direction) {
                    case 0:
                        // When the panel is already at an end and the move pushes further past it,
                        // the panel is left where it is.
                        if ((pullDownView.getScrollY() <= 0 && dy < 0) || (pullDownView.getScrollY() >= upDistance && dy > 0)) {
                            return pullDownTriggered;
                        }
                        // The step is clamped so the scroll lands exactly on 0 or upDistance.
                        // Reaching 0 sets closing and disables touch; reaching upDistance does the
                        // reverse. Example: scroll 30 with dy -50 becomes a step of -30.
                        if (pullDownView.getScrollY() + dy <= 0 && dy < 0) {
                            dy = -pullDownView.getScrollY();
                            closing = true;
                            setTouchEnabled(false);
                        } else if (pullDownView.getScrollY() + dy >= upDistance && dy > 0) {
                            dy = upDistance - pullDownView.getScrollY();
                            closing = false;
                            setTouchEnabled(true);
                        }
                        pullDownView.scrollBy(0, (int) dy);
                        updateDimAlpha();
                        break;
                    case 1:
                        if ((pullDownView.getScrollX() <= 0 && dx < 0) || (pullDownView.getScrollX() >= upDistance && dx > 0)) {
                            return pullDownTriggered;
                        }
                        if (pullDownView.getScrollX() + dx <= 0 && dx < 0) {
                            dx = -pullDownView.getScrollX();
                            closing = true;
                            setTouchEnabled(false);
                        } else if (pullDownView.getScrollX() + dx >= upDistance && dx > 0) {
                            dx = upDistance - pullDownView.getScrollX();
                            closing = false;
                            setTouchEnabled(true);
                        }
                        pullDownView.scrollBy((int) dx, 0);
                        updateDimAlpha();
                        break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A gesture started outside the panel at scroll 0 ends with animateToOpen,
                // skipping the fling logic, and the flag is cleared for the next gesture.
                if (pullDownTriggered) {
                    animateToOpen();
                    pullDownTriggered = false;
                    return true;
                }
                this.lastTouchX = 0;
                this.lastTouchY = 0;
                // Velocity is in pixels per second; a positive y velocity means the finger moved
                // down, which heads toward scroll 0.
                velocityTracker.computeCurrentVelocity(1000);
                int yVelocity = (int) velocityTracker.getYVelocity();
                int xVelocity = (int) velocityTracker.getXVelocity();
                switch (direction) {
                    case 0:
                        // A downward fling faster than 300 px/s animates to 0, and an upward one
                        // to upDistance. The duration is proportional to the distance left, 400 ms
                        // for the full travel: with upDistance 800 and scroll 200, going to 0
                        // takes 200*400/800 = 100 ms.
                        if (yVelocity > MIN_FLING_VELOCITY) {
                            if (pullDownView.getScrollY() > 0) {
                                scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
                                scroller.startScroll(0, pullDownView.getScrollY(), 0, -pullDownView.getScrollY(), pullDownView.getScrollY() * 400 / upDistance);
                                closing = true;
                                setTouchEnabled(false);
                                invalidate();
                            }
                        } else if (yVelocity < -MIN_FLING_VELOCITY) {
                            if (pullDownView.getScrollY() < upDistance) {
                                scroller = new Scroller(getContext(), new AccelerateInterpolator());
                                scroller.startScroll(0, pullDownView.getScrollY(), 0, upDistance - pullDownView.getScrollY(), (upDistance - pullDownView.getScrollY()) * 400 / upDistance);
                                closing = false;
                                setTouchEnabled(true);
                                invalidate();
                            }
                        } else {
                            // On a slow release, the panel settles at upDistance if it has moved
                            // past three quarters of the travel, and at 0 otherwise; upDistance >>
                            // 2 is a quarter, so for 800 the threshold is 600.
                            if (pullDownView.getScrollY() > (upDistance - (upDistance >> 2))) {
                                if (pullDownView.getScrollY() < upDistance) {
                                    scroller = new Scroller(getContext(), new AccelerateInterpolator());
                                    scroller.startScroll(0, pullDownView.getScrollY(), 0, upDistance - pullDownView.getScrollY(), (upDistance - pullDownView.getScrollY()) * 400 / upDistance);
                                    closing = false;
                                    setTouchEnabled(true);
                                    invalidate();
                                }
                            } else {
                                if (pullDownView.getScrollY() > 0) {
                                    scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
                                    scroller.startScroll(0, pullDownView.getScrollY(), 0, -pullDownView.getScrollY(), pullDownView.getScrollY() * 400 / upDistance);
                                    closing = true;
                                    setTouchEnabled(false);
                                    invalidate();
                                }
                            }
                        }
                        break;
                    case 1:
                        // The same rules as the vertical case, applied to the x velocity and the x
                        // scroll.
                        if (xVelocity > MIN_FLING_VELOCITY) {
                            if (pullDownView.getScrollX() > 0) {
                                scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
                                scroller.startScroll(pullDownView.getScrollX(), 0, -pullDownView.getScrollX(), 0, pullDownView.getScrollX() * 400 / upDistance);
                                closing = true;
                                setTouchEnabled(false);
                                invalidate();
                            }
                        } else if (xVelocity < -MIN_FLING_VELOCITY) {
                            if (pullDownView.getScrollX() < upDistance) {
                                scroller = new Scroller(getContext(), new AccelerateInterpolator());
                                scroller.startScroll(pullDownView.getScrollX(), 0, upDistance - pullDownView.getScrollX(), 0, (upDistance - pullDownView.getScrollX()) * 400 / upDistance);
                                closing = false;
                                setTouchEnabled(true);
                                invalidate();
                            }
                        } else {
                            if (pullDownView.getScrollX() > (upDistance - (upDistance >> 2))) {
                                if (pullDownView.getScrollX() < upDistance) {
                                    scroller = new Scroller(getContext(), new AccelerateInterpolator());
                                    scroller.startScroll(pullDownView.getScrollX(), 0, upDistance - pullDownView.getScrollX(), 0, (upDistance - pullDownView.getScrollX()) * 400 / upDistance);
                                    closing = false;
                                    setTouchEnabled(true);
                                    invalidate();
                                }
                            } else {
                                if (pullDownView.getScrollX() > 0) {
                                    scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
                                    scroller.startScroll(pullDownView.getScrollX(), 0, -pullDownView.getScrollX(), 0, pullDownView.getScrollX() * 400 / upDistance);
                                    closing = true;
                                    setTouchEnabled(false);
                                    invalidate();
                                }
                            }
                        }
                        break;
                }


                break;
        }
        // The event is always consumed, so once the drawer gets ACTION_DOWN it receives the rest
        // of the gesture.
        return true;
    }

    public void setPullDownViewMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        // Triggers a new measure and layout so the panel picks up the new margin; an upDistance
        // that was already computed is not recalculated.
        requestLayout();
    }

    public interface DrawerCallback {
    }


    public void setUpDistance(int upDistance) {
        // A positive value set before the first layout keeps onLayout from computing the default;
        // the setter itself does not move the panel.
        this.upDistance = upDistance;
    }

    public void setCallback(DrawerCallback callback) {
    }
}
