/*
 * Signs request parameters through EncryptProxy only for a logged-in user with a positive uid. It
 * returns null when the context is null or no such login exists.
 */
package com.obratec.ting.android.host.manager.pay;

import android.content.Context;

import login.UserInfoManager;

import java.util.Map;

import app.support2.EncryptProxy;

public class RequestSigner {
    public static String sign(Context context, Map<String, String> map) {
        if (context == null || UserInfoManager.getCurrentInstance().awaitLoginInfo() == null || UserInfoManager.getCurrentInstance().awaitLoginInfo().getUid() <= 0L) {
            return null;
        }
        return EncryptProxy.signParamsSecondary(map);
    }
}
