/*
 * Handles a JS bridge call that subscribes a page to record events: it reads the "events" array
 * from params, keeps each non-empty entry once, passes that set to the base class's register, and
 * then reports success.
 */
package com.obratec.ting.android.host.hybrid.provider.media.reocrd;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterRecordAction extends BaseRecordAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 webView, final JSONObject params, BaseJsSdkAction.ResponseCallback callback, Component component, String clientId) {
        super.doAction(webView, params, callback, component, clientId);
        JSONArray jsonArray = params.optJSONArray("events");
        // A missing or empty array fails with code -1 and returns before register is called.
        if (jsonArray == null || jsonArray.length() == 0) {
            callback.respond(NativeResponse.fail(-1L, "参数异常"));
            return;
        }
        // The set drops duplicates and the emptiness check drops blanks, so ["a","","a"] registers
        // just {"a"}, while a non-empty array holding only blanks still registers an empty set.
        Set<String> eventSet = new HashSet<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String event = jsonArray.optString(i);
            if (!TextUtils.isEmpty(event)) {
                eventSet.add(event);
            }
        }
        register(webView, callback, eventSet);
        // Success is sent right after register returns, whatever register did with the callback.
        callback.respond(NativeResponse.success());
    }
}
