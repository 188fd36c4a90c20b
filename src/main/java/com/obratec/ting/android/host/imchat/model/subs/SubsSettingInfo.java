/*
 * Subscription setting holder with a user's id, avatar, nickname and whether subscription is open.
 */
package com.obratec.ting.android.host.imchat.model.subs;

/**
 *  订阅 设置信息
 */
public class SubsSettingInfo {

    public long uid;

    public String avatar;

    public String nickName;

    public boolean isOpenSubs;
}
