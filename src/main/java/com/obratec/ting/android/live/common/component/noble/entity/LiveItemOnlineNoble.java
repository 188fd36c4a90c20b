/*
 * Holds one online noble user shown in a list row: id, avatar, nickname, level, noble icon, avatar
 * frame URL and medal URL. @Keep keeps the field names unchanged by code shrinking.
 */
package com.obratec.ting.android.live.common.component.noble.entity;

import androidx.annotation.Keep;

@Keep
public class LiveItemOnlineNoble {
    /**
     * 在线贵族用户id
     */
    public long uid;
    /**
     * 在线贵族用户头像
     */
    public String avatar;
    /**
     * 在线贵族用户昵称
     */
    public String nickname;
    /**
     * 在线贵族用户等级
     */
    public int level;
    /**
     * 贵族图标
     */
    public String nobleIcon;
    /**
     * 头像框
     */
    public String frameUrl;
    /**
     * 身份勋章
     */
    public String medalUrl;

}
