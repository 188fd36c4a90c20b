/*
 * Maps a type name to an EncryptTask wrapping the matching string transform. The transforms are
 * DigestUtil's md5Hex and sha1Hex, and EncryptUtil's transformString for "rsa". Matching ignores
 * case. Any other name, including null, yields null, which EncryptAction reports as an unsupported
 * type.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.encrypt;

import android.text.TextUtils;

import com.obratec.ting.android.encryptservice.EncryptUtil;
import com.obratec.ting.android.framework.BaseApplication;

import app.util3.DigestUtil;

import java.util.Map;

import callback.ResultCallback;

/**
 * 加密工厂类
 */
public class EncryptorFactory {
    /**
     * Turns one string into its transformed text; EncryptTask calls it only for non-empty values.
     */
    public interface EncryptFunction {
        String transform(String oriString);
    }

    /**
     * Transforms a whole key-value map and reports the result or an error through the callback.
     */
    public interface Encryptor {
        void encrypt(Map<String, String> params, ResultCallback<Map<String,String>> resultCallback);
    }

    /**
     * 创建加密抽象方法
     *
     * @param type md5/sha1/rsa
     */
    public static Encryptor createEncryptor(String type) {
        // Each call builds a new EncryptTask; nothing is cached between calls.
        Encryptor encryptor = null;
        if ("md5".equalsIgnoreCase(type)) {
            encryptor = new EncryptTask(new EncryptFunction() {
                @Override
                public String transform(String oriString) {
                    // The empty guard repeats EncryptTask's own check, so the function also
                    // returns an empty string when called directly with empty input.
                    return !TextUtils.isEmpty(oriString) ? DigestUtil.md5Hex(oriString) : "";
                }
            });
        } else if ("sha1".equalsIgnoreCase(type)) {
            encryptor = new EncryptTask(new EncryptFunction() {
                @Override
                public String transform(String oriString) {
                    return !TextUtils.isEmpty(oriString) ? DigestUtil.sha1Hex(oriString) : "";
                }
            });
        } else if ("rsa".equalsIgnoreCase(type)) {
            encryptor = new EncryptTask(new EncryptFunction() {
                @Override
                public String transform(String oriString) {
                    // EncryptUtil.getInstance receives the application context from
                    // BaseApplication on every call.
                    return !TextUtils.isEmpty(oriString)
                            ? EncryptUtil.getInstance(BaseApplication.getMyApplicationContext()).transformString(oriString) : "";
                }
            });
        }
        return encryptor;
    }

}
