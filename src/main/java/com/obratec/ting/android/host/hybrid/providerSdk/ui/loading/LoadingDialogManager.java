package com.obratec.ting.android.host.hybrid.providerSdk.ui.loading;

import android.app.Activity;
import android.content.Context;

import com.obratec.ting.android.host.view.dialog.LoadingDialog;

/**
 * Shows one loading dialog at a time for web pages (the page's updateLoading bridge call): a new
 * showLoading replaces the dialog still open, hideLoading closes it.
 */
public class LoadingDialogManager {

    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();

    private LoadingDialog loadingDialog;

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * The host's loading dialog has no text, so {@code message} is not shown. Nothing is shown for
     * a finishing activity.
     */
    public void showLoading(Context context, String message, boolean cancelable) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        hideLoading();
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(cancelable);
        loadingDialog = dialog;
        dialog.show();
    }

    public void hideLoading() {
        LoadingDialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
