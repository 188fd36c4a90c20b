/*
 * Copies a string sent by the page to the system clipboard and answers the page with success or
 * failure.
 */
package com.obratec.ting.android.host.hybrid.provider.page.copypaste;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import org.json.JSONObject;

public class CopyTextAction extends BaseAction {

    @Override
    public void doAction(HybridView2 hybridView, JSONObject jsonObject,
                         BaseJsSdkAction.ResponseCallback callback, Component sourceComponent, String compPage) {
        super.doAction(hybridView, jsonObject, callback, sourceComponent, compPage);

        // content starts empty, so a null request fails the same way as one with no content;
        // optString also gives "" for a missing key.
        String content = "";
        if (jsonObject != null) {
            content = jsonObject.optString("content");
        }
        // Trimming before the check makes whitespace-only input such as "   " fail and not be
        // copied.
        content = content.trim();
        if (TextUtils.isEmpty(content)) {
            callback.respond(NativeResponse.fail());
            return;
        }
        // The application context is used here, so the clipboard call holds no reference to the
        // activity.
        SystemServiceManager.setClipBoardData(hybridView.getActivityContext().getApplicationContext(),
                content);

        callback.respond(NativeResponse.success());
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }
}
