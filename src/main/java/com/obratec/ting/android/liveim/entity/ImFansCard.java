/*
 * Mutable data holder with public fields and no behaviour; ImUserInfo keeps one as its fan card.
 */
package com.obratec.ting.android.liveim.entity;

public class ImFansCard {

    /**
     * 类型
     */
    public int type;

    /**
     * 名字
     */
    public String name;

    /**
     * 徽章id
     */
    public long fansIconId;

    /**
     * 等级
     */
    public int level;

    /**
     * 是否激活
     */
    public boolean isActive;


}
