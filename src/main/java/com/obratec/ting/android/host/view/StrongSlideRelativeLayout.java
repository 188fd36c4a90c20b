/*
 * A RelativeLayout whose content can be dragged downward, revealing space above it, and that snaps
 * back to the top or down to a limit just past its first child's height on release.
 * onInterceptTouchEvent claims downward moves according to several switches: canScroll,
 * scrollFromTop, touchEnabled and topOffsetUnscrollable. onTouchEvent moves the content with
 * scrollTo, and on release animateScrollTo starts a Scroller that computeScroll advances each
 * frame. Scroll values are zero or negative. The ScrollPositionListener callbacks toggle
 * touchEnabled, and both touch methods return false while an animation is running.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.obratec.ting.android.xmutil.Logger;

import app.chat.message.ScrollPositionListener;

/**
 * 超强下滑View
 */
public class StrongSlideRelativeLayout extends RelativeLayout implements ScrollPositionListener {

    private VelocityTracker velocityTracker;
    private Scroller scroller;

    /**
     * Release target depth: the first child's measured height plus 10 px, set in onMeasure.
     */
    private int slideLimit;
    private int childHeight;
    private int touchSlop;
    /**
     * Position of the last handled event. Interception measures from the down point, while
     * onTouchEvent advances it on each accepted move.
     */
    private float lastY;
    private float lastX;
    private boolean canScroll = true;
    private boolean scrollFromTop;
    /**
     * Height of the top band, set by setCanScrollTopHeight, in which scrollFromTop intercepts any
     * move past the slop.
     */
    private int topScrollableHeight;
    private boolean blockUpward;
    private boolean blockTopDrag;
    /**
     * Touches that start above this y are never intercepted by this layout.
     */
    private int topOffsetUnscrollable = 0;
    private boolean touchEnabled = true;
    private boolean limitBelowTop;
    /**
     * True while computeScroll is moving the content; both touch methods return false during that
     * time.
     */
    private boolean animating;

    public StrongSlideRelativeLayout(Context context) {
        super(context);
        init();
    }

