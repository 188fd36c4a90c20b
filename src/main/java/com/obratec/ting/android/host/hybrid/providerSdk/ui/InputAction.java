/*
 * Shows a native text-input dialog for a web page and returns the entered text. doAction reads
 * placeholder, text, type and maxLength, applies each only when it is given, and wires confirm,
 * cancel and dismiss handling before showing the dialog. It then watches the soft keyboard, and a
 * keyboard that goes away closes the dialog and fails the call. The callback, dialog and keyboard
 * helper are fields, so the keyboard listener, which is created once per instance, can reach the
 * current call's state.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import app.dialog.InputDialog;

import com.obratec.ting.android.host.view.other.KeyboardHelper;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class InputAction extends BaseAction {
    /**
     * Callback of the latest call, kept so the keyboard listener can answer it; each new call
     * overwrites it.
     */
    private BaseJsSdkAction.ResponseCallback callback;
    private InputDialog dialog;
    /**
     * Created on first use and reused on later calls.
     */
    private KeyboardHelper keyboardWatcher;

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    @Override
    public void doAction(final HybridView2 hybridView2, JSONObject param, final BaseJsSdkAction.ResponseCallback callback, Component component, String statPageName) {
        super.doAction(hybridView2, param, callback, component, statPageName);
        this.callback = callback;
        String placeholder = param.optString("placeholder");
        String text = param.optString("text");
        String type = param.optString("type");
        // -1 marks an absent maxLength, so no limit is set on the dialog in that case.
        int maxLength = param.optInt("maxLength", -1);

        // Only one input dialog is kept; one still showing from an earlier call is closed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new InputDialog(hybridView2.getActivityContext());
        if (!TextUtils.isEmpty(placeholder)) {
            dialog.setHint(placeholder);
        }

        if (!TextUtils.isEmpty(text)) {
            dialog.setInitialText(text);
        }

        if (!TextUtils.isEmpty(type)) {
            dialog.setInputType(type);
        }

        if (maxLength != -1) {
            dialog.setMaxLength(maxLength);
        }

        // On confirm, the entered text goes back to the page under the key text.
        dialog.setTitleAndCallback("确定", new InputDialog.InputCallback() {
            @Override
            public void onConfirm(String inputText) {
                JSONObject result = new JSONObject();
                try {
                    result.put("text", inputText);
                    callback.respond(NativeResponse.success(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Every dismissal, whether confirmed, cancelled or closed by the keyboard listener, stops
        // the keyboard watch and hides the soft input from whatever view holds focus. This keeps
        // the keyboard from staying up after the dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputAction.this.cancleWatch();
                Activity activity = hybridView2.getActivityContext();
                InputMethodManager inputMethodManager = SystemServiceManager.getInputMethodManager(activity);
                if (inputMethodManager != null) {
                    if (activity.getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                }
            }
        });

        // Cancelling the dialog, for example with the back key, fails the call.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.respond(NativeResponse.fail(-1L, "用户取消"));
            }
        });

        dialog.show();
        // The watch starts after show so that it observes the keyboard opened for the dialog.
        startKeyboardWatch(hybridView2.getActivityContext());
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
     * Dismissing a showing dialog fires the dismiss listener above, which also stops the keyboard
     * watch; the field is cleared in every case.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }


    KeyboardHelper.KeyboardListener keyboardListener = new KeyboardHelper.KeyboardListener() {
        // the keyboard going away counts as the user cancelling the input
        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            // dismissDialog runs first, so the dialog and the watch are both gone before the
            // failure is sent.
            dismissDialog();
            if (callback != null) {
                callback.respond(NativeResponse.fail(-1L, "用户取消"));
            }
        }

        @Override
        public void onKeyboardShown(int keyboardHeight) {

        }
    };

    /**
     * Attaches the single helper to the given activity on each call and points it at the shared
     * listener.
     */
    private void startKeyboardWatch(Activity activity) {
        if (null == keyboardWatcher) {
            keyboardWatcher = new KeyboardHelper();
        }
        keyboardWatcher.attach(activity);
        keyboardWatcher.setListener(keyboardListener);
    }

    /**
     * Detaches only when a helper exists; before the first watch this does nothing.
     */
    public void cancleWatch() {
        if (keyboardWatcher != null) {
            keyboardWatcher.detach();
        }
    }
}
