package com.obratec.ting.android.host.manager.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.data.model.SyncRequestResult;
import com.obratec.ting.android.host.data.model.emotion.HotTagM;
import com.obratec.ting.android.host.data.model.message.IxdaVanSettingModelV2;
import com.obratec.ting.android.host.fragment.verify.VerifyCodeDialogFragment;
import com.obratec.ting.android.host.live.net.model.AlbumPhotosResponse;
import com.obratec.ting.android.host.manager.apppush.PushSceneModel;
import com.obratec.ting.android.host.manager.apppush.PushTriggerManager;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.model.live.ByteDanceMaterialListVo;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.Logger;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import http.HttpClientLib;
import callback.ResultCallback;
import app.abtest.ConfigCenterImpl;
import app.config3.SchemeConfig;
import app.netutil.Base64Util;
import app.routing.ServiceRouter;
import app.support2.EncryptProxy;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiException;
import app.network.AppConfig2;
import app.network.HttpCallback;
import app.network.RequestFactory;
import net.ResponseReader;

public class CommonRequestM implements HttpClientLib.HttpClientListener {
    protected static Context mContext;
    protected static RequestExecutor delivery;
    public static final Gson sGson;
    public static String dInfo;
    public static String mAndroidId;
    @SuppressLint("StaticFieldLeak")
    private static VerifyCodeDialogFragment verifyCodeDialogFragment;

    public interface ResponseParser<T> {
        T success(String jsonData) throws Exception;
    }

    private static <T> void doAsync(final Request request, final String url, final Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, int timeout) {
        doAsync(request, url, params, callback, parser, null, timeout, null);
    }

