/*
 * Implements an HTTP-style media3 data source that hands network work to a
 * DataSourceResponseController, built anew on each open from the interceptor, the start offset and
 * the cache flag. open gets a content length and a skip count from the controller and turns them
 * into the number of bytes this open will deliver. read pulls from the controller within that
 * count, and close releases the controller. Response code, headers and URI all come from the
 * current controller. When the interceptor's exo_item_upload_datasource_run_exception flag is on,
 * failures in open and read are passed to the interceptor as a header holding a formatted stack
 * trace, then rethrown.
 */
package app.datasource;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;

import com.obratec.ting.android.exoplayer.datasource.DataSourceInterceptor;
import com.obratec.ting.android.xmutil.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import player.debug.PlayerTraceUtil;

public class OptHttpDataSource extends BaseDataSource implements HttpDataSource {

    public static String contentErrorTag = "contentError";
    static {
        // Registers the module name with MediaLibraryInfo once, when the class is loaded.
        MediaLibraryInfo.registerModule("goog.exo.okhttp");
    }

    private final boolean cacheEnabled;
    private long startOffset;
    private long openTimeMillis = 0;
    /**
     * Controller of the current or last open; close releases it but keeps the reference, so the
     * getters still answer from it afterwards.
     */
    private DataSourceResponseController connection = null;
    private DataSourceInterceptor interceptor;
    /**
     * Bytes this open should deliver, or -1 when unknown; readInternal caps reads by it.
     */
    private long contentLength;
    private long bytesRead;
    @Nullable private DataSpec dataSpec;
    private boolean opened;
    private final HttpDataSource.RequestProperties requestProperties;

    public OptHttpDataSource(DataSourceInterceptor interceptor, long startOffset) {
        this(interceptor, startOffset, false);
    }

    public OptHttpDataSource(DataSourceInterceptor interceptor, long startOffset, boolean cacheEnabled) {
        // true marks this source as network-backed for transfer listeners.
        super(true);
        this.interceptor = interceptor;
        this.requestProperties = new HttpDataSource.RequestProperties();
        this.startOffset = startOffset;
        this.cacheEnabled = cacheEnabled;
    }

    private int readInternal(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        } else {
            // With a known length, reads never pass it; once bytesRead reaches contentLength, -1
            // is returned without touching the connection.
            if (this.contentLength != -1L) {
                long bytesRemaining = this.contentLength - this.bytesRead;
                if (bytesRemaining == 0L) {
                    return -1;
                }

                // Example: contentLength 4000, bytesRead 3900 and readLength 8192 shrink this
                // request to 100.
                readLength = (int) Math.min((long) readLength, bytesRemaining);
            }

            // connection is assigned only in open, so reading before the first open fails on null.
            int count = connection.read(buffer, offset, readLength);
            // An end of stream before a known length is reached means fewer bytes arrived than
            // expected, so it becomes an EOFException rather than a normal end.
            if (count == -1) {
                if (this.contentLength != -1L) {
                    // End of stream reached having not read sufficient data.
                    throw new EOFException();
                }
                return -1;
            } else {
                this.bytesRead += (long) count;
                this.bytesTransferred(count);
                return count;
            }
        }
    }


    /**
     * Exposes the protected bytesTransferred so counts from outside this class reach transfer
     * listeners; these do not change bytesRead.
     */
    public void reportBytesTransferred(int readCount){
        bytesTransferred(readCount);
    }

    @Override
    public void close() throws HttpDataSourceException {
        if (this.opened) {
            this.opened = false;
            this.transferEnded();
            // Release runs at most once per open; close before open, or a repeated close, does
            // nothing.
            if (connection != null) {
                connection.release();
            }
        }
    }

    @Override
    public int getResponseCode() {
        return connection == null ? -1 : connection.getResponseCode();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        Map<String, List<String>> headers = null;
        if (connection == null) {
            headers = Collections.emptyMap();
        } else {
            headers = connection.getResponseHeaders();
        }
        return headers;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return connection == null ? null : connection.getUri();
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        try {
            this.dataSpec = dataSpec;
            this.openTimeMillis = System.currentTimeMillis();
            this.bytesRead = 0;
            this.transferInitializing(dataSpec);

            // A previous controller that was never released is logged; only debug builds throw,
            // and other builds go on to replace it.
            if (connection != null && !connection.isReleased()) {
                Logger.e("XmHttpDataSourceOpt", "open last control has not closed" + dataSpec);
                if (Logger.isDebug) {
                    throw new IllegalStateException("open last control has not closed");
                }
            }

            Logger.logToFile("XmHttpDataSourceOpt", "open " + dataSpec);
            connection = new DataSourceResponseController(this.interceptor, this.startOffset, this.cacheEnabled, this);

            // The pair holds a reported content length and a count of bytes to skip, which is
            // subtracted from it below.
            Pair<Long, Long> paramsPair = connection.open(dataSpec);
            long contentLength = paramsPair.first;
            long bytesToSkip = paramsPair.second;
            Logger.logToFile("XmHttpDataSourceOpt", "open2 " + dataSpec + ", contentLength:" + contentLength + ", bytesToSkip:" + bytesToSkip);

            // A bounded DataSpec takes precedence. Example: an unbounded spec with 5000 reported
            // and 1000 to skip gives 4000, while an unknown reported length stays -1.
            if (dataSpec.length != -1L) {
                this.contentLength = dataSpec.length;
            } else {
                long contentLengthFromRequest = contentLength;
                this.contentLength = contentLengthFromRequest != -1L ? contentLengthFromRequest - bytesToSkip : -1L;
            }

            // Set only after the controller opened, so after a failed open close does not call
            // transferEnded.
            this.opened = true;
            this.transferStarted(dataSpec);
            return this.contentLength;
        } catch (Exception e) {
            // Reporting is opt-in through the interceptor's boolean config; the exception is
            // rethrown unchanged either way.
            if (this.interceptor != null && this.interceptor.getBooleanConfig("exo_item_upload_datasource_run_exception", false)) {
                this.interceptor.setHeader("XmHttpDataSourceOpt", "open err " + PlayerTraceUtil.formatStackTrace(e.getStackTrace()));
                e.printStackTrace();
            }
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        try {
            return this.readInternal(buffer, offset, readLength);
        } catch (IOException e) {
            if (this.interceptor != null && this.interceptor.getBooleanConfig("exo_item_upload_datasource_run_exception", false)) {
                this.interceptor.setHeader("XmHttpDataSourceOpt", "read err1 " + PlayerTraceUtil.formatStackTrace(e.getStackTrace()));
                e.printStackTrace();
            }
            // IO failures become read-type HttpDataSourceExceptions tied to the spec of the last
            // open.
            throw new HttpDataSourceException(e, Assertions.checkNotNull(this.dataSpec), HttpDataSourceException.TYPE_READ);
        } catch (Exception e) {
            if (this.interceptor != null && this.interceptor.getBooleanConfig("exo_item_upload_datasource_run_exception", false)) {
                this.interceptor.setHeader("XmHttpDataSourceOpt", "read err2 " + PlayerTraceUtil.formatStackTrace(e.getStackTrace()));
                e.printStackTrace();
            }
            throw e;
        }
    }

    @Override
    public void clearAllRequestProperties() {
        this.requestProperties.clear();
    }

    @Override
    public void clearRequestProperty(String name) {
        Assertions.checkNotNull(name);
        this.requestProperties.remove(name);
    }

    @Override
    public void setRequestProperty(String name, String value) {
        Assertions.checkNotNull(name);
        Assertions.checkNotNull(value);
        this.requestProperties.set(name, value);
    }
}
