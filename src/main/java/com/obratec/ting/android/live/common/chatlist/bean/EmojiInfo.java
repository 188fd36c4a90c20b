/*
 * Emoji message data filled from JSON by the shared Gson instance. It holds type and tmpId, a
 * separate showType and showTmpId, and a pay type that defaults to 1.
 */
package com.obratec.ting.android.live.common.chatlist.bean;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.common.lib.utils.GsonUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

@Keep
public class EmojiInfo {

    private int type;
    private int tmpId;
    private int showType;
    private int showTmpId;
    /**
     * Stays 1 when the JSON has no emojiPayType, because Gson runs the no-argument constructor and
     * its field initializers first.
     */
    private int emojiPayType = 1;

    /**
     * 从json字符串解析表情信息
     */
    public static EmojiInfo parse(String json) {
        try {
            return GsonUtils.gson.fromJson(json, EmojiInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike BulletInfo.parse, this also passes the failure to
            // LiveCommonUtils2.handleException before returning null.
            LiveCommonUtils2.handleException(e);
            return null;
        }
    }

    public int getEmojiPayType() {
        return emojiPayType;
    }

    public int getShowTmpId() {
        return showTmpId;
    }

    public int getShowType() {
        return showType;
    }

    public int getTmpId() {
        return tmpId;
    }

    public int getType() {
        return type;
    }

    public void setEmojiPayType(int emojiPayType) {
        this.emojiPayType = emojiPayType;
    }

    public void setShowTmpId(int showTmpId) {
        this.showTmpId = showTmpId;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTmpId(int tmpId) {
        this.tmpId = tmpId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
