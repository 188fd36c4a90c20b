/*
 * Supplies proxy settings and per-request headers for the telecom operator and tracks its package
 * order state. setImsi queries the package list with HMAC-signed auth headers. The first package's
 * status is mapped by toFlowState, and handleFlowState then updates FreeFlowService and may enable
 * the proxy. Once a SIM serial is known, getConfig returns a proxy config and buildHeaders adds
 * either one Proxy-Authorization header for https URLs or token headers for http. onResponse reads
 * each response code and uses two instance flags so each exhausted or restored transition acts
 * only once.
 */
package com.obratec.ting.android.host.manager.freeflow;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.AppForegroundUtil;
import app.util3.TingDataStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cache.CacheKeyUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import app.netutil.Base64Util;
import app.netutil.RequestUtils;

import app.async.TaskScheduler;

import app.net.freeflow.RequestInfo;
import app.net.freeflow.ProxyConfigProvider;
import app.net.freeflow.FreeFlowManager;

public class TelecomFreeFlowOperator implements ProxyConfigProvider {
    private Context context;
    private String userAgent = "";
    private String appVersion = "";
    /**
     * These two flags are opposite one-shot latches driven by onResponse. An exhausted response
     * clears welcomeSent and a 200 clears flowRequested, so each branch's side effects run once
     * per change of state.
     */
    private boolean welcomeSent = false;
    private boolean flowRequested = false;
    @Nullable
    private FreeFlowService service;

    public TelecomFreeFlowOperator(Context ctx, FreeFlowService service) {
        this.context = ctx;
        this.service = service;
    }

    /**
     * Receives 0 when there is no package, or a value from toFlowState. For 1 or 2 without a SIM
     * serial, it shows the activation dialog and reports order status 0 instead of the given
     * state. With a serial, it sets flow status 2, reports the state and applies the proxy. For
     * -1, the retry dialog appears only when the carrier code is also -1. Each service call is
     * guarded because service is nullable.
     */
    private void handleFlowState(int state) {
        switch (state) {
            case 0:
                if (service != null) {
                    service.updateOrderStatus(state);
                }
                break;
            case 1:
            case 2:
                if (TextUtils.isEmpty(FreeFlowManager.getInstance(context).getSimSerial())) {
                    if (service != null) {
                        service.showActivationDialog();
                        service.updateOrderStatus(0);
                    }
                } else {
                    Logger.logToFile("FreeFlowService", "电信免流 ORDERED");
                    if (service != null) {
                        service.setFlowStatus(2);
                        service.updateOrderStatus(state);
                    }
                    FreeFlowManager.getInstance(context).checkOperatorEmpty("14.146.228.46");
                    if (service != null) {
                        service.setProxy();
                    }
                }
                break;
            case -1:
                if (FreeFlowManager.getInstance(context).getCarrierCode() == -1) {
                    if (service != null) {
                        service.showRetryDialog(FreeFlowManager
                                .getInstance(context).getSimSerial());
                    }
                }
                break;
            default:
        }
    }

