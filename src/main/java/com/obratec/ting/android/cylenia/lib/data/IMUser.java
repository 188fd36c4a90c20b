package com.obratec.ting.android.cylenia.lib.data;

/**
 * @brief 用户信息
 */
public class IMUser {
    /**
     * userID 标识一个登录用户
     */
    public String userID;

    /**
     * userName 用户名称
     */
    public String userName;
}
