/*
 * Singleton wrapper around native routines from the login_encrypt library. It turns a request
 * parameter map into a sorted query string and hands that to native code for encryption, and it
 * passes text straight through to native code for decryption.
 */
package com.obratec.ting.android.loginservice;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

public class LoginEncryptUtil {
    private native String GlrCJiHlxy(Context context, boolean isLogout, String query);

    private native String hJXaKXSBli(String text);

    private native String ItBNSKukuC(Context context, Map<String, String> param);

    static {
        // Runs once when the class is initialised; if the library cannot be loaded, class
        // initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("login_encrypt");
    }

    private static class InstanceHolder {
        private static final LoginEncryptUtil INSTANCE = new LoginEncryptUtil();

        static LoginEncryptUtil getInstance() {
            return INSTANCE;
        }
    }


    public static LoginEncryptUtil getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 数据加密
     *
     * @param context  应用上下文
     * @param param    请求的参数
     * @return 加密后的参数串，参数为空时返回 null
     */
    public String buildEncryptedQuery(Context context, boolean isLogout, Map<String, String> param) {
        if (param == null || param.isEmpty()) {
            return null;
        }
        // Sorting by key gives a stable order, e.g. {b=2, a=1} becomes a=1&b=2& with the trailing
        // ampersand kept; keys must be non-null, since TreeMap's natural ordering rejects null.
        TreeMap<String, String> sortedParams = new TreeMap<>(param);
        StringBuilder paramsBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            paramsBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        return GlrCJiHlxy(context, isLogout, paramsBuilder.toString());
    }

    /**
     * 解密
     */
    public String decryptText(String text) {
        return hJXaKXSBli(text);
    }

}
