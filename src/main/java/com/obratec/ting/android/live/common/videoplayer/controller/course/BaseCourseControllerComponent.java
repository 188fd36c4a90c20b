/*
 * Drives a course video player's controls: a progress bar for on-demand playback, a separate shift
 * bar that moves back from the live position, play, speed and return-live buttons, a tips popup
 * during drags, and a delayed auto-hide. User input arrives through view clicks, the two seek bar
 * listeners and touches forwarded to onDispatchTouch, and each becomes calls on the inherited
 * callback. Player events come back through onProgressUpdate, onPlayStateChanged,
 * onDurationChanged and onOrientationChanged, which update the views. hideTask is re-posted after
 * each interaction and cancelled while a drag or touch is in progress. onInitViews must run before
 * the other methods, because most of them use the views it looks up.
 */
package com.obratec.ting.android.live.common.videoplayer.controller.course;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.lib.utils.TimeUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.videoplayer.controller.BaseControllerComponent;
import com.obratec.ting.android.live.common.videoplayer.controller.WeakControllerRunnable;
import com.obratec.ting.android.live.common.view.LiveScaleableSeekBar;
import com.obratec.ting.android.live.common.view.ScaleRelativeLayout;
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideClearScreenManager;
import com.obratec.ting.android.live.common.view.clearScreen.slide.SlideListener;
import com.obratec.ting.android.xmutil.Logger;

import utils.SharedPreferencesUtil;

import app.stats2.DensityUtils;

import app.async.TaskScheduler;


import app.resources2.DrawableIds;
import app.resources2.ViewIds;

public abstract class BaseCourseControllerComponent extends BaseControllerComponent implements SlideListener, ScaleRelativeLayout.ScaleListener {
    private final String TAG = "BaseCourseControllerComponent";
    /**
     * Durations of at least this many seconds are formatted with an hour field; shorter ones use
     * the hour-less format.
     */
    private final int hourSeconds = 3600;

    private TextView timeTv, totalTimeTv;
    protected TextView speedPlayTv;
    private LiveScaleableSeekBar progressSeekBar;
    protected ImageView playIv;
    protected TextView restoreScaleTv;

    /**
     * Holds the last state given to onPlayStateChanged. It stays -1 until the first call, and -1
     * matches no case in onClick, so until then the play buttons send nothing to the callback.
     */
    protected int playState2 = -1;
    protected RelativeLayout shiftLayout;
    protected LiveScaleableSeekBar shiftSeekBar;
    protected TextView returnLiveTv;
    protected ImageView shiftPlayIv;

    private RelativeLayout playbackTipsLayout;
    private View seekbarTipsView;
    private TextView tipsDurationTv;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. It decides whether
     * setScaleVideoContainer registers at once and whether the shift guide may appear.
     */
    protected boolean attached = false;
    private GestureDetector gestureDetector;
    private WeakControllerRunnable hideTask;
    /**
     * seeking makes onProgressUpdate skip updates while the progress bar is dragged; shiftDragging
     * limits tips updates to real shift drags; showReturnLive records whether refreshShiftControls
     * should bring the return button back.
     */
    private boolean seeking, shiftDragging, showReturnLive;
    /**
     * Last position and duration in milliseconds from onProgressUpdate, used to turn a dragged
     * progress value back into a time.
     */
    private long currentPositionMs, durationMs;
    private Runnable guideRunnable;
    private TextView tipsTotalDurationTv, shiftGuideTv;
    private SeekBar tipsSeekBar;
    protected float playbackSpeed = 1.0f;
    /**
     * Range of the progress and tips bars: progress p stands for p * durationMs / 1000
     * milliseconds.
     */
    private final int PROGRESS_MAX = 1000;

    public BaseCourseControllerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public abstract ViewGroup getLayoutRootView();

    /**
     * The guide shows only while attached and while the stored flag is still true, which is also
     * its default when never written. The posted runnable hides it after hideDelay and stores
     * false, so it appears only until then.
     */
    private void showShiftGuide() {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(BaseApplication.getMyApplicationContext());
        boolean isFirstSwitch = sharedPreferencesUtil.getBoolean("LIVE_KEY_PLAYER_TIME_SHIFT_GUIDE", true);
        if (!isFirstSwitch || !attached)
            return;

        guideRunnable = () -> {
            ViewUtils.hideViews(shiftGuideTv);
            SharedPreferencesUtil.getInstance(BaseApplication.getMyApplicationContext())
                    .saveBoolean("LIVE_KEY_PLAYER_TIME_SHIFT_GUIDE", false);
        };
        // Scheduled before showing, so the guide always has a pending hide once visible.
        TaskScheduler.postMainDelayed(guideRunnable, hideDelay);
        ViewUtils.showViews(shiftGuideTv);
    }

