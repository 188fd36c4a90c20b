package com.obratec.ting.android.live.lib.chatroom.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 弹幕类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IBulletType {
    /** 普通评论 */
    int TYPE_COMMON_COMMENT    = 0;
    /** 普通用户弹幕*/
    int TYPE_NORMAL = 1;
    /** 粉丝 */
    int TYPE_FANS = 2;
    /** 贵族*/
    int TYPE_NOBLE= 3;
}
