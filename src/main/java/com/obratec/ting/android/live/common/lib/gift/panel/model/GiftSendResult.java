/*
 * Reads the server reply to a gift send.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftSendResult {

    public long conseUnifiedNo;
    /**
     * 重点贡献
     */
    public int contribution;
    /**
     * 排行
     */
    public int rank;
    /**
     * 返回码
     */
    public int retCode;

    /**
     * Returns null when ret is absent, non-zero, or the text is not valid JSON. Otherwise only
     * conseUnifiedNo is set, from data (0 if missing), which leaves contribution, rank and retCode
     * at 0.
     */
    public static GiftSendResult parseJson(String jsonStr) {
        try {
            GiftSendResult result = null;
            JSONObject root = new JSONObject(jsonStr);
            if (root.has("ret") && root.optInt("ret") == 0) {
                result = new GiftSendResult();
                result.conseUnifiedNo = root.optLong("data");
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
