package com.obratec.ting.android.host.manager.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.live.net.model.CreateVoiceBody;
import com.obratec.ting.android.host.model.KeepAliveDataModel;
import com.obratec.ting.android.host.model.share.ShareCommand;
import com.obratec.ting.android.host.model.user.CheckVersionResult;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.MD5;
import com.obratec.ting.android.xmutil.NetworkType;

import app.stats2.DeviceInfo;
import app.stats2.ToastUtil;

import app.async.TaskScheduler;
import app.config3.SchemeConfig;
import app.netutil.Base64Util;
import app.support2.EncryptProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPOutputStream;

import httpclient.HttpClientLib;

import callback.ResultCallback;

import okhttp3.Request;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiException;
import net.AppConfig;
import app.network.RequestFactory;

public class CommonRequestM implements HttpClientLib.HttpClientListener {
    protected static RequestExecutor delivery;
    public static final Gson sGson;
    private static ExecutorService mExecutorService;

    public interface RawCallBack<T> {
        T success(String responseStr) throws Exception;
    }

    public static class GzipCompressStream extends GZIPOutputStream {
        public GzipCompressStream(OutputStream outputStream) throws IOException {
            super(outputStream);
        }
    }

    public static <T> void basePostRequestWithHeader(String url, Map<String, String> params,
                                                     ResultCallback<T> callback, RawCallBack<T> rawCallback, Map<String, String> header) {
        basePostRequest(url, params, callback, rawCallback, null, null, AppConfig.DEFAULT_REQUEST_TYPE, "application/json", header, true);
    }

    public static <T> void basePostRequestWithStr(String url, String jsonStr, final ResultCallback<T> callback, final RawCallBack<T> rawCallback) {
        basePostRequest(url,
                null,
                callback,
                rawCallback, jsonStr);
    }

