// Stand-in for androidx.media3:media3-exoplayer-hls, which no registry serves at 1.5.1 (the media3
// version the build uses): HLS is a stream format no served package reads. The factory takes the
// calls XmExoPlayer makes, and createMediaSource refuses with a clear error, so the player reports
// the source as one it cannot open.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class HlsMediaSource {

    private HlsMediaSource() {
    }

    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            return this;
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            throw new UnsupportedOperationException(
                    "HLS playback is not available in this build (media3-exoplayer-hls is not served)");
        }
    }
}
