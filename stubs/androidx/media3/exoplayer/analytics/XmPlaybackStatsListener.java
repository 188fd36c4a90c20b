// Stand-in for the maker's media3 fork (androidx.media3.exoplayer.analytics, not in any registry):
// measures play time and stalls (buffering after playback began) of one session and hands the
// stats to the callback when the session ends, stops or the player is released.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.util.ArrayList;

public class XmPlaybackStatsListener implements AnalyticsListener {

    public interface Callback {
        void onPlaybackStatsReady(AnalyticsListener.EventTime eventTime, XmPlaybackStats playbackStats, java.util.List<Long> values);
    }

    public static volatile boolean hasError;

    public String mLastPlayUrl;

    private final boolean keepHistory;
    private Callback callback;
    private XmPlaybackStats stats;
    private long playStartMs = -1;
    private long jankStartMs = -1;
    private long jankBufferMs;

    public XmPlaybackStatsListener(boolean keepHistory) {
        this(keepHistory, null);
    }

    public XmPlaybackStatsListener(boolean keepHistory, Callback callback) {
        this.keepHistory = keepHistory;
        this.callback = callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private XmPlaybackStats session(EventTime eventTime) {
        if (stats == null) {
            stats = new XmPlaybackStats();
            stats.createSessionClockTimeMs = System.currentTimeMillis();
            hasError = false;
        }
        return stats;
    }

    @Override
    public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (loadEventInfo.uri != null) {
            mLastPlayUrl = loadEventInfo.uri.toString();
        }
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        ExoPlayerProcessStore.setCurNetSpeed_kbs((int) (bitrateEstimate / 1000));
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        XmPlaybackStats s = session(eventTime);
        if (isPlaying) {
            playStartMs = eventTime.realtimeMs;
        } else if (playStartMs >= 0) {
            s.totalPlayTimeMs += eventTime.realtimeMs - playStartMs;
            playStartMs = -1;
        }
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int state) {
        XmPlaybackStats s = session(eventTime);
        if (state == Player.STATE_BUFFERING) {
            if (s.totalPlayTimeMs > 0 || playStartMs >= 0) {
                jankStartMs = eventTime.realtimeMs;
                jankBufferMs = eventTime.totalBufferedDurationMs;
            }
        } else if (jankStartMs >= 0) {
            long duration = eventTime.realtimeMs - jankStartMs;
            PlayJankDetail detail = new PlayJankDetail();
            detail.jankDuration = duration;
            detail.jankPosition = jankStartMs;
            detail.bufferTime = jankBufferMs;
            detail.downloadSpeed = ExoPlayerProcessStore.getCurNetSpeed_kbs();
            s.playJankDetailList.add(detail);
            s.playRebufferDurationsMs.add(duration);
            s.totalRebufferCount++;
            s.totalRebufferTimeMs += duration;
            s.maxRebufferTimeMs = Math.max(s.maxRebufferTimeMs, duration);
            jankStartMs = -1;
        }
        if (state == Player.STATE_ENDED || state == Player.STATE_IDLE) {
            finishSession(eventTime);
        }
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        hasError = true;
    }

    @Override
    public void onPlayerReleased(EventTime eventTime) {
        finishSession(eventTime);
    }

    private void finishSession(EventTime eventTime) {
        XmPlaybackStats s = stats;
        if (s == null) {
            return;
        }
        if (playStartMs >= 0) {
            s.totalPlayTimeMs += eventTime.realtimeMs - playStartMs;
            playStartMs = -1;
        }
        stats = null;
        jankStartMs = -1;
        if (callback != null && s.totalPlayTimeMs > 0) {
            callback.onPlaybackStatsReady(eventTime, s, new ArrayList<>(s.playRebufferDurationsMs));
        }
    }
}
