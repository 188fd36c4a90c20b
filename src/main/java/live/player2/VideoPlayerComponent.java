/*
 * Drives the live room's VideoPlayerView. Playback requests arrive through PlayerControl, and
 * player events arrive through the view callback; most events are passed on to the
 * LiveRoomPlayerView component. Video dimensions flow into updateVideoSize, which resolves
 * aspectRatio and then picks a layout in priority order: preset layout size, PK layout, mic PK
 * layout, a landscape-requested activity, and finally the normal sized layout. updateLayout then
 * attaches the portrait or landscape controller, and only a landscape layout reached from a size
 * change with live type 2 enables the orientation sensor. videoPlayer exists only once initPlayer
 * runs after inflation, and onDetachRoom releases the player, the FloatWindowManager and the
 * sensor.
 */
package live.player2;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.entity.PersonLiveDetail;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ScreenUtil;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerWindowLandscapeControllerComponent;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerWindowPortraitControllerComponent;
import com.obratec.ting.android.live.common.videoplayer.controller.PlayerWindowPortraitProxyClickView;
import com.obratec.ting.android.live.host.fragment.room.BaseRoomFragment;
import com.obratec.ting.android.live.host.view.VideoPlayerView;
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager;
import com.obratec.ting.android.live.lifecycle.ViewStub2;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.xmutil.Logger;

import live.person.detail.PersonLiveDetailComponent;
import app.floatwindow.FloatWindowManager;
import app.live.layout.LayoutUtils;
import app.livelog.LiveLogger;
import app.livestream.LiveClientManager;
import app.live.mode.LiveStateEvent;
import app.live.mode.RoomModeManager;
import app.live.player2.LiveVideoPlayerManager;
import app.live.position.LiveViewPositionManager;
import display.orientation.ResolutionRatio;
import app.resources4.LiveViewIds;
import stream.StreamStateManager;

public class VideoPlayerComponent extends PersonLiveDetailComponent implements PlayerControl, VideoPlayerView.LivePlayerViewCallback {

    private static final String TAG = "VideoPlayerComponent";

    /**
     * Looked up in initPlayer after inflation and null before that, which is why most methods
     * check it first.
     */
    private VideoPlayerView videoPlayer;
    /**
     * Cached portrait controls, found or created by getPortraitController or by updateLayout, and
     * reused afterwards.
     */
    private PlayerWindowPortraitControllerComponent portraitController;
    private PlayerWindowLandscapeControllerComponent landscapeController;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Recomputed from the video dimensions in updateVideoSize, and reset to 16:9 by startPlay; it
     * decides which controller branch updateLayout takes.
     */
    private ResolutionRatio aspectRatio = ResolutionRatio.LANDSCAPE_16_9;
    /**
     * Created and added to the player at most once, in the portrait branch of updateLayout.
     */
    private PlayerWindowPortraitProxyClickView portraitClickView;

    /**
     * Created once by enableOrientationListener, then only enabled or disabled, so repeated
     * toggles reuse the same listener.
     */
    private OrientationEventListener orientationListener;
    private final boolean initFlag;
    /**
     * Starts at -1 so the first onPageSelected call can never be taken as a reselection and
     * restart the player.
     */
    private int selectedPage = -1;

    private String playUrl;
    /**
     * Last value from setRotation, pushed into whichever controller updateLayout attaches.
     */
    private int screenRotation;
    /**
     * Last orientation seen by onOrientationChanged2, 0 until the first call, so a first call with
     * 0 does not reapply the video size to the player view.
     */
    private int orientation2;


    /**
     * Last size reported through onVideoSizeChanged, zero until then; zeros make updateVideoSize
     * fall back to the size held by LiveVideoPlayerManager.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Built lazily in initPlaybackController, and released and set to null in onDetachRoom.
     */
    private FloatWindowManager playbackController;
    /**
     * Set from host data or setLiveStatus2 and reset to 0 on room switch; setRotation reaches the
     * player only while it is 9.
     */
    private int liveStatus;

    public VideoPlayerComponent() {
        this.initFlag = false;
    }

