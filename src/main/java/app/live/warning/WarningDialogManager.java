/*
 * Keeps one reusable warning dialog for anchor verification messages. A new message updates the
 * existing instance instead of creating another, and every show request records a dialogView trace
 * with the message type and title. The dialog is returned, not shown; the caller must display it.
 */
package app.live.warning;

import com.obratec.ting.android.live.common.view.dialog.warning.LiveWarningDialog;
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomAnchorVerifyWarningMessage;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

public class WarningDialogManager {

    private LiveWarningDialog warningDialog;

    private void traceDialogShown(CommonChatRoomAnchorVerifyWarningMessage message) {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(15737)
                .setServiceId("dialogView")
                .put("currPage", "live")
                .put("dialogType", String.valueOf(message.type))
                .put("dialogTitle", message.title)
                .createTrace();
    }

    /**
     * dismissAllowingStateLoss lets the dismissal go through even after the host has saved its
     * state.
     */
    public void dismissDialog() {
        if (warningDialog != null && warningDialog.isShowing()) {
            warningDialog.dismissAllowingStateLoss();
        }
    }

    public LiveWarningDialog showWarningDialog(CommonChatRoomAnchorVerifyWarningMessage message) {
        if (warningDialog == null) {
            warningDialog = LiveWarningDialog.newInstance(message);
        } else {
            warningDialog.setMessage(message);
        }
        traceDialogShown(message);
        return warningDialog;
    }
}
