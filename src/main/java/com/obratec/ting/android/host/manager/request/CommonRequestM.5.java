package com.obratec.ting.android.host.manager.request;

import app.core.CacheStore;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.data.model.BaseResponseData;
import com.obratec.ting.android.host.data.model.SyncRequestResult;
import com.obratec.ting.android.host.data.model.message.RequestError;
import com.obratec.ting.android.host.fragment.other.DialogAlertHelper;
import com.obratec.ting.android.host.fragment.verify.VerifyCodeDialogFragment;
import com.obratec.ting.android.host.live.net.model.VoiceInfoVo;
import com.obratec.ting.android.host.manager.friend.FriendTabCheckResp;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.service.UpdateService;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.loginservice.LoginEncryptUtil;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.BackgroundExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import http.HttpClientLib;

import callback.ResultCallback;

import okhttp3.Request;
import okhttp3.z_2;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiException;
import net.AppConfig;
import net.HttpResponseReader;
import app.network.RequestFactory;

import app.support2.EncryptProxy;
import app.support2.JsonUtils;

import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;

import app.stats2.DensityUtils;
import app.progress.ConfirmDialogBuilder;
import login3.LogoutHandler;

public class CommonRequestM implements HttpClientLib.HttpClientListener {
    public static final Gson sGson;
    protected static RequestExecutor delivery;

    public interface ResponseParser<T> {
        T success(String content) throws Exception;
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
        baseGetRequest(ServerUrlConfig.getInstanse().logout(), params, null, null);
    }

    public static void modifyImei(Map<String, String> params) {
        basePostRequest(ServerUrlConfig.getInstanse().getModifyImeiUrl(), params, null, null);
    }

