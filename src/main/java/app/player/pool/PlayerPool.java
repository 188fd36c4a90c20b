/*
 * Hands out ExoPlayer instances wrapped as PlayerHandle and takes them back, keeping a small
 * static queue of idle players for reuse when the settings allow it. Players are built on the main
 * looper with a custom load control, and each gets a stats listener whose callback turns playback
 * stats into a lag report. Settings come from CacheCallbackHolder each time a player is obtained,
 * recycled or built. If reuse is off, recycled players are released and any idle ones left over
 * are released the next time obtain finds them.
 */
package app.player.pool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.XmPlaybackStats;
import androidx.media3.exoplayer.analytics.XmPlaybackStatsListener;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.gson.Gson;
import com.obratec.ting.android.statistic.video.lag.CyvaVioModel;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import av.DebugFlags;

import app.exoplayer.CustomLoadControl;
import app.cyvavio.VideoCyvaVioTracker;
import app.player.api2.CacheCallback;
import app.player.api2.CacheCallbackHolder;
import app.player.api2.ExoPlayerWrapper;
import app.player.api2.PlayerHandle;

@UnstableApi
public class PlayerPool {
    /**
     * Idle players shared by obtain and recyclePlayer: obtain takes from the front and recycle
     * adds to the back, so the oldest idle player is reused first.
     */
    private static Deque<ExoPlayer> idlePlayers = new ArrayDeque<>();

