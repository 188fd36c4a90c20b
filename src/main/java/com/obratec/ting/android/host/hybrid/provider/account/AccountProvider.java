/*
 * Maps the five account action names, login, logout, register, getUserInfo and watchAccountChange,
 * to the action classes that handle them.
 */
package com.obratec.ting.android.host.hybrid.provider.account;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class AccountProvider extends ActionProvider {

    public AccountProvider() {
        addAction("login", LoginAction.class);
        addAction("logout", LogoutAction.class);
        addAction("register", RegisterAction.class);
        addAction("getUserInfo", GetUserInfoAction.class);
        addAction("watchAccountChange", WatchAccountAction.class);
    }

}