    /**
     * Named sync but queued on the client's async path; results reach the callback through
     * delivery, so it must be set before any request is sent.
     */
    private static <T> void doSync(final Request request, final String url, final Map<String, String> params, final ResultCallback<T> callback, final ResponseParser<T> parser, final String requestTag, int timeout) {
        AppConfig2.getHttpClient().enqueue(request, new HttpCallback() {
            @Override
            public void onResponse(Response response) {
                // With no callback the response is closed at once and never read.
                if (callback == null) {
                    response.close();
                    return;
                }
                ResponseReader responseReader = new ResponseReader(response);
                String strResult = "";
                Throwable error;
                try {
                    strResult = responseReader.readString();
                    try {
                        JSONObject jsonObj = new JSONObject(strResult);
                        // A true result means the error hook dealt with this response, so neither
                        // success nor the ret error is delivered.
                        if (!CommonRequestM.requestErrorDoSomething(jsonObj, url, params, callback, parser, true, requestTag)) {
                            int ret = jsonObj.optInt("ret", -1);
                            // A body without a "ret" key counts as success even though optInt
                            // falls back to -1; only an explicit non-zero ret is an error.
                            if (jsonObj.has("ret") && ret != 0) {
                                CommonRequestM.delivery.requestWithCallback(ret, jsonObj.optString("msg", AppConfig2.getDefaultErrorMessage()), callback);
                            } else if (parser != null) {
                                CommonRequestM.delivery.deliverSuccess(callback, parser.success(strResult), response.q());
                            }
                        }
                        // Returns without any callback when the error hook took over or when there
                        // is no ret error and no parser.
                        return;
                    } catch (Exception e) {
                        // Fall back to handing the raw text to the parser
                        e.printStackTrace();
                        // Runs when the body is not a JSON object or the ret check or the parser
                        // threw; the raw text is parsed again, and a null parser or a second throw
                        // escapes to the outer catch.
                        CommonRequestM.delivery.deliverSuccess(callback, parser.success(strResult), response.q());
                        return;
                    }
                } catch (Exception e2) {
                    error = e2;
                }
                Logger.d("AUDIOSDK", "response json str:" + strResult);
                // Reached only when reading the body or building the error text threw, so error is
                // always assigned here; an exception with no message gets the generic network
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
        }, timeout);
    }

    @NonNull
    public static SyncRequestResult<String> doSyncNoCallback(Request request, String url, Map<String, String> params, String requestTag) {
        Throwable e;
        // Blocks the calling thread with the default timeout; on transport failure first is null
        // and second carries the code and message.
        Pair<Response, Pair<Integer, String>> stringPair = AppConfig2.getHttpClient().execute(request, AppConfig2.DEFAULT_TIMEOUT);
        Response response = (Response) stringPair.first;
        if (response == null) {
            return new SyncRequestResult(((Integer) ((Pair) stringPair.second).first).intValue(), (String) ((Pair) stringPair.second).second, null);
        }
        ResponseReader responseReader = new ResponseReader(response);
        String strResult = "";
        try {
            strResult = responseReader.readString();
            // The text is already read, so the body is closed right after reading, before any
            // parsing.
            if (response.body() != null) {
                response.body().close();
            }
            try {
                JSONObject jsonObj = new JSONObject(strResult);
                // The hook gets no callback or parser here; a true result becomes a generic
                // network error and not the server's message.
                if (CommonRequestM.requestErrorDoSomething(jsonObj, url, params, null, null, true, requestTag)) {
                    return new SyncRequestResult(AppConfig2.ERROR_NETWORK, AppConfig2.getDefaultErrorMessage(), null);
                }
                int ret = jsonObj.optInt("ret", -1);
                if (jsonObj.has("ret") && ret != 0) {
                    return new SyncRequestResult(ret, jsonObj.optString("msg", AppConfig2.getDefaultErrorMessage()), null);
                }
                // On success the code and message come from the transport pair, with the raw text
                // as the model.
                return new SyncRequestResult(((Integer) ((Pair) stringPair.second).first).intValue(), (String) ((Pair) stringPair.second).second, strResult);
            } catch (Exception e2) {
                e = e2;
                e.printStackTrace();
                // A body that is not JSON is still returned as raw text with the transport code,
                // so callers must handle non-JSON models.
                return new SyncRequestResult(((Integer) ((Pair) stringPair.second).first).intValue(), (String) ((Pair) stringPair.second).second, strResult);
            }
        } catch (Exception e3) {
            e = e3;
            // An exception with no message gets the generic error text; in debug builds the real
            // message is shown, otherwise a fixed one.
            if (TextUtils.isEmpty(e.getMessage())) {
                return new SyncRequestResult(AppConfig2.ERROR_NETWORK, AppConfig2.getDefaultErrorMessage(), null);
            }
            return new SyncRequestResult(AppConfig2.ERROR_NETWORK, SchemeConfig.debugMode ? e.getMessage() : "数据异常", null);
        }
    }

    /**
     * Retries itself on an empty token and on every error with no limit or delay, so a server that
     * keeps failing keeps this loop going and keeps showing toasts.
     */
    public static void doGetUploadToken(final Map<String, String> params, final ResultCallback<String> callback) {
        getUploadToken(ServerUrlConfig.getInstanse().getPicIdentifyCodeInfoUrl(), params, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String s) {
                if (TextUtils.isEmpty(s)) {
                    CommonRequestM.doGetUploadToken(params, callback);
                    return;
                }
                Map<String, String> p = new HashMap();
                p.put("token", s);
                // The token is used both as a request parameter and as the image file name, e.g.
                // token "ab12" gives base image url + "ab12.jpg".
                CommonRequestM.getAndVerifyPicCode(ServerUrlConfig.getInstanse().getPicIdentifyCodeVerifyUrl(), ServerUrlConfig.getInstanse().getPicIdentifyCodeUrl() + s + ".jpg", p, callback);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.showToast(message);
                CommonRequestM.doGetUploadToken(params, callback);
            }
        });
    }

    public static void getAlbumPhotos(ResultCallback<AlbumPhotosResponse> callback) {
        // The ret check is done again inside the parser, so any non-zero ret or an empty body
        // gives a null model and no error.
        baseGetRequest(ServerUrlConfig.getInstanse().getAlbumPhotosUrl(), new HashMap(), callback, new ResponseParser<AlbumPhotosResponse>() {
            @Override
            public AlbumPhotosResponse success(String s) throws Exception {
                if (!TextUtils.isEmpty(s)) {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("ret", -1) == 0) {
                        return (AlbumPhotosResponse) new Gson().fromJson(jsonObject.optString("data"), AlbumPhotosResponse.class);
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
                    // The raw response is cached before it is parsed, so a cached config may still
                    // fail to parse later.
                    if (jsonObject.has("ret") && jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                        PushTriggerManager.saveTriggerConfig(s);
                        return (PushSceneModel) new Gson().fromJson(jsonObject.optString("data"), new TypeToken<PushSceneModel>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    // A parse failure calls onError from inside the parser, and the null it
                    // returns is still delivered, so the callback may hear both an error and a
                    // success.
                    callback.onError(0, "错误");
                }
                return null;
            }
        });
    }

    public static void doModifyPersonalInfo(Map<String, String> params, ResultCallback<String> callback) {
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
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                return (BaseModel) CommonRequestM.sGson.fromJson(s, BaseModel.class);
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
        baseGetRequest(ServerUrlConfig.getInstanse().getNickNameNonceUrl(), null, callback, new ResponseParser<String>() {
            @Override
            public String success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                // optInt gives 0 when "ret" is missing, so a body without ret is taken as success
                // here.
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

    public static void doChangeGender(final String gender, final ResultCallback<Boolean> callback) {
        doGetNonce(new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nouse) {
                // An empty nonce stops the change with a retry-later error; the gender request
                // only goes out with a non-empty nonce.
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
                    JSONObject jsonObject = new JSONObject(s).optJSONObject("data");
                    if (jsonObject != null && jsonObject.has("checkResult")) {
                        // Any parse failure or a missing checkResult gives -1, so callers cannot
                        // tell a bad response from a -1 result.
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
                return Boolean.valueOf(new JSONObject(jsonData).optBoolean("switchValue", false));
            }
        });
    }

    private Context getApplication() throws ApiException {
        // The context is loaded lazily from the application; if both are null this throws code 600
        // instead of going on with null.
        if (mContext == null && (mContext = BaseApplication.getMyApplicationContext()) == null) {
            throw new ApiException(600, "you must call #AudioSdk.init");
        }
        return mContext.getApplicationContext();
    }

    public static String getAndroidId(Context appContext) {
        if (appContext == null) {
            return null;
        }
        // The Base64 form of the id is cached in a static field after the first success; failures
        // are not cached, so the next call tries again.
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
        // Adding the current time in milliseconds makes each URL unique so a cached response is
        // not reused; the URL from config must end ready for a value to be added.
        baseGetRequest(ServerUrlConfig.getInstanse().getAllTalkSettingInfoUrlV2() + System.currentTimeMillis(), param, callback, new ResponseParser<IxdaVanSettingModelV2>() {
            @Override
            public IxdaVanSettingModelV2 success(String data) throws Exception {
                try {
                    JSONObject jsonObj = new JSONObject(data).optJSONObject("data");
                    if (jsonObj == null) {
                        return null;
                    }
                    // getString throws when "chatlist" is missing; this is caught and gives null,
                    // same as a missing "data".
                    return (IxdaVanSettingModelV2) CommonRequestM.sGson.fromJson(jsonObj.getString("chatlist"), new TypeToken<IxdaVanSettingModelV2>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    public static void getAndVerifyPicCode(final String mVerifyCodeUrl, final String mImageCodeUrl, final Map<String, String> params, final ResultCallback<String> callback) {
        Activity activity = BaseApplication.getTopActivity();
        // A dialog is only shown when a top activity exists and is usable; if not, nothing happens
        // and the callback is never called.
        if (activity != null && !activity.isFinishing() && DensityUtils.isActivityUsable(activity)) {
            // The static dialog field is set inside a Runnable posted to the UI thread, but the
            // show call below runs straight after posting, so it only sees the dialog at once when
            // this is already on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only one dialog is kept at a time; while one exists a new request reuses it
                    // and its listener, which still holds the first caller's url, params and
                    // callback.
                    if (CommonRequestM.getVerifyCodeDialogFragment() == null) {
                        CommonRequestM.setVerifyCodeDialogFragment(new VerifyCodeDialogFragment("from_other", mImageCodeUrl, new VerifyCodeDialogFragment.CodeInputListener() {
                            @Override
                            public void onCodeEntered(String checkCode) {
                                try {
                                    Map<String, String> paramsMap = new HashMap();
                                    if (params != null) {
                                        paramsMap.putAll(params);
                                    }
                                    // Copies the caller's params so adding checkCode does not
                                    // change the caller's map.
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
                                                    // The ret value is handed on as a string, so callers
                                                    // compare text such as "0" and not a number.
                                                    return jsonObject.optString("ret");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return null;
                                        }
                                    });
                                    // The dialog is closed and the static field cleared as soon as
                                    // the verify request is queued, without waiting for the
                                    // result.
                                    if (CommonRequestM.getVerifyCodeDialogFragment() != null) {
                                        CommonRequestM.getVerifyCodeDialogFragment().dismissAllowingStateLoss();
                                        CommonRequestM.setVerifyCodeDialogFragment(null);
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (CommonRequestM.getVerifyCodeDialogFragment() != null) {
                                    CommonRequestM.getVerifyCodeDialogFragment().dismissAllowingStateLoss();
                                    CommonRequestM.setVerifyCodeDialogFragment(null);
                                }
                                if (callback != null) {
                                    // Cancelling reports code -2 so callers can tell it apart from
                                    // network and server errors.
                                    callback.onError(-2, "取消验证");
                                }
                            }
                        }));
                    }
                }
            });
            // Needs the top activity to be a FragmentActivity; any other activity throws
            // ClassCastException here.
            verifyCodeDialogFragment.showWithUrl(((FragmentActivity) activity).getSupportFragmentManager(), "from_other", mImageCodeUrl);
        }
    }

    public static String genSignature(Context context, Map<String, String> params) {
        return EncryptProxy.signParamsOptional(params, true);
    }

    public static void getAbTestFromServer(String url, String appkey, ResultCallback<String> callback) {
        getAbTestFromServer(url, appkey, callback, AppConfig2.DEFAULT_TIMEOUT);
    }

    public static void getCommonTable(ResultCallback<Integer> callback) {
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
                return parseContent(tClass, data);
            }
        });
    }

    public static Context getContext() {
        if (mContext != null) {
            return mContext;
        }
        mContext = BaseApplication.getMyApplicationContext();
        return mContext;
    }

    public static String getDInfo(Context context) {
        EncryptUtil encryptUtil = EncryptUtil.getInstance(context);
        try {
            // If building the token fails, the last value stored in the static field is returned,
            // which is null before any success.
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
                return parseData(cls, data);
            }
        });
    }

    @NonNull
    public static <T> SyncRequestResult<T> getDataSync(String url, Map<String, String> params, final Class<T> tClass) {
        Request request;
        try {
            request = getInstanse().addHeader(RequestFactory.buildGet(url, params, true), params, url, null).build();
        } catch (ApiException e) {
            return new SyncRequestResult(AppConfig2.ERROR_NETWORK, AppConfig2.getDefaultErrorMessage(), null);
        }
        SyncRequestResult<String> result = doSyncNoCallback(request, url, params, null);
        // The model is parsed even when the request failed, so parseData is called with a null
        // string in that case.
        return new SyncRequestResult(result.getRet(), result.getMsg(), CommonRequestM.parseData(tClass, (String) result.getModel()));
    }

    public static void getDifference(Map<String, String> params, ResultCallback<String> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getMyDifference(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return null;
                }
                // Throws when "amount" is missing or not a number; the exception leaves the parser
                // and the shared error handling takes over.
                s = new JsonParser().parse(s).getAsJsonObject().get("amount").getAsBigDecimal().toString();
                return s;
            }
        });
    }

    public static void getEmotionHotTags(ResultCallback<HotTagM> callback) {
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
        basePostRequest(ServerUrlConfig.getInstanse().getFollowUrl(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                // A zero or missing ret gives null on success; otherwise the server message is
                // delivered as the success value, so non-null means failure.
                if (jsonObject.optInt("ret") == 0) {
                    return null;
                }
                return jsonObject.optString("msg");
            }
        }, null);
    }

    private String getFp() {
        String abGroup = ConfigCenterImpl.getInstance().getAbGroup(getContext());
        // The AB group is used only if it is non-empty and at most 100 characters, and it gets a
        // trailing ";" so it can be joined with other fields.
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
                    return (ByteDanceMaterialListVo) CommonRequestM.sGson.fromJson(new JSONObject(s).optString("data"), ByteDanceMaterialListVo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }

    private static void doXDCS(String UploadType, Map<String, File> files, String errorMsg) {
        StringBuilder sb = new StringBuilder();
        // Each field is added only when present, so the posted text may be empty or end in ", ".
        if (!CommonUtils.isMapEmpty(files)) {
            sb.append("files").append("=").append(files.toString()).append(", ");
        }
        if (!TextUtils.isEmpty(UploadType)) {
            sb.append("UploadType").append("=").append(UploadType).append(", ");
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            sb.append("errorMsg").append("=").append(errorMsg);
        }
        IXdcsPost xdcsService = (IXdcsPost) ServiceRouter.getInstance().getService(IXdcsPost.class);
        // Posting is skipped quietly when no service is registered under this type.
        if (xdcsService != null) {
            xdcsService.postEvent("UploadPhotoTaskError", sb.toString());
        }
    }
}
