/*
 * Integer reason codes for why sending a chat message was refused. Source retention keeps the
 * annotation out of compiled classes, so it only marks int values at compile time.
 */
package com.obratec.ting.android.liveim.chatroom.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SendMessageErrorCode {


    /**
     * 因为被禁言，无法发送
     */
    int REFUSE_REASON_FORBID = 1;

    /**
     * 因为在其他端登录
     */
    int REFUSE_REASON_DUP_LOGIN = 2;

    /**
     * 因为有敏感字，不能发送
     */
    int REFUSE_REASON_SENSITIVE_WORD = 3;

    /**
     * 因为被户禁言，不能发言
     */
    int REFUSE_REASON_USER_FORBID = 4;


    /**
     * 未知错误
     */
    int REFUSE_REASON_UNKNOWN = 100;


}
