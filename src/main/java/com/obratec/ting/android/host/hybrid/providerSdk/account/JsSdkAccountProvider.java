/*
 * Maps four account action names to their handlers. getUserInfo, login and logout come from this
 * package. watchAccountChange comes from the separate provider.account package.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.account;

import com.obratec.ting.android.host.hybrid.provider.account.WatchAccountAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkAccountProvider extends BaseJsSdkProvider {
    public JsSdkAccountProvider() {
        addAction("getUserInfo", JsSdkGetUserInfoAction.class);
        addAction("login",JsSdkLoginAction.class);
        addAction("logout", JssdkLogoutAction.class);
        addAction("watchAccountChange", WatchAccountAction.class);
    }
}
