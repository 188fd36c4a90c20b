/*
 * Process-wide singleton that tracks at most one dialog at a time. show2 does nothing while the
 * tracked dialog is showing, and dismiss closes that dialog and forgets it. Both show branches
 * create a LoadingDialog; they differ only in whether the progress flag is passed on.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

public class DialogManager {

    private Dialog dialog;

    /**
     * Holder idiom: INSTANCE is created when DialogHolder is first loaded, which happens on the
     * first getInstance call.
     */
    private static class DialogHolder {
        private static DialogManager INSTANCE = new DialogManager();

        static DialogManager getInstance() {
            return INSTANCE;
        }
    }

    public static DialogManager getInstance() {
        return DialogHolder.getInstance();
    }

    private DialogManager() {
    }

    /**
     * 关闭Dialog
     */
    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog is not showing, so a dialog closed
        // elsewhere is not kept.
        dialog = null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show2(Context context, String message, boolean isProgress) {
        if (isShowing()) {
            return;
        }

        if (isProgress) {
            showLoadingDialog(context, message, isProgress);
        } else {
            showMessageDialog(context, message);
        }
    }

    private void showLoadingDialog(Context context, String message, boolean isProgress) {
        dialog = new LoadingDialog(context);
        ((LoadingDialog) dialog).setMessage(message);
        ((LoadingDialog) dialog).setShowProgress(isProgress);
        dialog.show();
    }

    /**
     * showProgress stays false here, so LoadingDialog hides the spinner when the message is
     * non-empty. With an empty message it still shows the spinner.
     */
    private void showMessageDialog(Context context, String message) {
        dialog = new LoadingDialog(context);
        ((LoadingDialog) dialog).setMessage(message);
        dialog.show();
    }

}
