/*
 * Serves one DataSpec over HTTP through at most two consecutive responses opened by the
 * DataSourceInterceptor. open requests only a first window of firstFrameMaxBytes from
 * dataSpec.position. read counts the bytes delivered from that window; once the window is used up
 * on a longer or unbounded spec, it closes that response and requests the rest from position +
 * window. Each response is checked for status, content type and Content-Range. A 200 answer to a
 * range starting past offset 0 has its leading bytes discarded up to the requested offset. open
 * must run before read.
 */
package app.datasource;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import app.audio.format.AudioFormatSniffer;

import com.obratec.ting.android.exoplayer.datasource.DataSourceInterceptor;
import com.obratec.ting.android.xmutil.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DataSourceResponseController {

    /**
     * Receives bytesTransferred for every chunk discarded in skipInternal; not called when null.
     */
    private final OptHttpDataSource readListener;
    private final DataSourceInterceptor interceptor;
    private final long dataSourceId;
    /**
     * Makes the first request also pass httpConn10 as true.
     */
    private final boolean forceRange;
    private boolean released = false;
    /**
     * Size in bytes of the first window; the constructor replaces this default with the configured
     * KiB value times 1024.
     */
    private int firstFrameMaxBytes = 512 * 1024;
    /**
     * Static, so all instances share this discard buffer.
     */
    private static final byte[] SKIP_BUFFER = new byte[4096];


    private DataSpec dataSpec = null;
    /**
     * True from open until the second request starts; while true, reads after the skip are clamped
     * to the window and counted against it.
     */
    private boolean firstResponsePending = true;
    private int readBytesForFirstFrame = 0;
    /**
     * Leading bytes of the current response to discard; nonzero only when a 200 answers a range
     * that starts past offset 0.
     */
    private long bytesToSkip;
    private long bytesSkipped;
    /**
     * Current response, kept so failure paths and release can close its body and the getters can
     * read its code, headers and URL.
     */
    private Response connection = null;
    private InputStream inputStream = null;

    public DataSourceResponseController(DataSourceInterceptor interceptor, long dataSourceId, boolean forceRange, OptHttpDataSource readListener) {
        this.interceptor = interceptor;
        this.dataSourceId = dataSourceId;
        this.forceRange = forceRange;
        this.readListener = readListener;
        // A config value of 512 gives 524288 bytes.
        firstFrameMaxBytes = interceptor.getIntConfig("item_exo_first_frame_max_bytes_1114", 512) * 1024;
    }

    /**
     * Replaces the first response with one covering the rest of the spec once the window is used
     * up; called from read and again from readFromConnection.
     */
    private void makeNewRequestIfNeeded() throws HttpDataSource.HttpDataSourceException {
        if (isNeedMakeNewRequest()) {
            release();

            long start = System.currentTimeMillis();

            // Cleared before the request, so no later read clamps, counts or tries to switch
            // again, even if makeNewResponse then throws.
            firstResponsePending = false;
            Pair<Long, Long> longLongPair = makeNewResponse(dataSpec, false);
            Logger.logToFile("DataSourceResponseController", "makeNewResponse cost:" + (System.currentTimeMillis() - start) + ",contentLength=" + longLongPair.first + ",bytesToSkip=" + longLongPair.second);

        }
    }

    private void closeConnectionQuietly() {
        Logger.logToFile("DataSourceResponseController", "closeConnectionQuietly " + dataSpec);

        if (connection != null) {
            Assertions.checkNotNull(connection.body()).close();
            connection = null;
        }
        inputStream = null;
    }

    /**
     * Derives the remaining length of the whole spec from a 206 Content-Range header; a missing or
     * empty header throws TYPE_OPEN.
     */
    private long parseContentRangeLength(String contentRangeStr, DataSpec dataSpec, boolean firstRes) throws HttpDataSource.HttpDataSourceException {
        long contentLengthFromRange;
        if (!TextUtils.isEmpty(contentRangeStr)) {
            // Parses the total after the slash, so "bytes 100-524387/1000000" gives 1000000; a "*"
            // total makes Long.parseLong throw NumberFormatException.
            contentLengthFromRange = Long.parseLong(contentRangeStr.substring(contentRangeStr.indexOf("/") + 1));
            // With position 100, an unknown length gives 999900 and length 5000 gives 5000; length
            // 999950 overshoots the total, so 999900 is used. The value spans the spec from
            // position, not only this response.
            if (dataSpec.length == -1L) {
                contentLengthFromRange -= dataSpec.position;
            } else if (dataSpec.length + dataSpec.position > contentLengthFromRange) {
                contentLengthFromRange -= dataSpec.position;
            } else {
                contentLengthFromRange = dataSpec.length;
            }

        } else {
            throw new HttpDataSource.HttpDataSourceException("contentRangeList is null ", dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        }
        return contentLengthFromRange;
    }

    /**
     * True only while firstResponsePending, once the count reaches the window and the spec is
     * longer than the window or has unknown length.
     */
    private boolean isNeedMakeNewRequest() {
        if (!firstResponsePending) {
            return false;
        }

        if (dataSpec.length == -1) {
            if (readBytesForFirstFrame > firstFrameMaxBytes) {
                if (Logger.isDebug) {
                    throw new RuntimeException("isNeedMakeNewRequest exception mHasReadBytesForFirstFrame=" + readBytesForFirstFrame / 1024);
                }
            }
            if (readBytesForFirstFrame >= firstFrameMaxBytes) {
                return true;
            }
        } else {
            // A known length within the window is fully served by the first response;
            // buildRangeRequest would throw for a second request here.
            if (dataSpec.length <= firstFrameMaxBytes) {
                return false;
            }
            if (readBytesForFirstFrame > firstFrameMaxBytes) {
                if (Logger.isDebug) {
                    throw new RuntimeException("isNeedMakeNewRequest exception mHasReadBytesForFirstFrame=" + readBytesForFirstFrame / 1024);
                }
            }
            if (readBytesForFirstFrame >= firstFrameMaxBytes) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens one response and checks it; firstRes selects the first-window range or the remainder.
     * Leaves connection and inputStream on the new body and returns the content length with
     * bytesToSkip.
     */
    private Pair<Long, Long> makeNewResponse(DataSpec dataSpec, boolean firstRes) throws HttpDataSource.HttpDataSourceException {


        bytesSkipped = 0;

        // Open the connection.
        Response response;
        ResponseBody responseBody;
        try {
            if (interceptor == null) {
                throw new IOException("DataSourceInterceptor is null, cannot make a request!!!");
            }

            String rangeRequest = buildRangeRequest(dataSpec, firstRes);
            Logger.logToFile("DataSourceResponseController", "makeNewResponse rangeRequest:" + rangeRequest + ",firstRes:" + firstRes + ", dataSpec:" + dataSpec);
            boolean allowGzip = dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP);
            // The second request always passes true; the first only when forceRange is set.
            boolean httpConn10 = (forceRange || !firstRes);
            response = interceptor.openResponse(rangeRequest, allowGzip, dataSpec.uri, dataSourceId, httpConn10, firstRes);
            // Assigned before the status check so failure paths below can close it via
            // closeConnectionQuietly.
            connection = response;
            responseBody = Assertions.checkNotNull(connection.body());
            inputStream = responseBody.byteStream();
        } catch (IOException e) {
            throw new HttpDataSource.HttpDataSourceException(
                    "Unable to connect", e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        }

        // Check for a valid response code.
        int responseCode = response.code();
        boolean isSuccess = response.isSuccessful();

        if (!isSuccess) {

            // The exception's header map combines the request's headers with the response's
            // content-length and content-range under _r keys and a first_res flag.
            Map<String, List<String>> headers = response
                    .request()
                    .headers()
                    .toMultimap();
            headers.put("Content-Length_r", response.headers("content-length"));
            headers.put("Content-Range_r", response.headers("content-range"));
            headers.put("first_res", Arrays.asList(String.valueOf(firstRes)));
            HttpDataSource.InvalidResponseCodeException exception = null;

            String err = null;
            try {
                // A JSON error body with a ret field replaces the HTTP status: ret becomes the
                // code, and msg the message, falling back to the HTTP message when empty. Any
                // parse failure is printed and the HTTP status used.
                err = responseBody.string();
                JSONObject jsonObject = new JSONObject(err);
                if (jsonObject.has("ret")) {
                    int ret = jsonObject.optInt("ret");
                    String msg = jsonObject.optString("msg", "");
                    if (TextUtils.isEmpty(msg)) {
                        msg = response.message();
                    }
                    exception = new HttpDataSource.InvalidResponseCodeException(ret, msg, null, headers, dataSpec, Util.EMPTY_BYTE_ARRAY);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            closeConnectionQuietly();

            if (exception != null) {
                throw exception;
            }
            // Additional setup to differentiate this error from other causes which also result in
            // HTTP response code 416.
            IOException cause = null;
            if (responseCode == 416) {
                cause = new DataSourceException(DataSourceException.POSITION_OUT_OF_RANGE);
            }
            exception = new HttpDataSource.InvalidResponseCodeException(responseCode, response.message(), cause, headers, dataSpec, Util.EMPTY_BYTE_ARRAY);

            throw exception;
        }

        // Check for a valid content type.
        MediaType contentType = responseBody.contentType();
        String contentTypeStr = contentType != null ? contentType.toString() : "";
        // Rejects a text or HTML body for a URI the sniffer treats as audio, closing it first; an
        // absent content type passes.
        if (!TextUtils.isEmpty(contentTypeStr)
                && AudioFormatSniffer.isAudioUri(dataSpec.uri)
                && (contentTypeStr.contains("text") || contentTypeStr.contains("html"))) {
            closeConnectionQuietly();
            throw new HttpDataSource.InvalidContentTypeException(contentTypeStr, dataSpec);
        }

        // If we requested a range starting from a non-zero position and received a 200 rather than a
        // 206, then the server does not support partial requests. We'll need to manually skip to the
        // requested position.
        long requestStart = firstRes ? dataSpec.position : dataSpec.position + firstFrameMaxBytes;
        this.bytesToSkip = responseCode == 200 && requestStart != 0 ? requestStart : 0;
        // For audio URIs with position > 0, multiple Content-Range values are concatenated and
        // must contain the first or second request's start offset as a substring, otherwise this
        // throws TYPE_OPEN.
        if (responseCode == 206 && dataSpec.position > 0 && AudioFormatSniffer.isAudioUri(dataSpec.uri)) {
            List<String> contentRangeList = response.headers("content-range");
            if (contentRangeList != null && contentRangeList.size() != 0) {
                String contentRangeStr = "";
                if (contentRangeList.size() == 1) {
                    contentRangeStr = contentRangeList.get(0);
                } else {
                    StringBuilder contentRangeStrBuilder = new StringBuilder();
                    for (String contentRange : contentRangeList) {
                        contentRangeStrBuilder.append(contentRange);
                    }
                    contentRangeStr = contentRangeStrBuilder.toString();
                }
                if (!contentRangeStr.contains(String.valueOf(dataSpec.position)) && !contentRangeStr.contains(String.valueOf(dataSpec.position + firstFrameMaxBytes))) {
                    throw new HttpDataSource.HttpDataSourceException(OptHttpDataSource.contentErrorTag + ":responseCode is 206 but contentRangeList not contains range" + ":contentRangeStr" + contentRangeStr + " range:" + dataSpec.position, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
                }

            } else {
                throw new HttpDataSource.HttpDataSourceException(OptHttpDataSource.contentErrorTag + ":responseCode is 206 but contentRangeList is null ", dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
            }

        }

        // For a 206 the length comes from Content-Range; otherwise it comes from the body, which
        // OkHttp reports as -1 when unknown.
        long contentLength = responseCode == 206
                ? parseContentRangeLength(response.header("content-range"), dataSpec, firstRes)
                : responseBody.contentLength();

        if (responseCode != 206) {
            if (interceptor != null) {
                interceptor.setHeader("DataSourceResponseController", "dataSpec=" + dataSpec + ",contentLength=" + contentLength + ",firstRes=" + firstRes);
            }
        }
        Logger.logToFile("DataSourceResponseController", "makeNewResponse res-content-range=" + response.header("content-range") + ",contentLength=" + contentLength);
        return new Pair<>(contentLength, bytesToSkip);
    }

    /**
     * Builds the Range header value: the first window for firstRes, otherwise everything after it.
     */
    private String buildRangeRequest(DataSpec dataSpec, boolean firstRes) {

        String rangeRequest = "";

        long pos = dataSpec.position;
        long length = dataSpec.length;
        long lastPos = 0;

        long firstFrameLength = firstFrameMaxBytes;
        if (firstRes) {
            // The first response covers at most firstFrameMaxBytes.
            if (dataSpec.length == -1) {
                length = firstFrameLength;
            } else if (length >= firstFrameMaxBytes) {
                length = firstFrameLength;
            }
            // Position 0 with unknown length and a 524288 window gives bytes=0-524287; length 1000
            // gives bytes=0-999.
            lastPos = dataSpec.position + length - 1;
        } else {
            pos = dataSpec.position + firstFrameMaxBytes;
            if (length == -1) {
                // Position 0 gives bytes=524288- for the rest of an unknown-length resource.
                return "bytes=" + pos + "-";
            } else {

                // A known length within the window never gets here through read, since
                // isNeedMakeNewRequest returns false for it.
                if (firstFrameMaxBytes >= length) {
                    throw new RuntimeException("Unable make new RangeRequest pos=" + dataSpec.position + " length=" + dataSpec.length + ",firstRes=" + firstRes + ",firstFrameBytes=" + firstFrameMaxBytes / 1024);
                }

                // Position 0 with length 1000000 gives bytes=524288-999999.
                lastPos = dataSpec.position + length - 1;
            }
        }

        rangeRequest = "bytes=" + pos + "-" + lastPos;
        return rangeRequest;
    }

    /**
     * Counts bytes read after any pending skip toward the first-window limit, and keeps a read from
     * crossing the window edge; a -1 from end of stream would lower the count,
     * but readFully throws on it first.
     */
    private int readFromConnection(byte[] buffer, int offset, int readLength) throws IOException {
        // May swap in the second response first, which also resets bytesSkipped and bytesToSkip.
        makeNewRequestIfNeeded();
        // Example: with 524000 of 524288 bytes counted, a request for 8192 is cut to 288, so the
        // window ends exactly at its edge and the next call switches.
        if (firstResponsePending && bytesSkipped == bytesToSkip && readBytesForFirstFrame < firstFrameMaxBytes) {
            readLength = Math.min(readLength, firstFrameMaxBytes - readBytesForFirstFrame);
        }
        int read = inputStream.read(buffer, offset, readLength);
        if (bytesSkipped == bytesToSkip) {
            readBytesForFirstFrame += read;
        }
        return read;
    }
    private int readFullyInternal(byte[] buffer, int offset, int readLength) throws IOException {

        return readFully(buffer, offset, readLength);
    }

    /**
     * Loops until exactly length bytes are read, so reaching end of stream throws EOFException; a
     * length of 0 returns 0 without reading.
     */
    private int readFully( byte[] buffer, int offset, int length) throws IOException {
        if (length < 0) {
            throw new IOException("XMHttpDataSource readFully len < 0:" + length);
        }
        int len = 0;
        while (len < length) {
            int read = readFromConnection(buffer, offset + len, length - len);
            if (read < 0) {
                throw new EOFException();

            }
            len += read;
        }
        return len;
    }

    /**
     * Discards the leading bytesToSkip bytes of a 200 response in chunks of at most 4096, so the
     * caller's data starts at the requested offset; returns at once when nothing is left.
     */
    private void skipInternal() throws IOException {
        if (bytesSkipped == bytesToSkip) {
            return;
        }
        Logger.logToFile("DataSourceResponseController","skipInternal bytesSkipped="+bytesSkipped+",bytesToSkip=" + bytesToSkip);

        boolean foundGoodFileType = true;
        // Skip the bytes in chunks to avoid allocating a large skip buffer.
        while (bytesSkipped != bytesToSkip) {
            int readLength = (int) Math.min(bytesToSkip - bytesSkipped, SKIP_BUFFER.length);
            int read = readFullyInternal(SKIP_BUFFER, 0, readLength);

            // Verify the file header on the first chunk
            if (bytesSkipped == 0 && foundGoodFileType) {
                Uri uri = getUri();
                // Fewer than 16 bytes skip the check: bytesToSkip 10 reads one 10-byte chunk and
                // accepts it.
                if (read >= 16) {
                    if (uri != null) {
                        String path = uri.getPath();
                        if (path != null) {
                            if (path.toLowerCase().contains(".m4a")) {
                                foundGoodFileType = AudioFormatSniffer.isM4aHeader(SKIP_BUFFER);


                            } else if (path.toLowerCase().contains(".mp3")) {
                                foundGoodFileType = AudioFormatSniffer.isMp3Header(SKIP_BUFFER);

                            }
                        }

                    }
                }

            }
            if (!foundGoodFileType) {
                throw new HttpDataSource.HttpDataSourceException("skipInternal foundGoodFileType false(UnrecognizedInputFormatException)", new UnrecognizedInputFormatException("skipInternal foundGoodFileType false(UnrecognizedInputFormatException)", getUri()), dataSpec, HttpDataSource.HttpDataSourceException.TYPE_READ);
            }
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException();
            }
            if (read == -1) {
                throw new EOFException();
            }
            bytesSkipped += read;
            if (readListener != null) {
                readListener.bytesTransferred(read);
            }

        }
    }

    /**
     * Marks the controller released and closes the current response.
     */
    public void release() {
        released = true;
        closeConnectionQuietly();
    }

    public int getResponseCode() {
        return connection == null ? -1 : connection.code();
    }

    public Map<String, List<String>> getResponseHeaders() {
        return connection == null ? Collections.emptyMap() : connection.headers().toMultimap();
    }

    /**
     * Null without a response; otherwise the URL actually requested, which skipInternal uses for
     * the header check.
     */
    public Uri getUri() {
        return connection == null ? null : Uri.parse(connection.request().url().toString());
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Starts a new spec: resets the window state and requests the first window, returning the
     * content length and bytes to skip; must precede read.
     */
    public Pair<Long, Long> open(DataSpec dataSpec) throws HttpDataSource.HttpDataSourceException {
        this.dataSpec = dataSpec;
        this.firstResponsePending = true;
        this.readBytesForFirstFrame = 0;
        Pair<Long, Long> longLongPair = makeNewResponse(dataSpec, true);
        return longLongPair;
    }

    public int read(byte[] buffer, int offset, int readLength) throws IOException {

        // The switch to the second response happens first so its skip runs before any data is
        // returned.
        makeNewRequestIfNeeded();
        skipInternal();
        int read = readFromConnection(buffer, offset, readLength);
        return read;
    }

}
