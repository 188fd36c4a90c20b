/*
 * Drives the full-screen landscape controls for course playback. Taps and double-taps show or hide
 * the top and bottom bars, a lock button freezes them, and one-finger scrolls are forwarded to
 * BrightnessVolumeGesture, whose callbacks update a progress overlay. controlsShown and
 * screenLocked are the shared state: refreshShiftControls shows the bars only while unlocked,
 * hideFullScreenControls clears them, and hideControls also hides the lock button before handing
 * off to the base. Hosts may inject extra views into the top and bottom bars; the last one added
 * to each bar is remembered so it can be removed.
 */
package com.obratec.ting.android.live.common.videoplayer.controller.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.live.player2.LiveVideoPlayerManager;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerControllerView;
import com.obratec.ting.android.live.common.videoplayer.view.VolumeBrightnessProgressLayout;

import ui.gesture.BrightnessVolumeGesture;


public class CoursePlayerFullScreenLandscapeControllerComponent extends BaseCourseControllerComponent implements PlayerControllerView {
    private LinearLayout bottomLayout;
    private LinearLayout topLayout;
    /**
     * The last view injected by addTopContainer, kept so removeTopContainer can detach it.
     */
    private ViewGroup topContainer;

    private View topBgView;
    private ImageView lockScreenView;
    /**
     * The last view injected by addBottomContainer; it is hidden during a progress drag and shown
     * again when the seek finishes.
     */
    private ViewGroup bottomContainer;
    private View bottomBgView;
    /**
     * True while the bars are meant to be showing. It starts true after onInitViews, is set by
     * refreshShiftControls and is cleared by hideFullScreenControls.
     */
    private boolean controlsShown;
    private VolumeBrightnessProgressLayout volumeBrightnessLayout;
    private BrightnessVolumeGesture gestureHelper;
    private boolean videoDecorationHidden;
    /**
     * Toggled only by the lock button. While it is true, gestures no longer change brightness or
     * volume, and refreshShiftControls shows only the lock button.
     */
    private boolean screenLocked;

    public CoursePlayerFullScreenLandscapeControllerComponent(Context context) {
        this(context, null);
    }

    public CoursePlayerFullScreenLandscapeControllerComponent(Context context, int bizType) {
        this(context, null);
        setBizType(bizType);
    }

    public CoursePlayerFullScreenLandscapeControllerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoursePlayerFullScreenLandscapeControllerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both callbacks ignore changes while the screen is locked. Brightness percent is scaled by
     * 100 before it is set, so 0.42 gives 42, while the volume value is only truncated to an int.
     */
    private void initGestureHelper(Context context) {
        gestureHelper = new BrightnessVolumeGesture(context);
        gestureHelper.setListener(new BrightnessVolumeGesture.GestureListener() {
            @Override
            public void onBrightnessChanged(float percent) {
                if (screenLocked) {
                    return;
                }
                volumeBrightnessLayout.setImageResource(DrawableIds.live_video_ic_brightness);
                volumeBrightnessLayout.setProgress((int) (percent * 100));
                volumeBrightnessLayout.show();
            }

            @Override
            public void onVolumeChanged(float percent) {
                if (screenLocked) {
                    return;
                }
                volumeBrightnessLayout.setImageResource(DrawableIds.live_video_ic_volume);
                volumeBrightnessLayout.setProgress((int) (percent));
                volumeBrightnessLayout.show();
            }
        });
    }

    // 控制条显示时：点击锁屏按钮只隐藏全屏控制条，点击播放页则全部隐藏
    private void updateControlsVisibility(boolean playerClick) {
        // When the bars are hidden, either caller brings them back through refreshShiftControls,
        // which still shows only the lock button if the screen is locked.
        if (controlsShown) {
            if (playerClick) {
                hideFullScreenControls();
            } else {
                hideControls();
            }

        } else {
            refreshShiftControls();
            onControlsRefresh();
        }
    }


