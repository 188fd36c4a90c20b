/*
 * Declares the playback commands a host can send to a live video player: setting or starting a
 * source, pausing, resuming, stopping, hiding, rotation, page selection and status flags.
 */
package live.player2;

import display.orientation.ResolutionRatio;

public interface PlayerControl {
    void setPlayUrl(String url, int playType);//设置播放源;

    void setDecorationVisibility(int visibility);//播放器装饰控件可见性;

    void resumePlay();//继续播放;

    void hidePlayer();//隐藏播放视图控件;

    void setPlayMode(int mode);

    void setRotation(int rotation);

    void startPlay(String url, int playType, ResolutionRatio resolutionRatio);

    void onPageSelected(int position);

    void pause();

    void setLiveFinished(boolean finished);

    void stop();

    void setLiveStatus2(int status);
}