    /**
     * Adds to the caller's map in place. The token is a digest of spid, a fixed string, host, the
     * timestamp in seconds and the calling line id, in that order. If anything throws, the map is
     * returned with whatever was already added.
     */
    private Map<String, String> addHeadersForHttp(@NonNull Map<String, String> headers, String host) {
        try {
            headers.put("spid", "YOUR_SPID");
            headers.put("Host", host);
            headers.put("x-up-calling-line-id", FreeFlowManager.getInstance(context).getSimSerial());
            headers.put("User-Agent", getUserAgent(CommonUtils.getAppContext()));
            headers.put("timestamp", System.currentTimeMillis() / 1000 + "");
            String type = FreeFlowManager.getInstance(context).getKeyType();
            if (!TextUtils.isEmpty(type)) {
                headers.put("imsi", type);
            }
            String src = headers.get("spid")
                    + "YOUR_SPID_TOKEN" + host
                    + headers.get("timestamp") + headers.get("x-up-calling-line-id");
            headers.put("token", CacheKeyUtil.digest(src));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * Packs SPID, URL, UID, TIMESTAMP, TOKEN and UA into one query string and Base64-encodes it as
     * Proxy-Authorization. The TOKEN digest covers SPID, a fixed string, the full URL, the
     * timestamp and UID. UA is added after the digest, so it is not signed. Other headers in the
     * map pass through unchanged.
     */
    private Map<String, String> addProxyAuthHeader(@NonNull Map<String, String> headers, String url, String host) {
        Map<String, String> authorization = new HashMap<>();
        try {
            authorization.put("SPID", "YOUR_SPID");
            authorization.put("URL", url);
            authorization.put("UID", FreeFlowManager.getInstance(context).getSimSerial());

            String ua = getUserAgent(CommonUtils.getAppContext());
            authorization.put("TIMESTAMP", System.currentTimeMillis() / 1000 + "");
            String src = authorization.get("SPID")
                    + "YOUR_SPID_TOKEN"
                    + authorization.get("URL")
                    + authorization.get("TIMESTAMP")
                    + authorization.get("UID");
            authorization.put("TOKEN", CacheKeyUtil.digest(src));

            authorization.put("UA", ua);
            headers.put("Proxy-Authorization", Base64Util.encode(RequestUtils.buildQuery(authorization)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * 解密后返回第一个 # 之前的部分
     */
    public static String decryptMdn(String str) throws Throwable {
        // Key and IV come from EncryptUtil. The key's UTF-8 bytes must have a length AES accepts,
        // or init throws. If the plaintext is only '#' characters, split returns an empty array
        // and the method returns null.
        String key = EncryptUtil.getInstance(
                CommonUtils.getAppContext()).processString(CommonUtils.getAppContext(), "telecom_user_id_sercet_key");
        String iv = EncryptUtil.getInstance(
                CommonUtils.getAppContext()).processString(CommonUtils.getAppContext(), "telecom_user_id_sercet_iv_key");

        byte[] raw = key.getBytes("UTF-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] original = cipher.doFinal(Base64.decode(str, Base64.DEFAULT));
        String originalString = new String(original);
        String[] strs = originalString.split("#");
        if (strs.length > 0) {
            return strs[0];
        }
        return null;
    }

    /**
     * Secret and message use the platform default charset. If the MAC step fails, bytes stays null
     * and the result depends on Base64Util.encodeBytes. Any exception there makes the method
     * return null.
     */
    public static String hmacSha256Base64(String secret, String str) {
        byte[] bytes = null;
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            bytes = sha256_HMAC.doFinal(str.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return Base64Util.encodeBytes(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Joins the values of the signed fields with '&'
    private String buildSignSource(Map<String, String> authorizationHeader, Map<String, String> params) {
        // Merges params into the caller's map itself, so the returned auth headers also carry mdn
        // and package_id. Insertion order sets the signing order, for example
        // deviceid&channelid&timestamp&mdn&package_id. The signature-method entry is not in the
        // signed set.
        authorizationHeader.putAll(params);
        StringBuilder headers = new StringBuilder();
        for (Map.Entry<String, String> entry : authorizationHeader.entrySet()) {
            String key = entry.getKey();
            if (!"auth-deviceid".equals(key) && !"auth-channelid".equals(key) && !"auth-timestamp".equals(key)
                    && !"mdn".equals(key) && !"package_id".equals(key)) {
                continue;
            }
            headers.append(entry.getValue()).append("&");
        }
        // Removes the trailing '&'. If no signed keys are present, the result is "".
        if (!authorizationHeader.isEmpty() && headers.length() > 0) {
            headers.deleteCharAt(headers.length() - 1);
        }
        return headers.toString();
    }

    private Map<String, String> buildAuthHeaders(Map<String, String> params) {
        // LinkedHashMap keeps insertion order, which decides the signed string. auth-signature is
        // added only after signing, so it is not part of its own input.
        Map<String, String> authorizationHeader = new LinkedHashMap();
        authorizationHeader.put("auth-deviceid", "YOUR_DEVICE_ID");
        authorizationHeader.put("auth-channelid", "YOUR_CHANNEL_ID");
        authorizationHeader.put("auth-timestamp", FreeFlowService.getCurrentTimestamp());
        authorizationHeader.put("auth-signature-method", "HmacSHA256");
        String signAuth = EncryptUtil.getInstance(context).processString(context, "key_telecom_auth_signature");
        String sign = this.hmacSha256Base64(signAuth, this.buildSignSource(authorizationHeader, params));
        authorizationHeader.put("auth-signature", sign);
        return authorizationHeader;
    }

    /**
     * Built once and cached, for example "ting_1.2.3(Pixel%205,Android33)", with the model
     * URL-encoded. A null context returns the cached value, which is "" until the agent is first
     * built.
     */
    private String getUserAgent(Context context) {
        if (null != context) {
            if (TextUtils.isEmpty(userAgent)) {
                StringBuilder buf = new StringBuilder();
                buf.append("ting_");
                buf.append(getAppVersionName(context));
                buf.append("(");
                try {
                    buf.append(URLEncoder.encode(android.os.Build.MODEL, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buf.append(",").append("Android" + android.os.Build.VERSION.SDK_INT);
                buf.append(")");
                userAgent = buf.toString();
            }
        }

        return userAgent;
    }

    private String getAppVersionName(Context context) {
        // 当前应用的版本名称
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }
        if (null == context) {
            return appVersion;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (null != packageManager) {
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                if (null != packageInfo) {
                    appVersion = packageInfo.versionName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            appVersion = "";
        }

        return appVersion;
    }

    private void queryPackageList(String mdn) {
        // An empty mdn skips the query. Otherwise flow-remaining status 2 is cleared before the
        // request goes out.
        if (TextUtils.isEmpty(mdn)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("mdn", mdn);
        params.put("package_id", "135000000000000238882");
        FreeFlowService.clearFlowRemainingStatus(2);

        FreeFlowService.getWithExtraHeaders("http://api.118100.cn/openapi/services/v3/packageservice/querypackagelist.json", params, new FreeFlowService.FlowCallback() {
            @Override
            public void onSuccess(String response) {
                FreeFlowService.logToFile("Telecom", "request_page_info  == " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (service != null) {
                        // Runs on any parseable reply, before the code is checked.
                        String simPhone = service.getStoredOperatorInfo()[0];
                        FreeFlowManager.getInstance(TelecomFreeFlowOperator.this.context).onEmptyValue(simPhone);
                    }
                    // Code "0000" with a non-empty data array uses only the first entry's status,
                    // and an 11-character mdn is also reported to FreeFlowManager. Every other
                    // parsed reply becomes state 0. Parse errors are printed and change nothing,
                    // and network errors are only logged.
                    String codeRaw = object.optString("code");
                    if ("0000".equals(codeRaw)) {
                        JSONArray array = object.optJSONArray("data");
                        if (null != array) {
                            if (array.length() > 0) {
                                if (!TextUtils.isEmpty(mdn) && mdn.length() == 11) {
                                    FreeFlowManager.getInstance(TelecomFreeFlowOperator.this.context).onEmptyCarrier(mdn);
                                }
                                JSONObject object1 = array.optJSONObject(0);
                                int status = toFlowState(object1.optInt("status", -1));
                                handleFlowState(status);
                                return;
                            }
                        }
                        handleFlowState(0);
                    } else {
                        handleFlowState(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                FreeFlowService.logToFile("Telecom", "request_page_info error === " + error);
            }
        }, buildAuthHeaders(params));
    }

    /**
     * 0 becomes 1 and 2 stays 2. 1, 3, anything else, and the -1 default for a missing field all
     * become -1, which sends handleFlowState to its retry-dialog branch.
     */
    private int toFlowState(int state) {
        switch (state) {
            case 0:
                return 1;
            case 2:
                return 2;
            case 1:
            case 3:
            default:
                return -1;
        }
    }

    @Override
    public Config getConfig() {
        // With no SIM serial, a default Config is returned. With one, http uses port 80 and https
        // uses port 9443 on the same proxy host, with operatorType 2.
        if (TextUtils.isEmpty(FreeFlowManager.getInstance(context).getSimSerial())) {
            return new Config();
        } else {
            Config config = new Config();
            config.useProxy = true;
            config.httpProxyHost = "14.146.228.46";
            config.httpProxyPort = 80;
            config.httpsProxyHost = "14.146.228.46";
            config.httpsProxyPort = 9443;
            config.operatorType = 2;
            return config;
        }
    }

    @Override
    public Map<String, String> buildHeaders(RequestInfo requestInfo) {
        Map<String, String> headerMap = new HashMap<>();
        Map<String, List<String>> headers = requestInfo.headers;
        // Flattens multi-valued headers by keeping the last value, so Accept: [a, b] becomes
        // Accept=b. Null or empty lists are dropped.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                List<String> values = entry.getValue();
                if (values == null || values.size() == 0) {
                    continue;
                }
                String value = values.get(values.size() - 1);
                headerMap.put(entry.getKey(), value);
            }
        }

        // The host is taken from lowercase "host", then "Host", then the URL, and finally a fixed
        // fallback, so the token always has a host.
        String host = null;
        if (!TextUtils.isEmpty(headerMap.get("host"))) {
            host = headerMap.get("host");
        } else if (!TextUtils.isEmpty(headerMap.get("Host"))) {
            host = headerMap.get("Host");
        }

        String url = requestInfo.url;

        if (TextUtils.isEmpty(host)) {
            if(!TextUtils.isEmpty(url)) {
                host = Uri.parse(url).getHost();
            }
        }

        // Only the URL prefix picks the branch: anything starting with "https" gets proxy
        // authorization.
        boolean isHttps = !TextUtils.isEmpty(url) && url.startsWith("https");

        if (TextUtils.isEmpty(host)) {
            host = "app.example";
        }

        if (isHttps) {
            return addProxyAuthHeader(headerMap, url, host);
        } else {
            return addHeadersForHttp(headerMap, host);
        }
    }

    @Override
    public void reset() {
        // Re-applies the proxy only when a SIM serial exists; otherwise reset does nothing.
        if (!TextUtils.isEmpty(FreeFlowManager.getInstance(context).getSimSerial())) {
            if (service != null) {
                service.setProxy();
            }
        }
    }

    @Override
    public void setImsi(String imsi) {
        // An empty argument falls back to the first stored operator entry. If service is null, it
        // stays empty and queryPackageList returns at once.
        if (TextUtils.isEmpty(imsi)) {
            if (service != null) {
                imsi = service.getStoredOperatorInfo()[0];
            }
        }
        queryPackageList(imsi);
    }

    @Override
    public void onResponse(okhttp3.Response response) {
        if (response == null) return;
        int resCode = response.code();
        // Code 809, or 403 with 809 in Imusic-Authorization, saves the remaining status. In the
        // foreground, it then posts to the main thread to remove the shown flag and call
        // showFlowExhaustedHint. flowRequested stops repeats of this until a 200 arrives.
        if (resCode == 809 || (resCode == 403 && String.valueOf(809).equals(response.header("Imusic-Authorization")))) {
            welcomeSent = false;
            if (!flowRequested) {
                flowRequested = true;
                FreeFlowService.saveFlowRemainingStatus(1, 2);
                if (AppForegroundUtil.showFlag(CommonUtils.getAppContext())) {
                    TaskScheduler.postMain(new Runnable() {
                        @Override
                        public void run() {
                            TingDataStore.getInstance(CommonUtils.getAppContext())
                                    .remove("key_flow_remaining_hint_show_ed");
                            FreeFlowService.showFlowExhaustedHint();
                        }
                    });
                }
            }
        } else if (resCode == 200) {
            // The first 200 after start, or after an exhausted response, clears status 2 once.
            // Later 200s only keep flowRequested false.
            flowRequested = false;
            if (!welcomeSent) {
                welcomeSent = true;
                FreeFlowService.clearFlowRemainingStatus(2);
            }
        } else if (resCode == 801 && TextUtils.isEmpty(FreeFlowManager.getInstance(context).getSimSerial())) {
            // Code 801 resets free flow only when no SIM serial is known.
            if (service != null) {
                service.resetFreeFlow();
            }
        }
    }
}
