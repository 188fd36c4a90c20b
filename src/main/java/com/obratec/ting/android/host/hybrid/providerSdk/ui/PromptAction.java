/*
 * Shows a prompt dialog with a message, an optional title, an input hint and two buttons, and
 * returns which button was pressed together with the typed text. doAction requires a message and
 * at least two button labels. It builds the dialog before reading the labels, then wires both
 * buttons and cancel before showing it. One dialog per action instance is held in a field; a
 * repeat call, reset or onDestroy dismisses and clears it.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.dialog.PromptDialog;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromptAction extends BaseAction {
    private PromptDialog dialog;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(HybridView2 hybridView2, JSONObject param, final BaseJsSdkAction.ResponseCallback callback, Component component, String statPageName) {
        super.doAction(hybridView2, param, callback, component, statPageName);

        final String message = param.optString("message");
        final String title = param.optString("title");
        // defaultValue is used as the input's hint, not as prefilled text.
        String defaultHint = param.optString("defaultValue");
        JSONArray buttonLabels = param.optJSONArray("buttonLabels");

        // Fewer than two labels fails at once; labels after the second are ignored.
        if (TextUtils.isEmpty(message) || buttonLabels == null || buttonLabels.length() < 2) {
            callback.respond(NativeResponse.fail(-1L, "params error"));
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new PromptDialog(hybridView2.getActivityContext());
        dialog.setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(defaultHint)) {
            dialog.setInputHint(defaultHint);
        }

        String confirmTitle = null, cancelTitle = null;

        // Label 0 names the confirm button and label 1 the cancel button. If reading either
        // throws, it stays null and fails the check below.
        try {
            confirmTitle = buttonLabels.getString(0);
            cancelTitle = buttonLabels.getString(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // In this case the already built dialog is not shown and stays in the field until the next
        // call, reset or destroy clears it.
        if (TextUtils.isEmpty(confirmTitle) || TextUtils.isEmpty(cancelTitle)) {
            callback.respond(NativeResponse.fail(-1L, "button labels error"));
        } else {

            dialog.setConfirmAction(confirmTitle, new PromptDialog.PromptCallback() {
                @Override
                public void onResult(String inputContent) {
                    JSONObject result = new JSONObject();
                    try {
                        // buttonIndex 0 marks confirm, matching the position of its label in
                        // buttonLabels.
                        result.put("buttonIndex", 0);
                        result.put("value", inputContent);
                        callback.respond(NativeResponse.success(result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog.setCancelAction(cancelTitle, new PromptDialog.PromptCallback() {
                @Override
                public void onResult(String inputContent) {
                    JSONObject result = new JSONObject();
                    try {
                        // The cancel button still answers with success, using buttonIndex 1 and
                        // the typed value. Only a dismissal without a button fails.
                        result.put("buttonIndex", 1);
                        result.put("value", inputContent);
                        callback.respond(NativeResponse.success(result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.respond(NativeResponse.fail(-1L, "用户取消"));
                }
            });

            dialog.show();

        }

    }

    @Override
    public void onDestroy(HybridView2 hybridView) {
        dismissDialog();
        super.onDestroy(hybridView);
    }

    @Override
    public void reset(HybridView2 hybridView) {
        super.reset(hybridView);
        dismissDialog();
    }

    /**
     * Dismisses only a showing dialog but clears the field every time.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
