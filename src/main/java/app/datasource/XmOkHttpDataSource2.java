package app.datasource;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import com.obratec.ting.android.exoplayer.datasource.DataSourceInterceptor;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import flv.AudioFormatSniffer;

import org.json.JSONObject;

/**
 * HTTP data source over an interceptor-supplied OkHttp response. When a server answers 200 to a
 * ranged request, the leading bytes are read and discarded on the first read until startPosition
 * is reached.
 */
public class XmOkHttpDataSource2 extends BaseDataSource implements HttpDataSource {
    public static String contentErrorTag = "contentError";
    static {
        // Registers under the OkHttp extension's module name, so this source appears in the
        // library's module info like that extension.
        MediaLibraryInfo.registerModule("goog.exo.okhttp");
    }

    /**
     * Shared by all instances and only used as a discard target. The first chunk is sniffed from
     * it, so concurrent skips on different instances can overwrite each other's bytes.
     */
    private static final byte[] skipBuffer = new byte[4096];
    private long startPosition;
    private long bytesRead;
    private boolean cacheEnabled;
    private long streamKey;
    private long openTimeMillis = 0;

    private long contentLength;
    private long bytesSkipped;
    @Nullable private InputStream inputStream;
    @Nullable private Response response;
    private DataSourceInterceptor interceptor;
    @Nullable private DataSpec dataSpec;
    private boolean opened;
    private final HttpDataSource.RequestProperties requestProperties;


    public XmOkHttpDataSource2(DataSourceInterceptor interceptor, long streamKey, boolean cacheEnabled) {
        super(true);
        this.interceptor = interceptor;
        this.requestProperties = new HttpDataSource.RequestProperties();
        this.streamKey = streamKey;
        this.cacheEnabled = cacheEnabled;
    }

    private void closeConnectionQuietly() {
        if (response != null) {
            Assertions.checkNotNull(response.body()).close();
            response = null;
        }
        inputStream = null;
    }

    @Override
    public void close() throws HttpDataSourceException {
        if (opened) {
            opened = false;
            transferEnded();
            closeConnectionQuietly();
        }
    }

    public final long getBytesRead() {
        return bytesRead;
    }

    public final long getBytesRemaining() {
        // -1 means the length is unknown and is passed through unchanged rather than subtracted
        // from.
        return contentLength == -1L ? contentLength : contentLength - bytesRead;
    }

    @Nullable
    public DataSpec getDataSpec() {
        return this.dataSpec;
    }

