/*
 * Central HTTP helper for the host app. It builds OkHttp requests, stamps them with a composite
 * Cookie, a user-agent and optional extra headers, sends them through the shared client from
 * AppConfig2, and turns JSON replies into typed results for a ResultCallback. Most endpoint
 * wrappers pass a URL, params and a ResponseParser to baseGetRequest or basePostRequest. Those
 * build the request on the single pretreatment executor and hand it to doAsync, which runs
 * requestErrorDoSomething, reports non-zero ret values and otherwise delivers the parser's result.
 * Device and session strings are cached in the one instance from getInstanse, so init should run
 * first.
 */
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
import upload2.UploadCallback;

import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

import app.network.ApiException;
import app.network.AppConfig2;
import app.network.RequestFactory;
import net.ResponseReader;

import app.config3.SchemeConfig;
import android.net.Uri;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.live.net.model.CreateVoiceBody;
import com.obratec.ting.android.host.model.KeepAliveDataModel;
import com.obratec.ting.android.host.model.share.ShareCommand;
import com.obratec.ting.android.host.model.user.CheckVersionResult;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.MD5;
import com.obratec.ting.android.xmutil.NetworkType;
import app.stats2.DeviceInfo;
import app.stats2.ToastUtil;
import app.async.TaskScheduler;
import app.netutil.Base64Util;
import app.support2.EncryptProxy;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.json.JSONException;
import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Pair;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonParser;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.data.model.SyncRequestResult;
import com.obratec.ting.android.host.data.model.emotion.HotTagM;
import com.obratec.ting.android.host.data.model.message.IxdaVanSettingModelV2;
import com.obratec.ting.android.host.live.net.model.AlbumPhotosResponse;
import com.obratec.ting.android.host.manager.apppush.PushSceneModel;
import com.obratec.ting.android.host.manager.apppush.PushTriggerManager;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.model.live.ByteDanceMaterialListVo;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import app.stats2.DensityUtils;
import app.abtest.ConfigCenterImpl;
import app.routing.ServiceRouter;
import java.io.File;
import app.network.HttpCallback;
import app.core.SkinManager;
import android.content.Intent;
import android.os.Bundle;
import login.UserInfoManager;
import com.umeng.commonsdk.UMConfigure;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.activity.web.WebActivity;
import com.obratec.ting.android.host.data.model.BaseResponseData;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.data.model.pay.XiBeanAndXiDiamond;
import com.obratec.ting.android.host.data.model.share.ShareResourceData;
import com.obratec.ting.android.host.data.model.share.ShareRewardData;
import com.obratec.ting.android.host.data.model.share.ShareVipGiftCardInfoModel;
import com.obratec.ting.android.host.imchat.model.livestatus.ChatUserLiveStatus;
import com.obratec.ting.android.host.imchat.model.vote.VoteModel;
import com.obratec.ting.android.host.live.net.model.PersonalInfo;
import com.obratec.ting.android.host.live.net.model.ProfileTag;
import com.obratec.ting.android.host.live.net.model.RandomNickNameData;
import com.obratec.ting.android.host.manager.share.model.SharePosterActivityData;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.host.model.share.ShareUnlockTrackInfo;
import com.obratec.ting.android.host.model.skin.SkinSettingInfo;
import com.obratec.ting.android.host.util.constant.CommonConstants;
import java.util.List;
import httpapi.PlayerRequestProvider;
import profile.UserProfile;
import app.support2.JsonUtils;
import app.support2.UrlUtil;
import app.core.CacheStore;
import android.content.res.Resources;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.data.model.message.RequestError;
import com.obratec.ting.android.host.fragment.other.DialogAlertHelper;
import com.obratec.ting.android.host.live.net.model.VoiceInfoVo;
import com.obratec.ting.android.host.manager.friend.FriendTabCheckResp;
import com.obratec.ting.android.host.service.UpdateService;
import com.obratec.ting.android.loginservice.LoginEncryptUtil;
import app.util3.BackgroundExecutor;
import org.jetbrains.annotations.NotNull;
import app.config3.ConfigDefaults;
import app.progress.ConfirmDialogBuilder;
import login3.LogoutHandler;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import com.umeng.analytics.MobclickAgent;
import com.obratec.ting.android.host.live.net.model.PhotoCreateForm;
import com.obratec.ting.android.xmutil.SystemServiceManager;
import okhttp3.RequestBody;
import app.playback.NetworkUtils2;
import player.debug.HarmonyOsDetector;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import app.util.arraymap.ArrayMap2;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.model.user.NoReadModel;
import com.obratec.ting.android.host.xdcs.model.BaseEventKd;
import com.obratec.ting.android.host.xdcs.model.CdnCollectKdData;
import com.obratec.ting.android.host.xdcs.model.CdnEventKd;
import com.obratec.ting.android.host.xdcs.model.EventRecordKd;
import com.obratec.ting.android.opensdk.httputil.Config;
import java.util.ArrayList;
import org.json.JSONArray;
import player.PlayerManager;
import app.player.support.ConfigStore;
import app.support2.XdcsTraceStore;
import app.net.CollectorUrlChecker;
import app.util3.AppForegroundUtil;
import app.util3.TingDataHelper;
import app.core.CookieVerifyConfig;
import com.obratec.ting.android.opensdk.datatrasfer.OkHttpDataCallback;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import requestcallback.ErrorDataCallback;
import upload2.UploadRequestBody;

/**
 * 公共请求类
 */
public class CommonRequestM implements HttpClientLib.HttpClientListener {

    /**
     * Cookie length cap of 1228 characters; getCommonCookie repeats the same literal as its local
     * limit when deciding which cookie parts to drop.
     */
    private static final int MAX_COOKIE_SIZE = 1228;
    /**
     * Base64 form of the platform Android ID, filled by getAndroidId and returned unchanged on
     * later calls; an empty value makes the next call look it up again.
     */
    public static String mAndroidId;
    /**
     * Application context, set by init or lazily from BaseApplication in getContext and
     * getApplication; several cookie steps read this field directly, so they see null until one of
     * those has run.
     */
    protected static Context mContext;
    /**
     * Handler bound to the main looper; the same instance is passed to delivery when the class
     * loads.
     */
    public static Handler mHandler;
    /**
     * Delivers results and errors to ResultCallbacks; every async path in this class reports
     * through it rather than calling the callback directly.
     */
    protected static ResponseDelivery delivery;
    /**
     * Shared Gson used for most serialising and parsing here; a few parsers create their own Gson
     * instead.
     */
    public static final Gson sGson;
    /**
     * Single-thread executor, so POST building, gzip compression and main-thread GET building run
     * one at a time in the order they were submitted.
     */
    private static ExecutorService mExecutorService;
    /**
     * Zero means not yet loaded; getCommonCookie fills it once from the config center (default
     * 4096) and raises anything below 1228 to 1228.
     */
    private static int MAX_COOKIE_SIZE_FOR_AD;
    /**
     * Last device token built by getDInfo; it starts as an empty string, so a first build that
     * fails still leaves a non-null value for the cookie code.
     */
    public static String dInfo;
    /**
     * Cached analytics device id; getUMID keeps asking the SDK while this is empty.
     */
    public static String UMID;
    /**
     * Optional hook set by setHandlerCommonCookie; addHeader passes the finished cookie and the
     * URL through it and sends whatever it returns.
     */
    private ParamProcessor mHandlerCommonCookie;
    /**
     * Optional hook set by setHandlerLiveCookie; getCommonCookie lets it append into the
     * droppable, type-specific part of the cookie.
     */
    private CookieAppender mHandlerLiveCookie;
    /**
     * Lazily filled caches for the version names, channel, package name, operator name, network
     * type and user-agent; an empty string means not computed yet, so each getter recomputes until
     * it gets a non-empty value.
     */
    private String mVersionName = "";
    private String mVersionNameFour = "";
    private String mUmengChannel = "";
    private String mPackageName = "";
    private String mMobileOperatorName = "";
    private String mNetWorkType = "";
    private String mUserAgent = "";
    /**
     * Operator code that mMobileOperatorName was computed for; -1 matches no real code, so the
     * first lookup always computes a name.
     */
    private int lastOperator = -1;

    static {
        // The main-looper handler is created before delivery, because delivery is constructed with
        // it.
        Handler handler = mHandler = new Handler(Looper.getMainLooper());
        delivery = new ResponseDelivery(handler);
        sGson = new Gson();
        // One named worker thread; with a single thread, a slow compression or header build delays
        // every task queued behind it.
        mExecutorService = ExecutorFactory.createSingleThreadExecutor("commonrequest_pretreatment_thread");
        // Zero is the "not loaded" sentinel checked in getCommonCookie.
        MAX_COOKIE_SIZE_FOR_AD = 0;
        dInfo = "";
        UMID = "";
    }

    /**
     * Protected so the shared instance comes from getInstanse while subclasses can still be
     * created.
     */
    protected CommonRequestM() {
    }

    /**
     * Holds at most one open verify-code dialog. getAndVerifyPicCode only creates a new one while
     * this is null, and the dialog's submit and cancel handlers dismiss it and reset this back to
     * null.
     */
    @SuppressLint("StaticFieldLeak")
    private static VerifyCodeDialogFragment verifyCodeDialogFragment;

    static VerifyCodeDialogFragment getVerifyCodeDialogFragment() {
        return verifyCodeDialogFragment;
    }

    static void setVerifyCodeDialogFragment(VerifyCodeDialogFragment verifyCodeDialogFragment) {
        CommonRequestM.verifyCodeDialogFragment = verifyCodeDialogFragment;
    }

    /**
     * Package-level entry that forwards to the six-argument doAsync; requestType goes through
     * unchanged as the value handed to the HTTP client.
     */
    static < T > void requestAsync(Request request, String tag, final Map< String, String > params, final ResultCallback<T> callback, final ResponseParser<T> parser, int requestType) {
        doAsync(request, tag, params, callback, parser, requestType);
    }

    /**
     * Same as requestAsync, but resultCallback becomes the second callback that doAsync also
     * notifies on errors.
     */
    static < T > void requestAsyncWithCallback(Request request, String tag, final Map< String, String > params, final ResultCallback<T> callback, final ResponseParser<T> parser, int requestType, ResultCallback<T> resultCallback) {
        doAsync(request, tag, params, callback, parser, requestType, resultCallback);
    }

    /**
     * The body string is forwarded to doAsync, where it is passed to requestErrorDoSomething as
     * the path of the original request.
     */
    static < T > void requestAsyncWithTag(Request request, String tag, final Map< String, String > params, final ResultCallback<T> callback, final ResponseParser<T> parser, String body, int requestType, ResultCallback<T> resultCallback) {
        doAsync(request, tag, params, callback, parser, body, requestType, resultCallback);
    }

