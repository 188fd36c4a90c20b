package live.player.component;

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView;
import com.obratec.ting.android.live.video.data.model.CourseLiveAuthCheckInfo;

import display.orientation.ResolutionRatio;

/**
 * The course room's video player component ("VideoPlayerComponent") as the course room page and
 * its component interaction drive it; the methods are those VideoPlayerComponent implements.
 */
public interface LiveVideoPlayerCallback {

    void startPlay(String playUrl, int playType, ResolutionRatio resolutionRatio);

    /**
     * Shows the scale guide again when the page comes back while playing.
     */
    void onResumeShowGuide();

    void onClickPlayback();

    /**
     * Plays the course again from the control component's url when it was paused.
     */
    void onLoadCourse();

    /**
     * Turns the player to a Configuration orientation (1 portrait = window, 2 landscape = full
     * screen).
     */
    void changeOrientation(int orientation);

    /**
     * Play states 4 (complete) and 5 (error) both count as ended.
     */
    boolean isPlayEnded();

    /**
     * The player's play type (2 live, 3 time-shift; the room compares it with 2 and 3).
     */
    int getPlayType();

    void showPlaySpeedDialog();

    void start();

    void stop();

    void pause();

    void setFullScreenMode(boolean isFullScreen);

    void onLiveResume();

    void onLivePause();

    void onLiveStop();

    void onLiveEnd();

    void onLiveStart();

    void onAuthChecked(CourseLiveAuthCheckInfo authCheckInfo);

    boolean isPortraitControllerVisible();

    void setPlayMode(int playMode);

    /**
     * 1 window, 2 full screen.
     */
    int getPlayMode();

    boolean isPlaying();

    /**
     * Hides the video.
     */
    void onSetSpeed();

    /**
     * Shows the video again.
     */
    void onSetPlayerSpeedZero();

    void onReplay();

    /**
     * The stream's CDN status changed.
     */
    void onPlayerTick(int cdnStatus);

    XmPlayerVideoView getXmPlayerView();

    void resumePlay();

    void setLiveFinish(boolean isFinished);

    /**
     * Brings a full-screen player (play mode 2) back to the window (play mode 1).
     */
    default void restoreController() {
        setPlayMode(1);
    }
}
