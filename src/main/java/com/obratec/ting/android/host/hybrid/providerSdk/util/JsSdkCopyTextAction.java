/*
 * Copies the page's "text" to the system clipboard through SystemServiceManager and answers
 * success. Missing text, a null request or text made only of whitespace gets the default failure
 * response.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.util;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import org.json.JSONObject;

/**
 * 复制文案
 */
public class JsSdkCopyTextAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject object, BaseJsSdkAction.ResponseCallback callback, Component component, String source) {
        super.doAction(hybridView, object, callback, component, source);
        super.doAction(hybridView, object, callback, component, source);
        // A null request becomes an empty string, so the trim below does not throw.
        String text = object == null ? "" : object.optString("text");
        // Trimming runs before the emptiness check, so "   " fails. The trimmed form is what gets
        // copied; for example, "  abc " copies "abc".
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            callback.respond(NativeResponse.fail());
            return;
        }
        SystemServiceManager.setClipBoardData(hybridView.getActivityContext(), text);
        callback.respond(NativeResponse.success());
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
