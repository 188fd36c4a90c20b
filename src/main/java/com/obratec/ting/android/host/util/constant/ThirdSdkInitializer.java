/*
 * Copies ids, keys and redirect settings from AppConfig2 into the login configuration (AuthConfig)
 * and the sharing configuration (ShareAppConfig), giving both the same values. AppConfig2 is read
 * when initThirdSdk runs, so AppConfig2.initialize must have run first, or the placeholder values
 * are passed on.
 */
package com.obratec.ting.android.host.util.constant;

import android.app.Application;

import com.obratec.ting.android.loginservice.AuthConfig;
import com.obratec.ting.android.xmutil.Logger;

import java.util.HashMap;

import wxresult.ShareAppConfig;

public class ThirdSdkInitializer {

    /**
     * A static final copy is taken once, when this class is initialized. If that happens before
     * AppConfig2.initialize, the field keeps the earlier value and never sees later updates.
     */
    public static final String weixinPayAppId = AppConfig2.weixinPayAppId;

    public static void initThirdSdk(Application myApplication) {
        String weixinAppId = AppConfig2.weixinAppId;

        AuthConfig.setClientId(weixinAppId);

        String qqAppid = AppConfig2.qqAppId;
        AuthConfig.setRedirectUri(qqAppid);

        AuthConfig.setAppKeys(AppConfig2.sinaAppKey, "http://www.listen-app.example");
        // The redirect URL is fetched from ServerUrlConfig separately for each call that needs it.
        AuthConfig.setAccessTokenWithExpiry(AppConfig2.appIdNumber, ServerUrlConfig.getInstanse().getRedirectUrl());
        AuthConfig.setTokens(AppConfig2.extraConfigB, AppConfig2.meizuClientSecret, ServerUrlConfig.getInstanse().getRedirectUrl());
        ShareAppConfig.setWeixinAppId(weixinAppId);
        ShareAppConfig.setQqAppId(qqAppid, "com.obratec.live.fileprovider");
        ShareAppConfig.setSinaConfig(AppConfig2.sinaAppKey, "http://www.listen-app.example", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write");
        ShareAppConfig.setAppIdAndRedirectUrl(AppConfig2.appIdNumber, ServerUrlConfig.getInstanse().getRedirectUrl());
        ShareAppConfig.setKeyAndSecret(AppConfig2.extraConfigB, AppConfig2.meizuClientSecret, ServerUrlConfig.getInstanse().getRedirectUrl());

        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(2, 159);
        map.put(4, 161);
        AuthConfig.putIdMap(map);

        Logger.d("ThirdSdkConstants", "WEIXIN_APP_ID:" + weixinAppId);
    }
}
