/*
 * Ties a course live room's video player view to its layout, its controllers and the device
 * orientation. The player view reports size, prepare, speed, lock and orientation events here.
 * Size reports go through updateVideoSize, which sorts the size into a ResolutionRatio, applies
 * layout params, background and mode, and then picks the portrait-window or landscape-window
 * controller. An OrientationEventListener, switched on and off by auth, login, lock, size and
 * finish events, maps sensor angles to requested activity orientations and play modes. Most
 * queries go through a VideoPlayerControl component looked up on every call, whose
 * TimeShiftControl play info supplies progress, offset and shift state.
 */
package live.player.component;

import live.course.CourseLiveRoom;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.async.TaskScheduler;
import callback.ResultCallback;
import app.live.util.IxbeVexUtils;
import app.stats2.DensityUtils;
import app.live.ids.LiveViewIds;
import app.live.layout.LayoutUtils;
import login.UserInfoManager;
import app.livestream.LiveClientManager;
import display.orientation.ResolutionRatio;
import app.storage2.MmkvUtil;
import stream.StreamStateManager;
import app.live.timeshift.TimeShiftControl;
import app.live.player2.LiveVideoPlayerManager;

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerControllerView;
import com.obratec.ting.android.live.common.videoplayer.controller.course.CoursePlayerFullScreenLandscapeControllerComponent;
import com.obratec.ting.android.live.common.videoplayer.controller.course.CoursePlayerWindowLandscapeControllerComponent;
import com.obratec.ting.android.live.common.videoplayer.controller.course.CoursePlayerWindowPortraitControllerComponent;
import com.obratec.ting.android.live.host.view.VideoPlayerView;
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager;
import com.obratec.ting.android.live.video.data.model.CourseLiveAuthCheckInfo;
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail;
import com.obratec.ting.android.live.video.fragment.dialog.PlaySpeedDialogFragment;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

/**
 * Serves as both the player callback and the player view's callback, so the view calls back into
 * it for prepare, size, speed, lock and orientation events, while the room calls it to start, stop
 * and switch modes.
 */
public class VideoPlayerComponent extends CourseLiveRoom implements LiveVideoPlayerCallback, VideoPlayerView.LivePlayerViewCallback {
    private static final String TAG = "VideoPlayerComponent";
    private VideoPlayerView videoPlayerView;
    private RelativeLayout roomVideoContainer;

    // 1: window mode, 2: full screen mode
    private int currentOrientation = 1;
    /**
     * Set true in onPause and cleared at the end of onResume; while true the sensor listener makes
     * no orientation requests.
     */
    private boolean inBackground;
    /**
     * Last lock state from onLockStateChanged; while true canHandleBack declines the back press
     * and sensor listening is off.
     */
    private boolean hidden;
    /**
     * Ensures onPrepared seeks to the saved progress at most once; nothing in this class clears it
     * again.
     */
    private boolean seekedOnPrepared;

    /**
     * Built in onViewCreated: portrait params carry the cached right margin and a status-bar left
     * margin, full-screen params only the status-bar left margin; setFullScreenMode chooses
     * between them.
     */
    private RelativeLayout.LayoutParams portraitLayoutParams, fullScreenLayoutParams;
    /**
     * Null until the first size report; onAuthChecked treats null as an unknown size and hides the
     * full-screen button.
     */
    private ResolutionRatio screenType;
    private CoursePlayerWindowPortraitControllerComponent portraitWindowController;
    private CoursePlayerWindowLandscapeControllerComponent landscapeWindowController;
    private CoursePlayerFullScreenLandscapeControllerComponent fullScreenController;
    /**
     * Filled from IxbeVexUtils.getCachedDimen in onViewCreated and reapplied to the portrait
     * params on every size update.
     */
    private int rightMargin = 0;
    /**
     * Last value seen from the shared speed LiveData, so an unchanged value is not applied again;
     * a value above 1.0 makes an orientation change reset the view's speed.
     */
    private float playbackSpeed = 1.0f;
    /**
     * URL taken by startPlay's full path, used to spot a repeat request for the stream already
     * playing; setLiveId clears it.
     */
    private String playUrl;
    /**
     * Snapshot of currentOrientation at onPause, so onResume can bring back full screen.
     */
    private int lastOrientation;
    /**
     * Pending main-thread tasks of the scale guide, kept so a later request or onDetachRoom can
     * cancel them.
     */
    private Runnable showGuideTask, hideGuideTask;
    private PlaySpeedDialogFragment playSpeedDialog;
    /**
     * Activity orientation constant the sensor last mapped to. It starts at 1, the value of
     * SCREEN_ORIENTATION_PORTRAIT, so an upright first reading requests nothing.
     */
    private int targetOrientation = 1;
    /**
     * While true the sensor listener requests no rotation.
     */
    private boolean orientationLocked = false;
    /**
     * Created lazily once and then only enabled or disabled.
     */
    private OrientationEventListener orientationListener;

