package com.obratec.ting.android.hybridview;

/**
 * Answers whether a user is logged in, for HybridAPI.isLogin.
 */
public interface LoginChecker {
    /**
     * 是否已经登陆
     *
     * @return true 表示已经登陆
     */
    boolean isLogin();
}
