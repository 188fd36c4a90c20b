/*
 * Drives the windowed portrait course controls. Taps are ignored while LiveClearScreenManager
 * reports clear. Otherwise, when the player is available, a single tap alternates between
 * expandControls and collapseControls by the folded flag; when it is not available and playerMode
 * is not 2, the tap toggles through controlsShown; and in mode 2 it forwards a zero scroll to the
 * callback. Expand and collapse report onUnfoldRequested and onFoldRequested to the callback and
 * call only the base show or hide, bypassing this class's overrides.
 */
package com.obratec.ting.android.live.common.videoplayer.controller.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerControllerView;


import app.resources2.ViewIds;
import app.stats2.DensityUtils;

public class CoursePlayerWindowPortraitControllerComponent extends BaseCourseControllerComponent implements PlayerControllerView, View.OnClickListener {
    private RelativeLayout bottomLayout;
    /*控制控制台的显示*/
    private boolean controlsShown;
    /**
     * Set to true by expandControls and to false by collapseControls, and exposed through
     * isFolded.
     */
    private boolean folded;
    private View bgView;
    /**
     * Its height is set to the status bar height during initialisation.
     */
    private View statusBarSpace;

    public CoursePlayerWindowPortraitControllerComponent(Context context) {
        this(context, null);
    }

    public CoursePlayerWindowPortraitControllerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePlayerWindowPortraitControllerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoursePlayerWindowPortraitControllerComponent(Context context, int bizType) {
        this(context, null);

        setBizType(bizType);
    }

    private void updateControls() {
        if (controlsShown) {
            hideControls();
        } else {
            refreshShiftControls();
            onControlsRefresh();
        }
    }

    @Override
    protected void onDoubleTapped() {
        // Double taps do nothing in clear-screen mode or when playerMode is 2; otherwise they show
        // the controls.
        if (LiveClearScreenManager.getInstance().isClear()) {
            return;
        }
        if (playerMode == 2) {
            return;
        }
        refreshShiftControls();
        onControlsRefresh();
    }

    /**
     * Calls super.refreshShiftControls directly, so this class's override is skipped:
     * controlsShown is not set and callback.onControlsShow is not sent.
     */
    public void expandControls() {
        folded = true;
        ViewUtils.showViews(bottomLayout, bgView);
        if (callback != null) {
            callback.onUnfoldRequested();
        }
        super.refreshShiftControls();
    }

    public void collapseControls() {
        folded = false;
        ViewUtils.hideViews(bottomLayout, bgView);
        if (callback != null) {
            callback.onFoldRequested();
        }
        // Calls the base hide rather than this class's, because this class's hideControls can call
        // collapseControls and the two would recurse without end.
        super.hideControls();
    }

    @Override
    protected void onSingleTapped() {
        if (LiveClearScreenManager.getInstance().isClear()) {
            return;
        }
        if (isPlayerAvailable()) {
            if (folded) {
                collapseControls();
            } else {
                expandControls();
                onControlsRefresh();
            }
        } else if (playerMode != 2) {
            updateControls();
        } else {
            if (callback != null) {
                // In playerMode 2 with no player available, the tap is passed on as a scroll of
                // zero distance without a seek.
                callback.onGestureScroll(0,0,false);
            }
        }
    }

    @Override
    protected void onInitViews(Context context) {
        super.onInitViews(context);
        bottomLayout = findViewById(ViewIds.live_rl_bottom);
        bgView = findViewById(ViewIds.live_video_bg_bottom_view);
        statusBarSpace = findViewById(ViewIds.live_status_bar_space);
        loadingLayout.setVisibility(GONE);

        statusBarSpace.getLayoutParams().height = DensityUtils.getStatusBarHeight(getContext());


        // The finish text gets new layout params that centre it horizontally, 286 dp from the top.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = DensityUtils.dp2px(getContext(), 286);
        finishTextView.setLayoutParams(lp);


        hideControls();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_layout_player_controller_portrait_course;
    }

    @Override
    public ViewGroup getLayoutRootView() {
        return this;
    }

    @Override
    public void refreshShiftControls() {
        // Unlike the landscape controllers, there is no playState2 guard, and
        // callback.onControlsShow is sent on every show, before the base refresh.
        controlsShown = true;
        ViewUtils.showViews(bgView, bottomLayout);
        if (playerMode == 1 && !suspended) {
            app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, speedPlayTv, playIv);
        }
        if (callback != null) {
            callback.onControlsShow();
        }
        super.refreshShiftControls();
    }

    @Override
    public void hideControls() {
        controlsShown = false;
        ViewUtils.hideViews(bgView, bottomLayout);
        // speedPlayTv is hidden and callback.onControlsHide is sent only in playerMode 1.
        if (playerMode == 1) {
            app.ui.util.ViewUtils.setVisibilityAll(GONE, speedPlayTv);
            if (callback != null) {
                callback.onControlsHide();
            }
        }
        // When the player is available, hiding also collapses the controls, which resets folded to
        // false and reports onFoldRequested.
        if (isPlayerAvailable()) {
            collapseControls();
        }
        super.hideControls();
    }

    @Override
    public void onControlsShown() {
        super.onControlsShown();

        if (playerMode == 1 && !suspended) {
            app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, playIv);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * 会涉及到设置全屏的播放倍速,需要改变UI布局
     *
     * @param scaleRatio
     */
    @Override
    public void onScaleRatioChanged(float scaleRatio) {
        // Unlike the landscape versions, hideControls runs on every real change of speed, whether
        // or not the view is attached.
        if (playbackSpeed != scaleRatio) {
            playbackSpeed = scaleRatio;
            if (restoreScaleTv != null) {
                if (scaleRatio == 1.0f) {
                    app.ui.util.ViewUtils.setVisibilityAll(GONE, restoreScaleTv);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) restoreScaleTv.getLayoutParams();
                    layoutParams.bottomMargin = (int) (getHeight() * 0.13);
                    app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, restoreScaleTv);
                }
            }
            hideControls();
        }
    }


    public boolean isFolded() {
        return folded;
    }

    @Override
    public void onControlsStateChanged(boolean isVisible, boolean isAnim) {
        super.onControlsStateChanged(isVisible, isAnim);
        // Any change of the controls' state collapses a folded panel when the player is available,
        // whatever isVisible says.
        if (isPlayerAvailable() && folded) {
            collapseControls();
        }
    }
}
