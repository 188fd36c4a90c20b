/*
 * Puts an ExoPlayer behind PlayerHandle: most calls are forwarded only while the wrapped player is
 * non-null, and getters return 0, false or null once it is gone. It remembers one primary listener
 * and one audio listener so both can be detached when the player is handed to PlayerPool. The
 * stopped flag, set by stop and cleared by prepare, decides in release whether the player is
 * recycled or destroyed. After release the wrapper drops its reference, so every later call except
 * release does nothing.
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

import app.player.pool.PlayerPool;

import com.obratec.ting.android.xmutil.Logger;

@UnstableApi
public class ExoPlayerWrapper implements PlayerHandle {
    /**
     * Set to null by release; every forwarding method other than release checks it first.
     */
    private ExoPlayer player;
    /**
     * True only between stop and the next prepare; release reads it to choose between recycling
     * and a full release.
     */
    private boolean stopped = false;
    /**
     * Only the latest listener passed to addListener is kept here, and release detaches only this
     * one.
     */
    private Player.Listener primaryListener = null;
    private Player.Listener audioListener = null;

    public ExoPlayerWrapper(final ExoPlayer player) {
        this.player = player;
    }
    @Override
    public  ExoPlayer getExoPlayer(){
        return player;
    }

    @Override
    public void addListener(Player.Listener listener) {
        if (this.player != null) {
            this.primaryListener = listener;
            this.player.addListener(listener);
        }

    }

    /**
     * Replaces any earlier audio listener. If the player already has a positive audio session id,
     * the new listener is told it at once, before being added, so it need not wait for the next
     * change; an id of 0 or less is not reported. Passing null only detaches the old one.
     */
    @Override
    public void setAudioListener(@Nullable Player.Listener listener) {
        if (this.player != null) {
            // 移除音频监听器
            if (this.audioListener != null) {
                this.player.removeListener(this.audioListener);
            }

            this.audioListener = listener;
            if (listener != null) {
                int audioSessionId = this.player.getAudioSessionId();
                if (audioSessionId > 0) {
                    listener.onAudioSessionIdChanged(audioSessionId);
                }

                this.player.addListener(listener);
            }
        }

    }

    /**
     * Like the other getters, gives a neutral value (0, false or null) after release has cleared
     * the player.
     */
    @Override
    public int getAudioSessionId() {
        return player == null ? 0 : player.getAudioSessionId();
    }

    @Override
    public int getBufferedPercentage() {
        return  player == null ? 0 : player.getBufferedPercentage();
    }

    @Override
    public long getCurrentPosition() {
        return  player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return  player == null ? 0 : player.getDuration();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return  player == null ? null : player.getPlaybackParameters();
    }

    @Override
    public long getTotalBufferedDuration() {
        return  player == null ? 0 : player.getTotalBufferedDuration();
    }

    @Override
    public TrackSelector getTrackSelector() {
        return  player == null ? null : player.getTrackSelector();
    }

    @Override
    public boolean isPlaying() {

        return player == null ? false : player.isPlaying();
    }

    /**
     * Clearing stopped means a release after re-preparing takes the full-release path instead of
     * recycling.
     */
    @Override
    public void prepare() {
        if (this.player != null) {
            this.stopped = false;
            this.player.prepare();
        }
    }

    /**
     * Either recycles or destroys the player, then drops the reference in both branches.
     */
    @Override
    public void release() {
        if (this.stopped){
                CacheCallback cacheCallback = CacheCallbackHolder.getSettings();
                // Recycling needs settings registered in CacheCallbackHolder and isCacheEnabled
                // true; with no settings registered the player is released.
                if (cacheCallback != null && cacheCallback.isCacheEnabled()){
                    // Surface and both tracked listeners are detached first so the pooled player
                    // keeps no link to this wrapper's view or callbacks.
                    player.clearVideoSurface();
                    // 移除监听器
                    if (this.primaryListener != null) {
                        this.player.removeListener(this.primaryListener);
                    }
                    if (this.audioListener != null) {
                        this.player.removeListener(this.audioListener);
                    }
                    // The log line records whatever PlayerPool.recyclePlayer returns.
                    Logger.logToFile("VideoPlayerReuse-release put-cache(" + PlayerPool.recyclePlayer(player) + ") " + this.player);
                }else{
                    Logger.logToFile("VideoPlayerReuse-release no-cache " + this.player);
                    player.release();
                }

                this.player = null;
        }else{
            Logger.logToFile("VideoPlayerReuse-release no-stop " + this.player);
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public void removeListener(Player.Listener listener) {
        if (this.player != null) {
            player.removeListener(listener);
        }

    }

    @Override
    public void seekTo(long timeMs) {
        if (this.player != null) {
            this.player.seekTo(timeMs);
        }

    }

    @Override
    public void setMediaSource(MediaSource mediaSource, long startPositionMs) {
        if (this.player != null) {
            this.player.setMediaSource(mediaSource, startPositionMs);
        }

    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.player != null) {
            this.player.setPlayWhenReady(playWhenReady);
        }

    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (this.player != null) {
            this.player.setPlaybackParameters(playbackParameters);
        }

    }

    @Override
    public void setVideoSurface(@Nullable Surface surface) {
        if (this.player != null) {
            this.player.setVideoSurface(surface);
        }

    }

    @Override
    public void setVolume(float volume) {
        if (this.player != null) {
            this.player.setVolume(volume);
        }

    }

    /**
     * Marks stopped only when a player exists; this flag is what lets release pool it.
     */
    @Override
    public void stop() {
        if (this.player != null) {
            this.player.stop();
            this.stopped = true;
        }

    }
}
