/*
 * Mutable record of a user's display data with public fields and no logic; it nests an ImFansCard
 * and an ImGuardCard. Both tag lists start as null because nothing here initialises them.
 */
package com.obratec.ting.android.liveim.entity;

import java.util.List;

public class ImUserInfo {

    public long uid;

    public String nickName;

    /**
     * 用户等级
     */
    public int level;
    /**
     * Hanger徽章类型
     */
    public int hangerType;
    /**
     * 粉丝卡牌
     */
    public ImFansCard fansCard;

    /**
     * 标签
     */
    public List<Integer> tags;
    /**
     * 仅管理员可见的标签
     */
    public List<Integer> onlyAdminShowTags;

    /**
     * 展现信息
     */
    public int showType;

    /**
     * 弹幕信息
     */
    public int bubbleType;

    /**
     * 用户名颜色
     */
    public int nameColor;

    /**
     * 粉丝守护字段
     */
    public ImGuardCard guardCard;
}
