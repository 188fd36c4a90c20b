package com.obratec.ting.android.live.biz.pia.entity;

import androidx.annotation.Keep;

/**
 * 剧单 接口返回的 roleInfo Model类
 */
@Keep
public class PiaDramaRole {
    /**
     * One role in a script.
     */
    public String name; // 昵称
    public String desc; // 角色描述
    public String avatar; // 头像
    public int gender; // 性别
}
