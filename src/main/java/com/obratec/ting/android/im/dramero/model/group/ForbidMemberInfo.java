/*
 * Turns a mute notice in JSON into a public-field record through converJsonStrToModel, which
 * returns null when the text is not a JSON object. Only keys that are present are copied, and
 * absent ones keep 0 or null. The parser never sets nickName.
 */
package com.obratec.ting.android.im.dramero.model.group;

import group.ForbidType;

import org.json.JSONObject;

/**
 * @description : 禁言通知消息返回.
 **/
public class ForbidMemberInfo {
    /**
     * Stays null when the JSON has no "forbidType" key.
     */
    public ForbidType forbidType;
    public long duration;
    public long uid;
    public long groupId;
    public String nickName;

    public static ForbidMemberInfo converJsonStrToModel(String jsonStr) {
        try {
            ForbidMemberInfo info = new ForbidMemberInfo();
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("uid")) {
                info.uid = jsonObject.optLong("uid");
            }
            if (jsonObject.has("groupId")) {
                info.groupId = jsonObject.optLong("groupId");
            }
            if (jsonObject.has("forbidType")) {
                // A value that is not a number falls back to NONE_FORBID's value before it is
                // mapped to the enum.
                int type = jsonObject.optInt("forbidType", ForbidType.NONE_FORBID.getValue());
                ForbidType forbidType = ForbidType.fromValue(type);
                info.forbidType = forbidType;
            }
            if (jsonObject.has("duration")) {
                info.duration = jsonObject.optLong("duration");
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must check for null, since parse errors are reported only by printing.
            return null;
        }
    }
}
