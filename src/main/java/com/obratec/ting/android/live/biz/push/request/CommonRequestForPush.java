/*
 * Issues the two push-to-fans HTTP calls for a live room: a GET for the remaining push quota and a
 * POST that triggers a push. Both take their URL from PushUrlConstants and no-cache params, and
 * pass them to the inherited request helpers. An inline ResponseParser turns the raw body into the
 * callback value, keyed on the JSON "ret" field, where 0 means success.
 */
package com.obratec.ting.android.live.biz.push.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.live.biz.push.NotifyFansBean;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

import java.util.Map;

import callback.ResultCallback;

import org.json.JSONObject;

public class CommonRequestForPush extends CommonRequestM {

    public static void getRemainPushCount(long roomId, ResultCallback<NotifyFansBean> callback) {
        String url = PushUrlConstants.getRemainPushUrl();
        Map<String, String> params = LiveCommonUtils2.createNoCacheParams();
        params.put("roomId", String.valueOf(roomId));
        baseGetRequest(url, params, callback, new ResponseParser<NotifyFansBean>() {
            @Override
            public NotifyFansBean success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(response);
                // A missing "ret" reads as -1, so only an explicit 0 yields a parsed bean. An
                // empty body or any other code gives null, and malformed JSON throws JSONException
                // out of the parser.
                int status = jsonObject.optInt("ret", -1);
                if (status == 0) {
                    String datas = jsonObject.optString("data");
                    return new Gson().fromJson(datas, NotifyFansBean.class);
                }
                return null;
            }
        });
    }

    public static void requestNotifyFans(long roomId, ResultCallback<Boolean> callback) {
        basePostRequest(PushUrlConstants.getPushFansUrl(roomId), LiveCommonUtils2.createNoCacheParams(), callback, new ResponseParser<Boolean>() {
            @Override
            public Boolean success(String response) throws Exception {
                if (TextUtils.isEmpty(response)) {
                    return false;
                }
                JSONObject jsonObject = new JSONObject(response);
                // True only when "ret" is present and equals 0; an empty body or a missing key
                // gives false.
                boolean hasKeyRet = jsonObject.has("ret");
                if (hasKeyRet) {
                    int status = jsonObject.optInt("ret", -1);
                    return status == 0;
                }
                return false;
            }
        });
    }
}
