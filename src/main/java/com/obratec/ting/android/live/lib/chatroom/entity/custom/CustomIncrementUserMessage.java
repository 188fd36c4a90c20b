/*
 * Audience change event: one user's id, nickname, score increase and whether they joined or left.
 * isJoin takes USER_JOIN (1) or USER_LEAVE (2) from the nested constants, which are kept in class
 * files but not at run time. toString prints all four fields.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.custom;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播间观众进出变化
 */
public class CustomIncrementUserMessage  {
    /** 用户 id */
    public long  uid;
    /** 昵称*/
    public String nn;
    /** 增加积分*/
    public long  score;
    /** 见 USER_JOIN_TYPE：1 用户进入直播间 2 用户离开直播间*/
    public int isJoin;

    /** 用户状态改变的类型*/
    @Retention(RetentionPolicy.CLASS)
    public @interface USER_JOIN_TYPE{
       /** 用户进入直播间*/
        int USER_JOIN  = 1;
        /** 用户离开直播间*/
        int USER_LEAVE = 2;
    }


    @NonNull
    @Override
    public String toString() {
        return "uid："+uid+" nn:"+nn+"   score:"+score+"   isJoin:"+isJoin;
    }
}