    public long getOpenTimeMillis() {
        return this.openTimeMillis;
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public int getResponseCode() {
        return this.response == null ? -1 : this.response.code();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        Map<String, List<String>> headersMap = null;
        if (response == null) {
            headersMap = Collections.emptyMap();
        } else {
            headersMap = response.headers().toMultimap();
        }
        return headersMap;
    }

    @Override
    @Nullable
    public Uri getUri() {
        return this.response == null ? null : Uri.parse(this.response.request().url().toString());
    }

    /**
     * Blocks until exactly length bytes are read or the stream ends, and throws EOFException on
     * early end. So it never returns fewer than length, and never -1.
     */
    private static final int readFully(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException {
        if (length < 0) {
            throw new IOException("XMHttpDataSource readFully len < 0:" + length);
        }

        int totalCount;
        int read;
        for (totalCount = 0; totalCount < length; totalCount += read) {
            int readOffset = offset + totalCount;
            int readLength = length - totalCount;
            read = inputStream.read(buffer, readOffset, readLength);
            if (read < 0) {
                throw new EOFException();
            }
        }
        return totalCount;
    }

    /**
     * Discards bytes up to startPosition in chunks of at most 4096. For example, a 10000-byte
     * offset takes chunks of 4096, 4096 and 1808. The first chunk is also checked as the container
     * format named by the URI path.
     */
    private void skipInternal() throws IOException {
        if (this.bytesSkipped != this.startPosition) {
            while (true) {
                long chunkLength;
                if (this.bytesSkipped == this.startPosition) {
                    return;
                }

                chunkLength = Math.min(this.startPosition - this.bytesSkipped, (long) skipBuffer.length);
                int count = readFully(this.inputStream, skipBuffer, 0, (int) chunkLength);
                boolean foundGoodFileType = true;
                // Only the very first chunk starts at file offset 0, so only that chunk holds the
                // container header. The check needs at least 16 bytes.
                if (this.bytesSkipped == 0
                        && count >= 16
                        && getUri() != null && getUri().getPath() != null) {
                    // 首次内容类型校验
                    String path = getUri().getPath();
                    if (path != null) {
                        if (path.toLowerCase().contains(".m4a")) {
                            foundGoodFileType = AudioFormatSniffer.isMp4Audio(skipBuffer);
                        } else if (path.toLowerCase().contains(".mp3")) {
                            foundGoodFileType = AudioFormatSniffer.sniffAudio(skipBuffer);
                        }
                    }
                }

                if (!foundGoodFileType) {
                    throw new HttpDataSourceException("skipInternal foundGoodFileType false(UnrecognizedInputFormatException)", new UnrecognizedInputFormatException("skipInternal foundGoodFileType false(UnrecognizedInputFormatException)", getUri()), dataSpec, HttpDataSourceException.TYPE_READ);
                }

                // Each chunk checks for interruption so that a long skip can be cancelled between
                // chunks.
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedIOException();
                }
                if (count == -1) {
                    throw new EOFException();
                }
                this.bytesSkipped += (long)count;
                this.bytesTransferred(count);
            }
        }
    }

    private int readInternal(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        } else {
            // With a known length, reads are clamped so they never pass the end. A stream that
            // ends early is then an error rather than a normal end.
            if (this.contentLength != -1L) {
                long bytesRemaining = this.contentLength - this.bytesRead;
                if (bytesRemaining == 0L) {
                    return -1;
                }

                readLength = (int) Math.min((long) readLength, bytesRemaining);
            }

            int count = Util.castNonNull(this.inputStream).read(buffer, offset, readLength);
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

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        this.dataSpec = dataSpec;
        this.openTimeMillis = System.currentTimeMillis();
        this.bytesRead = 0;
        this.bytesSkipped = 0;
        this.transferInitializing(dataSpec);
        Response httpResponse;
        ResponseBody responseBody;
        try {
            if (interceptor == null) {
                throw new IOException("DataSourceInterceptor is null,cannot make a request!!!");
            }
            long streamOffset = dataSpec.position;
            long streamLen = dataSpec.length;
            String rangeParam = null;
            // A Range header is sent only when needed. For example, position 100 and length 50
            // give "bytes=100-149", and position 100 with an unknown length gives "bytes=100-".
            if (streamOffset != 0L || streamLen != -1L) {
                StringBuilder rangeValue = new StringBuilder();
                rangeValue.append("bytes=").append(streamOffset).append("-");
                if (streamLen != -1L) {
                    rangeValue.append(streamOffset + streamLen - 1L);
                }
                rangeParam = rangeValue.toString();
            }
            httpResponse = interceptor.openResponse(
                    rangeParam, dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP), dataSpec.uri, streamKey, cacheEnabled, true);
            this.response = httpResponse;
            responseBody = Assertions.checkNotNull(this.response.body());
            this.inputStream = responseBody.byteStream();
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to connect", e, this.dataSpec, HttpDataSourceException.TYPE_OPEN);
        }

        int responseCode = httpResponse.code();
        // For a non-2xx response, the app's ret/msg JSON body is preferred as the error code and
        // message. A body that is not such JSON falls through to the plain HTTP status.
        if (!httpResponse.isSuccessful()) {
            // 非2xx时尝试从响应体中解析ret/msg错误信息
            InvalidResponseCodeException _exception = null;
            // These are the request headers, with the response's length and range headers added
            // under "_r" names for diagnostics.
            Map<String, List<String>> headers = httpResponse.request().headers().toMultimap();
            headers.put("Content-Length_r", httpResponse.headers("content-length"));
            headers.put("Content-Range_r", httpResponse.headers("content-range"));

            try {
                int ret;
                String msg;
                String rspStr = responseBody.string();
                JSONObject jsonObject = new JSONObject(rspStr);

                if(jsonObject.has("ret")) {
                    ret = jsonObject.optInt("ret");
                    msg = jsonObject.optString("msg", "");
                    _exception = new InvalidResponseCodeException(ret, TextUtils.isEmpty(msg) ? httpResponse.message() : msg, null, headers,
                                    dataSpec, Util.EMPTY_BYTE_ARRAY);
                }

            } catch (Exception e){
                e.printStackTrace();
            }

            // The connection is released before either exception is thrown, because the source
            // never becomes opened and close() would skip it.
            closeConnectionQuietly();
            if (_exception != null) {
                throw _exception;
            }

            InvalidResponseCodeException responseCodeException = new InvalidResponseCodeException(responseCode, httpResponse.message(), null, headers, this.dataSpec, Util.EMPTY_BYTE_ARRAY);
            // A 416 status is tagged as a read position out of range, so the player can tell a bad
            // seek apart from other HTTP failures.
            if (responseCode == 416) {
                responseCodeException.initCause(new DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE));
            }

            throw responseCodeException;
        }

