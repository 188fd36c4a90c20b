/*
 * Implements a vertical pager that decides for each gesture whether a vertical drag changes page,
 * stays with a chat list, or is blocked, and turns quick horizontal swipes into next or previous
 * fling callbacks. dispatchTouchEvent sees every event first: it feeds a velocity tracker, records
 * the down point in raw screen coordinates, and asks the ScrollDataPool whether to block scrolling
 * for the gesture. onInterceptTouchEvent declines vertical moves that the chat list under the
 * finger should handle. performDrag2 lets the pool veto single drag steps. flingPending, set when
 * a fling callback fires, makes onTouchEvent keep the up event from the superclass.
 */
package com.obratec.ting.android.live.common.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import app.chatlist.ChatListInteract;
import app.chatlist.ChatListInteractHost;
import app.chatlist.ChatListScrollConfig;
import app.config3.SchemeConfig;
import app.stats2.DensityUtils;

import com.obratec.ting.android.xmutil.Logger;

public class LiveScrollViewPager
extends NoScrollVerticalViewPager
implements ChatListInteractHost {
    private boolean noScroll2 = false;
    /**
     * Milliseconds after the chat list's last fling during which a vertical move over the chat
     * list is not intercepted; onInterceptTouchEvent compares it with downTime.
     */
    protected long dragLockInterval = ChatListScrollConfig.getChatListFreezeGap();
    /**
     * Bounds where a horizontal fling may start: with 0.7, a leftward fling must begin at or right
     * of 70% of the screen width and a rightward one at or left of 30%.
     */
    protected float horizontalGestureStartPositionPercent = 0.7f;
    protected int screenWidth = DensityUtils.getScreenWidth(this.getContext());
    /**
     * Set by initMinVelocity in pixels per second; dispatchHorizontalGesture requires more than
     * half of it.
     */
    protected int minVelocity;
    private ChatListInteract chatListInteract;
    /**
     * Set just before a fling callback and cleared only on the next intercepted down, so it covers
     * the rest of that gesture.
     */
    private boolean flingPending;
    private FlingListener flingListener;
    private boolean dragging;
    /**
     * Raw coordinates of the previous event, used by onTouchEvent to measure each move step rather
     * than the total distance.
     */
    private int lastX;
    private int lastY;
    private ScrollListener scrollListener;
    ScrollDataPool scrollDataPool;
    private VelocityTracker velocityTracker;
    /**
     * Raw screen coordinates of the down event, written by both dispatchTouchEvent and
     * onInterceptTouchEvent.
     */
    protected int initPointX;
    protected int initPointY;
    /**
     * Wall-clock time of the down, compared with the chat list's last fling time.
     */
    protected long downTime;

    public LiveScrollViewPager(Context context) {
        super(context);
        this.initMinVelocity();
    }

    public LiveScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initMinVelocity();
    }

    /**
     * True only when a chat list is attached and reports that the down point lies over an item it
     * can move.
     */
    private boolean isChatListInteracting() {
        return this.chatListInteract != null && this.chatListInteract.canMoveItem(this.initPointX, this.initPointY);
    }

    private void initMinVelocity() {
        // 600 dp per second converted to pixels and truncated; at density 3.0 this gives 1800, so
        // a fling needs more than 900 px/s.
        this.minVelocity = (int)(600.0f * this.getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Returning false without calling super leaves the pager still for this step whenever the
     * pool's canDragBy(y) or canScrollDirection(y < 0) returns true; with no pool, every step
     * reaches the superclass.
     */
    @Override
    protected boolean performDrag2(float x, float y) {
        Logger.w("LiveScrollRoom", "ViewPager performDrag(" + x + ", " + y + "): initPoint(" + this.initPointX + ", " + this.initPointY + ")");
        if (this.scrollDataPool != null) {
            if (this.scrollDataPool.canDragBy(y)) {
                return false;
            }
            if (this.scrollDataPool.canScrollDirection(y < 0.0f)) {
                return false;
            }
        }
        return super.performDrag2(x, y);
    }

    /**
     * Uses the total displacement since the down and the tracked X velocity. For example, dx =
     * -300, dy = 40, flingDistance 200 and velocityX -1200 with minVelocity 1800 pass every check;
     * a start at 80% of the width then calls onFlingNext.
     */
    protected void dispatchHorizontalGesture(MotionEvent event) {
        int x = (int)event.getRawX();
        int y = (int)event.getRawY();
        int dx = x - this.initPointX;
        int dy = y - this.initPointY;
        int xDiff = Math.abs(dx);
        int yDiff = Math.abs(dy);
        VelocityTracker velocityTracker = this.velocityTracker;
        // 1000 makes the velocity pixels per second, capped at maximumVelocity.
        velocityTracker.computeCurrentVelocity(1000, (float)this.maximumVelocity);
        float velocityX = velocityTracker.getXVelocity(this.activePointerId);
        Logger.i("LiveScrollRoom", "dispatchHorizontalGesture, xDiff = " + xDiff + " yDiff = " + yDiff + " velocityX = " + velocityX + " mFlingDistance = " + this.flingDistance + " mMiniVelocity " + this.minVelocity);
        if (xDiff > yDiff && xDiff > this.flingDistance / 2 && Math.abs(velocityX) > (float)(this.minVelocity / 2)) {
            float startPositionPercent = (float)this.initPointX * 1.0f / (float)this.screenWidth;
            Logger.i("LiveScrollRoom", "dispatchHorizontalGesture, startPercent = " + startPositionPercent + " mHorizontalGestureStartPositionPercent = " + this.horizontalGestureStartPositionPercent);
            // Negative X velocity means the finger moved left.
            if (velocityX < 0.0f) {
                if (startPositionPercent < this.horizontalGestureStartPositionPercent) {
                    return;
                }
                if (this.flingListener != null) {
                    // Set before the callback so the same up event, passed to onTouchEvent next,
                    // is kept from the superclass.
                    this.flingPending = true;
                    this.flingListener.onFlingNext();
                }
            } else {
                if (startPositionPercent > 1.0f - this.horizontalGestureStartPositionPercent) {
                    return;
                }
                if (this.flingListener != null) {
                    this.flingPending = true;
                    this.flingListener.onFlingPrevious();
                }
            }
        }
    }

    /**
     * Passes the flag to the superclass, which then ignores intercept and touch events, and keeps
     * a local copy.
     */
    @Override
    public void setNoScroll(boolean noScroll) {
        super.setNoScroll(noScroll);
        this.noScroll2 = noScroll;
    }

    /**
     * Any exception thrown while drawing is printed and dropped instead of leaving the draw pass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Exceptions from drawing children are dropped; their message is logged only in debug mode.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
            return;
        }
        catch (Exception exception) {
            if (SchemeConfig.debugMode) {
                Log.w("LiveScrollRoom", "" + exception.getMessage());
            }
            return;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result;
        int action = event.getAction();
        int x = (int)event.getRawX();
        int y = (int)event.getRawY();
        // Obtained lazily because onDetachedFromWindow recycles it and sets it to null, so it is
        // rebuilt after the view is attached again.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        Logger.d("LiveScrollRoom", "ViewPager dispatchTouchEvent(" + event.getAction() + ")");
        switch (action) {
            // On down the pool is read once, so the no-scroll decision lasts for the whole
            // gesture.
            case 0: {
                if (this.scrollDataPool != null) {
                    boolean disabled = this.scrollDataPool.isDisabled();
                    boolean empty = this.scrollDataPool.isEmpty();
                    boolean waiting = this.scrollDataPool.isWaiting();
                    boolean scrollBlocked = this.scrollDataPool.isScrollBlocked();
                    Logger.i("LiveScrollRoom", "ViewPager dispatchTouchEvent(DOWN) -> disable:" + disabled + ", empty:" + empty + ", wait:" + waiting);
                    this.setNoScroll(disabled || empty || waiting || scrollBlocked);
                }
                this.initPointY = y;
                this.lastY = y;
                this.initPointX = x;
                this.lastX = x;
                // Clears the superclass drag flags so the new gesture does not inherit the last
                // one's drag state.
                this.dragStarted = false;
                this.isUnableToDrag = false;
                break;
            }
            case 3: 
            case 1: {
                // A gesture that did not drag the pager may still be a horizontal fling
                if (this.dragStarted) break;
                this.dispatchHorizontalGesture(event);
            }
        }
        // The superclass receives every event whatever the branches above did.
        result = super.dispatchTouchEvent(event);
        Logger.d("LiveScrollRoom", "ViewPager dispatchTouchEvent(" + event.getAction() + ") -> " + result);
        return result;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runs after dispatchTouchEvent, so the velocity tracker already holds this event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result;
        int action = event.getAction();
        int x = (int)event.getRawX();
        int y = (int)event.getRawY();
        switch (action) {
            case 0: {
                this.initPointY = y;
                this.lastY = y;
                this.initPointX = x;
                this.lastX = x;
                this.downTime = System.currentTimeMillis();
                this.flingPending = false;
                // With an empty pool the down never reaches the superclass, so this call returns
                // false for it.
                if (this.scrollDataPool == null || !this.scrollDataPool.isEmpty()) break;
                return false;
            }
            case 2: {
                int dx = x - this.initPointX;
                int dy = y - this.initPointY;
                // Only moves that are more vertical than horizontal are checked here; ties and
                // horizontal moves go straight to the superclass.
                if (Math.abs(dy) <= Math.abs(dx)) break;
                if (this.isChatListInteracting()) {
                    // dy > 0 means the finger moved down; if the chat list is not at its top, it
                    // keeps the gesture. The bottom check mirrors this for upward moves.
                    if (!this.chatListInteract.isAtTop() && dy > 0) {
                        return false;
                    }
                    if (!this.chatListInteract.isAtBottom() && dy < 0) {
                        return false;
                    }
                    long lastFlingTime = ChatListScrollConfig.getLastFlingTime();
                    // Example: with a 500 ms gap, a fling at t = 1000 and a down at t = 1400 give
                    // 400 <= 500, so the chat list keeps the move.
                    if (this.downTime - lastFlingTime <= this.dragLockInterval) {
                        return false;
                    }
                }
                if (!this.isUnableToDrag) break;
                return false;
            }
        }
        result = super.onInterceptTouchEvent(event);
        Logger.d("LiveScrollRoom", "ViewPager onInterceptTouchEvent(" + event.getAction() + ") -> " + result);
        return result;
    }

    /**
     * Each move is compared with the previous one, and a direction callback fires only when that
     * step is larger than touchSlop. One move can report both a horizontal and a vertical
     * direction.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.d("LiveScrollRoom", "ViewPager onTouchEvent(" + event.getAction() + ")");
        int action = event.getAction();
        int x = (int)event.getRawX();
        int y = (int)event.getRawY();
        switch (action) {
            case 2: {
                int dx = x - this.lastX;
                int dy = y - this.lastY;
                this.dragging = true;
                if (dx > 0 && Math.abs(dx) > this.touchSlop && this.scrollListener != null) {
                    this.scrollListener.onDragRight();
                } else if (dx < 0 && Math.abs(dx) > this.touchSlop && this.scrollListener != null) {
                    this.scrollListener.onDragLeft();
                }
                if (dy > 0 && Math.abs(dy) > this.touchSlop && this.scrollListener != null) {
                    this.scrollListener.onDragDown();
                } else if (dy < 0 && Math.abs(dy) > this.touchSlop && this.scrollListener != null) {
                    this.scrollListener.onDragUp();
                }
                this.lastY = y;
                this.lastX = x;
                break;
            }
            // Any action other than move ends dragging; while a fling is pending, onTouchEnd is
            // called, its result is ignored, and the event never reaches the superclass.
            default: {
                this.dragging = false;
                if (!this.flingPending) break;
                if (this.scrollListener != null) {
                    this.scrollListener.onTouchEnd();
                }
                return false;
            }
        }
        boolean result = super.onTouchEvent(event);
        Logger.d("LiveScrollRoom", "ViewPager onTouchEvent(" + event.getAction() + ") -> " + result);
        return result;
    }

    @Override
    public void setChatListInteract(ChatListInteract chatListInteract) {
        this.chatListInteract = chatListInteract;
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setHorizontalGestureStartPositionPercent(float position) {
        this.horizontalGestureStartPositionPercent = position;
    }

    public void setScrollDataPool(ScrollDataPool scrollDataPool) {
        this.scrollDataPool = scrollDataPool;
    }

    public static interface ScrollListener {
        public void onDragRight();

        public void onDragLeft();

        public void onDragUp();

        public void onDragDown();

        public boolean onTouchEnd();
    }

    public static interface FlingListener {
        public void onFlingPrevious();

        public void onFlingNext();
    }

    /**
     * The four state queries run on each down, and a true from any of them blocks the gesture.
     * canDragBy and canScrollDirection run on each drag step, where a true blocks that step;
     * canScrollDirection gets true when y is negative.
     */
    public static interface ScrollDataPool {
        public boolean isDisabled();

        public boolean isEmpty();

        public boolean isWaiting();

        public boolean canScrollDirection(boolean scrollUp);

        public boolean canDragBy(float distance);

        public boolean isScrollBlocked();
    }
}
