/*
 * Gathers the parameters for a noble purchase: the uid bought for, chat, room, grade, buy URL and
 * biz type. Each setter stores its value and returns this, so calls chain, for example new
 * LocalBuyNobleParams().setRoomId(1).setGrade(2). Fields that are never set keep Java defaults: 0
 * for numbers, null for buyUrl.
 */
package com.obratec.ting.android.live.common.component.noble.entity;

public class LocalBuyNobleParams {
    public long buyForUid;
    public long chatId;
    public int grade;
    public String buyUrl;
    public long roomId;
    public int bizType;

    public LocalBuyNobleParams setBizType(int bizType) {
        this.bizType = bizType;
        return this;
    }

    public LocalBuyNobleParams setBuyForUid(long buyForUid) {
        this.buyForUid = buyForUid;
        return this;
    }

    public LocalBuyNobleParams setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
        return this;
    }

    public LocalBuyNobleParams setChatId(long chatId) {
        this.chatId = chatId;
        return this;
    }

    public LocalBuyNobleParams setGrade(int grade) {
        this.grade = grade;
        return this;
    }

    public LocalBuyNobleParams setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }
}
