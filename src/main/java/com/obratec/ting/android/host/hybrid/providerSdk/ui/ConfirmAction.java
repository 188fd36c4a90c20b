/*
 * Shows a native confirm dialog with a required message, an optional title and at most three
 * labelled buttons. doAction validates the input and replaces any dialog still open. addButtons
 * then gives each label a listener that replies with that button's zero-based index, and picks the
 * show method by button count. onButtonClicked routes listener clicks back to the instance, and
 * dismissDialog closes the held dialog on a new request, destroy or reset.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.text.TextUtils;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import app.progress.ConfirmDialogBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmAction extends BaseAction {
    /**
     * The builder for the current dialog; it is null after dismissDialog until the next valid
     * request.
     */
    private ConfirmDialogBuilder confirmDialog;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(final HybridView2 webview, JSONObject params,
                         final BaseJsSdkAction.ResponseCallback callback, Component comp, String url) {
        super.doAction(webview, params, callback, comp, url);

        String message = params.optString("message");
        String title = params.optString("title");
        final JSONArray buttonLabels = params.optJSONArray("buttonLabels");
        // The message must be non-empty and the labels array present with at most three entries.
        // The title may be empty.
        if (TextUtils.isEmpty(message) || buttonLabels == null
                || buttonLabels.length() > 3) {
            callback.respond(NativeResponse.fail(-1L, "params error"));
            return;
        }

        // Drops any earlier dialog, so at most one dialog from this action is open at a time.
        dismissDialog();
        confirmDialog = new ConfirmDialogBuilder<>(webview.getActivityContext());
        confirmDialog.setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            confirmDialog.setTitle(title);
        } else {
            // With no title, the title area is switched off.
            confirmDialog.setTitleVisible(false);
        }
        addButtons(callback, confirmDialog, buttonLabels);
    }

    /**
     * A label's position decides its slot: index 0 becomes the first button, the last index the
     * last button, and any other index a middle button. For example, three labels fill first,
     * middle and last, while two fill first and last. Each listener sends its own index.
     */
    private void addButtons(final BaseJsSdkAction.ResponseCallback callback, ConfirmDialogBuilder dialog, JSONArray buttonLabels) {
        ConfirmDialogBuilder.DialogButtonListener listener;
        String text;
        int length = buttonLabels.length();
        for (int i = 0; i < length; i++) {
            text = buttonLabels.optString(i);
            // An empty label sends an error reply and is skipped. The loop still adds the
            // remaining labels, and the dialog is still shown for the full count.
            if (TextUtils.isEmpty(text)) {
                callback.respond(NativeResponse.fail(-1L, "button labels error"));
                continue;
            }
            // Copied into a final local so each listener keeps its own index, not the loop
            // variable.
            final int index = i;
            if (i == 0) {
                listener = new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        onButtonClicked(ConfirmAction.this, callback, index);
                    }
                };
                dialog.addFirstButton(text, listener);
            } else {
                if (i == buttonLabels.length() - 1) {
                    listener = new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            onButtonClicked(ConfirmAction.this, callback, index);
                        }
                    };
                    dialog.addLastButton(text, listener);
                } else {
                    listener = new ConfirmDialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick() {
                            onButtonClicked(ConfirmAction.this, callback, index);
                        }
                    };
                    dialog.addMiddleButton(text, listener);
                }
            }
        }

        // With one button, outside-cancel is turned off. With two or three, back-cancel is turned
        // off and a cancel listener is set that sends a failure. Any other count matches no branch
        // here.
        if (length == 1) {
            dialog.setOutsideCancelable(false);
            dialog.showOne();
        } else if (length == 2) {
            dialog.setBackCancelable(false);
            listener = new ConfirmDialogBuilder.DialogButtonListener() {
                @Override
                public void onClick() {
                    callback.respond(NativeResponse.fail(-1L, "用户取消"));
                }
            };
            dialog.setCancelListener(listener);
            dialog.showTwo();
        } else if (length == 3) {
            dialog.setBackCancelable(false);
            listener = new ConfirmDialogBuilder.DialogButtonListener() {
                @Override
                public void onClick() {
                    callback.respond(NativeResponse.fail(-1L, "用户取消"));
                }
            };
            dialog.setCancelListener(listener);
            dialog.showThree();
        }
    }

    private void dismissDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = null;
    }

    /**
     * A static bridge from the anonymous listeners to the instance's private sendButtonIndex.
     */
    static void onButtonClicked(ConfirmAction action, BaseJsSdkAction.ResponseCallback callback,
                                int buttonIndex) {
        action.sendButtonIndex(callback, buttonIndex);
    }

    private void sendButtonIndex(BaseJsSdkAction.ResponseCallback callback, int i) {
        JSONObject json = new JSONObject();
        try {
            // The index is sent as a number, unlike ActionSheetAction's string; for example, the
            // second button gives buttonIndex 1.
            json.put("buttonIndex", i);
            callback.respond(NativeResponse.success(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(HybridView2 webview) {
        // On destroy the dialog is closed before the base cleanup; reset runs the base first and
        // then closes it.
        dismissDialog();
        super.onDestroy(webview);
    }

    @Override
    public void reset(HybridView2 webview) {
        super.reset(webview);
        dismissDialog();
    }
}