    public StrongSlideRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrongSlideRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        scroller = new Scroller(getContext());
        velocityTracker = VelocityTracker.obtain(); // 初始化速度追踪器
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop(); // 获取认定为触发滑动事件的最小门槛值
    }

    /**
     * 当向下滑动超出界限临界点时调用
     */
    private void onOverScroll() {

    }

    /**
     * 当滑动的过程中偏移量会实时回调
     *
     * @param offset 偏移量
     */
    private void onScrollOffset(int offset) {

    }

    private void animateScrollTo(int destY) {
        // destY goes to the Scroller as its dy, so callers pass a distance from the current
        // scroll; the animation lasts 500 ms.
        scroller.startScroll(getScrollX(), getScrollY(), getScrollX(), destY, 500);
        invalidate();
    }

    // View.computeScroll() 会在绘制时被调用
    @Override
    public void computeScroll() {
        // While the scroller has more offsets, the content follows them; once it finishes, the
        // else branch clears animating, which re-enables touch.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {// Scroller值还没滚动完，正在滚动
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                // 这里也要判断新的滚动到的位置和原地方是否有不同
                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                    // Reports the pull distance as a positive number.
                    onScrollOffset(-y);
                    animating = true;
                    if (y < oldY) { // 向下滑动了一定距离
                        // A downward animation is cut off as soon as it passes -childHeight, so it
                        // stops near that depth instead of running on to -slideLimit.
                        if (y < -childHeight) { // 滑动距离超出了临界点
                            // 超出临界点后 cancel 动画
                            onOverScroll();
                            // 终止动画
                            scroller.abortAnimation();
                        }
                    }
                }
                postInvalidate(); // 滑动没结束，继续刷新view
        } else {
            animating = false;
        }
    }

    @Override
    public void onScrolledToMiddle() {
        // touchEnabled false blocks interception of downward drags; only onScrolledToTop turns it
        // back on.
        touchEnabled = false;
    }

    @Override
    public void onScrolledToTop() {
        touchEnabled = true;
    }

    @Override
    public void onScrolledToBottom() {
        touchEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScroll || animating) return false;
        final int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The request not to intercept also propagates to the ancestors, so this gesture
                // stays with the child that received it.
                if (y < topOffsetUnscrollable) {
                    requestDisallowInterceptTouchEvent(true);
                    return false;
                }
                lastX = x;
                lastY = y;
                // isDragging is shared with onTouchEvent, where it marks a drag that has already
                // started.
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(x - lastX);
                float yDiff = Math.abs(y - lastY);
                if (scrollFromTop) {
                    // With scrollFromTop on, a move in the top band is claimed in any direction
                    // once it passes the slop, before the direction checks below.
                    if (y <= topScrollableHeight && (xDiff > touchSlop || yDiff > touchSlop)) {
                        return true;
                    }
                }
                if (limitBelowTop && y > topScrollableHeight) {//如果设置了限制仅仅在顶部拦截
                    Logger.i("ScrollListener","11111");
                    return false;
                }
                // The move must be downward relative to the down point (y > lastY); otherwise the
                // children keep it.
                if (!touchEnabled || !(y > lastY)) {//仅支持向下滑动
                    Logger.i("ScrollListener","22222");
                    return false;
                }
                if (blockTopDrag && getScrollY() == 0 && lastY - y > 0) {
                    Logger.i("ScrollListener","33333");
                    return false;
                }
                if (getScrollY() + lastY - y > 0 && blockUpward) {
                    Logger.i("ScrollListener","44444");
                    return false;
                }
                // Passing the touch slop on either axis is enough to take the gesture here.
                if (xDiff > touchSlop || yDiff > touchSlop) {
                    Logger.i("ScrollListener","55555");
                    return true;
                }
                break;
        }
        Logger.i("ScrollListener","66666");
        return isDragging || super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 等布局完成之后再处理子元素
        if (getChildCount() > 0) {
            // Read after super.onMeasure so the child's measured height is current; with no
            // children the previous values stay.
            childHeight = getChildAt(0).getMeasuredHeight();
            slideLimit = childHeight + 10;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || animating) return false;
        boolean hasConsumed = false;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event); // 把事件传给速度追踪器
        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) { // Scroller值还没滚动完 终止动画
                    scroller.abortAnimation();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up. After interception, lastY still holds
                // the down point, so the first move applies the whole distance travelled since
                // then.
                float dy = lastY - y;
                // Moves of 10 px or less are ignored until a drag has started; after that, every
                // move is applied.
                if (Math.abs(dy) > 10 || isDragging) {// 当手指拖动值大于10 才算作有效滑动
                    hasConsumed = true;
                    isDragging = true;
                    lastY = y;
                    float oldScrollY = getScrollY();
                    float scroolY = oldScrollY + dy;
                    Logger.log("slideLayout>>" + "scroolY = " + scroolY + " deltaY = " + dy + "  oldScrollY = " + oldScrollY);
                    // Scrolling upward past the top is clamped to 0; there is no lower clamp here.
                    if (scroolY > 0) { // 向上滑超出范围 强制为0
                        scroolY = 0;
                    }
                    // Once the content is already past -childHeight, further moves in either
                    // direction leave it where it is.
                    if (oldScrollY < -childHeight) { // 向下滑到临界点时 cancel
                        onOverScroll();
                        // 终止动画
                        scroller.abortAnimation();
                    } else {
                        onScrollOffset(-(int) scroolY);
                        scrollTo(getScrollX(), (int) scroolY);
                        Log.e("zhangsan", "scroollY = " + scroolY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    hasConsumed = true;
                    // Velocity is in pixels per 100 ms; positive is downward.
                    velocityTracker.computeCurrentVelocity(100); // 计算速度
                    float veY = velocityTracker.getYVelocity(); // 获取纵向（Y方向）速度
                    int scrollY = getScrollY();
                    float finalScrollY = 0;
                    // finalScrollY is a delta. With childHeight 400 (slideLimit 410), a slow
                    // release at -150 gives 150 < 205, so the delta is 150 and the content returns
                    // to 0. A slow release at -250 gives a delta of -160 aimed at -410, which
                    // computeScroll stops just past -400.
                    if (scrollY <= 0) {
                        if (veY > 50) {// 快速向下：滑到底
                            finalScrollY = -(slideLimit - Math.abs(scrollY));
                        } else if (veY < -50) {// 快速向上：回到顶部
                            finalScrollY = Math.abs(scrollY);
                        } else {// 速度不快
                            if (Math.abs(scrollY) < slideLimit / 2) {
                                finalScrollY = Math.abs(scrollY);
                            } else if (Math.abs(scrollY) >= slideLimit / 2) {
                                finalScrollY = -(slideLimit - Math.abs(scrollY));
                            }
                        }
                    }
                    // No release animation starts when the content is already at or beyond
                    // -childHeight.
                    if (scrollY > -childHeight) {
                        animateScrollTo((int) finalScrollY);
                    }
                }
                isDragging = false;
                break;

        }
        // With scrollFromTop on, every event that reaches here counts as consumed, including
        // ACTION_DOWN.
        return scrollFromTop || hasConsumed || super.onTouchEvent(event);
    }

    /**
     * Set once a drag starts in onTouchEvent, and cleared on down in interception and on up or
     * cancel in onTouchEvent.
     */
    boolean isDragging = false;

    public void setCanScroll(boolean enable) {
        this.canScroll = enable;
    }

    public void setCanScrollFromTop(boolean enable) {
        this.scrollFromTop = enable;
    }

    public void setCanScrollTopHeight(int height) {
        this.topScrollableHeight = height;
    }

    public void setSlideListen(SlideListener l) {
    }

    public interface SlideListener {

    }

    public void setTopOffsetUnScrollable(int topOffsetUnscrollable) {
        this.topOffsetUnscrollable = topOffsetUnscrollable;
    }
}
