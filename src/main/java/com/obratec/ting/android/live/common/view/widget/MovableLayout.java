/*
 * Provides a LinearLayout the user can drag, moved through translationX and translationY and kept
 * inside its parent above an optional bottom margin. onInterceptTouchEvent records the down point
 * and takes the gesture from the children once the finger passes the touch slop. onTouchEvent then
 * drags, or treats a release without dragging as a click. startTouch stores the raw down point and
 * the starting translation, and each move adds its raw delta to them.
 */
package com.obratec.ting.android.live.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 可拖动的悬浮布局：手指拖动时跟随移动（不超出父布局），没有拖动时作为普通点击处理。
 */
public class MovableLayout extends LinearLayout {

    /**
     * Platform touch slop in pixels for this context's display.
     */
    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mStartTranslationX;
    private float mStartTranslationY;
    private boolean mDragging;
    /**
     * Pixels kept clear above the parent's bottom edge; 0 until setMarginBottomInDp is called.
     */
    private int mMarginBottomPx;

    public MovableLayout(Context context) {
        this(context, null);
    }

    public MovableLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovableLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 拖动时与父布局底部保持的距离
     */
    public void setMarginBottomInDp(int dp) {
        // 10dp at density 3 gives 30 px; fractions are truncated.
        mMarginBottomPx = (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // Not intercepting the down lets children still receive taps.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true sends CANCEL to the touched child and routes the following events
                // to onTouchEvent.
                return isBeyondSlop(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                // Claims the gesture when no child consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, the gesture stays a drag even if the finger returns near its
                // start.
                if (mDragging || isBeyondSlop(event)) {
                    mDragging = true;
                    // Raw screen coordinates keep the delta independent of the view's own moving
                    // translation.
                    moveTo(mStartTranslationX + event.getRawX() - mDownRawX,
                            mStartTranslationY + event.getRawY() - mDownRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startTouch(MotionEvent event) {
        mDownRawX = event.getRawX();
        mDownRawY = event.getRawY();
        mStartTranslationX = getTranslationX();
        mStartTranslationY = getTranslationY();
        mDragging = false;
    }

    private boolean isBeyondSlop(MotionEvent event) {
        return Math.abs(event.getRawX() - mDownRawX) > mTouchSlop
                || Math.abs(event.getRawY() - mDownRawY) > mTouchSlop;
    }

    private void moveTo(float translationX, float translationY) {
        // Without a ViewGroup parent the translation is applied unclamped.
        if (getParent() instanceof ViewGroup) {
            View parent = (View) getParent();
            // Translation is relative to the layout position, so these bounds keep the view inside
            // the parent. Left 50, right 150 and parent width 400 allow X from -50 to 250.
            float minX = -getLeft();
            float maxX = parent.getWidth() - getRight();
            float minY = -getTop();
            float maxY = parent.getHeight() - mMarginBottomPx - getBottom();
            translationX = Math.max(minX, Math.min(maxX, translationX));
            // The inner max handles a margin that pushes maxY below minY, so the view stays pinned
            // at the parent's top.
            translationY = Math.max(minY, Math.min(Math.max(minY, maxY), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
