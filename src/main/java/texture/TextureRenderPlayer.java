/*
 * Forwards each MediaPlayer2 call to one wrapped player without changing arguments or results, and
 * lets its exceptions pass through unchanged. No playback state lives here: position, speed,
 * tracks and listeners are all read from or stored on the inner player. A caller can therefore mix
 * calls on this wrapper and on getInnerPlayer freely, since both reach the same object.
 */
package texture;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

import app.player.api.PlayerMarker;
import app.player.api2.MediaPlayer2;
import app.player.track.PlayerTrack;

/**
 * The player XmExoVideoView uses with a texture render view: it hands every call on to the inner
 * player, which getInnerPlayer exposes for what only that player does (resolution, speed, track
 * refresh).
 */
public class TextureRenderPlayer implements MediaPlayer2 {

    /**
     * Set once in the constructor with no null check, so a null player would fail with a
     * NullPointerException only on the first forwarded call.
     */
    private final MediaPlayer2 innerPlayer;

    public TextureRenderPlayer(MediaPlayer2 innerPlayer) {
        this.innerPlayer = innerPlayer;
    }

    /**
     * Returns the same instance that was passed to the constructor, so settings changed through it
     * are seen by the getters here.
     */
    public MediaPlayer2 getInnerPlayer() {
        return innerPlayer;
    }

    @Override
    public int getAudioSessionId() {
        return innerPlayer.getAudioSessionId();
    }

    @Override
    public float getSpeed() {
        return innerPlayer.getSpeed();
    }

    @Override
    public int getResolution() {
        return innerPlayer.getResolution();
    }

    @Override
    public double getFrameRate() {
        return innerPlayer.getFrameRate();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        innerPlayer.prepareAsync();
    }

    /**
     * Only the inner player stores the listener; this wrapper keeps no copy, so it cannot report
     * or clear listeners on its own.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        innerPlayer.setOnCompletionListener(listener);
    }

    @Override
    public boolean isPlaying() {
        return innerPlayer.isPlaying();
    }

    @Override
    public void setLooping(boolean looping) {
        innerPlayer.setLooping(looping);
    }

    @Override
    public int getVideoWidth() {
        return innerPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return innerPlayer.getVideoHeight();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean keepScreenOn) {
        innerPlayer.setScreenOnWhilePlaying(keepScreenOn);
    }

    @Override
    public int getBufferPercentage() {
        return innerPlayer.getBufferPercentage();
    }

    @Override
    public PlayerTrack[] getTrackInfo() {
        return innerPlayer.getTrackInfo();
    }

    @Override
    public void setAudioSessionId(int sessionId) {
        innerPlayer.setAudioSessionId(sessionId);
    }

    @Override
    public void setPitch(float pitch) {
        innerPlayer.setPitch(pitch);
    }

    @Override
    public int getVideoRotation() {
        return innerPlayer.getVideoRotation();
    }

    /**
     * Nothing is caught here, so an IOException, IllegalArgumentException, SecurityException or
     * IllegalStateException from the inner player reaches the caller unchanged, and getDataSource
     * reads back the inner player's value.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        innerPlayer.setDataSource(context, uri, headers);
    }

    /**
     * setDisplay and setSurface both go to the inner player, which decides how the two outputs
     * relate.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        innerPlayer.setDisplay(sh);
    }

    /**
     * The wrapper keeps its reference after release, so any later call still reaches the released
     * inner player with whatever result that player gives.
     */
    @Override
    public void release() {
        innerPlayer.release();
    }

    @Override
    public void setAudioStreamType(int audioStreamType) {
        innerPlayer.setAudioStreamType(audioStreamType);
    }

    /**
     * Speed is not range-checked here; getSpeed reads it back from the inner player.
     */
    @Override
    public void setSpeed(float speed) {
        innerPlayer.setSpeed(speed);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        innerPlayer.setOnErrorListener(listener);
    }

    @Override
    public long getDuration() {
        return innerPlayer.getDuration();
    }

    @Override
    public long getTotalBufferedDuration() {
        return innerPlayer.getTotalBufferedDuration();
    }

    /**
     * Left and right volumes pass through without clamping or validation.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        innerPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public long getCurrentPosition() {
        return innerPlayer.getCurrentPosition();
    }

    /**
     * The position in milliseconds passes through as a long, with no clamping against getDuration.
     */
    @Override
    public void seekTo(long timeMs) throws IllegalStateException {
        innerPlayer.seekTo(timeMs);
    }

    @Override
    public void start() throws IllegalStateException {
        innerPlayer.start();
    }

    @Override
    public void setSurface(Surface surface) {
        innerPlayer.setSurface(surface);
    }

    @Override
    public void onMetadata(PlayerMarker marker) {
        innerPlayer.onMetadata(marker);
    }

    /**
     * The start position is forwarded as given, with no check against the duration.
     */
    @Override
    public void setVideoStartPosition(long start) {
        innerPlayer.setVideoStartPosition(start);
    }

    @Override
    public void pause() throws IllegalStateException {
        innerPlayer.pause();
    }

    /**
     * The loop delay is forwarded as given; the inner player decides how it combines with
     * setLooping.
     */
    @Override
    public void setLoopDelay(long delayMillis) {
        innerPlayer.setLoopDelay(delayMillis);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        innerPlayer.setOnPreparedListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        innerPlayer.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        innerPlayer.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnVideoStartListener(OnVideoStartListener listener) {
        innerPlayer.setOnVideoStartListener(listener);
    }

    @Override
    public String getDataSource() {
        return innerPlayer.getDataSource();
    }

    @Override
    public void stop() throws IllegalStateException {
        innerPlayer.stop();
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        innerPlayer.setOnInfoListener(listener);
    }
}