    private void hideShiftGuide() {
        // A non-null guideRunnable means the guide was scheduled at least once. Hiding it early
        // also stores false, so starting a shift drag, scaling or a controls change dismisses it
        // for good.
        if (guideRunnable != null && shiftGuideTv != null && shiftGuideTv.getVisibility() == VISIBLE) {
            ViewUtils.hideViews(shiftGuideTv);
            SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(BaseApplication.getMyApplicationContext());
            sharedPreferencesUtil.saveBoolean("LIVE_KEY_PLAYER_TIME_SHIFT_GUIDE", false);
        }

    }

    /**
     * The detector delivers callbacks on the main handler. Long press is off, so after holding a
     * finger still the user still gets scroll events instead of one long-press event.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                onGestureDown();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTapped();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps arrive only after the double-tap timeout passes, so one
                // gesture never triggers both onSingleTapped and onDoubleTapped.
                onSingleTapped();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The first event can be null when the detector never saw the down event; such
                // scrolls are dropped.
                if (e1 == null || e2 == null)
                    return false;

                onGestureScroll(e1, e2, distanceX, distanceY);
                return true;
            }
        }, TaskScheduler.mainHandler());

        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * 手势按下
     */
    protected void onGestureDown() {

    }

    /**
     * 手势双击
     */
    protected abstract void onDoubleTapped();

    /**
     * 手势点击
     */
    protected abstract void onSingleTapped();

