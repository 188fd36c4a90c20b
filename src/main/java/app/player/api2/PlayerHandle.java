/*
 * Lists the ExoPlayer operations a player holder exposes. ExoPlayerWrapper implements it by
 * forwarding each call to a wrapped ExoPlayer and ignoring most calls once that player is
 * released. getExoPlayer returns the underlying player itself.
 */
package app.player.api2;

import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;

public interface PlayerHandle {
    int getAudioSessionId();

    void addListener(Player.Listener listener);
    ExoPlayer getExoPlayer();


    /**
     * Nullable: in ExoPlayerWrapper, null detaches the current audio listener.
     */
    void setAudioListener(@Nullable Player.Listener listener);

    int getBufferedPercentage();

    long getCurrentPosition();

    long getDuration();

    PlaybackParameters getPlaybackParameters();

    long getTotalBufferedDuration();

    @UnstableApi
    TrackSelector getTrackSelector();

    boolean isPlaying();

    void prepare();

    /**
     * In ExoPlayerWrapper, whether the player is pooled or destroyed depends on whether stop was
     * called after the last prepare.
     */
    void release();

    void removeListener(Player.Listener listener);

    void seekTo(long timeMs);

    void setMediaSource(MediaSource mediaSource, long startPositionMs);

    void setPlayWhenReady(boolean playWhenReady);

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    void setVideoSurface(@Nullable Surface surface);

    void setVolume(float volume);

    void stop();


}
