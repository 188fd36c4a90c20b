package app.listview;

import android.app.Activity;

import com.obratec.ting.android.host.view.dialog.CommonDialog;

import app.progress.ConfirmDialogBuilder;

/**
 * Dialogs of the PK panel shown by the live room blocks.
 */
public class DurationFormatter {

    /**
     * The "end PK" confirm: its OK button runs the callback (which ends the PK); cancelling only
     * closes the dialog.
     */
    public static void showEndPkDialog(Activity activity, final CommonDialog.ButtonCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ConfirmDialogBuilder<>(activity)
                .setTitle("确认结束PK")
                .setMessage("当前正在连麦PK中，是否确认结束本场PK？")
                .setCancelButton("取消", null)
                .setOkButton("结束PK", () -> {
                    if (callback != null) {
                        callback.onClick3();
                    }
                })
                .show();
    }
}