    /**
     * Last screen orientation the sensor listener recorded; a new reading acts only when it
     * differs from this value.
     */
    private int orientationState = SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Creates the FloatWindowManager once, but re-initialises it on every call so it picks up the
     * current live type, room info and aspect ratio.
     */
    private void initPlaybackController() {
        if (playbackController == null) {
            playbackController = new FloatWindowManager();
            playbackController.setRoomHolder(new FloatWindowManager.RoomHolder() {
                @Override
                public BaseRoomFragment getRoomFragment() {
                    return (BaseRoomFragment) (VideoPlayerComponent.this.getFragment());
                }

                @Override
                public boolean isRoomActive() {
                    // Counts the room as active when any of the three room modes is on, the same
                    // test onPlayStateChanged uses to stop playback.
                    return RoomModeManager.hasPrimaryMode() || RoomModeManager.isMode9Active() || RoomModeManager.isMode8Active();
                }
            });
        }
        // Without a LiveRoomPlayerView the init step is skipped, but the play callback still
        // receives the current aspectRatio.
        LiveRoomPlayerView roomPlayerComponent = getComponent(LiveRoomPlayerView.class);
        if (roomPlayerComponent != null) {
            playbackController.init(getActivity(), getLiveType(), roomPlayerComponent.getRoomInfo());
        }
        playbackController.setPlayCallback(aspectRatio);
    }

    private void resetLayout() {
        updateLayout(false);
    }

