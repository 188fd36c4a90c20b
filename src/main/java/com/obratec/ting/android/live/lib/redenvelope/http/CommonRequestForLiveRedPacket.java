/*
 * Builds and sends the live red packet HTTP calls. Each method takes or assembles a parameter map
 * and picks a URL from the LiveRedPacketUrlConstants singleton. It also supplies a parser that
 * turns the raw response text into the callback's type. Grab and risk-confirm replies are both
 * parsed into RedPackModel, while the list and follow checks read the ret and data fields
 * themselves.
 */
package com.obratec.ting.android.live.lib.redenvelope.http;

import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.live.lib.redenvelope.model.RedPackModel;
import com.obratec.ting.android.live.lib.redenvelope.model.RedPacketListModel;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONObject;

import app.support2.EncryptProxy;

public class CommonRequestForLiveRedPacket extends CommonRequestM {

    //领取红包
    public static void rootRedPack(Map<String, String> params, ResultCallback<RedPackModel> callback) {
        // params goes through EncryptProxy.initEncrypt before posting, and the caller chooses all
        // the other keys.
        EncryptProxy.initEncrypt(getContext(), params);
        basePostRequest(LiveRedPacketUrlConstants.getInstance().getRootRedPackUrl(), params
                , callback, new ResponseParser<RedPackModel>() {
                    @Override
                    public RedPackModel success(String response) {
                        // The parser always returns a model; a non-zero ret is left in its ret and
                        // msg fields for the caller to check.
                        return new RedPackModel(response);
                    }

                });
    }

    public static void getRoomRedPacketList(Map<String, String> params, ResultCallback<RedPacketListModel> callback) {
        EncryptProxy.initEncrypt(getContext(), params);
        baseGetRequest(LiveRedPacketUrlConstants.getInstance().getRoomRedPacketListUrl(), params, callback, new ResponseParser<RedPacketListModel>() {
            @Override
            public RedPacketListModel success(String response) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a body with both keys and ret 0 yields a list; for example
                    // {"ret":1,"data":{}} falls through and gives null.
                    if (jsonObject.has("data") && jsonObject.has("ret") && jsonObject.optInt("ret") == 0) {
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        // If data is not a JSON object, dataJson is null and the resulting
                        // NullPointerException is swallowed below, giving null.
                        return sGson.fromJson(dataJson.toString(), RedPacketListModel.class);
                    }

                } catch (Exception e) {
                }

                // Any parse failure or unsuccessful ret ends here, so this parser hands back null
                // instead of throwing.
                return null;
            }
        });
    }

    /**
     * Assembles the confirm request from the packet and room ids plus the risk-verify token, with
     * bizType sent exactly as given.
     */
    public static void confirmRedPacketRiskVerifyCode(long redPacketId, long roomId, String bizType, String token, ResultCallback<RedPackModel> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("packetId", String.valueOf(redPacketId));
        params.put("roomId", String.valueOf(roomId));
        params.put("token", token);
        params.put("bizType", bizType);
        EncryptProxy.initEncrypt(getContext(), params);
        basePostRequest(LiveRedPacketUrlConstants.getInstance().getConfirmRedPacketRiskVerifyCodeUrl(), params,
                callback, new ResponseParser<RedPackModel>() {
                    @Override
                    public RedPackModel success(String response) {
                        return new RedPackModel(response);
                    }
                });
    }

    /**
     * 查询用户是否已关注红包发送者
     */
    public static void checkIsFollowUser(final long sendUid, ResultCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sendRedPacketUid", String.valueOf(sendUid));
        // Unlike the other three calls, these params are not passed through
        // EncryptProxy.initEncrypt.
        baseGetRequest(LiveRedPacketUrlConstants.getInstance().getUserFollowCheckUrl(), params, callback, response -> {
            try {
                JSONObject json = new JSONObject(response);
                // For example {"ret":0,"data":true} gives true, while a missing ret, a non-zero
                // ret, or a data value optBoolean cannot read gives false.
                return json.has("ret") && json.optInt("ret") == 0
                        ? json.optBoolean("data")
                        : Boolean.FALSE;
            } catch (Exception e) {
                // Malformed JSON also reports not following, so the parser never throws here.
                return Boolean.FALSE;
            }
        });
    }
}
