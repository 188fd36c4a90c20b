// Stand-in for the maker's media3 fork (androidx.media3.exoplayer.analytics, not in any registry):
// process-wide facts about what the players load, keyed by url.
package androidx.media3.exoplayer.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExoPlayerProcessStore {
    public static final Map<String, MediaBitrateInfo> urlBitrateInfoCacheMap = new ConcurrentHashMap<>();
    public static final Map<String, Long> urlTrackIdMap = new ConcurrentHashMap<>();
    public static final Map<String, Integer> urlFlvPlayTypeMap = new ConcurrentHashMap<>();
    private static volatile int curNetSpeedKbs;
    private static volatile boolean curVideoLive;

    public static MediaBitrateInfo getMediaBitrateInfo(String url) {
        return url == null ? null : urlBitrateInfoCacheMap.get(url);
    }

    public static long getTrackIdByUrl(String url) {
        Long id = url == null ? null : urlTrackIdMap.get(url);
        return id == null ? 0 : id;
    }

    public static int getFlvPlayTypeByUrl(String url) {
        Integer type = url == null ? null : urlFlvPlayTypeMap.get(url);
        return type == null ? 0 : type;
    }

    public static int getCurNetSpeed_kbs() {
        return curNetSpeedKbs;
    }

    public static void setCurNetSpeed_kbs(int speedKbs) {
        curNetSpeedKbs = speedKbs;
    }

    public static void setCurVideoLive(boolean live) {
        curVideoLive = live;
    }

    // The fork times its decoder set-up; without it nothing records one, so the durations stay 0.
    private static volatile long audioDecoderInitializeDuration;
    private static volatile long videoDecoderInitializeDuration;

    public static long getAudioDecoderInitializeDuration() {
        return audioDecoderInitializeDuration;
    }

    public static long getVideoDecoderInitializeDuration() {
        return videoDecoderInitializeDuration;
    }
}
