/*
 * Builds HTTP requests, sends them through HttpClient and reports outcomes to a ResultCallback on
 * the main thread. request checks the URL length, pulls the cookie string out of the header map
 * and, on one background thread, builds the okhttp request with the shared headers and tag before
 * enqueueCall sends it. A received body is read as text, checked for a JSON ret code and given to
 * the ResponseParser, while transport failures go to parseError. Every callback passes through the
 * static callbackDispatcher bound to the main looper.
 */
package commonrequest;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.http2.ExecutorFactory;
import app.http2.HttpClient;
import app.http2.RequestException;
import app.http2.ResponseListener;
import app.http2.ResultCallback;
import net.ResponseReader;
import tp.RequestBuilder;

public class CommonRequest {
    public static final String TAG = "b";
    protected static Context appContext;
    /**
     * Bound to the main looper, so every callback posted through callbackDispatcher runs on the UI
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    protected static CallbackDispatcher callbackDispatcher = new CallbackDispatcher(mainHandler);
    /**
     * Limit in characters on the URL string, checked before any work is queued.
     */
    private static int maxUrlLength = 4096;
    /**
     * A single thread, so request building runs off the caller's thread and in submission order.
     */
    private static ExecutorService preprocessExecutor = ExecutorFactory.createSingleThreadExecutor("commonrequest_pretreatment_thread");

    private String cookie2 = "";
    private String cookieValue = "";
    private String cookies = "";
    private String accept = "";
    private String acceptEncoding = "";
    private String userAgentBase = "";
    private String userAgent = "";

    /**
     * The JVM initialises this holder on the first getInstance call, so the singleton is created
     * once and only when first needed.
     */
    private static class InstanceHolder {
        private static final CommonRequest instance = new CommonRequest();
    }

    protected CommonRequest() {
    }

    /**
     * Returns at once, and the result arrives later through callback. headers must not be null,
     * since it is read before any check. A URL of 5000 characters skips the network and posts
     * error code 4096 instead.
     */
    protected static <T> void request(final String url, final Map<String, String> headers,
                                      final ResultCallback<T> callback, final ResponseParser<T> parser, final int mode,
                                      final String tag) {
        if (!isUrlValid(url)) {
            if (callback != null) {
                callbackDispatcher.postError(4096, "请求失败，URL 超过" + maxUrlLength + "b", callback);
            }
            return;
        }

        // The cookies entry is removed from the caller's own map, so the map used to build the
        // request no longer holds it, and its value is sent as the Cookie header instead.
        String cookies = null;
        if (headers.containsKey("cookies")) {
            cookies = headers.remove("cookies");
        }
        final String strCookies = cookies;

        Runnable task = new Runnable() {
            public void run() {
                Request request;
                try {
                    okhttp3.Request.Builder builder = RequestBuilder.createBuilder(url, headers);
                    if (!TextUtils.isEmpty(strCookies)) {
                        builder.header("Cookie", strCookies);
                    } else {
                        Logger.d(url, "No Cookies Input!");
                    }
                    // A RequestException thrown while building becomes an error callback with its
                    // own code and message, and nothing is sent.
                    request = getInstance().addHeaders(builder, headers, url).tag(tag).build();
                } catch (RequestException e) {
                    if (callback != null) {
                        callbackDispatcher.postError(e.getErrorCode(), e.getErrorMessage(), callback);
                    }
                    return;
                }
                dispatch(request, url, headers, callback, parser, mode);
            }
        };
        preprocessExecutor.execute(task);
    }

    private static boolean isUrlValid(String url) {
        if (url != null && url.length() > maxUrlLength) {
            Logger.d(TAG, "请求失败，URL 超过" + maxUrlLength + "b");
            return false;
        }
        return true;
    }

    private static <T> void dispatch(Request request, final String url, final Map<String, String> headers,
                                     final ResultCallback<T> callback, final ResponseParser<T> parser, final int mode) {
        enqueueCall(request, url, headers, callback, parser, null, mode);
    }