    private static ExoPlayer buildPlayer(Context context) {
        // Builds one player with a load control, a renderers factory and a stats listener, reading
        // the cache settings once at build time. The four buffer values are passed in
        // milliseconds, as the setter's name states.
        final CustomLoadControl loadControl = new CustomLoadControl.Builder().setBufferDurationsMs(10000, 960000, 1000, 2000).build();
        final CacheCallback cacheCallback = CacheCallbackHolder.getSettings();
        if (cacheCallback != null && cacheCallback.isMaxBufferEnabled()) {
            // The setting is in seconds and is converted to milliseconds, then to microseconds for
            // the load control. For example, 60 becomes 60000 ms and then 60,000,000 µs. This
            // replaces the maximum buffer set on the builder above.
            long cacheMaxSize = cacheCallback.getMaxBufferSeconds() * 1000L;
            loadControl.setMaxBufferUs(C.msToUs(cacheMaxSize));
            Logger.logToFile("XmExoPlayer__ 1 setMaxBufferMs " + cacheMaxSize);
        }
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context) {
            @Override // androidx.media3.exoplayer.DefaultRenderersFactory
            protected void buildVideoRenderers(Context context2, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener, long allowedVideoJoiningTimeMs, ArrayList<Renderer> out) {
                // The superclass fills out with its video renderers first; the scan below only
                // looks at what it added.
                super.buildVideoRenderers(context2, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
                // Uses the settings captured when this player was built, not a fresh read when
                // renderers are created.
                CacheCallback cacheCallback2 = cacheCallback;
                if (cacheCallback2 != null && cacheCallback2.isVideoRendererConfigEnabled() && out != null && out.size() > 0) {
                    for (int i = 0; i < out.size(); i++) {
                        if (out.get(i) instanceof MediaCodecVideoRenderer) {
                            MediaCodecVideoRenderer videoRenderer = (MediaCodecVideoRenderer) out.get(i);
                        }
                    }
                }
            }
        };
        // Using the main looper means the player's callbacks arrive on the main thread, and the
        // player must be called from there too.
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context, renderersFactory).setLooper(Looper.getMainLooper()).setLoadControl(loadControl).build();
        XmPlaybackStatsListener statsListener = new XmPlaybackStatsListener(false);
        // The callback is built with isNewProxy false, so every player from this pool reports
        // playType 0.
        statsListener.setCallback(createStatsCallback(false, statsListener));
        exoPlayer.addAnalyticsListener(statsListener);
        return exoPlayer;
    }

    /**
     * Builds a callback that, when playback stats are ready, keeps only stalls longer than 500 ms
     * and sends them as a lag model to VideoCyvaVioTracker. Nothing is reported if the listener's
     * static error flag is set, if lag statistics are off, or if debug mode is on. The listener is
     * captured so the model can carry its last play URL.
     */
    private static XmPlaybackStatsListener.Callback createStatsCallback(final boolean isNewProxy, final XmPlaybackStatsListener statsListener) {
        return new XmPlaybackStatsListener.Callback() {
            @Override // androidx.media3.exoplayer.analytics.XmPlaybackStatsListener.Callback
            public void onPlaybackStatsReady(AnalyticsListener.EventTime eventTime, XmPlaybackStats playbackStats, List<Long> intervalList) {
                if (!XmPlaybackStatsListener.hasError) {
                    if (DebugFlags.lagStatisticEnabled && !DebugFlags.debugMode) {
                        try {
                            // Skip short plays and implausible rebuffer stats
                            if (playbackStats == null || playbackStats.getTotalPlayTimeMs() < 20000 || playbackStats.getPlayRebufferDurationsMs() == null || playbackStats.getTotalRebufferTimeMs() > playbackStats.getTotalPlayTimeMs() || (double) playbackStats.getTotalRebufferTimeMs() / playbackStats.getTotalPlayTimeMs() > 0.5d) {
                                return;
                            }
                            // Reaching this point means at least 20000 ms of play and rebuffering
                            // no more than half of that. For example, 30000 ms of play with 16000
                            // ms of rebuffering gives about 0.53 and is skipped.
                            CyvaVioModel lagModel = new CyvaVioModel();
                            List<Long> list = new ArrayList<>();
                            long totalRebufferTimeMs = 0;
                            // Stalls of 500 ms or less are dropped from both the count and the
                            // total. For example, [300, 800, 1200] keeps [800, 1200], giving
                            // lagCount 2 and totalRebufferTimeMs 2000.
                            for (Long rebufferTime : playbackStats.getPlayRebufferDurationsMs()) {
                                if (rebufferTime != null && rebufferTime.longValue() > 500) {
                                    list.add(rebufferTime);
                                    totalRebufferTimeMs += rebufferTime.longValue();
                                }
                            }
                            lagModel.lagCount = list.size();
                            XmPlaybackStatsListener xmPlaybackStatsListener = statsListener;
                            if (xmPlaybackStatsListener != null) {
                                lagModel.playUrl = xmPlaybackStatsListener.mLastPlayUrl;
                            } else {
                                lagModel.playUrl = "none";
                            }
                            lagModel.playType = isNewProxy ? 1 : 0;
                            if (list.size() > 0) {
                                lagModel.jankTime = new long[list.size()];
                                for (int i = 0; i < list.size(); i++) {
                                    lagModel.jankTime[i] = list.get(i).longValue();
                                }
                            } else {
                                lagModel.jankTime = new long[1];
                                lagModel.jankTime[0] = 0;
                            }
                            // Adds only the filtered rebuffer time to the play time. With the
                            // example above, 2000 + 30000 gives 32000.
                            lagModel.playTime = totalRebufferTimeMs + playbackStats.getTotalPlayTimeMs();
                            lagModel.androidPlayerType = 3;
                            Logger.i("play_video_lag", new Gson().toJson(lagModel));
                            Logger.i("play_video_lag", "totalRebufferCount=" + playbackStats.totalRebufferCount + "maxRebufferTimeMs= " + playbackStats.maxRebufferTimeMs + "getTotalRebufferTimeMs=  " + playbackStats.getTotalRebufferTimeMs() + "getTotalPlayTimeMs=  " + playbackStats.getTotalPlayTimeMs());
                            // Logs every raw rebuffer duration, including the short ones that were
                            // filtered out.
                            for (Long rebufferTime2 : playbackStats.getPlayRebufferDurationsMs()) {
                                Log.i("play_video_lag", "rebufferTime " + rebufferTime2);
                            }
                            VideoCyvaVioTracker.getInstance().reportModel(lagModel);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        Logger.i("play_video_lag", "not_statistic_video_lag");
                    }
                }
            }
        };
    }

    /**
     * Reuses the oldest idle player only when reuse is enabled. Otherwise that idle player is
     * released and a new one is built. Each call releases at most one leftover idle player, so
     * turning reuse off drains the queue one call at a time.
     */
    public static PlayerHandle obtain(Context context) {
        CacheCallback cacheCallback = CacheCallbackHolder.getSettings();
        ExoPlayer idlePlayer = idlePlayers.pollFirst();
        if (idlePlayer != null) {
            if (cacheCallback != null && cacheCallback.isPlayerReuseEnabled()) {
                Logger.logToFile("VideoPlayerReuse-create cache-" + idlePlayer);
                return new ExoPlayerWrapper(idlePlayer);
            }
            Logger.logToFile("VideoPlayerReuse-create release-" + idlePlayer);
            idlePlayer.release();
        }
        ExoPlayer newPlayer = buildPlayer(context);
        Logger.logToFile("VideoPlayerReuse-create new-" + newPlayer);
        return new ExoPlayerWrapper(newPlayer);
    }

    // Returns 1 for a null player, 2 when the player was kept for reuse, 3 when it was released.
    public static int recyclePlayer(ExoPlayer player) {
        if (player == null) {
            return 1;
        }
        CacheCallback cacheCallback = CacheCallbackHolder.getSettings();
        // The size check happens before the add, so up to three players can sit idle. With two
        // queued, a third is kept; with three queued, the next one is released and 3 is returned.
        if (idlePlayers.size() <= 2 && cacheCallback != null && cacheCallback.isPlayerReuseEnabled()) {
            // The reset stops playback, drops queued media and restores full volume, so the next
            // user does not inherit them.
            if (cacheCallback.isResetOnRecycleEnabled()) {
                player.stop();
                player.clearMediaItems();
                player.setVolume(1.0f);
            }
            idlePlayers.offerLast(player);
            return 2;
        }
        player.release();
        return 3;
    }
}