    /**
     * Sends jsonStr gzip-compressed as the body, signing params together with the compressed data.
     */
    public static <T> void basePostRequestWithGzipedStrParam(final String url, final String jsonStr, final Map<String, String> params, final ResultCallback<T> callback, final RawCallBack<T> rawCallback) {
        // An empty or null string is rejected before any work, and the callback, if present, is
        // called directly on the caller's thread.
        if (TextUtils.isEmpty(jsonStr)) {
            if (callback != null) {
                callback.onError(AppConfig.ERROR_CODE_PARAMS, "upload string cannot be null");
            }
            return;
        }
        // Compression and signing run on the executor, so the caller returns at once and the
        // result arrives only through callback.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream outputStream = null;

                try {
                    byte bytes[] = jsonStr.getBytes(StandardCharsets.UTF_8);
                    outputStream = new ByteArrayOutputStream();

                    OutputStream gzip_out = new GZIPOutputStream(outputStream);
                    gzip_out.write(bytes);
                    // Closing the gzip stream writes the gzip trailer; toByteArray must only be
                    // read after this, or the body would be an incomplete gzip stream.
                    gzip_out.close();

                    // This must be set before signing so that the timestamp is part of the signed
                    // set; params is changed in place, so the caller's map keeps sendDataTime and
                    // the signature fields.
                    params.put("sendDataTime", "" + System.currentTimeMillis());
                    params.put("data", Base64Util.encodeToString(outputStream.toByteArray()));
                    EncryptProxy.signParamsTertiary(params);
                    // The "data" entry exists only so that the signature covers the Base64 of the
                    // compressed body; it is removed again because the bytes travel as the request
                    // body, not as a parameter.
                    params.remove("data");

                    Request request = null;
                    Request.Builder requestBuilder = RequestFactory.postBytes(url, outputStream.toByteArray(), "application/json");

                    request = CommonRequestM.getInstanse().addHeader(requestBuilder, null)
                            .e("Content-Encoding", "gzip")
                            .e("Transfer-Encoding", "chunked")
                            .build();
                    if (request == null) {
                        return;
                    }
                    // The same url is passed on so the async layer can report against the address
                    // that was built.
                    CommonRequestM.requestAsync(request, url, null, callback, rawCallback, AppConfig.DEFAULT_REQUEST_TYPE);

                } catch (ApiException e) {
                    // Outside debug mode the server message is hidden and a fixed text is shown
                    // instead.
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
     * This is the blocking variant: it compresses, builds and sends on the calling thread, so it
     * must not be called from the main thread. Unlike the async variant, it does not sign any
     * parameters.
     */
    public static <T> void basePostRequestWithGzipedStrSync(final String url, final String jsonStr,
                                                                 final ResultCallback<T> callback, final RawCallBack<T> rawCallback) {
        if (TextUtils.isEmpty(jsonStr)) {
            if (callback != null) {
                // Here the empty-input error goes through delivery, unlike the async variant,
                // which calls the callback itself.
                delivery.requestWithCallback(AppConfig.ERROR_CODE_PARAMS, "upload string cannot be null", callback);
            }
            return;
        }

        ByteArrayOutputStream outputStream = null;
        try {

            byte bytes[] = jsonStr.getBytes(StandardCharsets.UTF_8);

            outputStream = new ByteArrayOutputStream();

            OutputStream gzip_out = new GzipCompressStream(outputStream);
            gzip_out.write(bytes);
            // The stream is closed before toByteArray so the gzip trailer is in the body.
            gzip_out.close();

            Request request = null;
            Request.Builder requestBuilder = RequestFactory.postBytes(url, outputStream.toByteArray(), "application/json");

            // This overload of addHeader also receives the url.
            request = CommonRequestM.getInstanse().addHeader(requestBuilder, null, url)
                    .e("Content-Encoding", "gzip")
                    .e("Transfer-Encoding", "chunked")
                    .build();
            // A null request ends the call silently and the callback is never invoked.
            if (request == null) {
                return;
            }
            CommonRequestM.doSync(request, url, null, callback, rawCallback, null, AppConfig.DEFAULT_REQUEST_TYPE);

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
        basePostRequest(ServerUrlConfig.getInstanse().chatGroupNotSendPush(), params, callback, (String responseStr) -> {

            if (TextUtils.isEmpty(responseStr)) {
                return false;
            }
            JSONObject jsonObject = new JSONObject(responseStr);
            // A missing "ret" or any nonzero value maps to false. An empty response also gives
            // false without parsing.
            if (!jsonObject.has("ret") || jsonObject.optInt("ret") != 0) {
                return false;
            } else {
                return true;
            }
        });
    }
    public static void checkRateLimits(final String content, final ResultCallback<Boolean> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().getCheckRateLimitsUrl(), null, callback, (String responseStr) -> {
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                return jsonObject.optBoolean("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unparseable JSON gives null rather than false.
            return null;
        }, content);

    }

    /**
     * Returns false when url is longer than RequestFactory.MAX_URL_LENGTH. In that case it logs to
     * file, reports to XDCS and shows a toast. A null url counts as valid.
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
            if (c <= '\u001f' && c != '\t' || c >= '\u007f') {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Only urls carrying is_growth_exchange=true, with non-empty channelName, token and task query
     * values, lead to a report. Anything else returns without a request.
     */
    public static void collectItingForGrowth(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url) || !url.contains("is_growth_exchange=true")) {
            return;
        }
        String channelName = "";
        String token2 = "";
        String task = "";
        try {
            // A parse failure leaves the values empty, so the emptiness check below stops the
            // call.
            Uri uri = Uri.parse(url);
            channelName = uri.getQueryParameter("channelName");
            token2 = uri.getQueryParameter("token");
            task = uri.getQueryParameter("task");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(channelName) || TextUtils.isEmpty(token2) || TextUtils.isEmpty(task)) {
            return;
        }

        final String finalChannelName = channelName;
        final String finalTask = task;
        final String finalToken = token2;
        // Signing and sending run in the background, so this method returns before the request is
        // made.
        TaskScheduler.postBackground(new Runnable() {
            @Override
            public void run() {
                String timestamp = "" + System.currentTimeMillis();
                String nonce = UUID.randomUUID().toString();

                params.put("channelName", finalChannelName);
                params.put("task", finalTask);
                params.put("app", "TING");
                params.put("token", finalToken);
                params.put("timestamp", timestamp);
                params.put("nonce", nonce);

                try {
                    // The signature is computed over every field put above and is added
                    // afterwards, so "sig" is not part of what it signs. Adding a field after this
                    // line would leave it unsigned.
                    String sig = SignUtil2.signParams(params);
                    Logger.i("cf_test", "sig____" + sig);
                    params.put("sig", sig);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // If signing fails, nothing is sent.
                    return;
                }
                // There is no callback, so the boolean from the parser is not delivered to anyone.
                CommonRequestM.basePostRequestParmasToJson(ServerUrlConfig.getInstanse().collectItingForGrowthUrl(), params, null, new RawCallBack<Boolean>() {
                    @Override
                    public Boolean success(String responseStr) throws Exception {
                        Logger.i("cf_test", "sig content____" + responseStr);
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // A missing "ret" reads as -1 and therefore counts as failure.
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
     * This only runs for the APK channel and-f5-ocpa. Every other channel, or a missing channel,
     * returns at once.
     */
    public static void bindAppForQQ(Context context) throws ApiException, IOException {
        String imei;
        String channelInApk = BaseDeviceUtil.getChannelInApk(context);
        if (channelInApk == null || !channelInApk.equals("and-f5-ocpa")) {
            return;
        }
        String valueOf = String.valueOf(0);
        String convertUrl = "https://t.gdt.qq.com/conv/app/" + valueOf + "/conv";
        // The client ip comes from the Wi-Fi address when connected to Wi-Fi, and from the local
        // address otherwise.
        String ipAddress = NetworkType.isConnectToWifi(context) ? DeviceUtil.getWifiIpAddress(context) : DeviceUtil.getLocalIpAddress();
        String valueOf2 = String.valueOf(System.currentTimeMillis());
        imei = DeviceInfo.getImei(context);
        // The hash covers the same muid, conv_time and client_ip values that are put into the form
        // below, so they must stay identical.
        String md5 = MD5.md5("app_type=ANDROID&client_ip=" + ipAddress + "&conv_time=" + valueOf2 + "&muid=" + imei + "&sign_key=" + "YOUR_GDT_SIGN_KEY");
        Map<String, String> hashMap = new HashMap();
        hashMap.put("muid", imei);
        hashMap.put("conv_time", valueOf2);
        hashMap.put("client_ip", ipAddress);
        hashMap.put("encstr", md5);
        hashMap.put("encver", "1.0");
        hashMap.put("advertiser_id", "");
        hashMap.put("app_type", "ANDROID");
        hashMap.put("conv_type", "104");

        Request.Builder requestBuilderPostForm = RequestFactory.postForm(convertUrl, hashMap);
        Request request = getInstanse().addHeader(requestBuilderPostForm, hashMap).build();
        try {
            // The call blocks the current thread, and failures are only printed; the response is
            // ignored.
            AppConfig.getInstance().executeSync(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkVersionUpdate(Map<String, String> params, ResultCallback<CheckVersionResult> callback) {
        basePostRequestParmasToJson(ServerUrlConfig.getInstanse().getCheckUpdateNewUrl(), params, callback, (String responseStr) -> {
            JSONObject jsonObject = new JSONObject(responseStr);
            // A response without "data" yields null. A response that is not JSON throws out of the
            // parser.
            if (jsonObject.has("data")) {
                return sGson.fromJson(jsonObject.optString("data"), new TypeToken<CheckVersionResult>() {
                }.getType());
            }
            return null;
        });
    }

    public static void checkCanUploadColdStartUpTrace(final ResultCallback<KeepAliveDataModel> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().checkCanUploadColdStartUpTraceUrl(), null, callback, (String responseStr) -> {
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                // A missing or nonzero "ret" gives null. When the flags themselves are absent,
                // each defaults to true.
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
        // The whole response body is mapped to ShareCommand. There is no "ret" check here.
        baseGetRequest(ServerUrlConfig.getInstanse().getShareCommandUrl(), params, callback, (String responseStr) -> sGson.fromJson(responseStr, ShareCommand.class));
    }

    public static void createVoice(String voiceId, int type, final ResultCallback<Boolean> callback) {
        String url = ServerUrlConfig.getInstanse().getVoiceCreateUrl();
        CreateVoiceBody createVoiceBody = new CreateVoiceBody(voiceId, type);
        String json = sGson.toJson(createVoiceBody);
        // The json string is passed twice: once as the body and once as the trailing argument of
        // basePostRequest.
        basePostRequestWithStr(url, json, callback, (String responseStr) -> {
            boolean success = false;
            if (!TextUtils.isEmpty(responseStr)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // A missing "ret" counts as -1 and therefore as failure. Any parse error also
                    // leaves success false.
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
        baseGetRequest(ServerUrlConfig.getInstanse().getItingRiskControlUrl(), params, callback, (String responseStr) -> responseStr);
    }

    //取消
    public static void cancleByteStarMaterial(Map<String, String> params, final ResultCallback<String> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().getUnStarBytesMaterialUrl(), params, callback, (String responseStr) -> responseStr);
    }

    public static void collectPushAction(Map<String, String> params, final ResultCallback<String> callback) {
        // params is serialized with sGson to a JSON object and sent as the raw body.
        String json = sGson.toJson(params);
        basePostRequestJsonStr(ServerUrlConfig.getInstanse().getCollectPushUrl(), json, callback, (String responseStr) -> responseStr);
    }

    public static void canImportMobtechSdk(final ResultCallback<Boolean> callback) {
        // Only a body that is exactly "1" counts as true; surrounding whitespace or a JSON wrapper
        // yields false.
        baseGetRequest(ServerUrlConfig.getInstanse().canImportMobSdk(), null, callback, (String responseStr) -> "1".equals(responseStr));
    }
}
