// Stand-in for androidx.media3:media3-datasource-rtmp, which no registry serves: RTMP is a stream
// protocol no served package reads. The data source opens nothing: open() fails with a clear
// IOException, which the player reports as a source error.
package androidx.media3.datasource.rtmp;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;

@UnstableApi
public final class RtmpDataSource extends BaseDataSource {

    public RtmpDataSource() {
        super(/* isNetwork= */ true);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        throw new IOException("RTMP playback is not available in this build "
                + "(media3-datasource-rtmp is not served): " + dataSpec.uri);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        throw new IOException("RTMP data source is not open");
    }

    @Nullable
    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public void close() {
    }
}