    /**
     * If the body parses as JSON with no ret field or with ret 0, the parser's result is posted as
     * success. A ret of 3 with msg "busy" posts error 3 with "busy". A body that is not JSON is
     * given to the parser as raw text.
     */
    private static <T> void enqueueCall(Request request, final String url, final Map<String, String> headers,
                                        final ResultCallback<T> callback, final ResponseParser<T> parser, String oldDomain, final int mode) {
        HttpClient.getInstance().enqueueDefault(request, new ResponseListener() {
            @Override
            public void onResponse(Response response) {
                // With no callback, nothing reads the body, so the response is closed here to
                // release it.
                if (callback == null) {
                    response.close();
                    return;
                }
                ResponseReader reader = new ResponseReader(response);
                String s = "";
                Exception error;
                try {
                    s = reader.readString();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int ret = jsonObject.optInt("ret", -1);
                        if (!jsonObject.has("ret") || ret == 0) {
                            if (parser != null) {
                                callbackDispatcher.postSuccess(callback, parser.success(s), response.headers());
                            }
                        } else {
                            callbackDispatcher.postError(ret, jsonObject.optString("msg", "网络请求失败"), callback);
                        }
                        return;
                    } catch (Exception e) {
                        // Not a usable JSON body: hand the raw text to the parser instead
                        try {
                            // An exception from the parser or the dispatcher in the JSON branch
                            // also lands here, so the parser is then called a second time on the
                            // same text.
                            e.printStackTrace();
                            callbackDispatcher.postSuccess(callback, parser.success(s), response.headers());
                            return;
                        } catch (Exception ex) {
                            error = ex;
                        }
                    }
                } catch (Exception e) {
                    // Reached when reading the body fails. Every path that gets to the logging
                    // below has set error, either here or from the second parser call.
                    error = e;
                }
                Logger.d(TAG, "response json str:" + s);
                // The exception message is used if it has one. Otherwise the fixed fallback text
                // is sent, always with HttpClient.statusCode.
                if (!TextUtils.isEmpty(error.getMessage())) {
                    callbackDispatcher.postError(HttpClient.statusCode, error.getMessage(), callback);
                } else {
                    callbackDispatcher.postError(HttpClient.statusCode, "网络请求失败", callback);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Failures reported by HttpClient are shaped into an error callback by parseError.
                parseError(code, message, url, headers, callback, parser, true);
            }
        });
    }

    public static CommonRequest getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Empty text posts the fixed fallback text with the given code. JSON with ret or alert posts
     * its msg, taking the code from ret when present: code 500 with {"ret":50,"msg":"busy"} posts
     * 50 and "busy", while {"alert":1} keeps 500 with the fallback text. Any other text, JSON or
     * not, is posted unchanged.
     */
    public static <T> void parseError(int code, String message, String url, Map<String, String> headers, ResultCallback<T> callback, ResponseParser<T> parser, boolean isRetry) {
        if (TextUtils.isEmpty(message)) {
            callbackDispatcher.postError(code, "网络请求失败", callback);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("ret") || jsonObject.has("alert")) {
                if (jsonObject.has("ret")) {
                    // A ret that can't be read as an int falls back to HttpClient.statusCode, not
                    // to the incoming code.
                    code = jsonObject.optInt("ret", HttpClient.statusCode);
                }
                try {
                    callbackDispatcher.postError(code, jsonObject.optString("msg", "网络请求失败"), callback);
                    return;
                } catch (Exception e) {
                    callbackDispatcher.postError(code, jsonObject.optString("msg", "网络请求失败"), callback);
                    e.printStackTrace();
                    return;
                }
            } else {
                callbackDispatcher.postError(code, message, callback);
                return;
            }
        } catch (JSONException e3) {
        }
        // Non-JSON text reaches here after the swallowed JSONException and is posted as the
        // message as it stands.
        callbackDispatcher.postError(code, message, callback);
    }

    public void init(Context applicationContext) {
        // Keeps the application context rather than the one passed in, so a short-lived component
        // passed here is not retained.
        appContext = applicationContext.getApplicationContext();
    }

    public Request.Builder addHeaders(Request.Builder builder, Map<String, String> headers, String url) throws RequestException {
        // header replaces any earlier value of the same name, so these three override same-named
        // values already on the builder.
        builder.header("Cookie2", "$version=1")
                .header("Accept", "*/*")
                .header("user-agent", getInstance().getUserAgent());
        return builder;
    }

    /**
     * Built once and cached in the instance field, and later calls return the cached string. Model
     * "AB 12" on SDK 33 gives "ting_xmim1.0(AB+12,Android33)", since URLEncoder turns the space
     * into a plus.
     */
    public String getUserAgent() throws RequestException {
        if (TextUtils.isEmpty(this.userAgent)) {
            StringBuilder builder = new StringBuilder();
            builder.append("ting_");
            builder.append("xmim1.0");
            builder.append("(");
            try {
                // If UTF-8 is reported unsupported, the model is left out and the string goes
                // straight on to the comma.
                builder.append(URLEncoder.encode(Build.MODEL, "utf-8"));
            } catch (UnsupportedEncodingException e) {
            }
            builder.append(",");
            builder.append("Android" + Build.VERSION.SDK_INT);
            builder.append(")");
            this.userAgent = builder.toString();
        }
        return this.userAgent;
    }

    /**
     * Turns the response text into the callback's data type. Anything it throws ends in an error
     * callback rather than a success.
     */
    public interface ResponseParser<T> {
        T success(String response) throws Exception;
    }

}
