/*
 * Drives the windowed landscape course controls. A single tap toggles the bottom bar, icons and
 * background through toggleControls, a double tap only shows them, and both are ignored when the
 * callback reports playback blocked and no user is logged in. folded decides whether the fold icon
 * or the full-screen icon is shown. Both icons share one click path, which logs a click trace,
 * checks callback.canShowFullScreen and then asks the callback to switch mode. During a progress
 * drag the active icon is hidden and the shift layout's right margin drops to 0 dp, returning to
 * 54 dp when the seek finishes.
 */
package com.obratec.ting.android.live.common.videoplayer.controller.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import login.UserInfoManager;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerControllerView;
import com.obratec.ting.android.zalvidor.ZalviDorManager;


import app.resources2.ViewIds;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;

public class CoursePlayerWindowLandscapeControllerComponent extends BaseCourseControllerComponent implements PlayerControllerView, View.OnClickListener {
    private RelativeLayout bottomLayout;
    /**
     * Records whether refreshShiftControls or hideControls ran last; toggleControls and
     * onLayoutChanged read it.
     */
    private boolean controlsShown;
    private ImageView fullScreenIcon;
    private ImageView foldIcon;
    private View bgView;
    /**
     * Only its right margin is changed, around seeks.
     */
    private View shiftLayout2;
    /**
     * Set only through onFoldStateChanged. It selects foldIcon over fullScreenIcon, and when it is
     * true, showing and hiding also notify callback.onControlsShow and onControlsHide.
     */
    private boolean folded;

    public CoursePlayerWindowLandscapeControllerComponent(Context context) {
        this(context, null);
    }

    public CoursePlayerWindowLandscapeControllerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePlayerWindowLandscapeControllerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void toggleControls() {
        if (controlsShown) {
            hideControls();
        } else {
            refreshShiftControls();
            onControlsRefresh();
        }
    }

    @Override
    protected void onDoubleTapped() {
        // A tap is swallowed only when all three hold: a callback exists, it reports playback
        // blocked, and no user is logged in.
        if (callback != null && callback.isPlaybackBlocked() && !UserInfoManager.isLoggedIn()) {
            return;
        }
        refreshShiftControls();
        onControlsRefresh();
    }

    @Override
    public void onFoldStateChanged(boolean isFold) {
        // The icons are swapped only if the outgoing icon is currently visible, so hidden controls
        // stay hidden, and the incoming icon stays gone while suspended.
        this.folded = isFold;
        if (isFold) {
            if (app.ui.util.ViewUtils.isVisible(fullScreenIcon)) {
                app.ui.util.ViewUtils.setVisibilityAll(suspended ? GONE : VISIBLE, foldIcon);
                app.ui.util.ViewUtils.setVisibilityAll(GONE, fullScreenIcon);
            }
        } else {
            if (app.ui.util.ViewUtils.isVisible(foldIcon)) {
                app.ui.util.ViewUtils.setVisibilityAll(suspended ? GONE : VISIBLE, fullScreenIcon);
                app.ui.util.ViewUtils.setVisibilityAll(GONE, foldIcon);
            }
        }
    }

