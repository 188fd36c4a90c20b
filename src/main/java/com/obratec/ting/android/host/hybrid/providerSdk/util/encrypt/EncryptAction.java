/*
 * Hashes or encrypts each value in a page's "data" object and answers with an object that has the
 * same keys. The request needs a non-empty "type" and a "data" object with at least one key. All
 * values are read as strings and handed to the Encryptor that EncryptorFactory builds for that
 * type. The encryptor's callback turns its result map back into JSON for a success response, or
 * passes its own error code and message through. An unknown type fails with -1.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util.encrypt;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hybrid 加密
 */
public class EncryptAction extends BaseAction {
    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(final HybridView2 hybridView, JSONObject jsonObject, final BaseJsSdkAction.ResponseCallback responseCallback, Component component, String traceId) {
        super.doAction(hybridView, jsonObject, responseCallback, component, traceId);

        String type = jsonObject.optString("type");
        JSONObject data = jsonObject.optJSONObject("data");
        // A missing type, or a "data" value that is not a JSON object, both fail with "params
        // error".
        if (TextUtils.isEmpty(type) || data == null) {
            responseCallback.respond(NativeResponse.fail(-1, "params error"));
            return;
        }
        Iterator<String> keys = data.keys();
        // An empty data object {} is rejected here, before any encryptor is built.
        if (keys == null || !keys.hasNext()) {
            responseCallback.respond(NativeResponse.fail(-1, "no encrypt data"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns numbers and booleans into text, so {"n": 1} is encrypted as "1".
            params.put(key, data.optString(key));
        }
        // The factory matches the type ignoring case, so "MD5" works; any other type yields null
        // and falls to the else branch.
        EncryptorFactory.Encryptor encryptor = EncryptorFactory.createEncryptor(type);
        if (encryptor != null) {
            // With EncryptTask these callbacks run inside the Runnable handed to
            // TaskExecutor.execute, not on the thread that called doAction.
            encryptor.encrypt(params, new ResultCallback<Map<String, String>>() {
                @Override
                public void onSuccess(@Nullable Map<String, String> result) {
                    // A null result map becomes the default failure rather than an empty success.
                    if (result != null) {
                        JSONObject json = new JSONObject();
                        for (Map.Entry<String, String> entry : result.entrySet()) {
                            try {
                                json.put(entry.getKey(), entry.getValue());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        responseCallback.respond(NativeResponse.success(json));
                    } else {
                        responseCallback.respond(NativeResponse.fail());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    responseCallback.respond(NativeResponse.fail(code, msg));
                }
            });
        } else {
            responseCallback.respond(NativeResponse.fail(-1, "only support type: md5, sha1,rsa"));
        }
    }

}