    /**
     * Returns the play info's last offset, which onPlayOffsetChanged records, or -1 when there is
     * no play info; startPlay hands it to the view through updatePlayOffset.
     */
    private long getDuration() {
        return getPlayer() != null ? getPlayer().getLastOffset() : -1;
    }

    /**
     * Shows a one-time pinch-to-scale hint after the given delay. The stored flag defaults to true
     * and is written false only once the hint is actually inflated. Any pending show task is
     * cancelled first, so repeated calls (controls shown, resume) leave at most one scheduled.
     */
    private void showScaleGuide(long delay) {
        if (MmkvUtil.getDefaultStore().getBoolean("LIVE_KEY_PLAYER_SCALE_GUIDE", true)) {
            TaskScheduler.removeMain(showGuideTask);
            showGuideTask = new Runnable() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void run() {
                    // Conditions are checked when the task runs, not when it is posted, because
                    // playback or the surface can change during the delay. If any fails nothing is
                    // shown and the flag stays true, so a later call can try again.
                    VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
                    if (canUpdateUi() && LiveMediaPlayerManager.getInstance().isPlaying() && controlComponent != null && controlComponent.isSurfaceReady()) {
                        // A ViewStub replaces itself in its parent when inflated, so this lookup
                        // finds it only once and the guide is inflated at most once per view tree.
                        ViewStub guideStub = (ViewStub) findViewById(LiveViewIds.live_player_scale);
                        if (guideStub != null) {
                            guideStub.inflate();
                            RelativeLayout scaleGuide = (RelativeLayout) findViewById(LiveViewIds.live_rl_scale_guide);
                            ImageView scaleIcon = (ImageView) findViewById(LiveViewIds.live_iv_scale);
                            TextView scaleTip = (TextView) findViewById(LiveViewIds.live_tv_scale);
                            // In window mode with a video that is not portrait, the tip text and
                            // icon are raised by 50dp.
                            if (currentOrientation == 1 && screenType != ResolutionRatio.PORTRAIT) {
                                scaleTip.setTranslationY(DensityUtils.dp2px(getActivityContext(), -50.0F));
                                scaleIcon.setTranslationY(DensityUtils.dp2px(getActivityContext(), -50.0F));
                            }
                            ViewUtils.setWebpForImage(getActivityContext(), scaleIcon, "webp/live_img_scale_guide.webp");
                            // Returning true consumes every touch so none reach the player
                            // beneath; on finger up the hint hides and its auto-hide is cancelled.
                            scaleGuide.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        ViewUtils.hideViews(scaleGuide);
                                        TaskScheduler.removeMain(hideGuideTask);
                                    }
                                    return true;
                                }
                            });
                            hideGuideTask = new Runnable() {

                                @Override
                                public void run() {
                                    ViewUtils.hideViews(scaleGuide);
                                }
                            };
                            // Auto-hides the hint after 5 seconds unless a tap hid it first.
                            TaskScheduler.postMainDelayed(hideGuideTask, 5000L);
                            // Written only after inflation, so a failed attempt does not use up
                            // the one-time hint.
                            MmkvUtil.getDefaultStore().putBoolean("LIVE_KEY_PLAYER_SCALE_GUIDE", false);
                        }
                    }
                }
            };
            TaskScheduler.postMainDelayed(showGuideTask, delay);
        }
    }

    /**
     * Returns the play info's progress, or -1 without play info; callers treat any value of 0 or
     * more as play info being present.
     */
    private int getPlayerProgress() {
        return getPlayer() != null ? getPlayer().getProgress() : -1;
    }

    /**
     * Returns false when the system accelerometer_rotation setting is 0. If the setting is
     * missing, the exception is printed and the check falls through. Otherwise the answer depends
     * on the mic service user status: only USER_STATUS_OFFLINE counts as auto-rotate allowed.
     */
    private boolean isSystemAutoRotateEnabled() {
        try {
            int state = Settings.System.getInt(BaseApplication.getMyApplicationContext().getContentResolver(), "accelerometer_rotation");
            if (state == 0) {
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return LiveClientManager.getInstance().attachMicService().getUserStatus() == UserStatus.USER_STATUS_OFFLINE;
    }

    /**
     * Chooses controllers from screenType. A portrait video gets the portrait window controller
     * and sensor listening off. Any other type gets the landscape window controller in full-screen
     * form, a full-screen controller made once and reused, the fold state, and sensor listening on
     * only when playback position is 0 or the user is logged in.
     */
    private void updateControllers() {
        prepareAnimPlay();
        if (LayoutUtils.isPortrait(screenType)) {
            switchController(portraitWindowController, false);
            ViewUtils.showViews(portraitWindowController);
            ViewUtils.hideViews(landscapeWindowController);
            setOrientationListening(false);
        } else {
            switchController(landscapeWindowController, true);
            ViewUtils.hideViews(portraitWindowController);
            ViewUtils.showViews(landscapeWindowController);
            if (fullScreenController == null) {
                fullScreenController = new CoursePlayerFullScreenLandscapeControllerComponent(getActivity(), getDefaultCapacity());
            }
            setFullScreenController(fullScreenController);
            videoPlayerView.notifyFoldState(ScreenUtil.isLargeScreen());
            VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
            if (controlComponent != null &&
                    (controlComponent.getCurrentPosition() == 0 || UserInfoManager.isLoggedIn())) {
                setOrientationListening(true);
            }
        }
    }

    /**
     * Main handler for a size report. It needs the control component; without one nothing changes,
     * not even screenType. Full screen is judged from the activity's requested orientation being
     * landscape or reverse landscape.
     */
    private void updateVideoSize(int videoWidth, int videoHeight) {
        prepareAnimPlay();
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent == null) {
            return;
        }
        Logger.i(TAG, "updateUI  width:" + videoWidth + "  height:" + videoHeight);
        boolean isFullScreen = getActivity() != null && (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        // Recomputed before the full-screen check, so handlePortraitScreen sees the new type.
        screenType = LayoutUtils.resolveScreenMode(videoWidth, videoHeight);
        updateLayoutMargins(isFullScreen);
        // In full screen only the mode may change: a portrait video drops back to window mode and
        // the layout is left alone.
        if (isFullScreen) {
            handlePortraitScreen();
            return;
        }
        // The order sets size, background and mode index on the view before the manager, control
        // component and controllers learn the new type.
        updateLayoutParams(videoWidth, videoHeight);
        updateBackground();
        updateAspectRatio();
        videoPlayerView.setResolutionRatio(screenType);
        // Loading is hidden only for videos that are not portrait.
        if (!LayoutUtils.isPortrait(screenType)) {
            controlComponent.hideLoading();
        }
        LiveVideoPlayerManager.getInstance().setResolutionRatio(screenType);
        controlComponent.setVideoSize(screenType, videoWidth, videoHeight);
        updateControllers();
    }

    /**
     * Switches to window mode (1) when the video is portrait; a landscape video stays in full
     * screen.
     */
    private void handlePortraitScreen() {
        if (LayoutUtils.isPortrait(screenType)) {
            setPlayMode(1);
        }
    }

    /**
     * Right margin is always the cached value; left margin is 0 on large screens and the
     * status-bar height otherwise.
     */
    private void updateLayoutMargins(boolean isFullScreen) {
        if (ScreenUtil.isLargeScreen()) {
            portraitLayoutParams.rightMargin = rightMargin;
            portraitLayoutParams.leftMargin = 0;
        } else {
            portraitLayoutParams.rightMargin = rightMargin;
            portraitLayoutParams.leftMargin = DensityUtils.getStatusBarHeight(getActivityContext());
        }
    }

    /**
     * Params come from LayoutUtils for the size and type; a null result keeps the view's current
     * params.
     */
    private void updateLayoutParams(int videoWidth, int videoHeight) {
        prepareAnimPlay();
        if (videoPlayerView != null) {
            RelativeLayout.LayoutParams layoutParams = LayoutUtils.getVideoLayoutParams(videoWidth, videoHeight, screenType);
            if (layoutParams != null)
                videoPlayerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Black backing on large screens, transparent otherwise.
     */
    private void updateBackground() {
        prepareAnimPlay();
        if (videoPlayerView == null) {
            return;
        }
        if (ScreenUtil.isLargeScreen()) {
            videoPlayerView.setBackgroundColor(Color.BLACK);
        } else {
            videoPlayerView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Hands the view the orientation index LayoutUtils derives from screenType.
     */
    private void updateAspectRatio() {
        prepareAnimPlay();
        if (videoPlayerView == null) {
            return;
        }
        videoPlayerView.notifyModeChanged(LayoutUtils.getOrientationIndex(screenType));
    }

    /**
     * Looked up fresh on each call, so it is null whenever the control component or its play info
     * is absent; every caller here checks for null.
     */
    private TimeShiftControl getPlayer() {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        return controlComponent != null ? controlComponent.getPlayInfo() : null;
    }

    @Override
    public void onLockStateChanged(boolean hidden) {
        this.hidden = hidden;
        setOrientationListening(!hidden);
    }

    @Override
    public void onPlayOffsetChanged(long position) {
        if (getPlayer() != null) {
            getPlayer().setLastOffset(position);
        }
    }

    @Override
    public void startPlay(String playUrl, int playType, ResolutionRatio resolutionRatio) {
        prepareAnimPlay();
        if (screenType != null && LayoutUtils.isPortrait(screenType)) {
            switchController(portraitWindowController, false);
        } else {
            switchController(landscapeWindowController, true);
        }
        if (isPlaying() && this.playUrl != null && this.playUrl.equals(playUrl)) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("wangfei--preload", "课程直播已预加载播放中  无需重复setPlayUrl");
            if (getVideoWidth() != 0 && getVideoHeight() != 0) {
                updateVideoSize(getVideoWidth(), getVideoHeight());
            }
            if (videoPlayerView != null) {
                videoPlayerView.stopAndReset();
            }
            return;
        }
        this.playUrl = playUrl;
        // Taken when play info progress is in 0..1000 inclusive, the shared manager's play type is
        // 3 and the request is type 2; the requested URL is then set aside and the manager's
        // current URL is used as type 3. Example: progress 500 takes this branch, while progress
        // 1500 or no play info (-1) sets the requested path.
        if (getPlayerProgress() >= 0 && getPlayerProgress() <= 1000 && videoPlayerView != null && LiveVideoPlayerManager.getInstance().getPlayType() == 3 && playType == 2) {
            // If the manager's playback is still active and the media player is not released, the
            // view reattaches through initInfoAndShow; otherwise it is stopped and given the
            // manager's URL again.
            if (LiveVideoPlayerManager.getInstance().isLivePlaybackActive() && !LiveMediaPlayerManager.getInstance().isReleased()) {
                videoPlayerView.initInfoAndShow(
                        LiveVideoPlayerManager.getInstance().getCurrentPlayUrl(),
                        3,
                        LiveVideoPlayerManager.getInstance().getResolutionRatio()
                );
            } else {
                String currentPlayUrl = LiveVideoPlayerManager.getInstance().getCurrentPlayUrl();
                videoPlayerView.stopPlay();
                videoPlayerView.setVideoPath(
                        currentPlayUrl,
                        3,
                        LiveVideoPlayerManager.getInstance().getResolutionRatio()
                );
            }
            // Restores the recorded offset, or -1 if play info is gone by now.
            videoPlayerView.updatePlayOffset(getDuration());
        } else if (videoPlayerView != null) {
            videoPlayerView.setVideoPath(playUrl, playType, resolutionRatio);
            // Only a positive saved progress becomes the start position; onPrepared also seeks to
            // it once.
            if (getLiveDetail() != null && getLiveDetail().getProgress() > 0) {
                videoPlayerView.setLastPlayPosition(getLiveDetail().getProgress());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View mParentView) {
        super.onViewCreated(mParentView);
        videoPlayerView = (VideoPlayerView) findViewById(LiveViewIds.live_video_player);
        roomVideoContainer = (RelativeLayout) findViewById(LiveViewIds.live_room_video_player);
        videoPlayerView.setLivePlayerViewCallback(this);
        videoPlayerView.setBizType(10000);


        // Posted to the main thread so it runs after this method returns, and skipped if the UI
        // can no longer update. The height becomes 16:9 of the screen width with integer division:
        // 1080 wide gives 1080*9/16 = 607.
        TaskScheduler.postMain(new Runnable() {
            @Override
            public void run() {
                if (!canUpdateUi()) {
                    return;
                }
                int videoWidth = ScreenUtil.getScreenWidth();
                int videoHeight = videoWidth * 9 / 16;
                ViewGroup.LayoutParams layoutParams = videoPlayerView.getLayoutParams();
                layoutParams.height = videoHeight;
            }
        });

        portraitLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//竖屏
        rightMargin = IxbeVexUtils.getCachedDimen();
        portraitLayoutParams.rightMargin = rightMargin;
        portraitLayoutParams.leftMargin = DensityUtils.getStatusBarHeight(getActivityContext());
        fullScreenLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//横屏
        fullScreenLayoutParams.leftMargin = DensityUtils.getStatusBarHeight(getActivityContext());
        // The view starts with the portrait params as its full-screen params; setFullScreenMode
        // swaps them later.
        videoPlayerView.setFullScreenLayoutParams(portraitLayoutParams);
        // Falls back to the main activity when the fragment has no activity yet.
        if (getActivity() != null) {
            landscapeWindowController = new CoursePlayerWindowLandscapeControllerComponent(getActivity());//横屏
            portraitWindowController = new CoursePlayerWindowPortraitControllerComponent(getActivity(), getDefaultCapacity());
        } else {
            landscapeWindowController = new CoursePlayerWindowLandscapeControllerComponent(BaseApplication.getMainActivity());
            portraitWindowController = new CoursePlayerWindowPortraitControllerComponent(BaseApplication.getMainActivity(), getDefaultCapacity());
        }
        // Seeds both window controllers with progress and play state only when play info exists.
        if (getPlayerProgress() >= 0) {
            landscapeWindowController.updateShiftState(getPlayerProgress(), isPlaying());
            portraitWindowController.updateShiftState(getPlayerProgress(), isPlaying());
        }
        // Observed with the child fragment as lifecycle owner; a new value is stored and passed to
        // the control component's setScale only when it differs from the last one seen.
        LiveVideoPlayerManager.getInstance().getSpeedLiveData().observe(getChildFragment(), new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                if (aFloat != playbackSpeed) {
                    playbackSpeed = aFloat;
                    VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
                    if (controlComponent != null) controlComponent.setScale(aFloat);
                }
            }
        });
    }

    @Override
    public void setLiveId(long liveId) {
        super.setLiveId(liveId);
        prepareAnimPlay();
        playUrl = null;
        videoPlayerView.stopPlay();
    }

    @Override
    public void onLoginInfoLoaded(LoginInfoModelNew loginInfoModelNew) {
        super.onLoginInfoLoaded(loginInfoModelNew);
        onLoginChanged(loginInfoModelNew);
    }

    @Override
    public void onEnterFullScreen() {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent == null) return;
        controlComponent.resetPlayer();
    }

    @Override
    public void onExitFullScreen() {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent == null) return;
        controlComponent.stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        inBackground = true;
        lastOrientation = currentOrientation;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lastOrientation != currentOrientation && lastOrientation == 2) {
            currentOrientation = lastOrientation;
            setPlayMode(2);
        }
        inBackground = false;
    }

    @Override
    public void onResumeShowGuide() {
        if (isPlaying()) {
            showScaleGuide(1000L);
        }
    }

    @Override
    public void onClickPlayback() {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent != null && getLiveDetail() != null) {
            startPlay(getLiveDetail().getPlayBackPath(), 1, controlComponent.getResolutionRatio());
            new ZalviDorManager.TraceBuilder().setMetaId(16697).setServiceId("click")
                    .put("item", "查看回放").put("currPage", "videoLive")
                    .put("currModule", "videoLive").putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                    .createTrace();
        }
    }

    @Override
    public void onLoadCourse() {
        prepareAnimPlay();
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent != null && !TextUtils.isEmpty(controlComponent.getVideoUrl()) && controlComponent.isPaused() && !StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).isPlaying()) {
            videoPlayerView.checkAndPlay(controlComponent.getVideoUrl());
        }
    }

    @Override
    public void onLockChanged(boolean isFullscreen) {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent == null) return;
        controlComponent.setLockScreen(isFullscreen);
    }

    /**
     * Turns sensor listening on once playback has a nonzero position; it never turns it off.
     */
    private void onLoginChanged(LoginInfoModelNew loginInfo) {
        prepareAnimPlay();
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent != null && controlComponent.getCurrentPosition() != 0 && videoPlayerView != null) {
            setOrientationListening(true);
        }
    }

    @Override
    public void onDetachRoom() {
        prepareAnimPlay();
        if (videoPlayerView != null) {
            videoPlayerView.resetPlaySpeed();
        }
        // Setting the shared value also reaches this class's own speed observer while it is still
        // active.
        if (LiveVideoPlayerManager.getInstance().getSpeed() != 1.0f) {
            LiveVideoPlayerManager.getInstance().getSpeedLiveData().setValue(1.0f);
        }
        setPlayMode(1);
        if (hideGuideTask != null) {
            TaskScheduler.removeMain(hideGuideTask);
        }
        if (showGuideTask != null) {
            TaskScheduler.removeMain(showGuideTask);
        }
        videoPlayerView.setLivePlayerViewCallback(null);
        videoPlayerView.release();
        super.onDetachRoom();
        if (videoPlayerView != null) {
            setOrientationListening(false);
            // The second argument 1 is SCREEN_ORIENTATION_PORTRAIT, matching what
            // changeOrientation passes for portrait.
            videoPlayerView.requestMode(1, 1);
        }
    }

    @Override
    public void setHostData(@NonNull CourseRoomDetail courseDetail) {
        super.setHostData(courseDetail);
        if (getLiveDetail() != null) {
            if (videoPlayerView != null) {
                videoPlayerView.setRoomId(getRoomId());
            }
            if (getPlayer() != null) {
                getPlayer().setCanShiftCallback(new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean object) {
                        if (object != null && object && videoPlayerView != null) {
                            videoPlayerView.notifyLayoutChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
        }
    }

    @Override
    public String getReplayUrl() {
        return getLiveDetail() != null ? getLiveDetail().getPlayUrl() : "";
    }

    @Override
    public boolean isPlayEnded() {
        prepareAnimPlay();
        return videoPlayerView.getCurrentPlayState() == 4 || videoPlayerView.getCurrentPlayState() == 5;
    }

    @Override
    public int getPlayType() {
        prepareAnimPlay();
        return videoPlayerView.getCurrentPlayType();
    }

    @Override
    public void showPlaySpeedDialog() {
        if (playSpeedDialog == null) {
            playSpeedDialog = new PlaySpeedDialogFragment();
        }
        playSpeedDialog.show(getChildFragmentManager(), "PlaySpeedDialogFragment");
    }

    @Override
    public void onPrepared() {
        prepareAnimPlay();
        if (videoPlayerView != null && !seekedOnPrepared && getLiveDetail() != null && getLiveDetail().getProgress() > 0) {
            videoPlayerView.seekTo(getLiveDetail().getProgress());
            seekedOnPrepared = true;
        }
    }

    @Override
    public void start() {
        prepareAnimPlay();
        videoPlayerView.onLoadingEnd();
    }

    @Override
    public void stop() {
        prepareAnimPlay();
        videoPlayerView.stopPlay();
    }

    @Override
    public void pause() {
        prepareAnimPlay();
        if (videoPlayerView != null) {
            videoPlayerView.applyPlaybackState();
        }
    }

    @Override
    public void setFullScreenMode(boolean isFullScreen) {
        prepareAnimPlay();
        if (videoPlayerView == null) {
            return;
        }
        if (isFullScreen) {
            videoPlayerView.setLayoutParamFullScreenMode(fullScreenLayoutParams);
        } else {
            videoPlayerView.setLayoutParamFullScreenMode(portraitLayoutParams);
        }

    }

    @Override
    public boolean canEnterFullScreen() {
        if (getPlayer() != null) {
            return getPlayer().isShiftReady();
        } else {
            return false;
        }
    }

    @Override
    public void onLiveResume() {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent == null) return;
        controlComponent.startPlayback();
    }

    @Override
    public void onLivePause() {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent == null) return;
        controlComponent.hideControls();
    }

    @Override
    public void changeOrientation(int orientation) {
        prepareAnimPlay();
        if (videoPlayerView == null) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoPlayerView.requestMode(2, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            videoPlayerView.requestMode(1, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onLiveStop() {
        prepareAnimPlay();
        videoPlayerView.stopPlayback();
    }

    @Override
    public void onLiveEnd() {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent == null) return;
        controlComponent.hideLoading();
    }

    @Override
    public void onLiveStart() {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent == null) return;
        controlComponent.showControls();
    }

    @Override
    public void onAuthChecked(CourseLiveAuthCheckInfo courseLiveAuthCheckInfo) {
        prepareAnimPlay();
        if (videoPlayerView != null) {
            int type = courseLiveAuthCheckInfo.type;
            videoPlayerView.setIsPayLive(type == 1 || type == 2);
            if (courseLiveAuthCheckInfo.code == 0) {
                videoPlayerView.setHaveAuth(true);
                if (canEnterFullScreen()) {
                    videoPlayerView.notifyLayoutChanged();
                }
            } else {
                videoPlayerView.setHaveAuth(false);
            }
            if (screenType == null) {
                videoPlayerView.setIvFullScreenVisiable(View.GONE);
                setOrientationListening(false);
                return;
            }
            if (courseLiveAuthCheckInfo.type == 0 || UserInfoManager.isLoggedIn()) {
                setOrientationListening(true);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        Logger.i(TAG, "onVideoSizeChanged  width:" + videoWidth + "  height:" + videoHeight);
        updateVideoSize(videoWidth, videoHeight);
    }

    /**
     * Builds the listener once, only when an activity context exists; enabling is attempted on
     * every call but only when the sensor can detect orientation.
     */
    private void enableOrientationListener() {
        if (getActivityContext() != null && orientationListener == null) {
            orientationListener = new OrientationEventListener(getActivityContext(), SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int orientation) {
                    prepareAnimPlay();
                    Logger.i(TAG, String.valueOf(orientation));
                    // Angle bands: 351 to 359 and 0 to 9 give portrait (mode 1); 81 to 99 reverse
                    // landscape (mode 2); 171 to 189 reverse portrait (mode 1); 261 to 279
                    // landscape (mode 2). Any other angle, such as 45 or 350, is ignored, leaving
                    // dead zones between bands. Example: 270 requests SCREEN_ORIENTATION_LANDSCAPE
                    // in mode 2.
                    if (orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    int newTargetOrientation, playMode = 1;
                    if (orientation <= 350 && orientation >= 10) {
                        if (orientation > 80 && orientation < 100) {
                            newTargetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            playMode = 2;
                        } else if (orientation > 170 && orientation < 190) {
                            newTargetOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        } else if (orientation > 260 && orientation < 280) {
                            newTargetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            playMode = 2;
                        } else {
                            return;
                        }
                    } else {
                        newTargetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
                    // Acts only while the control reports mic locked, rotation is not locked, the
                    // screen is in the foreground, and the band's target differs from the last
                    // one.
                    if (controlComponent != null && controlComponent.isMicLocked() && !orientationLocked && !inBackground && newTargetOrientation != targetOrientation) {
                        // The mode is requested only when the target differs from the top
                        // activity's requested orientation and auto-rotate is allowed, yet
                        // targetOrientation updates regardless, so a refused rotation is not
                        // retried until the device enters another band.
                        if (BaseApplication.getTopActivity() != null && newTargetOrientation != BaseApplication.getTopActivity().getRequestedOrientation() && isSystemAutoRotateEnabled()) {
                            if (videoPlayerView != null) {
                                videoPlayerView.requestMode(playMode, newTargetOrientation);
                            }
                            Logger.d(TAG, "转向：" + newTargetOrientation);
                        }
                        targetOrientation = newTargetOrientation;
                    }
                }
            };
        }
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /**
     * Disables but keeps the instance so it can be enabled again.
     */
    private void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    private void setOrientationListening(boolean isListening) {
        if (isListening) {
            enableOrientationListener();
        } else {
            disableOrientationListener();
        }
    }

    public void setFullScreenController(PlayerControllerView controller) {
        prepareAnimPlay();
        if (videoPlayerView != null) {
            videoPlayerView.setVideoPlayerFullScreenController(controller);
        }
    }

    @Override
    public boolean allowScaleTouch() {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        return controlComponent != null ? controlComponent.isAdPlaying() : true;
    }

    public void switchController(PlayerControllerView controller, boolean isFullScreen) {
        prepareAnimPlay();
        if (videoPlayerView != null) videoPlayerView.setController(controller, isFullScreen);
    }

    @Override
    public boolean isPortraitControllerVisible() {
        return portraitWindowController != null ? portraitWindowController.isFolded() : false;
    }

    @Override
    public void onResolutionSwitched(int newSpeed) {
        if (getPlayer() != null) {
            getPlayer().setProgress(newSpeed);
        }
    }

    @Override
    public void setPlayMode(int playMode) {
        prepareAnimPlay();
        if (videoPlayerView != null) videoPlayerView.switchMode(playMode);
    }

    @Override
    public int getPlayMode() {
        prepareAnimPlay();
        return videoPlayerView != null ? videoPlayerView.getCurrentPlayMode() : -1;
    }

    @Override
    public boolean isPlaying() {
        prepareAnimPlay();
        return videoPlayerView != null && videoPlayerView.isPlaying();
    }

    @Override
    public boolean canHandleBack() {
        if (hidden) {
            return false;
        }
        if (currentOrientation == 2) {
            setPlayMode(1);
            return true;
        }
        return false;
    }

    @Override
    public void onSetSpeed() {
        prepareAnimPlay();
        app.ui.util.ViewUtils.setVisibilityAll(View.INVISIBLE, videoPlayerView);
    }

    @Override
    public void onSetPlayerSpeedZero() {
        prepareAnimPlay();
        app.ui.util.ViewUtils.setVisibilityAll(View.VISIBLE, videoPlayerView);
    }

    @Override
    public void onReplay() {
        prepareAnimPlay();
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent == null) return;
        videoPlayerView.checkAndPlay(controlComponent.getVideoUrl());
    }

    @Override
    public void onOrientationChanged2(int orientation, boolean fromSystem) {
        super.onOrientationChanged2(orientation, fromSystem);
        prepareAnimPlay();
        if (playbackSpeed > 1.0f && videoPlayerView != null) {
            videoPlayerView.resetPlaySpeed();
        }
        updateVideoSize(getVideoWidth(), getVideoHeight());
        if (!fromSystem) {
            currentOrientation = orientation;
            VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
            if (controlComponent != null) {
                if (orientation == 2) {
                    attachTopView(controlComponent.getControlView());
                    attachBottomView(controlComponent.getBottomContainer());
                    // The cast requires the container's parent to be a FrameLayout.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) roomVideoContainer.getLayoutParams();
                    params.topMargin = 0;
                    roomVideoContainer.setLayoutParams(params);
                }
                if (videoPlayerView != null && videoPlayerView.getPlayerView() != null) {
                    videoPlayerView.getPlayerView().setVideoSize(getVideoWidth(), getVideoHeight());
                }
            }
        }
    }

    @Override
    public void onPlayerTick(int cdnStatus) {
        if (!canUpdateUi()) {
            return;
        }
        LiveVideoPlayerManager.getInstance().setCdnStatus(cdnStatus);
    }

    @Override
    public void onSpeedChanged(int orientation) {
        VideoPlayerControl controlComponent = findComponent(VideoPlayerControl.class);
        if (controlComponent == null) return;
        controlComponent.setPlayType(orientation);
    }

    @Override
    public void onControlsShow() {

        showScaleGuide(10000L);
    }

    @Override
    public void onGestureScroll(float currentX, float currentY, boolean left) {
    }

    @Override
    public String getTimeShiftUrl() {
        return getPlayer() != null ? getPlayer().getVideoSourceUrl() : "";
    }

    public Fragment getChildFragment() {
        return getFragment();
    }

    @Override
    public int getPlayerMode() {
        if (getPlayer() != null) {
            return (int) getPlayer().getShiftedSeconds();
        }
        return VideoPlayerView.LivePlayerViewCallback.super.getPlayerMode();
    }

    @Override
    public XmPlayerVideoView getXmPlayerView() {
        prepareAnimPlay();
        return videoPlayerView != null ? videoPlayerView.getPlayerView() : null;
    }

    /**
     * Assumes onViewCreated already set the view.
     */
    public void attachTopView(ViewGroup viewGroup) {
        prepareAnimPlay();
        videoPlayerView.setTopContainer(viewGroup);
    }

    public void attachBottomView(ViewGroup viewGroup) {
        prepareAnimPlay();
        if (videoPlayerView != null) {
            videoPlayerView.setBottomContainer(viewGroup);
        }
    }

    @Override
    public void resumePlay() {
        prepareAnimPlay();
        if (videoPlayerView != null) {
            videoPlayerView.stopAndReset();
        }
    }

    @Override
    public void setLiveFinish(boolean isFinished) {
        prepareAnimPlay();
        videoPlayerView.setLiveFinish(isFinished);
        if (isFinished) {
            setOrientationListening(false);
        }
        setPlayMode(1);
    }
}
