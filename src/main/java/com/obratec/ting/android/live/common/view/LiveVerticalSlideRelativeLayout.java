/*
 * Lets the user drag the content down to dismiss it. Mostly vertical downward drags are
 * intercepted, and the view is moved with scrollTo into negative scrollY. On release a Scroller
 * animates it either further down or back to rest. Once scrollY drops below minus the first
 * child's height, onSlideClose is sent to the listener. ScrollPositionListener callbacks set
 * canSlide, so an intercept only starts while the inner content reports its top. While the
 * Scroller moves the view, the scrolling flag makes both touch methods ignore input.
 */
package com.obratec.ting.android.live.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.obratec.ting.android.host.view.layout.VerticalSlideRelativeLayout;
import com.obratec.ting.android.xmutil.Logger;

import app.chat.message.ScrollPositionListener;

public class LiveVerticalSlideRelativeLayout extends RelativeLayout implements ScrollPositionListener {

    /**
     * Last touch position; set on down, and during a drag lastY is updated by onTouchEvent, so
     * both touch methods share it.
     */
    private float lastX, lastY;
    /**
     * Becomes true once onTouchEvent sees more than 10 px of vertical travel, and is cleared on
     * down in the intercept and on up or cancel.
     */
    boolean dragging = false;
    private Scroller scroller;
    private VerticalSlideRelativeLayout.OnSlideListener slideListener;
    private int touchSlop;
    private VelocityTracker velocityTracker;

    private boolean slideEnabled = true;
    /**
     * First child's height plus 10 px, the distance a release moves the content so it ends past
     * the close threshold.
     */
    private int contentHeight;
    private int childHeight;
    private boolean topLimited = false;
    private boolean bottomLimited = false;
    private boolean scrolling;
    private boolean expanded;
    /**
     * While expanded is true, every move at or above this y is intercepted.
     */
    private int boundaryY;
    private boolean allowSlide = true;
    /**
     * True only after onScrolledToTop; the middle and bottom callbacks block starting a slide.
     */
    private boolean canSlide = true;

    public LiveVerticalSlideRelativeLayout(Context context) {
        super(context);

        initScroller();
    }

    public LiveVerticalSlideRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initScroller();
    }

    public LiveVerticalSlideRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initScroller();
    }

    private void initScroller() {
        scroller = new Scroller(getContext());
        velocityTracker = VelocityTracker.obtain();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setSlideListen(VerticalSlideRelativeLayout.OnSlideListener slideListen) {
        this.slideListener = slideListen;
    }

    private void notifySlideListener() {
        if (slideListener != null) {
            slideListener.onSlideClose();
        }
    }

    /**
     * The y passed to startScroll is a delta from the current scrollY, not a target, animated over
     * 500 ms; invalidate() starts the computeScroll frames.
     */
    private void scrollToY(int y) {
        scroller.startScroll(getScrollX(), getScrollY(),
                getScrollX(), y, 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Clearing scrolling here when the Scroller is done is what lets touch handling resume.
        if (scroller.isFinished() || !scroller.computeScrollOffset()) {
            scrolling = false;
            return;
        }

        int oldX = getScrollX();
        int oldY = getScrollY();
        int x = scroller.getCurrX();
        int y = scroller.getCurrY();

        if (oldX != x || oldY != y) {
            scrollTo(x, y);
            this.scrolling = true;
            // 向下滑出子视图高度时通知关闭
            if (y < oldY && y < -childHeight) {
                notifySlideListener();
                // Aborting stops the animation where it crossed the threshold, so the close is
                // reported once.
                scroller.abortAnimation();
            }
        }
        // Requests the next frame so computeScroll keeps running until the Scroller finishes.
        postInvalidate();
    }

    @Override
    public void onScrolledToMiddle() {
        this.canSlide = false;
    }

    @Override
    public void onScrolledToTop() {
        this.canSlide = true;
    }

    @Override
    public void onScrolledToBottom() {
        this.canSlide = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideEnabled || scrolling) {
            return false;
        }
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();

        switch (action) {

            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(x - lastX);
                float yDiff = Math.abs(y - lastY);
                Logger.d("dev", "move, xDiff: " + xDiff + ", yDiff: " + yDiff + ", mTouchSlop: " + touchSlop);

                // Drags that are mostly horizontal and past the slop are left to the children.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    return false;
                }

                if (expanded && y <= boundaryY) {
                    return true;
                }

                if (!allowSlide) {
                    return false;
                }

                // Only downward finger movement (y greater than at down) can start a slide; lastY
                // is not updated here, so the travel adds up from the down position.
                if (canSlide && y > lastY) {
                    if (bottomLimited) {
                        if (getScrollY() == 0 && lastY - y > 0) {
                            return false;
                        }
                    }
                    if (topLimited) {
                        if (getScrollY() + lastY - y > 0) {
                            return false;
                        }
                    }

                    // The touch is taken over once vertical travel exceeds the system touch slop.
                    if (yDiff > touchSlop) {
                        return true;
                    }
                } else {
                    return false;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                dragging = false;
                break;

        }
        // Right after a down, dragging is false, so the decision falls to the superclass.
        return dragging || super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            childHeight = getChildAt(0).getMeasuredHeight();
            // The extra 10 px makes a full release end past minus childHeight, which triggers the
            // close; for example, a 400 px child gives 410.
            contentHeight = childHeight + 10;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideEnabled || scrolling) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        velocityTracker.addMovement(event);
        boolean consumed = false;
        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settling animation so the finger takes over at the current
                // position.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                float offsetY = lastY - y;
                // Movement must first exceed 10 px; after that every move is applied, however
                // small.
                if (Math.abs(offsetY) > 10 || dragging) {
                    dragging = true;
                    lastY = y;
                    // offsetY is positive when the finger moves up; clamping sumY to at most 0
                    // keeps the content from rising above rest. Example: scrollY -50 and a 20 px
                    // downward move give sumY -70.
                    float sumY = offsetY + getScrollY();
                    float dstY = sumY > 0 ? 0 : sumY;
                    // Once past the close threshold, further moves no longer scroll the view.
                    if (getScrollY() < -childHeight) {
                        scroller.abortAnimation();
                    } else {
                        scrollTo(getScrollX(), (int) dstY);
                        if (getScrollY() < -childHeight) {
                            notifySlideListener();
                        }
                    }
                    consumed = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // 松手后按速度或已滑动距离决定滑出还是回弹
                    VelocityTracker vt = this.velocityTracker;
                    // Velocity is in pixels per 100 ms, so the ±50 thresholds mean 500 px/s.
                    vt.computeCurrentVelocity(100);
                    float velocity = vt.getYVelocity();
                    int scrollY = getScrollY();

                    int y1 = 0;
                    // Example with contentHeight 410 and scrollY -100: a downward fling moves by
                    // -310 to end at -410 and close; an upward fling or a slow release under 205
                    // px moves +100 back to 0.
                    if (scrollY <= 0) {
                        if (velocity > 50) {
                            y1 = -(contentHeight - Math.abs(scrollY));
                        } else if (velocity < -50) {
                            y1 = Math.abs(scrollY);
                        } else if (Math.abs(scrollY) < contentHeight / 2) {
                            y1 = Math.abs(scrollY);
                        } else {
                            y1 = -(contentHeight - Math.abs(scrollY));
                        }
                    }
                    // A release that is already past the close threshold starts no animation.
                    if (scrollY > -childHeight) {
                        scrollToY(y1);
                    }
                    consumed = true;
                }
                dragging = false;
                break;
        }
        return consumed || super.onTouchEvent(event);
    }
}
