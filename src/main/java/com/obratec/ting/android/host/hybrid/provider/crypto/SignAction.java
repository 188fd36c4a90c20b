/*
 * Computes a signature of a data string that a page sends, and answers through the callback.
 * doAction first runs the base handling, then calls sign. sign reads type and data from the
 * request JSON and responds with success.
 */
package com.obratec.ting.android.host.hybrid.provider.crypto;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.Locale;

import app.share.Md5Util;

import org.json.JSONObject;

/**
 * 生成签名
 */
public class SignAction extends BaseAction {
    public static final String KEY_MD5 = "MD5";
    public static final String KEY_SHA1 = "SHA1";


    /**
     * Hashing is delegated to Md5Util, and its string result is sent back as is.
     */
    private String md5Hex(String data) {
        return Md5Util.md5Hex(data);
    }

    void sign(JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback) {
        // type defaults to MD5 and is upper-cased with the default locale, so "md5" selects the
        // MD5 case. Any other type, SHA1 included, matches no case, and the success response
        // carries an empty string.
        String type = jsonObject.optString("type", KEY_MD5).toUpperCase(Locale.getDefault());
        // A missing data field reads as an empty string, and that empty string is still hashed.
        String data = jsonObject.optString("data");
        String signInfo = "";
        switch (type) {
            case KEY_MD5:
                signInfo = md5Hex(data);
                break;
        }
        callback.respond(NativeResponse.success(signInfo));
    }

    @Override
    public void doAction(HybridView2 webView, JSONObject jsonObject, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(webView, jsonObject, callback, component, actionName);

        sign(jsonObject, callback);
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