    /**
     * Sensor rotation is allowed only when the system auto-rotate setting is on, the room player
     * component exists, is neither muted nor landscape, and the mic user status is offline.
     */
    private boolean isAutoRotateAllowed() {
        try {
            int isOpen = Settings.System.getInt(BaseApplication.getMyApplicationContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (isOpen == 0) {
                return false;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        LiveRoomPlayerView roomPlayerComponent = getComponent(LiveRoomPlayerView.class);
        if (roomPlayerComponent == null) {
            return false;
        }

        boolean isInOfflineStatus = LiveClientManager.getInstance().attachMicService().getUserStatus() == UserStatus.USER_STATUS_OFFLINE;

        return !roomPlayerComponent.isMuted() && !roomPlayerComponent.isLandscape() && isInOfflineStatus;
    }

    private static final int SCREEN_ORIENTATION_PORTRAIT = 1;
    private static final int SCREEN_ORIENTATION_LANDSCAPE = 2;

    /**
     * Does nothing unless the current ratio is portrait, in which case the player is set to play
     * mode 1.
     */
    private void switchToPortrait() {
        if (LayoutUtils.isPortrait(aspectRatio)) {
            setPlayMode(1);
        }
    }

    /**
     * Applies loaded room details once the view is inflated: live type 1 hides the player and
     * portrait controls, other types reset the layout and pass the room id on.
     */
    private void onRoomDetailLoaded(PersonLiveDetail response) {
        if (canUpdateUi()) {
            if (getLiveType() == 1) {
                ViewUtils.hideViews(videoPlayer);
                ViewUtils.hideViews(portraitController);
            } else {
                resetLayout();
                if (videoPlayer != null) {
                    videoPlayer.setRoomId(response != null ? response.getRoomId() : -1L);
                }

                final PersonLiveDetail personLiveDetail = response;
                // Portrait controls stay visible only when the room status is 9.
                if (personLiveDetail.getStatus() != 9) {
                    ViewUtils.hideViews(portraitController);
                }
            }
        }

        // Runs even when the UI cannot update, so the FloatWindowManager exists after host data
        // arrives.
        initPlaybackController();

        // Sensor rotation stays off after loading; only updateLayout turns it back on, for
        // landscape video after a size change.
        setOrientationListening(false);
    }

    private void initPlayer() {
        videoPlayer = (VideoPlayerView) findViewById(LiveViewIds.live_video_player);
        videoPlayer.setLivePlayerViewCallback(this);
        videoPlayer.setBizType(4);

        // Reuses a size LiveVideoPlayerManager already knows, otherwise assumes 1280x720 until the
        // player reports one.
        if (LiveVideoPlayerManager.getInstance().getVideoWidth() != 0) {
            updateVideoSize(LiveVideoPlayerManager.getInstance().getVideoWidth(), LiveVideoPlayerManager.getInstance().getVideoHeight());
            ViewUtils.hideViews(landscapeController);
        } else {
            updateVideoSize(1280, 720);
            ViewUtils.hideViews(landscapeController);
        }
        // Registered under this key and removed with the same key in onDetachRoom.
        LiveViewPositionManager.getInstance().registerLayoutListener("type_video_player", videoPlayer);

    }

    /**
     * Fires on every room mode change; for live type 2 it stops the FloatWindowManager playback
     * whenever one of the three room modes is active.
     */
    private void onPlayStateChanged(LiveStateEvent liveStateEvent) {
        if ((RoomModeManager.hasPrimaryMode() || RoomModeManager.isMode9Active() || RoomModeManager.isMode8Active()) && playbackController != null && getLiveType() == 2) {
            playbackController.stopPlay();
        }
    }

    /**
     * 根据画面比例切换竖屏或横屏控制层
     *
     * @param isFromVideoSizeChanged 横屏时是否显示全屏按钮并开启方向监听
     */
    private void updateLayout(boolean isFromVideoSizeChanged) {
        // Nothing can be laid out before initPlayer has found the view.
        if (videoPlayer == null) {
            return;
        }

        // Portrait ratio: attach the portrait controller, creating one when none can be found, and
        // hide the landscape one.
        if (LayoutUtils.isPortrait(aspectRatio)) {
            PlayerWindowPortraitControllerComponent controllerComponent = getPortraitController();
            if(controllerComponent == null){
                this.portraitController = new PlayerWindowPortraitControllerComponent(getActivity());
                videoPlayer.setControllerComponent(portraitController,true);
                // The controller is shown only for live type 2 with status 9; otherwise its
                // visibility is left as it was.
                if(getLiveDetail()!=null&&getLiveType() == 2&& getLiveDetail().getStatus()==9){
                    ViewUtils.showViews(portraitController,portraitClickView);
                }
                ViewUtils.hideViews(landscapeController);
                portraitController.setScreenRotation(screenRotation);
            }else {
                videoPlayer.setControllerComponent(controllerComponent, false);
                if(getLiveDetail()!=null&&getLiveType() == 2&& getLiveDetail().getStatus()==9){
                    ViewUtils.showViews(controllerComponent);
                }
                ViewUtils.hideViews(landscapeController);
                controllerComponent.setScreenRotation(screenRotation);
            }

            // Portrait layouts never follow the sensor.
            setOrientationListening(false);

            // The proxy click view is added only on the first portrait layout.
            if (portraitClickView == null) {
                this.portraitClickView = new PlayerWindowPortraitProxyClickView(getActivityContext());
                videoPlayer.addProxyClickView(portraitClickView);
            }
            return;
        } else {
            // Landscape ratio: the landscape controller is created once, attached, and the player
            // is reset on each landscape layout.
            if (landscapeController == null) {
                this.landscapeController = new PlayerWindowLandscapeControllerComponent(getActivityContext());
            }
            videoPlayer.setControllerComponent(landscapeController, true);
            resetPlayer();
            ViewUtils.hideViews(portraitController);
            ViewUtils.showViews(landscapeController);
            landscapeController.setScreenRotation(screenRotation);

            videoPlayer.setLargeScreen(ScreenUtil.isLargeScreen());

            // Only calls coming from updateVideoSize pass true; setPlayUrl and resetLayout pass
            // false, so they neither show the full-screen button nor enable the sensor.
            if (isFromVideoSizeChanged) {
                videoPlayer.setIvFullScreenVisiable(View.VISIBLE);

                if (getLiveType() == 2) {
                    setOrientationListening(true);
                }
            }
        }
    }

    /**
     * Returns the cached controller, or takes it from the layout: an existing controller view is
     * used as is, and a ViewStub2 is replaced by a new controller. Any other view leaves it null.
     */
    protected PlayerWindowPortraitControllerComponent getPortraitController() {
        if (portraitController != null) {
            return portraitController;
        }

        View controllerView = findViewById(LiveViewIds.live_video_player_window_controller);
        if (controllerView instanceof PlayerWindowPortraitControllerComponent) {
            portraitController = (PlayerWindowPortraitControllerComponent) controllerView;
        } else if (controllerView instanceof ViewStub2) {
            portraitController = new PlayerWindowPortraitControllerComponent(getActivity());
            ((ViewStub2) controllerView).replaceWith(portraitController, true);
        }
        return portraitController;
    }

    /**
     * Creates the sensor listener on first use and enables it only if the device can detect
     * orientation.
     */
    private void enableOrientationListener() {
        if (getActivityContext() != null && orientationListener == null) {
            orientationListener = new OrientationEventListener(getActivityContext(), SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int orientation) {
                    Logger.i(TAG, String.valueOf(orientation));
                    // Readings taken while the device lies flat are ignored.
                    if (orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }

                    int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                    // Live type 1 never rotates from the sensor.
                    if (getLiveType() == 1) {
                        return;
                    }

                    int videoRatio;
                    // Only readings within 10 degrees of the four axes count. For example, 95 maps
                    // to reverse landscape with player code 2, 185 maps to reverse portrait with
                    // code 1, and 45 falls in a gap and is ignored, so readings near the diagonals
                    // cause no flapping.
                    if (orientation > 350 || orientation < 10) {
                        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        videoRatio = SCREEN_ORIENTATION_PORTRAIT;
                    } else if (orientation > 80 && orientation < 100) {
                        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        videoRatio = SCREEN_ORIENTATION_LANDSCAPE;
                    } else if (orientation > 170 && orientation < 190) {
                        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        videoRatio = SCREEN_ORIENTATION_PORTRAIT;
                    } else if (orientation > 260 && orientation < 280) {
                        screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        videoRatio = SCREEN_ORIENTATION_LANDSCAPE;
                    } else {
                        return;
                    }

                    // The new state is recorded even when no rotation is applied, because
                    // auto-rotate is disallowed or the activity already has that orientation, so
                    // the same band does not retrigger until the reading leaves it.
                    if (screenOrientation != getOrientationState(VideoPlayerComponent.this)) {

                        if (BaseApplication.getTopActivity() != null && screenOrientation != BaseApplication.getTopActivity().getRequestedOrientation()) {
                            if (canAutoRotate(VideoPlayerComponent.this)) {
                                if (getVideoPlayer(VideoPlayerComponent.this) != null) {
                                    getVideoPlayer(VideoPlayerComponent.this).changeOrientation(videoRatio, screenOrientation);
                                }
                                Logger.d(TAG, "转向：" + screenOrientation);
                            }
                        }

                        setOrientationState(VideoPlayerComponent.this, screenOrientation);
                    }
                }
            };
        }

        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }

    }

    private void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    private void setOrientationListening(boolean enable) {
        if (enable) {
            enableOrientationListener();
        } else {
            disableOrientationListener();
        }
    }

    /**
     * These package-level helpers give the anonymous sensor listener access to the component's
     * private state.
     */
    static boolean canAutoRotate(VideoPlayerComponent videoPlayer) {
        return videoPlayer.isAutoRotateAllowed();
    }

    static VideoPlayerView getVideoPlayer(VideoPlayerComponent videoPlayer) {
        return videoPlayer.videoPlayer;
    }

    static int getOrientationState(VideoPlayerComponent videoPlayer) {
        return videoPlayer.orientationState;
    }

    static void setOrientationState(VideoPlayerComponent videoPlayer, int orientationState) {
        videoPlayer.orientationState = orientationState;
    }

    /**
     * Turns a reported size into aspectRatio, shares it with the player, LiveVideoPlayerManager
     * and the room player, then picks exactly one layout path and returns. Nothing happens without
     * a LiveRoomPlayerView.
     */
    private void updateVideoSize(int videoWidth, int videoHeight) {
        LiveRoomPlayerView roomPlayerComponent = getComponent(LiveRoomPlayerView.class);
        if (roomPlayerComponent == null) {
            return;
        }

        Logger.i(TAG, "updateUI  width:" + videoWidth + "  height:" + videoHeight);
        // A size of 0x0, as at first startup, is replaced by the manager's last known size before
        // the ratio is resolved.
        if (videoWidth == 0 || videoHeight == 0) {
            videoWidth = LiveVideoPlayerManager.getInstance().getVideoWidth();
            videoHeight = LiveVideoPlayerManager.getInstance().getVideoHeight();
        }
        aspectRatio = LayoutUtils.resolveScreenMode(videoWidth, videoHeight);

        if (videoPlayer != null) {
            videoPlayer.setResolutionRatio(aspectRatio);
        }
        LiveVideoPlayerManager.getInstance().setResolutionRatio(aspectRatio);

        roomPlayerComponent.setResolution(aspectRatio, videoWidth, videoHeight);

        if (roomPlayerComponent.getLiveType() == 2) {
            ViewUtils.showViews(videoPlayer);
        }

        // A non-empty preset layout size wins over every other case, followed by PK layout and
        // then mic PK layout, each returning before the normal layout steps.
        if (!LiveVideoPlayerManager.getInstance().getLayoutSize().isEmpty()) {
            if (videoPlayer != null) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("asmith", "updateUI-- 命中RatioSize:" + LiveVideoPlayerManager.getInstance().getLayoutSize());
                changeLayoutByRoomMode(true, 0, true);
            }
            return;
        }

        if (LiveVideoPlayerManager.getInstance().isUsingPkLayout()) {
            if (videoPlayer != null) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("asmith", "updateUI--设置pk的布局:  " + LiveVideoPlayerManager.getInstance().isUsingPkLayout() + videoWidth + videoHeight);
                changeLayoutByRoomMode(true, 0, false);
            }
            return;
        } else if (LiveVideoPlayerManager.getInstance().isUsingMicPkLayout()) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("asmith", "updateUI--设置多人的布局:" + videoWidth + videoHeight);
            changeLayoutByRoomMode(false, 3, false);
            return;
        }
        // While the activity is requested in either landscape orientation, only switchToPortrait
        // runs and the normal layout steps are skipped.
        if(getActivity()!=null&&(getActivity().getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE||getActivity().getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE))
        {
            switchToPortrait();
            return;
        }
        // Layout params, background and aspect index are applied before the controllers are
        // swapped, and initPlaybackController runs last so the FloatWindowManager gets the new
        // ratio.
        updateLayoutParams(videoWidth, videoHeight);
        updateBackground();
        updateAspectRatio();
        updateLayout(true);
        initPlaybackController();
    }

    /**
     * Passes the player the orientation index that LayoutUtils derives from the current ratio.
     */
    private void updateAspectRatio() {
        if (videoPlayer == null) {
            return;
        }

        videoPlayer.setAspectRatio(LayoutUtils.getOrientationIndex(aspectRatio));
    }

    /**
     * Large screens get a black backdrop behind the video; other screens stay transparent.
     */
    private void updateBackground() {
        if (videoPlayer == null) {
            return;
        }

        if (ScreenUtil.isLargeScreen()) {
            videoPlayer.setBackgroundColor(Color.BLACK);
        } else {
            videoPlayer.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    /**
     * Stores the computed params in the field, and a null result leaves the player's current
     * params in place.
     */
    private void updateLayoutParams(int videoWidth, int videoHeight) {
        if (videoPlayer == null) {
            return;
        }

        layoutParams = LayoutUtils.getLiveVideoLayoutParams(videoWidth, videoHeight, aspectRatio);
        if (layoutParams != null) {
            videoPlayer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Player events are handed to the room player component, and each handler does nothing when
     * that component is absent.
     */
    @Override
    public void notifyPlayerEvent() {
        LiveRoomPlayerView roomPlayerComponent = getComponent(LiveRoomPlayerView.class);
        if (roomPlayerComponent != null) {
            roomPlayerComponent.onBackPressed();
        }
    }

    /**
     * Plays with the ratio already resolved and lays out without the full-screen button or sensor;
     * portrait ratios then show the portrait controls.
     */
    @Override
    public void setPlayUrl(String playUrl, int liveType) {
        if (!canUpdateUi()) {
            return;
        }
        this.playUrl = playUrl;

        videoPlayer.setPlayUrl(playUrl, liveType, aspectRatio);
        updateLayout(false);

        if (LayoutUtils.isPortrait(aspectRatio)) {
            ViewUtils.showViews(portraitController, portraitClickView);
        }
    }

    /**
     * The status is captured right away for setRotation, while the UI work waits until the view is
     * inflated, since it needs videoPlayer.
     */
    @Override
    public void setHostData(@NonNull final PersonLiveDetail response) {
        super.setHostData(response);
        if(getLiveDetail()!=null) {
            liveStatus = getLiveDetail().getStatus();
        }

        runAfterInflate(() -> onRoomDetailLoaded(response));
    }

    @Override
    public void onLiveStart2() {
        LiveRoomPlayerView roomPlayerComponent = getComponent(LiveRoomPlayerView.class);
        if (roomPlayerComponent != null) {
            roomPlayerComponent.onResume();
        }
    }

    /**
     * Hides the loading state whether the network went off or came back.
     */
    @Override
    public void onNetworkChange(boolean isOff) {
        LiveRoomPlayerView roomPlayerComponent = getComponent(LiveRoomPlayerView.class);
        if (roomPlayerComponent != null) {
            roomPlayerComponent.hideLoading();
        }
    }

    /**
     * For live type 2, clearing playUrl keeps the next startPlay from taking the same-URL shortcut
     * for the new room.
     */
    @Override
    public void onSwitchRoom2(long beforeRoomId, Bundle data) {
        if (getLiveType() == 2) {

            if (playbackController != null) {
                playbackController.release();
            }

            playUrl = null;
        }
        // The status is reset for every live type, so rotation does not reach the player until the
        // new room's status arrives.
        liveStatus = 0;
        super.onSwitchRoom2(beforeRoomId, data);
    }

    @Override
    public void setDecorationVisibility(int visibility) {
        if (videoPlayer != null) {
            videoPlayer.setVideoDecorationVisibility(visibility);
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);
        // Player setup waits for inflation, and the room mode observer is tied to the fragment's
        // lifecycle.
        runAfterInflate(this::initPlayer);
        RoomModeManager.getInstance().getModeListLiveData().observe(getFragment(), this::onPlayStateChanged);
    }

    /**
     * Closes any FloatWindowManager window first, then replays the stored URL only if one exists
     * and the stream state is not idle.
     */
    @Override
    public void resumePlay() {
        if (playbackController != null) {
            playbackController.finishFloatWindow();
        }

        if (!TextUtils.isEmpty(playUrl) && !StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).isIdle()) {
            videoPlayer.replay(playUrl);
        }
    }

    /**
     * When the orientation actually changes, the stored video size is reapplied to the player
     * view. For live type 2 with a FloatWindowManager present, the whole size flow reruns on every
     * call.
     */
    @Override
    public void onOrientationChanged2(int orientation, boolean closed) {
        if (!canUpdateUi()) {
            return;
        }

        if (orientation2 != orientation) {
            if (videoPlayer != null && videoPlayer.getPlayerView() != null) {
                Logger.i(TAG, "onOrientationChange, orientation = " + orientation);
                videoPlayer.getPlayerView().setVideoSize(videoWidth, videoHeight);
            }
        }

        this.orientation2 = orientation;

        if (playbackController != null&&getLiveType() == 2) {
            updateVideoSize(videoWidth, videoHeight);
        }

    }

    /**
     * Picks the player layout for the room mode. The PK mic UI comes first, PK or exactly two
     * anchors share one layout, more than two use the room layout, and anything else goes back
     * through the normal size flow.
     */
    public void changeLayoutByRoomMode(boolean isPking, int micAnchorCount, boolean isPkMicUI) {
        LiveLogger.logInfoTag("jdoe--micpk", "changeLayoutParamsByRoomMode:isPking=" + isPking + " micAnchorCount=" + micAnchorCount + " isMianThread:" + (Looper.getMainLooper() == Looper.myLooper()));
        LiveLogger.logInfoTag("jdoe--micpk", "changeLayoutParamsByRoomMode:isPking=" + isPking + " micAnchorCount=" + micAnchorCount + Log.getStackTraceString(new Throwable()));
        if (isPkMicUI && videoPlayer != null) {
            videoPlayer.setLayoutParams(LayoutUtils.getRoomLayoutParamsWithOffset(true, getLiveType() == 1));
            videoPlayer.setAspectRatio(1);
            videoPlayer.setIvFullScreenVisiable(View.GONE);
            return;
        }
        // Example: isPking false with micAnchorCount 2 gets the same offset layout as a PK.
        if (isPking || micAnchorCount == 2) {
            if (videoPlayer != null) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("asmith", "VideoPlayerComponent changeLayoutParamsByRoomMode=2: " + LiveVideoPlayerManager.getInstance().getLayoutSize());
                videoPlayer.setLayoutParams(LayoutUtils.getRoomLayoutParamsWithOffset(false, getLiveType() == 1));
                videoPlayer.setAspectRatio(1);
                videoPlayer.setIvFullScreenVisiable(View.GONE);
            }
        } else if (micAnchorCount > 2) {
            if (videoPlayer != null) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("asmith", "VideoPlayerComponent changeLayoutParamsByRoomMode>2: " + LiveVideoPlayerManager.getInstance().getLayoutSize());
                videoPlayer.setLayoutParams(LayoutUtils.getRoomLayoutParams(false));
                videoPlayer.setAspectRatio(1);
                videoPlayer.setIvFullScreenVisiable(View.GONE);
            }
        } else {
            // Reached only with isPking false and at most one anchor. updateVideoSize never calls
            // in that way, so the round trip through onVideoSizeChanged cannot loop back here.
            if (videoWidth == 0 || videoHeight == 0) {
                videoWidth = LiveVideoPlayerManager.getInstance().getVideoWidth();
                videoHeight = LiveVideoPlayerManager.getInstance().getVideoHeight();
            }
            onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    @Override
    public void hidePlayer() {
        // INVISIBLE keeps the player's layout space, unlike GONE.
        videoPlayer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setPlayMode(int mode) {
        if (videoPlayer != null) {
            videoPlayer.setPlayMode(mode);
        }
    }

    @Override
    public void onPlayFinished() {
        LiveRoomPlayerView roomPlayerComponent = getComponent(LiveRoomPlayerView.class);
        if (roomPlayerComponent != null) {
            roomPlayerComponent.onRefresh();
        }
    }

    /**
     * The rotation is stored for later controllers, reaches the player only while liveStatus is 9,
     * and goes to LiveVideoPlayerManager on every call.
     */
    @Override
    public void setRotation(int rotation) {
        if (!canUpdateUi()) {
            return;
        }

        this.screenRotation = rotation;
        if (liveStatus == 9) {
            if (videoPlayer != null) {
                videoPlayer.setScreenRotation(rotation);
            }
        }

        LiveVideoPlayerManager.getInstance().setCdnStatus(rotation);

    }

    /**
     * Teardown order: unhook and release the player, drop the FloatWindowManager's room holder
     * before releasing it, stop the sensor and force portrait, then let the parent detach.
     */
    @Override
    public void onDetachRoom() {
        Logger.i(TAG, "onDestroy");

        if (videoPlayer != null) {
            LiveViewPositionManager.getInstance().unregisterLayoutListener("type_video_player", videoPlayer);
            videoPlayer.setLivePlayerViewCallback(null);
            videoPlayer.release();
        }

        if (playbackController != null) {
            playbackController.setRoomHolder(null);
            playbackController.release();
            playbackController = null;
        }

        if (videoPlayer != null) {
            setOrientationListening(false);
            // Both arguments are 1, the same value used for portrait elsewhere in this class.
            videoPlayer.changeOrientation(SCREEN_ORIENTATION_PORTRAIT, SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onDetachRoom();
    }

    public void resetPlayer() {
        if (videoPlayer != null) {
            videoPlayer.reset();
        }
    }

    public boolean isPlaying() {
        return videoPlayer.isPlaying();
    }

    /**
     * Stores the new size so later resize calls can reuse it, then runs the full layout flow.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        LiveCommonUtils2.LiveLog.logInfoWithTag(TAG, "onVideoSizeChanged:width=" + width + "  height=" + height);
        videoWidth = width;
        videoHeight = height;
        updateVideoSize(width, height);
    }

    /**
     * Starts a new URL, or, when the player is already on that URL, only refreshes layout and
     * preload state instead of restarting.
     */
    @Override
    public void startPlay(String playUrl, int livePlayType, ResolutionRatio aspectRatio) {
        if (!canUpdateUi()) {
            return;
        }

        boolean isPreloadPlaying = false;

        //同样页播放同样的链接
        if (isPlaying() && this.playUrl != null && this.playUrl.equals(playUrl)) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("jdoe--preload", "视频直播已预加载播放中  setPlayUrl直接return");
            // With no stored size yet, layout is left to the player's first size report.
            if (videoWidth != 0 && videoHeight != 0) {
                updateVideoSize(videoWidth, videoHeight);
            }

            if (videoPlayer != null) {
                videoPlayer.onPreloadPlaying();
            }
            return;
        }

        //这里判断当前卡片的页面是否已经预加载了Player中的链接
        if (isPlaying() && playUrl != null && playUrl.equals(LiveMediaPlayerManager.getInstance().getPlayUrl())) {
            // The player is already running this room's URL from an earlier preload.
            isPreloadPlaying = true;
        }

        // The field falls back to 16:9 until the next size report, while the caller's ratio, which
        // shadows the field, is what reaches the player.
        this.playUrl = playUrl;
        this.aspectRatio = ResolutionRatio.LANDSCAPE_16_9;

        this.videoPlayer.startPlay(playUrl, livePlayType, aspectRatio);

        if (isPreloadPlaying) {
            //如果已经播放中，直接切换分辨率
            LiveCommonUtils2.LiveLog.logInfoWithTag("jdoe--preload", "当前房间视频直播已预加载播放中");
            if (videoWidth != 0 && videoHeight != 0) {
                updateVideoSize(videoWidth, videoHeight);
            }

            if (videoPlayer != null) {
                videoPlayer.onPreloadPlaying();
            }
        }

    }

    /**
     * Leaving the page closes any FloatWindowManager window.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playbackController != null) {
            playbackController.finishFloatWindow();
        }
    }

    /**
     * True only when the player's state code is 4 or 5; setPlayerMute uses it to avoid resuming in
     * those states.
     */
    public boolean isInActiveState() {
        return videoPlayer.getCurrentPlayState() == 4 || videoPlayer.getCurrentPlayState() == 5;

    }

    /**
     * The player view is made transparent on every selection. For live type 2, selecting the same
     * page twice in a row, for example 3 and then 3, restarts playback.
     */
    @Override
    public void onPageSelected(int position) {
        if (videoPlayer != null && videoPlayer.getPlayerView() != null) {
            videoPlayer.getPlayerView().setAlpha(0);

            if (selectedPage == position && getLiveType() == 2) {
                videoPlayer.restart();
            }

            selectedPage = position;

        }

    }

    /**
     * Only disables skip-next on the FloatWindowManager; the video player itself is not touched
     * here.
     */
    @Override
    public void pause() {
        if (playbackController != null) {
            playbackController.disableSkipNext();
        }
    }

    /**
     * A finished portrait room also hides the portrait controls and click view, and the flag
     * reaches the player in every case.
     */
    @Override
    public void setLiveFinished(boolean finished) {
        if (LayoutUtils.isPortrait(aspectRatio) && finished) {
            app.ui.util.ViewUtils.setVisibilityAll(View.GONE, portraitController, portraitClickView);
        }
        videoPlayer.setLiveFinish(finished);
    }

    @Override
    public void stop() {
        videoPlayer.stop();
    }

    @Override
    public void onPlayerReady() {
        LiveRoomPlayerView roomPlayerComponent = getComponent(LiveRoomPlayerView.class);
        if (roomPlayerComponent != null) {
            roomPlayerComponent.onClose();
        }
    }

    /**
     * Overrides the status from host data until the next room switch or host data update.
     */
    @Override
    public void setLiveStatus2(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    @Override
    public void onPlayerDrag(float x, float y, boolean horizontal) {
        LiveRoomPlayerView roomPlayerComponent = getComponent(LiveRoomPlayerView.class);
        if (roomPlayerComponent != null) {
            roomPlayerComponent.onDragGesture(x, y, horizontal);
        }
    }

    /**
     * Unmuting a live type 2 room that is not closed and not in player state 4 or 5 resumes
     * playback.
     */
    @Override
    public void setPlayerMute(boolean mute) {
        super.setPlayerMute(mute);
        if (!mute && getLiveType() == 2 && !isClosed() && !isInActiveState()) {
            this.resumePlay();
        }
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {
        LiveRoomPlayerView roomPlayerComponent = getComponent(LiveRoomPlayerView.class);
        if (roomPlayerComponent != null) {
            roomPlayerComponent.setVisible2(isFullScreen);
        }

    }

    /**
     * Ignores the arguments and reruns the size flow with the stored dimensions, falling back to
     * the manager's size when they are zero.
     */
    @Override
    public void onPlayUrlChanged(boolean withBizRange, boolean autoPlay, String playUrl) {
        updateVideoSize(videoWidth, videoHeight);
    }

}
