/*
 * Headline message parsed by hand from a JSON string with org.json. parse starts from defaults:
 * empty strings, zero numbers and null topUids. It copies each key only when that key is present,
 * so missing keys keep their defaults. If parsing fails, it shows a toast and returns whatever was
 * filled before the error.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import app.stats2.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播间头条的消息
 */
public class CommonChatRoomTopHeadlinesMsg {
    public int code;
    public int rank;
    public long anchorUid;
    public String nickname = "";
    //直播间头像显示
    public String avatar = "";

    //粉丝名称
    public String fansNickname = "";
    //直播状态
    public int liveStatus;
    //倒计时时间
    public long remainTime;

    public long[] topUids;

    public static CommonChatRoomTopHeadlinesMsg parse(String data) {
        CommonChatRoomTopHeadlinesMsg msg = new CommonChatRoomTopHeadlinesMsg();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // has() guards each key so an absent one keeps its default. opt* still coerces values
            // that are present: "code":"7" gives 7, and a non-numeric value gives 0.
            if (jsonObject.has("code")) {
                msg.code = jsonObject.optInt("code");
            }
            if (jsonObject.has("rank")) {
                msg.rank = jsonObject.optInt("rank");
            }
            if (jsonObject.has("anchorUid")) {
                msg.anchorUid = jsonObject.optLong("anchorUid");
            }
            if (jsonObject.has("nickname")) {
                msg.nickname = jsonObject.optString("nickname");
            }
            if (jsonObject.has("avatar")) {
                msg.avatar = jsonObject.optString("avatar");
            }
            if (jsonObject.has("topUids")) {

                JSONArray array = jsonObject.optJSONArray("topUids");
                // An empty array, or a value that is not an array, leaves topUids null rather than
                // an empty array, so readers must null-check it.
                if (array != null && array.length() > 0) {
                    msg.topUids = new long[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        // getLong throws on a non-numeric element, which stops the rest of
                        // parsing; fansNickname, liveStatus and remainTime then keep their
                        // defaults.
                        msg.topUids[i] = array.getLong(i);
                    }
                }

            }
            if (jsonObject.has("fansNickname")) {
                msg.fansNickname = jsonObject.optString("fansNickname");
            }
            if (jsonObject.has("liveStatus")) {
                msg.liveStatus = jsonObject.optInt("liveStatus");
            }
            if (jsonObject.has("remainTime")) {
                msg.remainTime = jsonObject.optLong("remainTime");
            }
        } catch (Exception e) {
            // Any exception from malformed data lands here. The partly filled msg is still
            // returned below, so parse never returns null.
            ToastUtil.showToast("解析头条信息异常");
            e.printStackTrace();
        }
        return msg;
    }
}
