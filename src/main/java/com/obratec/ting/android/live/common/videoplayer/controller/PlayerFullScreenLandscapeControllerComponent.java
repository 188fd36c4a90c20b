/*
 * Full-screen landscape controller that toggles the top decoration on taps, auto-hides it after
 * hideDelay, and turns drags into brightness and volume changes shown in a progress layout.
 * Touches pass through onTouchEvent into a GestureDetector, whose callbacks drive
 * BrightnessVolumeGesture and the show and hide methods. ACTION_DOWN cancels the shared hideTask
 * and ACTION_UP re-posts it. View's own click handling then runs onRootClick, which reports the
 * last touch point to the callback. Attaching to a window starts the hide countdown and detaching
 * cancels it.
 */
package com.obratec.ting.android.live.common.videoplayer.controller;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.videoplayer.view.VolumeBrightnessProgressLayout;

import app.async.TaskScheduler;
import ui.gesture.BrightnessVolumeGesture;
import app.resources2.DrawableIds;
import app.resources2.ViewIds;

public class PlayerFullScreenLandscapeControllerComponent extends BaseControllerComponent implements PlayerControllerView {

    private boolean controlsVisible;
    /**
     * Posted after hideDelay on touch-up, attach, double tap, refresh and show-by-tap; most of
     * these sites remove it first, so the countdown restarts instead of stacking.
     */
    private WeakControllerRunnable hideTask;
    private GestureDetector gestureDetector;
    private BrightnessVolumeGesture gestureController;
    /**
     * The last ACTION_DOWN point in this view's coordinates, reported by onRootClick.
     */
    private final PointF touchPoint = new PointF();
    private VolumeBrightnessProgressLayout volumeBrightnessLayout;
    private View topView;
    private View bottomView;

    public PlayerFullScreenLandscapeControllerComponent(Context context) {
        this(context, null);
    }

    public PlayerFullScreenLandscapeControllerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerFullScreenLandscapeControllerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitViews(Context context) {
        super.onInitViews(context);
        volumeBrightnessLayout = findViewById(ViewIds.live_layout_volume_brightness);
        topView = findViewById(ViewIds.live_bg_top_view);
        bottomView = findViewById(ViewIds.livePlayerBottomView);
        loadingLayout.setVisibility(View.GONE);
        // Assigned here rather than by a field initializer, because this method runs inside the
        // base constructor.
        hideTask = new WeakControllerRunnable(this);
        setupClickListener();
        setupGestureDetector();
        setupBrightnessVolume(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_layout_player_controller_fullscreen;
    }

    @Override
    public ViewGroup getLayoutRootView() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The auto-hide countdown starts again each time the view is attached.
        if (hideTask != null) {
            TaskScheduler.removeMain(hideTask);
            TaskScheduler.postMainDelayed(hideTask, hideDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending hide so it cannot run after the view has left the window.
        if (hideTask != null) {
            TaskScheduler.removeMain(hideTask);
        }
    }

    private void setupClickListener() {
        setOnClickListener(this::onRootClick);
    }

    private void setupGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Each gesture begins by passing the current view width to the brightness and
                // volume helper.
                gestureController.beginGesture(getWidth());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showControls();
                if (hideTask != null) {
                    TaskScheduler.removeMain(hideTask);
                    TaskScheduler.postMainDelayed(hideTask, hideDelay);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scrolls with a missing start or end event are ignored and not consumed.
                if (e1 == null || e2 == null) {
                    return false;
                }
                // The progress layout's height is passed along with both events and the scroll
                // distances.
                gestureController.onScroll(volumeBrightnessLayout.getHeight(), e1, e2, distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Called only after the double-tap timeout, so a double tap shows the controls
                // instead of toggling them twice.
                toggleControls();
                return true;
            }
        }, TaskScheduler.mainHandler());
        // With long press disabled, holding a finger still before dragging still produces scroll
        // events.
        gestureDetector.setIsLongpressEnabled(false);
    }

    private void onRootClick(View v) {
        if (callback != null) {
            // Coordinates are local to this view and the flag is false, whereas the windowed
            // controller adds its screen offset and passes true.
            callback.onGestureScroll(touchPoint.x, touchPoint.y, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // The detector sees every event first; its result is ignored, so View's click handling
            // still runs below.
            gestureDetector.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A finger down cancels the auto-hide, and lifting it restarts the full hideDelay.
            TaskScheduler.removeMain(hideTask);
            touchPoint.set(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            TaskScheduler.postMainDelayed(hideTask, hideDelay);
        }
        // super.onTouchEvent performs the click that reaches onRootClick.
        return super.onTouchEvent(event);
    }

    @Override
    public void setVideoDecorationVisibilty(int visibility) {
        if (topView != null) {
            topView.setVisibility(visibility);
        }
        if (bottomView != null) {
            bottomView.setVisibility(visibility);
        }
    }

    @Override
    public void onControlsRefresh() {
        if (hideTask != null) {
            TaskScheduler.removeMain(hideTask);
            TaskScheduler.postMainDelayed(hideTask, hideDelay);
        }
    }

    private void setupBrightnessVolume(Context context) {
        gestureController = new BrightnessVolumeGesture(context);
        gestureController.setListener(new BrightnessVolumeGesture.GestureListener() {
            @Override
            public void onBrightnessChanged(float brightness) {
                volumeBrightnessLayout.setImageResource(DrawableIds.live_video_ic_brightness);
                // Brightness is scaled by 100, so 0.42 shows as 42; volume is only truncated to an
                // int.
                volumeBrightnessLayout.setProgress((int) (brightness * 100.0f));
                volumeBrightnessLayout.show();
            }

            @Override
            public void onVolumeChanged(float volume) {
                volumeBrightnessLayout.setImageResource(DrawableIds.live_video_ic_volume);
                volumeBrightnessLayout.setProgress((int) volume);
                volumeBrightnessLayout.show();
            }
        });
    }

    /**
     * Showing notifies onControlsUpdated and hiding notifies onLockStateChanged(false); in both
     * cases only topView changes visibility.
     */
    public void showControls() {
        controlsVisible = true;
        if (loadingListener != null) {
            loadingListener.onControlsUpdated();
        }
        topView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideControls() {
        controlsVisible = false;
        if (loadingListener != null) {
            loadingListener.onLockStateChanged(false);
        }
        topView.setVisibility(View.GONE);
    }

    private void toggleControls() {
        // Hiding by tap does not cancel a pending hideTask.
        if (controlsVisible) {
            hideControls();
        } else {
            showControls();
            if (hideTask != null) {
                TaskScheduler.removeMain(hideTask);
                TaskScheduler.postMainDelayed(hideTask, hideDelay);
            }
        }
    }

}
