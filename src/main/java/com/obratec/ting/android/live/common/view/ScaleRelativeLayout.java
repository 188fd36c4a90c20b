/*
 * A zoom-and-pan container: it scales its first child through the child's scale, pivot and
 * translation, and it pans by scrolling the layout itself. Touch events reach a GestureDetector
 * and a ScaleGestureDetector from dispatchTouchEvent, but only when gestures are enabled and the
 * OnScaleChangeListener allows it. A pinch goes to setScale, a one-finger drag goes to
 * clampScrollTo, and a fling starts the OverScroller, which computeScroll then steps frame by
 * frame. Scroll ranges are the child's size times the scale, minus the padded view size. onDraw
 * notices size changes and sets needsRelayout, and onLayout then reapplies the current scale at
 * the last focus.
 */
package com.obratec.ting.android.live.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import app.async.TaskScheduler;
import app.resources2.AttrStyleables;

import java.util.concurrent.CopyOnWriteArrayList;

public class ScaleRelativeLayout extends RelativeLayout {
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private boolean isScrolling;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OverScroller scroller;
    private float minScale = 1f;
    private float maxScale = 5f;
    /**
     * Current scale of the child. Pinches keep it within [minScale, maxScale], but setScale stores
     * whatever value it is given.
     */
    private float scale = 1f;
    private OnScaleChangeListener scaleChangedListener;
    private CopyOnWriteArrayList<ZoomTouchListener> zoomListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ScaleListener> scaleListeners = new CopyOnWriteArrayList<>();
    /**
     * lastWidth through lastChildHeight hold the sizes seen at the previous onDraw, so the next
     * draw can tell whether anything was resized.
     */
    private int lastWidth;
    private int lastHeight;
    private int lastChildWidth;
    private int lastChildHeight;
    /**
     * Set by onDraw when a size changes, and cleared by onLayout once the scale has been
     * reapplied.
     */
    private boolean needsRelayout;
    /**
     * Off by default: no touch is fed to the detectors until setGestureEnabled(true) is called.
     */
    private boolean gestureEnabled = false;
    /**
     * focusX and focusY keep the last focus passed to setScale, so that onLayout can reapply the
     * scale at the same point.
     */
    private int focusX;
    private int focusY;

    public ScaleRelativeLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ScaleRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ScaleRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    /**
     * Truncated scaled height of the first child; for example 400 * 1.5 gives 600. This needs at
     * least one child, because getChildView reads index 0.
     */
    private int getContentHeight() {
        return (int) (getChildView().getHeight() * scale);
    }

    private int getContentWidth() {
        return (int) (getChildView().getWidth() * scale);
    }

    /**
     * Can be negative when the scaled content is narrower than the padded view. For example, a
     * child 1000 wide at scale 1.2 gives 1200, and in a 1080-wide view with no padding the range
     * is 120. setScale reads a negative range as "centre the child".
     */
    private int getScrollRangeX() {
        int viewWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        return getContentWidth() - viewWidth;
    }

    private int getScrollRangeY() {
        int viewHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        return getContentHeight() - viewHeight;
    }

