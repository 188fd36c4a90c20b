package com.obratec.ting.android.host.manager.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import androidx.annotation.Nullable;

import callback.ResultCallback;

import collection.ArrayMap2;

import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;

import login.UserInfoManager;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.host.model.user.NoReadModel;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.ToJsonTask;
import com.obratec.ting.android.host.util.constant.CommonConstants;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.host.xdcs.model.BaseEventKd;
import com.obratec.ting.android.host.xdcs.model.CdnCollectKdData;
import com.obratec.ting.android.host.xdcs.model.CdnEventKd;
import com.obratec.ting.android.host.xdcs.model.EventRecordKd;
import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.SystemServiceManager;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import http.HttpClientLib;

import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiException;
import app.network.AppConfig2;
import net.HttpResult;
import app.network.RequestFactory;

import player.PlayerManager;

import route.RequestCallback;

import app.routing.ServiceRouter;

import app.player.support.ConfigStore;

import app.support2.XdcsTraceStore;

import app.net.CollectorUrlChecker;

import app.util3.AppForegroundUtil;
import app.util3.TingDataHelper;

public class CommonRequestM implements HttpClientLib.HttpClientListener {
    protected static Context mContext;
    protected static RequestExecutor delivery;
    public static final Gson sGson;
    private static ExecutorService mExecutorService;
    private ParamProcessor mHandlerCommonCookie;
    private CookieAppender mHandlerLiveCookie;
    private String mVersionName = "";
    private String mVersionNameFour = "";
    private String mUmengChannel = "";
    private String mPackageName = "";
    private String mMobileOperatorName = "";
    private String mNetWorkType = "";
    private String mUserAgent = "";
    private int lastOperator = -1;

    /**
     * Builds the cookie string piece by piece; each optional part is appended only when present,
     * so a missing device id, version or fingerprint simply drops that segment rather than leaving
     * an empty field.
     */
    public String getCoreCookie() throws ApiException {
        StringBuilder result = new StringBuilder();
        result.append(ConfigDefaults.configVersion);
        result.append("&_device=");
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
        // The login info is fetched before the check, so this call runs even when the user is not
        // logged in; the token segment is added only when the application context exists, the user
        // is logged in and the info is non-null.
        LoginInfoModelNew userInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo();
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
        String str5 = null;

        // A failure reading the fingerprint is logged and swallowed so the rest of the cookie is
        // still returned.
        try {
            str5 = getFp();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (!TextUtils.isEmpty(str5)) {
            result.append(str5);
        }
        return result.toString();
    }

    @Deprecated
    public String getLocalMacAddress() throws ApiException {
        return BaseDeviceUtil.getLocalMacAddress(getApplication().getApplicationContext());
    }

    public String getMobileOperatorName(int operator) throws Exception {
        // The encoded name is cached per operator code, so repeated calls with the same code skip
        // the encoding; lastOperator starts at -1 so the first call always computes a value.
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
            // If encoding fails here, the same encoding in the handler is retried and its
            // exception propagates to the caller.
            mMobileOperatorName = URLEncoder.encode("未知", "utf-8");
        }
        // The code is remembered only after a value has been stored, so a thrown encoding error
        // leaves the previous cache in place.
        lastOperator = operator;
        return mMobileOperatorName;
    }

    public String getNetWorkType() {
        // The network type is read once and cached; later changes in connectivity are not
        // reflected until the field is cleared.
        if (TextUtils.isEmpty(mNetWorkType)) {
            NetworkType networkType = NetworkType.getNetWorkType(mContext);
            mNetWorkType = networkType.getName();
        }
        return mNetWorkType;
    }

    public String getPackageName() throws ApiException {
        // The package name is cached after the first non-empty lookup; an empty result raises code
        // 600 instead of returning an empty string.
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
        baseGetRequest(url, params, callback, postData -> postData);
    }

    public String getUmengChannel() throws ApiException {
        // "default" is treated like an unset value so the channel is looked up again on each call
        // until a real channel is found.
        if (TextUtils.isEmpty(mUmengChannel) || "default".equals(mUmengChannel)) {
            mUmengChannel = BaseDeviceUtil.getChannelInApk(mContext);
        }
        // Falls back to "default" so callers never receive an empty channel.
        if (TextUtils.isEmpty(mUmengChannel))
            mUmengChannel = "default";
        return mUmengChannel;
    }

