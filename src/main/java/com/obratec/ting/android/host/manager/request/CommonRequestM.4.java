package com.obratec.ting.android.host.manager.request;
import app.core.SkinManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import login.UserInfoManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.commonsdk.UMConfigure;
import com.obratec.ting.android.framework.BaseApplication;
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
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.manager.share.model.SharePosterActivityData;
import com.obratec.ting.android.host.model.share.ShareContentModel;
import com.obratec.ting.android.host.model.share.ShareUnlockTrackInfo;
import com.obratec.ting.android.host.model.skin.SkinSettingInfo;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.constant.CommonConstants;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import network.HttpClientLib;

import httpapi.PlayerRequestProvider;
import httpapi.ResultCallback;

import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

import app.config3.SchemeConfig;
import app.network.ApiException;
import app.network.AppConfig2;
import app.network.HttpCallback;
import app.network.RequestFactory;
import profile.UserProfile;
import app.support2.EncryptProxy;
import app.support2.JsonUtils;
import app.support2.UrlUtil;

/**
 * 接口请求M
 */
public class CommonRequestM implements HttpClientLib.HttpClientListener {

    private static ExecutorService mExecutorService;
    protected static Context mContext;
    public static String UMID = null;

    protected static RequestExecutor delivery;

    // 请求结果解析
    public interface ResponseParser<T> {
        T success(String response) throws Exception;
    }


    // 全局默认Gson
    public static final Gson sGson;