    /**
     * 会涉及到设置全屏的播放倍速,需要改变UI布局
     *
     * @param scale
     */
    @Override
    public void onScaleRatioChanged(float scale) {
        // Only a real change of speed does any work. At exactly 1.0 the restore-scale button is
        // hidden, any other speed shows it, and the controls are hidden if attached.
        if (playbackSpeed != scale) {
            playbackSpeed = scale;
            if (scale == 1.0f) {
                app.ui.util.ViewUtils.setVisibilityAll(GONE, restoreScaleTv);
            } else {
                app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, restoreScaleTv);
            }
            if (attached) {
                hideControls();
            }
        }
    }

    /**
     * Hides the lock button first, then the full-screen bars (which reports the lock state to
     * loadingListener), then lets the base hide its own views.
     */
    @Override
    public void hideControls() {
        app.ui.util.ViewUtils.setVisibilityAll(GONE, lockScreenView);
        hideFullScreenControls();
        super.hideControls();
    }

    @Override
    protected void onSingleTapped() {
        // A tap while locked, with the lock button showing, only hides that button. Otherwise the
        // tap toggles the bars, and hiding them also hides the lock button.
        if (screenLocked && lockScreenView != null && lockScreenView.getVisibility() == View.VISIBLE) {
            app.ui.util.ViewUtils.setVisibilityAll(GONE, lockScreenView);
            onControlsRefresh();
        } else {
            updateControlsVisibility(false);
        }
    }

    /**
     * Unlike a single tap, a double tap never hides anything; it always asks refreshShiftControls
     * to show the controls.
     */
    @Override
    protected void onDoubleTapped() {
        refreshShiftControls();
        onControlsRefresh();
    }

    @Override
    protected void onGestureDown() {
        super.onGestureDown();
        // Called at touch-down so the helper has the current width before the following scrolls
        // reach onScroll.
        gestureHelper.beginGesture(getWidth());
    }

    @Override
    protected void onGestureScroll(MotionEvent e1, MotionEvent e2, float deltaXOnScreen, float deltaYOnScreen) {

        super.onGestureScroll(e1, e2, deltaXOnScreen, deltaYOnScreen);

        // Brightness and volume gestures are skipped while locked, whenever the player speed is
        // not exactly 1.0, and for multi-pointer events, which leaves such scrolls to the base
        // handling only.
        if (!screenLocked &&
                LiveVideoPlayerManager.getInstance().getSpeed() == 1.0F) {
            if (e1.getPointerCount() == 1 && e2.getPointerCount() == 1) {
                gestureHelper.onScroll(volumeBrightnessLayout.getHeight(), e1, e2, deltaXOnScreen, deltaYOnScreen);
            }
        }
    }

    @Override
    protected void onInitViews(Context context) {
        super.onInitViews(context);
        bottomLayout = findViewById(ViewIds.live_ll_bottom);
        topLayout = findViewById(ViewIds.live_ll_top);
        volumeBrightnessLayout = findViewById(ViewIds.live_layout_volume_brightness);
        shiftLayout = findViewById(ViewIds.live_rl_play_vod);
        topBgView = findViewById(ViewIds.live_video_bg_top_view);
        lockScreenView = findViewById(ViewIds.live_course_iv_lock_screen);
        // Clicks on the lock button arrive in onClick, which toggles screenLocked.
        lockScreenView.setOnClickListener(this);


        bottomBgView = findViewById(ViewIds.live_video_bg_bottom_view);
        loadingLayout.setVisibility(GONE);

        initGestureHelper(context);
        // The controls start as shown, so the first single tap goes through
        // updateControlsVisibility to hideControls rather than showing them.
        controlsShown = true;

    }

    @Override
    public ViewGroup getLayoutRootView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_layout_player_controller_fullscreen_course;
    }

    // 显示控制部分
    @Override
    public void refreshShiftControls() {
        // The lock button is shown before the lock check so a locked screen can still be unlocked.
        // When the screen is locked or playState2 is 5, nothing else is shown and controlsShown
        // keeps its value.
        app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, lockScreenView);
        if (screenLocked || playState2 == 5) {
            return;
        }
        controlsShown = true;
        super.refreshShiftControls();
        app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, bottomLayout, topLayout, topBgView, bottomBgView);
        if (loadingListener != null) {
            loadingListener.onControlsUpdated();
        }

        // The shift layout, speed and play buttons appear only when playerMode is 1 and
        // videoDecorationHidden is false.
        if (playerMode == 1 && !videoDecorationHidden) {
            app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, shiftLayout, speedPlayTv, playIv);
        }

    }

    /**
     * While progress is being updated, the injected bottom view and the lock button are hidden and
     * the current lock state is reported; onSeekFinished shows them again and refreshes the
     * controls.
     */
    @Override
    protected void onProgressUpdated() {
        super.onProgressUpdated();
        ViewUtils.hideViews(bottomContainer, lockScreenView);
        if (loadingListener != null) {
            loadingListener.onLockStateChanged(screenLocked);
        }
    }

    @Override
    protected void onSeekFinished() {
        super.onSeekFinished();
        ViewUtils.showViews(bottomContainer, lockScreenView);
        refreshShiftControls();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshShiftControls();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.live_course_iv_lock_screen) {// 切换锁屏
            // Toggles the lock, then calls updateControlsVisibility(true): if the bars were shown,
            // only the full-screen bars hide and the lock button stays; otherwise the bars are
            // refreshed. The new state goes to callback.onLockChanged before the base handles the
            // click.
            screenLocked = !screenLocked;
            lockScreenView.setSelected(screenLocked);
            updateControlsVisibility(true);
            if (callback != null) {
                callback.onLockChanged(screenLocked);
            }
        }
        super.onClick(v);

    }

    /**
     * Unlike hideControls, this leaves the lock button visible and skips the base hide, so a
     * locked screen keeps its unlock button.
     */
    public void hideFullScreenControls() {
        controlsShown = false;
        app.ui.util.ViewUtils.setVisibilityAll(GONE, bottomLayout, shiftLayout, topLayout, topBgView, bottomBgView, shiftPlayIv, shiftSeekBar, returnLiveTv);
        if (loadingListener != null) {
            loadingListener.onLockStateChanged(screenLocked);
        }
    }

    public void addTopContainer(ViewGroup viewGroup) {
        // Ignored when the bar is missing, the view is null, or the view already has a parent,
        // because ViewGroup.addView throws for a child that is already attached.
        if (topLayout == null || viewGroup == null || viewGroup.getParent() != null) {
            return;
        }
        topContainer = viewGroup;
        try {
            topLayout.addView(viewGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void removeTopContainer() {
        if (topContainer != null && topLayout != null) {
            topLayout.removeView(topContainer);
        }
    }

    public void addBottomContainer(ViewGroup viewGroup) {
        // Uses the same guards as addTopContainer and remembers the view for removeBottomContainer
        // and for hiding during seeks.
        if (bottomLayout == null || viewGroup == null || viewGroup.getParent() != null) {
            return;
        }
        bottomContainer = viewGroup;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLayout.addView(viewGroup, layoutParams);
    }

    public void removeBottomContainer() {
        if (bottomContainer != null) {
            bottomLayout.removeView(bottomContainer);
        }
    }


}
