/*
 * A RecyclerView subclass that records whether a touch has moved past the system touch slop, keeps
 * its own copy of scroll state and vertical scroll direction, and forwards each scroll callback to
 * a set of extra listeners. The constructor registers internalScrollListener through the
 * overridden setOnScrollListener, so that call is the first registration. internalScrollListener
 * updates the fields and then notifies every listener added with setMyOnScrollListener.
 * RecyclerView keeps only one listener set through setOnScrollListener, so a later call replaces
 * internalScrollListener; in debug mode such a call also raises a debug toast. Detaching from the
 * window empties the extra listener set, so listeners must be added again after re-attaching.
 */
package com.obratec.ting.android.calravio.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.SchemeConfig;
import app.stats2.ToastUtil;

import java.util.HashSet;
import java.util.Set;

public class TouchedRecycleView extends RecyclerView {
    /**
     * Extra listeners notified by internalScrollListener. Being a HashSet, adding the same
     * instance twice keeps one entry, and the order of notification is unspecified.
     */
    private final Set<OnScrollListener> myScrollListeners;
    public OnScrollListener internalScrollListener;
    private boolean attached;
    private boolean hasMoved;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Set from the sign of the last dy: 1000 when negative, 1001 when positive, 0 when zero.
     */
    private int scrollDirection;
    private int scrollListenerCount;
    /**
     * Last state reported to internalScrollListener; it starts at 0 and is what getScrollState
     * returns.
     */
    private int scrollState;
    private final int touchSlop;

    public TouchedRecycleView(Context context) {
        this(context, null);
    }

    static Set getMyScrollListeners(TouchedRecycleView touchedRecycleView) {
        return touchedRecycleView.myScrollListeners;
    }

    static void setScrollDirection(TouchedRecycleView touchedRecycleView, int i) {
        touchedRecycleView.scrollDirection = i;
    }

    static void setScrollState(TouchedRecycleView touchedRecycleView, int i) {
        touchedRecycleView.scrollState = i;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The codes 0, 1, 2 and 3 are MotionEvent's DOWN, UP, MOVE and CANCEL.
        int action = motionEvent.getAction();
        float y = motionEvent.getY();
        float x = motionEvent.getX();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    float f = y - this.lastTouchY;
                    float f2 = x - this.lastTouchX;
                    // Each offset is measured from the DOWN position, not the previous MOVE, so
                    // small steps add up. For example, with a slop of 24 px, a drift of 30 px
                    // along either axis sets hasMoved.
                    if (Math.abs(f) > this.touchSlop || Math.abs(f2) > this.touchSlop) {
                        this.hasMoved = true;
                    }
                } else if (action == 3) {
                    this.hasMoved = false;
                }
            } else {
                this.hasMoved = false;
            }
        } else {
            this.lastTouchY = y;
            this.lastTouchX = x;
        }
        // The tracking never consumes the event; RecyclerView always gets it.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public int getScrollState() {
        // Returns the value mirrored by internalScrollListener, not the state RecyclerView holds
        // itself.
        return this.scrollState;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        this.attached = false;
        // Only the extra listeners are dropped; internalScrollListener stays registered.
        this.myScrollListeners.clear();
        super.onDetachedFromWindow();
    }

    public void setICallback(TouchedListView.TouchCallback touchCallback) {
    }

    public void setMyOnScrollListener(OnScrollListener onScrollListener) {
        // A null listener is ignored.
        if (onScrollListener != null) {
            this.myScrollListeners.add(onScrollListener);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        super.setOnScrollListener(onScrollListener);
        super.setOnScrollListener(onScrollListener);
        // The count rises after the check, so the constructor's call (count 0) shows nothing and
        // any later call shows the toast in debug mode.
        if (this.scrollListenerCount > 0 && SchemeConfig.debugMode) {
            ToastUtil.showDebug("注意，TouchedListView setOnScrollListener 只能调一次,请使用 setMyOnScrollListener");
        }
        this.scrollListenerCount++;
    }

    public TouchedRecycleView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TouchedRecycleView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.hasMoved = false;
        this.scrollListenerCount = 0;
        this.scrollState = 0;
        this.scrollDirection = 0;
        // The set is created before the listener is registered below, so callbacks never see it
        // unset.
        this.myScrollListeners = new HashSet();
        this.attached = false;
        this.internalScrollListener = new OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                // The state is stored before the fan-out, so extra listeners that call
                // getScrollState already see the new value.
                TouchedRecycleView.setScrollState(TouchedRecycleView.this, i);
                for (OnScrollListener onScrollListener : (Set<OnScrollListener>) TouchedRecycleView.getMyScrollListeners(TouchedRecycleView.this)) {
                    onScrollListener.onScrollStateChanged(recyclerView, i);
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // Only dy decides the direction. For example, dy = -12 gives 1000, and a purely
                // horizontal scroll with dy = 0 gives 0.
                if (i2 < 0) {
                    TouchedRecycleView.setScrollDirection(TouchedRecycleView.this, 1000);
                } else if (i2 > 0) {
                    TouchedRecycleView.setScrollDirection(TouchedRecycleView.this, 1001);
                } else if (i2 == 0) {
                    TouchedRecycleView.setScrollDirection(TouchedRecycleView.this, 0);
                }
                if (TouchedRecycleView.getMyScrollListeners(TouchedRecycleView.this) != null) {
                    for (OnScrollListener onScrollListener : (Set<OnScrollListener>) TouchedRecycleView.getMyScrollListeners(TouchedRecycleView.this)) {
                        onScrollListener.onScrolled(recyclerView, i, i2);
                    }
                }
            }
        };
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This runs last so the slop and all fields are ready; it counts as the first
        // setOnScrollListener call.
        setOnScrollListener(this.internalScrollListener);
    }
}
