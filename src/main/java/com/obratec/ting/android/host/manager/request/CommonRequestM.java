package com.obratec.ting.android.host.manager.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.host.fragment.verify.VerifyCodeDialogFragment;
import com.obratec.ting.android.host.live.net.model.AlbumPhotoData;
import com.obratec.ting.android.host.util.common.ToJsonTask;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.host.xdcs.model.UserTrackCookie;
import app.stats2.ExecutorFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPOutputStream;

import httpclient.HttpClientLib;

import callback.ResultCallback;

import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

import app.network.ApiException;
import app.network.AppConfig2;
import app.network.RequestFactory;
import net.ResponseReader;

import app.config3.SchemeConfig;

/**
 * 公共请求类
 */
public class CommonRequestM implements HttpClientLib.HttpClientListener {

    private static final int MAX_COOKIE_SIZE = 1228;
    public static String mAndroidId;
    protected static Context mContext;
    public static Handler mHandler;
    protected static ResponseDelivery delivery;
    public static final Gson sGson;
    private static ExecutorService mExecutorService;
    private static int MAX_COOKIE_SIZE_FOR_AD;
    public static String dInfo;
    public static String UMID;
    private CommonCookieHandler mHandlerCommonCookie;
    private LiveCookieHandler mHandlerLiveCookie;
    private String mVersionName = "";
    private String mVersionNameFour = "";
    private String mUmengChannel = "";
    private String mPackageName = "";
    private String mMobileOperatorName = "";
    private String mNetWorkType = "";
    private String mUserAgent = "";
    private int lastOperator = -1;

    static {
        // The handler is bound to the main looper, so work posted through delivery runs on the
        // main thread regardless of which thread the request finished on.
        Handler handler = mHandler = new Handler(Looper.getMainLooper());
        delivery = new ResponseDelivery(handler);
        sGson = new Gson();
        // This is a single shared executor for request pre-processing such as gzip compression.
        mExecutorService = ExecutorFactory.createExecutor("commonrequest_pretreatment_thread");
        MAX_COOKIE_SIZE_FOR_AD = 0;
        dInfo = "";
        UMID = "";
    }

    protected CommonRequestM() {
    }

    /**
     * The fragment is held in a static field, so it outlives its screen until it is replaced or
     * cleared through the setter.
     */
    @SuppressLint("StaticFieldLeak")
    private static VerifyCodeDialogFragment verifyCodeDialogFragment;

    static VerifyCodeDialogFragment getVerifyCodeDialogFragment() {
        return verifyCodeDialogFragment;
    }

    static void setVerifyCodeDialogFragment(VerifyCodeDialogFragment verifyCodeDialogFragment) {
        CommonRequestM.verifyCodeDialogFragment = verifyCodeDialogFragment;
    }

    static < T > void requestAsync(Request request, String tag, final Map< String, String > params, final ResultCallback<T> callback, final ResponseParser<T> parser, int requestType) {
        doAsync(request, tag, params, callback, parser, requestType);
    }

    static < T > void requestAsyncWithCallback(Request request, String tag, final Map< String, String > params, final ResultCallback<T> callback, final ResponseParser<T> parser, int requestType, ResultCallback<T> resultCallback) {
        doAsync(request, tag, params, callback, parser, requestType, resultCallback);
    }

    static < T > void requestAsyncWithTag(Request request, String tag, final Map< String, String > params, final ResultCallback<T> callback, final ResponseParser<T> parser, String body, int requestType, ResultCallback<T> resultCallback) {
        doAsync(request, tag, params, callback, parser, body, requestType, resultCallback);
    }

    public static void VerifyIdentifyCode(Map< String, String > params, ResultCallback< String > callback) {
        doGetUploadToken(params, callback);
    }

    /**
     * 跳转指定的url链接
     */
    static void gotoUrl(String url) {
        gotoByUrl(url);
    }

    /**
     * 修改头像
     */
    static void updateAvatar2(long id, String imgUrl, ResultCallback< BaseResponseData< Boolean > > callback) {
        realUpdateAvatar(id, imgUrl, callback);
    }


