// Stand-in for the maker's media3 fork (androidx.media3.exoplayer.analytics, not in any registry):
// the bitrates a stream declares.
package androidx.media3.exoplayer.analytics;

public class MediaBitrateInfo {
    public double audioBitrate;
    public double videoBitrate;
}
