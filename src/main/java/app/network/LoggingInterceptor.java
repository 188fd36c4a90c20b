/*
 * Records one HTTP exchange per call as an ordered map of fields. The static level decides how
 * much is recorded: NONE passes through with nothing recorded, BASIC keeps method, URLs, timing,
 * status and resolved addresses, HEADERS adds headers, and BODY adds textual bodies. Before
 * sending, intercept strips the ipType and http_dns_address control headers from the request. The
 * record is emitted at one of three exits: a failed call (after which the exception is rethrown),
 * a binary response body, or the normal end. Each exit first resolves the Host header or URL host
 * to IP addresses.
 */
package app.network;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.http.HttpHeaders;
import app.netutil.GlobalIdCounter;
import app.netutil.Ipv6Detector;
import app.logging3.HttpLogger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

/**
 * Collects request and response details into a map, serializes it to JSON and hands it to the
 * {@link LogSink} and {@link HttpLogger}.
 */
public class LoggingInterceptor implements Interceptor {
    /**
     * Charset used for bodies whose content type names none.
     */
    private static final Charset utf8 = Charset.forName("UTF-8");
    /**
     * Pattern yyyyMMdd_HHmmss for request-time; the default locale is captured once at class load
     * and the formatter is shared across calls.
     */
    @SuppressLint("ConstantLocale")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    /**
     * NOOP discards records, so by default only HttpLogger receives them.
     */
    private static LogSink logger = LogSink.NOOP;
    /**
     * volatile so a setLevel call on any thread is seen by the next intercept, which reads it once
     * into a local.
     */
    private static volatile LogLevel2 level = LogLevel2.NONE;

    /**
     * True for any Content-Encoding other than identity or gzip, e.g. br or deflate, which cannot
     * be shown as text. gzip returns false because intercept inflates it itself, and a missing
     * header also returns false.
     */
    private boolean hasEncodedBody(Headers headers) {
        String encoding = headers.get("Content-Encoding");
        if (encoding == null) {
            return false;
        }
        if (encoding.equalsIgnoreCase("identity")) {
            return false;
        }
        return encoding.equalsIgnoreCase("gzip") ? false : true;
    }

    /**
     * Matches an extension as a substring anywhere in the URL, query included; matching responses
     * never have their body logged.
     */
    private boolean isMediaUrl(String url) {
        if (url.contains(".m4a") || url.contains(".mp3") || url.contains(".aac")) {
            return true;
        }
        if (url.contains(".mp4") || url.contains(".flv")) {
            return true;
        }
        if (url.contains(".jpg") || url.contains(".jpeg") || url.contains(".png")) {
            return true;
        }
        if (url.contains(".webp") || url.contains(".gif") || url.contains(".tif")) {
            return true;
        }
        if (url.contains(".svg") || url.contains(".bmp")) {return true;}
        return false;
    }

