/*
 * Shared base for the log-export items: it holds the running export task and a single loading
 * dialog, and cancelling the dialog cancels the task through onCancel.
 */
package app.debug.items;

import android.content.DialogInterface;

import app.dialog.LoadingDialog;
import app.util3.BackgroundExecutor;

public abstract class LogShareBaseItem extends BaseDebugItem implements DialogInterface.OnCancelListener {

    protected BackgroundExecutor exportTask;
    protected LoadingDialog loadingDialog;

    protected void cancelExportTask() {
        if (exportTask != null && !exportTask.isCancelled()) {
            exportTask.cancel(true);
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void showLoadingDialog(String msg, boolean showProgress) {
        // Message, progress display and cancel listener are set only when the dialog is first
        // created; later calls reuse that dialog and just show it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage(msg);
            loadingDialog.setShowProgress(showProgress);
            loadingDialog.setOnCancelListener(this);
        }
        loadingDialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelExportTask();
    }
}