    /**
     * 会涉及到设置全屏的播放倍速,需要改变UI布局
     *
     * @param scaleRatio
     */
    @Override
    public void onScaleRatioChanged(float scaleRatio) {
        // Only a real change of speed does any work. The restore button is null-checked, and for
        // any speed other than 1.0 its bottom margin is set to 13% of this view's height, so a 210
        // px view gives 27 px.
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
            if (attached) {
                hideControls();
            }
        }
    }

    @Override
    public void onLayoutChanged() {
        // Controls are re-shown after a layout change only if they were already showing, so a
        // layout pass cannot reveal hidden controls.
        PlayerControllerView.super.onLayoutChanged();
        if (controlsShown) {
            refreshShiftControls();
        }
    }

    @Override
    public void hideControls() {
        // When this view has no parent, as can happen while onInitViews runs, nothing changes,
        // controlsShown included.
        if (getLayoutRootView() == null || getLayoutRootView().getParent() == null) {
            return;
        }
        controlsShown = false;
        app.ui.util.ViewUtils.setVisibilityAll(GONE, foldIcon, fullScreenIcon, bottomLayout);
        // speedPlayTv and bgView are hidden only when playerMode is 1 or the player is available.
        if (playerMode == 1 || isPlayerAvailable()) {
            app.ui.util.ViewUtils.setVisibilityAll(GONE, speedPlayTv, bgView);
        }
        super.hideControls();
        if (folded && callback != null) {
            callback.onControlsHide();
        }
    }

    @Override
    protected void onSingleTapped() {
        if (callback != null && callback.isPlaybackBlocked() && !UserInfoManager.isLoggedIn()) {
            return;
        }
        toggleControls();
    }

    @Override
    protected void onInitViews(Context context) {
        super.onInitViews(context);
        bottomLayout = findViewById(ViewIds.live_rl_bottom);
        fullScreenIcon = findViewById(ViewIds.live_iv_full_screen);
        foldIcon = findViewById(ViewIds.live_iv_full_screen_fold);
        bgView = findViewById(ViewIds.live_video_bg_bottom_view);
        shiftLayout2 = findViewById(ViewIds.live_shift_rl);

        loadingLayout.setVisibility(GONE);
        fullScreenIcon.setOnClickListener(this);
        foldIcon.setOnClickListener(this);
        // The controls start hidden, and onAttachedToWindow later calls refreshShiftControls to
        // show them.
        hideControls();
    }

    @Override
    public ViewGroup getLayoutRootView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_layout_player_controller_window_course;
    }


    @Override
    public void refreshShiftControls() {
        // Returns before touching any state when playState2 is 5.
        if (playState2 == 5) {
            return;
        }
        controlsShown = true;
        bottomLayout.setVisibility(VISIBLE);
        super.refreshShiftControls();
        if (playerMode == 1 && !suspended) {
            app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, playIv, speedPlayTv, bgView);
        }
        if (isPlayerAvailable()) {
            app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, bgView);
        }
        // Goes through setIvFullScreenVisiable so the icon matching folded is the one shown.
        setIvFullScreenVisiable(VISIBLE);
        // When folded, the fold icon is shown unless suspended, and the callback is told that the
        // controls are showing.
        if (folded) {
            app.ui.util.ViewUtils.setVisibilityAll(suspended ? GONE : VISIBLE, foldIcon);
            if (callback != null) {
                callback.onControlsShow();
            }
        }
    }

    @Override
    public void setIvFullScreenVisiable(int state) {
        // Applies state only to the icon matching folded and leaves the other icon untouched.
        app.ui.util.ViewUtils.setVisibilityAll(state, folded ? foldIcon : fullScreenIcon);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        // Orientation 2 ties bgView to player availability, while orientations 1 and 3 always show
        // it.
        if (orientation == 2) {
            ViewUtils.setViewsVisibleOrGone(isPlayerAvailable(), bgView);
        } else if (orientation == 1) {
            app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, bgView);
        } else if (orientation == 3) {
            app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, bgView);
        }
    }

    @Override
    protected void onProgressUpdated() {
        super.onProgressUpdated();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shiftLayout2.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 0);
        ViewUtils.hideViews(folded ? foldIcon : fullScreenIcon);
    }

    @Override
    protected void onSeekFinished() {
        super.onSeekFinished();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shiftLayout2.getLayoutParams();
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 54);
        ViewUtils.showViews(folded ? foldIcon : fullScreenIcon);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshShiftControls();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base handling happens even when the full-screen check
        // below fails.
        super.onClick(v);

        if (v.getId() == ViewIds.live_iv_full_screen || v.getId() == ViewIds.live_iv_full_screen_fold) {
            // The trace is sent before the permission check, so refused taps are logged as well.
            new ZalviDorManager.TraceBuilder().click(16331).put("currPage", "videoLive").put("videoLiveType", "1").setAttachmentObj(LiveRoomInfoManager.getInstance().buildLiveParams()).createTrace();
            //全屏直播功能，需要有全屏显示权益才可以使用
            if (callback == null || !callback.canShowFullScreen()) {
                ToastUtil.showToast("无法使用全屏播放功能，请先获取本场观看权益");
                return;
            }
            if (callback != null) {
                callback.onModeSwitch(2, 0);
            }
        }
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        super.onFullScreenChanged(isFullScreen);
        // Entering full screen hides both icons, and leaving it does not show them again here.
        if (isFullScreen) {
            ViewUtils.hideViews(fullScreenIcon, foldIcon);
        }
    }

    @Override
    public void onControlsShown() {
        super.onControlsShown();
        if (playerMode == 1 && !suspended) {
            app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, playIv, speedPlayTv, bgView);
        }
        setIvFullScreenVisiable(VISIBLE);
    }

    @Override
    public void onReturnToControls() {
        refreshShiftControls();
        onControlsRefresh();
    }
}