    /**
     * The holder class defers creating the singleton until getInstanse is first called, and the
     * class-initialization rules make that creation thread safe.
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

    public static void getH5ComponentConfig(final HashMap<String, String> params, final String jsVersion, final ResultCallback<String> callback) {
        // All work runs on the shared executor, including signing and request building, so the
        // callback is never invoked on the calling thread from this method.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // When the caller passes a map, it is written to directly, so the caller's map
                // gains packageName, appVersion and the signing fields, and loses the trace keys.
                HashMap<String, String> paramsTemp = null;
                if (params == null) {
                    paramsTemp = new HashMap<>();
                }else {
                    paramsTemp = params;
                }

                paramsTemp.put("packageName", mContext.getPackageName());
                paramsTemp.put("appVersion", DeviceUtil.getVersionFour(mContext));

                // Signing runs after packageName and appVersion are added, so both are covered by
                // the signature; adding query parameters after this line would leave them
                // unsigned.
                EncryptProxy.signParamsWithCheck(paramsTemp, true);

                String lastestCompInfoUrl = ServerUrlConfig.getInstanse().getLastestCompInfoUrl();

                Request request = null;

                try {
                    Map<String, String> headers = new HashMap<String, String>();

                    // The full parameter map, including signature fields, is copied into the
                    // headers first; the trace keys are then removed so they travel only as
                    // headers and not in the query string.
                    if(paramsTemp.size() > 0){
                        headers.putAll(paramsTemp);
                        paramsTemp.remove("traceId");
                        paramsTemp.remove("viewId");
                        paramsTemp.remove("spanId");
                        paramsTemp.remove("parentId");
                    }

                    Request.Builder builder = RequestFactory.getWithParams(lastestCompInfoUrl, paramsTemp);
                    builder.a("jsVersion", jsVersion);
                    request = getInstanse().addHeader(builder, headers, lastestCompInfoUrl).l(null).b();
                } catch (ApiException e) {
                    if (callback != null) {
                        callback.onError(e.getCode(), SchemeConfig.isDebug ? e.getMessage() : "数据异常");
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
     * This is a plain GET carrying only the user agent; it bypasses the signed request helpers and
     * uses the shared client directly.
     */
    public static void getImageBytesByUrl(String url, ResultCallback<byte[]> callback) throws Exception {
        Map<String, String> paramsTemp = null;
        Request request = null;
        Request.Builder builder = RequestFactory.getWithParams(url, paramsTemp);
        builder.e("user-agent", getInstanse().getUserAgent());
        request = builder.b();

        AppConfig2.getInstance().enqueue(request, new HttpCallback() {
            @Override
            public void onResponse(Response response) {

                // A null response produces no callback at all, so the caller is never notified in
                // that case.
                if (response != null) {
                    try {
                       String contentType = response.g("Content-Type");
                       // A missing Content-Type is treated as an image. Any other non-image type,
                       // or any exception while reading the body, still reports success, but with
                       // null bytes, so callers must check for null rather than rely on onError.
                       if(TextUtils.isEmpty(contentType) || contentType.contains("image")){
                           delivery.deliverSuccess(callback, response.a().b(), response.q());
                       }else{
                           delivery.deliverSuccess(callback, null, response.q());
                       }
                    } catch (Exception e) {
                        delivery.deliverSuccess(callback, null, response.q());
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
        // The userId is sent only for a positive uid; otherwise the profile is requested without
        // it.
        if (UserInfoManager.getUid2() > 0) {
            map.put("userId", UserInfoManager.getUid2() + "");
        }
        baseGetRequest(url, map, callback, response -> {
            UserProfile result = null;
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                // A missing "ret" defaults to -1, so only an explicit 0 parses the body; any other
                // code yields null.
                int code = jsonObject.optInt("ret", -1);
                if (code == 0) {
                    TypeToken<UserProfile> modelType = new TypeToken<UserProfile>() {
                    };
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
        // A null parameter map is passed; a missing "data" object raises an exception out of the
        // parser, while a missing flag returns false.
        baseGetRequest(url, null, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject.has("canEnterGiftPage")) {
                    return dataObject.optBoolean("canEnterGiftPage");
                }
                return false;
            }
        });
    }

    public static void getNonceNew(Map<String, String> map, ResultCallback<String> callback) {
        // The current time in milliseconds is appended as a path segment so each nonce request has
        // a distinct URL, for example ".../1700000000000".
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
                    return jsonObject.optString("serviceProvider");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getPassportNonceRequest(Map<String, String> map, ResultCallback<String> callback) {
        // The timestamp is appended with no separator, so the configured URL must already end in a
        // form that accepts it.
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

    public static PlayerRequestProvider getPlayerRequestProvider() {
        // A user-agent failure is logged, and null is returned to the player instead of the
        // exception.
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
        baseGetRequest(url, map, callback, response -> {
            BaseResponseData<ShareResourceData> result = JsonUtils.fromJson(response, new TypeToken<BaseResponseData<ShareResourceData>>() {
            }.getType());
            return result;
        });
    }

    public static void getSettingNonce(ResultCallback<String> callback) {
        String url = ServerUrlConfig.getInstanse().getSettingNonceUrl();
        // A timestamp is added to the URL so repeated nonce requests are distinct; parse failures
        // return an empty string, not null.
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
            BaseResponseData<SharePosterActivityData> baseResponse = (BaseResponseData<SharePosterActivityData>) JsonUtils.fromJson(response, new TypeToken<BaseResponseData<SharePosterActivityData>>() {
            }.getType());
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

                // An empty response turns into a failure on the caller's own model: ret becomes -1
                // and a network message is set, so the input object is changed and returned.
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
            BaseResponseData<ShareRewardData> result = JsonUtils.fromJson(response, new TypeToken<BaseResponseData<ShareRewardData>>() {
            }.getType());
            return result;
        });
    }

    public static void getShareUnlockTrackInfo(ResultCallback<ShareUnlockTrackInfo> callback) {
        String url = ServerUrlConfig.getInstanse().getShareUnlockTrackInfoUrl();
        baseGetRequest(url, null, callback, response -> {
            ShareUnlockTrackInfo result = null;
            BaseResponseData<ShareUnlockTrackInfo> baseResponse = (BaseResponseData<ShareUnlockTrackInfo>) JsonUtils.fromJson(response, new TypeToken<BaseResponseData<ShareUnlockTrackInfo>>() {
            }.getType());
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
        // Appending the timestamp makes every request URL distinct; as with the passport nonce, no
        // separator is added.
        String url = ServerUrlConfig.getInstanse().getSkinSettingInfoUrl() + System.currentTimeMillis();
        baseGetRequest(url, null, callback, response -> {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {
                SkinSettingInfo model = sGson.fromJson(jsonObject.optString("data"), SkinSettingInfo.class);
                // The raw "data" JSON is kept on the model alongside the parsed fields.
                model.setJson(jsonObject.optString("data"));
                // The raw response is cached for the home skin only when bottom atmospheres are
                // present; otherwise the previously saved data is kept.
                if(model.getBottomAtmospheres() != null && !model.getBottomAtmospheres().isEmpty()){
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
                return jsonObject.optString("schema");
            }
        });
    }

    public static void getTrendingEmotion(int page, ResultCallback<EmotionM> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("p", page + "");

        // The page parameter must be set before signing, because the signature is computed over
        // the map as it stands; the signer's returned map replaces the local one.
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
     * The value is fetched once and cached in a static field; an empty result is fetched again on
     * the next call.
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
                    // A token is returned only when ret is present and equal to 0 and a token key
                    // exists; parse errors return null.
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
                    // optString never returns null, so this check does not guard against a missing
                    // "data"; an empty string reaches Gson instead.
                    if (data == null) return null;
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
                    BaseResponseData<VoteModel> baseResponseData = JsonUtils.fromJson(response, new TypeToken<BaseResponseData<VoteModel>>() {
                    }.getType());
                    // A null result from JsonUtils would throw here; the catch below turns that
                    // into a null return.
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
                    ShareVipGiftCardInfoModel model = JsonUtils.fromJson(jsonObject.optString("data"), ShareVipGiftCardInfoModel.class);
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
                        result = new Gson().fromJson(lines, modelType.getType());
                    }
                }
            }
            return result;
        });
    }

    public static void getXiBeanAndXiDiamondAmount(HashMap<String, String> map, ResultCallback<XiBeanAndXiDiamond> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getXiBeanAmountUrl(), map, callback, response -> {
            return XiBeanAndXiDiamond.parse(response);
        });
    }
    /**
     * Nothing happens for an empty URL or when there is no live top activity.
     */
    private static void gotoByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity topActivity = BaseApplication.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }

        // External URLs go to the system viewer in a new task; anything else opens in the in-app
        // web page through MainActivity, clearing activities above it.
        if (UrlUtil.isExternalUrl(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CommonUtils.startActivitySafely(topActivity, intent);
        } else {
            Intent intent = MainActivity.getMainActivityIntent(getContext());

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Bundle data = new Bundle();
            data.putString("extra_url", url);
            intent.putExtra(CommonConstants.bundleKey, data);
            intent.putExtra(CommonConstants.classNameKey, WebActivity.class);

            topActivity.startActivity(intent);
        }
    }

    public static void hateOrCancelHateCommentUniversal(String bizType, String bizId, boolean isAdd, ResultCallback<Boolean> callback) {
        String url = isAdd ? ServerUrlConfig.getInstanse().hateCommentUniversalUrl() :  ServerUrlConfig.getInstanse().cancelHateCommentUniversalUrl();
        Map<String, String> map = new HashMap<>();
        map.put("bizType", bizType);
        map.put("bizId", bizId);

        basePostRequestParmasToJson(url, map, callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // Success means ret is exactly 0; a missing ret defaults to -1 and yields false.
                long ret = jsonObject.optLong("ret", -1);
                if (ret == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
