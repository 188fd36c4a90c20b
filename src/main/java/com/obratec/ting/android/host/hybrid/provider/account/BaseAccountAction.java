/*
 * Shared base for the account actions: it turns a login record into the JSON object sent back to
 * pages, and it opts out of the stat run loop.
 */
package com.obratec.ting.android.host.hybrid.provider.account;

import login.UserInfoManager;

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew;
import com.obratec.ting.android.hybridview.provider.BaseAction;

import app.config3.SchemeConfig;

import org.json.JSONObject;

public class BaseAccountAction extends BaseAction {
    /**
     * Adds the user fields only when a user is logged in and loginInfo is non-null. Otherwise the
     * result is just {"isLogin": false}. "loginable" and "mobileLoginable" both carry the same
     * isMobileLoginable value.
     */
    protected JSONObject getAccountCallBackParams(LoginInfoModelNew loginInfo) {
        JSONObject data = new JSONObject();
        try {
            if (UserInfoManager.isLoggedIn() && loginInfo != null) {
                data.put("isLogin", true);
                data.put("uid", loginInfo.getUid());
                data.put("vip", loginInfo.isVip());
                data.put("phone", loginInfo.getMobileMask());
                data.put("loginable", loginInfo.isMobileLoginable());
                data.put("mobileLoginable", loginInfo.isMobileLoginable());
                data.put("imgUrl", loginInfo.getMobileSmallLogo());
                data.put("token", loginInfo.getToken());
                data.put("nickName", loginInfo.getNickname());
                return data;
            } else {
                data.put("isLogin", false);
                return data;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // In debug mode a failure surfaces as an exception. Otherwise the partly filled object
            // is returned; for example, if a getter threw after uid was put, the object holds only
            // isLogin and uid.
            if (SchemeConfig.debugMode) {
                throw new IllegalStateException("getAccountCallBackParams error " + e.getMessage());
            }
        }
        return data;
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
