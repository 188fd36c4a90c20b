/*
 * A GridView for the gift panel with a transparent selector, centered content, and click and focus
 * enabled. Its dispatch, intercept and touch hooks log ACTION_DOWN, ACTION_MOVE and ACTION_UP
 * under one tag, then return the GridView's own result unchanged. The logs trace a gesture through
 * the grid without altering how it is handled. A flag records whether a measure pass has run since
 * the last layout pass.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.GridView;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

public class ContentGridView extends GridView {
    /**
     * Set to true at the start of onMeasure and cleared at the start of onLayout, so isMeasured
     * reads false once layout begins.
     */
    private boolean measured;

    public ContentGridView(Context context) {
        super(context);
        initView();
    }

    public ContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // A transparent selector removes the default pressed or selected highlight drawn behind
        // grid cells.
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
    }

    public boolean isMeasured() {
        return measured;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is compared whole, so a second finger's ACTION_POINTER_DOWN or
        // ACTION_POINTER_UP, which carry pointer-index bits, matches none of these checks and is
        // not logged.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("滑动冲突contain-", "网格View-dispatchTouchEvent-ACTION_MOVE");
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("滑动冲突contain-", "网格View-dispatchTouchEvent-ACTION_DOWN");
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("滑动冲突contain-", "网格View-dispatchTouchEvent-ACTION_UP");
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("滑动冲突contain-", "网格View-onInterceptTouchEvent-ACTION_MOVE");
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("滑动冲突contain-", "网格View-onInterceptTouchEvent-ACTION_DOWN");
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("滑动冲突contain-", "网格View-onInterceptTouchEvent-ACTION_UP");
        }
        // Interception stays GridView's decision, so child cells keep receiving events until the
        // grid itself takes over the gesture.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        measured = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measured = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("滑动冲突contain-", "网格View-onTouchEvent-ACTION_MOVE");
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("滑动冲突contain-", "网格View-onTouchEvent-ACTION_DOWN");
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("滑动冲突contain-", "网格View-onTouchEvent-ACTION_UP");
        }
        return super.onTouchEvent(ev);
    }
}