    public static void multiFollow(Map<String, String> params, ResultCallback<String> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().getMultiFollowUrl(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optInt("ret") == 0) {
                    return jsonObject.optString("data");
                }
                return null;
            }
        }, null);
    }

    public static void noticeServerAfterVersionUpdate(Map<String, String> params) {
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().getNoticeAfterVersionUpdateUrl(), params, null, null);
    }

    public static <T> void onFailureHandle(int code, String content, String from, Map<String, String> params,
                                           ResultCallback<T> callback,
                                           ResponseParser<T> parser, boolean useRetCodeAsHttpCode) {

        if (TextUtils.isEmpty(content)) {
            delivery.requestWithCallback(code, AppConfig.getDefaultErrorMessage(), callback);
            return;
        }

        JSONObject json;
        int httpCode = code;
        try {
            json = new JSONObject(content);
            if (!json.has("ret") && !json.has("alert")) {
                delivery.requestWithCallback(code, content, callback);
                return;
            }

            if (json.has("ret")) {
                int error = json.optInt("ret", AppConfig.defaultErrorCode);
                httpCode = error;
            }
        } catch (JSONException e) {
            Context context = BaseApplication.getMyApplicationContext();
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
            delivery.requestWithCallback(code, SchemeConfig.debugMode ? content : AppConfig.getDefaultErrorMessage(), callback);
            return;
        }

        try {
            if (requestErrorDoSomething(json, from, params, callback, parser, useRetCodeAsHttpCode, null)) {
                return;
            }

            delivery.requestWithCallback(httpCode, json.optString("msg", AppConfig.getDefaultErrorMessage()), callback);
        } catch (Exception e) {
            delivery.requestWithCallback(httpCode, json.optString("msg", AppConfig.getDefaultErrorMessage()), callback);
            e.printStackTrace();
        }
    }


    @Nullable
    public static <T> T parseContent(Class<T> clazz, String content) {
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

    private static void postCDNOrOnlineAdOrError(int i, String content) {
        postCDNOrOnlineAdOrError(i, content, null);
    }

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
            error = AppConfig.defaultErrorCode;
            msg = AppConfig.getDefaultErrorMessage();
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
            error = AppConfig.defaultErrorCode;
            msg = AppConfig.getDefaultErrorMessage();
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
                String ret = jsonObject.getString("ret");
                return "0".equals(ret);
            }
        });
    }

    public static void postPushCallBackMessage(Map<String, String> params, ResultCallback<Object> uiCallback) {
        basePostRequest(ServerUrlConfig.getInstanse().getPushCallBackUrl(), params, uiCallback, null);
    }

    public static void postReportAiGiftsStatus(Map<String, Object> paramsMap, ResultCallback<Boolean> uiCallback) {
        String jsonStr = JsonUtils.toJson(paramsMap);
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

    public static String postRequestWithGzipedStrSync(String url, String inputStrTobeGzip) throws Exception {
        if (TextUtils.isEmpty(inputStrTobeGzip)) return null;
        byte[] bytesToGzip = inputStrTobeGzip.getBytes(StandardCharsets.UTF_8);

        ByteArrayOutputStream byteArrayOutputStream = null;
        Request request;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            OutputStream outputStream = new GZIPOutputStream(byteArrayOutputStream);
            outputStream.write(bytesToGzip);
            outputStream.close();

            byte[] bytesGzipped = byteArrayOutputStream.toByteArray();
            Request.Builder builder = RequestFactory.buildPostBytes(url, bytesGzipped, "application/json");

            builder = getInstanse().addHeader(builder, null, url);
            builder.e("Content-Encoding", "gzip");
            builder.e("Transfer-Encoding", "chunked");
            request = builder.build();
        } catch (ApiException e) {
            throw e;
        } finally {
            try {
                if (null != byteArrayOutputStream) byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        z_2 response = null;

        try {
            response = AppConfig.getHttpClient().execute(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response != null) {
            HttpResponseReader httpResponseReader = new HttpResponseReader(response);
            String str;
            try {
                str = httpResponseReader.readBody();
                return str;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void postWeiXinMessage(Map<String, String> params, ResultCallback<String> uiCallback, String jsonHeader) {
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
        String finalParam = LoginEncryptUtil.getInstance().buildEncryptedQuery(BaseApplication.getMyApplicationContext(), ConfigDefaults.configVersion != 1, params);
        params.put("signature", finalParam);
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().getUpdateAvatarUrl(), params, uiCallback, new ResponseParser<BaseResponseData<Boolean>>() {
            @Override
            public BaseResponseData<Boolean> success(String content) throws Exception {
                return JsonUtils.parseByType(content, new TypeToken<BaseResponseData<Boolean>>() {
                }.getType());
            }
        });
    }

    private static void realUpdateGender(@NotNull String gender, @NotNull String nonce, ResultCallback<Boolean> uiCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("gender", gender);
        params.put("nonce", nonce);
        String finalParam = LoginEncryptUtil.getInstance().buildEncryptedQuery(BaseApplication.getMyApplicationContext(), ConfigDefaults.configVersion != 1, params);
        params.put("signature", finalParam);
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().getUpdateGenderUrl(), params, uiCallback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String content) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int ret = jsonObject.optInt("ret", -1);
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
                return JsonUtils.parseByClass(response, BaseResponseData.class);
            }
        });
    }

    public static <T> boolean requestErrorDoSomething(JSONObject json, String from, Map<String, String> params, ResultCallback<T> callback, ResponseParser<T> parser, boolean hasForward, String path) throws Exception {
        RequestError requestError = null;

        if (json == null) return false;
        Activity currentActivity = BaseApplication.getTopActivity();

        if (currentActivity == null || currentActivity.isFinishing() || !DensityUtils.isActivityAlive(currentActivity)) {
            return false;
        }

        if (json.has("ret")) {
            int ret = json.optInt("ret");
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
                        if (finalRequestError == null) return;
                        ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder<>(currentActivity);
                        if (!TextUtils.isEmpty(finalRequestError.getTitle()))
                            dialogBuilder.setTitle(finalRequestError.getTitle());
                        if (!TextUtils.isEmpty(finalRequestError.getDescription()))
                            dialogBuilder.setMessage(finalRequestError.getDescription());
                        int showBtnCount = 0;
                        if (!TextUtils.isEmpty(finalRequestError.getConfirmButtonText())) {
                            String apkName = currentActivity.getResources().getString(R.string.host_apk_name_prefix)
                                    + System.currentTimeMillis();
                            dialogBuilder.setOkBtn(finalRequestError.getConfirmButtonText(), new ConfirmDialogBuilder.DialogButtonListener() {

                                @Override
                                public void onExecute() {
                                    Intent intent = new Intent(currentActivity, UpdateService.class);
                                    intent.putExtra("apk_name", apkName);
                                    intent.putExtra("download_url", finalRequestError.getUrl());
                                    currentActivity.startForegroundService(intent);
                                }
                            });
                            showBtnCount++;
                        }
                        if (finalRequestError.isHasCancelButton() && !TextUtils.isEmpty(finalRequestError.getCancelButtonText())) {
                            showBtnCount++;
                            dialogBuilder.setCancelBtn(finalRequestError.getCancelButtonText(), null);
                        }
                        if (showBtnCount == 2) {
                            dialogBuilder.showConfirm();
                        } else {
                            dialogBuilder.showWarning();
                        }
                    }
                });
                return false;
            } else if (50 == ret) {
                LogoutHandler.INSTANCE.checkLoginAndRedirect(from);
                return false;
            } else if (211 == ret || 212 == ret) {
                if (currentActivity instanceof FragmentActivity) {
                    VerifyCodeDialogFragment.showForResponse((FragmentActivity) currentActivity, json, from, params, callback, parser, hasForward, path);
                }

                return true;
            } else if (998 == ret) {
                String albumId = "";
                if (params != null) {
                    albumId = params.get("albumId");
                    if (!TextUtils.isEmpty(albumId) && !CacheStore.getInstance().getBoolean(albumId))
                        DialogAlertHelper.showAlert(currentActivity, albumId, json, 998);
                }
                String msg = json.optString("msg");

                throw new ApiException(ret, msg);
            }
        }

        if (json.has("alert")) {
            try {
                requestError = sGson.fromJson(json.optString("alert"), RequestError.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestError == null) return false;

        if ("toast".equalsIgnoreCase(requestError.getType())) {
            return false;
        }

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
                        dialogBuilder.setOkBtn(alertError.getConfirmButtonText(), new ConfirmDialogBuilder.DialogButtonListener() {

                            @Override
                            public void onExecute() {
                                CommonRequestM.openAlertUrl(alertError.getUrl());
                            }
                        });
                        showBtnCount++;
                    }
                    if (alertError.isHasCancelButton() && !TextUtils.isEmpty(alertError.getCancelButtonText())) {
                        showBtnCount++;
                        dialogBuilder.setCancelBtn(alertError.getCancelButtonText(), null);
                    }
                    if (showBtnCount == 2) {
                        dialogBuilder.showConfirm();
                    } else {
                        dialogBuilder.showWarning();
                    }
                }
            });
        } else if ("page".equalsIgnoreCase(requestError.getType())) {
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
                    String str = jsonObject.optString("data");
                    result = sGson.fromJson(str, FriendTabCheckResp.class);
                } catch (Exception e) {
                    Logger.e("LiveHomeRequest", "requestFriendTabCheck parse error: " + e.getMessage());
                }
                return result;
            }
        });
    }

    public static void saveAppOpenTime(Map<String, String> params, ResultCallback<String> uiCallback) {
        BackgroundExecutor.execute(() -> {
            try {
                EncryptProxy.encryptParams(params);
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
}