    /**
     * Fetches an image-code token first and then shows the verify-code dialog; see
     * doGetUploadToken.
     */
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
        // The second argument is forwarded to realUpdateAvatar as the nonce; updateAvatar passes a
        // freshly fetched nonce here.
        realUpdateAvatar(id, imgUrl, callback);
    }


    static void updateGender(String userId, String gender, ResultCallback< Boolean > callback) {
        // Arguments go through in order: the first becomes the gender field and the second the
        // nonce. doChangeGender calls this with the gender value and a fresh nonce.
        realUpdateGender(userId, gender, callback);
    }

    /**
     * Form POST of params; the parser hands back the raw reply text unchanged.
     */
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
        // The params map is turned into a JSON body off the calling thread by
        // basePostRequestParmasToJson; setCover travels as the sortOrder field.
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

                    // A missing ret reads as -1, so such a reply yields null instead of a
                    // half-filled object.
                    int ret = jsonObject.optInt("ret", -1);
                    if (ret == 0) {
                        // doAsync already turns a non-zero ret into an error before the parser
                        // runs, so this parser only sees ret 0 or no ret at all; only the ret 0
                        // case gets a model parsed from data.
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
        // Splits the cookie on ';' and each piece on '='; only pieces with exactly two non-empty
        // halves become headers. For "a=b;c;d=e=f" only header a: b is set, since "c" has one part
        // and "d=e=f" has three.
        String[] cookies = cookie.split(";");
        for (String c : cookies) {
            String[] cString = c.split("=");
            if (cString != null && cString.length == 2) {
                if (!TextUtils.isEmpty(cString[0]) && !TextUtils.isEmpty(cString[1])) {

                    builder.header(cString[0], cString[1]);
                }
            }
        }
    }

    private void addResourceTypeAdCookie(StringBuilder sb) {

        // The ad resource cookie is added only when the tracking cookie reports a resource match,
        // and gets a trailing ';' so the next cookie does not run into it.
        if (UserTrackCookie.getInstance().isResourceMatch()) {
            String xmAdResourceCookie = UserTrackCookie.getInstance().getXMAdResourceCookie();
            if (!TextUtils.isEmpty(xmAdResourceCookie)) {
                if (xmAdResourceCookie.endsWith(";")) {
                    sb.append(xmAdResourceCookie);
                } else {
                    sb.append(xmAdResourceCookie).append(";");
                }
            }
        }

        // The general resource cookie is appended as stored, with no separator added after it.
        String xmResourceCookie = UserTrackCookie.getInstance().getXmResourceCookie();
        if (!TextUtils.isEmpty(xmResourceCookie)) {

            sb.append(xmResourceCookie);
        }
    }

    private void addResourceTypePlayCookie(StringBuilder sb) {

        // The tid and timestamp are added only when a play resource cookie exists; without it,
        // only the general resource cookie is appended.
        String xmPlayResourceCookie = UserTrackCookie.getInstance().getXmPlayResourceCookie();
        if (!TextUtils.isEmpty(xmPlayResourceCookie)) {

            String xmTid = UserTrackCookie.getInstance().getXmTid();
            if (!TextUtils.isEmpty(xmTid)) {
                // The one-argument URLEncoder.encode uses the platform default charset.
                sb.append("x_xmly_tid").append("=").append(URLEncoder.encode(xmTid)).append(";");
            }

            // A fresh millisecond timestamp is written into every play cookie, so two play
            // requests never carry identical cookies.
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
        // The parser returns null for ret 0 and the server msg otherwise; since doAsync reports
        // non-zero ret as an error first, a successful follow normally reaches the callback as
        // null. The trailing null data makes this a form POST.
        basePostRequest(ServerUrlConfig.getInstanse().AnchorFollowUrl(), params, callback, new ResponseParser< String >() {
            @Override
            public String success(String s) throws Exception {
                JSONObject jo = new JSONObject(s);
                int ret = jo.optInt("ret");
                if (ret == 0) {
                    return null;
                }
                return jo.optString("msg");
            }
        }, null);
    }

    /**
     * Blocking GET on the calling thread, so it must not run on the main thread. It returns null
     * on any exception, and the caller owns the returned Response and must close it.
     */
    public static Response baseGet(String url, Map< String, String > params) {
        Response response = null;
        try {
            Request.Builder builder = RequestFactory.getWithParams(url, params);
            // Passing the URL lets addHeader pick the cookie type for that host.
            Request request = getInstanse().addHeader(builder, null, url).build();
            response = AppConfig2.getHttpClient().execute(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public static < T > void baseGetRequest(String url, Map< String, String > params, ResultCallback< T > callback, ResponseParser< T > parser, String tag) {
        baseGetRequest(url, params, callback, parser, AppConfig2.DEFAULT_REQUEST_TYPE, tag);
    }

    /**
     * Blocking GET that returns the body text, or null when building, sending or reading fails.
     */
    public static String baseGetSync(String url, Map< String, String > params) {
        String body = null;
        try {
            Request.Builder builder = RequestFactory.getWithParams(url, params);
            Request request = getInstanse().addHeader(builder, null, url).build();
            Response resp = AppConfig2.getHttpClient().execute(request);
            if (resp != null) {
                ResponseReader reader = new ResponseReader(resp);
                body = reader.readString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Blocking GET that runs the body through requestErrorDoSomething for its side effects.
     * Anything that hook throws, including the ApiException for ret 998, is printed and not
     * rethrown. Only ApiExceptions from building or sending escape; any other failure is wrapped
     * as ApiException with ERROR_CODE.
     */
    public static String baseGetSyncThrowXmErr(String url, Map< String, String > params, Map< String, String > headers) throws ApiException {
        String body = null;
        try {
            Request.Builder builder = RequestFactory.getWithParams(url, params);
            Request request = getInstanse().addHeader(builder, null, url, headers).build();
            Response resp = AppConfig2.getHttpClient().execute(request);
            if (resp != null) {
                ResponseReader reader = new ResponseReader(resp);
                body = reader.readString();
                try {
                    requestErrorDoSomething(new JSONObject(body), url, params, null, null, true, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (ApiException e) {
            throw e;
        } catch (Exception e) {
            throw new ApiException(AppConfig2.ERROR_CODE, e.getMessage());
        }
        return body;
    }

    /**
     * No data string, so basePostRequest builds a form POST from params.
     */
    public static < T > void basePostRequest(String url, Map< String, String > params, ResultCallback< T > callback, ResponseParser< T > parser) {
        basePostRequest(url, params, callback, parser, null);
    }

    /**
     * Sends the JSON text with the default request type.
     */
    public static < T > void basePostRequestJsonStr(String url, String jsonStr, ResultCallback< T > callback, ResponseParser< T > parser) {
        basePostRequestJsonStr(url, jsonStr, callback, parser, AppConfig2.DEFAULT_REQUEST_TYPE);
    }

    /**
     * Rejects an empty body up front through delivery. Otherwise the request is built on the
     * calling thread rather than the executor and handed to doSync.
     */
    public static < T > void basePostRequestJsonStrSync(String url, String jsonStr, ResultCallback< T > callback, ResponseParser< T > parser) {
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
            // In debug builds the real exception text is shown; release builds get a fixed generic
            // message.
            delivery.requestWithCallback(e.getCode(), SchemeConfig.debugMode ? e.getMessage() : "数据异常", callback);
            return;
        }
        doSync(request, url, null, callback, parser, null, AppConfig2.DEFAULT_REQUEST_TYPE);
    }

    /*****
     * object 转 json 放在线程池中
     ****/

    public static < T > void basePostRequestObjectParmasToJson(final String url, final Object params, final ResultCallback< T > callback, final ResponseParser< T > parser) {

        // The object is serialised on ToJsonTask and posted as a JSON body. Params are null, so
        // nothing is form-encoded and addHeader receives no params.
        ToJsonTask.toJsonAsync(params, new ToJsonTask.JsonResultCallback() {
            @Override
            public void onResult(String json) {
                basePostRequest(url, null, callback, parser, json, AppConfig2.DEFAULT_REQUEST_TYPE);
            }
        });
    }

    /**
     * Blocking JSON POST that returns the raw reply whatever its ret, after letting
     * requestErrorDoSomething react to it. It returns null when the send or the read fails.
     */
    public static String basePostRequestParamsToJsonSync(String url, Map< String, String > params) throws ApiException {

        String json = sGson.toJson(params);

        Request.Builder builder = RequestFactory.postString(url, json, "application/json");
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
                String body = rr.readString();
                try {
                    // The JSON text is passed as the path so a verify-code prompt can refer to the
                    // original body.
                    requestErrorDoSomething(new JSONObject(body), url, params, null, null, true, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same as basePostRequestObjectParmasToJson, but for a string map.
     */
    public static < T > void basePostRequestParmasToJson(final String url, final Map< String, String > params, final ResultCallback< T > callback, final ResponseParser< T > parser) {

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

        // Accepts maps with arbitrary value types, so nested objects become nested JSON.
        ToJsonTask.toJsonAsync(params, new ToJsonTask.JsonResultCallback() {
            @Override
            public void onResult(String json) {
                basePostRequest(url, null, callback, parser, json, AppConfig2.DEFAULT_REQUEST_TYPE);
            }
        });
    }

    /**
     * Blocking POST on the calling thread. An over-long URL (when checkUrl is set) or any build
     * error returns null. An empty jsonStr gives a form POST of params; otherwise jsonStr is the
     * body with defaultRequestType as its content type.
     */
    public static String basePostRequestSync(String url, Map< String, String > params, String jsonStr, String defaultRequestType, Map< String, String > headers, boolean checkUrl) {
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

    /**
     * -1 means no custom timeout, because the seven-argument version only applies a timeout above
     * zero.
     */
    public static Response basePostRequestSyncResponse(String url, Map< String, String > params, String jsonStr, String defaultRequestType, Map< String, String > headers, boolean checkUrl) {
        return basePostRequestSyncResponse(url, params, jsonStr, defaultRequestType, headers, checkUrl, -1);
    }

    /**
     * 支持mock功能
     */
    public static String basePostRequestSyncWithMockConfig(String url, Map< String, String > params, String jsonStr, String defaultRequestType, Map< String, String > headers, boolean checkUrl) {
        // Same as basePostRequestSync, except the finished request goes through
        // MockHostSwitch.rewriteRequest before it is sent.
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

    /**
     * Rejects an empty string at once. Compression and building run on the executor. Only an
     * ApiException from building reaches the callback; an encoding or IO error leaves request null
     * and the task ends without calling back.
     */
    public static < T > void basePostRequestWithGzipedStr(final String url, final String jsonStr, final ResultCallback< T > callback, final ResponseParser< T > parser) {

        if (TextUtils.isEmpty(jsonStr)) {
            if (callback != null) {
                callback.onError(AppConfig2.ERROR_CODE, "upload string cannot be null");
            }
            return;
        }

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
                    // Closing the gzip stream writes the gzip trailer into os; calling toByteArray
                    // before close would send an incomplete stream.
                    gzipStream.close();
                    Request.Builder builder = RequestFactory.postBytes(url, os.toByteArray(), "application/json");
                    // The gzip and chunked headers are added after the common headers; header()
                    // replaces any earlier value with the same name.
                    request = getInstanse().addHeader(builder, null).header("Content-Encoding", "gzip").header("Transfer-Encoding", "chunked").build();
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
                if (request == null) {
                    return;
                }
                requestAsync(request, url, null, callback, parser, AppConfig2.DEFAULT_REQUEST_TYPE);
            }
        };
        mExecutorService.execute(runnable);
    }

    /**
     * Plain GZIPOutputStream subclass that adds no behaviour.
     */
    public static class GzipCompressStream extends GZIPOutputStream {
        public GzipCompressStream(OutputStream out) throws IOException {
            super(out);
        }
    }

    /**
     * Turns a reply body into T. An exception thrown here becomes an error callback in doAsync,
     * and a null return is handed to deliverSuccess like any other result.
     */
    public interface ResponseParser< T > {
        T success(String body) throws Exception;
    }

    /**
     * Re-declares the same single method, so any ResponseParser lambda also fits here.
     */
    public interface RawCallBack<T> extends ResponseParser<T> {
        T success(String responseStr) throws Exception;
    }

    public static <T> void basePostRequestWithHeader(String url, Map<String, String> params,
                                                     ResultCallback<T> callback, RawCallBack<T> rawCallback, Map<String, String> header) {
        // No data string, so this is a form POST of params, with header applied as extra headers
        // that override the defaults.
        basePostRequest(url, params, callback, rawCallback, null, null, AppConfig2.DEFAULT_REQUEST_TYPE, "application/json", header, true);
    }

    /**
     * jsonStr becomes the request body, sent as application/json.
     */
    public static <T> void basePostRequestWithStr(String url, String jsonStr, final ResultCallback<T> callback, final ResponseParser<T> rawCallback) {
        basePostRequest(url,
                null,
                callback,
                rawCallback, jsonStr);
    }

    /**
     * Compresses jsonStr, stores its Base64 form in params as "data" together with a send time,
     * signs params, then removes "data" again. The caller's map is changed: it keeps sendDataTime
     * and whatever the signer adds. The request body is the compressed bytes.
     */
    public static <T> void basePostRequestWithGzipedStrParam(final String url, final String jsonStr, final Map<String, String> params, final ResultCallback<T> callback, final RawCallBack<T> rawCallback) {
        if (TextUtils.isEmpty(jsonStr)) {
            if (callback != null) {
                callback.onError(AppConfig2.invalidParamCode, "upload string cannot be null");
            }
            return;
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream outputStream = null;

                try {
                    byte bytes[] = jsonStr.getBytes(StandardCharsets.UTF_8);
                    outputStream = new ByteArrayOutputStream();

                    OutputStream gzip_out = new GZIPOutputStream(outputStream);
                    gzip_out.write(bytes);
                    gzip_out.close();

                    // The timestamp is set before signing so it is covered by the signature.
                    params.put("sendDataTime", "" + System.currentTimeMillis());
                    params.put("data", Base64Util.encodeToString(outputStream.toByteArray()));
                    EncryptProxy.signParamsTertiary(params);
                    // "data" is taken out after signing, so the signature covers the payload while
                    // the payload itself is not left in the map.
                    params.remove("data");

                    Request request = null;
                    Request.Builder requestBuilder = RequestFactory.postBytes(url, outputStream.toByteArray(), "application/json");

                    request = CommonRequestM.getInstanse().addHeader(requestBuilder, null)
                            .header("Content-Encoding", "gzip")
                            .header("Transfer-Encoding", "chunked")
                            .build();
                    if (request == null) {
                        return;
                    }
                    CommonRequestM.requestAsync(request, url, null, callback, rawCallback, AppConfig2.DEFAULT_REQUEST_TYPE);

                } catch (ApiException e) {
                    delivery.requestWithCallback(e.getErrorCode(), SchemeConfig.debugMode ? e.getMessage() : "数据异常", callback);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }


    /**
     * Same compression as the async variant, but done on the calling thread and handed straight to
     * doSync; addHeader gets the URL here, so the cookie type follows it.
     */
    public static <T> void basePostRequestWithGzipedStrSync(final String url, final String jsonStr,
                                                                 final ResultCallback<T> callback, final ResponseParser<T> rawCallback) {
        if (TextUtils.isEmpty(jsonStr)) {
            if (callback != null) {
                delivery.requestWithCallback(AppConfig2.invalidParamCode, "upload string cannot be null", callback);
            }
            return;
        }

        ByteArrayOutputStream outputStream = null;
        try {

            byte bytes[] = jsonStr.getBytes(StandardCharsets.UTF_8);

            outputStream = new ByteArrayOutputStream();

            OutputStream gzip_out = new GzipCompressStream(outputStream);
            gzip_out.write(bytes);
            // close() comes before toByteArray so the gzip trailer is included.
            gzip_out.close();

            Request request = null;
            Request.Builder requestBuilder = RequestFactory.postBytes(url, outputStream.toByteArray(), "application/json");

            request = CommonRequestM.getInstanse().addHeader(requestBuilder, null, url)
                    .header("Content-Encoding", "gzip")
                    .header("Transfer-Encoding", "chunked")
                    .build();
            if (request == null) {
                return;
            }
            CommonRequestM.doSync(request, url, null, callback, rawCallback, null, AppConfig2.DEFAULT_REQUEST_TYPE);

        } catch (ApiException e) {
            delivery.requestWithCallback(e.getErrorCode(), SchemeConfig.debugMode ? e.getMessage() : "数据异常", callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void chatGroupNotSendPush(Map<String, String> params, ResultCallback<Boolean> callback) {
        // True only when ret is present and equals 0; an empty reply is false.
        basePostRequest(ServerUrlConfig.getInstanse().chatGroupNotSendPush(), params, callback, (String responseStr) -> {

            if (TextUtils.isEmpty(responseStr)) {
                return false;
            }
            JSONObject jsonObject = new JSONObject(responseStr);
            if (!jsonObject.has("ret") || jsonObject.optInt("ret") != 0) {
                return false;
            } else {
                return true;
            }
        });
    }
    /**
     * content is posted as the body; the parser returns the boolean "data" field, or null when the
     * reply is not JSON.
     */
    public static void checkRateLimits(final String content, final ResultCallback<Boolean> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().getCheckRateLimitsUrl(), null, callback, (String responseStr) -> {
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                return jsonObject.optBoolean("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }, content);

    }

    /**
     * Null passes. A URL longer than MAX_URL_LENGTH is logged to file, reported as a
     * url_length_out_of_range stat and toasted before false is returned.
     */
    private static boolean checkUrlValid(String url) {
        if (url != null && url.length() > RequestFactory.MAX_URL_LENGTH) {
            Logger.logToFile("请求失败，URL超过限制大小：" + url);
            XDCSCollectUtil.statErrorToXDCS("url_length_out_of_range", "请求失败，URL超过限制大小：" + url);
            ToastUtil.showToast("请求失败，URL 超过" + RequestFactory.MAX_URL_LENGTH + "b");
            return false;
        }
        return true;
    }

    // only tab and printable ASCII characters are accepted
    private static void checkValue(String value) throws Exception {
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            // Example: '\n' (0x0a) fails the first test, while DEL (0x7f) and any non-ASCII
            // character such as 'é' fail the second; a space (0x20) passes.
            if (c <= '\u001f' && c != '\t' || c >= '\u007f') {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Acts only when the URL carries the exact text is_growth_exchange=true and has non-empty
     * channelName, token and task query values; otherwise it returns without sending anything.
     */
    public static void collectItingForGrowth(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url) || !url.contains("is_growth_exchange=true")) {
            return;
        }
        String channelName = "";
        String token = "";
        String task = "";
        try {
            // A malformed URL is printed and leaves the values empty, which the next check turns
            // into an early return.
            Uri uri = Uri.parse(url);
            channelName = uri.getQueryParameter("channelName");
            token = uri.getQueryParameter("token");
            task = uri.getQueryParameter("task");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(token) || TextUtils.isEmpty(task)) {
            return;
        }

        final String finalChannelName = channelName;
        final String finalTask = task;
        final String finalToken = token;
        // Signing and sending run on a background task; the params map created above is filled
        // only inside it.
        TaskScheduler.postBackground(new Runnable() {
            @Override
            public void run() {
                // A fresh timestamp and random nonce make each signature different, even for the
                // same link.
                String timestamp = "" + System.currentTimeMillis();
                String nonce = UUID.randomUUID().toString();

                params.put("channelName", finalChannelName);
                params.put("task", finalTask);
                params.put("app", "TING");
                params.put("token", finalToken);
                params.put("timestamp", timestamp);
                params.put("nonce", nonce);

                try {
                    // The signature covers all six fields set above; if signing fails, nothing is
                    // sent.
                    String sig = EncryptProxy.signParams(params);
                    Logger.i("cf_test", "sig____" + sig);
                    params.put("sig", sig);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // No callback is passed, so the boolean parsed here is not delivered to anyone.
                CommonRequestM.basePostRequestParmasToJson(ServerUrlConfig.getInstanse().collectItingForGrowthUrl(), params, null, new RawCallBack<Boolean>() {
                    @Override
                    public Boolean success(String responseStr) throws Exception {
                        Logger.i("cf_test", "sig content____" + responseStr);
                        JSONObject jsonObject = new JSONObject(responseStr);
                        long ret = jsonObject.optLong("ret", -1);
                        if (ret == 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing unless the apk channel equals one specific value. It then posts a conversion
     * form with the device IMEI, local IP, a timestamp and an MD5 digest of those fields. The
     * request skips addHeader, so it carries no Cookie or user-agent, and send errors are printed
     * and swallowed.
     */
    public static void bindAppForQQ(Context context) throws ApiException, IOException {
        String imei;
        String channelInApk = BaseDeviceUtil.getChannelInApk(context);
        if (channelInApk == null || !channelInApk.equals("and-f5-ocpa")) {
            return;
        }
        String appId = String.valueOf(0);
        String convertUrl = "https://t.gdt.qq.com/conv/app/" + appId + "/conv";
        // Uses the Wi-Fi address when connected to Wi-Fi, otherwise the first local address.
        String ipAddress = NetworkType.isConnectToWifi(context) ? DeviceUtil.getWifiIpAddress(context) : DeviceUtil.getLocalIpAddress();
        String convTime = String.valueOf(System.currentTimeMillis());
        imei = DeviceInfo.getImei(context);
        String md5 = MD5.md5("app_type=ANDROID&client_ip=" + ipAddress + "&conv_time=" + convTime + "&muid=" + imei + "&sign_key=" + "YOUR_GDT_SIGN_KEY");
        Map<String, String> formParams = new HashMap();
        formParams.put("muid", imei);
        formParams.put("conv_time", convTime);
        formParams.put("client_ip", ipAddress);
        formParams.put("encstr", md5);
        formParams.put("encver", "1.0");
        formParams.put("advertiser_id", "");
        formParams.put("app_type", "ANDROID");
        formParams.put("conv_type", "104");

        Request.Builder requestBuilderPostForm = RequestFactory.postForm(convertUrl, formParams);
        Request request = requestBuilderPostForm.build();
        try {
            // Blocking send on the calling thread; the reply is not read.
            AppConfig2.getInstance().executeSync(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkVersionUpdate(Map<String, String> params, ResultCallback<CheckVersionResult> callback) {
        // Params are posted as JSON; a reply without data yields null, otherwise data is parsed
        // into CheckVersionResult.
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().getCheckUpdateNewUrl(), params, callback, (String responseStr) -> {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.has("data")) {
                return sGson.fromJson(jsonObject.optString("data"), new TypeToken<CheckVersionResult>() {
                }.getType());
            }
            return null;
        });
    }

    public static void checkCanUploadColdStartUpTrace(final ResultCallback<KeepAliveDataModel> callback) {
        // ret must be present and 0. Each missing flag defaults to true, so {"ret":0} gives a
        // model with both needTrackData and needKeepLive set.
        baseGetRequest(ServerUrlConfig.getInstanse().checkCanUploadColdStartUpTraceUrl(), null, callback, (String responseStr) -> {
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                if (!jsonObject.has("ret") || jsonObject.optInt("ret") != 0) {
                    return null;
                }
                KeepAliveDataModel keepAliveDataModel = new KeepAliveDataModel();
                keepAliveDataModel.setNeedTrackData(jsonObject.optBoolean("needTrackData", true));
                keepAliveDataModel.setNeedKeepLive(jsonObject.optBoolean("needKeepLive", true));
                return keepAliveDataModel;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }


    public static void decodeShareCommand(String command, final ResultCallback<ShareCommand> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("command", command);
        // The whole reply, not a data field, is mapped onto ShareCommand.
        baseGetRequest(ServerUrlConfig.getInstanse().getShareCommandUrl(), params, callback, (String responseStr) -> sGson.fromJson(responseStr, ShareCommand.class));
    }

    public static void createVoice(String voiceId, int type, final ResultCallback<Boolean> callback) {
        String url = ServerUrlConfig.getInstanse().getVoiceCreateUrl();
        CreateVoiceBody createVoiceBody = new CreateVoiceBody(voiceId, type);
        String json = sGson.toJson(createVoiceBody);
        // The five-argument basePostRequestWithStr puts its last argument in the tag slot, so json
        // is both the body and the request tag. The parser reports true only for ret 0.
        basePostRequestWithStr(url, json, callback, (String responseStr) -> {
            boolean success = false;
            if (!TextUtils.isEmpty(responseStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int ret = jsonObject.optInt("ret", -1);
                    if (ret == 0) {
                        success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return success;
        }, json);
    }


    public static void deleteAlbumPhoto(long picId, final ResultCallback<Boolean> callback) {
        String url = ServerUrlConfig.getInstanse().getAlbumPhotosDeleteUrl();
        Map<String, String> params = new HashMap<>();
        params.put("pictureId", "" + picId);
        // Delete done as a GET with pictureId; true only when the reply parses and ret is 0.
        baseGetRequest(url, params, callback, (String responseStr) -> {
            boolean success = false;
            if (!TextUtils.isEmpty(responseStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int ret = jsonObject.optInt("ret", -1);
                    if (ret == 0) {
                        success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return success;
        });
    }

    public static void deleteVoice(long voiceId, final ResultCallback<Boolean> callback) {
        String url = ServerUrlConfig.getInstanse().getVoiceDeleteUrl();
        Map<String, String> params = new HashMap<>();
        params.put("voiceId", "" + voiceId);
        // Same pattern as deleteAlbumPhoto, keyed by voiceId.
        baseGetRequest(url, params, callback, (String responseStr) -> {
            boolean success = false;
            if (!TextUtils.isEmpty(responseStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int ret = jsonObject.optInt("ret", -1);
                    if (ret == 0) {
                        success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return success;
        });
    }

    //校验 itingPlay 播放url，风控
    public static void checkItingPlayRisk(Map<String, String> params, final ResultCallback<String> callback) {
        // Passes the raw reply to the caller, which interprets it.
        baseGetRequest(ServerUrlConfig.getInstanse().getItingRiskControlUrl(), params, callback, (String responseStr) -> responseStr);
    }

    //取消
    public static void cancleByteStarMaterial(Map<String, String> params, final ResultCallback<String> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().getUnStarBytesMaterialUrl(), params, callback, (String responseStr) -> responseStr);
    }

    public static void collectPushAction(Map<String, String> params, final ResultCallback<String> callback) {
        // A null map serialises to "null" and an empty map to "{}", so neither trips the
        // empty-body check in basePostRequestJsonStr.
        String json = sGson.toJson(params);
        basePostRequestJsonStr(ServerUrlConfig.getInstanse().getCollectPushUrl(), json, callback, (String responseStr) -> responseStr);
    }

    public static void canImportMobtechSdk(final ResultCallback<Boolean> callback) {
        // True only when the body is exactly "1". That text is not a JSON object, so doAsync hands
        // it straight to this parser; a JSON reply such as {"ret":0} gives false.
        baseGetRequest(ServerUrlConfig.getInstanse().canImportMobSdk(), null, callback, (String responseStr) -> "1".equals(responseStr));
    }

    /**
     * No body and no second error callback.
     */
    private static <T> void doAsync(final Request request, final String url, final Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, int timeout) {
        doAsync(request, url, params, callback, parser, null, timeout, null);
    }

    /**
     * Like the main doAsync but without mock rewriting or an error callback, reading with
     * readString and reporting failures as ERROR_NETWORK. A null callback closes the response
     * unread.
     */
    private static <T> void doSync(final Request request, final String url, final Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String requestTag, int timeout) {
        AppConfig2.getHttpClient().enqueueWithListener(request, new HttpCallback() {
            @Override
            public void onResponse(Response response) {
                if (callback == null) {
                    response.close();
                    return;
                }
                ResponseReader responseReader = new ResponseReader(response);
                String strResult = "";
                Throwable error;
                try {
                    strResult = responseReader.readString();
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(strResult);
                        // A true result means a verify-code dialog took over the request, so
                        // nothing is delivered here.
                        if (!CommonRequestM.requestErrorDoSomething(jsonObj, url, params, callback, parser, true, requestTag)) {
                            int ret = jsonObj.optInt("ret", -1);
                            // Example: {"data":1} has no ret and goes to the parser;
                            // {"ret":5,"msg":"busy"} is reported as error 5 with "busy"; {"ret":5}
                            // falls back to the default message.
                            if (jsonObj.has("ret") && ret != 0) {
                                CommonRequestM.delivery.requestWithCallback(ret, jsonObj.optString("msg", AppConfig2.getDefaultErrorMessage()), callback);
                            } else if (parser != null) {
                                CommonRequestM.delivery.deliverSuccess(callback, parser.success(strResult), response);
                            }
                        }
                        return;
                    } catch (Exception e) {
                        // Fall back to handing the raw text to the parser
                        e.printStackTrace();
                        // Runs when the body is not a JSON object; the raw text is parsed again.
                        // An error from the ret check or the parser, a null parser or a second
                        // throw goes to the outer catch.
                        if (jsonObj != null) {
                            throw e;
                        }
                        CommonRequestM.delivery.deliverSuccess(callback, parser.success(strResult), response);
                        return;
                    }
                } catch (Exception e) {
                    error = e;
                }
                Logger.d("AUDIOSDK", "response json str:" + strResult);
                // Reached only when reading the body, the error hook or the parser threw, so error
                // is always assigned here; an exception with no message gets the generic network
                // text.
                if (TextUtils.isEmpty(error.getMessage())) {
                    CommonRequestM.delivery.requestWithCallback(AppConfig2.ERROR_NETWORK, AppConfig2.getDefaultErrorMessage(), callback);
                } else {
                    CommonRequestM.delivery.requestWithCallback(AppConfig2.ERROR_NETWORK, SchemeConfig.debugMode ? error.getMessage() : "数据异常", callback);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                CommonRequestM.onFailureHandle(errCode, errMsg, url, params, callback, parser, true);
            }
        }, null, timeout);
    }

    /**
     * Blocking: executes with DEFAULT_TIMEOUT on the calling thread. The second element of the
     * pair carries the transport code and message. These are returned as-is when there is no
     * response, and they also accompany a successful body.
     */
    @NonNull
    public static SyncRequestResult<String> doSyncNoCallback(Request request, String url, Map<String, String> params, String requestTag) {
        Throwable e;
        Pair<Response, Pair<Integer, String>> stringPair = AppConfig2.getHttpClient().execute(request, AppConfig2.DEFAULT_TIMEOUT);
        Response response = stringPair.first;
        if (response == null) {
            return new SyncRequestResult(((Integer) ((Pair) stringPair.second).first).intValue(), (String) ((Pair) stringPair.second).second, null);
        }
        ResponseReader responseReader = new ResponseReader(response);
        String strResult = "";
        try {
            strResult = responseReader.readString();
            // The body is closed as soon as it has been read, so no later step leaves it open.
            if (response.body() != null) {
                response.body().close();
            }
            try {
                JSONObject jsonObj = new JSONObject(strResult);
                // The verify-code dialog took the request over, so a generic network error is
                // returned instead of the body.
                if (CommonRequestM.requestErrorDoSomething(jsonObj, url, params, null, null, true, requestTag)) {
                    return new SyncRequestResult(AppConfig2.ERROR_NETWORK, AppConfig2.getDefaultErrorMessage(), null);
                }
                int ret = jsonObj.optInt("ret", -1);
                if (jsonObj.has("ret") && ret != 0) {
                    return new SyncRequestResult(ret, jsonObj.optString("msg", AppConfig2.getDefaultErrorMessage()), null);
                }
                // Success keeps the transport code and message and puts the raw body in the model
                // slot for callers to parse.
                return new SyncRequestResult(((Integer) ((Pair) stringPair.second).first).intValue(), (String) ((Pair) stringPair.second).second, strResult);
            } catch (Exception parseError) {
                e = parseError;
                e.printStackTrace();
                // A body that is not a JSON object is still returned as the model, with the
                // transport code.
                return new SyncRequestResult(((Integer) ((Pair) stringPair.second).first).intValue(), (String) ((Pair) stringPair.second).second, strResult);
            }
        } catch (Exception readError) {
            e = readError;
            if (TextUtils.isEmpty(e.getMessage())) {
                return new SyncRequestResult(AppConfig2.ERROR_NETWORK, AppConfig2.getDefaultErrorMessage(), null);
            }
            return new SyncRequestResult(AppConfig2.ERROR_NETWORK, SchemeConfig.debugMode ? e.getMessage() : "数据异常", null);
        }
    }

    /**
     * An empty token or a request error is reported to the callback instead of asking again.
     */
    public static void doGetUploadToken(final Map<String, String> params, final ResultCallback<String> callback) {
        getUploadToken(ServerUrlConfig.getInstanse().getPicIdentifyCodeInfoUrl(), params, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String s) {
                if (TextUtils.isEmpty(s)) {
                    if (callback != null) {
                        callback.onError(AppConfig2.ERROR_CODE, AppConfig2.getDefaultErrorMessage());
                    }
                    return;
                }
                Map<String, String> p = new HashMap();
                p.put("token", s);
                // The token builds both the image URL (image-code base URL + token + ".jpg") and
                // the params the verify request sends back.
                CommonRequestM.getAndVerifyPicCode(ServerUrlConfig.getInstanse().getPicIdentifyCodeVerifyUrl(), ServerUrlConfig.getInstanse().getPicIdentifyCodeUrl() + s + ".jpg", p, callback);
            }

            @Override
            public void onError(int code, String message) {
                // A token error is toasted as well as forwarded.
                ToastUtil.showToast(message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    public static void getAlbumPhotos(ResultCallback<AlbumPhotosResponse> callback) {
        // Data is parsed only when ret is 0; an empty reply or any other ret yields null.
        baseGetRequest(ServerUrlConfig.getInstanse().getAlbumPhotosUrl(), new HashMap(), callback, new ResponseParser<AlbumPhotosResponse>() {
            @Override
            public AlbumPhotosResponse success(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("ret", -1) == 0) {
                        return new Gson().fromJson(jsonObject.optString("data"), AlbumPhotosResponse.class);
                    }
                }
                return null;
            }
        });
    }

    public static void getAppPushTriggerConfig(Map<String, String> params, final ResultCallback<PushSceneModel> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getPushTriggerScenesUrl(), params, callback, new ResponseParser<PushSceneModel>() {
            @Override
            public PushSceneModel success(String s) throws Exception {
                Logger.d("mc", "getAppPushTriggerConfig " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The raw reply is stored with PushTriggerManager before parsing, and only
                    // when ret is 0 and data is present.
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                        PushTriggerManager.saveTriggerConfig(s);
                        return (PushSceneModel) new Gson().fromJson(jsonObject.optString("data"), new TypeToken<PushSceneModel>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    // A parse failure calls the callback's onError with code 0 directly; the
                    // parser then still returns null.
                    callback.onError(0, "错误");
                }
                return null;
            }
        });
    }

    public static void doModifyPersonalInfo(Map<String, String> params, ResultCallback<String> callback) {
        // Form POST; the raw reply is returned as is.
        basePostRequest(ServerUrlConfig.getInstanse().doModifyNicknameAndIntro(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String s) throws Exception {
                return s;
            }
        });
    }

    public static void doCheckNickNameIllegal(Map<String, String> params, ResultCallback<BaseModel> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().getCheckNickNameIllegalUrl(), params, callback, new ResponseParser<BaseModel>() {
            @Override
            public BaseModel success(String s) throws Exception {
                // An empty reply gives null; otherwise the whole body is mapped onto BaseModel.
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                return CommonRequestM.sGson.fromJson(s, BaseModel.class);
            }
        });
    }

    public static void feedbackPushAction(Map<String, String> params, ResultCallback<String> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getFeedBackPushUrl(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String s) throws Exception {
                return s;
            }
        });
    }

    public static void doGetNonce(final ResultCallback<String> callback) {
        // optInt("ret") defaults to 0 here, so a reply with no ret but with a nonce still counts
        // as success.
        baseGetRequest(ServerUrlConfig.getInstanse().getNickNameNonceUrl(), null, callback, new ResponseParser<String>() {
            @Override
            public String success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                int ret = jsonObject.optInt("ret");
                if (ret == 0) {
                    return jsonObject.optString("nonce");
                }
                return null;
            }
        });
    }

    public static void getAccessToken(Map<String, String> params, ResultCallback<String> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().getAccessToken(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String s) throws Exception {
                // Returns the access_token field, or an empty string when it is absent.
                return new JSONObject(s).optString("access_token");
            }
        });
    }

    public static void getActiveToken(ResultCallback<String> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getActiveToken(), null, callback, new ResponseParser<String>() {
            @Override
            public String success(String data) throws Exception {
                return new JSONObject(data).optString("nonce");
            }
        });
    }

    /**
     * Fetches a nonce first and then calls updateGender(gender, nonce). A null or empty nonce
     * gives error -1. callback is dereferenced without a null check, so callers must pass one.
     */
    public static void doChangeGender(final String gender, final ResultCallback<Boolean> callback) {
        doGetNonce(new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nouse) {
                if (nouse == null || TextUtils.isEmpty(nouse)) {
                    callback.onError(-1, "请稍后再试");
                } else {
                    CommonRequestM.updateGender(gender, nouse, callback);
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    public static void doVerifyShareCustomTitle(String titleMessage, final ResultCallback<Integer> callback) {
        Map<String, String> params = new HashMap();
        params.put("text", titleMessage);
        basePostRequest(ServerUrlConfig.getInstanse().getShareVerifyInputUrl(), params, callback, new ResponseParser<Integer>() {
            @Override
            public Integer success(String s) throws Exception {
                try {
                    // Example: {"data":{"checkResult":1}} gives 1; a reply without data, or
                    // without checkResult inside it, gives -1.
                    JSONObject jsonObject = new JSONObject(s).optJSONObject("data");
                    if (jsonObject != null && jsonObject.has("checkResult")) {
                        return Integer.valueOf(jsonObject.optInt("checkResult", -1));
                    }
                } catch (Exception e) {
                }
                return Integer.valueOf(-1);
            }
        });
    }

    public static void getAppSwitchSettings(Map<String, String> params, ResultCallback<Boolean> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getAppSwitchSettings(), params, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String jsonData) throws Exception {
                if (TextUtils.isEmpty(jsonData)) {
                    return Boolean.valueOf(false);
                }
                // A missing switchValue reads as false.
                return Boolean.valueOf(new JSONObject(jsonData).optBoolean("switchValue", false));
            }
        });
    }

    /**
     * Falls back to BaseApplication's context and caches it in mContext; throws ApiException 600
     * when neither is available. The application context is returned even when mContext holds some
     * other context.
     */
    private Context getApplication() throws ApiException {
        if (mContext == null && (mContext = BaseApplication.getMyApplicationContext()) == null) {
            throw new ApiException(600, "you must call #AudioSdk.init");
        }
        return mContext.getApplicationContext();
    }

    /**
     * Null context gives null. Otherwise the Base64-encoded Android ID is cached in mAndroidId; a
     * failure is printed and returns null without caching.
     */
    public static String getAndroidId(Context appContext) {
        if (appContext == null) {
            return null;
        }
        if (!TextUtils.isEmpty(mAndroidId)) {
            return mAndroidId;
        }
        try {
            new Base64Util();
            mAndroidId = Base64Util.encode(BaseDeviceUtil.getAndroidId(appContext));
            return mAndroidId;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void getAllTalkSettingInfoV2(Map<String, String> param, final ResultCallback<IxdaVanSettingModelV2> callback) {
        // Appending the current time makes every call a distinct URL.
        baseGetRequest(ServerUrlConfig.getInstanse().getAllTalkSettingInfoUrlV2() + System.currentTimeMillis(), param, callback, new ResponseParser<IxdaVanSettingModelV2>() {
            @Override
            public IxdaVanSettingModelV2 success(String data) throws Exception {
                try {
                    JSONObject jsonObj = new JSONObject(data).optJSONObject("data");
                    if (jsonObj == null) {
                        return null;
                    }
                    // chatlist must be a string or object inside data; getString throws when it is
                    // missing, and the catch turns that into null.
                    return (IxdaVanSettingModelV2) CommonRequestM.sGson.fromJson(jsonObj.getString("chatlist"), new TypeToken<IxdaVanSettingModelV2>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    /**
     * Acts only when the top activity is usable; otherwise nothing is shown and the callback is
     * never called. The dialog object is created on the UI thread and only when none is open; the
     * activity must be a FragmentActivity.
     */
    public static void getAndVerifyPicCode(final String mVerifyCodeUrl, final String mImageCodeUrl, final Map<String, String> params, final ResultCallback<String> callback) {
        Activity activity = BaseApplication.getTopActivity();
        if (activity != null && !activity.isFinishing() && DensityUtils.isActivityUsable(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (CommonRequestM.getVerifyCodeDialogFragment() == null) {
                        CommonRequestM.setVerifyCodeDialogFragment(new VerifyCodeDialogFragment("from_other", mImageCodeUrl, new VerifyCodeDialogFragment.CodeInputListener() {
                            @Override
                            public void onCodeEntered(String checkCode) {
                                try {
                                    Map<String, String> paramsMap = new HashMap();
                                    if (params != null) {
                                        // The caller's params are copied, so adding checkCode does
                                        // not change the caller's map.
                                        paramsMap.putAll(params);
                                    }
                                    paramsMap.put("checkCode", checkCode);
                                    ResultCallback<String> statusCallback = new ResultCallback<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            if (callback != null) {
                                                callback.onSuccess(s);
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String message) {
                                            if (callback != null) {
                                                callback.onError(code, message);
                                            }
                                        }
                                    };
                                    CommonRequestM.baseGetRequest(mVerifyCodeUrl, paramsMap, statusCallback, new ResponseParser<String>() {
                                        @Override
                                        public String success(String s) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                if (jsonObject.has("ret")) {
                                                    // Example: {"ret":0} gives the text "0"; a reply
                                                    // without ret gives null.
                                                    return jsonObject.optString("ret");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return null;
                                        }
                                    });
                                    // The dialog is dismissed as soon as the check is sent, before
                                    // its reply arrives.
                                    if (CommonRequestM.getVerifyCodeDialogFragment() != null) {
                                        CommonRequestM.getVerifyCodeDialogFragment().dismissAllowingStateLoss();
                                        CommonRequestM.setVerifyCodeDialogFragment(null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (CommonRequestM.getVerifyCodeDialogFragment() != null) {
                                    CommonRequestM.getVerifyCodeDialogFragment().dismissAllowingStateLoss();
                                    CommonRequestM.setVerifyCodeDialogFragment(null);
                                }
                                if (callback != null) {
                                    // Cancelling reports error -2 to the caller.
                                    callback.onError(-2, "取消验证");
                                }
                            }
                        }));
                    }
                }
            });
            // Shows the stored dialog through the top activity's support fragment manager, with
            // the same image URL.
            verifyCodeDialogFragment.showWithUrl(((FragmentActivity) activity).getSupportFragmentManager(), "from_other", mImageCodeUrl);
        }
    }

    public static String genSignature(Context context, Map<String, String> params) {
        // Delegates to EncryptProxy's optional signer with the flag set to true.
        return EncryptProxy.signParamsOptional(params, true);
    }

    public static void getAbTestFromServer(String url, String appkey, ResultCallback<String> callback) {
        // Uses the default timeout.
        getAbTestFromServer(url, appkey, callback, AppConfig2.DEFAULT_TIMEOUT);
    }

    public static void getCommonTable(ResultCallback<Integer> callback) {
        // The timestamp suffix makes each URL unique. data may be a JSON string or object:
        // optString returns its text, which is parsed again to read commonTable.
        baseGetRequest(ServerUrlConfig.getInstanse().getCommonTableUrl() + System.currentTimeMillis(), null, callback, new ResponseParser<Integer>() {
            @Override
            public Integer success(String data) throws Exception {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.optInt("ret", -1) == 0) {
                            String dataStr = jsonObject.optString("data");
                            if (!TextUtils.isEmpty(dataStr)) {
                                return Integer.valueOf(new JSONObject(dataStr).optInt("commonTable"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        });
    }

    public static <T> void getContent(String url, Map<String, String> params, Class<T> tClass, ResultCallback<T> callback) {
        baseGetRequest(url, params, callback, new ResponseParser<T>() {
            @Override
            public T success(String data) throws Exception {
                // The whole body is parsed into tClass; an empty body or a Gson failure gives
                // null.
                return parseContent(tClass, data);
            }
        });
    }

    /**
     * Fills mContext from BaseApplication on the first call; it can still return null if the
     * application context is not ready.
     */
    public static Context getContext() {
        if (mContext != null) {
            return mContext;
        }
        mContext = BaseApplication.getMyApplicationContext();
        return mContext;
    }

    /**
     * Rebuilds the device token on every call. On failure the previous static value, initially "",
     * is returned.
     */
    public static String getDInfo(Context context) {
        EncryptUtil encryptUtil = EncryptUtil.getInstance(context);
        try {
            dInfo = encryptUtil.buildDeviceToken(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dInfo;
    }

    public static <T> void getData(String url, Map<String, String> params, Class<T> tClass, ResultCallback<T> callback) {
        final Class<T> cls = tClass;
        baseGetRequest(url, params, callback, new ResponseParser<T>() {
            @Override
            public T success(String data) throws Exception {
                // parseData reads the data field only when ret or code is 0.
                return parseData(cls, data);
            }
        });
    }

    /**
     * Blocking GET on the calling thread; a header build failure becomes ERROR_NETWORK with the
     * default message.
     */
    @NonNull
    public static <T> SyncRequestResult<T> getDataSync(String url, Map<String, String> params, final Class<T> tClass) {
        Request request;
        try {
            request = getInstanse().addHeader(RequestFactory.buildGet(url, params, true), params, url, null).build();
        } catch (ApiException e) {
            return new SyncRequestResult(AppConfig2.ERROR_NETWORK, AppConfig2.getDefaultErrorMessage(), null);
        }
        SyncRequestResult<String> result = doSyncNoCallback(request, url, params, null);
        // A null or empty model, as on transport errors, gives a null parsed value beside the
        // returned code and message.
        return new SyncRequestResult(result.getRet(), result.getMsg(), CommonRequestM.parseData(tClass, result.getModel()));
    }

    public static void getDifference(Map<String, String> params, ResultCallback<String> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getMyDifference(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                // Reads the top-level amount as a BigDecimal so its digits stay exact, e.g. 12.50
                // stays "12.50". A missing amount throws, and doAsync reports that as an error.
                s = new JsonParser().parse(s).getAsJsonObject().get("amount").getAsBigDecimal().toString();
                return s;
            }
        });
    }

    public static void getEmotionHotTags(ResultCallback<HotTagM> callback) {
        // EmotionManage signs the params for this URL before they are posted as a form.
        Map<String, String> params = EmotionManage.buildRequestParams(ServerUrlConfig.getInstanse().getSearchHotTagsUrl(), new HashMap<>());
        basePostRequest(ServerUrlConfig.getInstanse().getSearchHotTagsUrl(), params, callback, new ResponseParser<HotTagM>() {
            @Override
            public HotTagM success(String s) throws Exception {
                try {
                    return CommonRequestM.sGson.fromJson(s, HotTagM.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    public static void follow(Map<String, String> params, ResultCallback<String> callback) {
        // Same contract as anchorFollow: null for ret 0, otherwise the server message.
        basePostRequest(ServerUrlConfig.getInstanse().getFollowUrl(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.optInt("ret") == 0) {
                    return null;
                }
                return jsonObject.optString("msg");
            }
        }, null);
    }

    /**
     * Adds the A/B group to the core cookie when it is non-empty and at most 100 characters, e.g.
     * "g7" becomes "g7;". Anything longer is dropped.
     */
    private String getFp() {
        String abGroup = ConfigCenterImpl.getInstance().getAbGroup(getContext());
        if (!TextUtils.isEmpty(abGroup) && abGroup.length() <= 100) {
            return abGroup + ";";
        }
        return "";
    }

    public static void getByteMaterialsList(Map<String, String> params, final ResultCallback<ByteDanceMaterialListVo> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getBytesMaterialsListUrlV2(), params, callback, new ResponseParser<ByteDanceMaterialListVo>() {
            @Override
            public ByteDanceMaterialListVo success(String s) throws Exception {
                try {
                    // Parses the data field; any failure gives null.
                    return CommonRequestM.sGson.fromJson(new JSONObject(s).optString("data"), ByteDanceMaterialListVo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    /**
     * Builds text such as "files={...}, UploadType=x, errorMsg=y" from whichever parts are
     * non-empty and posts it as an UploadPhotoTaskError event, when the XDCS service is available.
     * uploadFile passes its publicId as UploadType.
     */
    private static void doXDCS(String UploadType, Map<String, File> files, String errorMsg) {
        StringBuilder sb = new StringBuilder();
        if (!CommonUtils.isMapEmpty(files)) {
            sb.append("files").append("=").append(files.toString()).append(", ");
        }
        if (!TextUtils.isEmpty(UploadType)) {
            sb.append("UploadType").append("=").append(UploadType).append(", ");
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            sb.append("errorMsg").append("=").append(errorMsg);
        }
        IXdcsPost xdcsService = ServiceRouter.getInstance().getService(IXdcsPost.class);
        if (xdcsService != null) {
            xdcsService.postEvent("UploadPhotoTaskError", sb.toString());
        }
    }

    /**
     * The holder class is loaded on the first getInstanse call, so the instance is created lazily
     * and only once.
     */
    private static class InstanceHolder {
        private static final CommonRequestM INSTANCE = new CommonRequestM();

        static CommonRequestM getInstance() {
            return INSTANCE;
        }
    }

    public static CommonRequestM getInstanse() {
        return InstanceHolder.getInstance();
    }

    /**
     * Runs on the pretreatment executor and reads mContext directly, so init must have run. A map
     * passed by the caller is modified in place.
     */
    public static void getH5ComponentConfig(final HashMap<String, String> params, final String jsVersion, final ResultCallback<String> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> paramsTemp = null;
                if (params == null) {
                    paramsTemp = new HashMap<>();
                }else {
                    paramsTemp = params;
                }

                paramsTemp.put("packageName", mContext.getPackageName());
                paramsTemp.put("appVersion", DeviceUtil.getVersionFour(mContext));

                // Signing happens before the copy below, so the signature travels in the headers
                // as well as in the query.
                EncryptProxy.signParamsWithCheck(paramsTemp, true);

                String lastestCompInfoUrl = ServerUrlConfig.getInstanse().getLastestCompInfoUrl();

                Request request = null;

                try {
                    Map<String, String> headers = new HashMap<String, String>();

                    // Every param, including trace fields, is copied into the headers; the trace
                    // fields are then removed from the query, so they are sent only as headers.
                    if(paramsTemp.size() > 0){
                        headers.putAll(paramsTemp);
                        paramsTemp.remove("traceId");
                        paramsTemp.remove("viewId");
                        paramsTemp.remove("spanId");
                        paramsTemp.remove("parentId");
                    }

                    Request.Builder builder = RequestFactory.getWithParams(lastestCompInfoUrl, paramsTemp);
                    builder.addHeader("jsVersion", jsVersion);
                    // jsVersion is added with addHeader before the common headers. A later
                    // header() call with the same name would replace it.
                    request = getInstanse().addHeader(builder, paramsTemp, lastestCompInfoUrl, headers).tag(null).build();
                } catch (ApiException e) {
                    if (callback != null) {
                        callback.onError(e.getCode(), SchemeConfig.debugMode ? e.getMessage() : "数据异常");
                    }
                    return;
                }

                requestAsync(request, lastestCompInfoUrl, paramsTemp, callback, new ResponseParser<String>() {
                    @Override
                    public String success(String response) throws Exception {
                        return response;
                    }
                }, AppConfig2.DEFAULT_REQUEST_TYPE);

            }
        });
    }

    /**
     * GET with only a user-agent, no Cookie. Bytes are delivered when Content-Type is missing or
     * mentions "image"; any other type or a read error delivers null as a success. A null response
     * delivers nothing.
     */
    public static void getImageBytesByUrl(String url, ResultCallback<byte[]> callback) throws Exception {
        Map<String, String> paramsTemp = null;
        Request request = null;
        Request.Builder builder = RequestFactory.getWithParams(url, paramsTemp);
        builder.header("user-agent", getInstanse().getUserAgent());
        request = builder.build();

        AppConfig2.getInstance().enqueue(request, new HttpCallback() {
            @Override
            public void onResponse(Response response) {

                if (response != null) {
                    try {
                       String contentType = response.header("Content-Type");
                       if(TextUtils.isEmpty(contentType) || contentType.contains("image")){
                           delivery.deliverSuccess(callback, response.body().bytes(), response);
                       }else{
                           delivery.deliverSuccess(callback, null, response);
                       }
                    } catch (Exception e) {
                        delivery.deliverSuccess(callback, null, response);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                delivery.requestWithCallback(errorCode, errorMsg, callback);
            }
        });

    }

    public static void getMineUserProfile(ResultCallback<UserProfile> callback) {

        String url = ServerUrlConfig.getInstanse().getMyProfileUrl();
        Map<String, String> map = new HashMap<>();
        // userId is sent only when a user is logged in with a positive uid.
        if (UserInfoManager.getUid2() > 0) {
            map.put("userId", UserInfoManager.getUid2() + "");
        }
        baseGetRequest(url, map, callback, response -> {
            UserProfile result = null;
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("ret", -1);
                if (code == 0) {
                    TypeToken<UserProfile> modelType = new TypeToken<UserProfile>() {
                    };
                    // The whole body, not a data field, is mapped onto UserProfile, and only when
                    // ret is 0.
                    result = sGson.fromJson(response, modelType.getType());
                }
            }
            return result;
        });
    }

    public static void getMobileSettingTypes(Map<String, String> map, ResultCallback<Map<String, String>> callback) {
        String url = ServerUrlConfig.getInstanse().getMobileSettingTypes();
        baseGetRequest(url, map, callback, new ResponseParser<Map<String, String>>() {
            @Override
            public Map<String, String> success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) return null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("value")) {
                        // The value field is parsed into a string map; a reply without it gives
                        // null.
                        return sGson.fromJson(jsonObject.optString("value"), new TypeToken<Map<String, String>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        });
    }

    public static void getNewUserWelfareParticipateInfo(ResultCallback<Boolean> callback) {
        String url = ServerUrlConfig.getInstanse().getNewUserWelfareParticipateInfo();
        baseGetRequest(url, null, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // getJSONObject throws when data is missing, and doAsync turns that into an error;
                // a data object without canEnterGiftPage gives false.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject.has("canEnterGiftPage")) {
                    return dataObject.optBoolean("canEnterGiftPage");
                }
                return false;
            }
        });
    }

    public static void getNonceNew(Map<String, String> map, ResultCallback<String> callback) {
        // The timestamp is added as a path segment, so each call hits a distinct URL.
        String url = ServerUrlConfig.getInstanse().getNonceNew() + "/" + System.currentTimeMillis();
        baseGetRequest(url, map, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                return response;
            }
        });
    }

    public static void getOperatorForWifiByIp(String url, ResultCallback<String> callback) {
        baseGetRequest(url, null, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Returns serviceProvider, or an empty string when the reply lacks it.
                    return jsonObject.optString("serviceProvider");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getPassportNonceRequest(Map<String, String> map, ResultCallback<String> callback) {
        // The timestamp is appended to the URL; the parser returns the nonce field.
        String url = ServerUrlConfig.getInstanse().getPassportNonceUrl() + System.currentTimeMillis();
        baseGetRequest(url, map, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                return jsonObject.optString("nonce");
            }
        });
    }

    public static void getPersonalInfo(long targetUid, ResultCallback<PersonalInfo> callback) {
        String url = ServerUrlConfig.getInstanse().getPersonalInfoUrl();
        Map<String, String> map = new HashMap<>();
        map.put("targetUid", "" + targetUid);
        // PersonalInfo is parsed from data when ret is 0; otherwise null.
        baseGetRequest(url, map, callback, response -> {
            PersonalInfo result = null;
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("ret", -1);
                if (code == 0) {
                    String responseData = jsonObject.optString("data");
                    result = sGson.fromJson(responseData, PersonalInfo.class);
                }
            }
            return result;
        });
    }

    /**
     * Hands out the cached user-agent; if building it throws ApiException, the provider returns
     * null.
     */
    public static PlayerRequestProvider getPlayerRequestProvider() {
        return new PlayerRequestProvider() {
            @Override
            public String getUserAgent() {
                try {
                    return getInstanse().getUserAgent();
                } catch (ApiException e) {
                    e.printStackTrace();
                }
                return null;
            }

        };
    }

    public static void getRandomNickName(ResultCallback<RandomNickNameData> callback) {
        getData(ServerUrlConfig.getInstanse().getRandomNickNameUrl(), new HashMap<String, String>(), RandomNickNameData.class, callback);
    }

    public static void getResourceNicheInfo(HashMap<String, String> map, ResultCallback<BaseResponseData<ShareResourceData>> callback) {
        String url = ServerUrlConfig.getInstanse().getResourceNicheInfoUrl();
        // The whole reply is parsed into the BaseResponseData wrapper, without checking ret.
        baseGetRequest(url, map, callback, response -> {
            BaseResponseData<ShareResourceData> result = JsonUtils.parseJsonType(response, new TypeToken<BaseResponseData<ShareResourceData>>() {
            }.getType());
            return result;
        });
    }

    public static void getSettingNonce(ResultCallback<String> callback) {
        String url = ServerUrlConfig.getInstanse().getSettingNonceUrl();
        // The nonce defaults to "", so callers see an empty string rather than null when it is
        // missing or the reply is bad.
        baseGetRequest(CommonUtils.appendTimestamp(url), null, callback, (ResponseParser<String>) response -> {
            String result = "";
            try {
                JSONObject jsonObject = new JSONObject(response);
                result = jsonObject.optString("nonce", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        });
    }

    public static void getShareActivityPosterData(Map<String, String> map, ResultCallback<SharePosterActivityData> callback) {
        String url = ServerUrlConfig.getInstanse().getShareActivityPosterDataUrl();
        baseGetRequest(url, map, callback, response -> {
            SharePosterActivityData result = null;
            BaseResponseData<SharePosterActivityData> baseResponse = (BaseResponseData<SharePosterActivityData>) JsonUtils.parseJsonType(response, new TypeToken<BaseResponseData<SharePosterActivityData>>() {
            }.getType());
            // Only a reply whose wrapper reports success yields its data; otherwise null.
            if (baseResponse != null && baseResponse.isSuccess()) {
                result = baseResponse.getData();
            }
            return result;
        });
    }

    public static void getShareContent(Map<String, String> map, ResultCallback<ShareContentModel> callback) {
        String url = ServerUrlConfig.getInstanse().getShareContentUrl();
        baseGetRequest(url, map, callback, new ResponseParser<ShareContentModel>() {
            @Override
            public ShareContentModel success(String response) throws Exception {

                // An empty reply gives null; otherwise the whole body becomes the model.
                if (TextUtils.isEmpty(response)) {
                    return null;
                }

                ShareContentModel model = sGson.fromJson(response, ShareContentModel.class);
                return model;
            }
        });
    }

    public static void getShareContentNew(Map<String, String> map, ResultCallback<ShareContentModel> callback) {
        String url = ServerUrlConfig.getInstanse().getShareContentNew();
        baseGetRequest(url, map, callback, new ResponseParser<ShareContentModel>() {
            @Override
            public ShareContentModel success(String response) throws Exception {

                // Same as getShareContent, against the newer URL.
                if (TextUtils.isEmpty(response)) {
                    return null;
                }

                ShareContentModel model = sGson.fromJson(response, ShareContentModel.class);
                return model;
            }
        });
    }

    public static void getShareLinkContent(ShareContentModel shareContent, Map<String, String> map, ResultCallback<ShareContentModel> callback) {
        String url = ServerUrlConfig.getInstanse().getShareLinkUrl();

        basePostRequest(url, map, callback, new ResponseParser<ShareContentModel>() {
            @Override
            public ShareContentModel success(String response) throws Exception {

                // An empty reply does not produce null: the passed-in shareContent is marked ret
                // -1 with a network message and returned.
                if (TextUtils.isEmpty(response)) {
                    shareContent.ret = -1;
                    shareContent.msg = "网络连接异常，请检查网络是否连接3";
                    return shareContent;
                }

                ShareContentModel model = sGson.fromJson(response, ShareContentModel.class);
                return model;
            }
        });
    }

    public static void getShareRewardInfo(HashMap<String, String> map, ResultCallback<BaseResponseData<ShareRewardData>> callback) {
        String url = ServerUrlConfig.getInstanse().getQueryShareRewardUrl();
        baseGetRequest(url, map, callback, response -> {
            // The wrapper is returned as parsed; callers check its own status.
            BaseResponseData<ShareRewardData> result = JsonUtils.parseJsonType(response, new TypeToken<BaseResponseData<ShareRewardData>>() {
            }.getType());
            return result;
        });
    }

    public static void getShareUnlockTrackInfo(ResultCallback<ShareUnlockTrackInfo> callback) {
        String url = ServerUrlConfig.getInstanse().getShareUnlockTrackInfoUrl();
        baseGetRequest(url, null, callback, response -> {
            ShareUnlockTrackInfo result = null;
            BaseResponseData<ShareUnlockTrackInfo> baseResponse = (BaseResponseData<ShareUnlockTrackInfo>) JsonUtils.parseJsonType(response, new TypeToken<BaseResponseData<ShareUnlockTrackInfo>>() {
            }.getType());
            // Unwraps data only when the wrapper reports success.
            if (baseResponse != null && baseResponse.isSuccess()) {
                result = baseResponse.getData();
            }
            return result;
        });
    }
    /**
     * 皮肤设置接口
     *
     */
    public static void getSkinSettingInfo(ResultCallback<SkinSettingInfo> callback){
        // The timestamp suffix prevents a cached reply.
        String url = ServerUrlConfig.getInstanse().getSkinSettingInfoUrl() + System.currentTimeMillis();
        baseGetRequest(url, null, callback, response -> {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {
                SkinSettingInfo model = sGson.fromJson(jsonObject.optString("data"), SkinSettingInfo.class);
                // The raw data text is kept on the model beside the parsed fields.
                model.setJson(jsonObject.optString("data"));
                if(model.getBottomAtmospheres() != null && !model.getBottomAtmospheres().isEmpty()){
                    // The full reply is saved for the home screen only when bottom atmospheres
                    // exist.
                    SkinManager.INSTANCE.saveHomeData(response);
                }
                return model;
            }
            return null;
        });
    }



    public static void getTransferQRCode(Map<String, String> map, ResultCallback<String> callback) {
        String qrTransfer = ServerUrlConfig.getInstanse().getQRTransfer();
        basePostRequest(qrTransfer, map, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(response);
                // Returns the schema field, or an empty string when it is absent.
                return jsonObject.optString("schema");
            }
        });
    }

    public static void getTrendingEmotion(int page, ResultCallback<EmotionM> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");

        // The page number is included in the signed params.
        map = EmotionManage.signRequestParams(ServerUrlConfig.getInstanse().getTrendingEmotionUrl(), map);

        baseGetRequest(ServerUrlConfig.getInstanse().getTrendingEmotionUrl(), map, callback, new ResponseParser<EmotionM>() {
            @Override
            public EmotionM success(String response) throws Exception {
                try {
                    return new EmotionM(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * An empty result from the SDK is not cached, so the next call asks again.
     */
    public static String getUMID(Context context) {
        if (TextUtils.isEmpty(UMID)) {
            UMID = UMConfigure.getUMIDString(context);
        }
        return UMID;
    }

    public static void getUploadToken(String path, Map<String, String> map, ResultCallback<String> callback) {
        baseGetRequest(path, map, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A token is returned only when ret is present and 0 and a token exists;
                    // anything else gives null, which doGetUploadToken reports as an error.
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0 && jsonObject.has("token")) {
                        return jsonObject.optString("token");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getUrlWithWaveCode(String voiceType, String activityId, ResultCallback<String> callback) {
        String url = ServerUrlConfig.getInstanse().getActivityUrl();
        Map<String, String> map = new HashMap<>();
        map.put("activityId", String.valueOf(activityId));
        map.put("voiceType", String.valueOf(voiceType));

        baseGetRequest(url, map, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                String result = null;
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt("ret") defaults to 0, so a reply without ret but with a non-empty url
                    // still returns it.
                    if (jsonObject.optInt("ret") == 0) {
                        String url = jsonObject.optString("url");
                        if (!TextUtils.isEmpty(url)) {
                            result = url;
                        }
                    }
                }
                return result;
            }
        });
    }

    public static void getUserLiveStatusList(Map<String, String> map, ResultCallback<List<ChatUserLiveStatus>> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getCheckUserLiveStatusListUrl(), map, callback, new ResponseParser<List<ChatUserLiveStatus>>() {
            @Override
            public List<ChatUserLiveStatus> success(String response) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    if (data == null) return null;
                    // Parses the data text as a list; a failure gives null.
                    return sGson.fromJson(data, new TypeToken<List<ChatUserLiveStatus>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getUserProfileTags(ResultCallback<List<ProfileTag>> callback) {
        String url = ServerUrlConfig.getInstanse().getProfileRTagsUrl();
        baseGetRequest(url, new HashMap<>(), callback, response -> {
            List<ProfileTag> result = null;
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("ret", -1);
                if (code == 0) {
                    TypeToken<List<ProfileTag>> modelType = new TypeToken<List<ProfileTag>>() {
                    };
                    // Tags come from the top-level tags field when ret is 0.
                    result = new Gson().fromJson(jsonObject.optString("tags"), modelType.getType());
                }
            }
            return result;
        });
    }

    public static void getUserVoteInfo(Map<String, String> map, ResultCallback<VoteModel> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getUserVoteInfoUrl(), map, callback, new ResponseParser<VoteModel>() {
            @Override
            public VoteModel success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) return null;
                try {
                    // The wrapper is parsed from the whole reply; data is returned only when it
                    // reports success.
                    BaseResponseData<VoteModel> baseResponseData = JsonUtils.parseJsonType(response, new TypeToken<BaseResponseData<VoteModel>>() {
                    }.getType());
                    if (baseResponseData.isSuccess()) {
                        return baseResponseData.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getVipGiftCardInfo(HashMap<String, String> map, ResultCallback<ShareVipGiftCardInfoModel> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getVipGiftCardInfo(), map, callback, new ResponseParser<ShareVipGiftCardInfoModel>() {
            @Override
            public ShareVipGiftCardInfoModel success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("data")) {
                    // Parses data with JsonUtils; a reply without data gives null.
                    ShareVipGiftCardInfoModel model = JsonUtils.parseJson(jsonObject.optString("data"), ShareVipGiftCardInfoModel.class);
                    return model;
                }
                return null;
            }
        });
    }

    public static void getVoiceTips(ResultCallback<List<String>> callback) {
        String url = ServerUrlConfig.getInstanse().getVoiceTipsUrl();
        baseGetRequest(url, new HashMap<>(), callback, response -> {
            List<String> result = null;
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.optInt("ret", -1);
                if (code == 0) {
                    String lines = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(lines)) {
                        TypeToken<List<String>> modelType = new TypeToken<List<String>>() {
                        };
                        // The data text is parsed as a list of strings when ret is 0 and data is
                        // non-empty.
                        result = new Gson().fromJson(lines, modelType.getType());
                    }
                }
            }
            return result;
        });
    }

    public static void getXiBeanAndXiDiamondAmount(HashMap<String, String> map, ResultCallback<XiBeanAndXiDiamond> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getXiBeanAmountUrl(), map, callback, response -> {
            // Parsing is left entirely to XiBeanAndXiDiamond.parse.
            return XiBeanAndXiDiamond.parse(response);
        });
    }
    /**
     * An empty URL, or no live top activity, does nothing. URLs judged external open in a new task
     * with ACTION_VIEW; all others open WebActivity inside MainActivity, passing the URL under
     * extra_url.
     */
    private static void gotoByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity topActivity = BaseApplication.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }

        if (UrlUtil.isExternalUrl(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CommonUtils.startActivitySafely(topActivity, intent);
        } else {
            Intent intent = MainActivity.getMainActivityIntent(getContext());

            // Clearing the top returns to the existing MainActivity instead of stacking a new
            // copy, and the switch has no animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Bundle data = new Bundle();
            data.putString("extra_url", url);
            intent.putExtra(CommonConstants.bundleKey, data);
            intent.putExtra(CommonConstants.classNameKey, WebActivity.class);

            topActivity.startActivity(intent);
        }
    }

    public static void hateOrCancelHateCommentUniversal(String bizType, String bizId, boolean isAdd, ResultCallback<Boolean> callback) {
        // isAdd picks the mark URL or the cancel URL; both send the same bizType and bizId as
        // JSON.
        String url = isAdd ? ServerUrlConfig.getInstanse().hateCommentUniversalUrl() :  ServerUrlConfig.getInstanse().cancelHateCommentUniversalUrl();
        Map<String, String> map = new HashMap<>();
        map.put("bizType", bizType);
        map.put("bizId", bizId);

        basePostRequestParmasToJson(url, map, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                long ret = jsonObject.optLong("ret", -1);
                if (ret == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public static void innerPushCallback(String urlString, Map<String, String> params, ResultCallback<Boolean> uiCallback) {
        basePostRequestParmasToJsonNew(urlString, params, uiCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String content) throws Exception {
                Boolean result = true;
                if (!TextUtils.isEmpty(content)) {
                    JSONObject json = new JSONObject(content);
                    if (json.has("data")) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            result = data.optBoolean("push", true);
                        } else {
                            result = false;
                        }
                    }
                }
                return result;
            }
        });
    }

    /**
     * True whenever Gson yields a non-null BaseModel, whatever ret says; an empty string parses to
     * null and gives false, and malformed JSON also gives false.
     */
    @NonNull
    protected static Boolean isSuccess(String content) {
        Boolean result = false;
        try {
            BaseModel model = sGson.fromJson(content, BaseModel.class);
            result = model != null;
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void likeOrCancelLikeCommentUniversal(String bizType, String bizId, boolean isLike, ResultCallback<Boolean> uiCallback) {
        // isLike picks the like or unlike URL; true only for ret 0.
        String urlString = isLike ? ServerUrlConfig.getInstanse().likeCommentUniversalUrl() : ServerUrlConfig.getInstanse().unlikeCommentUniversalUrl();
        Map<String, String> params = new HashMap<>();
        params.put("bizType", bizType);
        params.put("bizId", bizId);
        basePostRequestParmasToJson(urlString, params, uiCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String content) throws Exception {
                JSONObject json = new JSONObject(content);
                if (json.optLong("ret", -1) == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public static void logout() {
        Map<String, String> params = new HashMap<>();
        params.put("ts", System.currentTimeMillis() + "");
        // Fire-and-forget: with no callback, doAsync closes the response without reading it.
        baseGetRequest(ServerUrlConfig.getInstanse().logout(), params, null, null);
    }

    public static void modifyImei(Map<String, String> params) {
        // Form POST with no callback, so the reply is discarded.
        basePostRequest(ServerUrlConfig.getInstanse().getModifyImeiUrl(), params, null, null);
    }

    public static void multiFollow(Map<String, String> params, ResultCallback<String> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().getMultiFollowUrl(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optInt("ret") == 0) {
                    // Returns the data text for ret 0; doAsync handles other ret values first.
                    return jsonObject.optString("data");
                }
                return null;
            }
        }, null);
    }

    public static void noticeServerAfterVersionUpdate(Map<String, String> params) {
        // No callback and no parser; the reply is ignored.
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().getNoticeAfterVersionUpdateUrl(), params, null, null);
    }

    /**
     * Turns a transport failure into one error delivery. The failure text is parsed as JSON when
     * possible so a server ret and msg can replace the raw code, and requestErrorDoSomething gets
     * a chance to handle it first.
     */
    public static <T> void onFailureHandle(int code, String content, String from, Map<String, String> params,
                                           ResultCallback<T> callback,
                                           ResponseParser<T> parser, boolean useRetCodeAsHttpCode) {

        if (TextUtils.isEmpty(content)) {
            // Empty failure text gives the original code with the default message.
            delivery.requestWithCallback(code, AppConfig2.getDefaultErrorMessage(), callback);
            return;
        }

        JSONObject json;
        int httpCode = code;
        try {
            json = new JSONObject(content);
            // Valid JSON with neither ret nor alert is delivered as raw text with the original
            // code.
            if (!json.has("ret") && !json.has("alert")) {
                delivery.requestWithCallback(code, content, callback);
                return;
            }

            if (json.has("ret")) {
                int error = json.optInt("ret", AppConfig2.defaultErrorCode);
                // Example: {"ret":3,"msg":"x"} with transport code 500 ends as error 3 with
                // message "x", unless the hook below consumes it.
                httpCode = error;
            }
        } catch (JSONException e) {
            Context context = BaseApplication.getMyApplicationContext();
            // Text that is not JSON while airplane mode is on is reported with the airplane-mode
            // string resource.
            if (context != null && DeviceUtil.isAirplaneModeOn(context)) {
                try {
                    Resources resources = context.getResources();
                    String message = resources.getString(R.string.host_air_mode_on_message);
                    delivery.requestWithCallback(code, message, callback);
                    return;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // Other non-JSON text is shown raw only in debug builds.
            delivery.requestWithCallback(code, SchemeConfig.debugMode ? content : AppConfig2.getDefaultErrorMessage(), callback);
            return;
        }

        try {
            // True means the hook, such as the verify-code dialog, took over, so no error is
            // delivered.
            if (requestErrorDoSomething(json, from, params, callback, parser, useRetCodeAsHttpCode, null)) {
                return;
            }

            delivery.requestWithCallback(httpCode, json.optString("msg", AppConfig2.getDefaultErrorMessage()), callback);
        } catch (Exception e) {
            // If the hook throws, for example the ApiException for ret 998, the same error is
            // still delivered.
            delivery.requestWithCallback(httpCode, json.optString("msg", AppConfig2.getDefaultErrorMessage()), callback);
            e.printStackTrace();
        }
    }


    @Nullable
    public static <T> T parseContent(Class<T> clazz, String content) {
        // Maps the whole content onto clazz; empty content or a Gson failure gives null.
        if (TextUtils.isEmpty(content)) return null;
        try {
            T t = sGson.fromJson(content, clazz);
            return t;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static <T> T parseData(Class<T> clazz, String content) {
        if (TextUtils.isEmpty(content)) return null;
        try {
            JSONObject json = new JSONObject(content);
            // Either ret 0 or code 0 is enough, and data must be present. Example:
            // {"ret":1,"code":0,"data":{}} parses because code is 0; {"ret":0} without data gives
            // null.
            if (json.optInt("ret", -1) == 0 || json.optInt("code", -1) == 0) {
                String data;
                if (json.has("data")) {
                    data = json.optString("data");
                    T t = sGson.fromJson(data, clazz);
                    return t;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void postBeautifyData(String jsonStr, ResultCallback<String> uiCallback) {
        basePostRequestJsonStr(ServerUrlConfig.getInstanse().getPostLiveBeautifyUrl(), jsonStr, uiCallback, new CommonRequestM.ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                return response;
            }
        });
    }

    /**
     * No callback, so the outcome is not reported.
     */
    private static void postCDNOrOnlineAdOrError(int type, String content) {
        postCDNOrOnlineAdOrError(type, content, null);
    }

    /**
     * Blocking form POST of params; a header build failure returns defaultErrorCode with no model.
     * With a null clazz the model is always null.
     */
    @NonNull
    public static <T> SyncRequestResult<T> postDataSync(String url, Map<String, String> params, @Nullable Class<T> clazz) {
        T t = null;
        int error;
        String msg;
        Request request;
        try {
            Request.Builder builder = RequestFactory.buildPost(url, params);
            builder = getInstanse().addHeader(builder,params,url,null);
            request = builder.build();
        } catch (ApiException e) {
            error = AppConfig2.defaultErrorCode;
            msg = AppConfig2.getDefaultErrorMessage();
            SyncRequestResult<T> result = new SyncRequestResult<T>(error, msg, t);
            return result;
        }
        SyncRequestResult<String> resultStr = doSyncNoCallback(request, url, params, null);
        error = resultStr.getRet();
        msg = resultStr.getMsg();
        if (clazz != null) {
            t = CommonRequestM.parseData(clazz, resultStr.getModel());
        }
        SyncRequestResult<T> result = new SyncRequestResult<T>(error, msg, t);
        return result;
    }

    /**
     * Blocking JSON POST. If serialising fails the body becomes an empty string. The JSON text is
     * also passed to doSyncNoCallback as the request tag, which reaches requestErrorDoSomething as
     * the path.
     */
    @NonNull
    public static <T> SyncRequestResult<T> postDataToJsonSync(String url, Map<String, ?> params, @Nullable Class<T> clazz) {
        int error;
        String msg;
        T t = null;
        String tempStr;
        Request request;
        try {
            tempStr = sGson.toJson(params);
        } catch (Exception e) {
            e.printStackTrace();
            tempStr = "";
        }
        try {
            Request.Builder builder = RequestFactory.buildPostString(url, tempStr, "application/json");
            builder = getInstanse().addHeader(builder,null,url,null);
            request = builder.build();
        } catch (ApiException e) {
            error = AppConfig2.defaultErrorCode;
            msg = AppConfig2.getDefaultErrorMessage();
            SyncRequestResult<T> result = new SyncRequestResult<T>(error, msg, t);
            return result;
        }
        SyncRequestResult<String> resultStr = doSyncNoCallback(request, url, null, tempStr);
        error = resultStr.getRet();
        msg = resultStr.getMsg();
        if (clazz != null) {
            t = CommonRequestM.parseData(clazz, resultStr.getModel());
        }
        SyncRequestResult<T> result = new SyncRequestResult<T>(error, msg, t);
        return result;
    }

    public static void postPrivacyAgreed(Map<String, String> params, ResultCallback<Boolean> uiCallback) {
        basePostRequest(ServerUrlConfig.getInstanse().postAgreePrivacyUrl(), params, uiCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) return false;
                JSONObject jsonObject = new JSONObject(response);
                // getString throws when ret is missing, which doAsync reports as an error. An int
                // 0 reads as "0", so true needs ret 0.
                String ret = jsonObject.getString("ret");
                return "0".equals(ret);
            }
        });
    }

    public static void postPushCallBackMessage(Map<String, String> params, ResultCallback<Object> uiCallback) {
        // With no parser, doAsync only reports non-zero ret values and failures; a successful
        // reply produces no callback at all.
        basePostRequest(ServerUrlConfig.getInstanse().getPushCallBackUrl(), params, uiCallback, null);
    }

    public static void postReportAiGiftsStatus(Map<String, Object> paramsMap, ResultCallback<Boolean> uiCallback) {
        String jsonStr = JsonUtils.toJsonString(paramsMap);
        // The map is serialised to JSON and sent as the body; true only for ret 0.
        basePostRequestWithStr(ServerUrlConfig.getInstanse().getPostReportAiGiftUrl(), jsonStr, uiCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                JSONObject json = new JSONObject(response);
                int ret = json.optInt("ret", -1);
                if (ret == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    public static void postReportLiveInnerPushToRemote(Map<String, Object> paramsMap, ResultCallback<Boolean> uiCallback) {
        // Posted as JSON built off-thread; true only for ret 0.
        basePostRequestParmasToJsonNew(ServerUrlConfig.getInstanse().getPostLivePushCollectUrl(), paramsMap, uiCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                JSONObject requestData = new JSONObject(response);
                int ret = requestData.optInt("ret", -1);
                if (ret == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    public static void postReportScreenOnToRemote(Map<String, Object> paramsMap, ResultCallback<Boolean> uiCallback) {
        // Same as postReportLiveInnerPushToRemote, against the screen-on URL.
        basePostRequestParmasToJsonNew(ServerUrlConfig.getInstanse().getPostScreenOnUrl(), paramsMap, uiCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                JSONObject requestData = new JSONObject(response);
                int ret = requestData.optInt("ret", -1);
                if (ret == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Blocking on the calling thread; empty input returns null at once. Compression IO errors
     * propagate to the caller, while a send or read failure returns null.
     */
    public static String postRequestWithGzipedStrSync(String url, String inputStrTobeGzip) throws Exception {
        if (TextUtils.isEmpty(inputStrTobeGzip)) return null;
        byte[] bytesToGzip = inputStrTobeGzip.getBytes(StandardCharsets.UTF_8);

        ByteArrayOutputStream byteArrayOutputStream = null;
        Request request;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            OutputStream outputStream = new GZIPOutputStream(byteArrayOutputStream);
            outputStream.write(bytesToGzip);
            // The gzip trailer is written when the stream closes, so the bytes are taken only
            // afterwards.
            outputStream.close();

            byte[] bytesGzipped = byteArrayOutputStream.toByteArray();
            Request.Builder builder = RequestFactory.buildPostBytes(url, bytesGzipped, "application/json");

            builder = getInstanse().addHeader(builder, null, url);
            builder.header("Content-Encoding", "gzip");
            builder.header("Transfer-Encoding", "chunked");
            request = builder.build();
        } catch (ApiException e) {
            throw e;
        } finally {
            // The buffer is closed on every exit path, including when an exception is thrown.
            try {
                if (null != byteArrayOutputStream) byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Response response = null;

        try {
            response = AppConfig2.getHttpClient().execute(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response != null) {
            ResponseReader httpResponseReader = new ResponseReader(response);
            String body;
            try {
                body = httpResponseReader.readBody();
                return body;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void postWeiXinMessage(Map<String, String> params, ResultCallback<String> uiCallback, String jsonHeader) {
        // jsonHeader fills the data slot: a non-empty value sends it as a JSON body, and params
        // then go only to addHeader; an empty value keeps a form POST of params.
        basePostRequest(ServerUrlConfig.getInstanse().getSendMesssageToWeixinUrl(), params, uiCallback,
                new ResponseParser<String>() {
                    @Override
                    public String success(String response) throws Exception {
                        return response;
                    }
                }, jsonHeader);
    }

    public static void queryVoice(ResultCallback<VoiceInfoVo> uiCallback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getVoiceQueryUrl(), new HashMap<>(), uiCallback,
                new ResponseParser<VoiceInfoVo>() {
                    @Override
                    public VoiceInfoVo success(String response) throws Exception {
                        // Returns VoiceInfoVo from data only for ret 0 with non-empty data.
                        if (!TextUtils.isEmpty(response)) {

                            JSONObject requestData = new JSONObject(response);
                            int ret = requestData.optInt("ret", -1);
                            if (ret == 0) {
                                String data = requestData.optString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    return new Gson().fromJson(data, VoiceInfoVo.class);
                                }
                            }
                        }
                        return null;
                    }
                });
    }

    private static void realUpdateAvatar(long uploadId, String nonce, ResultCallback<BaseResponseData<Boolean>> uiCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("uploadId", "" + uploadId);
        params.put("nonce", nonce);
        // The signature is computed over uploadId and nonce and then added, so it does not sign
        // itself. The encryption flag is true unless configVersion is 1.
        String finalParam = LoginEncryptUtil.getInstance().buildEncryptedQuery(BaseApplication.getMyApplicationContext(), ConfigDefaults.configVersion != 1, params);
        params.put("signature", finalParam);
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().getUpdateAvatarUrl(), params, uiCallback, new ResponseParser<BaseResponseData<Boolean>>() {
            @Override
            public BaseResponseData<Boolean> success(String content) throws Exception {
                return JsonUtils.parseJsonType(content, new TypeToken<BaseResponseData<Boolean>>() {
                }.getType());
            }
        });
    }

    private static void realUpdateGender(@NotNull String gender, @NotNull String nonce, ResultCallback<Boolean> uiCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("gender", gender);
        params.put("nonce", nonce);
        // Same signing as realUpdateAvatar, over gender and nonce.
        String finalParam = LoginEncryptUtil.getInstance().buildEncryptedQuery(BaseApplication.getMyApplicationContext(), ConfigDefaults.configVersion != 1, params);
        params.put("signature", finalParam);
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().getUpdateGenderUrl(), params, uiCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String content) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int ret = jsonObject.optInt("ret", -1);
                    // A parse failure counts as false instead of raising an error.
                    return ret == 0;
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    public static void receiveShareReward(HashMap<String, String> params, ResultCallback<BaseResponseData<String>> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getShareRewardReceiveUrl(), params, callback, new ResponseParser<BaseResponseData<String>>() {
            @Override
            public BaseResponseData<String> success(String response) throws Exception {
                // Parses the reply with the raw BaseResponseData class, so the String type
                // argument is not checked.
                return JsonUtils.parseJson(response, BaseResponseData.class);
            }
        });
    }

    /**
     * Reacts to server codes and alerts in a reply. It returns true only when a verify-code dialog
     * took over the request; then the caller must not deliver anything. It can throw ApiException
     * for ret 998. It does nothing without a live top activity, so replies arriving in the
     * background get no dialogs.
     */
    public static <T> boolean requestErrorDoSomething(JSONObject json, String from, Map<String, String> params, ResultCallback<T> callback, ResponseParser<T> parser, boolean hasForward, String path) throws Exception {
        RequestError requestError = null;

        if (json == null) return false;
        Activity currentActivity = BaseApplication.getTopActivity();

        if (currentActivity == null || currentActivity.isFinishing() || !DensityUtils.isActivityAlive(currentActivity)) {
            return false;
        }

        if (json.has("ret")) {
            int ret = json.optInt("ret");
            // 300 without alert asks MainActivity's update manager to check for an update; 300
            // with alert offers a download dialog built from the alert.
            if (300 == ret) {
                if (!json.has("alert")) {
                    if (currentActivity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) currentActivity;
                        mainActivity.getUpdateManager().checkUpdate(null, false);
                    }
                    return false;
                }

                try {
                    requestError = sGson.fromJson(json.optString("alert"), RequestError.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // Offer to download the new package named by the alert
                final RequestError finalRequestError = requestError;
                currentActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // An alert that failed to parse shows no dialog.
                        if (finalRequestError == null) return;
                        ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder<>(currentActivity);
                        if (!TextUtils.isEmpty(finalRequestError.getTitle()))
                            dialogBuilder.setTitle(finalRequestError.getTitle());
                        if (!TextUtils.isEmpty(finalRequestError.getDescription()))
                            dialogBuilder.setMessage(finalRequestError.getDescription());
                        int showBtnCount = 0;
                        if (!TextUtils.isEmpty(finalRequestError.getConfirmButtonText())) {
                            // The current time is added to the apk name so each download gets its
                            // own file name.
                            String apkName = currentActivity.getResources().getString(R.string.host_apk_name_prefix)
                                    + System.currentTimeMillis();
                            dialogBuilder.setOkButton(finalRequestError.getConfirmButtonText(), new ConfirmDialogBuilder.DialogButtonListener() {

                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(currentActivity, UpdateService.class);
                                    intent.putExtra("apk_name", apkName);
                                    intent.putExtra("download_url", finalRequestError.getUrl());
                                    // startForegroundService needs API 26 or later.
                                    currentActivity.startForegroundService(intent);
                                }
                            });
                            showBtnCount++;
                        }
                        if (finalRequestError.isHasCancelButton() && !TextUtils.isEmpty(finalRequestError.getCancelButtonText())) {
                            showBtnCount++;
                            dialogBuilder.setCancelButton(finalRequestError.getCancelButtonText(), null);
                        }
                        // Two buttons show the confirm style; one or none show the warning style.
                        if (showBtnCount == 2) {
                            dialogBuilder.showConfirm();
                        } else {
                            dialogBuilder.showWarning();
                        }
                    }
                });
                return false;
            } else if (50 == ret) {
                // 50 sends the user through the login check, naming the request source.
                LogoutHandler.INSTANCE.checkLoginAndRedirect(from);
                return false;
            } else if (211 == ret || 212 == ret) {
                if (currentActivity instanceof FragmentActivity) {
                    // 211 and 212 hand the reply and the request details to
                    // VerifyCodeDialogFragment. True is returned even when the activity is not a
                    // FragmentActivity and no dialog appears.
                    VerifyCodeDialogFragment.showForResponse((FragmentActivity) currentActivity, json, from, params, callback, parser, hasForward, path);
                }

                return true;
            } else if (998 == ret) {
                String albumId = "";
                if (params != null) {
                    albumId = params.get("albumId");
                    // The album alert shows only when albumId is present and the cache has no true
                    // flag for it.
                    if (!TextUtils.isEmpty(albumId) && !CacheStore.getInstance().getBoolean(albumId))
                        DialogAlertHelper.showAlert(currentActivity, albumId, json, 998);
                }
                String msg = json.optString("msg");

                // Trace: in doAsync this exception is rethrown from the inner catch because the
                // reply was JSON, and then reported through the outer catch as defaultErrorCode.
                throw new ApiException(ret, msg);
            }
        }

        // Any other ret, or none, falls through to the generic alert handling.
        if (json.has("alert")) {
            try {
                requestError = sGson.fromJson(json.optString("alert"), RequestError.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestError == null) return false;

        // Toast alerts are left to the caller.
        if ("toast".equalsIgnoreCase(requestError.getType())) {
            return false;
        }

        // "alter" matches in any case, while "confirm" must be lower case.
        if ("alter".equalsIgnoreCase(requestError.getType())
                || "confirm".equals(requestError.getType())) {
            final RequestError alertError = requestError;

            currentActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder<>(currentActivity);
                    if (!TextUtils.isEmpty(alertError.getTitle()))
                        dialogBuilder.setTitle(alertError.getTitle());
                    if (!TextUtils.isEmpty(alertError.getDescription()))
                        dialogBuilder.setMessage(alertError.getDescription());
                    int showBtnCount = 0;
                    if (!TextUtils.isEmpty(alertError.getConfirmButtonText())) {
                        dialogBuilder.setOkButton(alertError.getConfirmButtonText(), new ConfirmDialogBuilder.DialogButtonListener() {

                            @Override
                            public void onClick() {
                                // The OK button navigates to the alert's URL.
                                CommonRequestM.gotoUrl(alertError.getUrl());
                            }
                        });
                        showBtnCount++;
                    }
                    if (alertError.isHasCancelButton() && !TextUtils.isEmpty(alertError.getCancelButtonText())) {
                        showBtnCount++;
                        dialogBuilder.setCancelButton(alertError.getCancelButtonText(), null);
                    }
                    if (showBtnCount == 2) {
                        dialogBuilder.showConfirm();
                    } else {
                        dialogBuilder.showWarning();
                    }
                }
            });
        } else if ("page".equalsIgnoreCase(requestError.getType())) {
            // Page alerts navigate at once, without a dialog.
            gotoByUrl(requestError.getUrl());
        }
        return false;
    }

    public static void requestFriendTabCheck(ResultCallback<FriendTabCheckResp> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getFriendTabCheckUrl(), new HashMap<String, String>(), callback, new ResponseParser<FriendTabCheckResp>() {
            @Override
            public FriendTabCheckResp success(String content) throws Exception {
                if (SchemeConfig.debugMode)
                    Logger.d("qmc_test21", "requestFriendTabCheck content " + content);
                FriendTabCheckResp result = null;
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String dataJson = jsonObject.optString("data");
                    // Parses data; a failure is logged and gives null.
                    result = sGson.fromJson(dataJson, FriendTabCheckResp.class);
                } catch (Exception e) {
                    Logger.e("LiveHomeRequest", "requestFriendTabCheck parse error: " + e.getMessage());
                }
                return result;
            }
        });
    }

    public static void saveAppOpenTime(Map<String, String> params, ResultCallback<String> uiCallback) {
        // Signing and sending run on a background executor; any exception becomes onError -1
        // carrying the exception text.
        BackgroundExecutor.execute(() -> {
            try {
                // The caller's map is signed in place before being serialised as the JSON body.
                EncryptProxy.signParams(params);
                basePostRequestWithStr(ServerUrlConfig.getInstanse().saveAppOpenTime(), sGson.toJson(params), uiCallback, new ResponseParser<String>() {
                    @Override
                    public String success(String content) throws Exception {
                        return content;
                    }
                });
            } catch (Exception e) {
                if (uiCallback != null) uiCallback.onError(-1, String.valueOf(e));
            }
        });
    }

    /**
     * 搜索表情
     *
     * @param key    关键字
     * @param page   页数
     */
    public static void searchEmotion(String key, int page, ResultCallback<EmotionM> resultCallback) {
        // 生成签名验证
        Map<String, String> params = new HashMap<>();
        params.put("q", key);
        params.put("p", "" + page);
        params.put("fs", "medium");
        // q, p and fs are signed for this URL before the GET.
        params = EmotionManage.signRequestParams(ServerUrlConfig.getInstanse().getSearchEmotionUrl(), params);
        baseGetRequest(ServerUrlConfig.getInstanse().getSearchEmotionUrl(), params, resultCallback,
                new ResponseParser<EmotionM>() {
                    @Override
                    public EmotionM success(String response) throws Exception {
                        try {
                            EmotionM emotionModel = new EmotionM(response);
                            return emotionModel;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * 发送新用户激活事件
     */
    public static void sendNewUserActiveEvent(ResultCallback<Boolean> resultCallback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getNewUserActivateApp(), null, resultCallback,
                new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) throws Exception {
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt("ret") defaults to 0, so a non-empty reply without ret counts
                            // as true.
                            return jsonObject.optInt("ret") == 0;
                        }
                        return false;
                    }
                });
    }

    /**
     * app设置配置
     *
     * @param params   设置的参数
     */
    public static void setAppSwitchSettings(Map<String, String> params,
                                            ResultCallback<BaseModel> resultCallback) {
        basePostRequest(ServerUrlConfig.getInstanse().setAppSwitchSettings(), params, resultCallback,
                new ResponseParser<BaseModel>() {
                    @Override
                    public BaseModel success(String response) throws Exception {
                        if (TextUtils.isEmpty(response)) {
                            return null;
                        }
                        // An empty reply gives null; otherwise the whole reply becomes BaseModel.
                        BaseModel baseModel = sGson.fromJson(response, BaseModel.class);
                        return baseModel;
                    }
                });
    }

    /**
     * 通用app开关设置
     *
     * @param businessType 业务类型
     * @param toId         大于0时才上传
     * @param value        开关的值
     * @param resultCallback
     */
    public static void setCommonAppSwitchSettings(int businessType, long toId, Object value,
                                                  ResultCallback<BaseModel> resultCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("businessType", String.valueOf(businessType));
        // String.valueOf turns a null value into the text "null".
        params.put("value", String.valueOf(value));
        // toId is sent only when positive.
        if (toId > 0) {
            params.put("toId", String.valueOf(toId));
        }
        basePostRequest(ServerUrlConfig.getInstanse().setCommonAppSwitchSettings(), params,
                resultCallback, new ResponseParser<BaseModel>() {
                    @Override
                    public BaseModel success(String response) throws Exception {
                        if (TextUtils.isEmpty(response)) {
                            return null;
                        }

                        BaseModel baseModel = sGson.fromJson(response, BaseModel.class);
                        return baseModel;
                    }
                });
    }


    /**
     * 带nonce和签名提交设置数据
     */
    public static void setMobileSettings(final Map<String,String> params, final ResultCallback<String> resultCallback) {
        getSettingNonce(new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                // An empty nonce stops here with error -1.
                if (TextUtils.isEmpty(nonce)){
                    if (null != resultCallback) {
                        resultCallback.onError(-1, "nonce 为空");
                    }
                    return;
                }
                // With a null params map nothing is sent and no callback follows.
                if(null != params){
                    params.put("nonce", nonce);
                    // The nonce is added before signing so the signature covers it; the signature
                    // itself is added afterwards.
                    String encrypt_params = LoginEncryptUtil.getInstance().buildEncryptedQuery(BaseApplication.getMyApplicationContext(),1 == ConfigDefaults.configVersion ? false: true, params);
                    params.put("signature", encrypt_params);
                    final String url = ServerUrlConfig.getInstanse().setMobileSettings();
                    CommonRequestM.basePostRequestParmasToJson(url, params, resultCallback, str->{
                        return  str;
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                if (null != resultCallback) {
                    resultCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * 分享app
     *
     */
    public static void shareApp(Map<String, String> params,
                                final ResultCallback<ShareContentModel> resultCallback) {
        baseGetRequest(ServerUrlConfig.getInstanse().shareApp(), params, resultCallback,
                new ResponseParser<ShareContentModel>() {
                    @Override
                    public ShareContentModel success(String response) throws Exception {
                        // The whole reply becomes the model; an empty reply makes Gson return
                        // null.
                        ShareContentModel shareContentModel = sGson.fromJson(response,
                                ShareContentModel.class);
                        return shareContentModel;
                    }
                });
    }

    /**
     * 分享免费听
     *
     * @param params   需要添加的参数
     */
    public static void shareContentFreeListen(Map<String, String> params,
                                              ResultCallback<ShareContentModel> resultCallback) {
        baseGetRequest(ServerUrlConfig.getInstanse().shareContentUrl(), params, resultCallback,
                new ResponseParser<ShareContentModel>() {
                    @Override
                    public ShareContentModel success(String response) throws Exception {
                        // Same whole-body mapping, for the free-listen share.
                        ShareContentModel shareItemModel = sGson.fromJson(response,
                                ShareContentModel.class);
                        return shareItemModel;
                    }
                });
    }

    /**
     * 打赏后分享课程
     *
     * @param courseId   课程id
     * @param sharePage  分享页面
     */
    public static void shareContentRewardWeikeCourse(long courseId, int sharePage,
                                                     ResultCallback<ShareContentModel> resultCallback) {
        // The course id and share page are part of the URL, so no params are sent.
        baseGetRequest(ServerUrlConfig.getInstanse().getRewardShareWeikeContentUrl(courseId,
                sharePage), null, resultCallback, new CommonRequestM.ResponseParser<ShareContentModel>() {
            @Override
            public ShareContentModel success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                JSONObject jsb = new JSONObject(response);
                // optInt("ret") defaults to 0. For ret 0 the five fields are copied from the top
                // level of the reply.
                int ret = jsb.optInt("ret");
                if (ret == 0) {
                    ShareContentModel shareContentModel = new ShareContentModel();
                    shareContentModel.title = jsb.optString("title");
                    shareContentModel.picUrl = jsb.optString("picUrl");
                    shareContentModel.weixinPic = jsb.optString("weixinPic");
                    shareContentModel.content = jsb.optString("content");
                    shareContentModel.url = jsb.optString("url");
                    return shareContentModel;
                }
                return null;
            }
        });
    }

    /**
     * 分享三方课程
     *
     */
    public static void shareContentWeikeCourse(Map<String, String> params,
                                               ResultCallback<ShareContentModel> resultCallback) {
        baseGetRequest(ServerUrlConfig.getInstanse().shareThirdPartyContentUrl(), params,
                resultCallback, new ResponseParser<ShareContentModel>() {
                    @Override
                    public ShareContentModel success(String response) throws Exception {
                        // Same whole-body mapping, for third-party courses.
                        ShareContentModel shareItemModel =
                                sGson.fromJson(response, ShareContentModel.class);
                        return shareItemModel;
                    }
                });
    }

    /**
     * 分享优惠劵分享
     *
     */
    public static void shareCoupon(Map<String, String> params, String couponType,
                                   ResultCallback<ShareContentModel> resultCallback) {
        String url = "";
        // "album" picks the album coupon URL; any other value, including null, picks the activity
        // URL.
        if (TextUtils.equals("album", couponType)) {
            url = ServerUrlConfig.getInstanse().shareCouponForAlbum();
        } else {
            url = ServerUrlConfig.getInstanse().shareCouponForActivity();
        }
        baseGetRequest(url, params, resultCallback, new ResponseParser<ShareContentModel>() {
            @Override
            public ShareContentModel success(String response) throws Exception {
                ShareContentModel shareContent = sGson.fromJson(response, ShareContentModel.class);
                return shareContent;
            }
        });
    }

    /**
     * 分享红包
     *
     */
    public static void shareRedEnvelop(Map<String, String> params,
                                       final ResultCallback<ShareContentModel> resultCallback) {
        baseGetRequest(ServerUrlConfig.getInstanse().shareRedEnvelop(), params, resultCallback,
                new ResponseParser<ShareContentModel>() {
                    @Override
                    public ShareContentModel success(String response) throws Exception {
                        // Same whole-body mapping, for red envelopes.
                        ShareContentModel shareRedEnvelopModel = sGson.fromJson(response,
                                ShareContentModel.class);
                        return shareRedEnvelopModel;
                    }
                });
    }

    /**
     * 星芽素材存储
     *
     */
    public static void starByteMaterial(Map<String, String> params,
                                        ResultCallback<String> resultCallback) {
        basePostRequest(ServerUrlConfig.getInstanse().getStarBytesMaterialUrl(), params,
                resultCallback, new ResponseParser<String>() {
                    @Override
                    public String success(String response) throws Exception {
                        return response;
                    }
                });
    }

    /**
     * 新增分享接口
     *
     */
    public static void startShareNew(Map<String, String> params,
                                     ResultCallback<Boolean> resultCallback) {
        basePostRequest(ServerUrlConfig.getInstanse().startShareNew(), params, resultCallback,
                new ResponseParser<Boolean>() {
                    @Override
                    public Boolean success(String response) throws Exception {
                        Logger.i("startShare", response);
                        // Any reply that reaches the parser counts as success; doAsync reports
                        // non-zero ret values before this point.
                        return true;
                    }
                });
    }

    /**
     * 发送统计（使用友盟统计）
     *
     * @param errorMessage   错误信息
     */
    public static void statToUmeng(String errorMessage) {
        // Reports only when there is a message and mContext is set.
        if (!TextUtils.isEmpty(errorMessage) && null != mContext) {
            MobclickAgent.reportError(mContext, errorMessage);
        }
    }

    /**
     * 某些场景下触发推送
     *
     */
    public static void triggerPushForSomeScene(Map<String, String> params,
                                               ResultCallback<String> resultCallback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getTriggerPushUrl(), params, resultCallback,
                new ResponseParser<String>() {
                    @Override
                    public String success(String response) throws Exception {
                        // The raw reply is returned.
                        return response;
                    }
                });
    }


    public static void updateAlbumPhotos(List<PhotoCreateForm> photoCreateForms, ResultCallback<List<AlbumPhotoData>> resultCallback){

        String url = ServerUrlConfig.getInstanse().getAlbumPhotosUpdateUrl();
        // The list is serialised as a JSON array and sent as the body; params are null.
        String data = new Gson().toJson(photoCreateForms);
        basePostRequest(url, null, resultCallback, response -> {
            List<AlbumPhotoData> albumPhotoDatas = null;
            if (!TextUtils.isEmpty(response)) {
                JSONObject jb = new JSONObject(response);
                if (jb.optInt("ret", -1) == 0) {
                    String dataJson = jb.optString("data");
                    // AlbumPhotoListType supplies the generic list type that Gson needs.
                    albumPhotoDatas = new Gson().fromJson(dataJson, new AlbumPhotoListType().getType());
                }
            }
            return albumPhotoDatas;
        }, data);
    }

    public static void updateAppConfig(Map<String, String> params,
                                       ResultCallback<String> resultCallback) {
        baseGetRequest(ServerUrlConfig.getInstanse().updateAppConfig(), params, resultCallback,
                new ResponseParser<String>() {
                    @Override
                    public String success(String response) throws Exception {
                        // The raw reply is returned.
                        return response;
                    }
                });
    }

    /**
     * 更新头像
     *
     */
    public static void updateAvatar(final long uid, ResultCallback<BaseResponseData<Boolean>> resultCallback) {
        // Fetches a nonce first; an empty nonce gives -1. resultCallback is dereferenced without a
        // null check.
        doGetNonce(new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (!TextUtils.isEmpty(nonce)) {
                    CommonRequestM.updateAvatar2(uid, nonce, resultCallback); // 调用真正的上传头像函数
                } else {
                    resultCallback.onError(-1, "更新失败，请稍后重试");
                }
            }

            @Override
            public void onError(int code, String message) {
                resultCallback.onError(code, message);
            }
        });
    }

    /**
     * 更新首次用户信息
     *
     */
    public static void updateFirstUserInfo(ResultCallback<Boolean> resultCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("source", "mainApp");
        // The empty data string keeps this a form POST, and 150 goes in the request-type slot.
        basePostRequest(ServerUrlConfig.getInstanse().getFirstUserUpdateInfoUrl(), params, resultCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    if (responseJson.has("data")) {
                        JSONObject dataObject = responseJson.optJSONObject("data");
                        if (dataObject != null && dataObject.has("success")) {
                            return dataObject.optBoolean("success");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }, "", 150);
    }

    /**
     * 上传位置信息
     *
     * @param params
     * @param resultCallback
     */
    public static void updateLocation(Map<String, String> params,
                                      ResultCallback<String> resultCallback) {
        // Posted as JSON; the raw reply is returned.
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().updateLocation(), params, resultCallback, str -> str);
    }

    /**
     * 上传生日
     *
     * @param params
     * @param resultCallback
     */
    public static void updatePersonalBirth(Map<String, String> params,
                                           ResultCallback<String> resultCallback) {
        // Posted as JSON; the raw reply is returned.
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().updatePersonalBirth(), params, resultCallback, str -> {
            return str;
        });
    }

    /**
     * 上传简介
     *
     * @param params
     * @param resultCallback
     */
    public static void updatePersonalBrief(Map<String, String> params,
                                           ResultCallback<String> resultCallback) {
        // Posted as JSON; the raw reply is returned.
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().updatePersonalBrief(), params, resultCallback, str -> str);
    }

    /**
     * 更新用户资料
     *
     * @param params 请求参数
     */
    public static void updateProfile(String params, ResultCallback<String> resultCallback) {
        // params is already a body string and is posted as JSON.
        basePostRequestWithStr(ServerUrlConfig.getInstanse().updateProfile(), params, resultCallback, str -> str);
    }

    /**
     * 上传错误信息到cdn
     * @param content
     */
    public static void uploadErrorInfo(String content, ResultCallback<Boolean> resultCallback){
        // Sends through the XDCS service to the CDN collection URL.
        uploadErrorInfo(ServerUrlConfig.getInstanse().getPostCDN(), content, resultCallback);
    }

    /**
     * 上传文件
     *
     * @param publicId       公用ID
     * @param params         上传的参数
     * @param uploadCallback 上传的回调
     * @return 服务器返回的信息
     */
    public static String uploadFile(String publicId, Map<String, File> params,
                                    Map<String, String> body, UploadCallback uploadCallback) {
        // Blocking multipart upload on the calling thread. A non-2xx status reports onError but
        // still returns the body, e.g. 404/100 = 4 ≠ 2, while 201/100 = 2 passes. Failures report
        // 601 and return null.
        String errorString = "数据异常";
        final String url = ServerUrlConfig.getInstanse().getUploadNetAddress()
                + "dtres/" + publicId + "/upload";
        try {
            RequestBody requestBody = RequestFactory.multipartBody("application/octet-stream", params, body);
            // The wrapper gives the upload callback progress as the body is written.
            UploadRequestBody responseBody = new UploadRequestBody(requestBody, uploadCallback);
            Request.Builder builder = new Request.Builder().url(url).post(responseBody);
            Request request = getInstanse().addHeader(builder, null).build();
            Response response = AppConfig2.getHttpClient().execute(request);
            if (response.code() / 100 != 2 && uploadCallback != null) {
                uploadCallback.onError(response.code(), "服务器返回code不是200");
            }
            return new ResponseReader(response).readString();
        } catch (IOException e) {
            if (uploadCallback != null) {
                uploadCallback.onError(601,
                        SchemeConfig.debugMode ? e.getMessage() : errorString);
            }

            //upload error
            doXDCS(publicId, params, "IOException, "+e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            if (uploadCallback != null) {
                uploadCallback.onError(601,
                        SchemeConfig.debugMode ? e.getMessage() : errorString);
            }
            //upload error
            doXDCS(publicId, params, e.getMessage());
        }
        return null;
    }

    /**
     * 上传文件
     *
     */
    public static String uploadFileWithUrl(String url, Map<String, File> params,
                                           Map<String, String> body, UploadCallback uploadCallback) {
        String errorString = "数据异常";
        try {
            RequestBody requestBody = RequestFactory.multipartBody("application/octet-stream", params, body);
            UploadRequestBody responseBody = new UploadRequestBody(requestBody, uploadCallback);
            Request.Builder builder = new Request.Builder().url(url).post(responseBody);
            Request request = getInstanse().addHeader(builder, null).build();
            Response response = AppConfig2.getHttpClient().execute(request);
            if (response.code() / 100 != 2 && uploadCallback != null) {
                uploadCallback.onError(response.code(), "服务器返回code不是200");
            }
            return new ResponseReader(response).readString();
        } catch (IOException e) {
            if (uploadCallback != null) {
                uploadCallback.onError(601,
                        SchemeConfig.debugMode ? e.getMessage() : errorString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (uploadCallback != null) {
                uploadCallback.onError(601,
                        SchemeConfig.debugMode ? e.getMessage() : errorString);
            }
        }
        return null;
    }

    /**
     * 上传来源用户
     *
     * @param parUid 用来源用户id
     */
    public static void uploadFriend(String parUid, ResultCallback<Boolean> resultCallback) {
        String url = ServerUrlConfig.getInstanse().getUploadFriend();
        Map<String, String> params = new HashMap<>();
        params.put("parUid", parUid);
        basePostRequest(url, params, resultCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsb = new JSONObject(response);
                    // optInt("ret") defaults to 0, so a non-empty reply without ret is true.
                    return jsb.optInt("ret") == 0;
                }
                return false;
            }
        });
    }

    /**
     * 播放结束后上传数据
     *
     * @param params   需要上传的信息
     */
    public static void uploadPlayComplete(Map<String, String> params,
                                          ResultCallback<JSONObject> resultCallback) {
        baseGetRequest(ServerUrlConfig.getInstanse().uplodPlayCompleteUrl(), params, resultCallback,
                new ResponseParser<JSONObject>() {
                    @Override
                    public JSONObject success(String response) throws Exception {
                        // Returns the data object, or null when the reply is empty or has no data
                        // object.
                        if (TextUtils.isEmpty(response)) {
                            return null;
                        }
                        JSONObject result = new JSONObject(response);
                        return result.optJSONObject("data");
                    }
                });
    }

    /**
     * 用户投票
     *
     * @param params
     * @param resultCallback
     */
    public static void userVote(Map<String, Object>  params, ResultCallback<Boolean> resultCallback){
        String url = ServerUrlConfig.getInstanse().getUserVoteUrl();
        // params is serialised to JSON and sent as the body.
        basePostRequest(url, null, resultCallback, (response) -> {
            if(TextUtils.isEmpty(response)){
                return false;
            }
            boolean result = false;
            try {
                JSONObject jb = new JSONObject(response);
                if(jb.has("ret")){
                    result = jb.optInt("ret")==1;
                }
            } catch(Exception e){
                e.printStackTrace();
            }
            return result;
        }, JsonUtils.toJsonString(params));
    }

    /**
     * 支付
     *
     * @param params   参与支付的参数
     */
    public static void xiPay(Map<String, String> params, ResultCallback<JSONObject> resultCallback) {
        basePostRequest(ServerUrlConfig.getInstanse().xiPay(), params, resultCallback,
                new ResponseParser<JSONObject>() {
                    @Override
                    public JSONObject success(String response) throws Exception {
                        // The whole reply is returned as a JSONObject.
                        return new JSONObject(response);
                    }
                });
    }

    /**
     * No extra headers.
     */
    public Request.Builder addHeader(Request.Builder builder, Map<String, String> headers, String url) throws ApiException {
        return addHeader(builder, headers, url, null);
    }

    /**
     * No URI.
     */
    public String getCommonCookie(int clientId) throws ApiException {
        return getCommonCookie(clientId, null);
    }

    /**
     * 6 is TYPE_FROM_H5, which the switch in getCommonCookie handles through its default case, so
     * no type-specific cookie is added.
     */
    public String getCookieForH5(Uri deepLinkUri) throws ApiException {
        return "" + getCommonCookie(6, deepLinkUri);
    }

    /**
     * Builds the droppable device part of the cookie as key=value; pairs. Most keys are skipped
     * when empty, while XIM= and XD= are always written.
     */
    public String getCommonCookies() throws ApiException {

        ConnectivityManager connectivityManager = SystemServiceManager.getConnectivityManager(getApplication());
        TelephonyManager telephonyManager = SystemServiceManager.getTelephonyManager(getApplication());
        // True only when the current network type is Wi-Fi; it picks how the encrypted MAC is
        // built.
        boolean isConnectedOrConnecting = NetworkType.getNetWorkType(getApplication(), connectivityManager) == NetworkType.NetWorkType.NETWORKTYPE_WIFI;

        StringBuilder cookie = new StringBuilder();
        try {
            String device_model = URLEncoder.encode(Build.MODEL, "UTF-8");
            cookie.append("device_model=").append(device_model).append(";");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            String xumWithWifi = DeviceUtil.getEncryptedMacAddressWithWifi(getApplication(), isConnectedOrConnecting);
            if (!TextUtils.isEmpty(xumWithWifi))
                cookie.append("XUM=").append(xumWithWifi).append(";");
        } catch (Exception e) {
            // A failure throws only in debug builds; release builds just omit XUM.
            if (SchemeConfig.debugMode) throw new ApiException(600, "UnsupportedEncodingException");
        }

        cookie.append("XIM=");
        try {
            String imei = DeviceInfo.getImei(mContext);
            if (!TextUtils.isEmpty(imei) && !"undefined".equals(imei)) {
                // The numeric IMEI is written in hex, e.g. "123" becomes "7b". A non-numeric IMEI
                // throws, and XIM stays empty as "XIM=;".
                long imeiLong = Long.valueOf(imei);
                cookie.append(Long.toHexString(imeiLong));
            }
        } catch (Exception e) {
            if (SchemeConfig.debugMode)
                e.printStackTrace();
        }
        cookie.append(";");

        cookie.append("c-oper=");
        int operator = NetworkType.getOperator(telephonyManager);
        try {
            // The name is cached per operator code by getMobileOperatorName.
            String name = getMobileOperatorName(operator);
            if (!TextUtils.isEmpty(name)) {
                cookie.append(name).append(";");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String netMode = NetworkUtils2.formatNetworkTypeName(mContext, connectivityManager);
        if (!TextUtils.isEmpty(netMode)) {
            cookie.append("net-mode=").append(netMode).append(";");
        }

        String location = DeviceUtil.getLocation(mContext);
        if (!TextUtils.isEmpty(location)) {
            cookie.append("res=").append(location).append(";");
        }

        try {
            String aid = getAndroidId(getApplication());
            if (!TextUtils.isEmpty(aid)) {
                cookie.append("AID=").append(aid).append(";");
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }

        String manufacturer = DeviceUtil.getManufacturer();
        if (!TextUtils.isEmpty(manufacturer)) {
            cookie.append("manufacturer=").append(manufacturer).append(";");
        }

        String dInfo = getDInfo(getApplication());
        // Line breaks are removed because a header value cannot contain them.
        dInfo = dInfo.replaceAll("\n", "");
        cookie.append("XD=").append(dInfo).append(";");

        String UMID=getUMID(getApplication());
        if (!TextUtils.isEmpty(UMID)){
            cookie.append("umid=").append(UMID).append(";");
        }

        String advertisingId = DeviceUtil.getAdvertisingId();
        if (!TextUtils.isEmpty(advertisingId)) {
            cookie.append("ao=").append(advertisingId).append(";");
        }

        String newChannelId = DeviceUtil.getDeviceHash(getContext());
        if ((!TextUtils.isEmpty(newChannelId))) {
            cookie.append("newChannelId=").append(newChannelId).append(";");
        }
        // Flag set only on HarmonyOS version 3 or later.
        if (HarmonyOsDetector.isHmosVersionAtLeast3()) {
            cookie.append("hmVOver3=").append("1").append(";");
        }
        return cookie.toString();
    }

    /**
     * A TypeToken subclass that captures List<AlbumPhotoData>, so Gson can rebuild the generic
     * list.
     */
    public static class AlbumPhotoListType extends TypeToken<List<AlbumPhotoData>>{

        public AlbumPhotoListType(){

        }
    }

    /**
     * Builds the cookie part that is never dropped. Example, logged in with config version 1,
     * device "abc" and version 9.2.35:
     * "1&_device=android&abc&9.2.35;1&_token=42&tok;channel=default;impl=pkg;osversion=33;",
     * followed by the A/B group when present.
     */
    public String getCoreCookie() throws ApiException {
        StringBuilder result = new StringBuilder();
        result.append(ConfigDefaults.configVersion);
        result.append("&_device=");
        // The testEnabled flag switches the device label to androidpad.
        result.append(CommonConstants.testEnabled ? "androidpad" : "android");
        result.append("&");

        String deviceId = DeviceUtil.getDeviceId2(getApplication());
        if (!TextUtils.isEmpty(deviceId)) {
            result.append(deviceId);
            result.append("&");
        }
        String versionName = getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            result.append(versionName);
            result.append(";");
        }
        LoginInfoModelNew userInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();
        // The token part is added only with an application context, a logged-in user and non-null
        // login info.
        if (BaseApplication.getMyApplicationContext() != null && UserInfoManager.isLoggedIn() && userInfo != null) {
            result.append(ConfigDefaults.configVersion);
            result.append("&_token=");
            result.append(userInfo.getUid());
            result.append("&");
            result.append(userInfo.getToken());
            result.append(";");
        }
        result.append("channel=");
        result.append(getUmengChannel());
        result.append(";");
        result.append("impl=");
        result.append(getPackageName());
        result.append(";");
        result.append("osversion=");
        result.append(android.os.Build.VERSION.SDK_INT);
        result.append(";");
        String fingerprint = null;

        try {
            fingerprint = getFp();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (!TextUtils.isEmpty(fingerprint)) {
            result.append(fingerprint);
        }
        return result.toString();
    }

    @Deprecated
    public String getLocalMacAddress() throws ApiException {
        return BaseDeviceUtil.getLocalMacAddress(getApplication().getApplicationContext());
    }

    /**
     * Returns the cached name when the operator code has not changed. Otherwise 0, 1 and 2 map to
     * fixed carrier names and any other code to an "unknown" label, all URL-encoded as UTF-8.
     */
    public String getMobileOperatorName(int operator) throws Exception {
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
            mMobileOperatorName = URLEncoder.encode("未知", "utf-8");
        }
        lastOperator = operator;
        return mMobileOperatorName;
    }

    /**
     * The first non-empty network name is kept for the life of the instance and not refreshed when
     * the network changes.
     */
    public String getNetWorkType() {
        if (TextUtils.isEmpty(mNetWorkType)) {
            NetworkType.NetWorkType networkType = NetworkType.getNetWorkType(mContext);
            mNetWorkType = networkType.getName();
        }
        return mNetWorkType;
    }

    /**
     * Cached after the first lookup; an empty name throws ApiException 600.
     */
    public String getPackageName() throws ApiException {
        if (TextUtils.isEmpty(mPackageName)) {
            mPackageName = getApplication().getPackageName();
        }
        if (TextUtils.isEmpty(mPackageName)) {
            throw new ApiException(600, "getPackageNameError");
        } else {
            return mPackageName;
        }
    }

    public void getStringRequest(String url, Map<String, String> params, ResultCallback<String> callback) {
        // The raw reply is returned.
        baseGetRequest(url, params, callback, postData -> postData);
    }

    /**
     * A stored value of "default" is looked up again each time, and an empty channel falls back to
     * "default".
     */
    public String getUmengChannel() throws ApiException {
        if (TextUtils.isEmpty(mUmengChannel) || "default".equals(mUmengChannel)) {
            mUmengChannel = BaseDeviceUtil.getChannelInApk(mContext);
        }
        if (TextUtils.isEmpty(mUmengChannel))
            mUmengChannel = "default";
        return mUmengChannel;
    }

    public void getUpdateUnReadMsg(ResultCallback<NoReadModel> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().updateUnReadMsgUrl(), null, callback, result -> {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Returns the data object for ret 0; otherwise null.
                    if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                        return sGson.fromJson(jsonObject.optString("data"), NoReadModel.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        });
    }

    /**
     * Built once and cached, e.g. version 9.2.35, model "A B" and SDK 33 give
     * "ting_9.2.35(A+B,Android33)". A model-encoding failure leaves that part empty.
     */
    public String getUserAgent() throws ApiException {
        if (TextUtils.isEmpty(mUserAgent)) {
            StringBuilder result = new StringBuilder();
            result.append("ting_");
            result.append(getVersionName());
            result.append("(");
            try {
                result.append(URLEncoder.encode(android.os.Build.MODEL, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.append(",");
            result.append("Android" + android.os.Build.VERSION.SDK_INT);
            result.append(")");
            mUserAgent = result.toString();
        }
        return mUserAgent;
    }

    /**
     * Cached after the first success; an unknown package or an empty name throws ApiException 600.
     */
    public String getVersionName() throws ApiException {
        if (TextUtils.isEmpty(mVersionName)) {
            try {
                PackageManager pm = getApplication().getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                mVersionName = pi.versionName;
                if (!TextUtils.isEmpty(mVersionName)) {
                    // keep only the first three parts of a longer version name
                    String[] items = mVersionName.split("\\.");
                    if (items != null && items.length > 3) {
                        int startIndex = 0;
                        int endIndex = 3;
                        StringBuilder result = null;
                        for (int i = startIndex; i < endIndex; i++) {
                            if (result == null) {
                                result = new StringBuilder();
                                result.append(items[i]);
                            } else {
                                result.append(".");
                                result.append(items[i]);
                            }
                        }
                        if (result != null) {
                            mVersionName = result.toString();
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new ApiException(600, "getVersionNameError");
            }

        }
        if (TextUtils.isEmpty(mVersionName)) {
            throw new ApiException(600, "getVersionNameError");
        } else {
            return mVersionName;
        }
    }

    @Nullable
    public String getVersionNameFour() {
        if (TextUtils.isEmpty(mVersionNameFour)) {
            try {
                PackageManager pm = getApplication().getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                mVersionNameFour = pi.versionName;
                if (!TextUtils.isEmpty(mVersionNameFour)) {
                    // keep only the first four parts of a longer version name
                    String[] items = mVersionNameFour.split("\\.");
                    if (items != null && items.length > 3) {
                        int startIndex = 0;
                        int endIndex = 4;
                        StringBuilder result = null;
                        for (int i = startIndex; i < endIndex; i++) {
                            if (result == null) {
                                result = new StringBuilder();
                                result.append(items[i]);
                            } else {
                                result.append(".");
                                result.append(items[i]);
                            }
                        }
                        if (result != null) {
                            mVersionNameFour = result.toString();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        return mVersionNameFour;
    }

    public void init(Context context) {
        // Stores the application context, so passing an activity does not keep that activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Reads the active network from the application context; with no active network the answer is
     * false.
     */
    public boolean isWifi(Context context) {
        NetworkInfo info = SystemServiceManager.getConnectivityManager(BaseApplication.getMyApplicationContext())
                .getActiveNetworkInfo();
        if (info == null) return false;
        return info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Blocking GET on the calling thread; any send or parse failure returns null.
     */
    public JSONObject pushClick(Map<String, String> pushClickParams) throws ApiException, IOException, JSONException {
        Request.Builder builder = RequestFactory.getWithParams(ServerUrlConfig.getInstanse().pushClick(), pushClickParams);
        Request request = getInstanse().addHeader(builder, pushClickParams).build();

        try {
            ResponseReader result = new ResponseReader(AppConfig2.getHttpClient().execute(request));
            return new JSONObject(result.getBody());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as pushClick, against the receive URL.
     */
    public JSONObject pushReceive(Map<String, String> pushReceiveParams) throws ApiException, IOException, JSONException {
        Request.Builder builder = RequestFactory.getWithParams(ServerUrlConfig.getInstanse().pushReceive(), pushReceiveParams);
        Request request = getInstanse().addHeader(builder, pushReceiveParams).build();

        try {
            ResponseReader result = new ResponseReader(AppConfig2.getHttpClient().execute(request));
            return new JSONObject(result.getBody());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setHandlerCommonCookie(ParamProcessor handlerCommonCookie) {
        this.mHandlerCommonCookie = handlerCommonCookie;
    }

    public void setHandlerLiveCookie(CookieAppender handlerLiveCookie) {
        this.mHandlerLiveCookie = handlerLiveCookie;
    }

    /**
     * The player in the "com.obratec.live" process receives the same configuration so both stay in
     * step; other processes only update the shared HTTP client.
     */
    public void setHttpConfig(Config config) {
        AppConfig2.getHttpClient().setConfig(config);
        if (mContext != null) {
            String processName = AppForegroundUtil.getCurrentProcessName(mContext);
            if (!TextUtils.isEmpty(processName)) {
                if (processName.equals("com.obratec.live")) {
                    PlayerManager.getInstance(mContext).updateConfig(config);
                }
            }
        }
    }

    /**
     * Wraps the CDN data in one BLOCK event carrying the current trace and span ids and the send
     * time, then posts it as type 1. Null data sends nothing.
     */
    public void statCollectKdCDN(CdnCollectKdData kdCdnData) {
        if (kdCdnData != null) {
            CdnEventKd kdData = new CdnEventKd();
            kdData.setType("BLOCK");
            kdData.setTraceId(XdcsTraceStore.getTraceId());
            kdData.setSpanId(XdcsTraceStore.getSpanId());
            kdData.setProps(kdCdnData);
            List<BaseEventKd> cdnEventModels = new ArrayList<>();
            cdnEventModels.add(kdData);
            EventRecordKd recordKd = new EventRecordKd();
            recordKd.events = cdnEventModels;
            recordKd.setSendTime(System.currentTimeMillis() + "");
            String jsonStr = sGson.toJson(recordKd);
            if (!TextUtils.isEmpty(jsonStr)) {
                postCDNOrOnlineAdOrError(1, jsonStr);
            }
        }
    }

    /**
     * A null runnable is ignored; others queue on the shared single thread behind pending request
     * work.
     */
    public void submitRequestRunnable(Runnable requestRunable) {
        if (requestRunable == null) {
            return;
        }
        mExecutorService.execute(requestRunable);
    }

    public void uploadContacts(final JSONArray contacts, final ResultCallback<String> callback) {
        // The nonce endpoint returns raw text, which is parsed here. A transport error, a non-zero
        // ret or bad JSON ends silently, without calling callback.
        getNonceNew(new HashMap<String, String>(), new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                if (nonce != null) {
                    try {
                        JSONObject nonceObj = new JSONObject(nonce);
                        if (nonceObj.optInt("ret") == 0) {
                            String nonceData = nonceObj.optString("data");
                            JSONObject body = new JSONObject();
                            body.put("nonce", nonceData);
                            body.put("contacts", contacts);
                            long ts = System.currentTimeMillis();
                            // The timestamp is added as a path segment; the body carries the nonce
                            // and the contacts array as JSON.
                            String url = ServerUrlConfig.getInstanse().uploadContacts() + "/" + ts;
                            basePostRequest(url, new HashMap<String, String>(), callback, new ResponseParser<String>() {
                                @Override
                                public String success(String postData) throws Exception {
                                    return postData;
                                }
                            }, body.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public static <T> void baseGetRequest(final String url, final Map<String, String> params, final ResultCallback<T> callback,
                                          final ResponseParser<T> responseParser) {
        // Uses the default timeout.
        baseGetRequest(url, params, callback, responseParser, AppConfig2.defaultTimeout);
    }

    public static <T> void basePostRequest(final String url, final Map<String, String> params, final String postBody,
                                           final ResultCallback<T> callback, final ResponseParser<T> responseParser) {
        // Same as the data-taking basePostRequest, with postBody moved earlier in the argument
        // list.
        basePostRequest(url, params, callback, responseParser, postBody);
    }

    /**
     * An empty body is rejected with invalidParamCode. Building and queuing run on the executor,
     * and timeout is handed on as the request type.
     */
    public static <T> void basePostRequestJsonStr(final String url, final String body, final ResultCallback<T> callback,
                                                  final ResponseParser<T> responseParser, final int timeout) {
        if (TextUtils.isEmpty(body)) {
            if (callback != null) {
                delivery.requestWithCallback(AppConfig2.invalidParamCode, "upload string cannot be null", callback);
            }
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Request.Builder builder = null;
                Request request = null;
                try {
                    builder = RequestFactory.postString(url, body, "application/json");
                    request = getInstanse().addHeader(builder, null, url).build();
                } catch (ApiException e) {
                    delivery.requestWithCallback(e.getCode(), SchemeConfig.debugMode ? e.getMessage() : "数据异常", callback);
                    return;
                }
                if (request == null) {
                    return;
                }
                CommonRequestM.requestAsync(request, url, null, callback, responseParser, timeout);
            }
        };
        mExecutorService.execute(task);
    }

    public static <T> void basePostRequestParmasToJson(final String url, final Map<String, ? extends Object> params,
                                                       final ResultCallback<T> callback, final ResponseParser<T> responseParser,
                                                       final Map<String, String> headers) {
        ToJsonTask.toJsonAsync(params, new ToJsonTask.JsonResultCallback() {
            @Override
            public void onResult(String str) {
                // JSON body with the extra headers, and the URL length check on.
                basePostRequest(url, null, callback, responseParser, str, null, AppConfig2.defaultTimeout, "application/json", headers, true);
            }
        });
    }

    /**
     * Blocking POST. A URL that fails the check, or a build error, returns null; a positive
     * timeout uses executeWithTimeout. The caller must close the returned Response.
     */
    public static Response basePostRequestSyncResponse(final String url, final Map<String, String> params, String str,
                                                       String type, Map<String, String> headers, boolean needCheckUrl, int timeout) {
        if (needCheckUrl) {
            boolean legal = checkUrlValid(url);
            if (!legal) {
                return null;
            }
        }
        Request.Builder builder = null;
        Request request = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                builder = RequestFactory.postString(url, str, type);
            } else {
                builder = RequestFactory.postForm(url, params);
            }
            request = getInstanse().addHeader(builder, params, url, headers).build();
        } catch (Exception e) {
            return null;
        }
        Response response = null;
        try {
            if (timeout > 0) {
                response = AppConfig2.getHttpClient().executeWithTimeout(request, timeout);
            } else {
                response = AppConfig2.getHttpClient().execute(request);
            }
            return response;
        } catch (Exception e1) {
            e1.printStackTrace();
            return response;
        }
    }

    public static <T> void basePostRequestWithStr(final String url, final String str, final ResultCallback<T> callback,
                                                  final ResponseParser<T> responseParser, final String type) {
        // The last argument is forwarded into the tag slot of basePostRequest.
        basePostRequest(url, null, callback, responseParser, str, type);
    }

    private static <T> void doAsync(Request request, String url, Map<String, String> params, ResultCallback<T> callback,
                                    ResponseParser<T> responseParser, int timeout, ResultCallback<T> secondCallback) {
        // No body.
        doAsync(request, url, params, callback, responseParser, null, timeout, secondCallback);
    }

    /**
     * The first two arguments travel as abName and abAttr with fromMode 3. The parser returns
     * data.clientAb, or null when it is missing, and timeout fills the request-type slot.
     */
    public static void getAbTestFromServer(String abName, String abValue, ResultCallback<String> callback, int timeout) {
        ArrayMap2<String, String> map = new ArrayMap2<>(3);
        map.put("abName", abName);
        map.put("abAttr", abValue);
        map.put("fromMode", "3");
        baseGetRequest(ServerUrlConfig.getInstanse().getIsInterestCardOfHomepage(), map, callback, result -> {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    if (data.has("clientAb")) {
                        return data.optString("clientAb", "");
                    }
                }
            }
            return null;
        }, timeout);
    }

    public static <T> void getData(String url, Map<String, String> params, Class<T> classT, ResultCallback<T> callback, String str) {
        baseGetRequest(url, params, callback, result -> {
            // tag is passed on as the request tag.
            return parseData(classT, result);
        }, str);
    }

    public static void getShareContent(String type, ShareContentModel model, Map<String, String> params,
                                       ResultCallback<ShareContentModel> callback) {
        // A params map carrying isPost=true has that key removed, which changes the caller's map,
        // and is sent as a POST; any other map is sent as a GET.
        if (!CommonUtils.isMapEmpty(params) && params.containsKey("isPost") && "true".equals(params.get("isPost"))) {
            params.remove("isPost");
            basePostRequest(ServerUrlConfig.getInstanse().getShareContent(type), params, callback, new ResponseParser<ShareContentModel>() {
                @Override
                public ShareContentModel success(String postData) throws Exception {
                    // An empty reply marks the passed-in model as a network error (ret -1) and
                    // returns it instead of null.
                    if (TextUtils.isEmpty(postData)) {
                        model.ret = -1;
                        model.msg = "网络连接异常，请检查网络是否连接3";
                        return model;
                    }
                    ShareContentModel data = sGson.fromJson(postData, ShareContentModel.class);
                    return data;
                }
            });
        } else {
            baseGetRequest(ServerUrlConfig.getInstanse().getShareContent(type), params, callback, new ResponseParser<ShareContentModel>() {
                @Override
                public ShareContentModel success(String postData) throws Exception {
                    if (TextUtils.isEmpty(postData)) {
                        model.ret = -1;
                        model.msg = "网络连接异常，请检查网络是否连接3";
                        return model;
                    }
                    ShareContentModel data = sGson.fromJson(postData, ShareContentModel.class);
                    return data;
                }
            });
        }
    }

    // type 1: CDN collection, 2: play error info, 3: register flow
    private static void postCDNOrOnlineAdOrError(final int type, String json, final ResultCallback callback) {
        // Any type other than 1 to 3, or a missing XDCS service, sends nothing and never calls the
        // callback.
        String url = null;
        if (type == 1) {
            url = ServerUrlConfig.getInstanse().getPostCDN();
        } else if (type == 2) {
            url = ServerUrlConfig.getInstanse().getPostErrorInfo();
        } else if (type == 3) {
            url = ServerUrlConfig.getInstanse().getPostRegisterFlow();
        }
        if (!TextUtils.isEmpty(url)) {
            IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
            if (xdcsPost != null) {
                xdcsPost.postEventWithCallback(url, json, new app.net.callback.ResultCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String object) {
                        if (callback != null) {
                            callback.onSuccess(object);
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
    }

    /**
     * Sets the cookie for the URL's request type, then the fixed headers and user-agent, then the
     * caller's extra headers. Test isolation and third-party uid headers come last, when they
     * apply.
     */
    public Request.Builder addHeader(Request.Builder builder, Map<String, String> headers, String url, Map<String, String> extraHeaders) throws ApiException {
        // The URL's classification picks the NetRequestType branch used in getCommonCookie.
        int type = CollectorUrlChecker.classifyUrl(url);
        String value = getInstanse().getCommonCookie(type);
        if (mHandlerCommonCookie != null) {
            value = mHandlerCommonCookie.process(value, url);
        }
        builder.header("Cookie", value)
                .header("Cookie2", "$version=1")
                .header("Accept", "*/*")
                .header("user-agent", getInstanse().getUserAgent());
        if (extraHeaders != null) {
            for (Map.Entry<String, String> item : extraHeaders.entrySet()) {
                if (item == null) {
                    continue;
                }
                try {
                    // Extra headers use header(), so they replace defaults with the same name.
                    // Invalid names or values throw from OkHttp; they are printed and skipped.
                    builder.header(item.getKey(), item.getValue());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // The isolation header is sent only when configVersion is 4 and a stored isolation value
        // exists.
        if (ConfigDefaults.configVersion == 4) {
            String isolation = TingDataHelper.getInstance(getContext()).getString("setting_isolation_for_test");
            if (!TextUtils.isEmpty(isolation)) {
                builder.addHeader("isolation", isolation);
            }
        }

        // The third-party uid headers are sent only while the app is in the foreground.
        if (AppForegroundUtil.isForeground(CommonUtils.getAppContext())) {
            if (!TextUtils.isEmpty(ConfigStore.thirdUidValue)) {
                builder.addHeader("x-open-thirdUid", ConfigStore.thirdUidValue);
            }
            if (!TextUtils.isEmpty(ConfigStore.thirdUidAppKey)) {
                builder.addHeader("x-open-appKey", ConfigStore.thirdUidAppKey);
            }
        }
        return builder;
    }

    /**
     * Source-only int constants for the cookie type, used by getCommonCookie's switch.
     */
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

    public static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser,
                                          Map<String, String> headers) {
        // Uses the default type, no tag, and the URL check on.
        baseGetRequest(url, params, callback, parser, AppConfig2.defaultType, null, headers, true, null);
    }

    public static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser,
                                          Map<String, String> headers, boolean checkUrl) {
        // Same, with the URL check made optional.
        baseGetRequest(url, params, callback, parser, AppConfig2.defaultType, null, headers, checkUrl, null);
    }

    /**
     * No tag.
     */
    protected static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, int type) {
        baseGetRequest(url, params, callback, parser, type, null);
    }

    protected static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, int type,
                                             String tag) {
        // No headers, URL check on, no error callback.
        baseGetRequest(url, params, callback, parser, type, tag, null, true, null);
    }

    protected static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, int type,
                                             String tag, ResultCallback<T> errorCallback) {
        // errorCallback is told about build and transport failures too.
        baseGetRequest(url, params, callback, parser, type, tag, null, true, errorCallback);
    }

    protected static <T> void baseGetRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, int type,
                                             String tag, Map<String, String> headers, boolean checkUrl) {
        // No error callback.
        baseGetRequest(url, params, callback, parser, type, tag, headers, checkUrl, null);
    }

    /**
     * Builds the GET and queues it through doAsync. A header build failure is reported to both
     * callbacks before returning.
     */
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
                // Tags starting with page_load wrap the callback in OkHttpDataCallback; that path
                // does not pass errorCallback.
                if (tag != null && tag.startsWith("page_load")) {
                    OkHttpDataCallback dataCallback = new OkHttpDataCallback<>(callback, url, tag);
                    doAsync(request, url, params, dataCallback, parser, type);
                    return;
                }
                doAsync(request, url, params, callback, parser, type, errorCallback);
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
     * Blocking GET that passes type to executeWithTimeout and returns the body, or null on any
     * failure.
     */
    public static String baseGetSync(String url, Map<String, String> params, int type) {
        try {
            Request.Builder builder = RequestFactory.buildSimpleGet(url, params);
            Request request = getInstanse().addHeader(builder, null, url).build();
            Response response = AppConfig2.getHttpClient().executeWithTimeout(request, type);
            if (response != null) {
                return new ResponseReader(response).readBody();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data) {
        // Default type.
        basePostRequest(url, params, callback, parser, data, AppConfig2.defaultType);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           String tag) {
        // The String argument is the request tag.
        basePostRequest(url, params, callback, parser, data, tag, AppConfig2.defaultType);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data, int type) {
        // The int argument is the request type, and the content type defaults to JSON.
        basePostRequest(url, params, callback, parser, data, type, "application/json");
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           int type, String contentType) {
        // No tag and no headers, URL check on.
        basePostRequest(url, params, callback, parser, data, null, type, contentType, null, true);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           Map<String, String> headers) {
        // The content type is null, so a JSON body goes through buildBodyPost without one.
        basePostRequest(url, params, callback, parser, data, null, AppConfig2.defaultType, null, headers, true);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           String tag, int type) {
        // JSON content type.
        basePostRequest(url, params, callback, parser, data, tag, type, "application/json");
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           String tag, int type, String contentType) {
        // No headers, URL check on.
        basePostRequest(url, params, callback, parser, data, tag, type, contentType, null, true);
    }

    /**
     * The URL length is checked on the calling thread and fails with code 1015. The request is
     * then built and queued on the executor. Empty data gives a form POST of params; otherwise
     * data is the body with contentType.
     */
    public static <T> void basePostRequest(final String url, final Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String data,
                                           final String tag, final int type, final String contentType, final Map<String, String> headers, boolean checkUrl) {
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
                    Request.Builder builder = TextUtils.isEmpty(data) ? RequestFactory.buildFormPost(url, params) : RequestFactory.buildBodyPost(url, data, contentType);
                    request = getInstanse().addHeader(builder, params, url, headers).tag(tag).build();
                } catch (ApiException e) {
                    if (callback != null) {
                        delivery.requestWithCallback(e.getErrorCode(), e.getErrorMsg(), callback);
                    }
                    return;
                }
                // page_load tags wrap the callback the same way as in baseGetRequest.
                if (tag != null && tag.startsWith("page_load")) {
                    OkHttpDataCallback dataCallback = new OkHttpDataCallback<>(callback, url, tag);
                    doAsync(request, url, params, dataCallback, parser, data, type, null);
                    return;
                }
                doAsync(request, url, params, callback, parser, data, type, null);
            }
        };
        mExecutorService.execute(task);
    }

    public static <T> void basePostRequestWithStr(String url, Map<String, String> params, final String data, final ResultCallback<T> callback, final ResponseParser<T> parser) {
        // data becomes the body.
        basePostRequest(url, params, callback, parser, data);
    }

    public static <T> void basePostRequestWithStr(String url, Map<String, String> params, final String data,
                                                  final ResultCallback<T> callback, final ResponseParser<T> parser, String tag) {
        // Same, with a request tag.
        basePostRequest(url, params, callback, parser, data, tag);
    }

    /**
     * Central async send. It rewrites URL and request for mocking and queues the request. On reply
     * it runs requestErrorDoSomething, reports a non-zero ret to both callbacks, or delivers the
     * parser's result. On failure it routes through onFailureHandle, and the second listener tells
     * errorCallback.
     */
    private static <T> void doAsync(Request request, final String url, final Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String body, final int requestType, final ResultCallback<T> errorCallback) {

        // The rewritten URL is what the error hook and onFailureHandle see, matching the request
        // actually sent.
        final String realUrl = MockHostSwitch.getInstance().rewriteUrl(url);

        Request realRequest = MockHostSwitch.getInstance().rewriteRequest(request);
 
        AppConfig2.getHttpClient().enqueueWithListener(realRequest, new HttpCallback() {

            @Override
            public void onResponse(Response response) {
                // A null callback closes the response unread, so fire-and-forget calls do not hold
                // connections.
                if (callback == null) {
                    response.close();
                    return;
                }
                ResponseReader reader = new ResponseReader(response);
                String data = "";
                try {
                    data = reader.readBody();
                    JSONObject result = null;
                    try {
                        result = new JSONObject(data);
                        if (!requestErrorDoSomething(result, realUrl, params, callback, parser, true, body)) {
                            int ret = result.optInt("ret", -1);
                            if (result.has("ret") && ret != 0) {
                                // ErrorDataCallback also receives its own extract of the raw body
                                // beside the code and message.
                                if (callback instanceof ErrorDataCallback) {
                                    delivery.requestWithData(ret, result.optString("msg", AppConfig2.getDefaultErrorMsg()), ((ErrorDataCallback) callback).getErrorData(data), (ErrorDataCallback) callback);
                                } else {
                                    delivery.requestWithCallback(ret, result.optString("msg", AppConfig2.getDefaultErrorMsg()), callback);
                                }
                                if (errorCallback != null) {
                                    delivery.requestWithCallback(ret, result.optString("msg", AppConfig2.getDefaultErrorMsg()), errorCallback);
                                }
                            } else if (parser != null) {
                                // With no parser, a successful reply delivers nothing.
                                delivery.deliverSuccess(callback, parser.success(data), response);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (result != null) {
                            // Failures after a JSON reply, such as a parser throw or the 998
                            // ApiException, are rethrown to the outer error handling.
                            throw e;
                        }
                        // A body that is not a JSON object goes straight to the parser. Example:
                        // "1" fails JSONObject parsing, and the parser receives "1".
                        delivery.deliverSuccess(callback, parser.success(data), response);
                    }
                } catch (Exception e) {
                    // Exceptions are written to the log file only while the app is in the
                    // foreground.
                    if (AppForegroundUtil.isForeground(CommonUtils.getAppContext())) { //APP在前台时，将异常日志写入文件
                        Logger.logToFile("requestException = " + e);
                    }
                    Logger.d("XIMALAYASDK", "response json str:" + data);
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        // In release builds the main callback gets a fixed generic message, while
                        // errorCallback always gets the real exception text.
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
            public void onResponse(Response response) {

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
        // Like the Class version, but with a Type so generic models parse.
        baseGetRequest(url, params, callback, content -> parseData(type, content));
    }

    /**
     * Blocking GET; a header failure returns defaultErrorCode without a model.
     */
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
        return new SyncRequestResult<>(result.getRet(), result.getMsg(), parseData(type, (String) result.getModel()));
    }

    @Nullable
    public static <T> T parseData(Type type, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(content);
            // Needs ret 0 or code 0 and a data key, as in the Class version.
            if ((object.optInt("ret", -1) == 0 || object.optInt("code", -1) == 0) && object.has("data")) {
                return sGson.fromJson(object.optString("data"), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The reply text is dropped and success is reported as TRUE. A missing XDCS service sends
     * nothing and never calls back.
     */
    public static void uploadErrorInfo(String type, String info, final ResultCallback<Boolean> callback) {
        IXdcsPost post = ServiceRouter.getInstance().getService(IXdcsPost.class);
        if (post != null) {
            post.postEventWithCallback(type, info, new app.net.callback.ResultCallback<String>() {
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
     * Assembles the Cookie value from the core part, the device part and the type-specific part;
     * see the trimming below for what is dropped when it is too long.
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
            // The live cookie goes into the type-specific part, so it is dropped first when the
            // cookie is too long.
            mHandlerLiveCookie.appendCookie(cookieBuilder);
        }
        //需要根据不同的类型添加自己的Cookie
        switch (type) {
            // These types add nothing beyond the shared parts.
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
            // XDCS resource requests carry only the general resource cookie.
            case NetRequestType.TYPE_XDCS_RES: {
                String xmCookie = UserTrackCookie.getInstance().getXmResourceCookie();
                if (!TextUtils.isEmpty(xmCookie)) {
                    cookieBuilder.append(xmCookie);
                }
            }
            break;
            case NetRequestType.TYPY_XM_AD_SYSTEM_UA: {
                try {
                    // The system user-agent is URL-encoded so its spaces and symbols fit in one
                    // cookie value.
                    String ua = DeviceUtil.getUserAgent2(mContext);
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
        // Non-zero modes are announced to the server as url_verify_mode.
        if (urlVerifyMode != 0) {
            cookieBuilder.append("url_verify_mode=").append(urlVerifyMode).append(";");
        }
        
        final boolean isAdRequest = false;
        final int maxCookieSize = 1228;
        if (MAX_COOKIE_SIZE_FOR_AD == 0) {
            //默认值4096
            MAX_COOKIE_SIZE_FOR_AD = ConfigCenterImpl.getInstance().getIntOrDefault("ad", "maxCookieSizeForAd", 4096);
            //增加下限
            if (MAX_COOKIE_SIZE_FOR_AD < 1228) {
                MAX_COOKIE_SIZE_FOR_AD = 1228;
            }
        }
        int cookieLenght = essentialCookieBuilder.length() + otherCookieBuilder.length() + cookieBuilder.length();
        if(Logger.isDebug) {
            Logger.log("isAdRequest = " + isAdRequest + " cookieLenght=" + cookieLenght + "  maxCookieSize " + maxCookieSize);
        }
        // Example: core 300 + device 700 + type 400 = 1400 > 1228. Core plus device is 1000 ≤
        // 1228, so both are kept and the type part is dropped. At core plus device 1300, only the
        // core part is sent.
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

    /**
     * Same mapping and cache as the int version, with the operator code read from the application
     * context.
     */
    public String getMobileOperatorName() throws Exception {
        int operator = NetworkType.getOperator(getApplication());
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
            mMobileOperatorName = URLEncoder.encode("未知", "utf-8");
        }
        lastOperator = operator;
        return mMobileOperatorName;
    }

    public Request.Builder addHeader(Request.Builder builder, Map<String, String> params) throws ApiException{
        // No URL, so the cookie type comes from a null URL.
        return addHeader(builder, params, null);
    }

    /**
     * Listener form with neither params nor URL.
     */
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

            builder = getInstanse().addHeader(builder, sParams);
            Request request = builder.build();
            AppConfig2.getHttpClient().enqueue(request, callback);
        } catch (Exception e) {
            callback.onFailure(0, SchemeConfig.debugMode ? e.getMessage() : "数据异常");
        }
    }

    /**
     * Throws any Throwable without declaring it; the unchecked cast to T lets a checked exception
     * pass as if it were unchecked.
     */
    private static <T extends Throwable> RuntimeException rethrow$( Throwable t ) throws T { throw (T)t; }
}
