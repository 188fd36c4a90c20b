// Stand-in for androidx.media3:media3-exoplayer-smoothstreaming, which no registry serves at 1.5.1
// (the media3 version the build uses; mixing versions is not allowed): SmoothStreaming is a stream
// format no served package reads. createMediaSource refuses with a clear error, so the player
// reports the source as one it cannot open.
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class SsMediaSource {

    private SsMediaSource() {
    }

    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            throw new UnsupportedOperationException(
                    "SmoothStreaming playback is not available in this build "
                            + "(media3-exoplayer-smoothstreaming 1.5.1 is not served)");
        }
    }
}
