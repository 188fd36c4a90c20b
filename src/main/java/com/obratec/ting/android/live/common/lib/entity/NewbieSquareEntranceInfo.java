/*
 * Parses the newbie square entrance response into four public fields. parseJson never returns
 * null: it starts from an empty instance and fills it only when ret reads as 0 and data is an
 * object.
 */
package com.obratec.ting.android.live.common.lib.entity;

import org.json.JSONObject;

/**
 * 新人广场入口信息
 */
public class NewbieSquareEntranceInfo {
    /**
     * "data":{
     * "hasAuth":true,
     * "coverPic":"http://cdn.example/cover.png",
     * "remainTimes":1,
     * "tips":"1天内最多可使用1次"
     * }
     * "ret":0,
     * "msg":"参数错误"
     */
    public boolean hasAuth;
    public String coverPic;
    public int remainTimes;
    public String tips;

    /**
     * Null, empty or malformed input ends in the catch and returns the instance with Java
     * defaults: false, null, 0, null.
     */
    public static NewbieSquareEntranceInfo parseJson(String json) {
        NewbieSquareEntranceInfo entranceInfo = new NewbieSquareEntranceInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Here a missing "ret" reads as 0, so it counts as success, unlike
            // GalvoVioList.parseJson.
            if (jsonObject.optInt("ret") == 0 && jsonObject.has("data")) {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                if (dataJson != null) {
                    // These explicit fallbacks apply only once data is an object. A missing
                    // coverPic or tips then becomes "" there, while a failed response leaves both
                    // null.
                    entranceInfo.hasAuth = dataJson.optBoolean("hasAuth", false);
                    entranceInfo.coverPic = dataJson.optString("coverPic", "");
                    entranceInfo.remainTimes = dataJson.optInt("remainTimes", 0);
                    entranceInfo.tips = dataJson.optString("tips", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entranceInfo;
    }

    @Override
    public String toString() {
        // Quotes the two strings, so a null field prints as 'null'.
        return "NewbieSquareEntranceInfo{" +
                "hasAuth=" + hasAuth +
                ", coverPic='" + coverPic + '\'' +
                ", remainTimes=" + remainTimes +
                ", tips='" + tips + '\'' +
                '}';
    }
}
