package com.obratec.ting.android.host.manager.request;
import app.core.CookieVerifyConfig;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obratec.ting.android.host.data.model.SyncRequestResult;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.xdcs.model.UserTrackCookie;
import com.obratec.ting.android.opensdk.datatrasfer.OkHttpDataCallback;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPOutputStream;

import httpclient.HttpClientLib;

import requestcallback.ResultCallback;
import requestcallback.UploadCallback;
import requestcallback.ErrorDataCallback;
import requestcallback.UploadRequestBody;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.z_2;
import org.json.JSONObject;

import app.network.ApiException;
import app.network.AppConfig2;
import app.network.HttpCallback;
import app.network.RequestFactory;
import net.ResponseReader;

import app.abtest.ConfigCenterImpl;
import app.routing.ServiceRouter;
import app.service.ServiceCallback;
import app.util3.AppForegroundUtil;
import app.config3.SchemeConfig;

public class CommonRequestM implements HttpClientLib.HttpClientListener {

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetRequestType {
        int TYPE_COMMON = -1;
        int TYPE_URL_PLAY = 1;
        int TYPE_URL_AD = 2;
        int TYPE_XDCS_RES = 3;
        int TYPE_CONFIG_CENTER = 4;
        int TYPE_FIREWORK = 5;
        int TYPE_FROM_H5 = 6;
        int TYPE_REQUEST_PLUGIN = 7;
        int TYPE_CHECK_WEB_RES = 8;
        int TYPY_XM_TRACE = 9;
        int TYPY_XM_ALL_AD = 10;
        int TYPY_XM_AD_SYSTEM_UA = 11;
        int TYPY_XM_NEED_TICKET = 12;
    }

    public final static Gson sGson;
    private static int MAX_COOKIE_SIZE_FOR_AD = 0;

    protected static Context mContext;
    private static ExecutorService mExecutorService;
    private CookieAppender mHandlerLiveCookie;
    protected static RequestExecutor delivery;
    private String mMobileOperatorName = "";
    private int lastOperator = -1;

    public interface ResponseParser<T> {
        T success(String data) throws Exception;
    }

