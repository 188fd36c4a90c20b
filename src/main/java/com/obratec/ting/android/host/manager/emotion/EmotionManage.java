package com.obratec.ting.android.host.manager.emotion;

import java.util.HashMap;
import java.util.Map;

import app.support2.EncryptProxy;

/**
 * Emotion (sticker and GIF) support of the host. The search, trending and hot-tag requests carry
 * parameters signed by the app's signer.
 */
public class EmotionManage {

    /**
     * Returns a signed copy of params for a request to url; the caller's map is left as it was.
     */
    public static Map<String, String> signRequestParams(String url, Map<String, String> params) {
        Map<String, String> signed = new HashMap<>();
        if (params != null) {
            signed.putAll(params);
        }
        EncryptProxy.signParams(signed);
        return signed;
    }

    /**
     * The parameters of a request to url that has none of its own beyond params: signed the same
     * way.
     */
    public static Map<String, String> buildRequestParams(String url, Map<String, String> params) {
        return signRequestParams(url, params);
    }
}
