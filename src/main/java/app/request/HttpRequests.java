/*
 * Sends HTTP requests through a shared client and hands each outcome to a callback on the main
 * thread. enqueue checks the URL length, then gives a static pretreatment executor the job of
 * building the request (cookie, common headers, tag), which then calls sendRequest. sendRequest
 * reaches executeRequest, which queues the call on HttpClient with a listener. The listener and
 * handleFailure turn the body or failure text into either a parsed success or an error code and
 * message. Every outcome is delivered through the static dispatcher bound to the main-looper
 * handler.
 */
package app.request;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.http2.ErrorParser;
import app.http2.ExecutorFactory;
import app.http2.HttpClient;
import app.http2.RequestBuilder;
import app.http2.RequestException;
import app.http2.ResponseListener;
import app.http2.ResultCallback;

import logging.Logger2;

public class HttpRequests {
    public static final String TAG = "b";
    private String placeholderA = "";
    private String placeholderB = "";
    private String placeholderC = "";
    private String placeholderD = "";
    private String placeholderE = "";
    private String placeholderF = "";
    /**
     * Cached User-Agent value, empty until buildUserAgent first fills it on the singleton.
     */
    private String userAgent = "";
    public static Handler mainHandler;
    protected static ResultDispatcher dispatcher;
    /**
     * Longest URL enqueue accepts, set to 4096 characters in the static block; it is also sent as
     * the error code when the limit is exceeded.
     */
    private static int maxUrlLength;
    private static ExecutorService executor;

    static {
        // Binding the dispatcher to a main-looper handler makes every callback run on the main
        // thread, whichever thread produced the result.
        HttpRequests.mainHandler = new Handler(Looper.getMainLooper());
        HttpRequests.dispatcher = new ResultDispatcher(HttpRequests.mainHandler);
        HttpRequests.maxUrlLength = 4096;
        // Request building runs on this executor, so enqueue can return before the headers and
        // User-Agent are assembled.
        HttpRequests.executor = ExecutorFactory.createSingleThreadExecutor("commonrequest_pretreatment_thread");
    }

    protected HttpRequests() {
        super();
    }

    static void sendRequest(final Request request, final String url, final Map map, final ResultCallback resultCallback, final ResponseParser responseParser, final int timeout) {
        dispatchRequest(request, url, map, resultCallback, responseParser, timeout);
    }

