/*
 * Builds the shared request parameters (user, device, app version, channel and package) and merges
 * them into a request's own parameters. createCommonParams fills a CommonParams from login state,
 * the request manager and the Context. appendTo then copies a caller's map and layers these fields
 * on top.
 */
package app.support2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.DeviceUtil;

import login.UserInfoManager;
import app.network.ApiException;

import java.util.HashMap;
import java.util.Map;

public class CommonRequestParams {

    /** 公共参数 */
    public static class CommonParams {
        public String device;
        public String uid;
        public String token;
        public String deviceId;
        public String version;
        public String channel;
        public String impl;

        public CommonParams() {
            device = "android";
        }

        /**
         * Works on a copy, so the map passed in is left unchanged, and these fields overwrite
         * same-named keys. uid is put only when it is non-empty, and token only when both uid and
         * token are non-empty. The other five keys are always put, possibly with null values.
         */
        public Map<String, String> appendTo(Map<String, String> params) {
            Map<String, String> map = new HashMap<>(params);
            if (!TextUtils.isEmpty(uid)) {
                map.put("uid", uid);
                if (!TextUtils.isEmpty(token)) {
                    map.put("token", token);
                }
            }
            map.put("device", device);
            map.put("deviceId", deviceId);
            map.put("version", version);
            map.put("channel", channel);
            map.put("impl", impl);
            return map;
        }
    }


    /**
     * 构建Hybridbridge的公共参数，鉴权Token、Device、Version、Channel
     */
    @NonNull
    public static CommonParams createCommonParams(Context context) {
        CommonParams params = new CommonParams();
        params.device = "android";
        if (UserInfoManager.isLoggedIn()) {
            params.uid = UserInfoManager.getUid2()+"";
            if (UserInfoManager.getCurrentInstance().awaitLoginInfo() != null) {
                params.token = UserInfoManager.getCurrentInstance().awaitLoginInfo().getToken();
            }
        }
        // The version and channel lookups fail independently; a failure leaves that field null
        // instead of aborting the build.
        try {
            params.version = CommonRequestM.getInstanse().getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.channel = CommonRequestM.getInstanse().getUmengChannel();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        // Without a Context, deviceId and impl stay null, but the partly filled params are still
        // returned.
        if (context == null) {
            return params;
        }
        params.deviceId = DeviceUtil.getDeviceId2(context);
        params.impl = context.getPackageName();
        return params;
    }


}