    public static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser,
                                          Map<String, String> headers) {
        baseGetRequest(url, params, callback, parser, AppConfig2.defaultType, null, headers, true, null);
    }

    public static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser,
                                          Map<String, String> headers, boolean checkUrl) {
        baseGetRequest(url, params, callback, parser, AppConfig2.defaultType, null, headers, checkUrl, null);
    }

    protected static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, int type) {
        baseGetRequest(url, params, callback, parser, type, null);
    }

    protected static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, int type,
                                             String tag) {
        baseGetRequest(url, params, callback, parser, type, tag, null, true, null);
    }

    protected static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, int type,
                                             String tag, ResultCallback<T> errorCallback) {
        baseGetRequest(url, params, callback, parser, type, tag, null, true, errorCallback);
    }

    protected static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, int type,
                                             String tag, Map<String, String> headers, boolean checkUrl) {
        baseGetRequest(url, params, callback, parser, type, tag, headers, checkUrl, null);
    }

    protected static <T> void baseGetRequest(final String url, final Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final int type,
                                             final String tag, final Map<String, String> headers, final boolean checkUrl, final ResultCallback<T> errorCallback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Request request;
                try {
                    Request.Builder builder = RequestFactory.buildGet(url, params, checkUrl);
                    request = getInstanse().addHeader(builder, params, url, headers).tag(tag).build();
                } catch (ApiException e) {
                    if (callback != null) {
                        delivery.requestWithCallback(e.getErrorCode(), e.getErrorMsg(), callback);
                    }
                    if (errorCallback != null) {
                        delivery.requestWithCallback(e.getErrorCode(), e.getErrorMsg(), errorCallback);
                    }
                    return;
                }
                // Tags starting with "page_load" wrap the callback in OkHttpDataCallback and go
                // through doGetAsync. On this path errorCallback is not notified of network or
                // parse errors.
                if (tag != null && tag.startsWith("page_load")) {
                    OkHttpDataCallback dataCallback = new OkHttpDataCallback<>(callback, url, tag);
                    doGetAsync(request, url, params, dataCallback, parser, type);
                    return;
                }
                doGetAsyncWithErrorCallback(request, url, params, callback, parser, type, errorCallback);
            }
        };
        // 主线程中切到线程池执行，其他线程直接执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mExecutorService.execute(runnable);
            return;
        }
        runnable.run();
    }

    /**
     * Returns the raw body text, or null on a null response or any exception, so callers cannot
     * tell the two apart. It runs blocking on the caller's thread.
     */
    public static String baseGetSync(String url, Map<String, String> params, int type) {
        try {
            Request.Builder builder = RequestFactory.buildSimpleGet(url, params);
            Request request = getInstanse().addHeader(builder, null, url).build();
            z_2 response = AppConfig2.getHttpClient().execute(request, type);
            if (response != null) {
                return new ResponseReader(response).readBody();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data) {
        basePostRequest(url, params, callback, parser, data, AppConfig2.defaultType);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           String tag) {
        basePostRequest(url, params, callback, parser, data, tag, AppConfig2.defaultType);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data, int type) {
        basePostRequest(url, params, callback, parser, data, type, "application/json");
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           int type, String contentType) {
        basePostRequest(url, params, callback, parser, data, null, type, contentType, null, true);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           Map<String, String> headers) {
        basePostRequest(url, params, callback, parser, data, null, AppConfig2.defaultType, null, headers, true);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           String tag, int type) {
        basePostRequest(url, params, callback, parser, data, tag, type, "application/json");
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           String tag, int type, String contentType) {
        basePostRequest(url, params, callback, parser, data, tag, type, contentType, null, true);
    }

    public static <T> void basePostRequest(final String url, final Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           final String tag, final int type, final String contentType, final Map<String, String> headers, boolean checkUrl) {
        // The URL length check runs on the caller's thread before anything is queued, so an
        // overlong URL fails fast with code 1015 and never reaches the pool. Unlike the GET path,
        // there is no errorCallback here.
        if (checkUrl && !checkUrlValid(url)) {
            if (callback != null) {
                delivery.requestWithCallback(1015, "请求失败，URL 超过" + RequestFactory.maxUrlLength + "b", callback);
            }
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Request request;
                try {
                    // An empty or null body sends params as a form post. Otherwise the body is
                    // sent raw with contentType, and params are then only used by addHeader.
                    Request.Builder builder = TextUtils.isEmpty(data) ? RequestFactory.buildFormPost(url, params) : RequestFactory.buildBodyPost(url, data, contentType);
                    request = getInstanse().addHeader(builder, params, url, headers).tag(tag).build();
                } catch (ApiException e) {
                    if (callback != null) {
                        delivery.requestWithCallback(e.getErrorCode(), e.getErrorMsg(), callback);
                    }
                    return;
                }
                if (tag != null && tag.startsWith("page_load")) {
                    OkHttpDataCallback dataCallback = new OkHttpDataCallback<>(callback, url, tag);
                    doPostAsync(request, url, params, dataCallback, parser, data, type, null);
                    return;
                }
                doPostAsync(request, url, params, callback, parser, data, type, null);
            }
        };
        // POSTs are always handed to the pool, even from a background thread, unlike
        // baseGetRequest.
        mExecutorService.execute(task);
    }

    public static <T> void basePostRequestWithStr(String url, Map<String, String> params, final String data, final ResultCallback<T> callback, final ResponseParser<T> parser) {
        basePostRequest(url, params, callback, parser, data);
    }

    public static <T> void basePostRequestWithStr(String url, Map<String, String> params, final String data,
                                                  final ResultCallback<T> callback, final ResponseParser<T> parser, String tag) {
        basePostRequest(url, params, callback, parser, data, tag);
    }

    private static <T> void doAsync(Request request, final String url, final Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String body, final int requestType, final ResultCallback<T> errorCallback) {

        // The URL and request are rewritten before sending, and realUrl is what error handling
        // receives. This keeps error reporting tied to the host that was actually contacted.
        final String realUrl = MockHostSwitch.getInstance().rewriteUrl(url);

        Request realRequest = MockHostSwitch.getInstance().rewriteRequest(request);
 
        AppConfig2.getHttpClient().enqueueWithListener(realRequest, new HttpCallback() {

            @Override
            public void onResponse(z_2 response) {
                // With no callback the response is still closed, so the connection is released
                // even though nothing reads the body.
                if (callback == null) {
                    response.close();
                    return;
                }
                ResponseReader reader = new ResponseReader(response);
                String data = "";
                try {
                    data = reader.readBody();
                    try {
                        JSONObject result = new JSONObject(data);
                        // When requestErrorDoSomething returns true it has already handled the
                        // result, and nothing else is delivered here.
                        if (!requestErrorDoSomething(result, realUrl, params, callback, parser, true, body)) {
                            int ret = result.optInt("ret", -1);
                            // An error is reported only when "ret" is present and non-zero. A body
                            // without "ret" counts as success, even though optInt gives -1 for it.
                            if (result.has("ret") && ret != 0) {
                                if (callback instanceof ErrorDataCallback) {
                                    delivery.requestWithData(ret, result.optString("msg", AppConfig2.getDefaultErrorMsg()), ((ErrorDataCallback) callback).getErrorData(data), (ErrorDataCallback) callback);
                                } else {
                                    delivery.requestWithCallback(ret, result.optString("msg", AppConfig2.getDefaultErrorMsg()), callback);
                                }
                                if (errorCallback != null) {
                                    delivery.requestWithCallback(ret, result.optString("msg", AppConfig2.getDefaultErrorMsg()), errorCallback);
                                }
                            } else if (parser != null) {
                                delivery.deliverSuccess(callback, parser.success(data), response.q());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        delivery.deliverSuccess(callback, parser.success(data), response.q());
                    }
                } catch (Exception e) {
                    if (AppForegroundUtil.isForeground(CommonUtils.getAppContext())) { //APP在前台时，将异常日志写入文件
                        Logger.logToFile("requestException = " + e);
                    }
                    Logger.d("XIMALAYASDK", "response json str:" + data);
                    // Exceptions with a message show that message only in debug mode and "数据异常"
                    // otherwise, while errorCallback always gets the raw message.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        delivery.requestWithCallback(AppConfig2.defaultErrorCode, SchemeConfig.debugMode ? e.getMessage() : "数据异常", callback);
                        if (errorCallback != null) {
                            delivery.requestWithCallback(AppConfig2.defaultErrorCode, e.getMessage(), errorCallback);
                        }
                    } else {
                        delivery.requestWithCallback(AppConfig2.defaultErrorCode, AppConfig2.getDefaultErrorMsg(), callback);
                        if (errorCallback != null) {
                            delivery.requestWithCallback(AppConfig2.defaultErrorCode, AppConfig2.getDefaultErrorMsg(), errorCallback);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                onFailureHandle(errorCode, errorMsg, realUrl, params, callback, parser, true);
            }
        }, new HttpCallback() {

            @Override
            public void onResponse(z_2 response) {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (errorCallback != null) {
                    delivery.requestWithCallback(errorCode, errorMsg, errorCallback);
                }
            }

        }, requestType);
    }

    public static <T> void getData(String url, Map<String, String> params, final Type type, ResultCallback<T> callback) {
        baseGetRequest(url, params, callback, content -> parseData(type, content));
    }

    @NonNull
    public static <T> SyncRequestResult<T> getDataSync(String url, Map<String, String> params, Type type) {
        Request request;
        try {
            Request.Builder builder = RequestFactory.buildGet(url, params, true);
            request = getInstanse().addHeader(builder, params, url, null).build();
        } catch (ApiException e) {
            return new SyncRequestResult<>(AppConfig2.defaultErrorCode, AppConfig2.getDefaultErrorMsg(), null);
        }
        SyncRequestResult result = doSyncNoCallback(request, url, params, null);
        // Network or ret errors keep their ret and msg, with a null model whenever parseData
        // fails. If building the request fails, the default error code and message are returned
        // and no request is sent.
        return new SyncRequestResult<>(result.getRet(), result.getMsg(), parseData(type, (String) result.getModel()));
    }

    @Nullable
    public static <T> T parseData(Type type, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(content);
            // Success means "ret" == 0 or "code" == 0, together with a "data" field. Only that
            // field is deserialized. Any other shape, an empty content or a parse failure returns
            // null.
            if ((object.optInt("ret", -1) == 0 || object.optInt("code", -1) == 0) && object.has("data")) {
                return sGson.fromJson(object.optString("data"), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void uploadErrorInfo(String type, String info, final ResultCallback<Boolean> callback) {
        IXdcsPost post = ServiceRouter.getInstance().getService(IXdcsPost.class);
        // If no IXdcsPost service is registered, the callback is never invoked.
        if (post != null) {
            post.postErrorInfo(type, info, new ServiceCallback<String>() {
                @Override
                public void onSuccess(@Nullable String result) {
                    if (callback != null) {
                        callback.onSuccess(Boolean.TRUE);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onError(code, msg);
                    }
                }
            });
        }
    }

    /**
     * This is a holder idiom: the single instance is created lazily and thread-safely on first
     * access, through class initialization.
     */
    private static class InstanceHolder {
        private static final CommonRequestM INSTANCE = new CommonRequestM();

		static CommonRequestM getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Builds the Cookie header value in three parts: the core cookie, which is always kept; the
     * common cookies; and the live and per-type cookies, which may be dropped when the total is
     * too long.
     */
    public String getCommonCookie(int type, Uri uri) throws ApiException {
        //cookies的拼接分以下几个部分
        //1、必选的Cookie部分
        //2、剩余部分可以被丢弃的Cookie,如果超过最大长度，可以选择丢弃全部
        StringBuilder essentialCookieBuilder = new StringBuilder();
        essentialCookieBuilder.append(getCoreCookie());

        StringBuilder otherCookieBuilder = new StringBuilder(getCommonCookies());
        StringBuilder cookieBuilder = new StringBuilder();
        // 添加直播的cookie
        if (mHandlerLiveCookie != null) {
            mHandlerLiveCookie.appendCookie(cookieBuilder);
        }
        //需要根据不同的类型添加自己的Cookie
        switch (type) {
            // These request types and the ad types below add nothing beyond the core, common and
            // live cookies. Unknown types fall through to the default case and behave the same
            // way.
            case NetRequestType.TYPE_COMMON:
            case NetRequestType.TYPY_XM_TRACE:
            case NetRequestType.TYPE_CHECK_WEB_RES:{
            }
            break;
            case NetRequestType.TYPE_URL_PLAY: {
                addResourceTypePlayCookie(cookieBuilder);
            }
            break;
            case NetRequestType.TYPE_URL_AD:
            case NetRequestType.TYPY_XM_ALL_AD:{
            }
            break;
            case NetRequestType.TYPE_XDCS_RES: {
                String xmCookie = UserTrackCookie.getInstance().getXmResourceCookie();
                if (!TextUtils.isEmpty(xmCookie)) {
                    cookieBuilder.append(xmCookie);
                }
            }
            break;
            case NetRequestType.TYPY_XM_AD_SYSTEM_UA: {
                try {
                    String ua = DeviceUtil.getUserAgent2(mContext);
                    // The user agent is URL-encoded so that characters such as ';' or '=' in it
                    // cannot break the cookie syntax. If encoding fails, the system_ua cookie is
                    // just omitted.
                    ua = URLEncoder.encode(ua, "utf-8");
                    cookieBuilder.append("system_ua=").append(ua).append(";");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
        
        int urlVerifyMode = CookieVerifyConfig.getInstance().getMode();
        // Mode 0 adds nothing. Any other mode is sent as a cookie, and like the other per-type
        // cookies it is lost when the total exceeds the limit.
        if (urlVerifyMode != 0) {
            cookieBuilder.append("url_verify_mode=").append(urlVerifyMode).append(";");
        }
        
        final boolean isAdRequest = false;
        // The limit actually applied is this fixed 1228, not MAX_COOKIE_SIZE_FOR_AD. The ad value
        // below is loaded and clamped but not read by the size check.
        final int maxCookieSize = 1228;
        // Zero means "not loaded yet", so the config center is queried at most once per process.
        // Because of the floor below, the value can never return to zero after loading.
        if (MAX_COOKIE_SIZE_FOR_AD == 0) {
            //默认值4096
            MAX_COOKIE_SIZE_FOR_AD = ConfigCenterImpl.getInstance().getIntOrDefault("ad", "maxCookieSizeForAd", 4096);
            //增加下限
            if (MAX_COOKIE_SIZE_FOR_AD < 1228) {
                MAX_COOKIE_SIZE_FOR_AD = 1228;
            }
        }
        // Lengths are counted in chars, not encoded bytes, so non-ASCII content can make the
        // header larger than the number compared here.
        int cookieLenght = essentialCookieBuilder.length() + otherCookieBuilder.length() + cookieBuilder.length();
        if(Logger.isDebug) {
            Logger.log("isAdRequest = " + isAdRequest + " cookieLenght=" + cookieLenght + "  maxCookieSize " + maxCookieSize);
        }
        // Over the limit, the type-specific part (live, play, resource, UA and verify-mode
        // cookies) is always dropped. The common part is kept only if the core and common parts
        // together still fit. For example, core 300 + common 800 = 1100 ≤ 1228 keeps both, while
        // core 300 + common 1000 = 1300 returns the core cookie alone. The core cookie is never
        // dropped, even if it alone exceeds the limit.
        if (cookieLenght > maxCookieSize) {

            if (essentialCookieBuilder.length() + otherCookieBuilder.length() <= maxCookieSize) {
                essentialCookieBuilder.append(otherCookieBuilder);
            }
        } else {
            essentialCookieBuilder.append(otherCookieBuilder);
            essentialCookieBuilder.append(cookieBuilder);
        }
        return essentialCookieBuilder.toString();
    }

    public String getMobileOperatorName() throws Exception {
        int operator = NetworkType.getOperator(getApplication());
        // The encoded name is cached per operator code and recomputed only when the code changes.
        // The first call always computes it because lastOperator starts at -1, which is never
        // equal to a real operator code.
        if (lastOperator == operator) {
            return mMobileOperatorName;
        }
        try {
            if (operator == 0) {
                mMobileOperatorName = URLEncoder.encode("中国移动", "utf-8");
            } else if (operator == 1) {
                mMobileOperatorName = URLEncoder.encode("中国联通", "utf-8");
            } else if (operator == 2) {
                mMobileOperatorName = URLEncoder.encode("中国电信", "utf-8");
            } else {
                mMobileOperatorName = URLEncoder.encode("未知", "utf-8");
            }
        } catch (Exception e) {
            // The fallback encodes again with the same charset. If that also throws, the exception
            // leaves the method, which is why it declares throws Exception.
            mMobileOperatorName = URLEncoder.encode("未知", "utf-8");
        }
        lastOperator = operator;
        return mMobileOperatorName;
    }

    public Request.Builder addHeader(Request.Builder builder, Map<String, String> params) throws ApiException{
        return addHeader(builder, params, null);
    }

    @Override
    public Request.Builder addHeader(Request.Builder builder) throws ApiException {
        return addHeader(builder, null, null);
    }

    /**
     * 上传含有文件类型的请求
     *
     * @param files
     * @param sParams
     */
    public static void uploadFile(Map<String, File> files, Map<String, String> sParams, String url,
                                  HttpCallback callback) {
        try {
            RequestBody multiBody = RequestFactory.multipartBody("application/octet-stream", files, sParams);
            RequestBody realBody = new UploadRequestBody(multiBody, new UploadCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onProgress(long current, long total) {
                }

                @Override
                public void onError(int code, String msg) {

                }
            });

            Request.Builder builder = new Request.Builder().url(url).post(realBody);

            // sParams are passed so that headers can be derived from them, but the same params are
            // also sent as multipart parts.
            builder = getInstanse().addHeader(builder, sParams);
            Request request = builder.build();
            AppConfig2.getHttpClient().enqueue(request, callback);
        } catch (Exception e) {
            // This is called directly on the caller's thread with code 0. If the callback is null,
            // a NullPointerException escapes here.
            callback.onFailure(0, SchemeConfig.debugMode ? e.getMessage() : "数据异常");
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$( Throwable t ) throws T { throw (T)t; }

    public static class GzipCompressStream extends GZIPOutputStream {
        public GzipCompressStream(OutputStream out) throws IOException {
            super(out);
        }
    }

}
