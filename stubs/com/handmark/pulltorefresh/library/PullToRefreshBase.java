/*
 * Stand-in for the outside pull-to-refresh library (com.handmark.pulltorefresh), which no
 * registry serves: written from what this app's callers use, not taken from the library.
 */
package com.handmark.pulltorefresh.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.lang.reflect.InvocationTargetException;

/**
 * A vertical layout that holds a header loading layout, the refreshable view and a footer
 * loading layout. The loading layouts sit outside the visible area (negative padding); pulling
 * the refreshable view past its start (or end) scrolls them in. A pull past the loading layout's
 * height, released, starts a refresh: the layout stays in view and the OnRefreshListener is
 * called, until onRefreshComplete() scrolls it away again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The pull distance is the finger's distance divided by this. */
    static final float FRICTION = 2.0f;
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /** The concrete loading layout of this app, in the app's sources. */
    private static final String LOADING_LAYOUT_CLASS =
            "com.handmark.pulltorefresh.library.internal.XmLoadingLayout";

    /**
     * Only three modes exist in this stub. The library's Mode also has BOTH and
     * MANUAL_REFRESH_ONLY, so no mode here shows the header and the footer together, and pulls
     * can't be switched off while manual refreshes stay allowed.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END;

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * The library's State also has MANUAL_REFRESHING and OVERSCROLLING; this stub has neither, so
     * pull-event listeners never receive them.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** Told of every state change, with the direction of the pull. */
    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    protected T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mHeaderSize;
    private int mFooterSize;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private boolean mOverScrollEnabled = true;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnPullEventListener<T> mOnPullEventListener;

    private int mTouchSlop;
    private boolean mIsBeingDragged;
    private float mInitialMotionX;
    private float mInitialMotionY;
    private float mLastMotionX;
    private float mLastMotionY;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(mRefreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // With an empty attribute list, this stub reads no layout XML attributes. The library
        // reads its own PullToRefresh styleable (ptrMode and the like) here, so in this stub a
        // mode set in XML is ignored and the view stays PULL_FROM_START until setMode is called.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[0]);
        try {
            mHeaderLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
            mFooterLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);
        } finally {
            a.recycle();
        }
        updateUIForMode();
    }

    // ---- what a concrete view supplies ----

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view is scrolled to its start, so a pull may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view is scrolled to its end. */
    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    /** Makes the app's loading layout; a subclass may change the one made here. */
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        try {
            // Found by name: the concrete layout lives in the app's sources, not in this library.
            return (LoadingLayout) Class.forName(LOADING_LAYOUT_CLASS)
                    .getConstructor(Context.class, Mode.class, Orientation.class, TypedArray.class)
                    .newInstance(context, mode, getPullToRefreshScrollDirection(), attrs);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no loading layout " + LOADING_LAYOUT_CLASS, e);
        }
    }

    protected void onPtrSaveInstanceState(Bundle saveState) {
    }

    protected void onPtrRestoreInstanceState(Bundle savedInstanceState) {
    }

    // ---- public API ----

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    public final boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh();
    }

    public final boolean isPullToRefreshOverScrollEnabled() {
        return mOverScrollEnabled;
    }

    public void setPullToRefreshOverScrollEnabled(boolean enabled) {
        mOverScrollEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /** Starts a refresh as if the user had pulled and released: the header scrolls into view. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            // The library enters MANUAL_REFRESHING for a refresh started in code; this stub enters
            // REFRESHING. A pull-event listener therefore can't tell a code-started refresh from
            // one the user released.
            setState(State.REFRESHING, doScroll);
        }
    }

    public void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    public c_2 getLoadingLayoutProxy() {
        c_2 proxy = new c_2();
        proxy.addLayout(mHeaderLayout);
        proxy.addLayout(mFooterLayout);
        return proxy;
    }

    public LoadingLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LoadingLayout getFooterLayout() {
        return mFooterLayout;
    }

    public int getHeaderSize() {
        return mHeaderSize;
    }

    public int getFooterSize() {
        return mFooterSize;
    }

    /** Children given in a layout file go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("the refreshable view is not a ViewGroup");
        }
    }

    // ---- state ----

    final void setState(State state, boolean... params) {
        mState = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                currentLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case REFRESHING:
                onRefreshing(params.length == 0 || params[0]);
                break;
        }
        if (mOnPullEventListener != null) {
            mOnPullEventListener.onPullEvent(this, mState, mCurrentMode);
        }
    }

    private LoadingLayout currentLayout() {
        return mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
    }

    /** Shows the refreshing layout; with doScroll it is scrolled fully into view first. */
    protected void onRefreshing(boolean doScroll) {
        if (mMode.showHeaderLoadingLayout()) {
            mHeaderLayout.refreshing();
        }
        if (mMode.showFooterLoadingLayout()) {
            mFooterLayout.refreshing();
        }
        if (doScroll) {
            int target = mCurrentMode == Mode.PULL_FROM_END ? mFooterSize : -mHeaderSize;
            smoothScrollTo(target, new Runnable() {
                @Override
                public void run() {
                    callRefreshListener();
                }
            });
        } else {
            callRefreshListener();
        }
    }

    protected void onReset() {
        mIsBeingDragged = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        smoothScrollTo(0);
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void updateUIForMode() {
        if (mHeaderLayout.getParent() == this) {
            removeView(mHeaderLayout);
        }
        if (mMode.showHeaderLoadingLayout()) {
            super.addView(mHeaderLayout, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mFooterLayout.getParent() == this) {
            removeView(mFooterLayout);
        }
        if (mMode.showFooterLoadingLayout()) {
            super.addView(mFooterLayout, -1, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshLoadingViewsSize();
        mCurrentMode = mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END
                : (mMode == Mode.DISABLED ? Mode.DISABLED : Mode.PULL_FROM_START);
    }

    /** Hides the loading layouts above and below the content with negative padding. */
    private void refreshLoadingViewsSize() {
        int width = getWidth();
        mHeaderSize = mMode.showHeaderLoadingLayout() && width > 0 ? mHeaderLayout.measureContentHeight(width) : 0;
        mFooterSize = mMode.showFooterLoadingLayout() && width > 0 ? mFooterLayout.measureContentHeight(width) : 0;
        setPadding(getPaddingLeft(), -mHeaderSize, getPaddingRight(), -mFooterSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
                if (isRefreshing()) {
                    setHeaderScroll(mCurrentMode == Mode.PULL_FROM_END ? mFooterSize : -mHeaderSize);
                }
            }
        });
    }

    // ---- scrolling ----

    /** Scrolls the loading layouts in (negative: header, positive: footer), within the max pull. */
    final void setHeaderScroll(int value) {
        int max = Math.round(Math.max(getHeight(), mHeaderSize + mFooterSize) / FRICTION);
        value = Math.min(max, Math.max(-max, value));
        scrollTo(0, value);
    }

    protected final void smoothScrollTo(int scrollValue) {
        smoothScrollTo(scrollValue, null);
    }

    private void smoothScrollTo(int target, final Runnable onEnd) {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
        int from = getScrollY();
        if (from == target) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mScrollAnimator = animator;
        animator.start();
    }

    /** An over-scroll of a fling: shows the loading layout by that much, then springs back. */
    final void overScrollBounce(int value) {
        setHeaderScroll(value);
        smoothScrollTo(0);
    }

    // ---- touch ----

    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, this stub neither intercepts nor consumes touches: it returns false
        // here and in onTouchEvent, so they reach the refreshable view. With scrolling while
        // refreshing off (its default), the library returns true instead and swallows them.
        if (!isPullToRefreshEnabled() || isRefreshing()) {
            mIsBeingDragged = false;
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mLastMotionY = mInitialMotionY = event.getY();
            mLastMotionX = mInitialMotionX = event.getX();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && isReadyForPull()) {
            float y = event.getY();
            float x = event.getX();
            float diff = y - mLastMotionY;
            float oppositeDiff = x - mLastMotionX;
            if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
                if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                    mLastMotionY = y;
                    mLastMotionX = x;
                    mIsBeingDragged = true;
                    mCurrentMode = Mode.PULL_FROM_START;
                } else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                    mLastMotionY = y;
                    mLastMotionX = x;
                    mIsBeingDragged = true;
                    mCurrentMode = Mode.PULL_FROM_END;
                }
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void pullEvent() {
        int newScroll;
        int itemDimension;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            newScroll = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mFooterSize;
        } else {
            newScroll = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = mHeaderSize;
        }
        setHeaderScroll(newScroll);
        if (newScroll != 0) {
            float scale = itemDimension > 0 ? Math.abs(newScroll) / (float) itemDimension : 0f;
            currentLayout().onPull(scale);
            if (mState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScroll)) {
                setState(State.PULL_TO_REFRESH);
            } else if (mState == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScroll)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    // ---- saved state ----

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        onPtrSaveInstanceState(bundle);
        bundle.putInt("ptr_mode", mMode.ordinal());
        bundle.putInt("ptr_state", mState.ordinal());
        bundle.putParcelable("ptr_super", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setMode(Mode.values()[bundle.getInt("ptr_mode", 0)]);
            super.onRestoreInstanceState(bundle.getParcelable("ptr_super"));
            if (bundle.getInt("ptr_state", 0) == State.REFRESHING.ordinal()) {
                setRefreshing(true);
            }
            onPtrRestoreInstanceState(bundle);
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
