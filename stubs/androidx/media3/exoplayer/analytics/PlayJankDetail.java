// Stand-in for the maker's media3 fork (androidx.media3.exoplayer.analytics, not in any registry):
// one stall during playback.
package androidx.media3.exoplayer.analytics;

public class PlayJankDetail {
    /** Stall length, ms. */
    public long jankDuration;
    /** Realtime (ms) at which the stall began. */
    public long jankPosition;
    /** Media buffered ahead when the stall began, ms. */
    public long bufferTime;
    /** Download speed when the stall began, kbit/s. */
    public int downloadSpeed;
}
