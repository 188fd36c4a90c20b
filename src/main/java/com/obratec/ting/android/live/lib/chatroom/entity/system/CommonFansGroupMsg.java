/*
 * Data holder with an int grade and an int type code. The source-only FansMsgType annotation lists
 * the type values 1 to 3, and nothing checks them at run time.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 粉丝团信息通知
 */
public class CommonFansGroupMsg {
    public int grade;
    public int type;

    /**
     * 信息类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FansMsgType {
        /**
         * 开通粉丝团
         */
        int TYPE_OPEN = 1;
        /**
         * 粉丝团等级升级
         */
        int TYPE_UPGRADE = 2;
        /**
         * 退出粉丝团
         */
        int TYPE_QUIT = 3;
    }
}
