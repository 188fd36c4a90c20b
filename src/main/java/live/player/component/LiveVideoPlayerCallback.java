package live.player.component;

import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView;
import com.obratec.ting.android.live.video.data.model.CourseLiveAuthCheckInfo;

import display.orientation.ResolutionRatio;

/**
 * The course room's video player component ("VideoPlayerComponent") as the course room page and
 * its component interaction drive it.
 */
public interface LiveVideoPlayerCallback {

    void start();

    void stop();

    void pause();

    void resume();

    boolean isPlaying();

    void restartPlay();

    void startPlay(String playUrl, int playType, ResolutionRatio resolutionRatio);

    /**
     * The player's state (the room compares it with 2 and 3).
     */
    int getPlayStatus();

    /**
     * The shown controller's state (2 is compared by the room).
     */
    int getControllerState();

    XmPlayerVideoView getPlayerView();

    void showVideo();

    void hideVideo();

    void changeOrientation(int orientation);

    void setFullscreen(boolean fullscreen);

    void restoreController();

    void onGuideFinished();

    void onAuthChecked(CourseLiveAuthCheckInfo authCheckInfo);

    void onLiveStart();

    void onLiveEnd();

    void setLiveEnded(boolean liveEnded);

    void resetPlayer();

    void onPageResume();

    void onCdnStatusChanged(int statusType);

    void refresh();

    void setPlayMode(int playMode);
}