    static void updateGender(String userId, String gender, ResultCallback< Boolean > callback) {
        realUpdateGender(userId, gender, callback);
    }

    public static void activateAppV1(String url, Map< String, String > params, ResultCallback< String > callback) {
        basePostRequest(url, params, callback, new ResponseParser< String >() {
            @Override
            public String success(String body) throws Exception {
                return body;
            }
        });
    }

    //添加相册照片
    public static void addAlbumPhoto(Long albumId, String url, int setCover, ResultCallback< AlbumPhotoData > callback) {
        String addUrl = ServerUrlConfig.getInstanse().getAlbumPhotosAddUrl();
        Map< String, String > params = new HashMap<>();
        params.put("originId", "" + albumId);
        params.put("url", url);
        params.put("sortOrder", "" + setCover);
        basePostRequestParmasToJson(addUrl, params, callback, new ResponseParser< AlbumPhotoData >() {
            @Override
            public AlbumPhotoData success(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {

                    JSONObject jsonObject = new JSONObject(s);

                    // A missing "ret" defaults to -1, so only an explicit 0 yields data. An empty
                    // body or any other ret gives null.
                    int ret = jsonObject.optInt("ret", -1);
                    if (ret == 0) {
                        AlbumPhotoData data = new Gson().fromJson(jsonObject.optString("data"), AlbumPhotoData.class);
                        return data;
                    }
                }
                return null;
            }
        });
    }

    /**
     * 添加cookie到头部
     */
    private static void addCookie2header(String cookie, Request.Builder builder) {
        // Each ";"-separated entry must split into exactly two parts on "=". An entry whose value
        // itself contains "=" splits into three or more parts and is dropped, as is any entry with
        // an empty name or value.
        String[] cookies = cookie.split(";");
        for (String c : cookies) {
            String[] cString = c.split("=");
            if (cString != null && cString.length == 2) {
                if (!TextUtils.isEmpty(cString[0]) && !TextUtils.isEmpty(cString[1])) {

                    builder.e(cString[0], cString[1]);
                }
            }
        }
    }

    private void addResourceTypeAdCookie(StringBuilder sb) {

        if (UserTrackCookie.getInstance().isResourceMatch()) {
            String xmAdResourceCookie = UserTrackCookie.getInstance().getXMAdResourceCookie();
            if (!TextUtils.isEmpty(xmAdResourceCookie)) {
                // Each appended cookie ends in ";" so that the next cookie starts a new entry
                // instead of merging into this value.
                if (xmAdResourceCookie.endsWith(";")) {
                    sb.append(xmAdResourceCookie);
                } else {
                    sb.append(xmAdResourceCookie).append(";");
                }
            }
        }

        // This is appended whether or not the ad resource matched, and it is left without a
        // trailing ";" because nothing else is appended after it here.
        String xmResourceCookie = UserTrackCookie.getInstance().getXmResourceCookie();
        if (!TextUtils.isEmpty(xmResourceCookie)) {

            sb.append(xmResourceCookie);
        }
    }

    private void addResourceTypePlayCookie(StringBuilder sb) {

        // The tid and timestamp entries are written only when a play resource cookie exists, and
        // always before it. The timestamp is the current time in milliseconds, URL-encoded.
        String xmPlayResourceCookie = UserTrackCookie.getInstance().getXmPlayResourceCookie();
        if (!TextUtils.isEmpty(xmPlayResourceCookie)) {

            String xmTid = UserTrackCookie.getInstance().getXmTid();
            if (!TextUtils.isEmpty(xmTid)) {
                sb.append("x_xmly_tid").append("=").append(URLEncoder.encode(xmTid)).append(";");
            }

            sb.append("x_xmly_ts").append("=").append(URLEncoder.encode("" + System.currentTimeMillis())).append(";");

            if (xmPlayResourceCookie.endsWith(";")) {
                sb.append(xmPlayResourceCookie);
            } else {
                sb.append(xmPlayResourceCookie).append(";");
            }
        }

        String xmResourceCookie = UserTrackCookie.getInstance().getXmResourceCookie();
        if (!TextUtils.isEmpty(xmResourceCookie)) {
            sb.append(xmResourceCookie);
        }
    }