        String contentType = "";
        MediaType type = responseBody.contentType();
        if (type != null) {
            contentType = type.toString();
        }
        // A text or HTML body for a media URL that needs checking is rejected as an error page,
        // before any bytes reach the extractor.
        if (!TextUtils.isEmpty(contentType) && AudioFormatSniffer.isM4aOrMp3Uri(dataSpec.uri) && (contentType.contains("text") || contentType.contains("html"))) {
            closeConnectionQuietly();
            throw new InvalidContentTypeException(contentType, this.dataSpec);
        } else {
            // A 200 status means the server ignored the Range header. The body then starts at 0,
            // and read() must skip dataSpec.position bytes first.
            if (responseCode == 200 && dataSpec.position != 0L) {
                this.startPosition = dataSpec.position;
            } else {
                this.startPosition = 0L;
            }

            // 返回206时校验Content-Range是否包含请求的起始位置
            if (responseCode == 206
                    && dataSpec.position > 0
                    && AudioFormatSniffer.isM4aOrMp3Uri(dataSpec.uri)) {
                List<String> contentRangeList = httpResponse.headers("content-range");
                if (contentRangeList == null || (contentRangeList != null && contentRangeList.size() == 0)) {
                    throw new HttpDataSourceException(contentErrorTag + ":responseCode is 206 but contentRangeList is null ", this.dataSpec, HttpDataSourceException.TYPE_OPEN);
                }
                // content-range可能有多个值
                String contentRangeStr = "";
                if(contentRangeList.size() == 1){
                    contentRangeStr = contentRangeList.get(0);
                }else {
                    StringBuilder ret = new StringBuilder();
                    for (String str : contentRangeList) {
                        ret.append(str);
                    }
                    contentRangeStr = ret.toString();
                }
                // This is a loose substring check that the 206 Content-Range mentions the
                // requested start offset, which guards against a range the server shifted.
                if (!contentRangeStr.contains(String.valueOf(dataSpec.position))) {
                    throw new HttpDataSourceException(contentErrorTag + ":responseCode is 206 but contentRangeList not contains range:contentRangeStr" + contentRangeStr + " range:" + dataSpec.position, this.dataSpec, HttpDataSourceException.TYPE_OPEN);
                }
            }

            if (dataSpec.length != -1L) {
                this.contentLength = dataSpec.length;
            } else {
                long bodyLength = responseBody.contentLength();
                // For a 200 status with a skip, the body length includes the bytes still to be
                // skipped. For example, a 5000-byte body at position 1000 gives 4000 bytes.
                this.contentLength = bodyLength != -1L ? bodyLength - this.startPosition : -1L;
            }

            this.opened = true;
            this.transferStarted(dataSpec);
            return this.contentLength;
        }

    }

    /**
     * 第一次读取的时候，进行播放类型检查
     */
    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        try {
            // skipInternal returns at once after the first call has finished skipping, so only the
            // first read pays for the skip.
            this.skipInternal();
            return this.readInternal(buffer, offset, readLength);
        } catch (IOException e) {
            throw new HttpDataSourceException(e, Assertions.checkNotNull(this.dataSpec), HttpDataSourceException.TYPE_READ);
        }
    }
}
