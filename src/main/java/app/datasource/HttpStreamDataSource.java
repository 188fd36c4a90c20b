/*
 * Media3 DataSource that gets its HTTP response from a DataSourceInterceptor and streams the body
 * to the player. open fetches the response, rejects failed status codes and text or HTML bodies,
 * and works out how many bytes to expect. When the server answered 200 to a request for a non-zero
 * position, open also skips ahead to that position. read then serves bytes until that count is
 * reached or the stream runs out, and close releases the response. The transferInitializing,
 * transferStarted, bytesTransferred and transferEnded calls report each stage to BaseDataSource's
 * transfer listeners.
 */
package app.datasource;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;

import com.obratec.ting.android.exoplayer.datasource.DataSourceInterceptor;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads media over HTTP from the response supplied by a {@link DataSourceInterceptor}.
 */
public class HttpStreamDataSource extends BaseDataSource implements DataSource {

    /**
     * Kept from open so read can attach it to an HttpDataSourceException.
     */
    @Nullable
    private DataSpec dataSpec;
    private InputStream inputStream;
    /**
     * Set only at the end of a successful open, so close reports transferEnded only for a transfer
     * that started.
     */
    private boolean opened;
    private long bytesRead;
    /**
     * Counts the bytes expected from the requested position, after any skip. It is C.LENGTH_UNSET
     * when neither the spec nor the response gives a length.
     */
    private long contentLength;
    private Response response;
    private int responseCode;
    private DataSourceInterceptor dataSourceInterceptor;


    public HttpStreamDataSource(DataSourceInterceptor dataSourceInterceptor) {
        // true marks this source as network-backed for transfer listeners.
        super(true);
        this.dataSourceInterceptor = dataSourceInterceptor;
    }

    /**
     * Closing the OkHttp Response also closes its body stream. Later calls find both fields null
     * and do nothing more.
     */
    private void closeConnectionQuietly() {
        if (response != null) {
            response.close();
            response = null;
        }
        inputStream = null;
    }

    /**
     * Reads and discards the given number of bytes from inputStream.
     */
    private void skipFully(long bytesToSkip) throws IOException {
        byte[] skipBuffer = new byte[4096];
        while (bytesToSkip > 0) {
            // Math.min caps each read at the 4096-byte buffer, so the int cast cannot overflow.
            int read = inputStream.read(skipBuffer, 0, (int) Math.min(bytesToSkip, skipBuffer.length));
            if (read == -1) {
                // The body ended before the requested position was reached.
                throw new EOFException();
            }
            bytesToSkip -= read;
        }
    }

    private int readInternal(byte[] buffer, int offset, int readLength) throws IOException {
        // A zero-length request returns 0 without touching the stream.
        if (readLength == 0) {
            return 0;
        }

        // With a known length, reads stop at it. Example: contentLength 1000, bytesRead 900 and
        // readLength 4096 read at most 100 bytes, and the next call returns RESULT_END_OF_INPUT.
        if (contentLength != C.LENGTH_UNSET) {
            long bytesRemaining = contentLength - bytesRead;
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            readLength = (int) Math.min(readLength, bytesRemaining);
        }

        int read = Util.castNonNull(inputStream).read(buffer, offset, readLength);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }

        bytesRead += read;
        // Tells the transfer listeners how many bytes arrived.
        bytesTransferred(read);
        return read;
    }

    @Override
    public void close() throws HttpDataSource.HttpDataSourceException {
        // After a failed open, opened stays false, so close skips transferEnded.
        if (opened) {
            opened = false;
            transferEnded();
            closeConnectionQuietly();
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        if (response == null) {
            return Collections.emptyMap();
        }
        return response.headers().toMultimap();
    }

    /**
     * Built from the request that produced the response, which in OkHttp is the last one after
     * redirects. It is null before an open succeeds and after close.
     */
    @Nullable
    @Override
    public Uri getUri() {
        if (response == null)
            return null;
        return Uri.parse(response.request().url().toString());
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        // Counters are reset for each open; contentLength is set again below.
        this.dataSpec = dataSpec;
        bytesRead = 0;
        contentLength = 0;

        transferInitializing(dataSpec);

        Response response;
        ResponseBody responseBody = null;
        // A missing interceptor fails with an unchecked RuntimeException rather than an
        // HttpDataSourceException.
        if (dataSourceInterceptor == null) {
            throw new RuntimeException("XmStreamDataSource DataSourceInterceptor is null");
        }
        try {
            // Only dataSpec.uri is taken from the spec; the other arguments are fixed values.
            response = dataSourceInterceptor.openResponse(null, false, dataSpec.uri, 0, true, true);
            responseBody = response.body();
            Objects.requireNonNull(responseBody);
            inputStream = responseBody.byteStream();
            this.response = response;
        } catch (Exception e) {
            e.printStackTrace();
            throw new HttpDataSource.HttpDataSourceException(e instanceof IOException ? (IOException) e : new IOException(e),
                    dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        }

        responseCode = response.code();
        // A non-2xx status closes the connection and reports the code, message and headers, with
        // an empty body.
        if (!response.isSuccessful()) {
            closeConnectionQuietly();
            throw new HttpDataSource.InvalidResponseCodeException(
                    responseCode, response.message(), null, response.headers().toMultimap(), dataSpec, Util.EMPTY_BYTE_ARRAY);
        }

        MediaType mediaType = responseBody.contentType();
        String contentType = mediaType != null ? mediaType.toString() : "";

        // A missing content type is accepted; one containing text or html is refused.
        if (!TextUtils.isEmpty(contentType) && (contentType.contains("text") || contentType.contains("html"))) {
            closeConnectionQuietly();
            throw new HttpDataSource.InvalidContentTypeException(contentType, dataSpec);
        }

        // If we requested a range starting from a non-zero position and received a 200 rather than a
        // 206, then the server does not support partial requests.
        long bytesToSkip = responseCode == 200 && dataSpec.position != 0 ? dataSpec.position : 0;

        // An explicit spec length wins; otherwise the body length minus any skipped bytes is used.
        // Example: a 200 response of 10000 bytes for position 2000 skips 2000 bytes and expects
        // 8000.
        if (dataSpec.length != C.LENGTH_UNSET) {
            contentLength = dataSpec.length;
        } else {
            long contentLength = responseBody.contentLength();
            this.contentLength = contentLength == C.LENGTH_UNSET ? C.LENGTH_UNSET : (contentLength - bytesToSkip);
        }

        if (bytesToSkip != 0) {
            try {
                skipFully(bytesToSkip);
            } catch (IOException e) {
                closeConnectionQuietly();
                throw new HttpDataSource.HttpDataSourceException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
            }
        }

        opened = true;

        transferStarted(dataSpec);

        // Returns the expected length, which is C.LENGTH_UNSET when the size is unknown.
        return contentLength;
    }

    /**
     * IOExceptions from the stream become TYPE_READ errors carrying the spec saved by open.
     */
    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSource.HttpDataSourceException {
        try {
            return readInternal(buffer, offset, readLength);
        } catch (IOException e) {
            throw new HttpDataSource.HttpDataSourceException(e, Util.castNonNull(dataSpec), HttpDataSource.HttpDataSourceException.TYPE_READ);
        }
    }
}
