/*
 * Declares the hooks a media data source uses to talk to its host: playback lifecycle and progress
 * events, which default to doing nothing, and abstract queries about caching, live or local
 * content, readiness, seekability, allowed hosts and typed configuration values. It also declares
 * how to open an HTTP response for a path and read offset.
 */
package com.obratec.ting.android.exoplayer.datasource;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;

import okhttp3.Response;

public interface DataSourceInterceptor {
    /**
     * Marker annotations with no members, placed on the configName parameters of the config
     * getters to show which kind of value each key stands for.
     */
    @interface ConfigStringType {

    }

    @interface ConfigIntType {
    }

    @interface ConfigBooleanType {
    }

    default void onPrepare() {}

    default void onRelease() {}

    default void onStop() {}

    default void onProgress(int progress) {}

    default void onComplete() {}

    default void onSeek(int to) {}

    default void onRedirect(Uri redirectUri) {}

    default void onUriChanged(Uri uri) {}

    /**
     * Unless an implementation overrides this, asking it for a data source fails with a
     * RuntimeException.
     */
    default DataSource createDataSource(DataSpec spec) {
        throw new RuntimeException("不支持当前资源");
    }

    default void onReset() {}

    default void reportStats(int totalDownloadSize, int totalDownSpeed, double downloadSpeed, double playProgress) {}

    void setHeader(String key, String value);

    boolean isCached();

    void clearCache();

    boolean isLive();

    boolean isReady();

    boolean isOpen();

    boolean isSeekable();

    boolean getBooleanConfig(@ConfigBooleanType String configName, boolean defaultValue);

    boolean isLocal();

    void onDataReceived(int size, byte[] data);

    boolean isHostAllowed(String host);

    String getCachePath();

    String getHost();

    int getIntConfig(@ConfigIntType String configName, int defaultValue);

    /**
     * Returns an OkHttp response for the given path, starting at the bytesRead offset; network
     * failures come back as IOException.
     */
    Response openResponse(
            String path,
            boolean useCache,
            Uri uri,
            long bytesRead,
            boolean useAuthUrlPath,
            boolean ignoreRangeHeader
    ) throws IOException;
}
