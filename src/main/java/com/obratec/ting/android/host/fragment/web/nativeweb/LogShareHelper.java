/*
 * Builds a log zip off the main thread and hands it to the system share sheet. shareLog shows a
 * cancelable loading dialog, then runs a background task that fetches the zip from HybridLogger.
 * When the task finishes, the dialog is dismissed and the file is either sent through an
 * ACTION_SEND intent or replaced by a failure toast. Cancelling the dialog reaches onCancel, which
 * cancels the running task. The dialog and the task are kept in fields so these callbacks can
 * reach them.
 */
package com.obratec.ting.android.host.fragment.web.nativeweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util3.BackgroundExecutor;

import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;

import app.dialog.LoadingDialog;

import app.calrelix.HybridLogger;

import app.progress.SafeDialog;

import java.io.File;
import java.io.FileNotFoundException;

public class LogShareHelper implements DialogInterface.OnCancelListener {
    protected LoadingDialog progressDialog;
    protected BackgroundExecutor<Object, Integer, File> task;
    protected Context context;

    public LogShareHelper(Context context) {
        this.context = context;
    }

    protected void cancelTask() {
        BackgroundExecutor backgroundExecutor = this.task;
        if (backgroundExecutor != null && !backgroundExecutor.isCancelled()) {
            // Only a task that exists and is not yet cancelled is cancelled, so repeated cancel
            // events do nothing.
            this.task.cancel(true);
        }
    }

    protected void dismissProgress() {
        SafeDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void shareLog() {
        showProgress("正在生成文件,请稍后", true);
        this.task = new BackgroundExecutor<Object, Integer, File>() {
            @Override
            public File doInBackground(Object... objArr) {
                File file = null;
                try {
                    File file2 = HybridLogger.getLogZip();
                    return file2;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A missing log zip yields null here, which onPostExecute turns into the
                    // failure toast instead of a share.
                    return file;
                }
            }

            @Override
            public void onPostExecute(File file) {
                LogShareHelper.this.dismissProgress();
                // A null result and a returned file that no longer exists on disk both end in the
                // same toast.
                if (file == null || !file.exists()) {
                    ToastUtil.showToast("日志文件获取失败");
                } else {
                    LogShareHelper.this.sendFile(file);
                }
            }

            @Override
            public void onProgressUpdate(Integer... numArr) {
            }
        };
        this.task.execute();
    }

    protected void sendFile(File file) {
        if (file == null) {
            ToastUtil.showFailToast("文件为空，无法分享");
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        Uri uriFromFile = UriFileUtil.getUriDefault(file);
        // Without a shareable URI the method returns quietly, with no toast and no intent.
        if (uriFromFile == null) {
            return;
        }

        intent.putExtra("android.intent.extra.STREAM", uriFromFile);
        this.context.startActivity(intent);
    }

    protected void showProgress(String string, boolean z) {
        // The dialog is built only once. Later calls reuse it, keep the first message and progress
        // flag, and only show it again.
        if (this.progressDialog == null) {
            this.progressDialog = new LoadingDialog(this.context);
            this.progressDialog.setMessage(string);
            this.progressDialog.setShowProgress(z);
            this.progressDialog.setOnCancelListener(this);
        }
        this.progressDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cancelTask();
    }
}
