/*
 * Wraps the server endpoints for minor protection on top of CommonRequestM's GET and POST helpers.
 * Each URL gets a current-millisecond timestamp, either as a "/ts-" path segment or through
 * CommonUtils.appendTimestamp, so repeated calls produce distinct URLs. Replies are parsed with
 * Gson into the response model, except the bind-status query, which reads one JSON field by hand.
 * Results and failures go to the caller's ResultCallback.
 */
package app.child;

import com.google.gson.Gson;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.loginservice.BaseResponse;
import com.obratec.ting.android.host.model.childprotect.ChildProtectRsp;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONObject;

public class ChildProtectRequest extends CommonRequestM {

    /**
     * Sends this device's id as the only query parameter; the reply is mapped straight onto
     * ChildProtectRsp.
     */
    public static void queryStatus(ResultCallback<ChildProtectRsp> callbackConvert) {
        String s = ServerUrlConfig.getInstanse().queryChildProtectStatus() + "/ts-" +
                System.currentTimeMillis();
        Map<String, String> map = new HashMap<String, String>(1);
        map.put("deviceId", DeviceUtil.getDeviceId(getContext()));
        baseGetRequest(s, map, callbackConvert, new ResponseParser<ChildProtectRsp>() {
            @Override
            public ChildProtectRsp success(String response) throws Exception {
                return new Gson().fromJson(response, ChildProtectRsp.class);
            }
        });
    }

    /**
     * Passes the caller's parameters through unchanged as query parameters.
     */
    public static void verifyPassword(Map<String, String> params, ResultCallback<ChildProtectRsp> callback) {
        String s = ServerUrlConfig.getInstanse().verifyChildProtectPwd() + "/ts-" + System.currentTimeMillis();
        baseGetRequest(s, params, callback, new ResponseParser<ChildProtectRsp>() {
            @Override
            public ChildProtectRsp success(String response) throws Exception {
                return new Gson().fromJson(response, ChildProtectRsp.class);
            }
        });
    }

    /**
     * The parameters are sent as a JSON body rather than as form fields.
     */
    public static void bindWithParent(Map<String, String> params, ResultCallback<BaseResponse> callback) {
        basePostRequestParmasToJson(CommonUtils.appendTimestamp(ServerUrlConfig.getInstanse().bindChildWithParent()),
                params, callback, new ResponseParser<BaseResponse>() {
                    @Override
                    public BaseResponse success(String response) throws Exception {
                        return new Gson().fromJson(response, BaseResponse.class);
                    }
                });
    }

    /**
     * Posts the parameters as a normal form-style request, unlike bindWithParent.
     */
    public static void closeByParent(Map<String, String> params, ResultCallback<BaseResponse> callback) {
        basePostRequest(CommonUtils.appendTimestamp(ServerUrlConfig.getInstanse().closeChildProtectByParent()), params, callback, new CommonRequestM.ResponseParser<BaseResponse>() {
            @Override
            public BaseResponse success(String response) throws Exception {
                return new Gson().fromJson(response, BaseResponse.class);
            }
        });
    }


    /**
     * Sends no parameters; the null map is handed to baseGetRequest as it is.
     */
    public static void closeWithoutPassword(ResultCallback<BaseResponse> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().closeChildProtectWithoutPW() + "/ts-" + System.currentTimeMillis(), null, callback, new CommonRequestM.ResponseParser<BaseResponse>() {
            @Override
            public BaseResponse success(String response) throws Exception {
                return new Gson().fromJson(response, BaseResponse.class);
            }
        });
    }

    /**
     * Yields the data.parentNickname string, or null when "data" or that field is absent.
     */
    public static void queryBindStatus2(Map<String, String> params, ResultCallback<String> callback) {
        baseGetRequest(CommonUtils.appendTimestamp(ServerUrlConfig.getInstanse().queryBindStatus()), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("data")) {
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    if (dataObj != null) {
                        if (dataObj.has("parentNickname")) {
                            return dataObj.optString("parentNickname");
                        }
                    }
                }
                return null;
            }
        });
    }
}
