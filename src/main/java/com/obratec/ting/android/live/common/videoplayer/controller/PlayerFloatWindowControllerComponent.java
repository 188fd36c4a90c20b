/*
 * Floating-window controller that lets the user drag the small player, tap it and close it. It
 * consumes every touch event. Moves report the window's new top-left position through
 * callback.onSizeChanged, and a quick motionless tap calls loadingListener.onLoadingStart. The
 * close button calls loadingListener.stopPlay after the base click handling. These listeners come
 * from the base class setters and are skipped while null.
 */
package com.obratec.ting.android.live.common.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obratec.ting.android.live.common.R;

import app.resources2.ViewIds;
import app.ui.util.ViewUtils;
import app.stats2.DensityUtils;

public class PlayerFloatWindowControllerComponent extends BaseControllerComponent implements PlayerControllerView {

    private ImageView closeButton;
    /**
     * downX and downY are the touch point inside this view at ACTION_DOWN; rawX and rawY are the
     * current screen point with the status bar height removed.
     */
    private float downX, downY;
    private float rawY;
    private long pressTime;
    private float rawX;

    public PlayerFloatWindowControllerComponent(Context context) {
        super(context);
    }

    public PlayerFloatWindowControllerComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerFloatWindowControllerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The parameter shadows the inherited playState field, which this method leaves unchanged.
        if (playerMode == 2 && playState == 2) {
            if (loadingListener != null) {
                loadingListener.stopPlay();
            }
        }
        // A playState of 3 reuses getAspectRatio to bring up the loading views.
        if (playState == 3) {
            getAspectRatio();
        }
    }

    private void dispatchDragOffset() {
        // Subtracting the touch point inside the view from the screen point gives where the view's
        // top-left corner should sit. For example, a press at local (40, 30) and a move to
        // adjusted screen point (300, 470) give offsets (260, 440).
        int offsetX = (int) (rawX - downX);
        int offsetY = (int) (rawY - downY);
        if (callback != null) {
            callback.onSizeChanged(offsetX, offsetY);
        }
    }

    @Override
    protected void onInitViews(Context context) {
        super.onInitViews(context);
        closeButton = findViewById(ViewIds.live_video_close_iv);
        closeButton.setOnClickListener(this);
        // The floating window starts with the spinner, info view, loading layer and finish text
        // all hidden.
        ViewUtils.setVisibilityAll(View.GONE, loadingView, infoView, loadingLayout, finishTextView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_layout_player_controller_float_window;
    }

    @Override
    public ViewGroup getLayoutRootView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == closeButton) {
            if (loadingListener != null) {
                loadingListener.stopPlay();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // pressTime and the local down point are kept for the tap check on ACTION_UP.
                pressTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                rawX = event.getRawX();
                // The status bar height is subtracted so that positions are measured from below
                // the status bar, matching the values taken on ACTION_MOVE.
                rawY = event.getRawY() - DensityUtils.getStatusBarHeight(getContext());
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                rawX = event.getRawX();
                rawY = event.getRawY() - DensityUtils.getStatusBarHeight(getContext());
                dispatchDragOffset();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // a short press without movement counts as a tap
                if (System.currentTimeMillis() - pressTime < 500) {
                    // Local coordinates must match exactly, so even a one-pixel shift cancels the
                    // tap.
                    if (downX == event.getX() && downY == event.getY()) {
                        if (loadingListener != null) {
                            loadingListener.onLoadingStart();
                        }
                    }
                }
                break;
            }
        }
        // Returning true for every action keeps this view receiving the MOVE and UP events of each
        // gesture.
        return true;
    }

}
