/*
 * Handles a hybrid page's request to upload files in slices. It reads the paths, caller type, type
 * and upload key from the JSON argument and checks that there is at least one path, that the user
 * is logged in and that type is not empty. It then hands the work to the UploadManager singleton
 * with a Callback bound to the response and an optional progress dialog. Each failed check
 * dismisses the dialog and answers with code -1, and an exception during setup answers with a
 * plain failure. reset dismisses the last dialog and releases the manager's callback for the host.
 */
package com.obratec.ting.android.host.hybrid.provider.file;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.progress.HorizontalProgressDialog;
import login.UserInfoManager;

import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SliceUploadFileAction extends BaseAction {

    /**
     * The latest request's dialog, kept so reset can dismiss it; it is null when showProgress was
     * false.
     */
    HorizontalProgressDialog progressDialog;

    @Override
    public void doAction(final HybridView2 host, JSONObject arg, final BaseJsSdkAction.ResponseCallback callback,
                         com.obratec.ting.android.hybridview.component.Component component, String provider) {
        super.doAction(host, arg, callback, component, provider);
        // The progress dialog is shown only when the request asks for it.
        boolean showProgress = arg.optBoolean("showProgress", false);
        final List<String> paths = new ArrayList<>();
        try {
            if (showProgress) {
                progressDialog = showProgress(host.getAttachFragment().getContext());
            } else {
                progressDialog = null;
            }
            uploadFromJson(host, paths, arg, callback, progressDialog);
        } catch (Exception e) {
            callback.respond(NativeResponse.fail());
            e.printStackTrace();
        }
    }

    private void uploadFromJson(HybridView2 host, List<String> paths, JSONObject arg,
                                final BaseJsSdkAction.ResponseCallback callback, final HorizontalProgressDialog dialog) {
        // Fills paths from the request's path array using the helper in UploadFileAction; an empty
        // result fails below.
        UploadFileAction.parseFilePathFromJsonArray(paths, arg.optJSONArray("path"));
        String callerType = arg.optString("callerType");
        String uploadType = arg.optString("type");
        String uploadKey = arg.optString("uploadKey");
        if (paths.size() == 0) {
            dismissProgress(dialog);
            callback.respond(NativeResponse.fail(-1L, "获取上传的文件失败"));
        } else {
            if (!UserInfoManager.isLoggedIn()) {
                dismissProgress(dialog);
                callback.respond(NativeResponse.fail(-1L, "分块上传文件必须登录"));
            } else if (TextUtils.isEmpty(uploadType)) {
                dismissProgress(dialog);
                callback.respond(NativeResponse.fail(-1L, "type不能为空"));
            } else {
                UploadManager.getInstance().uploadFiles(host, paths, callerType, uploadType, uploadKey,
                        new Callback(callback, dialog));
            }
        }
    }

    @Override
    public boolean needStatRunloop() {
        return false;
    }

    /**
     * Builds an indeterminate, non-cancelable dialog on the host fragment's context and shows it
     * at once, so the user cannot close it while the upload runs.
     */
    private HorizontalProgressDialog showProgress(Context context) {
        final HorizontalProgressDialog dialog = new HorizontalProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setTitle("文件上传中...");
        dialog.show();
        return dialog;
    }


    /**
     * Does nothing for a null dialog or one that is no longer showing, so it is safe to call on
     * every exit path.
     */
    private void dismissProgress(HorizontalProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The answer of a sliced upload: progress in the dialog, a captcha check when asked, the results list. */
    static class Callback extends UploadCaptchaCallback {
        /**
         * Passes both values to UploadCaptchaCallback; the dialog is null when the request did not
         * ask for progress.
         */
        Callback(BaseJsSdkAction.ResponseCallback callback, HorizontalProgressDialog progressDialog) {
            super(callback, progressDialog);
        }
    }

    /**
     * Besides the base reset, closes any dialog still showing and drops the upload manager's
     * callback for this host, so a late result is not delivered to the reset page.
     */
    @Override
    public void reset(HybridView2 host) {
        super.reset(host);
        dismissProgress(progressDialog);
        UploadManager.getInstance().releaseCallback(host);
    }
}