    /**
     * Copies at most the first 64 bytes and decodes up to 16 code points, so a control character
     * after that prefix is not seen. Any control character other than whitespace marks the body
     * binary: a body starting with a tab or newline passes, one starting with a NUL byte does not.
     * A multi-byte character cut off at the 64-byte edge throws EOFException, which also yields
     * false.
     */
    private boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException unused) {
            return false;
        }
    }

    /**
     * Null is rejected with NullPointerException; NONE is the way to turn logging off.
     */
    public static void setLevel(LogLevel2 level2) {
        if (level2 != null) {
            level = level2;
            return;
        }
        throw new NullPointerException("level == null. Use Level.NONE instead.");
    }

    /**
     * Prefers the body's MediaType and falls back to the Content-Type header; a missing or empty
     * type counts as binary. Only JSON, plain text and HTML count as text. For example,
     * "application/json; charset=utf-8" is text, while application/x-www-form-urlencoded is
     * binary.
     */
    private boolean isBinaryBody(Headers headers, MediaType contentType) {
        String contentTypeStr = "";
        if (null != contentType) {
            contentTypeStr = contentType.toString();
        } else {
            contentTypeStr = headers.get("Content-Type");
        }

        if (TextUtils.isEmpty(contentTypeStr)) {
            return true;
        }

        return !(contentTypeStr.contains("application/json") || contentTypeStr.contains(
            "text/plain") || contentTypeStr.contains("text/html"));
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Insertion order is kept, so JSON fields appear in the order they are put; a header whose
        // name equals an earlier key overwrites that value.
        Map<String, String> logMap = new LinkedHashMap<>();
        // HTML escaping is off, so characters like < > & in bodies appear literally in the JSON.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        logMap.put("request-time", dateFormat.format(new Date()));
        logMap.put("from", "okhttp");
        // The counter advances before the NONE check, so ids are consumed even when nothing is
        // logged.
        logMap.put("connection-id", String.valueOf(GlobalIdCounter.INSTANCE.next()));
        LogLevel2 level2 = level;
        Request request = chain.request();
        // NONE returns before any header stripping, so ipType and http_dns_address are forwarded
        // unchanged at this level.
        if (level2 == LogLevel2.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level2 == LogLevel2.BODY;
        boolean logHeaders = logBody || level2 == LogLevel2.HEADERS;
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        // host and url come from the call's original request, which can differ from the chain's
        // request if an earlier interceptor rewrote it.
        String host = chain.call().request().url().host();
        chain.call().request().url().url();
        String url = chain.call().request().url().toString();
        // Read before any stripping; the address lookups below prefer this header over the URL
        // host.
        String hostHeader = request.header("Host");
        logMap.put("method", request.method());
        logMap.put("url", request.url().toString());

        String ipTypeHeader = request.header("ipType");

        // ipType is consumed here so it is not sent on.
        if (!TextUtils.isEmpty(ipTypeHeader)) {
            request = request.newBuilder()
                .removeHeader("ipType")
                .build();
        }

        // Ipv6Detector.isIpv6 is called for the host unless ipType equals "1".
        if (!TextUtils.isEmpty(ipTypeHeader) && ipTypeHeader.equals("1")) {
        } else {
            Ipv6Detector.isIpv6(request.url().host());
        }

        String httpDnsAddress = request.header("http_dns_address");

        // Removed from the outgoing request but kept in the record.
        if (!TextUtils.isEmpty(httpDnsAddress)) {
            request = request.newBuilder()
                .removeHeader("http_dns_address")
                .build();
            logMap.put("http_dns_address", httpDnsAddress);
        }

        if (logHeaders) {
            // Content type and length come from the body object; the loop below skips the header
            // forms of the same two fields.
            if (hasRequestBody) {
                if (requestBody.contentType() != null) {
                    logMap.put("content-type", requestBody.contentType() + "");
                }
                if (requestBody.contentLength() != -1) {
                    logMap.put("content-length", requestBody.contentLength() + "");
                }
            }
            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    logMap.put(headers.name(i), headers.value(i));
                }
            }
            // "no body" is also written at HEADERS level when a body exists.
            if (!(logBody && hasRequestBody)) {
                logMap.put("request-body", "no body");
            } else {
                if (hasEncodedBody(request.headers())) {
                    logMap.put("request-body", "encoded body omitted");
                } else if (isBinaryBody(request.headers(), requestBody.contentType())) {
                    logMap.put("request-body", "encoded body omitted");
                } else {
                    Buffer buffer = new Buffer();
                    // Serializes the body into a fresh buffer for logging only; the RequestBody
                    // object itself is what proceed sends.
                    requestBody.writeTo(buffer);

                    Charset charset = utf8;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(utf8);
                    }
                    // gzip passes hasEncodedBody, so it is inflated here: a clone is read through
                    // GzipSource into a new buffer, and the source is closed even if inflating
                    // throws.
                    String contentEncoding = headers.get("Content-Encoding");
                    if ("gzip".equalsIgnoreCase(contentEncoding)) {
                        GzipSource gzSource = null;
                        try {
                            gzSource = new GzipSource(buffer.clone());
                            buffer = new Buffer();
                            buffer.writeAll(gzSource);
                        } finally {
                            if (gzSource != null) {
                                gzSource.close();
                            }
                        }
                    }

                    if (!isPlainText(buffer)) {
                        logMap.put("request-body", "binary body");
                    } else {
                        // A declared length of 0 leaves request-body unset, while -1 (unknown)
                        // still logs the text.
                        if (requestBody.contentLength() != 0) {
                            logMap.put("request-body", buffer.clone().readString(charset));
                        }
                    }
                }
            }
        }
        Response response;
        // Timing covers only proceed, not the logging work before it.
        long startNs = System.nanoTime();
        try {
            logMap.put("start-request", "*****");
            response = chain.proceed(request);
        } catch (Exception e) {
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            logMap.put("cost", tookMs + "ms");
            logMap.put("exception", e.getMessage());
            try {
                InetAddress[] inetAddresses;
                // Resolves the Host header when present, else the URL host, and stores every
                // address as ip0, ip1, and so on; lookup failures are only printed.
                if (TextUtils.isEmpty(hostHeader)) {
                    inetAddresses = InetAddress.getAllByName(host);
                } else {
                    inetAddresses = InetAddress.getAllByName(hostHeader);
                }
                if (null != inetAddresses && inetAddresses.length > 0) {
                    for (int i = 0; i < inetAddresses.length; i++) {
                        if (null != inetAddresses[i]) {
                            logMap.put("ip" + i, inetAddresses[i].getHostAddress());
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // Serialization or sink failures are printed, never thrown, so they cannot mask
                // the rethrow.
                String result = gson.toJson(logMap);
                logger.log(result);
                HttpLogger.getInstance().logMessage(result, logMap, host, url);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // For example, "1024-byte" for a declared length of 1024, "unknown-length" for -1.
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        logMap.put("code", response.code() + "");
        if (!TextUtils.isEmpty(response.message())) {
            logMap.put("response-message", response.message());
        }
        logMap.put("cost", tookMs + "ms");
        logMap.put("body-size", bodySize);
        logMap.put("response-url", response.request().url().toString());
        // Label targeted by the break below, which skips the rest of the body logging but still
        // reaches the final emission.
        responseLog:
        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                logMap.put(headers.name(i), headers.value(i));

            }
            try {
                // Applies at HEADERS level too. For .mp3 or .m4a URLs whose Content-Type mentions
                // html or text, the first 5 KiB is peeked and stored under its own key, and the
                // body itself stays unread for the caller.
                if (request.url().toString().contains(".mp3") || request.url()
                    .toString()
                    .contains(".m4a")) {
                    String code = response.header("Content-Type");
                    if (!TextUtils.isEmpty(code) && (code.toLowerCase()
                        .contains("html") || code.toLowerCase()
                        .contains("text"))) {
                        byte[] bytes = response.peekBody(5 * 1024)
                            .bytes();
                        String respMsg = new String(bytes, utf8);
                        logMap.put("audio_response_html_text_body", respMsg);
                        break responseLog;
                    }
                }
            } catch (Exception ioException) {
                ioException.printStackTrace();
            }

            // HttpHeaders.hasBody judges by method and status, so responses such as HEAD or 204
            // take the "no body" branch.
            if (!(logBody && HttpHeaders.hasBody(response))) {
                logMap.put("response-body", "no body");
            } else {
                if (hasEncodedBody(response.headers())) {
                    logMap.put("response-body", "encoded body omitted");
                } else if (isMediaUrl(request.url()
                    .toString())) {
                    logMap.put("response-body", "encoded body omitted");
                } else if (isBinaryBody(response.headers(), responseBody.contentType())) {
                    logMap.put("response-body", "encoded body omitted");
                } else {
                    BufferedSource source = responseBody.source();
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    // This is the source's live buffer, which the caller will read later; only
                    // clones or an inflated copy are read here, so it stays intact.
                    Buffer buffer = source.buffer();
                    GzipSource gzSource = null;
                    String contentEncoding = headers.get("Content-Encoding");

                    // Inflates a clone into a new buffer, leaving the live buffer untouched; the
                    // source is closed even on failure.
                    if ("gzip".equalsIgnoreCase(contentEncoding)) {
                        try {
                            gzSource = new GzipSource(buffer.clone());
                            buffer = new Buffer();
                            buffer.writeAll(gzSource);
                        } finally {
                            if (gzSource != null) {
                                gzSource.close();
                            }
                        }
                    }

                    Charset charset = utf8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(utf8);
                    }
                    // A binary response emits the record right away and returns, skipping the code
                    // after this block.
                    if (!isPlainText(buffer)) {
                        logMap.put("response-body", "binary body");
                        try {
                            InetAddress[] inetAddresses;
                            if (TextUtils.isEmpty(hostHeader)) {
                                inetAddresses = InetAddress.getAllByName(host);
                            } else {
                                inetAddresses = InetAddress.getAllByName(hostHeader);
                            }
                            if (null != inetAddresses && inetAddresses.length > 0) {
                                for (int i = 0; i < inetAddresses.length; i++) {
                                    if (null != inetAddresses[i]) {
                                        logMap.put("ip" + i, inetAddresses[i].getHostAddress());
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            String result = gson.toJson(logMap);
                            logger.log(result);
                            HttpLogger.getInstance().logMessage(result, logMap, host, url);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        return response;
                    }
                    // Uses the length declared before reading: 0 skips the body, -1 still logs it.
                    // For gzip, the logged text is the inflated form.
                    if (contentLength != 0) {
                        logMap.put("response-body", buffer.clone().readString(charset));
                    }
                }
            }
        }
        // Final emission for successful calls, including the audio text case that broke out of the
        // labelled block.
        try {
            InetAddress[] inetAddresses;
            if (TextUtils.isEmpty(hostHeader)) {
                inetAddresses = InetAddress.getAllByName(host);
            } else {
                inetAddresses = InetAddress.getAllByName(hostHeader);
            }
            if (null != inetAddresses && inetAddresses.length > 0) {
                for (int i = 0; i < inetAddresses.length; i++) {
                    if (null != inetAddresses[i]) {
                        logMap.put("ip" + i, inetAddresses[i].getHostAddress());
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            String result = gson.toJson(logMap);
            logger.log(result);
            HttpLogger.getInstance()
                .logMessage(result, logMap, host, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Compared by equality only, never by ordinal; BODY implying headers comes from explicit
     * checks in intercept.
     */
    public enum LogLevel2 {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Receives the JSON string of each finished record through the static logger field.
     */
    public interface LogSink {
        /**
         * A {@link LoggingInterceptor.LogSink} which does nothing.
         */
        LogSink NOOP = new LogSink() {
            @Override
            public void log(String message) {
            }
        };

        /**
         * Log a request or response message.
         *
         * @param message an HTTP request or response message.
         */
        void log(String message);
    }
}
