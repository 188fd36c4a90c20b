/*
 * Shows a native confirm dialog for a page and answers from the button tapped: confirm replies
 * success and cancel replies fail.
 */
package com.obratec.ting.android.host.hybrid.provider.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowModalAction extends BaseAction {

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(final HybridView2 webView, JSONObject params, final BaseJsSdkAction.ResponseCallback responseCallback, Component comp, String pageId) {
        super.doAction(webView, params, responseCallback, comp, pageId);
        try {
            // title and content are required. getString throws when either is missing; the
            // exception is only printed, so no dialog appears and no response is sent.
            String title = params.getString("title");
            String content = params.getString("content");
            // The cancel button is shown unless showCancel is explicitly false. The button labels
            // fall back to 取消 and 确定.
            boolean showCancel = params.optBoolean("showCancel", true);
            String cancelText = params.optString("cancelText", "取消");
            String confirmText = params.optString("confirmText", "确定");
            // The builder needs the web view's Activity context, since a dialog has to be attached
            // to an Activity window.
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getActivityContext())
                    .setTitle(title).setMessage(content);
            if (showCancel) {
                builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        responseCallback.respond(NativeResponse.fail());
                    }
                });
            }
            // Only the two button handlers respond, so closing the dialog another way, such as
            // with the back key, leaves the call without a response.
            builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            responseCallback.respond(NativeResponse.success());
                        }
                    }).create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
