/*
 * Holds a bullet message's active flag, type, text and tmpId, filled from JSON by the shared Gson
 * instance.
 */
package com.obratec.ting.android.live.common.chatlist.bean;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.common.lib.utils.GsonUtils;

@Keep
public class BulletInfo {

    /**
     * Gson builds the object through its no-argument constructor, so this stays true when the JSON
     * leaves the field out.
     */
    private boolean active = true;
    private int type;
    private String txt;
    private int tmpId;

    /**
     * 从json字符串解析弹幕信息
     */
    public static BulletInfo parse(String json) {
        try {
            // Malformed JSON is caught and gives null, so callers must check the result for null.
            return GsonUtils.gson.fromJson(json, BulletInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getTmpId() {
        return tmpId;
    }

    public String getTxt() {
        return txt;
    }

    public int getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTmpId(int tmpId) {
        this.tmpId = tmpId;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(int type) {
        this.type = type;
    }
}