    private ScaleGestureDetector.SimpleOnScaleGestureListener scaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!isEnabled()) return false;
            // Example: scale 2 with factor 1.1 gives 2.2. The result is clamped before setScale,
            // so a pinch never leaves [minScale, maxScale].
            float newScale = scale * detector.getScaleFactor();
            if (newScale > maxScale) {
                newScale = maxScale;
            } else if (newScale < minScale) {
                newScale = minScale;
            }
            setScale(newScale, (int) detector.getFocusX(), (int) detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true makes the detector treat this as a scale gesture and keep calling
            // onScale.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    };

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops any running fling. Returning true keeps the detector reporting
            // scroll and fling events for this gesture.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!isEnabled()) return false;
            // Velocities are negated because a finger moving right (positive velocity) must lower
            // scrollX to move the content with it.
            flingBy((int) -velocityX, (int) -velocityY);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isEnabled()) return false;
            Log.d("duruochen--scale","e1:"+e1.getPointerCount()+"  e2:"+e2.getPointerCount());
            // Only one-finger drags pan, since two fingers belong to the scale detector. At scale
            // exactly 1 the drag is ignored and false is returned. distanceX is the previous
            // position minus the current one, so adding it to the scroll moves the content along
            // with the finger.
            if (e2.getPointerCount() < 2) {
                if (scale != 1) {
                    if (!isScrolling) {
                        isScrolling = true;
                    }
                    clampScrollTo((int) distanceX, (int) distanceY, getScrollRangeX(), getScrollRangeY());
                    return true;
                }
            }
            return false;
        }
    };


    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Both detectors post their callbacks to the main-thread handler.
        scaleDetector = new ScaleGestureDetector(context, scaleGestureListener, TaskScheduler.mainHandler());
        gestureDetector = new GestureDetector(context, gestureListener, TaskScheduler.mainHandler());
        scroller = new OverScroller(getContext());
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // ViewGroups skip onDraw by default, and onDraw is where size changes are tracked.
        setWillNotDraw(false);
        if (null != attrs) {
            TypedArray typedArray = null;
            try {
                // The XML attributes override the defaults of 1 and 5. If reading them throws, the
                // error is logged and the defaults stay; the finally block always recycles the
                // array.
                typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.ScaleRelativeLayout);
                minScale = typedArray.getFloat(AttrStyleables.ScaleRelativeLayout_min_scale, 1f);
                maxScale = typedArray.getFloat(AttrStyleables.ScaleRelativeLayout_max_scale, 5f);
            } catch (Exception e) {
                Log.e("ScaleRelativeLayout", "ScaleRelativeLayout", e);
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    private boolean flingBy(int velocityX, int velocityY) {
        // Any axis whose speed is below the system minimum is zeroed, so that axis does not fling.
        velocityX = Math.abs(velocityX) < minFlingVelocity ? 0 : velocityX;
        velocityY = Math.abs(velocityY) < minFlingVelocity ? 0 : velocityY;
        int scrollY = getScrollY();
        int scrollX = getScrollX();
        // A fling starts only if the scroll is strictly inside the range on at least one axis. At
        // (0, 0) nothing flings. At scrollX 0, scrollY 50 with a Y range of 200, the fling runs on
        // both axes.
        boolean canScrollHorizontal = scrollX > 0 && scrollX < getScrollRangeX();
        boolean canScrollVertical = scrollY > 0 && scrollY < getScrollRangeY();
        if (canScrollVertical || canScrollHorizontal) {
            velocityX = Math.max(-maxFlingVelocity, Math.min(velocityX, maxFlingVelocity));
            velocityY = Math.max(-maxFlingVelocity, Math.min(velocityY, maxFlingVelocity));
            int maxY = getHeight() - getPaddingBottom() - getPaddingTop();
            int maxX = getWidth() - getPaddingRight() - getPaddingLeft();
            int scaleHeight = getContentHeight();
            int scaleWidth = getContentWidth();
            final int startX = getScrollX();
            final int startY = getScrollY();
            // Bounds are [0, content - view], and Math.max keeps them at 0 when the content is
            // smaller than the view. The invalidate that follows leads to computeScroll, which
            // moves the view.
            scroller.fling(startX, startY, velocityX, velocityY,
                    0, Math.max(0, scaleWidth - maxX), 0, Math.max(0, scaleHeight - maxY), 0, 0);
            invalidateCompat();
            return true;
        } else {
            return false;
        }
    }

    private void invalidateCompat() {
        // Posting the invalidate for the next animation frame makes the framework call
        // computeScroll again.
        ViewCompat.postInvalidateOnAnimation(ScaleRelativeLayout.this);
    }


    // Scrolls by (dx, dy), clamped to [0, maxX] x [0, maxY] and never below zero
    private void clampScrollTo(int dx, int dy, int maxX, int maxY) {
        int x = getScrollX();
        int y = getScrollY();
        dx = x + dx;
        dy = y + dy;
        if (dx > maxX) {
            dx = maxX;
        } else if (dx < 0) {
            dx = 0;
        }
        if (dy > maxY) {
            dy = maxY;
        } else if (dy < 0) {
            dy = 0;
        }
        // Example: with maxX -50 and dx 10, the sum is clamped to -50 and then raised to 0 here.
        scrollTo(dx < 0 ? 0 : dx, dy < 0 ? 0 : dy);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (direction > 0) {
            return getScrollX() < getScrollRangeX();
        } else {
            return getScrollX() > 0 && getScrollRangeX() > 0;
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0) {
            return getScrollY() < getScrollRangeY();
        } else {
            return getScrollY() > 0 && getScrollRangeY() > 0;
        }
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // 如果位移动画还没有结束
        if (scroller.computeScrollOffset()) {
            // 原点
            int oldX = getScrollX();
            int oldY = getScrollY();
            // 获取 computeScrollOffset 中的 currX 和 currY 值
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // Applies the fling position, clamped to the scroll ranges.
            if (oldX != x || oldY != y) {
                int rangeY = getScrollRangeY();
                int rangeX = getScrollRangeX();
                // The fling gives absolute positions, but clampScrollTo adds a delta to the
                // current scroll, so the difference is passed. The ranges are read again each
                // frame because the scale can change mid-fling.
                clampScrollTo(x - oldX, y - oldY, rangeX, rangeY);
            }
            // 当惯性滑动还在的时候，需要通过 invalidateCompat 一直刷新
            if (!scroller.isFinished()) {
                invalidateCompat();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the listener refuses, events go straight to the children: zoom listeners are not
        // told, the detectors see nothing, and isScrolling is not reset.
        if (scaleChangedListener != null && !scaleChangedListener.allowScaleTouch()) {
            return super.dispatchTouchEvent(ev);
        }
        // Zoom listeners see every event before the detectors do.
        for (ZoomTouchListener l : zoomListeners) {
            l.onDispatchTouch(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            isScrolling = false;
        }
        if (gestureEnabled) {
            // The event always continues to super afterwards, so the children still receive it
            // even while zooming or panning.
            gestureDetector.onTouchEvent(ev);
            scaleDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void addZoomTouchListener(ZoomTouchListener l) {
        if (!zoomListeners.contains(l)) {
            zoomListeners.add(l);
        }
    }


    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Width is measured in the usual way. A WRAP_CONTENT height instead gets UNSPECIFIED mode,
        // so the child may grow taller than this layout. For example, a parent 800 high with 20 of
        // padding gives a hint of 780 with UNSPECIFIED mode.
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        int childHeightMeasureSpec;
        if (lp.height == LayoutParams.WRAP_CONTENT) {
            int maxHeight = MeasureSpec.getSize(parentHeightMeasureSpec) - (getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed);
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxHeight), MeasureSpec.UNSPECIFIED);
        } else {
            childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A clickable child consumes ACTION_DOWN, so the rest of the gesture keeps reaching this
        // layout's dispatchTouchEvent.
        getChildView().setClickable(true);
        // The cached sizes start at 0, so the first draw with any non-zero size sets the flag.
        if (lastChildWidth != getChildView().getWidth() || lastChildHeight != getChildView().getHeight() || lastWidth != getWidth() || lastHeight != getHeight()) {
            needsRelayout = true;
        }
        lastChildWidth = getChildView().getWidth();
        lastChildHeight = getChildView().getHeight();
        lastWidth = getWidth();
        lastHeight = getHeight();
        if (needsRelayout) {
            // The flag stays set until the next onLayout handles it.
            invalidateCompat();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (needsRelayout) {
            // Passing the unchanged scale gives offsetScale 0, so the scroll is not shifted. The
            // pivot, the translation and the scroll clamp are recomputed for the new sizes.
            setScale(scale, focusX, focusY);
            needsRelayout = false;
        }
    }

    public void removeZoomTouchListener(ZoomTouchListener l) {
        if (zoomListeners.contains(l)) {
            zoomListeners.remove(l);
        }
    }

    public void resetScale() {
        // With focus (0, 0), scale 2 and scrollX 300, the offset is 300 * (0.5 - 1) = -150, so the
        // scroll becomes 150. That value is then clamped to the range computed at scale 1.
        setScale(1f, 0, 0);
    }

    public void setScaleChangedListener(OnScaleChangeListener listener) {
        this.scaleChangedListener = listener;
    }

    public void setZoomLayoutGestureListener(ZoomGestureListener l) {
    }

    /**
     * The content point under the focus is at scroll + focus. It moves by (new/old - 1) of itself,
     * so scrolling by that amount keeps it under the focus. For example, old 1, new 2, scroll 0,
     * focus 100: x = 100, and content point 100, now drawn at 200, stays at screen 100.
     */
    public void setScale(float scale, int focusX, int focusY) {
        this.focusX = focusX;
        this.focusY = focusY;
        float originScale = this.scale;
        this.scale = scale;
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        float offsetScale = scale / originScale - 1;
        int x = (int) ((scrollX + focusX) * offsetScale);
        int y = (int) ((scrollY + focusY) * offsetScale);
        // If the content is narrower than the view, the child scales about its centre with no
        // translation. Otherwise the pivot is 0 and the translation cancels the child's left
        // offset, so the scaled child starts at the layout origin and scrolling pans across it.
        if (getScrollRangeX() < 0) {
            getChildView().setPivotX(getChildView().getWidth() / 2);
            getChildView().setTranslationX(0);
        } else {
            getChildView().setPivotX(0f);
            getChildView().setTranslationX(-getChildView().getLeft());
        }
        if (getScrollRangeY() < 0) {
            getChildView().setPivotY(getChildView().getHeight() / 2);
            getChildView().setTranslationY(0);
        } else {
            getChildView().setTranslationY(-getChildView().getTop());
            getChildView().setPivotY(0f);
        }
        getChildView().setScaleX(this.scale);
        getChildView().setScaleY(this.scale);
        // The ranges are read after this.scale is updated, so the clamp uses the new scale's
        // extent.
        clampScrollTo(x, y, getScrollRangeX(), getScrollRangeY());
        invalidateCompat();
        // The single OnScaleChangeListener is told first, and then each ScaleListener receives
        // both the new and the previous scale.
        if (scaleChangedListener != null) scaleChangedListener.onScaleChanged(this.scale);
        for (ScaleListener listener : scaleListeners) {
            listener.onScaleChanged(this.scale, originScale);
        }
    }

    private View getChildView() {
        // Only the first child is scaled and measured for ranges; any other children are left as
        // they are.
        return getChildAt(0);
    }

    public interface ZoomTouchListener {
        void onDispatchTouch(MotionEvent event);
    }

    /**
     * Told of every scale change with the new and the previous scale (the course video controls
     * hide their time-shift guide when the video is zoomed).
     */
    public interface ScaleListener {
        void onScaleChanged(float currentScale, float oldScale);
    }

    public void addScaleListener(ScaleListener l) {
        // Null and duplicate listeners are ignored. The copy-on-write list lets a listener remove
        // itself while the list is being iterated.
        if (l != null && !scaleListeners.contains(l)) {
            scaleListeners.add(l);
        }
    }

    public void removeScaleListener(ScaleListener l) {
        scaleListeners.remove(l);
    }

    public interface ZoomGestureListener {
    }

    public interface OnScaleChangeListener {
        void onScaleChanged(float scale);

        /**
         * Consulted on every dispatched touch event; returning false bypasses all zoom handling.
         */
        boolean allowScaleTouch();
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

}
