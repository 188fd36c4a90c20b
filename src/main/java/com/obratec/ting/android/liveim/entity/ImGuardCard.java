/*
 * Mutable data holder with public fields and no behaviour; ImUserInfo carries one as its guard
 * card, next to a separate ImFansCard.
 */
package com.obratec.ting.android.liveim.entity;

public class ImGuardCard {

    /**
     * 粉丝名字
     */
    public String fansName;
    /**
     * 粉丝等级
     */
    public int fansLevel;
    /**
     * 守护类型
     */
    public int guardType;
    /**
     * 守护徽章id
     */
    public long  guardIconId;
    /**
     * 守护等级
     */
    public int guardLevel;
    /**
     * 是否激活
     */
    public boolean fansActiveFlag;
}
