// Stand-in for the maker's media3 fork (androidx.media3.exoplayer.analytics, not in any registry):
// what one playback session measured (filled by XmPlaybackStatsListener).
package androidx.media3.exoplayer.analytics;

import java.util.ArrayList;
import java.util.List;

public class XmPlaybackStats {
    public int totalRebufferCount;
    public long maxRebufferTimeMs;
    long totalPlayTimeMs;
    long totalRebufferTimeMs;
    long createSessionClockTimeMs;
    final List<Long> playRebufferDurationsMs = new ArrayList<>();
    final List<PlayJankDetail> playJankDetailList = new ArrayList<>();

    public long getTotalPlayTimeMs() {
        return totalPlayTimeMs;
    }

    public long getTotalRebufferTimeMs() {
        return totalRebufferTimeMs;
    }

    public long getCreateSessionClockTimeMs() {
        return createSessionClockTimeMs;
    }

    public List<Long> getPlayRebufferDurationsMs() {
        return playRebufferDurationsMs;
    }

    public List<PlayJankDetail> getPlayJankDetailList() {
        return playJankDetailList;
    }
}
