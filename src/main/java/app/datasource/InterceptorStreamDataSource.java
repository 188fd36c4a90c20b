/*
 * Adapts a DataSourceInterceptor into a media3 DataSource. open asks the interceptor to create an
 * upstream DataSource for the spec, and read forwards to that upstream while counting bytes and
 * notifying transfer listeners. Calls must go open, then any number of reads, then close, which
 * releases the upstream and ends the transfer. A successful open always reports the length as -1
 * (C.LENGTH_UNSET), so the end of data is signalled only by the upstream returning -1. Response
 * headers are always empty.
 */
package app.datasource;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;

import com.obratec.ting.android.exoplayer.datasource.DataSourceInterceptor;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 直接使用DataSourceInterceptor进行数据读取
 */
public class InterceptorStreamDataSource extends BaseDataSource implements DataSource {
    /**
     * Supplies the upstream DataSource; open throws a RuntimeException if it is null.
     */
    private DataSourceInterceptor interceptor;
    /**
     * Spec of the latest open call, stored before anything can fail, so read can attach it to a
     * read exception.
     */
    @Nullable
    private DataSpec requestSpec;
    /**
     * open sets this to -1 on success, so the remaining-bytes cap in readInternal does not apply
     * after a successful open.
     */
    private long contentLength;
    private long bytesRead;
    private boolean opened;
    private DataSource upstream;
    private DataSpec currentSpec;
    private int responseCode;

    public InterceptorStreamDataSource(DataSourceInterceptor interceptor) {
        // true marks the source as network-backed for transfer listeners.
        super(true);
        this.interceptor = interceptor;
    }


    /**
     * Closes and drops the upstream, printing any close error instead of throwing it, so close
     * never fails because of the upstream.
     */
    private void closeConnectionQuietly() {
        if (upstream != null) {
            try {
                upstream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            upstream = null;
        }
        upstream = null;
    }

    @Override
    public void close() throws HttpDataSource.HttpDataSourceException {
        // The guard keeps transferEnded from firing twice, or without a matching transferStarted
        // after a failed open.
        if (opened) {
            opened = false;
            transferEnded();
            closeConnectionQuietly();
        }
    }


    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Nullable
    @Override
    public Uri getUri() {
        return currentSpec != null ? currentSpec.uri : null;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        this.requestSpec = dataSpec;
        this.bytesRead = 0;
        this.contentLength = 0;
        // Listeners are told of the transfer before the interceptor is checked; if creation then
        // fails, opened stays false and close reports no end.
        this.transferInitializing(dataSpec);
        if (interceptor == null) {
            throw new RuntimeException("XmStreamDataSource DataSourceInterceptor is null");
        }

        try {
            upstream = interceptor.createDataSource(dataSpec);
            currentSpec = dataSpec;
        } catch (Exception e) {
            e.printStackTrace();
            // Non-IO failures are wrapped in an IOException, so every creation error surfaces as
            // an open-type HttpDataSourceException carrying this spec.
            throw new HttpDataSource.HttpDataSourceException(e instanceof IOException ? (IOException) e : new IOException(e),
                    dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        }

        responseCode = 200;
        contentLength = -1;
        opened = true;
        this.transferStarted(dataSpec);
        return contentLength;
    }

    private int readInternal(byte[] briefArray, int offset, int downloadingPosInTotal) throws IOException {
        if (downloadingPosInTotal == 0) {
            // Request is for no bytes.
            return 0;
        }
        if (contentLength != C.LENGTH_UNSET) {
            long bytesRemaining = contentLength - bytesRead;
            if (bytesRemaining == 0) {
                // We've read all of the requested data.
                return C.RESULT_END_OF_INPUT;
            }
            // 当前剩余的未读数据或者本次直接读取

            downloadingPosInTotal = (int) Math.min(downloadingPosInTotal, bytesRemaining);
        }

        // castNonNull does no check, so reading before a successful open fails here on a null
        // upstream.
        int readCount1stTime = Util.castNonNull(upstream).read(briefArray, offset, downloadingPosInTotal);
        if (readCount1stTime == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        bytesRead += readCount1stTime;
        bytesTransferred(readCount1stTime);
        return readCount1stTime;
    }

    @Override
    public int read(byte[] downloadTo, int offset, int maxDownloadingLength) throws HttpDataSource.HttpDataSourceException {
        try {
            return readInternal(downloadTo, offset, maxDownloadingLength);
        } catch (IOException e) {
            // IO failures from the upstream become read-type HttpDataSourceExceptions tied to the
            // last opened spec.
            throw new HttpDataSource.HttpDataSourceException(e, Util.castNonNull(requestSpec), HttpDataSource.HttpDataSourceException.TYPE_READ);
        }
    }
}
