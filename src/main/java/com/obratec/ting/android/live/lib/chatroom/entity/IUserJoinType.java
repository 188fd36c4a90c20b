package com.obratec.ting.android.live.lib.chatroom.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only constants; TYPE_NORMAL is 5, not 0, despite the comment below.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IUserJoinType {
    // 0 表示 非贵族 1 表示贵族 2 表示粉丝 3 表示 壕 9 表示高潜 UserGrade 11级表示至尊
    /**
     * 非贵族 粉丝 土豪进场 样式
     */
    int TYPE_NORMAL = 5;
    /**
     * 1 表示贵族 贵族进场 样式
     */
    int TYPE_NOBEL = 1;
    /**
     * 2 表示粉丝 忠诚粉丝 样式
     */
    int TYPE_FANS_CLUB = 2;

    /**
     * 3 表示 壕（土豪） 样式
     */
    int TYPE_WEALTH = 3;

    /**
     * 9 表示 高潜 的样式
     */
    int TYPE_HIGH_POTENTIAL = 9;
    /**
     * Not a join style like the others.
     */
    int DOU_ICON = 10;
    /** 11 表示 新粉丝的样式 */
    int TYPE_NEWBIE  = 11;
    /**
     * 12 表示 新粉丝的样式 并且 付费入场
     */
    int TYPE_NEWBIE_PAID  = 12;
}