    public static void anchorFollow(Map< String, String > params, ResultCallback< String > callback) {
        basePostRequest(ServerUrlConfig.getInstanse().AnchorFollowUrl(), params, callback, new ResponseParser< String >() {
            @Override
            public String success(String s) throws Exception {
                JSONObject jo = new JSONObject(s);
                // optInt defaults to 0, so a response without "ret" is treated as success. A null
                // result means success; otherwise the server's "msg" is returned, and an empty
                // string is possible.
                int ret = jo.optInt("ret");
                if (ret == 0) {
                    return null;
                }
                return jo.optString("msg");
            }
        }, null);
    }

    /**
     * Returns null when building or executing the request throws, so callers must check for null.
     */
    public static Response baseGet(String url, Map< String, String > params) {
        Response response = null;
        try {
            Request.Builder builder = RequestFactory.getWithParams(url, params);
            Request request = getInstanse().addHeader(builder, null, url).build();
            response = AppConfig2.getHttpClient().execute(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public static < T > void baseGetRequest(String url, Map< String, String > params, ResultCallback< T > callback, ResponseParser< T > parser, String url1) {
        baseGetRequest(url, params, callback, parser, AppConfig2.DEFAULT_REQUEST_TYPE, url1);
    }

    /**
     * Returns null on any failure, including a failed body read, so an error cannot be told apart
     * from a missing response.
     */
    public static String baseGetSync(String url, Map< String, String > params) {
        String str = null;
        try {
            Request.Builder builder = RequestFactory.getWithParams(url, params);
            Request request = getInstanse().addHeader(builder, null, url).build();
            Response resp = AppConfig2.getHttpClient().execute(request);
            if (resp != null) {
                ResponseReader reader = new ResponseReader(resp);
                str = reader.readString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String baseGetSyncThrowXmErr(String url, Map< String, String > params, Map< String, String > headers) throws ApiException {
        String str = null;
        try {
            Request.Builder builder = RequestFactory.getWithParams(url, params);
            Request request = getInstanse().addHeader(builder, null, url, headers).build();
            Response resp = AppConfig2.getHttpClient().execute(request);
            if (resp != null) {
                ResponseReader reader = new ResponseReader(resp);
                str = reader.readString();
                // The body is still returned when it is not valid JSON; only the error inspection
                // is skipped.
                try {
                    requestErrorDoSomething(new JSONObject(str), url, params, null, null, true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiException(AppConfig2.ERROR_CODE, e.getMessage());
        }
        return str;
    }

    public static < T > void basePostRequest(String url, Map< String, String > params, ResultCallback< T > callback, ResponseParser< T > parser) {
        basePostRequest(url, params, callback, parser, null);
    }

    public static < T > void basePostRequestJsonStr(String url, String jsonStr, ResultCallback< T > callback, ResponseParser< T > parser) {
        basePostRequestJsonStr(url, jsonStr, callback, parser, AppConfig2.DEFAULT_REQUEST_TYPE);
    }

    public static < T > void basePostRequestJsonStrSync(String url, String jsonStr, ResultCallback< T > callback, ResponseParser< T > parser) {
        // An empty body is reported through delivery, unlike the gzip variant, which calls the
        // callback directly.
        if (TextUtils.isEmpty(jsonStr)) {
            if (callback != null) {
                delivery.requestWithCallback(AppConfig2.ERROR_CODE, "upload string cannot be null", callback);
            }
            return;
        }

        Request request = null;
        try {
            Request.Builder builder = RequestFactory.postString(url, jsonStr, "application/json");
            request = getInstanse().addHeader(builder, null, url).build();
        } catch (ApiException e) {
            // The detailed exception message is shown only in debug mode; otherwise a generic
            // data-error text is delivered.
            delivery.requestWithCallback(e.getCode(), SchemeConfig.debugMode ? e.getMessage() : "数据异常", callback);
            return;
        }
        // The request is executed on the calling thread, so this must not be called from the main
        // thread.
        doSync(request, url, null, callback, parser, null, AppConfig2.DEFAULT_REQUEST_TYPE);
    }

    /*****
     * object 转 json 放在线程池中
     ****/

    public static < T > void basePostRequestObjectParmasToJson(final String url, final Object params, final ResultCallback< T > callback, final ResponseParser< T > parser) {

        // The JSON conversion runs asynchronously, and the POST is issued from its result
        // callback. params are passed as null so that only the JSON body is sent, not form fields.
        ToJsonTask.toJsonAsync(params, new ToJsonTask.JsonResultCallback() {
            @Override
            public void onResult(String json) {
                basePostRequest(url, null, callback, parser, json, AppConfig2.DEFAULT_REQUEST_TYPE);
            }
        });
    }

    public static String basePostRequestParamsToJsonSync(String url, Map< String, String > params) throws ApiException {

        String json = sGson.toJson(params);

        Request.Builder builder = RequestFactory.postString(url, json, "application/json");
        // Exceptions from addHeader are not caught, so they reach the caller as the declared
        // ApiException. Network and read failures only produce a null result.
        Request request = getInstanse().addHeader(builder, params, url).build();

        Response httpResponse = null;
        try {
            httpResponse = AppConfig2.getHttpClient().execute(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (httpResponse != null) {
            ResponseReader rr = new ResponseReader(httpResponse);
            try {
                String str = rr.readString();
                try {
                    // The original JSON is passed on so the error handling sees exactly what was
                    // sent. A parse failure here does not stop the body from being returned.
                    requestErrorDoSomething(new JSONObject(str), url, params, null, null, true, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return str;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static < T > void basePostRequestParmasToJson(final String url, final Map< String, String > params, final ResultCallback< T > callback, final ResponseParser< T > parser) {

        // The map is serialised as the request body; null is passed for params, so no form fields
        // are added alongside it.
        ToJsonTask.toJsonAsync(params, new ToJsonTask.JsonResultCallback() {
            @Override
            public void onResult(String json) {
                basePostRequest(url, null, callback, parser, json, AppConfig2.DEFAULT_REQUEST_TYPE);
            }
        });
    }

    /**
     * class 内对象转json
     */
    public static < T > void basePostRequestParmasToJsonNew(final String url, final Map< String, ? > params, final ResultCallback< T > callback, final ResponseParser< T > parser) {

        // The value type is open, so nested objects in the map are serialised by the JSON task
        // rather than by calling toString.
        ToJsonTask.toJsonAsync(params, new ToJsonTask.JsonResultCallback() {
            @Override
            public void onResult(String json) {
                basePostRequest(url, null, callback, parser, json, AppConfig2.DEFAULT_REQUEST_TYPE);
            }
        });
    }

    public static String basePostRequestSync(String url, Map< String, String > params, String jsonStr, String defaultRequestType, Map< String, String > headers, boolean checkUrl) {
        // With checkUrl false, the URL is sent without validation. With it true, an invalid URL
        // returns null and no request is made.
        if (checkUrl) {
            boolean checkUrlValid = checkUrlValid(url);
            if (!checkUrlValid) {
                return null;
            }
        }
        Request request = null;
        try {
            Request.Builder builder = null;
            // An empty jsonStr selects a form post built from params. Otherwise the string is the
            // body and defaultRequestType is used as its content type.
            if (TextUtils.isEmpty(jsonStr)) {
                builder = RequestFactory.postForm(url, params);
            } else {
                builder = RequestFactory.postString(url, jsonStr, defaultRequestType);
            }
            request = getInstanse().addHeader(builder, params, url, headers).build();
        } catch (Exception e) {
            return null;
        }

        String rs = null;
        Response response = null;
        try {
            response = AppConfig2.getHttpClient().execute(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null) {
            ResponseReader rr = new ResponseReader(response);
            try {
                rs = rr.readString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return rs;
    }

    public static Response basePostRequestSyncResponse(String url, Map< String, String > params, String jsonStr, String defaultRequestType, Map< String, String > headers, boolean checkUrl) {
        // -1 is passed for the extra argument of the longer overload.
        return basePostRequestSyncResponse(url, params, jsonStr, defaultRequestType, headers, checkUrl, -1);
    }

    /**
     * 支持mock功能
     */
    public static String basePostRequestSyncWithMockConfig(String url, Map< String, String > params, String jsonStr, String defaultRequestType, Map< String, String > headers, boolean checkUrl) {
        if (checkUrl) {
            boolean checkUrlValid = checkUrlValid(url);
            if (!checkUrlValid) {
                return null;
            }
        }
        Request request = null;
        try {
            Request.Builder builder = null;
            if (TextUtils.isEmpty(jsonStr)) {
                builder = RequestFactory.postForm(url, params);
            } else {
                builder = RequestFactory.postString(url, jsonStr, defaultRequestType);
            }
            // Headers are added before the mock rewrite, so the rewritten request keeps the same
            // headers as a normal request.
            Request requestOrgi = getInstanse().addHeader(builder, params, url, headers).build();
            request = MockHostSwitch.getInstance().rewriteRequest(requestOrgi);
        } catch (Exception e) {
            return null;
        }

        String rs = null;
        Response response = null;
        try {
            response = AppConfig2.getHttpClient().execute(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null) {
            ResponseReader rr = new ResponseReader(response);
            try {
                rs = rr.readString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return rs;
    }

    public static < T > void basePostRequestWithGzipedStr(final String url, final String jsonStr, final ResultCallback< T > callback, final ResponseParser< T > parser) {

        // An empty or null body is rejected before any thread work, and the callback is called
        // directly on the caller's thread.
        if (TextUtils.isEmpty(jsonStr)) {
            if (callback != null) {
                callback.onError(AppConfig2.ERROR_CODE, "upload string cannot be null");
            }
            return;
        }

        // All of the encoding, compression and header work runs on the pretreatment executor, so
        // the caller's thread is never blocked by it. If building the request fails with an
        // IOException, nothing is sent and the callback is not invoked.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Request request = null;
                ByteArrayOutputStream os = null;
                try {
                    byte[] strBytes = jsonStr.getBytes("UTF-8");
                    os = new ByteArrayOutputStream();
                    // gzip 压缩后的数据写入 os
                    OutputStream gzipStream = new GzipCompressStream(os);
                    gzipStream.write(strBytes);
                    gzipStream.close();
                    Request.Builder builder = RequestFactory.postBytes(url, os.toByteArray(), "application/json");
                    // The gzip stream must be closed before reading os, because closing writes the
                    // remaining compressed data and the gzip trailer; reading earlier gives a
                    // truncated body.
                    request = getInstanse().addHeader(builder, null).e("Content-Encoding", "gzip").e("Transfer-Encoding", "chunked").build();
                } catch (ApiException e) {
                    delivery.requestWithCallback(e.getCode(), SchemeConfig.debugMode ? e.getMessage() : "数据异常", callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A null request means one of the catch blocks ran; an ApiException has already
                // been reported to the callback, so the method returns without sending.
                if (request == null) {
                    return;
                }
                requestAsync(request, url, null, callback, parser, AppConfig2.DEFAULT_REQUEST_TYPE);
            }
        };
        mExecutorService.execute(runnable);
    }

    public static class GzipCompressStream extends GZIPOutputStream {
        public GzipCompressStream(OutputStream out) throws IOException {
            super(out);
        }
    }

    /**
     * A parser turns the raw response body into the result type. Anything it throws propagates out
     * of success.
     */
    public interface ResponseParser< T > {
        T success(String body) throws Exception;
    }
}
