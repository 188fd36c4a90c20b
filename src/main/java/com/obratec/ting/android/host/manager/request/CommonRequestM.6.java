package com.obratec.ting.android.host.manager.request;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.data.model.BaseResponseData;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.live.net.model.AlbumPhotoData;
import com.obratec.ting.android.host.live.net.model.PhotoCreateForm;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.loginservice.LoginEncryptUtil;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.SystemServiceManager;
import app.stats2.DeviceInfo;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import httpclient.HttpClientLib;

import http.ResultCallback;
import http.UploadCallback;
import http.ProgressRequestBody;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

import app.network.ApiException;
import app.network.RequestFactory;
import app.network.AppConfig2;
import net.ResponseBodyReader;

import app.support2.JsonUtils;

import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;
import app.playback.NetworkUtils2;
import player.debug.HarmonyOsDetector;

public class CommonRequestM implements HttpClientLib.HttpClientListener {
    protected static Context mContext;
    public static final Gson sGson;


    /**
     * Turns the raw response text into the callback's result type. It may throw, and it may return
     * null when nothing usable is present.
     */
    public interface ResponseParser<T> {
        T success(String response) throws Exception;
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
        // Signing must happen after every parameter has been added, because the returned map
        // replaces params and is what gets sent.
        params = EmotionManage.signRequestParams(ServerUrlConfig.getInstanse().getSearchEmotionUrl(), params);
        baseGetRequest(ServerUrlConfig.getInstanse().getSearchEmotionUrl(), params, resultCallback,
                new ResponseParser<EmotionM>() {
                    @Override
                    public EmotionM success(String response) throws Exception {
                        // Parse failures are swallowed, so the callback receives null instead of
                        // an error.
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
                        // An empty body counts as failure; otherwise success is ret == 0, and a
                        // missing ret also reads as 0.
                        if (!TextUtils.isEmpty(response)) {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt returns 0 when "ret" is absent, so a body without ret is
                            // treated as success.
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
        // A null value is sent as the string "null".
        params.put("value", String.valueOf(value));
        // toId is sent only when positive; zero or negative ids are omitted entirely.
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
        // A fresh nonce is fetched first; the settings request is only sent from its success
        // callback.
        getSettingNonce(new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String nonce) {
                // An empty or null nonce is reported as error -1 and nothing is posted.
                if (TextUtils.isEmpty(nonce)){
                    if (null != resultCallback) {
                        resultCallback.onError(-1, "nonce 为空");
                    }
                    return;
                }
                // When params is null, nothing is sent and resultCallback is never called.
                if(null != params){
                    // The nonce is put into the map before the signature is built, so the
                    // signature covers it. This writes into the caller's map, which must therefore
                    // be mutable.
                    params.put("nonce", nonce);
                    // The second argument is false only when configVersion is 1 and true for any
                    // other value.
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
                        // The body is handed straight to Gson with no empty check.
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
        baseGetRequest(ServerUrlConfig.getInstanse().getRewardShareWeikeContentUrl(courseId,
                sharePage), null, resultCallback, new CommonRequestM.ResponseParser<ShareContentModel>() {
            @Override
            public ShareContentModel success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                JSONObject jsb = new JSONObject(response);
                int ret = jsb.optInt("ret");
                // Fields are copied only when ret is 0; any other ret gives null rather than an
                // error.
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
        // Only the exact string "album" picks the album URL; any other type, including null, uses
        // the activity URL.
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
                        // Any body the parser receives yields true; its content is only logged.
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
        // The report is silently dropped when the message is empty or no context has been set yet.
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
                        return response;
                    }
                });
    }


    public static void updateAlbumPhotos(List<PhotoCreateForm> photoCreateForms, ResultCallback<List<AlbumPhotoData>> resultCallback){

        String url = ServerUrlConfig.getInstanse().getAlbumPhotosUpdateUrl();
        String data = new Gson().toJson(photoCreateForms);
        // The photo list is serialized to JSON and sent as the request body; no form parameters
        // are sent.
        basePostRequest(url, null, resultCallback, response -> {
            List<AlbumPhotoData> albumPhotoDatas = null;
            if (!TextUtils.isEmpty(response)) {
                JSONObject jb = new JSONObject(response);
                // A missing "ret" defaults to -1, so the callback gets null unless the server
                // explicitly returns 0.
                if (jb.optInt("ret", -1) == 0) {
                    String dataJson = jb.optString("data");
                    // Uses AlbumPhotoListType so Gson keeps the List element type instead of
                    // producing generic maps.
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
                        return response;
                    }
                });
    }

    /**
     * 更新头像
     *
     */
    public static void updateAvatar(final long uid, ResultCallback<BaseResponseData<Boolean>> resultCallback) {
        // Same pattern as setMobileSettings: the real upload runs only after a non-empty nonce
        // arrives. resultCallback must not be null here, since both error paths call it directly.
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
        basePostRequest(ServerUrlConfig.getInstanse().getFirstUserUpdateInfoUrl(), params, resultCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // Returns true only when data.success is present and true; every other shape,
                    // including bad JSON, gives false.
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
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().updatePersonalBrief(), params, resultCallback, str -> str);
    }

    /**
     * 更新用户资料
     *
     * @param params 请求参数
     */
    public static void updateProfile(String params, ResultCallback<String> resultCallback) {
        basePostRequestWithStr(ServerUrlConfig.getInstanse().updateProfile(), params, resultCallback, str -> str);
    }

    /**
     * 上传错误信息到cdn
     * @param content
     */
    public static void uploadErrorInfo(String content, ResultCallback<Boolean> resultCallback){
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
        String errorString = "数据异常";
        // Builds the URL as the upload host + "dtres/" + publicId + "/upload". For publicId "abc",
        // the path ends in "dtres/abc/upload".
        final String url = ServerUrlConfig.getInstanse().getUploadNetAddress()
                + "dtres/" + publicId + "/upload";
        try {
            RequestBody requestBody = RequestFactory.multipartBody("application/octet-stream", params, body);
            ProgressRequestBody responseBody = new ProgressRequestBody(requestBody, uploadCallback);
            Request.Builder builder = new Request.Builder().m(url).h(responseBody);
            Request request = getInstanse().addHeader(builder, null).build();
            Response response = AppConfig2.getHttpClient().execute(request);
            // Any status outside 200–299 (e.g. 302 or 500) reports onError, but execution still
            // falls through and returns the body. A caller can therefore see both an error
            // callback and a non-null return value.
            if (response.code() / 100 != 2 && uploadCallback != null) {
                uploadCallback.onError(response.code(), "服务器返回code不是200");
            }
            return new ResponseBodyReader(response).readString();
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
            ProgressRequestBody responseBody = new ProgressRequestBody(requestBody, uploadCallback);
            Request.Builder builder = new Request.Builder().m(url).h(responseBody);
            Request request = getInstanse().addHeader(builder, null).build();
            Response response = AppConfig2.getHttpClient().execute(request);
            if (response.code() / 100 != 2 && uploadCallback != null) {
                uploadCallback.onError(response.code(), "服务器返回code不是200");
            }
            return new ResponseBodyReader(response).readString();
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
                    // As above, a missing "ret" reads as 0 and is treated as success.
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
                        if (TextUtils.isEmpty(response)) {
                            return null;
                        }
                        JSONObject result = new JSONObject(response);
                        // Returns only the "data" object, or null when it is absent or not an
                        // object.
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
        // The votes travel as a JSON body with no form params. Unlike most calls here, success
        // means ret == 1; a missing ret or unparsable JSON gives false.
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
        }, JsonUtils.toJson(params));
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
                        // An empty or non-JSON body throws here, and that exception propagates out
                        // of the parser.
                        return new JSONObject(response);
                    }
                });
    }

    /**
     * Convenience overload that passes null for the final argument.
     */
    public Request.Builder addHeader(Request.Builder builder, Map<String, String> headers, String url) throws ApiException {
        return addHeader(builder, headers, url, null);
    }

    /**
     * Convenience overload with no deep-link Uri.
     */
    public String getCommonCookie(int clientId) throws ApiException {
        return getCommonCookie(clientId, null);
    }

    /**
     * The "" + concatenation ensures a String is returned.
     */
    public String getCookieForH5(Uri deepLinkUri) throws ApiException {
        return "" + getCommonCookie(6, deepLinkUri);
    }

    /**
     * Collects device and network identifiers into one cookie string for request headers. It reads
     * mContext, so that context must be set before this is called.
     */
    public String getCommonCookies() throws ApiException {

        ConnectivityManager connectivityManager = SystemServiceManager.getConnectivityManager(getApplication());
        TelephonyManager telephonyManager = SystemServiceManager.getTelephonyManager(getApplication());
        // Despite its name, this flag is true only when the current network type is Wi-Fi. It is
        // what tells the encrypted MAC lookup below whether Wi-Fi is active.
        boolean isConnectedOrConnecting = NetworkType.getNetWorkType(getApplication(), connectivityManager) == NetworkType.NetWorkType.NETWORKTYPE_WIFI;

        // The cookie is a sequence of "key=value;" pairs. Most pairs are added only when their
        // value is non-empty, so the set of keys varies by device.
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
            // Only in debug mode does a failed MAC lookup abort the whole cookie. Otherwise the
            // XUM pair is simply left out.
            if (SchemeConfig.debugMode) throw new ApiException(600, "UnsupportedEncodingException");
        }

        // "XIM=" and its closing ";" are always written, so the key is present even when no IMEI
        // is available and its value is then empty.
        cookie.append("XIM=");
        try {
            String imei = DeviceInfo.getImei(mContext);
            if (!TextUtils.isEmpty(imei) && !"undefined".equals(imei)) {
                // The IMEI is parsed as a decimal long and sent in hex, e.g. "123" becomes "7b". A
                // non-numeric or out-of-range value throws NumberFormatException, which is caught
                // below and leaves XIM empty.
                long imeiLong = Long.valueOf(imei);
                cookie.append(Long.toHexString(imeiLong));
            }
        } catch (Exception e) {
            if (SchemeConfig.debugMode)
                e.printStackTrace();
        }
        cookie.append(";");

        cookie.append("c-oper=");
        // The operator name is appended together with its ";" only when it is non-empty.
        int operator = NetworkType.getOperator(telephonyManager);
        try {
            String name = getMobileOperatorName(operator);
            if (!TextUtils.isEmpty(name)) {
                cookie.append(name).append(";");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // net-mode, res, AID, manufacturer, umid, ao and newChannelId are each included only when
        // their value is non-empty.
        String netMode = NetworkUtils2.getNetworkMode(mContext, connectivityManager);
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
        // Newlines are stripped so the value cannot break the single-line cookie header.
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
        // The pair is added only on HarmonyOS 3 or later and is absent otherwise.
        if (HarmonyOsDetector.isHmosVersionAtLeast3()) {
            cookie.append("hmVOver3=").append("1").append(";");
        }
        return cookie.toString();
    }

    /**
     * Anonymous-subclass TypeToken that captures List<AlbumPhotoData> at runtime for Gson.
     */
    public static class AlbumPhotoListType extends TypeToken<List<AlbumPhotoData>>{

        public AlbumPhotoListType(){

        }
    }


}
