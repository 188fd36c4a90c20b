/*
 * Process-wide static store for login settings: the environment selector, app key and secret,
 * redirect URI, client id, OAuth scopes and token endpoint, plus the current session's open id,
 * session key, refresh token, access token and expiry. The setters only assign fields, with no
 * checks.
 */
package com.obratec.ting.android.loginservice;

import java.util.HashMap;
import java.util.Map;

public class AuthConfig {
    /**
     * AppIdConfig and PassportUrls read this value: 1 selects unprefixed URLs and the first app-id
     * set, and 2 and 3 select the test and uat host prefixes.
     */
    public static int env = 1;  // 环境
    public static String appKey;
    public static String appSecret;
    public static String redirectUri;
    public static String clientId;
    public static String openId;
    public static String sessionKey;
    public static String refreshToken;
    public static final Map<Integer, Integer> idMap = new HashMap();
    public static String snsapiScope = "snsapi_userinfo";
    public static String simpleUserInfoScopes = "get_simple_userinfo,get_user_info,add_share,get_fanslist,check_page_fans,add_t,add_pic_t";
    public static String emailScopes = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    public static long expireTime;
    public static String accessToken = "";
    public static String grantType = "authorization_code";
    public static String basicInfoScope = "uc_basic_info";
    public static String tokenUrl = "https://open-api.flyme.cn/oauth/token?";

    public static void putIdMap(Map<Integer, Integer> map) {
        // A null map is ignored; otherwise its entries are merged in, and an incoming key replaces
        // any existing value for that key.
        if (map != null) {
            idMap.putAll(map);
        }
    }

    //设置一些初始化相关的信息
    public static void setTokens(String openId1, String session_key, String refresh_token) {
        openId = openId1;
        sessionKey = session_key;
        refreshToken = refresh_token;
    }

    public static void setRedirectUri(String redirectUri1) {
        redirectUri = redirectUri1;
    }

    public static void setAppKeys(String tappKey, String tappSecret) {
        appKey = tappKey;
        appSecret = tappSecret;
    }

    public static void setClientId(String tclientId) {
        clientId = tclientId;
    }

    public static void setAccessTokenWithExpiry(long texpireTime, String taccessToken) {
        expireTime = texpireTime;
        accessToken = taccessToken;
    }
}
