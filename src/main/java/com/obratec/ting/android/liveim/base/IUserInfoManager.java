package com.obratec.ting.android.liveim.base;

/**
 * Supplies the uid of the logged-in user.
 */
public interface IUserInfoManager {
    /**
     * 返回当前登录用户的uid
     *
     * @return uid
     */
    long getUid();
}