    /**
     * 手势拖动
     *
     * @param e1 手指落下位置
     * @param e2 手指移动位置
     */
    protected void onGestureScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    /**
     * Converts the bar's 0..PROGRESS_MAX progress into a preview time while dragging, and into a
     * seek when the drag ends.
     */
    private void initProgressSeekBar() {
        progressSeekBar = findViewById(ViewIds.live_video_seek_bar);
        progressSeekBar.setMax(PROGRESS_MAX);
        progressSeekBar.setCanSeek(true);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from onProgressUpdate also reach this listener; the seeking
                // flag limits the tips update to user drags.
                if (!seeking) {
                    return;
                }
                String time, timeTotal;
                // The two time formats also use different left margins for the tips duration text.
                if (durationMs / 1000 >= hourSeconds) {
                    // Example: progress 500 with durationMs 7,200,000 gives 500 * 7,200,000 /
                    // (1000 * 1000) = 3600 seconds. progress is multiplied by a long, so the
                    // product does not overflow int.
                    time = TimeUtil.formatDuration(progress * durationMs / (progressSeekBar.getMax() * 1000));
                    timeTotal = "/" + TimeUtil.formatDuration(durationMs / 1000);
                    ((RelativeLayout.LayoutParams) tipsDurationTv.getLayoutParams()).leftMargin =
                            DensityUtils.dpToPx(getContext(), 15);
                } else {
                    time = TimeUtil.formatDurationOmitHour(progress * durationMs / (progressSeekBar.getMax() * 1000));
                    timeTotal = "/" + TimeUtil.formatDurationOmitHour(durationMs / 1000);
                    ((RelativeLayout.LayoutParams) tipsDurationTv.getLayoutParams()).leftMargin =
                            DensityUtils.dpToPx(getContext(), 46);
                }
                timeTv.setText(time);
                tipsDurationTv.setText(time);
                tipsTotalDurationTv.setText(timeTotal);
                tipsSeekBar.setProgress(progress);
                // The bar's own time labels and the play and speed buttons hide while the popup
                // shows the preview time.
                ViewUtils.hideViews(timeTv, totalTimeTv, speedPlayTv, playIv);
                onProgressUpdated();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set first so incoming onProgressUpdate calls stop moving the thumb away from the
                // finger.
                seeking = true;
                // Auto-hide is cancelled for the whole drag and re-posted in onStopTrackingTouch.
                if (hideTask != null) {
                    TaskScheduler.removeMain(hideTask);
                }

                ViewUtils.showViews(playbackTipsLayout, seekbarTipsView);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (hideTask != null) {
                    TaskScheduler.postMainDelayed(hideTask, hideDelay);
                }
                if (callback != null) {
                    // progress * durationMs / 1000 gives milliseconds; for example 250 on a
                    // 600,000 ms video seeks to 150,000 ms. onResume follows, so playback resumes
                    // after every seek.
                    long progress = seekBar.getProgress();
                    callback.onSeekTo(progress * durationMs / 1000);
                    callback.onResume();
                }
                ViewUtils.hideViews(playbackTipsLayout, seekbarTipsView);
                ViewUtils.showViews(timeTv, totalTimeTv, speedPlayTv, playIv);
                onSeekFinished();
            }
        });
    }

    /**
     * The shift bar runs from 0 to 1000 and starts at 1000, which this class treats as the live
     * end. Progress p stands for (1000 - p) / 1000 of getShiftDuration() back from there.
     */
    private void initShiftSeekBar() {
        shiftSeekBar = findViewById(ViewIds.live_video_shift_seek_bar);
        shiftSeekBar.setMax(1000);
        shiftSeekBar.setProgress(1000);
        shiftSeekBar.setCanSeek(true);
        shiftSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (shiftDragging && playbackTipsLayout != null) {
                    String time, timeTotal;
                    // Only a shift window of exactly 3600 uses the hour format; every other value
                    // uses the hour-less one.
                    if (getShiftDuration() == 60 * 60) {
                        // Example: a window of 1800 with progress 250 shows 250 * 1800 / 1000 =
                        // 450 seconds.
                        time = TimeUtil.formatDuration(progress * getShiftDuration() / (shiftSeekBar.getMax()));
                        timeTotal = "/" + TimeUtil.formatDuration(getShiftDuration());
                        ((RelativeLayout.LayoutParams) tipsDurationTv.getLayoutParams()).leftMargin =
                                DensityUtils.dpToPx(getContext(), 15);
                    } else {
                        time = TimeUtil.formatDurationOmitHour(progress * getShiftDuration() / (shiftSeekBar.getMax()));
                        timeTotal = "/" + TimeUtil.formatDurationOmitHour(getShiftDuration());
                        ((RelativeLayout.LayoutParams) tipsDurationTv.getLayoutParams()).leftMargin =
                                DensityUtils.dpToPx(getContext(), 46);
                    }
                    tipsDurationTv.setText(time);
                    tipsTotalDurationTv.setText(timeTotal);
                    ViewUtils.hideViews(returnLiveTv, shiftPlayIv);
                    tipsSeekBar.setProgress(progress);
                    onProgressUpdated();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                shiftDragging = true;
                hideShiftGuide();
                ViewUtils.showViews(playbackTipsLayout, seekbarTipsView);
                if (hideTask != null) {
                    TaskScheduler.removeMain(hideTask);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                shiftDragging = false;
                if (hideTask != null) {
                    TaskScheduler.postMainDelayed(hideTask, hideDelay);
                }
                if (callback != null) {
                    // The callback gets the raw progress first, then either the live reset or a
                    // time offset.
                    callback.onResolutionSwitched(seekBar.getProgress());
                    // Releasing at the right end goes back to live through resetReturnLive, which
                    // also hides the return button.
                    if (seekBar.getProgress() == seekBar.getMax()) {
                        resetReturnLive();
                    } else {
                        // Offset = (max - progress) * window / max; with max 1000, progress 750
                        // and window 3600 this sends 900.
                        callback.onTimeChanged(((seekBar.getMax() - seekBar.getProgress()) * getShiftDuration() / seekBar.getMax()));
                        ViewUtils.showViews(returnLiveTv);
                        showReturnLive = true;
                    }
                }
                ViewUtils.hideViews(playbackTipsLayout, seekbarTipsView);
                ViewUtils.showViews(shiftPlayIv);
                // The final visibility of the return button follows the thumb position, whether or
                // not a callback exists.
                ViewUtils.setViewsVisibleOrGone(seekBar.getProgress() != seekBar.getMax(), returnLiveTv);
                onSeekFinished();
            }
        });
    }

    @Override
    protected void onInitViews(Context context) {
        super.onInitViews(context);
        // infoView is an inherited field; the retry button clicked below belongs to this failure
        // view.
        infoView = findViewById(ViewIds.live_ll_fail_course);
        findViewById(ViewIds.live_video_retry_course_tv).setOnClickListener(this);

        playIv = findViewById(ViewIds.live_iv_play);
        playIv.setOnClickListener(this);

        timeTv = findViewById(ViewIds.live_tv_time);
        totalTimeTv = findViewById(ViewIds.live_total_tv_time);

        speedPlayTv = findViewById(ViewIds.live_speed_play_tv);
        speedPlayTv.setOnClickListener(this);

        restoreScaleTv = findViewById(ViewIds.live_tv_restore_scale);
        restoreScaleTv.setOnClickListener(this);

        // The listeners set up here read views that are looked up further down. This works because
        // they only run when the bars change later.
        initProgressSeekBar();

        shiftPlayIv = findViewById(ViewIds.live_iv_shift_play);
        shiftPlayIv.setOnClickListener(this);

        returnLiveTv = findViewById(ViewIds.live_tv_return_live);
        returnLiveTv.setOnClickListener(this);

        shiftGuideTv = findViewById(ViewIds.live_video_shift_guide_tv);
        initShiftSeekBar();
        seekbarTipsView = findViewById(ViewIds.live_video_bg_seekbar_tips_view);

        playbackTipsLayout = findViewById(ViewIds.live_video_playback_tips_rl);
        tipsDurationTv = findViewById(ViewIds.live_video_tips_duration_tv);
        tipsTotalDurationTv = findViewById(ViewIds.live_video_tips_total_duration_tv);
        tipsSeekBar = findViewById(ViewIds.live_video_tips_seek_bar);
        tipsSeekBar.setMax(PROGRESS_MAX);

        // Created once here. Other methods null-check it because they can run before onInitViews.
        hideTask = new WeakControllerRunnable(this);

        initGestureDetector();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == ViewIds.live_iv_play) {
            if (callback != null) {
                // The action depends on the last reported state: 2 calls onResume, 1 or 3 calls
                // onPause, 4 or 5 calls onMuteChanged, and any other value does nothing.
                switch (playState2) {
                    case 2:
                        callback.onResume();
                        break;
                    case 1:
                    case 3:
                        callback.onPause();
                        break;
                    case 4:
                    case 5:
                        callback.onMuteChanged();
                        break;
                    default:
                        break;
                }
                // Runs whenever a callback exists, even when the state matched no case.
                refreshShiftControls();
            }
        } else if (viewId == ViewIds.live_video_retry_course_tv) {
            if (loadingListener != null) {
                loadingListener.onLoadingEnd();
            }
        } else if (viewId == ViewIds.live_tv_restore_scale) {
            if (callback != null) {
                callback.onPauseRequested();
            }
        } else if (viewId == ViewIds.live_tv_return_live) {
            if (callback != null) {
                // Returning to live resets the flag and button, reports the max progress, moves
                // the thumb to the end and restarts auto-hide.
                resetReturnLive();
                callback.onResolutionSwitched(shiftSeekBar.getMax());
                shiftSeekBar.setProgress(shiftSeekBar.getMax());
                onControlsRefresh();
            }
        } else if (viewId == ViewIds.live_iv_shift_play) {
            if (callback != null) {
                hideShiftGuide();
                onControlsRefresh();
                switch (playState2) {
                    case 2:
                        // onRetry receives whether the thumb is at the live end. The icon switches
                        // at once instead of waiting for onPlayStateChanged.
                        callback.onRetry(shiftSeekBar.getMax() == shiftSeekBar.getProgress());
                        shiftPlayIv.setImageResource(DrawableIds.live_video_ic_pause);
                        break;
                    case 1:
                    case 3:
                        // State 1 always pauses here. State 3 pauses only when the inherited
                        // suspended flag is false.
                        if (!suspended || playState2 == 1) {
                            // Same offset formula as onStopTrackingTouch; pausing off the live end
                            // also brings up the return button.
                            callback.onShiftPause(((shiftSeekBar.getMax() - shiftSeekBar.getProgress()) * getShiftDuration() / shiftSeekBar.getMax()));
                            ViewUtils.showViews(returnLiveTv);
                            showReturnLive = true;
                            shiftPlayIv.setImageResource(DrawableIds.live_video_ic_play);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (viewId == ViewIds.live_speed_play_tv) {
            if (callback != null) {
                callback.onSpeedClick();
                onControlsRefresh();
            }
        }
    }

    /**
     * Returns the shift window length from the callback, compared against 60 * 60 elsewhere. It is
     * 0 without a callback, and 0 makes onDurationChanged skip the shift bar.
     */
    protected long getShiftDuration() {
        if (callback != null) {
            return callback.getPlayerMode();
        }
        return 0;
    }

    /**
     * Removing before posting leaves one pending hide, so the hideDelay countdown restarts from
     * now.
     */
    @Override
    public void onControlsRefresh() {
        if (hideTask != null) {
            TaskScheduler.removeMain(hideTask);
            TaskScheduler.postMainDelayed(hideTask, hideDelay);
        }
    }

    /**
     * If the scale container was set before attaching, it is registered here; otherwise
     * setScaleVideoContainer does it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onControlsRefresh();
        attached = true;
        if (scaleLayout != null) {
            scaleLayout.addScaleListener(this);
        }
        SlideClearScreenManager.getInstance().addSlideListener(this);
    }

    /**
     * Pending hide and guide runnables are removed so they do not run after detach. hideShiftGuide
     * then hides the guide and stores false, so a guide interrupted by detach counts as shown.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hideTask != null) {
            TaskScheduler.removeMain(hideTask);
        }

        if (guideRunnable != null) {
            TaskScheduler.removeMain(guideRunnable);
            hideShiftGuide();
        }
        attached = false;
        if (scaleLayout != null) {
            scaleLayout.removeScaleListener(this);
        }
        SlideClearScreenManager.getInstance().removeSlideListener(this);
    }

    /**
     * Registers at once only when attached; otherwise onAttachedToWindow registers it later.
     */
    @Override
    public void setScaleVideoContainer(ScaleRelativeLayout mScaleVideoView) {
        this.scaleLayout = mScaleVideoView;
        if (attached && scaleLayout != null) {
            scaleLayout.addScaleListener(this);
        }
    }

    /**
     * Ignored during a drag so the thumb stays under the finger. Negative positions and durations
     * are clamped to 0.
     */
    @Override
    public void onProgressUpdate(long currentPosition, long duration) {
        if (seeking) {
            return;
        }
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        currentPositionMs = currentPosition;
        if (duration < 0) {
            duration = 0;
        }

        durationMs = duration;
        if (duration / 1000 >= hourSeconds) {
            timeTv.setText(TimeUtil.formatDuration(currentPosition / 1000));
        } else {
            timeTv.setText(TimeUtil.formatDurationOmitHour(currentPosition / 1000));
        }
        // The full-screen landscape subclass shows the total with a leading slash. The total
        // always uses the hour-less format.
        if (this instanceof CoursePlayerFullScreenLandscapeControllerComponent) {
            totalTimeTv.setText("/" + TimeUtil.formatDurationOmitHour(durationMs / 1000));
        } else {
            totalTimeTv.setText(TimeUtil.formatDurationOmitHour(durationMs / 1000));
        }

        // A zero duration gives 1, which puts the thumb at the end, unless the position is also 0,
        // which forces 0. Example: 30,000 of 120,000 ms is 0.25, so progress 250.
        float percent = durationMs > 0 ? (float) currentPositionMs / durationMs : 1;
        if (currentPositionMs == 0) {
            percent = 0;
        }
        // A position beyond the duration gives a percent above 1 and leaves the thumb where it
        // was.
        if (percent >= 0 && percent <= 1) {
            int progress = Math.round(percent * progressSeekBar.getMax());
            progressSeekBar.setProgress(progress);
        }

    }

    @Override
    public void onPlayStateChanged(int playbackState) {
        Logger.d(TAG, "updatePlayState=" + playbackState);
        switch (playbackState) {
            case 2:
            case 4:
            case 5:
                playIv.setImageResource(DrawableIds.live_video_ic_play);
                break;
            case 1:
            case 3:
                playIv.setImageResource(DrawableIds.live_video_ic_pause);
                break;
            default:
                break;
        }
        this.playState2 = playbackState;
        switch (playbackState) {
            case 1:
                shiftPlayIv.setImageResource(DrawableIds.live_video_ic_pause);
                break;
            case 5:
                // In state 5 with an available player, the shift controls and guide are hidden;
                // refreshShiftControls will not show them again while the state stays 5.
                if (isPlayerAvailable()) {
                    hideShiftGuide();
                    ViewUtils.hideViews(shiftPlayIv, shiftSeekBar, returnLiveTv);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onControlsStateChanged(boolean showing, boolean animate) {
        // Any change in the shown state of the controls dismisses the guide.
        hideShiftGuide();
    }

    @Override
    public void onControlsVisibilityChanged(boolean visible, boolean animate) {

    }

    /**
     * Places the thumb at 1000 - duration * 1000 / window. Example: window 3600 and duration 900
     * give 750. A duration longer than the window gives a negative value, clamped to 0.
     */
    @Override
    public void onDurationChanged(long duration) {
        super.onDurationChanged(duration);
        if (getShiftDuration() > 0) {
            // 时移进度条最右端（1000）为直播位置
            int currentProgress = (int) (1000 - duration * 1000 / getShiftDuration());
            if (currentProgress < 0) currentProgress = 0;
            // The bar and the callback are updated together or not at all.
            if (callback != null && shiftSeekBar != null) {
                shiftSeekBar.setProgress(currentProgress);
                callback.onResolutionSwitched(currentProgress);
            }

        }
    }

    /**
     * Stores the value in playerMode, which onPaused reads. Value 2 resets the shift bar to live
     * when the player is available and hides the main controls. Value 1 shows the progress
     * controls and hides the shift ones. Value 3 hides the main controls without the reset. Every
     * value is passed on to onSpeedChanged.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        playerMode = orientation;
        if (orientation == 2) {
            if (isPlayerAvailable()) {
                callback.onResolutionSwitched(shiftSeekBar.getMax());
                ViewUtils.hideViews(returnLiveTv);
                showReturnLive = false;
                shiftSeekBar.setProgress(shiftSeekBar.getMax());
            }
            app.ui.util.ViewUtils.setVisibilityAll(View.GONE, progressSeekBar, playIv, shiftLayout, timeTv, totalTimeTv, speedPlayTv);
        } else if (orientation == 1) {
            app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, progressSeekBar, shiftLayout, timeTv, totalTimeTv);
            app.ui.util.ViewUtils.setVisibilityAll(View.GONE, shiftSeekBar, shiftPlayIv, returnLiveTv);
            showReturnLive = false;

        } else if (orientation == 3) {
            app.ui.util.ViewUtils.setVisibilityAll(View.GONE, progressSeekBar, playIv, shiftLayout, timeTv, totalTimeTv, speedPlayTv);
        }
        if (callback != null) {
            callback.onSpeedChanged(orientation);
        }
    }

    @Override
    public void onPlaySpeedChanged(float scale) {
        if (speedPlayTv != null) {
            // At 1.0 the label text is shown. Any other speed shows as its float string plus "x",
            // for example 1.5 as "1.5x".
            speedPlayTv.setText(scale == 1.0f ? "倍速" : scale + "x");
        }
    }

    @Override
    public void onScaleChanged(float currentScale, float oldScale) {
        hideShiftGuide();
    }

    /**
     * The screen was cleared by a slide: the controls hide with the rest of the room's UI (taps are
     * ignored while cleared).
     */
    @Override
    public void onClearState(boolean alphaFadeOut, boolean fromUser) {
        // hideControls affects only the shift controls, and only when the player is available.
        hideControls();
    }

    @Override
    public void onInitState(boolean alphaFadeIn, boolean fromUser) {
    }

    @Override
    public void onSlideDelta(float dx, float dxRatio) {
    }

    /**
     * Becoming visible registers the scale listener again. Any other visibility unregisters it,
     * cancels the pending hide and runs it immediately, so the hide happens now rather than after
     * the delay.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (scaleLayout != null) {
                scaleLayout.addScaleListener(this);
            }
        } else {
            if (scaleLayout != null) {
                scaleLayout.removeScaleListener(this);
            }
            if (hideTask != null) {
                TaskScheduler.removeMain(hideTask);
                hideTask.run();
            }
        }
    }

    /**
     * Reported by the callback's canEnterFullScreen; false without a callback. Showing and hiding
     * of the shift controls depends on it.
     */
    protected boolean isPlayerAvailable() {
        if (callback != null) {
            return callback.canEnterFullScreen();
        }
        return false;
    }

    /**
     * Tells the callback through onReplayRequested, then hides the return button and clears its
     * flag so refreshShiftControls will not show it.
     */
    protected void resetReturnLive() {
        if (callback != null) {
            callback.onReplayRequested();
        }
        ViewUtils.hideViews(returnLiveTv);
        showReturnLive = false;
    }

    /**
     * Hides only the shift views and guide, and nothing when the player is unavailable.
     */
    @Override
    public void hideControls() {
        if (isPlayerAvailable()) {
            hideShiftGuide();
            ViewUtils.hideViews(shiftPlayIv, shiftSeekBar, returnLiveTv);
        }
    }

    public void setShiftPlayIvResource(Drawable drawable) {
        shiftPlayIv.setImageDrawable(drawable);
    }

    /**
     * The return button shows when the thumb is left of the end or playback is not playing.
     * Progress 1000 while playing hides it; progress 1000 while paused shows it.
     */
    public void updateShiftState(int progress, boolean isPlaying) {
        if (shiftSeekBar != null) {
            shiftSeekBar.setProgress(progress);
            showReturnLive =
                    progress < shiftSeekBar.getMax() || !isPlaying;
            ViewUtils.setViewsVisibleOrGone(progress < shiftSeekBar.getMax() || !isPlaying, returnLiveTv);
        }
        if (shiftPlayIv != null) {
            shiftPlayIv.setImageResource(isPlaying ? DrawableIds.live_video_ic_pause :
                    DrawableIds.live_video_ic_play);
        }
    }

    /**
     * Every touch goes to the detector. A down event cancels auto-hide, and up or cancel posts it
     * again, so the controls stay up while a finger is down.
     */
    @Override
    public void onDispatchTouch(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TaskScheduler.removeMain(hideTask);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            TaskScheduler.postMainDelayed(hideTask, hideDelay);
        }
    }

    protected void onSeekFinished() {

    }

    protected void onProgressUpdated() {

    }

    public Drawable getShiftPlayIvDrawable() {
        return shiftPlayIv.getDrawable();
    }

    /**
     * Shows the shift controls unless the state is 5 or the player is unavailable. The return
     * button appears only if flagged, and showShiftGuide decides for itself whether the guide
     * appears.
     */
    public void refreshShiftControls() {
        if (playState2 != 5 && isPlayerAvailable()) {
            ViewUtils.showViews(shiftPlayIv, shiftSeekBar);
            if (showReturnLive) {
                ViewUtils.showViews(returnLiveTv);
            }
            showShiftGuide();
        }
    }

    /**
     * Only sets the flag; the button follows at the next refreshShiftControls.
     */
    public void setShowReturnLiveTv(boolean show){
        showReturnLive = show;
    }

    public int getShiftProgress() {
        return shiftSeekBar.getProgress();
    }

    /**
     * Does not notify the callback. The listener's onProgressChanged fires but acts only during a
     * drag.
     */
    public void setShiftProgress(int progress) {
        shiftSeekBar.setProgress(progress);
    }

    public boolean isShowReturnLive() {
        return showReturnLive;
    }

    /**
     * A non-empty tipText replaces the default text. Otherwise the text depends on playerMode, and
     * the finish text is visible only when playerMode is neither 2 nor 3.
     */
    @Override
    public void onPaused() {
        super.onPaused();
        if (TextUtils.isEmpty(tipText)) {
            finishTextView.setText(playerMode != 2 && playerMode != 3 ? R.string.live_video_vod_finished : R.string.live_video_live_finished);
        } else {
            finishTextView.setText(tipText);
        }
        app.ui.util.ViewUtils.setVisibilityAll(playerMode != 2 &&
                playerMode != 3 ? View.VISIBLE : View.GONE, finishTextView);
        app.ui.util.ViewUtils.setVisibilityAll(View.GONE, loadingView, infoView, finishLayout, courseLoadingView);
    }

    @Override
    public void getAspectRatio() {
        // Posted to the main thread, so the visibility change runs after this call returns.
        TaskScheduler.postMain(this::updateViewVisibility);
    }

    private void updateViewVisibility() {
        // Loading views are shown and the finished, failure and info views are hidden.
        app.ui.util.ViewUtils.setVisibilityAll(VISIBLE, courseLoadingView, loadingLayout);
        app.ui.util.ViewUtils.setVisibilityAll(GONE, loadingView, finishTextView, infoView, finishLayout);
    }

}
