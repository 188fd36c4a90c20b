package chat.request;

import android.text.TextUtils;
import android.util.Log;

import app.net.BaseStore;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.chat.data.model.DrameRoUserMsgStatus;
import com.obratec.ting.android.host.imchat.model.NotifyUnreadNumRsp;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.model.base.BaseModel;
import com.obratec.ting.android.host.model.setting.PrivateSettingInfo;
import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import chat.url.ChatUrls;

import org.json.JSONObject;

public class ChatRequest extends CommonRequestM {

    public static void getNotifyUnreadNum(Map<String, String> map, ResultCallback<NotifyUnreadNumRsp> callback) {
        BaseStore.INSTANCE.log("ChatRequest_unread", Log.getStackTraceString(new Throwable()));
        String url = ChatUrls.getInstance().getCheckNotifyUnreadCountUrl() + System.currentTimeMillis();
        baseGetRequest(url, map, callback, new ResponseParser<NotifyUnreadNumRsp>() {
            @Override
            public NotifyUnreadNumRsp success(String response) throws Exception {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    String msg = jsonData.optString("data");
                    NotifyUnreadNumRsp numRsp = sGson.fromJson(msg, NotifyUnreadNumRsp.class);
                    return numRsp;
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public static void getChatUserMsgStatus(Long userId, ResultCallback<DrameRoUserMsgStatus> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("peerUserId", String.valueOf(userId));
        baseGetRequest(ChatUrls.getInstance().getChatUserMsgStatusUrl(), params, callback, new ResponseParser<DrameRoUserMsgStatus>() {
            @Override
            public DrameRoUserMsgStatus success(String response) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String data = jsonObject.optString("data");
                        if (!TextUtils.isEmpty(data))
                            return sGson.fromJson(data, DrameRoUserMsgStatus.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * The current user's privacy switches (who may comment, message, @ them).
     */
    public static void getPrivateSetting(Map<String, String> params, ResultCallback<PrivateSettingInfo> callback) {
        baseGetRequest(ServerUrlConfig.getInstanse().getPrivateSettingUrl(), params, callback, new ResponseParser<PrivateSettingInfo>() {
            @Override
            public PrivateSettingInfo success(String response) throws Exception {
                return sGson.fromJson(response, PrivateSettingInfo.class);
            }
        });
    }

    /**
     * Sets the privacy switches; the callback gets the response body.
     */
    public static void updatePrivateSetting(Map<String, String> params, ResultCallback<String> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().getSetPrivateUrl(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                return response;
            }
        });
    }

    /**
     * Clears the stranger sessions on the server; the callback gets the response body.
     */
    public static void clearStrangerSessions(Map<String, String> params, ResultCallback<String> callback) {
        basePostRequest(ChatUrls.getInstance().getClearStrangerSessionsUrl(), params, callback, new ResponseParser<String>() {
            @Override
            public String success(String response) throws Exception {
                return response;
            }
        });
    }

    public static void setTalkSettings(Map<String, String> parms, ResultCallback<BaseModel> callback) {
        basePostRequest(ServerUrlConfig.getInstanse().setTalkSettingUrl(), parms, callback, new ResponseParser<BaseModel>() {
            @Override
            public BaseModel success(String response) throws Exception {
                return sGson.fromJson(response, new TypeToken<BaseModel>() {
                }.getType());
            }
        });


    }

    /**
     * Json方式请求
     */
    public static void postJson(Map<String, Object> jsonMap, ResultCallback<BaseModel> callback) {
        String json = new Gson().toJson(jsonMap);
        basePostRequestWithStr(ChatUrls.getInstance().getPostJsonUrl(), json, callback, new ResponseParser<BaseModel>() {
            @Override
            public BaseModel success(String response) throws Exception {
                return new Gson().fromJson(response, new TypeToken<BaseModel>() {
                }.getType());
            }
        });
    }
}
