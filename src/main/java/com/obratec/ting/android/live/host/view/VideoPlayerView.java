/*
 * Hosts one live or replay video surface inside a pinch-zoom container and lays a window
 * controller and a full-screen controller over it. User actions from either controller go through
 * one PlayerActionCallback to the shared LiveVideoPlayerManager singleton or to the host's
 * LivePlayerViewCallback. Player events come back through the LiveVideoCallback methods, and each
 * event is passed on to both controllers. The player state is mirrored into playState on the main
 * thread, and playMode is read from and written back to the manager, so views sharing that manager
 * stay in step. init registers this view as a manager callback and reset unregisters it;
 * setVideoPath or initInfoAndShow must run before events can match videoPath.
 */
package com.obratec.ting.android.live.host.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView;
import com.obratec.ting.android.live.common.lib.manager.anim.play.AnimPlayQueueManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerControlListener;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerActionCallback;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerControllerView;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerFullScreenLandscapeControllerComponent;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerWindowLandscapeControllerComponent;
import com.obratec.ting.android.live.common.videoplayer.controller.course.BaseCourseControllerComponent;
import com.obratec.ting.android.live.common.videoplayer.controller.course.CoursePlayerFullScreenLandscapeControllerComponent;
import com.obratec.ting.android.live.common.videoplayer.controller.course.CoursePlayerWindowPortraitControllerComponent;
import com.obratec.ting.android.live.common.view.ScaleRelativeLayout;
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.async.TaskScheduler;
import app.live.player2.LiveVideoPlayerManager;
import app.livelog.LiveLogger;
import app.ui.util.ViewUtils;

import java.lang.reflect.Constructor;

import com.obratec.live.R;

import live.preload.PreloadPlayerManager2;

import app.live.callback.LiveVideoCallback;

import display.orientation.ResolutionRatio;

/**
 * 视频播放器控制器
 *
 */
public class VideoPlayerView extends FrameLayout implements PlayerControlListener.ControlStateListener, LiveVideoCallback {

    private static final String TAG = "VideoPlayerView";

    /**
     * Last played time reported by onProgress or onPlayFinished; onPrepared seeks back to it when
     * a retry is pending.
     */
    private long lastPlayPosition;

    /**
     * One of the PLAY_MODE_* or HORIZONTAL_FULL_SCREEN values, starting as window mode;
     * applyPlayMode and checkAndPlay reload it from the manager before using it.
     */
    private int playMode = 1;

    /**
     * Mirror of the manager's play state, one of the PLAY_STATE_* constants; postPlayStateUpdate
     * and initInfoAndShow are the only writers.
     */
    private int playState = PLAY_STATE_IDLE;

    /**
     * Type passed to the manager with the URL. Replay and retry paths use 2, time-shift URLs use
     * 3, and type 2 selects the restart-instead-of-resume branches in onResume, onLoadingEnd and
     * onBufferingStart.
     */
    private int playType;

    private LiveVideoPlayerManager mLivePlayerManager;

    private XmPlayerVideoView playerView; // 播放器

    private String videoPath;

    /**
     * Once true, checkAndPlay does nothing and buffering on type 2 stops playback.
     */
    private boolean liveFinished = false;

    /**
     * True between onBufferingStart and onBufferingStop; allowScaleTouch and setLiveFinish read
     * it.
     */
    private boolean mIsBuffering = false;

    /**
     * Set by onLoadingEnd when a non-type-2 source is reloaded, so the next onPrepared seeks to
     * lastPlayPosition instead of notifying the host.
     */
    private boolean mIsRetry = false;

    /**
     * Whether the window controller's root view is a child of this view, as opposed to being
     * placed elsewhere; mode switches only remove or re-add it when this is true.
     */
    private boolean controllerAddedToRoot = false;

    /**
     * Set by the first matching onPlayStart and cleared on retry and reset; while buffering,
     * pinch-zoom is allowed only if rendering had already started.
     */
    private boolean renderStarted = false;

    /**
     * False until the first onRenderReady after a release or view change; only later render-ready
     * callbacks tell the manager the view changed.
     */
    private boolean renderReady = false;

    /**
     * Offset appended to the time-shift URL as "?offset=" and reported to the host through
     * onPlayOffsetChanged.
     */
    private long playOffset; // 视频播放进度偏移量;

    private int bizType;

    /**
     * Parent-typed MATCH_PARENT params applied on entering full screen; built reflectively in
     * setupLayoutParams or supplied by the host.
     */
    private ViewGroup.LayoutParams mFullScreenLayoutParams;

    private FrameLayout.LayoutParams mWindowFrameParams; // 放入父容器所需要的 layout params

    private FrameLayout.LayoutParams mFullScreenFrameParams;

    /**
     * Params the view had in window mode, captured after the view is added to a parent and
     * restored on leaving full screen.
     */
    private ViewGroup.LayoutParams mWindowLayoutParams;

    private PlayerControllerView windowController;

    private PlayerControllerView extraController;

    private PlayerControllerView fullScreenController;

    private LivePlayerViewCallback playerViewCallback;

    private boolean payLive = false;

    private boolean haveAuth = false;

    private ViewGroup topContainer;

    private ViewGroup bottomContainer;

    /**
     * Wall-clock millis at which a seek began, or 0 when none is pending; onLiveStateChanged turns
     * it into an offset and clears it.
     */
    private long seekStartTime;

    /**
     * Time of the last alpha restore in onRenderReady, used to throttle it.
     */
    private long lastSurfaceTime;

    /**
     * Tracks the surface callbacks; onPlayStart only binds the view while this is true.
     */
    private boolean surfaceReady;

    private ScaleRelativeLayout scaleLayout;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Pushes the type to both controllers; pinch-zoom gestures are enabled only for type 10000,
     * although onLockChanged can enable them later for any type.
     */
    public void setBizType(int bizType) {
        this.bizType = bizType;
        if (windowController != null) {
            windowController.setBizType(bizType);
        }
        if (fullScreenController != null) {
            fullScreenController.setBizType(bizType);
        }
        if (scaleLayout != null) {
            scaleLayout.setGestureEnabled(this.bizType == 10000);
        }
    }

