/*
 * Declares the media-control callbacks a player uses to report preparation, switching, buffering,
 * tempo, progress and play or stop changes. Implementations come from create(), which always
 * returns a MediaControlManagerCompat built with the given context.
 */
package app.mediacontrol;

import android.content.Context;

import com.obratec.ting.android.opensdk.player.mediacontrol.MediaControlManagerCompat;

/***
 * 媒体控制接口
 * 创建入口: MediaControl.create(Context context)
 */
public interface MediaControl {

    static MediaControl create(Context context) {
        return new MediaControlManagerCompat(context);
    }

    void initMediaControl();

    void setIsWireControl(boolean isWireControl);

    void onSoundPrepared();

    void onSoundSwitch();

    void onBufferingStart();

    void onBufferingStop();

    void setTempo(float tempo);

    void updateProcess(int pos);

    void pausePlay();

    void startPlay();

    void stopPlay();

    void release();

    void openHarmonyOsNotification(Context context);
}
