/*
 * Declares the player contract that BasePlayer partly implements: data source, surface, playback
 * control, speed and pitch, track info, and nested callback types. Listeners are registered one
 * per kind through the setOn methods. Default methods make getResolution return 0 and onMetadata
 * and setVideoStartPosition do nothing, so implementations override them only when needed. Four
 * nested listener interfaces declare no methods at all.
 */
package app.player.api2;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.player.api.PlayerMarker;
import app.player.track.PlayerTrack;

import java.io.IOException;
import java.util.Map;

public interface MediaPlayer2 {


    int getAudioSessionId();
    float getSpeed();
    /**
     * Returns 0 unless an implementation overrides it.
     */
    default int getResolution(){
        return 0;
    }
    double getFrameRate();

    void prepareAsync() throws IllegalStateException;

    void setOnCompletionListener(OnCompletionListener listener);

    boolean isPlaying();

    void setLooping(boolean looping);

    int getVideoWidth();

    int getVideoHeight();

    void setScreenOnWhilePlaying(boolean keepScreenOn);

    int getBufferPercentage();

    PlayerTrack[] getTrackInfo();

    void setAudioSessionId(int sessionId);

    void setPitch(float pitch);

    int getVideoRotation();

    /**
     * Declares no methods, so a registered instance has nothing that can be called on it.
     */
    interface OnVideoStartListener {
    }

    /**
     * TargetApi only silences lint's API-level check; it adds no runtime guard.
     */
    @TargetApi(14)
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException,
            IllegalStateException;

    void setDisplay(SurfaceHolder sh);

    void release();

    void setAudioStreamType(int audioStreamType);
    void setSpeed(float speed);

    void setOnErrorListener(OnErrorListener listener);

     long getDuration();

    long getTotalBufferedDuration();


    /**
     * Takes separate left and right volumes, unlike PlayerHandle.setVolume's single value.
     */
    void setVolume(float leftVolume, float rightVolume);

    long getCurrentPosition();

    void seekTo(long timeMs) throws IllegalStateException;

    void start() throws IllegalStateException;


    void setSurface(Surface surface);

    default void onMetadata(PlayerMarker marker){

    }
    /**
     * The default ignores the position; only overriding implementations use it.
     */
    default void setVideoStartPosition(long start){

    }

    void pause() throws IllegalStateException;
    interface OnSubtitleListener {
    }

    interface OnBufferUpdateListener {

        /**
         * Carries the buffered percentage together with a speed value.
         */
        void onBufferUpdate(int percentage, int speed);
    }

    void setLoopDelay(long delayMillis);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoStartListener(OnVideoStartListener listener);

    String getDataSource();



    void stop() throws IllegalStateException;



    interface OnCompletionListener {


        void onCompletion(MediaPlayer2 mp);

        /**
         * Does nothing by default; BasePlayer.notifyPlaybackStateChanged reaches it through the
         * completion listener.
         */
        default void onPlaybackStateChanged(MediaPlayer2 mp){}

    }

    void setOnInfoListener(OnInfoListener listener);

    interface OnSeekCompleteListener {
    }

    interface OnErrorListener {
        /**
         * The boolean it returns becomes BasePlayer.notifyError's return value.
         */
        boolean onError(MediaPlayer2 mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(MediaPlayer2 mp, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared(MediaPlayer2 mp);
    }

    interface OnVideoSizeChangedListener {
        /**
         * Receives scale mode and rotation along with the size, passed on unchanged by
         * BasePlayer.notifyVideoSizeChanged.
         */
        void onVideoSizeChanged(MediaPlayer2 mp, int width, int height, int videoScaleMode, int rotation);
    }

    interface OnSeekListener {
    }

    /**
     * Told when a video view shows or hides its loading indicator.
     */
    interface LoadingListener {
        void onVisibilityChanged(boolean visible);
    }
}