    /**
     * Precondition: headers must be non-null and mutable, since the cookies entry is removed from
     * it. The timeout and tag are passed unchanged to HttpClient and to the built request.
     */
    protected static <T extends Object> void enqueue(final String url, final Map<String, String> headers, final ResultCallback<T> callback, final ResponseParser<T> parser, int timeout, final String tag) {
        // A 4097-character URL is rejected here with status 4096 and no request is built, while a
        // 4096-character URL passes. With no callback, the rejection only shows in the log.
        if (!isUrlWithinLimit(url)) {
            if (callback != null) {
                HttpRequests.dispatcher.deliverError(HttpRequests.maxUrlLength, "\u8bf7\u6c42\u5931\u8d25\uff0cURL \u8d85\u8fc7" + HttpRequests.maxUrlLength + "b", callback);
            }
            return;
        }
        // The cookies entry is taken out of the caller's map so that its value is sent only as the
        // Cookie header.
        final String cookies = headers.containsKey("cookies") ? headers.remove("cookies") : null;
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                Request request;
                try {
                    final Request.Builder requestBuilder = RequestBuilder.buildRequest(url, headers);
                    if (TextUtils.isEmpty(cookies)) {
                        Logger2.debug(url, "No Cookies Input!");
                    } else {
                        requestBuilder.addHeader("Cookie", cookies);
                    }
                    // Common headers come from the singleton so its cached User-Agent is reused. A
                    // RequestException here or in buildRequest ends the task with that exception's
                    // code and message.
                    request = HttpRequests.getInstance().addHeaders(requestBuilder, headers, url).tag(tag).build();
                } catch (RequestException ex) {
                    if (callback != null) {
                        HttpRequests.dispatcher.deliverError(ex.getErrorCode(), ex.getErrorMessage(), callback);
                    }
                    return;
                }
                HttpRequests.sendRequest(request, url, headers, callback, parser, timeout);
            }
        };
        HttpRequests.executor.execute(task);
    }

    /**
     * A null URL counts as within the limit; only the length is checked.
     */
    private static boolean isUrlWithinLimit(final String s) {
        if (s != null && s.length() > HttpRequests.maxUrlLength) {
            Log.d(HttpRequests.TAG, "\u8bf7\u6c42\u5931\u8d25\uff0cURL \u8d85\u8fc7" + HttpRequests.maxUrlLength + "b");
            return false;
        }
        return true;
    }

    private static <T extends Object> void dispatchRequest(final Request request, final String url, final Map<String, String> headers, final ResultCallback<T> callback, final ResponseParser<T> responseParser, final int timeout) {
        executeRequest(request, url, headers, callback, responseParser, null, timeout);
    }

    private static <T extends Object> void executeRequest(final Request request, final String url, final Map<String, String> headers, final ResultCallback<T> callback, final ResponseParser<T> parser, final String extra, final int timeout) {
        final ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponse(Response response) {
                // Without a callback nothing reads the body, so the response is closed to release
                // its connection.
                if (callback == null) {
                    response.close();
                    return;
                }
                final ErrorParser httpResponseParser = new ErrorParser(response);
                String stringResponse = "";
                Exception failure;
                try {
                    // Any exception from reading the body is kept in failure, which skips the JSON
                    // checks below.
                    stringResponse = httpResponseParser.readBody();
                    failure = null;
                } catch (Exception ex) {
                    failure = ex;
                }
                // a body that cannot be read goes straight to the error path
                if (failure == null) {
                    try {
                        final JSONObject json = new JSONObject(stringResponse);
                        final int correctCode = json.optInt("ret", -1);
                        // For example, {"ret":5,"msg":"x"} gives error 5 with message x, while
                        // {"ret":0} or a body without ret falls through to parsing. A missing msg
                        // uses the fixed fallback text.
                        if (json.has("ret") && correctCode != 0) {
                            HttpRequests.dispatcher.deliverError(correctCode, json.optString("msg", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25"), callback);
                            return;
                        }
                        // With a null parser, a response that passes the ret check produces no
                        // callback at all.
                        if (parser != null) {
                            HttpRequests.dispatcher.deliverSuccess(callback, parser.success(stringResponse), response.headers());
                        }
                        return;
                    } catch (Exception ex) {
                        // A body that is not JSON is still handed to the parser, so plain-text
                        // responses can succeed; it becomes an error only if the parser throws.
                        try {
                            ex.printStackTrace();
                            HttpRequests.dispatcher.deliverSuccess(callback, parser.success(stringResponse), response.headers());
                            return;
                        } catch (Exception ex2) {
                            failure = ex2;
                        }
                    }
                }
                Log.d(HttpRequests.TAG, "response json str:" + stringResponse);
                // The error carries HttpClient.statusCode with the exception's message, or the
                // fixed fallback text when that message is null or empty.
                if (!TextUtils.isEmpty(failure.getMessage())) {
                    HttpRequests.dispatcher.deliverError(
                            HttpClient.statusCode,
                            failure.getMessage(),
                            callback
                    );
                } else {
                    HttpRequests.dispatcher.deliverError(
                            HttpClient.statusCode,
                            "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25",
                            callback
                    );
                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                // Transport failures skip the body checks and go through handleFailure with the
                // code and message from the listener.
                HttpRequests.handleFailure(code, message, url, headers, callback, parser, true);
            }
        };
        HttpClient.getInstance().enqueueWithTimeout(request, responseListener, timeout);
    }

    /**
     * Returns the one instance held by InstanceHolder.
     */
    public static HttpRequests getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Maps failure text to an error. Empty text gives the original code with the fallback message,
     * and non-JSON text or JSON with neither ret nor alert is passed on raw with the original
     * code. With ret, that value replaces the code: code 500 with {"ret":7,"msg":"m"} becomes
     * error 7 with message m. With only alert, the original code is kept and msg or the fallback
     * text is used.
     */
    public static <T extends Object> void handleFailure(int code, final String s, final String url, final Map<String, String> headers, final ResultCallback<T> callback, final ResponseParser<T> responseParser, final boolean fromCallback) {
        if (TextUtils.isEmpty(s)) {
            HttpRequests.dispatcher.deliverError(code, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25", callback);
            return;
        }
        final JSONObject json;
        try {
            json = new JSONObject(s);
            if (!json.has("ret") && !json.has("alert")) {
                dispatcher.deliverError(code, s, callback);
                return;
            }
            if (json.has("ret")) {
                // optInt falls back to HttpClient.statusCode when ret is present but is not a
                // number.
                code = json.optInt("ret", HttpClient.statusCode);
            }
        } catch (JSONException ex) {
            dispatcher.deliverError(code, s, callback);
            return;
        }

        try {
            HttpRequests.dispatcher.deliverError(code, json.optString("msg", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25"), callback);
        } catch (Exception ex) {
            HttpRequests.dispatcher.deliverError(code, json.optString("msg", "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25"), callback);
            ex.printStackTrace();
        }
    }

    public Request.Builder addHeaders(final Request.Builder requestBuilder, final Map<String, String> headers, final String url) throws RequestException {
        // addHeader appends rather than replaces, so these three headers are added alongside any
        // with the same names already on the builder.
        requestBuilder.addHeader("Cookie2", "$version=1").addHeader("Accept", "*/*").addHeader("user-agent", HttpRequests.getInstance().buildUserAgent());
        return requestBuilder;
    }

    /**
     * Built once and then cached. Device model "AB 1" on SDK 30 gives
     * ting_xmim1.0(AB+1,Android30), since URLEncoder turns the space into +. If encoding throws,
     * the model is left out and the rest is kept.
     */
    public String buildUserAgent() throws RequestException {
        if (TextUtils.isEmpty(this.userAgent)) {
            final StringBuilder userAgentBuilder = new StringBuilder();
            userAgentBuilder.append("ting_");
            userAgentBuilder.append("xmim1.0");
            userAgentBuilder.append("(");
            try {
                userAgentBuilder.append(URLEncoder.encode(Build.MODEL, "utf-8"));
            } catch (UnsupportedEncodingException ex) {
            }
            userAgentBuilder.append(",");
            userAgentBuilder.append("Android" + Build.VERSION.SDK_INT);
            userAgentBuilder.append(")");
            this.userAgent = userAgentBuilder.toString();
        }
        return this.userAgent;
    }

    /**
     * INSTANCE is created when this holder class is first initialized on the first getInstance
     * call, and class initialization runs only once.
     */
    private static class InstanceHolder {
        private static final HttpRequests INSTANCE;

        static {
            INSTANCE = new HttpRequests();
        }

        static HttpRequests getInstance() {
            return HttpRequests.InstanceHolder.INSTANCE;
        }
    }

    /**
     * Turns the raw body text into the callback's result type; throwing sends the response to the
     * error path with HttpClient.statusCode.
     */
    public interface ResponseParser<T extends Object> {
        T success(String s) throws Exception;
    }
}
