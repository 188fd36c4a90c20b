/*
 * Supplies the proxy-provider hooks for the CMCC operator, whose only active work is fetching a
 * user pseudo-code once and caching it. setImsi is the entry point. Unless a cached pseudo-code
 * exists and the static flag is already set, it builds sorted request fields, signs them with a
 * key from EncryptUtil and calls the wabpGetUseInfo endpoint through FreeFlowService.get. A
 * successful reply stores the pcId, runs refreshCardInfo and sets the flag, so later setImsi calls
 * skip the request. getConfig and buildHeaders return null, and onResponse does nothing.
 */
package com.obratec.ting.android.host.manager.freeflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import login.UserInfoManager;

import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataHelper;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.freeflow.RequestInfo;
import app.net.freeflow.ProxyConfigProvider;

public class CmccFreeFlowOperator implements ProxyConfigProvider {
    /**
     * Static, so it is shared by every instance for the life of the process. It is set only after
     * a pcId has been stored, and setImsi trusts it only while that stored value is still
     * non-empty.
     */
    private static boolean cardInfoSynced = false;
    private Context context;
    private FreeFlowService service;

    public CmccFreeFlowOperator(Context context, FreeFlowService service) {
        this.context = context;
        this.service = service;
    }

    /**
     * Joins the map as a query string, encodes it as GBK, Base64-decodes the key and mixes the two
     * bytes with EncryptUtil, then Base64-encodes the result. The map's iteration order fixes the
     * signed string. A null or empty map makes content null, so getBytes throws
     * NullPointerException.
     */
    public static String signAndEncode(String key, Map<String, String> map) throws Exception {
        String content = buildQueryString(map);
        Logger.d("CMCCOperator", "看看参数===" + content);
        byte[] bytes = content.getBytes("GBK");
        byte[] bytePrivateKey = Base64.decode(key.getBytes("GBK"), Base64.DEFAULT);
        byte[] buffsign = EncryptUtil.getInstance(BaseApplication.getMyApplicationContext()).mixBytes(bytePrivateKey, bytes);
        return new String(Base64.encode(buffsign, Base64.DEFAULT));
    }

    /**
     * Pairs appear in the map's iteration order, with '&' only between them and no URL-encoding: a
     * TreeMap {a=1, b=2} gives "a=1&b=2". A null or empty map returns null, not "".
     */
    public static String buildQueryString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append("&");
            }
            query.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return query.toString();
    }

    /**
     * Acts only when a pseudo-code is cached, and then clears flow-remaining status 0; with
     * nothing cached it does nothing.
     */
    private void refreshCardInfo() {
        String pcId = TingDataHelper.getInstance(context).getString("cmcc_listener_card_info");
        if (!TextUtils.isEmpty(pcId)) {
            Map<String, String> params = new HashMap<>();
            params.put("userPseudoCode", pcId);
            FreeFlowService.clearFlowRemainingStatus(0);
        }
    }

    @Override
    public Config getConfig() {
        return null;
    }

    @Override
    public Map<String, String> buildHeaders(RequestInfo requestInfo) {
        return null;
    }

    @Override
    public void reset() {
        refreshCardInfo();
    }

    @Override
    public void setImsi(String imsi) {
        if (cardInfoSynced && !TextUtils.isEmpty(TingDataHelper.getInstance(context).getString("cmcc_listener_card_info"))) {
            refreshCardInfo();
            return;
        }

        // TreeMap sorts the keys, so the string that signAndEncode signs has a stable order.
        Map<String, String> params = new TreeMap<>();
        params.put("channelId", "YOUR_CMCC_CHANNEL_ID");
        params.put("msgId", UUID.randomUUID() + "");
        params.put("openType", "1");
        params.put("message", "");
        params.put("userId", UserInfoManager.getUid2() + "");
        params.put("expandParams", "");
        // If signing throws, the error is printed and the request is still sent without a sign
        // field.
        try {
            String privateKey = EncryptUtil.getInstance(context).processString(context, "cmcc_private_key");
            String str = CmccFreeFlowOperator.signAndEncode(privateKey, params);
            params.put("sign", URLEncoder.encode(str, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        FreeFlowService.get("http://wap.cmpassport.com/openapi/wabpGetUseInfo", params, new FreeFlowService.FlowCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.d("CMCCOperator", "CMCCOperator.onSuccess  " + response);
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String returnCode = object.optString("resultcode");
                        // Only resultcode "0" with a non-empty pcId changes state. Other replies,
                        // a null response or bad JSON leave the flag false, so the next setImsi
                        // sends the request again.
                        if ("0".equals(returnCode)) {
                            String pcId = object.optString("pcId");
                            if (!TextUtils.isEmpty(pcId)) {
                                TingDataHelper.getInstance(BaseApplication.getMyApplicationContext()).putString2("cmcc_listener_card_info", pcId);
                                CmccFreeFlowOperator.this.refreshCardInfo();
                                CmccFreeFlowOperator.cardInfoSynced = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                Logger.d("CMCCOperator", error);
            }
        });
    }

    @Override
    public void onResponse(okhttp3.Response response) {
        // CMCC doesn't do anything based on response
    }
}
