package com.obratec.ting.android.cylenia.lib.data;

/**
 * @brief 用户状态
 */
public final class IMUserState extends IMUser {

    /**
     * roomRole 用户在房间中的角色
     */
    public int roomRole;

    /**
     * updateFlag 用户信息标志
     */
    public int updateFlag;
}