    public void getUpdateUnReadMsg(ResultCallback<NoReadModel> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().updateUnReadMsgUrl(), null, callback, result -> {
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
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

    public String getUserAgent() throws ApiException {
        // The user agent is built once and cached; if the device model cannot be encoded it is
        // left out but the surrounding parentheses are still written.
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

    public String getVersionName() throws ApiException {
        // The version name is cached after the first successful read; a missing package or empty
        // name raises code 600 on every call instead of being cached.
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

    /**
     * Unlike the three-part version, failures are only logged here, so the result may be empty and
     * callers must handle that.
     */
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

    /**
     * Only the application context is kept, so the stored static reference does not hold on to an
     * activity.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public boolean isWifi(Context context) {
        NetworkInfo info = SystemServiceManager.getConnectivityManager(BaseApplication.getMyApplicationContext())
                .getActiveNetworkInfo();
        // With no active network the device is reported as not on Wi-Fi.
        if (info == null) return false;
        return info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public JSONObject pushClick(Map<String, String> pushClickParams) throws ApiException, IOException, JSONException {
        Request.Builder builder = RequestFactory.getWithParams(ServerUrlConfig.getInstanse().pushClick(), pushClickParams);
        Request request = getInstanse().addHeader(builder, pushClickParams).build();

        // Any failure while executing or parsing the response is logged and turns into a null
        // result rather than an exception.
        try {
            HttpResult result = new HttpResult(AppConfig2.getHttpClient().execute(request));
            return new JSONObject(result.getBody());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public JSONObject pushReceive(Map<String, String> pushReceiveParams) throws ApiException, IOException, JSONException {
        Request.Builder builder = RequestFactory.getWithParams(ServerUrlConfig.getInstanse().pushReceive(), pushReceiveParams);
        Request request = getInstanse().addHeader(builder, pushReceiveParams).build();

        // Any failure while executing or parsing the response is logged and turns into a null
        // result rather than an exception.
        try {
            HttpResult result = new HttpResult(AppConfig2.getHttpClient().execute(request));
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
     * A null payload sends nothing; otherwise one BLOCK event carrying the current trace and span
     * ids is wrapped in a record stamped with the send time in milliseconds.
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
            // Type 1 routes the record to the CDN collection endpoint.
            if (!TextUtils.isEmpty(jsonStr)) {
                postCDNOrOnlineAdOrError(1, jsonStr);
            }
        }
    }

    /**
     * A null task is ignored so callers need not check before submitting.
     */
    public void submitRequestRunnable(Runnable requestRunable) {
        if (requestRunable == null) {
            return;
        }
        mExecutorService.execute(requestRunable);
    }

    /**
     * The upload needs a fresh nonce first; the contacts are posted only when the nonce response
     * has ret 0, and nonce failures or parse errors never reach the callback.
     */
    public void uploadContacts(final JSONArray contacts, final ResultCallback<String> callback) {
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
                            // The current time in milliseconds is appended as a path segment,
                            // giving each upload a distinct URL.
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

    /**
     * Converts the raw response body into the callback's result type; any exception it throws is
     * left to the request pipeline.
     */
    public interface ResponseParser<T> {
        T success(String postData) throws Exception;
    }

    public static <T> void baseGetRequest(final String url, final Map<String, String> params, final ResultCallback<T> callback,
                                          final ResponseParser<T> responseParser) {
        baseGetRequest(url, params, callback, responseParser, AppConfig2.defaultTimeout);
    }

    public static <T> void basePostRequest(final String url, final Map<String, String> params, final String postBody,
                                           final ResultCallback<T> callback, final ResponseParser<T> responseParser) {
        basePostRequest(url, params, callback, responseParser, null, postBody);
    }

    public static <T> void basePostRequestJsonStr(final String url, final String body, final ResultCallback<T> callback,
                                                  final ResponseParser<T> responseParser, final int timeout) {
        // An empty body is rejected up front with the invalid-parameter code, and no network work
        // is scheduled.
        if (TextUtils.isEmpty(body)) {
            if (callback != null) {
                delivery.requestWithCallback(AppConfig2.invalidParamCode, "upload string cannot be null", callback);
            }
            return;
        }
        // Building the request and its headers happens on the executor, so cookie and version
        // lookups do not run on the calling thread.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Request.Builder builder = null;
                Request request = null;
                try {
                    builder = RequestFactory.postString(url, body, "application/json");
                    request = getInstanse().addHeader(builder, null, url).build();
                } catch (ApiException e) {
                    // Outside debug mode the detailed error message is replaced by a generic one
                    // before it reaches the callback.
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
        // Parameters are serialised to JSON off the calling thread, then sent as a JSON body with
        // the default timeout and URL checking enabled.
        ToJsonTask.toJsonAsync(params, new ToJsonTask.JsonResultCallback() {
            @Override
            public void onResult(String str) {
                basePostRequest(url, null, callback, responseParser, str, null, AppConfig2.defaultTimeout, "application/json", headers, true);
            }
        });
    }

    /**
     * Runs on the calling thread and returns null when the URL check fails or the request cannot
     * be built; a non-empty string is sent as the body with the given type, otherwise the params
     * are sent as a form.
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
            // A timeout of zero or less uses the client's default timeout.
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
        basePostRequest(url, null, callback, responseParser, str, type);
    }

    private static <T> void doAsync(Request request, String url, Map<String, String> params, ResultCallback<T> callback,
                                    ResponseParser<T> responseParser, int timeout, ResultCallback<T> secondCallback) {
        doAsync(request, url, params, callback, responseParser, null, timeout, secondCallback);
    }

    public static void getAbTestFromServer(String abName, String abValue, ResultCallback<String> callback, int timeout) {
        // The map is sized for exactly the three parameters put into it.
        ArrayMap2<String, String> map = new ArrayMap2<>(3);
        map.put("abName", abName);
        map.put("abAttr", abValue);
        map.put("fromMode", "3");
        baseGetRequest(ServerUrlConfig.getInstanse().getIsInterestCardOfHomepage(), map, callback, result -> {
            // Returns the "clientAb" value from the "data" object, an empty string when it is
            // present but blank, and null when the body, data object or key is missing.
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
            return parseData(classT, result);
        }, str);
    }

    public static void getShareContent(String type, ShareContentModel model, Map<String, String> params,
                                       ResultCallback<ShareContentModel> callback) {
        // A "true" isPost flag switches the request to POST; the flag is removed from the caller's
        // map first so it is not sent to the server.
        if (!CommonUtils.isMapEmpty(params) && params.containsKey("isPost") && "true".equals(params.get("isPost"))) {
            params.remove("isPost");
            basePostRequest(ServerUrlConfig.getInstanse().getShareContent(type), params, callback, new ResponseParser<ShareContentModel>() {
                @Override
                public ShareContentModel success(String postData) throws Exception {
                    // An empty body returns the caller's model filled with ret -1 and a network
                    // error message instead of null.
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
                    // An empty body returns the caller's model filled with ret -1 and a network
                    // error message instead of null.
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
        String url = null;
        if (type == 1) {
            url = ServerUrlConfig.getInstanse().getPostCDN();
        } else if (type == 2) {
            url = ServerUrlConfig.getInstanse().getPostErrorInfo();
        } else if (type == 3) {
            url = ServerUrlConfig.getInstanse().getPostRegisterFlow();
        }
        // An unknown type leaves the URL null and nothing is sent; the post is also skipped when
        // no IXdcsPost service is registered, and in both cases the callback is never called.
        if (!TextUtils.isEmpty(url)) {
            IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
            if (xdcsPost != null) {
                xdcsPost.postEventWithCallback(url, json, new RequestCallback<String>() {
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
     * The common cookie is chosen by the URL's class and may be rewritten by the registered
     * handler before it is set together with the fixed headers.
     */
    public Request.Builder addHeader(Request.Builder builder, Map<String, String> headers, String url, Map<String, String> headers2) throws ApiException {
        int type = CollectorUrlChecker.classifyUrl(url);
        String value = getInstanse().getCommonCookie(type);
        if (mHandlerCommonCookie != null) {
            value = mHandlerCommonCookie.process(value, url);
        }
        builder.e("Cookie", value)
                .e("Cookie2", "$version=1")
                .e("Accept", "*/*")
                .e("user-agent", getInstanse().getUserAgent());
        // Extra headers are applied after the defaults, so a matching name replaces the cookie or
        // user agent; a header that fails to apply is logged and skipped without stopping the
        // rest.
        if (headers2 != null) {
            for (Map.Entry<String, String> item : headers2.entrySet()) {
                if (item == null) {
                    continue;
                }
                try {
                    builder.e(item.getKey(), item.getValue());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // The isolation header is added only under config version 4 and only when a value is
        // stored.
        if (ConfigDefaults.configVersion == 4) {
            String isolation = TingDataHelper.getInstance(getContext()).getString("setting_isolation_for_test");
            if (!TextUtils.isEmpty(isolation)) {
                builder.a("isolation", isolation);
            }
        }

        // The third-party uid and app key headers are attached only while the app is in the
        // foreground.
        if (AppForegroundUtil.isForeground(CommonUtils.getAppContext())) {
            if (!TextUtils.isEmpty(ConfigStore.thirdUid)) {
                builder.a("x-open-thirdUid", ConfigStore.thirdUid);
            }
            if (!TextUtils.isEmpty(ConfigStore.thirdAppKey)) {
                builder.a("x-open-appKey", ConfigStore.thirdAppKey);
            }
        }
        return builder;
    }
}
