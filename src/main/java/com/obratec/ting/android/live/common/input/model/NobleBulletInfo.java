/*
 * Turns a JSON response body into noble bullet-comment entitlement data: the permission state, the
 * remaining count and a template id. parse always returns an object. Its fields keep their default
 * 0 unless the body has ret 0, a data object and the matching keys. isOpen is true only when the
 * state equals HAVE_OPEN.
 */
package com.obratec.ting.android.live.common.input.model;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贵族弹幕查询结果
 */
public class NobleBulletInfo {
    public int checkRes;//权益状态，见 INoblePermission
    public int remain;//剩余次数
    public int templateId;//弹幕模板id

    /**
     * 贵族弹幕权益状态
     */
    public interface INoblePermission {
        /**
         * 无状态
         */
        int NONE = 0;
        /**
         * 已开通权益
         */
        int HAVE_OPEN = 1;
        /**
         * 未开通权益
         */
        int HAVE_CLOSE = 2;
        /**
         * 无权益
         */
        int NO_BENEFIT = 3;
    }


    /**
     * 是否开通了弹幕权益
     *
     * @return 是否开通了弹幕权益
     */
    public boolean isOpen() {
        return checkRes == INoblePermission.HAVE_OPEN;
    }

    public static NobleBulletInfo parse(String response) {
        NobleBulletInfo result = new NobleBulletInfo();
        try {
            JSONObject object = new JSONObject(response);
            // optInt gives 0 for a missing ret, so a body without ret is parsed like a successful
            // one.
            if (object.optInt("ret") == 0) {
                JSONObject json = object.optJSONObject("data");
                if (json != null) {
                    if (json.has("checkRes")) {
                        result.checkRes = json.optInt("checkRes");
                    }
                    if (json.has("remain")) {
                        result.remain = json.optInt("remain");
                    }
                    if (json.has("templateId")) {
                        result.templateId = json.optInt("templateId");
                    }
                }
            }
        } catch (JSONException e) {
            // On malformed JSON the trace is printed and the object is returned with every field
            // still 0, so checkRes reads as NONE.
            e.printStackTrace();
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "NobleBulletInfo{" +
                "checkRes=" + checkRes +
                ", remain=" + remain +
                ", templateId=" + templateId +
                '}';
    }
}