    private void init(Context context) {
        // Kept separately because applyOrientation and setFullScreenUi cast it to Activity.
        this.context = context;


        // Two separate MATCH_PARENT params objects, used when adding the window and full-screen
        // controller roots to this view.
        mWindowFrameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mFullScreenFrameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // Default controllers; setController and setVideoPlayerFullScreenController replace them
        // and copy over the current state.
        windowController = new PlayerWindowLandscapeControllerComponent(getContext());
        fullScreenController = new PlayerFullScreenLandscapeControllerComponent(getContext());


        fullScreenController.setCallback(playerActionCallback);
        windowController.setCallback(playerActionCallback);
        fullScreenController.setLoadingComponentListener(this);
        windowController.setLoadingComponentListener(this);


        mLivePlayerManager = LiveVideoPlayerManager.getInstance();


        // The zoom container holds the video surface so that scaling the container scales the
        // picture while controllers stay unscaled above it.
        scaleLayout=new ScaleRelativeLayout(this.context);
        scaleLayout.setScaleChangedListener(new ScaleRelativeLayout.OnScaleChangeListener() {
            @Override
            public void onScaleChanged(float scale) {
                if (windowController != null) {
                    windowController.onScaleChanged(scale);
                }

                if (fullScreenController != null) {
                    fullScreenController.onScaleChanged(scale);
                }

                // The scale is also published through the manager's speed LiveData;
                // resetScaleIfZoomed later resets zoom when the manager's getSpeed() is above 1.
                LiveVideoPlayerManager.getInstance().getSpeedLiveData().setValue(scale);

            }


            @Override
            public boolean allowScaleTouch() {
                // Zoom is allowed only when no animation is busy, the host agrees, and the video
                // is playing, is buffering after rendering began, is paused, or live playback is
                // active.
                return !AnimPlayQueueManager.isAnyBusy()
                        && (isPlaying() || ((mIsBuffering && renderStarted) || playState == PLAY_STATE_PAUSE || LiveVideoPlayerManager.getInstance().isLivePlaybackActive()))
                        && playerViewCallback != null && playerViewCallback.allowScaleTouch();
            }
        });
        windowController.setScaleVideoContainer(scaleLayout);
        fullScreenController.setScaleVideoContainer(scaleLayout);
        // Gestures stay off until setBizType or an unlock turns them on.
        scaleLayout.setGestureEnabled(false);
        // Index 0 keeps the zoom container below any controller root views added later with
        // addView.
        addView(scaleLayout, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        playerView = new XmPlayerVideoView(context);
        Logger.i(TAG, "addVideoView   init success");
        // Index 0 inside the container keeps the video beneath anything else the container draws.
        scaleLayout.addView(playerView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        playerView.setSurfaceCallback(new XmPlayerVideoView.SurfaceCallback() {
            @Override
            public void onRenderReady() {
                //渲染完成后防止由于某种原因调用多次
                if (System.currentTimeMillis() - lastSurfaceTime > 3 * 1000) {
                    lastSurfaceTime = System.currentTimeMillis();
                    if (playerView != null && playerView.getAlpha() == 0) {
                        playerView.setAlpha(1);
                    }
                }
                if (playerView != null && playerView.getVisibility() == View.GONE) {
                    playerView.setVisibility(View.VISIBLE);

                }
                // The first callback after a release only sets renderReady; later ones tell the
                // manager the view changed, except during preloading.
                if (!PreloadPlayerManager2.getInstance().isPreloading()) {

                    if (renderReady) {
                        mLivePlayerManager.notifyPlayerViewChanged(playerView);
                    }

                }
                renderReady = true;
            }

            @Override
            public void onSurfaceReady(Surface surface) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("devuser--preload", "  videoplayerview--onSurfaceReady" + "   mCurrentPlayState=" + playState);
                surfaceReady = true;
                // The preload manager is told whether a surface exists so it knows whether it can
                // render a preloaded stream.
                PreloadPlayerManager2.getInstance().setSurfaceAvailable(true);

                // The manager renders into this view only while its surface exists;
                // onSurfaceDestroyed unbinds it.
                mLivePlayerManager.bindPlayerView(playerView);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("devuser--micpk", "  videoplayerview--onSurfaceChanged:width=" + width + "   height=" + height);
            }

            @Override
            public void onSurfaceDestroyed() {
                LiveCommonUtils2.LiveLog.logInfoWithTag("devuser--preload", "  videoplayerview--onSurfaceDestroyed:" + playerView.toString());
                surfaceReady = false;
                PreloadPlayerManager2.getInstance().setSurfaceAvailable(false);

                mLivePlayerManager.removePlayerView(playerView);
            }
        });


        mLivePlayerManager.addCallback(this);


        // Layout params can only be read after the view has a parent, so the capture is deferred.
        setupLayoutParams();
    }

    /**
     * 初始化视频布局样式
     */
    private void setupLayoutParams() {
        // Runs after the current message, by which time a parent has normally assigned layout
        // params; the window params are captured only while in window mode.
        post(new Runnable() {
            @Override
            public void run() {
                if (playMode == PLAY_MODE_WINDOW) {
                    VideoPlayerView.this.mWindowLayoutParams = getLayoutParams();
                }

                if (mFullScreenLayoutParams == null) {
                    try {
                        // Uses the parent's own params class through its (int, int) constructor,
                        // so setLayoutParams in full screen receives the type the parent expects.
                        // If this fails, the field stays null and applyPlayMode will not enter
                        // full screen.
                        Class s = getLayoutParams().getClass();
                        Constructor s_c = s.getDeclaredConstructor(int.class, int.class);
                        mFullScreenLayoutParams = (ViewGroup.LayoutParams) s_c.newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private Context context;

    /**
     * 指示底层 view 的播放模式
     */
    private static final int PLAY_MODE_WINDOW = 1, PLAY_MODE_FULL_SCREEN = 2, HORIZONTAL_FULL_SCREEN = 3;

    /**
     * 根据控制器点击事件调用对应方法
     */
    private final PlayerActionCallback playerActionCallback = new PlayerActionCallback() {
        // Every controller gets this same callback, so actions from the window, full-screen and
        // extra controllers are handled identically.
        @Override
        public void onPause() {
            mLivePlayerManager.pause();
        }

        @Override
        public void onResume() {

            // Type 2 sources are reloaded through onLoadingEnd instead of resuming the existing
            // player.
            if (playType == 2) {
                onLoadingEnd();
            } else {
                mLivePlayerManager.resume();
            }
        }


        @Override
        public int getPlayerMode() {
            if (playerViewCallback != null) {
                return playerViewCallback.getPlayerMode();
            }

            // Without a host callback, falls back to the interface's default mode.
            return PlayerActionCallback.super.getPlayerMode();
        }

        @Override
        public void onResolutionSwitched(int ratio) {
            if (playerViewCallback != null) {
                playerViewCallback.onResolutionSwitched(ratio);
            }
        }

        @Override
        public void onControlsShow() {
            if (playerViewCallback != null) {
                playerViewCallback.onControlsShow();
            }
        }

        @Override
        public void onControlsHide() {

            if (playerViewCallback != null) {
                playerViewCallback.onControlsHide();
            }
        }

        @Override
        public void onRetry() {
            if (playerViewCallback != null) {
                playerViewCallback.onRetry();
            }
        }

        @Override
        public void onControlsVisibilityChanged(boolean isShowing) {
            if (playerViewCallback != null) {
                playerViewCallback.onControlsVisibilityChanged(isShowing);
            }
        }

        @Override
        public void onGestureScroll(float xChange, float yChange, boolean isScrollDown) {
            if (playerViewCallback != null) {
                playerViewCallback.onGestureScroll(xChange, yChange, isScrollDown);
            }
        }


        @Override
        public void onLockChanged(boolean isLocked) {
            if (playerViewCallback != null) {
                playerViewCallback.onLockChanged(isLocked);
            }
            // Unlocking re-enables pinch-zoom whatever the biz type is, and locking always
            // disables it.
            if (scaleLayout != null) {
                scaleLayout.setGestureEnabled(!isLocked);
            }
        }

        @Override
        public void onSizeChanged(int width, int height) {

        }

        @Override
        public void onSpeedChanged(int speed) {
            if (playerViewCallback != null) {
                playerViewCallback.onSpeedChanged(speed);
            }
        }

        @Override
        public void onStopRequested() {
            stopPlayback();
        }

        @Override
        public void onMuteChanged() {
            // Reloads the current path, type and resolution; setVideoPath decides whether playback
            // actually restarts.
            setVideoPath(videoPath, playType, resolutionRatio);
        }

        @Override
        public void onPauseRequested() {
            resetScaleIfZoomed();
        }

        @Override
        public boolean isPlaybackBlocked() {
            // Playback is reported as blocked exactly when the host flagged the room as a paid
            // live.
            return payLive;
        }

        @Override
        public void onTimeChanged(long time) {
            if (playerViewCallback != null) {
                // Ignored without a host callback. Both players are released before a new
                // time-shift URL is played; for example, base "u" and time 120 give "u?offset=120"
                // with type 3.
                playOffset = time;
                LiveMediaPlayerManager.getInstance().release2();
                release();

                String playUrl = playerViewCallback.getTimeShiftUrl() + "?offset=" + time;
                playerViewCallback.onPlayOffsetChanged(playOffset);
                setVideoPath(playUrl, 3, resolutionRatio);
            }
        }

        @Override
        public void onSeekRequested(long seekValue) {
            // The seek start time is recorded and playback paused; onLiveStateChanged later adds
            // the elapsed seconds to the offset.
            seekStartTime = System.currentTimeMillis();
            applyPlaybackState();
        }

        @Override
        public void onSeekTo(long seekValue) {
            // Seeks the shared manager directly.
            mLivePlayerManager.seekTo(seekValue);
        }

        @Override
        public void onUnfoldRequested() {
            if (playerViewCallback != null) {
                playerViewCallback.onUnfoldRequested();
            }
        }

        @Override
        public void onFoldRequested() {
            if (playerViewCallback != null) {
                playerViewCallback.onFoldRequested();
            }
        }

        @Override
        public void onModeSwitch(int mode, int orientation) {
            // A non-negative orientation is used as given; a negative one picks a default for the
            // mode.
            if (orientation >= 0) {
                applyPlayMode(mode, orientation);
            } else if (mode == PLAY_MODE_WINDOW || mode == HORIZONTAL_FULL_SCREEN) {
                applyPlayMode(mode, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (mode == PLAY_MODE_FULL_SCREEN) {
                // For full screen, a landscape or reverse-landscape orientation already stored in
                // the manager is kept; any other value becomes landscape. For example, 8 (reverse
                // landscape) stays 8, while portrait becomes landscape.
                int videoOrientation = LiveVideoPlayerManager.getInstance().getOrientation();
                if (videoOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || videoOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    applyPlayMode(mode, videoOrientation);
                } else {
                    applyPlayMode(mode, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }

        @Override
        public void onReplayRequested() {
            if (playerViewCallback != null) {
                // Ignored without a host callback; a replay restarts from offset 0 with the host's
                // replay URL as type 2.
                playOffset = 0;
                playerViewCallback.onPlayOffsetChanged(playOffset);
                release();
                setVideoPath(playerViewCallback.getReplayUrl(), 2, resolutionRatio);
            }
        }


        @Override
        public boolean canEnterFullScreen() {
            if (playerViewCallback != null) {
                // Full screen needs both host approval and haveAuth.
                return playerViewCallback.canEnterFullScreen() && haveAuth;
            }
            return PlayerActionCallback.super.canEnterFullScreen();
        }

        @Override
        public boolean canShowFullScreen() {
            return haveAuth;
        }

        @Override
        public void onLiveStateChanged(boolean isLive) {
            if (playerViewCallback != null) {
                LiveMediaPlayerManager.getInstance().release2();
                release();
                String playUrl = playerViewCallback.getTimeShiftUrl();
                // The offset is 0 unless a seek is pending. When one is pending, the live case
                // uses the elapsed seconds alone; otherwise the elapsed seconds are added to
                // playOffset. For example, 10 s elapsed with playOffset 300 gives 310 when not
                // live and 10 when live.
                long offset = 0;
                if (seekStartTime > 0) {
                    if (isLive) {
                        offset = (System.currentTimeMillis() - seekStartTime) / 1000L;
                    } else {
                        offset = playOffset + (System.currentTimeMillis() - seekStartTime) / 1000L;
                    }
                }
                // Clearing the start time means a later state change without a new seek restarts
                // at offset 0.
                seekStartTime = 0;
                playUrl = playUrl + "?offset=" + offset;
                playOffset = offset;
                playerViewCallback.onPlayOffsetChanged(playOffset);
                setVideoPath(playUrl, 3, resolutionRatio);
                // Both controllers receive the new offset so their time-shift progress matches the
                // URL.
                if (windowController != null) {
                    windowController.onDurationChanged(offset);
                }
                if (fullScreenController != null) {
                    fullScreenController.onDurationChanged(offset);
                }
            }
        }
    };

    public void setHaveAuth(boolean haveAuth) {
        this.haveAuth = haveAuth;
    }

    /**
     * 切换模式，联动播放。
     *
     * @param mode 模式（ {@link #PLAY_MODE_WINDOW} 或 {@link #PLAY_MODE_FULL_SCREEN}）
     */
    public void switchMode(int mode) {
        // Only window and full-screen modes are handled; any other value does nothing.
        if (mode == PLAY_MODE_WINDOW) {
            requestMode(PLAY_MODE_WINDOW, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mode == PLAY_MODE_FULL_SCREEN) {
            requestMode(PLAY_MODE_FULL_SCREEN, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 应用视频播放的模式，联动播放。
     *
     * @param mode        模式（ {@link #PLAY_MODE_WINDOW}或 {@link #PLAY_MODE_FULL_SCREEN}）
     * @param orientation 屏幕方向。 @see android.content.pm.ActivityInfo#screenOrientation
     */
    public void requestMode(int mode, int orientation) {
        switch (mode) {
            case PLAY_MODE_WINDOW:
            case PLAY_MODE_FULL_SCREEN:
                if (playerActionCallback != null) {
                    playerActionCallback.onModeSwitch(mode, orientation);
                }
                break;

            // Horizontal full screen notifies the host first, then switches with portrait
            // orientation, since the screen itself stays portrait.
            case HORIZONTAL_FULL_SCREEN:
                if (playerViewCallback != null) {
                    playerViewCallback.onSwitchToHorizontal();
                }
                if (playerActionCallback != null) {
                    playerActionCallback.onModeSwitch(HORIZONTAL_FULL_SCREEN, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
        }
    }


    public void switchToWindow() {
        playerActionCallback.onModeSwitch(PLAY_MODE_WINDOW, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * Public entry for mode changes; controllers reach it through onModeSwitch.
     */
    public void applyPlayMode(int playMode, int orientation) {
        if (null == playerView) {
            return;
        }

        // The shared manager holds the current mode, so it is reloaded here; a request matching
        // both its mode and its orientation does nothing.
        this.playMode = mLivePlayerManager.getPlayMode();
        if (this.playMode == playMode && orientation == mLivePlayerManager.getOrientation()) {
            return;
        }

        // System UI and background follow the requested mode before any layout work.
        if (playMode == PLAY_MODE_FULL_SCREEN) {
            setFullScreenUi(true);
            setBackgroundColor(context.getResources().getColor(R.color.live_black));
        } else {
            setFullScreenUi(false);
            setBackgroundColor(context.getResources().getColor(com.obratec.ting.android.host.R.color.host_color_translucent_00ffffff));
        }
        if (playMode == PLAY_MODE_FULL_SCREEN) {
            // The surface is rebound to the manager whenever full screen is requested.
            mLivePlayerManager.bindPlayerView(playerView);
            // Already full screen: only the orientation changes, and controllers and layout stay
            // as they are.
            if (this.playMode == PLAY_MODE_FULL_SCREEN) {
                applyOrientation(orientation);
            } else {
                // Without full-screen params the switch stops here, and the manager's mode is not
                // updated.
                if (mFullScreenLayoutParams == null) {
                    return;
                }

                if (controllerAddedToRoot) {
                    removeView(windowController.getLayoutRootView());
                }

                this.applyOrientation(orientation);

                // Time-shift progress, the return-to-live flag and the play icon are copied when
                // both controllers are course controllers, so the full-screen controller continues
                // where the window one left off.
                if (fullScreenController instanceof BaseCourseControllerComponent && windowController instanceof BaseCourseControllerComponent) {
                    ((BaseCourseControllerComponent) fullScreenController).setShiftProgress(((BaseCourseControllerComponent) windowController).getShiftProgress());
                    ((BaseCourseControllerComponent) fullScreenController).setShowReturnLiveTv(((BaseCourseControllerComponent) windowController).isShowReturnLive());
                    ((BaseCourseControllerComponent) fullScreenController).setShiftPlayIvResource(((BaseCourseControllerComponent) windowController).getShiftPlayIvDrawable());
                }
                // Every time this class adds a controller root, onDetached is called first.
                fullScreenController.onDetached();
                addView(fullScreenController.getLayoutRootView(), mFullScreenFrameParams);
                setLayoutParams(mFullScreenLayoutParams);

                if (playerViewCallback != null) {
                    playerViewCallback.onEnterFullScreen();
                }
            }
        } else if (playMode == PLAY_MODE_WINDOW) {
            // Window mode: the surface is rebound, and the layout is restored only when leaving
            // full screen.
            mLivePlayerManager.bindPlayerView(playerView);
            if (this.playMode == PLAY_MODE_FULL_SCREEN) {
                // Without captured window params the switch stops here, leaving the manager's mode
                // unchanged.
                if (mWindowLayoutParams == null) {
                    return;
                }
                // Host-supplied top and bottom containers are taken out of a course full-screen
                // controller before its root is removed.
                if (topContainer != null && fullScreenController != null && fullScreenController instanceof CoursePlayerFullScreenLandscapeControllerComponent) {
                    ((CoursePlayerFullScreenLandscapeControllerComponent) fullScreenController).removeTopContainer();
                }
                if (bottomContainer != null && fullScreenController != null && fullScreenController instanceof CoursePlayerFullScreenLandscapeControllerComponent) {
                    ((CoursePlayerFullScreenLandscapeControllerComponent) fullScreenController).removeBottomContainer();
                }
                if (fullScreenController != null) {
                    removeView(fullScreenController.getLayoutRootView());
                }
                if (fullScreenController instanceof BaseCourseControllerComponent && windowController instanceof BaseCourseControllerComponent) {
                    ((BaseCourseControllerComponent) windowController).setShiftProgress(((BaseCourseControllerComponent) fullScreenController).getShiftProgress());
                    ((BaseCourseControllerComponent) windowController).setShowReturnLiveTv(((BaseCourseControllerComponent) fullScreenController).isShowReturnLive());
                    ((BaseCourseControllerComponent) windowController).setShiftPlayIvResource(((BaseCourseControllerComponent) fullScreenController).getShiftPlayIvDrawable());
                }
                // The window root is re-added only if it belongs to this view rather than
                // elsewhere.
                if (controllerAddedToRoot) {
                    windowController.onDetached();
                    addView(windowController.getLayoutRootView(), mWindowFrameParams);
                }
                setLayoutParams(mWindowLayoutParams);
                this.applyOrientation(orientation);
                if (playerViewCallback != null) {
                    playerViewCallback.onExitFullScreen();
                }
            }
        }
        // Reached for modes 1, 2 and 3. For mode 3 only the UI flags and background change before
        // the mode and orientation are stored in the manager.
        this.playMode = playMode;
        mLivePlayerManager.setPlayMode(playMode);
        mLivePlayerManager.setOrientation(orientation);
    }

    private void setFullScreenUi(boolean isFullScreen) {
        // Only an Activity context has a window to change; other contexts are left alone.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = ((Activity) getContext());
        if (isFullScreen) {
            // 设置全屏的相关属性，获取当前的window对象及decorView
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            // From API 28, full screen lets content extend into the short-edge display cutout, and
            // window mode restores the default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            }
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                activity.getWindow().setAttributes(lp);
            }

        }
    }

    public int getCurrentPlayMode() {
        return playMode;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public int getCurrentPlayType() {
        return playType;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void applyOrientation(int orientation) {
        final Context context = this.context;
        if (context instanceof Activity) {
            // Only the four listed orientations are applied, with reverse portrait mapped to plain
            // portrait; any other value, and any non-Activity context, is ignored.
            switch (orientation) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                    ((Activity) context).setRequestedOrientation(orientation);
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
        }
    }

    /**
     * 设置全屏的layoutParams
     */
    public void setFullScreenLayoutParams(ViewGroup.LayoutParams layoutParams) {
        mFullScreenLayoutParams = layoutParams;
    }

    /**
     * Attaches this view to the manager's playback for the given source without calling
     * startPlayback, then syncs playState and both controllers from the manager.
     */
    public void initInfoAndShow(String videoSrc, int type, ResolutionRatio resolutionRatio) {
        LiveCommonUtils2.LiveLog.logInfoWithTag("devuser--micpk", "initInfoAndShow");
        setVisibility(VISIBLE);
        videoPath = videoSrc;
        playType = type;
        this.resolutionRatio = resolutionRatio;
        ViewUtils.setVisibilityAll(VISIBLE, playerView);
        // With an empty source only the fields and visibility are updated.
        if (playerView != null && !TextUtils.isEmpty(videoSrc)) {
            mLivePlayerManager.setPlayerView(playerView, videoSrc, type, resolutionRatio);
        }
        // The manager's state is written directly here, not posted, so playState is current as
        // soon as this returns.
        playState = LiveVideoPlayerManager.getInstance().getPlayState();
        if (windowController != null) {
            windowController.onPlayStateChanged(LiveVideoPlayerManager.getInstance().getPlayState());
        }
        if (fullScreenController != null) {
            fullScreenController.onPlayStateChanged(LiveVideoPlayerManager.getInstance().getPlayState());
        }
    }

    public void setVideoPath(String videoSrc, int type, ResolutionRatio resolutionRatio) {
        Logger.i(TAG, "setVideoPath:" + videoSrc + "   playType:" + type);
        setVisibility(VISIBLE);
        boolean showLoading;
        // Loading shows only on the first call, and only if that path is non-null and differs from
        // videoPath. For example, a first call with "a" while videoPath is null shows loading;
        // every later call does not, because the flag is cleared below.
        if (videoSrc != null && !videoSrc.equals(this.videoPath) && firstSetPath) {
            showLoading = true;
        } else {
            showLoading = false;
        }
        firstSetPath = false;

        videoPath = videoSrc;
        playType = type;
        this.resolutionRatio = resolutionRatio;

        ViewUtils.setVisibilityAll(VISIBLE, playerView);

        if (windowController != null) {
            // Both controllers receive the play type through onOrientationChanged.
            windowController.onOrientationChanged(type);
        }
        if (fullScreenController != null) {
            fullScreenController.onOrientationChanged(type);
        }
        // If the requested URL is the preloaded URL and the media player is already playing it,
        // the player's current state is replayed as callbacks instead of restarting the stream.
        if (PreloadPlayerManager2.getInstance().getPreloadInfo() != null && !TextUtils.isEmpty(PreloadPlayerManager2.getInstance().getPreloadInfo().getPlayUrl()) && PreloadPlayerManager2.getInstance().getPreloadInfo().getPlayUrl().equals(videoSrc) && PreloadPlayerManager2.getInstance().getPreloadInfo().getPlayUrl().equals(LiveMediaPlayerManager.getInstance().getPlayUrl())) {
            LiveLogger.logInfoTag("devuser--test", "视频已经预加载，触发回调：" + mLivePlayerManager.getPlayState());
            //预加载的在controller中播放，渲染开始直接展示
            int state = mLivePlayerManager.getPlayState();
            // Only playing, paused and error are replayed; idle and complete trigger no callback.
            switch (state) {
                case PLAY_STATE_PLAYING:
                    onPlayStart(videoPath);
                    onVideoSizeChanged(mLivePlayerManager.getVideoWidth(), mLivePlayerManager.getVideoHeight());
                    break;
                case PLAY_STATE_PAUSE:
                    onPlayPause(videoPath);
                    break;
                case PLAY_STATE_ERROR:
                    onPlayFinished(videoPath, 0);
                    break;


            }
        } else {
            // The idle state and loading UI are shown unless the media player is already playing
            // this same URL.
            if (!LiveMediaPlayerManager.getInstance().isPlaying() || TextUtils.isEmpty(videoSrc) || !videoSrc.equals(LiveMediaPlayerManager.getInstance().getPlayUrl())) {
                postPlayStateUpdate(PLAY_STATE_IDLE);
                if (windowController != null) {
                    Logger.i(TAG, "showPreparing");
                    windowController.onFullScreenChanged(showLoading);
                    windowController.setResolutionRatio(resolutionRatio);
                }
                if (fullScreenController != null) {
                    fullScreenController.onFullScreenChanged(showLoading);
                    fullScreenController.setResolutionRatio(resolutionRatio);
                }
            }
            LiveCommonUtils2.LiveLog.logInfoWithTag("devuser--preload", "!!!!!!设置播放链接！！！：" + videoSrc);
            // Both branches start playback through the manager and then drop the preload info, so
            // a later call with the same URL takes this branch.
            mLivePlayerManager.startPlayback(videoSrc, type, resolutionRatio);

            PreloadPlayerManager2.getInstance().clearPreload();
        }
    }

    private ResolutionRatio resolutionRatio;

    /**
     * Play state codes compared with the manager's getPlayState and pushed to controllers.
     */
    private static final int PLAY_STATE_PLAYING = 1;

    private static final int PLAY_STATE_PAUSE = 2;

    private static final int PLAY_STATE_IDLE = 3;

    private static final int PLAY_STATE_COMPLETE = 4;

    private static final int PLAY_STATE_ERROR = 5;

    /**
     * The extra controller shares the action callback, and its root is added to this view only in
     * window mode.
     */
    public void setExtraController(PlayerControllerView extraController) {
        this.extraController = extraController;

        if (extraController != null) {
            extraController.setCallback(playerActionCallback);


            if (playMode == PLAY_MODE_WINDOW) {
                extraController.onDetached();
                addView(extraController.getLayoutRootView(), mWindowFrameParams);
            }
        }
    }


    /**
     * Cleared after the first setVideoPath; decides whether that first call shows loading.
     */
    private boolean firstSetPath = true;

    /**
     * Does nothing after the live has finished. In horizontal full screen it returns to window
     * mode first and then, if idle, restarts the given URL as type 2. Otherwise only an idle type
     * 2 source is restarted, with its current path.
     */
    public void checkAndPlay(String url) {
        if (liveFinished) {
            return;
        }
        playMode = mLivePlayerManager.getPlayMode();
        if (playMode == HORIZONTAL_FULL_SCREEN) {
            switchToWindow();
            if (!isPlaying()) {
                videoPath = url;
                playType = 2;
                onLoadingEnd();
            }
        } else if (!isPlaying() && playType == 2) {
            onLoadingEnd();
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // Children are measured only while the video view's params are margin params or there is
        // no video view; the RelativeLayout params set in init are margin params.
        if (playerView == null || playerView.getLayoutParams() instanceof MarginLayoutParams) {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }
    }

    /**
     * Order matters: zoom is reset and the media player released, controllers and host see the
     * pause and completion, biz type 4 hides the view, and release then frees the room.
     */
    public void stopPlayback() {
        resetScaleIfZoomed();
        LiveMediaPlayerManager.getInstance().release2();
        if (windowController != null) {
            windowController.onPaused();
        }
        if (fullScreenController != null) {
            fullScreenController.onPaused();
        }
        if (playerViewCallback != null) {
            playerViewCallback.onPlayComplete();
        }
        if (bizType == 4) {
            setVisibility(GONE);
        }
        release();
    }

    /**
     * Frees the room through the manager, marks playback complete and clears renderReady, so the
     * next onRenderReady only arms it again.
     */
    public void release() {
        Logger.i(TAG, "release, Thread.Name = " + Thread.currentThread().getName());
        resetScaleIfZoomed();
        lastBufferingPosition = 0;
        mLivePlayerManager.releaseRoom(bizType, roomId);
        postPlayStateUpdate(PLAY_STATE_COMPLETE);
        renderReady = false;
    }

    public void setLivePlayerViewCallback(LivePlayerViewCallback onLivePlayerViewCallback) {
        this.playerViewCallback = onLivePlayerViewCallback;
    }

    /**
     * Asks the media player itself, not playState, which is updated asynchronously.
     */
    public boolean isPlaying() {
        //使用播放内核判断是否正在播放
        return LiveMediaPlayerManager.getInstance().isPlaying();
    }

    /**
     * Clears buffering and resumes; onPrepared uses this when a retry has no saved position.
     */
    public void stopAndReset() {
        mIsBuffering = false;
        mLivePlayerManager.resume();

    }


    /**
     * 处理播放异常
     */
    @Override
    public void onPlayFinished(String videoSourceUrl, int playedTime) {
        // Events for a URL other than videoPath are ignored, so a stale player cannot change this
        // view's state.
        Logger.i(TAG, "onError:playedTime:" + playedTime + "  videoSourceUrl:" + videoSourceUrl);

        if (TextUtils.isEmpty(videoSourceUrl) || !videoSourceUrl.equals(videoPath)) {
            return;
        }
        resetScaleIfZoomed();
        postPlayStateUpdate(PLAY_STATE_ERROR);
        // Saved so that a retry can seek back to where the error happened.
        lastPlayPosition = playedTime;

        if (windowController != null) {
            windowController.onResumed();
        }
        if (fullScreenController != null) {
            fullScreenController.onResumed();
        }
    }

    @Override
    public void onBufferingStart(String videoSourceUrl) {
        Logger.i(TAG, "onBlockingStart:" + videoSourceUrl
                + "  lastBufferingPosition:" + lastBufferingPosition
                + "   lastPlayPosition:" + lastPlayPosition);
        // Copies the last play position into lastBufferingPosition when they differ.
        if (lastBufferingPosition != lastPlayPosition) {
            lastBufferingPosition = lastPlayPosition;
        }
        // When offline with a type 2 source, the controllers get onResumed and the method returns
        // without setting the buffering flag.
        boolean isConnected = NetworkType.isConnectTONetWork(context);
        if (!isConnected) {
            Logger.i(TAG, "network is unavailable");
            if (playType == 2) {
                resetScaleIfZoomed();
                windowController.onResumed();
                fullScreenController.onResumed();
                return;
            }
        }

        mIsBuffering = true;
        // Buffering a type 2 source after the live finished stops playback.
        if (playType == 2 && liveFinished) {//直播结束
            stopPlayback();
            return;
        }
        if (windowController != null) {
            // Called on both controllers; the returned value is not used here.
            windowController.getAspectRatio();
        }
        if (fullScreenController != null) {
            fullScreenController.getAspectRatio();
        }

    }


    public void notifyModeChanged(int currentScreenMode) {
        if (windowController != null) {
            windowController.onModeChanged(currentScreenMode);
        }
        if (fullScreenController != null) {
            fullScreenController.onModeChanged(currentScreenMode);
        }
    }

    public void notifyLayoutChanged() {
        if (windowController != null) {
            windowController.onLayoutChanged();
        }
    }

    public void hideLoading() {
        if (windowController != null) {
            windowController.onControlsHidden();
        }
    }

    public void resetControllers() {
        if (fullScreenController != null) {
            fullScreenController.onControlsRefresh();
        }
        if (windowController != null) {
            windowController.onControlsRefresh();
        }
    }

    /**
     * Removing and re-adding the surface at index 0 recreates its attachment while keeping it
     * beneath the rest of the container.
     */
    public void resetTextureView() {
        if (scaleLayout != null && playerView != null) {
            LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "resetTextureView");
            scaleLayout.removeView(playerView);
            scaleLayout.addView(playerView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void notifyFoldState(boolean isFolded) {
        if (windowController != null) {
            windowController.onFoldStateChanged(isFolded);
        }
    }

    public void setIvFullScreenVisiable(int visiable) {
        if (windowController != null) {
            windowController.setIvFullScreenVisiable(visiable);
        }
    }

    @Override
    public void onPlayPause(String videoSourceUrl) {
        Logger.i(TAG, "onPause:videoSourceUrl:" + videoSourceUrl);
        postPlayStateUpdate(PLAY_STATE_PAUSE);
    }

    @Override
    public void onCallbacksReset() {
        // The view is rebound only while its surface is valid; otherwise onSurfaceReady will bind
        // it later.
        if (playerView != null
                && playerView.getSurface() != null
                && playerView.getSurface().isValid()) {
            if (mLivePlayerManager != null) {
                mLivePlayerManager.bindPlayerView(playerView);
            }
        }

    }

    @Override
    public void onPlayStart(String videoSourceUrl) {
        //渲染开始,展示真正的视频播放View
        if (TextUtils.isEmpty(videoSourceUrl) || !videoSourceUrl.equals(videoPath)) {
            return;
        }
        if (!renderStarted) {
            renderStarted = true;
        }
        // The view is bound only when the surface exists and is valid, and not while a preload is
        // running.
        if (playerView != null
                && playerView.getSurface() != null
                && playerView.getSurface().isValid()
                && surfaceReady
        ) {

            if (!PreloadPlayerManager2.getInstance().isPreloading()) {
                playerView.setVisibility(VISIBLE);
                mLivePlayerManager.bindPlayerView(playerView);
            }
        }
        postPlayStateUpdate(PLAY_STATE_PLAYING);
        if (windowController != null) {
            // Each controller gets onControlsShown and then onControlsHidden, in that order.
            windowController.onControlsShown();
            windowController.onControlsHidden();
        }
        if (fullScreenController != null) {
            fullScreenController.onControlsShown();
            fullScreenController.onControlsHidden();
        }
        if (playerViewCallback != null) {
            playerViewCallback.onPlayStart();
        }

    }

    @Override
    public void onRenderingStart(String videoSourceUrl) {
        Logger.i(TAG, "videoplayerview  onRenderingStart:" + videoSourceUrl);

        if (windowController != null) {
            windowController.onControlsShown();
        }
        // Restores a surface hidden with alpha 0 once frames render.
        if (playerView != null && playerView.getAlpha() == 0) {
            playerView.setAlpha(1);
        }
        if (fullScreenController != null) {
            fullScreenController.onControlsShown();
        }
    }


    /**
     * 缓存结束
     */
    @Override
    public void onBufferingStop(String videoSrc) {
        // Clears the buffering flag and hides controls on both controllers.
        Logger.i(TAG, "onBlockingEnd:" + videoSrc);
        mIsBuffering = false;
        windowController.onControlsHidden();
        fullScreenController.onControlsHidden();
    }

    @Override
    public void onPrepared() {
        Logger.i(TAG, "onPrepared:mIsRetry:" + mIsRetry);
        // After a retry, playback seeks to the saved position and resumes, or resets when no
        // position was saved; the host's onPrepared fires only for non-retry starts.
        if (mIsRetry) {
            if (lastPlayPosition > 0) {
                playerActionCallback.onSeekTo(lastPlayPosition);
                playerActionCallback.onResume();
            } else {
                stopAndReset();
            }
            mIsRetry = false;
        } else {
            if (playerViewCallback != null) {
                playerViewCallback.onPrepared();
            }
        }
    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void onSpeedChanged(float speed) {
        if (windowController != null) {
            windowController.onPlaySpeedChanged(speed);
        }
        if (fullScreenController != null) {
            fullScreenController.onPlaySpeedChanged(speed);
        }
    }

    @Override
    public void onPlayerViewBound(XmPlayerVideoView videoPlayerView) {

    }

    @Override
    public void onPlayerViewChanged(XmPlayerVideoView videoView) {
        // A different view being made current means this view's surface is no longer the render
        // target, so render readiness resets.
        if (videoView != playerView) {
            renderReady = false;
        }

    }

    @Override
    public void onProgress(String m, int playedTime, int totalTime) {
        // Kept for retries and forwarded to both controllers.
        lastPlayPosition = playedTime;
        if (windowController != null) {
            windowController.onProgressUpdate(playedTime, totalTime);
        }
        if (fullScreenController != null) {
            fullScreenController.onProgressUpdate(playedTime, totalTime);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

        if (playerView != null) {
            playerView.setVideoSize(width, height);
        }
        if (playerViewCallback != null) {
            playerViewCallback.onVideoSizeChanged(width, height);
        }
    }

    public void updatePlayInfo(int playMode, boolean hasCover, String coverUrl, long radioId) {
        if (windowController != null) {
            windowController.onPlayInfoChanged(playMode, hasCover, coverUrl, radioId);
        }
    }


    /**
     * Used when a seek starts; it only pauses the manager.
     */
    public void applyPlaybackState() {
        mLivePlayerManager.pause();

    }

    @Override
    public void onPlayStop(String m) {
        Logger.i(TAG, "onStop:videoSourceUrl:" + m);
        // Only stops for the current path update state.
        if (!TextUtils.isEmpty(m) && m.equals(videoPath)) {
            postPlayStateUpdate(PLAY_STATE_COMPLETE);
            resetScaleIfZoomed();
        }

    }

    @Override
    public void onPlayComplete(String m) {
        Logger.i(TAG, "onComplete:" + m);
        resetScaleIfZoomed();
        postPlayStateUpdate(PLAY_STATE_COMPLETE);
        // Completion hides the view only for biz type 4 after the live finished, unlike
        // stopPlayback, which hides it for type 4 alone.
        if (liveFinished && bizType == 4) {
            setVisibility(GONE);
        }
        if (windowController != null) {
            windowController.onPaused();
        }
        if (fullScreenController != null) {
            fullScreenController.onPaused();
        }
        if (playerViewCallback != null) {
            playerViewCallback.onPlayComplete();
        }
    }

    @Override
    public void onRelease(String m) {

        Logger.i(TAG, "onRelease");
        postPlayStateUpdate(PLAY_STATE_COMPLETE);
        resetScaleIfZoomed();
    }


    /**
     * Clears per-source state and unregisters from the manager, so no further player events reach
     * this view.
     */
    public void reset() {
        this.lastBufferingPosition = 0;
        this.videoPath = null;
        renderStarted = false;
        resetScaleIfZoomed();
        mLivePlayerManager.removeCallback(this);
        renderReady = false;

    }

    /**
     * 倍速恢复为 1.0（经 LiveVideoPlayerManager 通知到控制器）
     */
    public void resetPlaySpeed() {
        mLivePlayerManager.setSpeed(1.0f);
    }

    /**
     * Only stores the offset; the host is not notified here.
     */
    public void updatePlayOffset(long playOffset) {
        this.playOffset = playOffset;
    }

    @Override
    public void onControlsUpdated() {
        if (playerViewCallback != null) {
            playerViewCallback.onPlayerNotify();
        }
    }

    /**
     * Keeps the resolution used by later reloads and pushes it to both controllers.
     */
    public void setResolutionRatio(ResolutionRatio resolutionRatio) {
        this.resolutionRatio = resolutionRatio;
        if (windowController != null) {
            windowController.setResolutionRatio(resolutionRatio);
        }
        if (fullScreenController != null) {
            fullScreenController.setResolutionRatio(resolutionRatio);
        }
    }

    public void setLastPlayPosition(long lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }

    private long lastBufferingPosition;

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {

        // Nothing to reload without a path.
        if (TextUtils.isEmpty(videoPath))
            return;

        if (windowController != null) {
            windowController.getAspectRatio();
        }
        if (fullScreenController != null) {
            fullScreenController.getAspectRatio();
        }


        // Type 2 always reloads the path. Other types resume when paused and otherwise reload with
        // a retry pending, so onPrepared seeks to lastPlayPosition.
        if (playType == 2) {
            mIsRetry = false;
            renderStarted = false;
            setVideoPath(videoPath, playType, resolutionRatio);
        } else {
            if (playState == PLAY_STATE_PAUSE) {
                mIsRetry = false;
                mLivePlayerManager.resume();
            } else {
                mIsRetry = true;
                renderStarted = false;
                setVideoPath(videoPath, playType, resolutionRatio);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (playerViewCallback != null) {
            playerViewCallback.onLockStateChanged(isLocked);
        }
    }

    public void onDisclaimerUpdate(boolean isLive, boolean useDefaultDisclaimerMsg, String disclaimerMsg) {
        if (playerViewCallback != null) {
            playerViewCallback.onDisclaimerUpdate(isLive, useDefaultDisclaimerMsg, disclaimerMsg);
        }
    }

    public void setLayoutParamFullScreenMode(ViewGroup.LayoutParams layoutParams) {
        // Applied only while in full screen; in window mode the params are ignored.
        if (PLAY_MODE_FULL_SCREEN == playMode) {
            setLayoutParams(layoutParams);
        }
    }


    public void returnToControls() {
        if (windowController != null) {
            windowController.onReturnToControls();
        }
    }


    /**
     * 设置控制器
     */
    public void setController(PlayerControllerView videoController, boolean isAddToRoot) {
        // Replaces the controller when there is none, when a different instance is given, or when
        // its root placement changes; the same instance and flag do nothing.
        if (windowController == null || (windowController != videoController) || (isAddToRoot != controllerAddedToRoot)) {
            if (windowController != null) { // 旧值存在, 保存进度
                // Course time-shift state is copied from the old controller before the old one is
                // released.
                if (windowController instanceof BaseCourseControllerComponent && videoController instanceof BaseCourseControllerComponent) {
                    ((BaseCourseControllerComponent) videoController).setShiftProgress(((BaseCourseControllerComponent) windowController).getShiftProgress());
                    ((BaseCourseControllerComponent) videoController).setShowReturnLiveTv(((BaseCourseControllerComponent) windowController).isShowReturnLive());
                    ((BaseCourseControllerComponent) videoController).setShiftPlayIvResource(((BaseCourseControllerComponent) windowController).getShiftPlayIvDrawable());
                }
                windowController.release();
            }
            controllerAddedToRoot = isAddToRoot;
            this.windowController = videoController;
            if (windowController != null) {
                windowController.setBizType(bizType);
                windowController.setCallback(playerActionCallback);
                windowController.setLoadingComponentListener(this);
                // The new controller receives the current play type and state so it does not start
                // out blank.
                windowController.onOrientationChanged(playType);
                windowController.onPlayStateChanged(playState);
                // In window mode with isAddToRoot the root joins this view; a portrait course
                // controller is otherwise added to the parent view next to this one.
                if (playMode == PLAY_MODE_WINDOW && isAddToRoot) {
                    windowController.onDetached();
                    addView(windowController.getLayoutRootView(), mWindowFrameParams);
                } else if (windowController instanceof CoursePlayerWindowPortraitControllerComponent && getParent() instanceof ViewGroup) {
                    windowController.onDetached();
                    ((ViewGroup) getParent()).addView(windowController.getLayoutRootView(), mWindowFrameParams);
                }
                windowController.setScaleVideoContainer(scaleLayout);
            }
        }
    }


    public void setLiveFinish(boolean finish) {
        this.liveFinished = finish;
        // Passing false only records the flag.
        if (!finish) {
            return;
        }
        // While buffering, playback stops at once without the controller changes below.
        if (mIsBuffering) {
            stopPlayback();
            return;
        }
        if (windowController != null) {
            // Both controllers switch to type 2 and pause; a root in this view is removed and
            // re-added, which places it above the other children.
            if (playMode == PLAY_MODE_WINDOW) {
                windowController.onOrientationChanged(2);
                windowController.onPaused();
                if (controllerAddedToRoot) {
                    removeView(windowController.getLayoutRootView());
                    addView(windowController.getLayoutRootView(), mWindowFrameParams);
                }
                if (fullScreenController != null) {
                    fullScreenController.onOrientationChanged(2);
                    fullScreenController.onPaused();
                }
            } else if (playMode == PLAY_MODE_FULL_SCREEN) {
                fullScreenController.onOrientationChanged(2);
                fullScreenController.onPaused();
                removeView(fullScreenController.getLayoutRootView());
                addView(fullScreenController.getLayoutRootView(), mWindowFrameParams);
                if (windowController != null) {
                    windowController.onOrientationChanged(2);
                    windowController.onPaused();
                }
            }
        }
        // Every finished case ends by stopping playback.
        stopPlayback();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    // 提供给对应的宿主实现的接口
    public interface LivePlayerViewCallback {
        /**
         * Host hooks with empty defaults, so a host overrides only what it needs;
         * canEnterFullScreen defaults to false, which keeps full screen off.
         */
        default void onLockChanged(boolean isLocked) {

        }

        default void onEnterFullScreen() {

        }

        default void onFoldRequested() {

        }

        /**
         * 切横屏
         */
        default void onSwitchToHorizontal() {

        }

        default void onLockStateChanged(boolean isLocked) {

        }

        default boolean canEnterFullScreen() {
            return false;
        }

        default void onUnfoldRequested() {
        }

        default void onControlsShow() {
        }

        default void onPlayStart() {
        }

        default void onExitFullScreen() {

        }

        /**
         * Default mode returned to controllers when the host does not override it.
         */
        default int getPlayerMode() {
            return 0;
        }

        default void onPlayOffsetChanged(long position) {
        }

        default String getTimeShiftUrl() {
            return "";
        }

        /**
         * 当控制器左右滑动手计划能被ScaleLayout拦截
         */
        default boolean allowScaleTouch() {
            return true;
        }

        default void onResolutionSwitched(int ratio) {
        }

        default void onVideoSizeChanged(int width, int height) {
        }

        default void onSpeedChanged(int speed) {
        }

        default void onControlsHide() {
        }

        default void onPrepared() {
        }

        default void onPlayerNotify() {
        }

        default String getReplayUrl() {
            return "";
        }

        default void onPlayComplete() {
        }

        default void onRetry() {
        }

        default void onGestureScroll(float xChange, float yChange, boolean isScrollDown) {
        }

        default void onControlsVisibilityChanged(boolean showing) {
        }

        default void onDisclaimerUpdate(boolean isLive, boolean useDefaultDisclaimerMsg, String disclaimerMsg) {

        }
    }

    /**
     * Seeks the shared manager when it exists.
     */
    public void seekTo(long playbackPosition) {
        if (mLivePlayerManager != null) {
            mLivePlayerManager.seekTo(playbackPosition);
        }
    }

    public void resetScaleIfZoomed() {
        // Zoom is reset only when the manager's speed is above 1.
        if (scaleLayout != null && LiveVideoPlayerManager.getInstance().getSpeed() > 1) {
            scaleLayout.resetScale();

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * 横屏前台展示
     *
     * @param visibility
     */
    public void setVideoDecorationVisibility(int visibility) {
        if (fullScreenController != null) {
            fullScreenController.setVideoDecorationVisibilty(visibility);
        }
    }

    /**
     * 在主线程更新播放状态
     */
    private void postPlayStateUpdate(final int state) {
        Logger.i(TAG, "updatePlayState:" + state);
        // Controllers may call in from any thread, so the state is set on the main thread. Code
        // that reads playState right after calling this still sees the previous value.
        TaskScheduler.runOnMain(new Runnable() {
            @Override
            public void run() {
                playState = state;
                windowController.onPlayStateChanged(state);
                fullScreenController.onPlayStateChanged(state);
            }
        });

    }

    public XmPlayerVideoView getPlayerView() {
        return playerView;
    }

    /**
     * 设置全屏的控制器
     */
    public void setVideoPlayerFullScreenController(PlayerControllerView playerController) {
        // The old controller's root is removed and the controller released. The new one receives
        // the biz type, callback, play type and state, and its root is added only in full-screen
        // mode.
        if (fullScreenController != null) {
            removeView(fullScreenController.getLayoutRootView());
            fullScreenController.release();
        }
        this.fullScreenController = playerController;
        fullScreenController.setBizType(bizType);
        fullScreenController.setCallback(playerActionCallback);
        fullScreenController.setLoadingComponentListener(this);
        fullScreenController.onOrientationChanged(playType);
        fullScreenController.onPlayStateChanged(playState);
        if (playMode == PLAY_MODE_FULL_SCREEN) {
            addView(fullScreenController.getLayoutRootView(), mFullScreenFrameParams);
        }
        fullScreenController.setScaleVideoContainer(scaleLayout);
    }

    public void setTopContainer(ViewGroup topContainer) {
        this.topContainer = topContainer;
        // The container is attached immediately only to a course full-screen controller;
        // applyPlayMode detaches it when leaving full screen.
        if (topContainer != null && fullScreenController != null && fullScreenController instanceof CoursePlayerFullScreenLandscapeControllerComponent) {
            ((CoursePlayerFullScreenLandscapeControllerComponent) fullScreenController).addTopContainer(topContainer);
        }
    }

    public void setBottomContainer(ViewGroup bottomContainer) {
        this.bottomContainer = bottomContainer;
        if (bottomContainer != null && fullScreenController != null && fullScreenController instanceof CoursePlayerFullScreenLandscapeControllerComponent) {
            ((CoursePlayerFullScreenLandscapeControllerComponent) fullScreenController).addBottomContainer(bottomContainer);
        }

    }

    public void setIsPayLive(boolean payLive) {
        this.payLive = payLive;
    }

    public void setRoomId(long roomId) {
        // The manager gets the id too; release passes the stored id to releaseRoom.
        LiveVideoPlayerManager.getInstance().setRoomId(roomId);
        this.roomId = roomId;
    }

    private long roomId;

}
