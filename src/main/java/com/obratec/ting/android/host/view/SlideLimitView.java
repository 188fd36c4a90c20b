/*
 * A FrameLayout whose height is fixed to a fraction of the screen and whose content can be dragged
 * downward by touch, down to a floor of minHeight visible pixels, and then snapped open or
 * collapsed on release. onInterceptTouchEvent decides when a vertical drag belongs to this view
 * rather than to a nested list set through setInnerScrollView. onTouchEvent then moves the content
 * with scrollTo and, on release, starts a Scroller animation that computeScroll drives frame by
 * frame. Scroll values are zero or negative: 0 is fully open and minHeight - getHeight() is the
 * collapsed position.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.host.R;

import app.stats2.DensityUtils;

public class SlideLimitView extends FrameLayout {

    /**
     * Fraction of the screen height used as this view's exact height in onMeasure; 1 means the
     * full screen height.
     */
    private float heightRatio = 1f;
    private Context context;

    private Scroller scroller;
    private int touchSlop;
    private float downX, downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    /**
     * Pixels of content that stay visible when collapsed; the lowest scrollY allowed is minHeight
     * - getHeight().
     */
    private int minHeight;

    /**
     * 如果有嵌套上下滑动的view
     */
    private ViewGroup innerScrollView;

    public SlideLimitView(@NonNull Context context) {
        this(context, null);
    }

    public SlideLimitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLimitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Reads the two custom attributes, falling back to ratio 1 and min height 0 when they are
        // absent; recycle must come after the reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideLimitView, defStyleAttr, 0);
        heightRatio = typedArray.getFloat(R.styleable.SlideLimitView_height_ratio, 1f);
        minHeight = typedArray.getDimensionPixelSize(R.styleable.SlideLimitView_min_height, 0);
        typedArray.recycle();

        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * destY is passed to the Scroller as its dy, so callers give the distance from the current
     * scroll position, not an absolute target; the animation runs 300 ms.
     */
    private void animateScrollTo(int destY) {
        scroller.startScroll(getScrollX(), getScrollY(), getScrollX(), destY, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame the scroller reports the next offset. scrollTo is skipped when nothing moved,
        // and postInvalidate schedules another draw, which calls computeScroll again until the
        // scroller finishes.
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                }
                postInvalidate();
            }
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - downX);
                float dy = y - downY;
                // Only a mostly vertical move beyond the touch slop is considered; dy keeps its
                // sign, positive meaning the finger moved down, and horizontal moves pass through
                // to children.
                if (Math.abs(dy) > dx && Math.abs(dy) > touchSlop) {
                    if (dy > 0) {
                        //向下滑动
                        if (innerScrollView instanceof RefreshLoadMoreListView) {
                            // A downward drag is taken only when the nested list is at its top:
                            // the first visible position is 0 or the first item after the headers,
                            // and the top child sits at y 0. With any other inner view type, a
                            // downward drag is never intercepted.
                            RefreshLoadMoreListView listView = (RefreshLoadMoreListView) innerScrollView;
                            ListView refreshableView = listView.getRefreshableView();
                            int firstVisibleItem = refreshableView.getFirstVisiblePosition();
                            if (firstVisibleItem == 0 || firstVisibleItem == refreshableView.getHeaderViewsCount()) {
                                View topChildView = refreshableView.getChildAt(0);
                                if (topChildView != null) {
                                    if (topChildView.getTop() == 0 && dy > 0) {
                                        dragging = true;
                                    }
                                }
                            }
                        }
                    } else if (dy < 0) {
                        //向上滑动
                        if (getScrollY() < 0) {
                            // An upward drag is taken only while the content is already pulled
                            // down, so that it can be pushed back toward 0.
                            dragging = true;
                        }
                    }
                }

                break;

        }
        // Once dragging, downY moves to the current point so onTouchEvent measures its deltas from
        // here and the content does not jump by the slop distance. dragging stays true until the
        // next ACTION_DOWN, so the rest of the gesture keeps being intercepted.
        if (dragging) {
            downY = y;
            return dragging;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height constraint; for example, a 2000 px screen with ratio 0.8
        // gives an exact height of 1600 px.
        int height = (int) (DensityUtils.getScreenHeight(context) * heightRatio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is created on the first touch and reused across gestures.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // A down touch in the strip uncovered above the pulled-down content (y smaller
                // than the pull distance) is refused, so the later events of that gesture do not
                // come here.
                if (y < -getScrollY()) {
                    //不接受touch事件
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // dy is the change since the last event and is positive when the finger moves up.
                // downY is advanced on every move so the deltas do not accumulate.
                float dy = downY - y;
                downY = y;
                float scrollY = getScrollY() + dy;
                // Clamps to [minHeight - height, 0]: with height 1000 and minHeight 200, scrollY
                // stays between -800 and 0.
                if (scrollY > 0) {
                    scrollY = 0;
                } else if (getHeight() + scrollY - minHeight < 0) {
                    scrollY = minHeight - getHeight();
                }
                scrollTo(getScrollX(), (int) scrollY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per 100 ms; positive is downward.
                velocityTracker.computeCurrentVelocity(100);
                //处理手指抬起的时候速度往上还是往下
                float velocityY = velocityTracker.getYVelocity();
                int currentScrollY = getScrollY();
                int yy = 0;
                // A fast fling decides by its direction; otherwise the halfway point picks the
                // target. With height 1000 and minHeight 200 the midpoint is -400: at -500 the
                // content collapses to -800 (yy = -300), and at -300 it returns to 0 (yy = 300).
                if (currentScrollY <= 0) {
                    if (velocityY > 50) {
                        //速度向下
                        yy = minHeight - getHeight() - currentScrollY;
                    } else if (velocityY < -50) {
                        yy = -currentScrollY;
                    } else {
                        if (currentScrollY < (minHeight - getHeight()) / 2) {
                            yy = minHeight - getHeight() - currentScrollY;
                        } else {
                            if (currentScrollY >= (minHeight - getHeight()) / 2) {
                                yy = -currentScrollY;
                            }
                        }
                    }
                } else {
                    yy = -currentScrollY;
                }
                // yy is a delta, matching what animateScrollTo hands to the Scroller.
                animateScrollTo(yy);

                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setInnerScrollView(ViewGroup innerScrollView) {
        this.innerScrollView = innerScrollView;
    }

    public void setScrollListener(ScrollListener listener){

    }

    public interface ScrollListener{

    }
}
